/*
 * A null-safe emptiness test and a resource string lookup.
 */
package util;

import android.content.Context;

public class TextUtil {

    /**
     * Null and the empty string both count as empty; a string of spaces does not.
     */
    public static boolean isNotEmpty(String text) {
        return text != null && !text.isEmpty();
    }

    public static String getString(Context context, int id) {
        return context.getString(id);
    }
}
