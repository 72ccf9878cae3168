/*
 * Fills the M3U fragment's view fields, including the banner ad view, by id when constructed. It
 * also routes taps on the message panel to doMessage. unbind clears every field and removes that
 * click listener so nothing keeps pointing at the fragment.
 */
package com.prisania.news.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.prisania.news.R;
import com.prisania.news.control.FixedRecyclerView;
import com.google.android.gms.ads.AdView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class M3UFragment_ViewBinding implements Unbinder {
  private M3UFragment target;

  private View layMessageView;

  public M3UFragment_ViewBinding(M3UFragment target, View view) {
    this.target = target;

    target.lay_main = Utils.findRequiredViewAsType(view, R.id.lay_main, "field 'lay_main'", LinearLayout.class);
    target.swp_refresh = Utils.findRequiredViewAsType(view, R.id.swp_refresh, "field 'swp_refresh'", SwipeRefreshLayout.class);
    target.lst_m3u = Utils.findRequiredViewAsType(view, R.id.lst_m3u, "field 'lst_m3u'", FixedRecyclerView.class);
    // The ad view is required, so a layout without it fails here instead of when handleResult
    // loads an ad.
    target.adView = Utils.findRequiredViewAsType(view, R.id.adView, "field 'adView'", AdView.class);
    View messageView = Utils.findRequiredView(view, R.id.lay_message, "field 'lay_message' and method 'doMessage'");
    target.lay_message = Utils.castView(messageView, R.id.lay_message, "field 'lay_message'", LinearLayout.class);
    layMessageView = messageView;
    // Repeated taps in quick succession are debounced into one doMessage call, limiting duplicate
    // download attempts.
    layMessageView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doMessage();
      }
    });
    target.lbl_message = Utils.findRequiredViewAsType(view, R.id.lbl_message, "field 'lbl_message'", TextView.class);
  }

  @Override
  public void unbind() {
    M3UFragment target = this.target;
    // Release is allowed once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lay_main = null;
    target.swp_refresh = null;
    target.lst_m3u = null;
    target.adView = null;
    target.lay_message = null;
    target.lbl_message = null;

    // The listener captures target, so it is removed as well as the view reference being dropped.
    layMessageView.setOnClickListener(null);
    layMessageView = null;
  }
}
