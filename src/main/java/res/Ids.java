package res;

import com.prisania.news.R;

/** The library's names for the app's view ids. */
public final class Ids {
    public static final int drawer = R.id.drawer;
    public static final int img_gallery = R.id.img_gallery;
    public static final int lay_main = R.id.lay_main;
    public static final int lbl_selection = R.id.lbl_selection;
    public static final int lst_gallery = R.id.lst_gallery;
    public static final int pgb_loading = R.id.pgb_loading;
    public static final int swp_refresh = R.id.swp_refresh;
    public static final int text = R.id.text;
    public static final int toolbar = R.id.toolbar;
}
