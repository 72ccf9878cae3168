/*
 * Reads the clock and formats epoch milliseconds with a caller's pattern in the default locale.
 */
package util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatter {

    /** The current time in epoch milliseconds. */
    public static long now() {
        return System.currentTimeMillis();
    }

    public static String format(long time, String pattern) {
        // A fresh formatter per call means no SimpleDateFormat is shared between threads; the
        // default time zone applies, so the pattern dd-MM-yyyy HH:mm gives text like 02-01-2030
        // 14:09.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }
}
