/*
 * The target file sits under getFilesDir()/directory. An existing file with overwrite false
 * completes at once; otherwise the response is streamed to disk in 8 KB chunks, each posted with a
 * progress fraction. Interrupting the calling thread between chunks deletes the partial file and
 * posts onCancel. An IO or runtime failure, including a status of 400 or more, deletes the file
 * and posts onFailure.
 */
package download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

/**
 * Downloads a URL into the app's files folder, on the calling thread. The callbacks run on the
 * main thread.
 */
public class FileDownloader {

    /**
     * Bound to the main looper, so callbacks run there whatever thread calls download.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void download(Context context, String url, String directory, String fileName, boolean overwrite, Callback callback) {
        File folder = new File(context.getFilesDir(), directory);
        File file = new File(folder, fileName);
        // An existing file is reported as complete with no network access and no progress
        // callbacks.
        if (file.exists() && !overwrite) {
            mainHandler.post(() -> callback.onComplete(file));
            return;
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(20000);
            // An error status becomes an IOException, so it takes the same delete-and-onFailure
            // path.
            if (connection.getResponseCode() >= 400) throw new IOException("HTTP " + connection.getResponseCode());
            // This is -1 when the server sends no length; progress then stays 0.
            long length = connection.getContentLengthLong();
            // If the folders can't be made, FileOutputStream throws and the failure path follows.
            folder.mkdirs();
            long received = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] chunk = new byte[8192];
                int count;
                while ((count = in.read(chunk)) != -1) {
                    // Checked once per chunk, so cancelling waits for the current read to return;
                    // the interrupt flag stays set.
                    if (Thread.currentThread().isInterrupted()) {
                        // Closed before deleting; try-with-resources closes it a second time on
                        // return.
                        out.close();
                        file.delete();
                        mainHandler.post(callback::onCancel);
                        return;
                    }
                    out.write(chunk, 0, count);
                    received += count;
                    // Copied because the next read overwrites chunk before the main thread runs
                    // the posted callback.
                    byte[] data = Arrays.copyOf(chunk, count);
                    // For example, 4096 of 16384 bytes gives 0.25.
                    float progress = length > 0 ? (float) received / length : 0f;
                    mainHandler.post(() -> callback.onProgress(data, progress));
                }
            } finally {
                connection.disconnect();
            }
            mainHandler.post(() -> callback.onComplete(file));
        } catch (IOException | RuntimeException e) {
            // Removes the partial file; with overwrite true, an existing older copy is lost as
            // well.
            file.delete();
            mainHandler.post(callback::onFailure);
        }
    }

    public interface Callback {
        void onComplete(File file);

        /** data is the chunk just written; progress is the share of the file received so far. */
        void onProgress(byte[] data, float progress);

        void onFailure();

        void onCancel();
    }
}
