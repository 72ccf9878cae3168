package com.prisania.news.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.prisania.news.R;

import z3.c_2;

/**
 * Fills MenuHolder's row layout and label from list_menu; ids and types must match that layout.
 */
public class MenuAdapter$MenuHolder_ViewBinding implements Unbinder {
  private MenuAdapter.MenuHolder holder;

  public MenuAdapter$MenuHolder_ViewBinding(MenuAdapter.MenuHolder holder, View source) {

    this.holder = holder;

    holder.lay_main = c_2.d(source, R.id.lay_main, "field 'lay_main'", LinearLayout.class);

    holder.lbl_menu = c_2.d(source, R.id.lbl_menu, "field 'lbl_menu'", TextView.class);
  }
}
