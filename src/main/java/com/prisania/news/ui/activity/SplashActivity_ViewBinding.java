/*
 * Assigns the splash screen's message label after the base binding has run, throwing if the layout
 * lacks lbl_message.
 */
package com.prisania.news.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.prisania.lib.control.BaseActivity_ViewBinding;
import com.prisania.news.R;

import butterknife.internal.Utils;

public class SplashActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SplashActivity activity;

  public SplashActivity_ViewBinding(SplashActivity activity, View source) {
    super(activity, source);

    this.activity = activity;

    // Lookup and cast happen together, so a view of another type under this id also throws.
    activity.lbl_message = Utils.findRequiredViewAsType(source, R.id.lbl_message, "field 'lbl_message'", TextView.class);
  }
}
