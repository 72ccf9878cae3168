/*
 * Downloads a file on a new background thread and reports the result through a DownloadListener.
 * download() sets a permit-all StrictMode policy on the calling thread and starts a thread that
 * runs runDownload. runDownload hands the URL to the shared FileDownloader and maps its callback
 * to the listener: completion goes to onDownloaded, while failure and cancel both go to
 * onDownloadFailed. Progress updates are ignored.
 */
package app.core;

import android.os.StrictMode;

import base.AppContext;

import download.FileDownloader;

import java.io.File;

public class DownloadHelper {

    private static FileDownloader downloader = new FileDownloader();
    /**
     * Holds only the thread from the latest download() call; each call overwrites it, and earlier
     * threads keep running.
     */
    private static Thread downloadThread;

    public static void download(final String url, final String directory, final DownloadListener listener) {
        // The policy applies to the thread that calls download(), not to the spawned thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        downloadThread = new Thread(() -> runDownload(url, directory, listener));
        downloadThread.start();
    }

    private static void runDownload(String url, String directory, final DownloadListener listener) {
        // The file is named after the last path segment of the URL
        downloader.download(AppContext.get(), url, directory, url.substring(url.lastIndexOf('/') + 1), true, new FileDownloader.Callback() {
            @Override
            public void onComplete(File file) {
                if (listener != null) listener.onDownloaded(file);
            }

            @Override
            public void onProgress(byte[] data, float progress) { }

            @Override
            public void onFailure() {
                if (listener != null) listener.onDownloadFailed();
            }

            @Override
            public void onCancel() {
                // A cancel is reported the same way as a failure, so the listener cannot tell the
                // two apart.
                if (listener != null) listener.onDownloadFailed();
            }
        });
    }

    public interface DownloadListener {
        void onDownloaded(File file);
        void onDownloadFailed();
    }
}
