/*
 * Fills the loading row's progress-bar field from its inflated view when constructed, and unbind
 * clears that field again so the holder stops referencing the view.
 */
package com.prisania.news.ui.adapter;

import android.view.View;

import butterknife.Unbinder;

import com.prisania.news.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import butterknife.internal.Utils;

public class PodcastAdapter$LoadingViewHolder_ViewBinding implements Unbinder {
  private PodcastAdapter.LoadingViewHolder target;

  public PodcastAdapter$LoadingViewHolder_ViewBinding(PodcastAdapter.LoadingViewHolder target, View view) {
    this.target = target;

    target.pgb_loading = Utils.findRequiredViewAsType(view, R.id.pgb_loading, "field 'pgb_loading'", MaterialProgressBar.class);
  }

  @Override
  public void unbind() {
    PodcastAdapter.LoadingViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pgb_loading = null;
  }
}
