/*
 * RecyclerView subclass for layout XML, adding nothing beyond the inflater's constructor.
 */
package com.prisania.news.control;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class FixedRecyclerView extends RecyclerView {

    public FixedRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
