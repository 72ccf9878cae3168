package res;

import com.prisania.news.R;

/** The library's names for the app's colours. */
public final class Colors {
    public static final int colorBase = R.color.colorBase;
    public static final int colorToolbar = R.color.colorToolbar;
}
