package com.prisania.news.ui.adapter;

import android.view.View;

import butterknife.Unbinder;

import com.prisania.news.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import z3.c_2;

/**
 * Fills the loading row's progress bar from list_loading.
 */
public class LiveTVAdapter$LoadingViewHolder_ViewBinding implements Unbinder {
  private LiveTVAdapter.LoadingViewHolder holder;

  public LiveTVAdapter$LoadingViewHolder_ViewBinding(LiveTVAdapter.LoadingViewHolder holder,
      View source) {

    this.holder = holder;

    holder.pgb_loading = c_2.d(source, R.id.pgb_loading, "field 'pgb_loading'", MaterialProgressBar.class);
  }
}
