/*
 * Walks external storage recursively on the calling thread and keeps files whose lowercased
 * extension appears in the given list. It then sorts the files by full path and turns each into a
 * file Uri.
 */
package media;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MediaUtils {

    /** File Uris of the images on external storage whose extension is listed, in path order. */
    public static List<Uri> findImages(Context context, List<String> extensions) {
        List<File> files = new ArrayList<>();
        collect(Environment.getExternalStorageDirectory(), extensions, files);
        // Plain String comparison, so case matters: "/B.jpg" sorts before "/a.jpg".
        files.sort((a, b) -> a.getPath().compareTo(b.getPath()));
        List<Uri> uris = new ArrayList<>();
        for (File file : files) uris.add(Uri.fromFile(file));
        return uris;
    }

    private static void collect(File folder, List<String> extensions, List<File> found) {
        // listFiles gives null for unreadable folders and for non-folders, and both are skipped.
        File[] children = folder == null ? null : folder.listFiles();
        if (children == null) return;
        for (File child : children) {
            if (child.isDirectory()) {
                collect(child, extensions, found);
            } else {
                String name = child.getName();
                // Extensions must be listed in lowercase without the dot; "jpg" matches
                // "Photo.JPG".
                String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
                // The dot check drops names without an extension, where the substring above would
                // be the whole name.
                if (name.contains(".") && extensions.contains(extension)) found.add(child);
            }
        }
    }
}
