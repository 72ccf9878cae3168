package base;

import android.content.Context;

/**
 * The application context, set once by the application at start.
 */
public class AppContext {

    private static Context context;

    public static Context get() {
        return context;
    }

    public static void set(Context appContext) {
        context = appContext.getApplicationContext();
    }
}
