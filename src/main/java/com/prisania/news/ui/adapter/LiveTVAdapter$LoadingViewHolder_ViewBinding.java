/*
 * Binds the single progress bar of a loading row and releases it on unbind. The view under
 * pgb_loading must be a MaterialProgressBar. unbind works once, because the second call finds the
 * holder already null and throws.
 */
package com.prisania.news.ui.adapter;

import android.view.View;

import butterknife.Unbinder;

import com.prisania.news.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import butterknife.internal.Utils;

public class LiveTVAdapter$LoadingViewHolder_ViewBinding implements Unbinder {
  private LiveTVAdapter.LoadingViewHolder holder;

  public LiveTVAdapter$LoadingViewHolder_ViewBinding(LiveTVAdapter.LoadingViewHolder holder,
      View source) {

    this.holder = holder;

    holder.pgb_loading = Utils.findRequiredViewAsType(source, R.id.pgb_loading, "field 'pgb_loading'", MaterialProgressBar.class);
  }

  @Override
  public void unbind() {
    LiveTVAdapter.LoadingViewHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.pgb_loading = null;
  }
}
