/*
 * Returns the JVM default locale and looks up string resources by id through TextUtil, using the
 * shared application context.
 */
package app.core;

import base.AppContext;

import java.util.Locale;

import util.TextUtil;

public class LocaleHelper {

    public static Locale currentLocale() {
        return Locale.getDefault();
    }

    public static String localizedString(int id) {
        return TextUtil.getString(AppContext.get(), id);
    }
}
