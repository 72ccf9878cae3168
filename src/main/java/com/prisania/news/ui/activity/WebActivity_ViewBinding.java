/*
 * Binds WebActivity's web view field after the base binding. It throws if vw_web is missing or is
 * not an AdvancedWebView, and it completes before loadContent first uses the field.
 */
package com.prisania.news.ui.activity;

import android.view.View;

import com.prisania.lib.control.AdvancedWebView;
import com.prisania.lib.control.BaseActivity_ViewBinding;
import com.prisania.news.R;

import butterknife.internal.Utils;

public class WebActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WebActivity activity;

  public WebActivity_ViewBinding(WebActivity activity, View source) {
    super(activity, source);

    this.activity = activity;

    activity.vw_web = Utils.findRequiredViewAsType(source, R.id.vw_web, "field 'vw_web'", AdvancedWebView.class);
  }
}
