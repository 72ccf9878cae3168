/*
 * Looks up the four views of a podcast row by id and stores them on the holder at construction.
 * Binding then uses them, and unbind later nulls each of them. A view that is missing or of the
 * wrong type fails at construction rather than at first use.
 */
package com.prisania.news.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.prisania.news.R;

import butterknife.internal.Utils;

public class PodcastAdapter$PodcastViewHolder_ViewBinding implements Unbinder {
  private PodcastAdapter.PodcastViewHolder target;

  public PodcastAdapter$PodcastViewHolder_ViewBinding(PodcastAdapter.PodcastViewHolder target, View view) {
    this.target = target;

    // Each lookup names the field in its message, so a layout lacking one of these ids reports
    // which field could not be filled.
    target.lay_main = Utils.findRequiredViewAsType(view, R.id.lay_main, "field 'lay_main'", CardView.class);
    target.img_podcast = Utils.findRequiredViewAsType(view, R.id.img_podcast, "field 'img_podcast'", ImageView.class);
    target.lbl_title = Utils.findRequiredViewAsType(view, R.id.lbl_title, "field 'lbl_title'", TextView.class);
    target.lbl_description = Utils.findRequiredViewAsType(view, R.id.lbl_description, "field 'lbl_description'", TextView.class);
  }

  @Override
  public void unbind() {
    PodcastAdapter.PodcastViewHolder target = this.target;
    // Clearing target first makes any later unbind call fail fast instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lay_main = null;
    target.img_podcast = null;
    target.lbl_title = null;
    target.lbl_description = null;
  }
}
