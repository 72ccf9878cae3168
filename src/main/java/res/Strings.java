package res;

import com.prisania.news.R;

/** The library's names for the app's strings. */
public final class Strings {
    public static final int capture = R.string.capture;
    public static final int gallery_title = R.string.gallery_title;
}
