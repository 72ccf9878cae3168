/*
 * Fills a menu row holder's layout and label fields and clears them on unbind. Both ids must exist
 * in the row layout with the expected types, or construction throws. unbind nulls its holder
 * reference before the fields, so it works once and a second call throws IllegalStateException.
 */
package com.prisania.news.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.prisania.news.R;

import butterknife.internal.Utils;

public class MenuAdapter$MenuHolder_ViewBinding implements Unbinder {
  private MenuAdapter.MenuHolder holder;

  public MenuAdapter$MenuHolder_ViewBinding(MenuAdapter.MenuHolder holder, View source) {

    this.holder = holder;

    holder.lay_main = Utils.findRequiredViewAsType(source, R.id.lay_main, "field 'lay_main'", LinearLayout.class);

    holder.lbl_menu = Utils.findRequiredViewAsType(source, R.id.lbl_menu, "field 'lbl_menu'", TextView.class);
  }

  @Override
  public void unbind() {
    MenuAdapter.MenuHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.lay_main = null;
    holder.lbl_menu = null;
  }
}
