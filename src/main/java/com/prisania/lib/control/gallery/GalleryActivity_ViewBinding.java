/*
 * Extends the BaseActivity binding, so the superclass constructor fills the toolbar, drawer and
 * colors first. Then the refresh layout and the grid are looked up by id through Utils.findRequiredViewAsType and
 * assigned to the activity.
 */
package com.prisania.lib.control.gallery;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.prisania.lib.control.BaseActivity_ViewBinding;

import com.prisania.news.R;

import butterknife.internal.Utils;

public class GalleryActivity_ViewBinding extends BaseActivity_ViewBinding {
    private GalleryActivity target;

    public GalleryActivity_ViewBinding(GalleryActivity target, View view) {
        super(target, view);
        this.target = target;

        target.swp_refresh = Utils.findRequiredViewAsType(view, R.id.swp_refresh, "field 'swp_refresh'", SwipeRefreshLayout.class);
        target.lst_gallery = Utils.findRequiredViewAsType(view, R.id.lst_gallery, "field 'lst_gallery'", RecyclerView.class);
    }
}
