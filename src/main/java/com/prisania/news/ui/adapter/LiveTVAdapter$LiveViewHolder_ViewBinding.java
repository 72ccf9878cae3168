/*
 * Fills a live channel row holder's card, image and title fields from its item view, throwing if
 * any id is missing or holds the wrong type. unbind nulls the stored holder first and then its
 * three fields, so calling unbind twice throws IllegalStateException.
 */
package com.prisania.news.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.prisania.news.R;

import butterknife.internal.Utils;

public class LiveTVAdapter$LiveViewHolder_ViewBinding implements Unbinder {
  private LiveTVAdapter.LiveViewHolder holder;

  public LiveTVAdapter$LiveViewHolder_ViewBinding(LiveTVAdapter.LiveViewHolder holder,
      View source) {

    this.holder = holder;

    holder.lay_main = Utils.findRequiredViewAsType(source, R.id.lay_main, "field 'lay_main'", CardView.class);

    holder.img_live = Utils.findRequiredViewAsType(source, R.id.img_live, "field 'img_live'", ImageView.class);

    holder.lbl_title = Utils.findRequiredViewAsType(source, R.id.lbl_title, "field 'lbl_title'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveTVAdapter.LiveViewHolder holder = this.holder;
    // This check turns a second unbind into an error instead of a silent no-op.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.lay_main = null;
    holder.img_live = null;
    holder.lbl_title = null;
  }
}
