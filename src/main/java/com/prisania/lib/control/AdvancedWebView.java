/*
 * A WebView subclass for layout XML, adding nothing beyond the inflater's constructor.
 */
package com.prisania.lib.control;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class AdvancedWebView extends WebView {

    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
