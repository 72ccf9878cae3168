package model;

/**
 * The server's answer: a ResultStatus code, a message and the data asked for.
 */
public class ApiResponse<T> {

    private int status;
    private String message;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
