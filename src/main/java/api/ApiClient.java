/*
 * Each public method builds a relative path and an optional body, with query values URL-encoded,
 * and passes them to call. call resolves the base URL on the caller's thread, then runs the HTTP
 * exchange on a shared cached thread pool. It serializes bodies and parses replies with the
 * app-wide Gson instance. A status below 400 is parsed into the requested type for onSuccess; 400
 * or more goes to onError with the server's message when the error body carries one; an
 * IOException goes to onFailure.
 */
package api;

import com.google.gson.JsonObject;
import com.prisania.news.NewsApp;
import com.prisania.news.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import base.AppContext;
import model.ApiResponse;
import model.Event;
import model.LiveChannel;
import response.PageResult;
import response.ConfigResponse;
import response.PodcastResult;
import response.SettingsResponse;
import util.TextUtil;

/**
 * Calls the app's server, whose address is the api_base_url setting, with JSON in and out. Each
 * call runs on a worker thread; its callback may be null.
 */
public class ApiClient {

    /**
     * A cached pool reuses an idle thread or starts a new one, so concurrent requests are not
     * queued behind each other.
     */
    private static final ExecutorService worker = Executors.newCachedThreadPool();

    public static void sendToken(String token, ApiCallback callback) {
        JsonObject body = new JsonObject();
        body.addProperty("token", token);
        call("POST", "token", body, ApiResponse.class, callback);
    }

    public static void requestConfig(String query, int page, ApiCallback callback) {
        call("GET", "config?query=" + encode(query) + "&page=" + page, null, ConfigResponse.class, callback);
    }

    public static void requestSettings(ApiCallback callback) {
        call("GET", "settings", null, SettingsResponse.class, callback);
    }

    public static void pushChannel(LiveChannel channel, ApiCallback callback) {
        call("POST", "push/channel", channel, ApiResponse.class, callback);
    }

    public static void pushEvent(Event event, ApiCallback callback) {
        call("POST", "push/event", event, ApiResponse.class, callback);
    }

    /** Pages hold 10 channels and start at 1. */
    public static void fetchLiveChannels(String query, int page, ApiCallback callback) {
        call("GET", "channels?query=" + encode(query) + "&page=" + page, null, PageResult.class, callback);
    }

    /** Pages hold 10 episodes and start at 1; an empty category gives every episode. */
    public static void loadPodcasts(String category, int page, ApiCallback callback) {
        call("GET", "podcasts?category=" + encode(category) + "&page=" + page, null, PodcastResult.class, callback);
    }

    /**
     * A null value becomes an empty parameter, and a space becomes a plus sign: encode("a b")
     * gives "a+b".
     */
    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // The JVM always supports UTF-8, so this branch only turns the checked exception into
            // an unchecked one.
            throw new IllegalStateException(e);
        }
    }

    private static void call(String method, String path, Object body, Type type, ApiCallback callback) {
        // This runs before the task is queued, so AppContext must already be set. The path is
        // appended as is, so the setting has to end with a separator for paths such as "settings".
        String url = TextUtil.getString(AppContext.get(), R.string.api_base_url) + path;
        worker.execute(() -> {
            int code;
            String text;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                // Timeouts are in milliseconds: 10 s to connect and 20 s between reads.
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(20000);
                connection.setRequestMethod(method);
                // Only the POST methods pass a body here; setDoOutput makes the connection send
                // one.
                if (body != null) {
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(NewsApp.serializer.toJson(body).getBytes(StandardCharsets.UTF_8));
                    }
                }
                code = connection.getResponseCode();
                // Error statuses expose their body through getErrorStream, which can be null when
                // there is no body; the text is then empty.
                InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
                text = in == null ? "" : read(in);
                connection.disconnect();
            } catch (IOException e) {
                // Any failure before a full response, including a timeout, ends the task here
                // without parsing.
                if (callback != null) callback.onFailure(e.getMessage());
                return;
            }
            // With no callback, the response is read and then dropped.
            if (callback == null) return;
            // A malformed body throws a RuntimeException from Gson, and so does any exception
            // thrown inside onSuccess; both are reported as onError with the response's status
            // code.
            try {
                if (code >= 400) {
                    // Error bodies are parsed as ApiResponse only to reuse their message. An empty
                    // text makes Gson return null, so the message falls back to, for example,
                    // "HTTP 404".
                    ApiResponse<?> error = NewsApp.serializer.fromJson(text, ApiResponse.class);
                    callback.onError(code, error != null && error.getMessage() != null ? error.getMessage() : "HTTP " + code);
                } else {
                    callback.onSuccess(NewsApp.serializer.fromJson(text, type));
                }
            } catch (RuntimeException e) {
                callback.onError(code, e.getMessage());
            }
        });
    }

    /**
     * Collects every 8 KB chunk before decoding, so a multi-byte UTF-8 character split across two
     * reads stays intact; try-with-resources closes the stream.
     */
    private static String read(InputStream in) throws IOException {
        try (InputStream stream = in) {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            int count;
            while ((count = stream.read(chunk)) != -1) buffer.write(chunk, 0, count);
            return buffer.toString(StandardCharsets.UTF_8.name());
        }
    }
}
