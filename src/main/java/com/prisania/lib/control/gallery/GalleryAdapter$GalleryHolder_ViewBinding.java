/*
 * Fills a GalleryHolder's square container and image view by looking up their ids in the item view
 * through Utils.findRequiredViewAsType; the target is kept in a field.
 */
package com.prisania.lib.control.gallery;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.prisania.lib.control.SquareContentView;

import com.prisania.news.R;

import butterknife.internal.Utils;

public class GalleryAdapter$GalleryHolder_ViewBinding implements Unbinder {
    private GalleryAdapter.GalleryHolder target;

    public GalleryAdapter$GalleryHolder_ViewBinding(GalleryAdapter.GalleryHolder target, View view) {
        this.target = target;

        target.lay_main = Utils.findRequiredViewAsType(view, R.id.lay_main, "field 'lay_main'", SquareContentView.class);
        target.img_gallery = Utils.findRequiredViewAsType(view, R.id.img_gallery, "field 'img_gallery'", ImageView.class);
    }

    @Override
    public void unbind() {
        GalleryAdapter.GalleryHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lay_main = null;
        target.img_gallery = null;
    }
}
