package api;

/**
 * The outcome of a server call, reported on the calling worker thread.
 */
public interface ApiCallback {

    /** The server answered; data is the parsed response. */
    void onSuccess(Object data);

    /** The server answered with an HTTP error. */
    void onError(int code, String message);

    /** The server could not be reached. */
    void onFailure(String message);
}
