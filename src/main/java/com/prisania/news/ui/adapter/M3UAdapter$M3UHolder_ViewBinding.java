package com.prisania.news.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.prisania.news.R;

import z3.c_2;

/**
 * Fills M3UHolder's views from list_m3u; ids and types must match that layout.
 */
public class M3UAdapter$M3UHolder_ViewBinding implements Unbinder {
  private M3UAdapter.M3UHolder holder;

  public M3UAdapter$M3UHolder_ViewBinding(M3UAdapter.M3UHolder holder, View source) {

    this.holder = holder;

    holder.lay_main = c_2.d(source, R.id.lay_main, "field 'lay_main'", CardView.class);

    holder.img_m3u = c_2.d(source, R.id.img_m3u, "field 'img_m3u'", ImageView.class);

    holder.lbl_name = c_2.d(source, R.id.lbl_name, "field 'lbl_name'", TextView.class);
  }
}
