/*
 * Fills a history row holder's four view fields from its item view and clears them again on
 * unbind. The stored holder reference doubles as the bound flag: unbind takes it, nulls it and
 * then nulls each view field, so a second unbind finds null and throws.
 */
package com.prisania.news.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.prisania.news.R;

import butterknife.internal.Utils;

public class HistoryAdapter$HistoryHolder_ViewBinding implements Unbinder {
  private HistoryAdapter.HistoryHolder holder;

  public HistoryAdapter$HistoryHolder_ViewBinding(HistoryAdapter.HistoryHolder holder,
      View source) {

    // The holder is kept only so that unbind can reach its fields later.
    this.holder = holder;

    holder.lay_main = Utils.findRequiredViewAsType(source, R.id.lay_main, "field 'lay_main'", CardView.class);

    holder.img_logo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'img_logo'", ImageView.class);

    holder.lbl_title = Utils.findRequiredViewAsType(source, R.id.lbl_title, "field 'lbl_title'", TextView.class);

    holder.lbl_log = Utils.findRequiredViewAsType(source, R.id.lbl_log, "field 'lbl_log'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying to a local first lets the binding be marked unbound before the views are cleared
    // through the local.
    HistoryAdapter.HistoryHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.lay_main = null;
    holder.img_logo = null;
    holder.lbl_title = null;
    holder.lbl_log = null;
  }
}
