package constant;

/**
 * The status code that the server puts in every response.
 */
public enum ResultStatus {
    Failed(0),
    Succeeded(1);

    private final int code;

    ResultStatus(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
