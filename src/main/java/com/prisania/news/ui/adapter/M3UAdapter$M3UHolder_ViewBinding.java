/*
 * Fills a playlist row holder's card, image and name fields from its item view and nulls them on
 * unbind. Each lookup throws if its id is absent or holds a different view type. The holder field
 * is cleared before the views, so only the first unbind succeeds and later ones throw
 * IllegalStateException.
 */
package com.prisania.news.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.prisania.news.R;

import butterknife.internal.Utils;

public class M3UAdapter$M3UHolder_ViewBinding implements Unbinder {
  private M3UAdapter.M3UHolder holder;

  public M3UAdapter$M3UHolder_ViewBinding(M3UAdapter.M3UHolder holder, View source) {

    this.holder = holder;

    holder.lay_main = Utils.findRequiredViewAsType(source, R.id.lay_main, "field 'lay_main'", CardView.class);

    holder.img_m3u = Utils.findRequiredViewAsType(source, R.id.img_m3u, "field 'img_m3u'", ImageView.class);

    holder.lbl_name = Utils.findRequiredViewAsType(source, R.id.lbl_name, "field 'lbl_name'", TextView.class);
  }

  @Override
  public void unbind() {
    M3UAdapter.M3UHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.lay_main = null;
    holder.img_m3u = null;
    holder.lbl_name = null;
  }
}
