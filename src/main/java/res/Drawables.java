package res;

import com.prisania.news.R;

/** The library's names for the app's drawables. */
public final class Drawables {
    public static final int capture = R.drawable.capture;
    public static final int divider = R.drawable.divider;
}
