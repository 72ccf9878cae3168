/*
 * Fills a GalleryHolder's square container and image view by looking up their ids in the item view
 * through c_2.d; the target is kept in a field.
 */
package com.prisania.lib.control.gallery;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.prisania.lib.control.SquareContentView;

import res.Ids;

import z3.c_2;

public class GalleryAdapter$GalleryHolder_ViewBinding implements Unbinder {
    private GalleryAdapter.GalleryHolder target;

    public GalleryAdapter$GalleryHolder_ViewBinding(GalleryAdapter.GalleryHolder target, View view) {
        this.target = target;

        target.lay_main = c_2.d(view, Ids.lay_main, "field 'lay_main'", SquareContentView.class);
        target.img_gallery = c_2.d(view, Ids.img_gallery, "field 'img_gallery'", ImageView.class);
    }
}
