package res;

import com.prisania.news.R;

/** The library's names for the app's layouts. */
public final class Layouts {
    public static final int activity_gallery = R.layout.activity_gallery;
    public static final int item_gallery = R.layout.item_gallery;
    public static final int view_button_selection = R.layout.view_button_selection;
}
