/*
 * FrameLayout subclass whose square shape comes entirely from onMeasure.
 */
package com.prisania.lib.control;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A layout as tall as it is wide.
 */
public class SquareContentView extends FrameLayout {

    public SquareContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is passed as the height too, so a view measured 300 px wide is also
        // measured 300 px tall.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
