/*
 * Connects PodcastFragment's annotated view fields to views in the inflated layout, and routes
 * taps on the message panel to doMessage. The constructor finds each view by id through
 * ButterKnife's required lookups, which throw when a view is missing or of another type. unbind
 * reverses this by clearing the fields and the click listener, and it may be called only once.
 */
package com.prisania.news.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisania.news.R;
import com.prisania.news.control.FixedRecyclerView;

public class PodcastFragment_ViewBinding implements Unbinder {

    /**
     * Cleared by unbind; null then marks the binding as already released.
     */
    private PodcastFragment target;

    /**
     * Kept so that unbind can remove the click listener set on it.
     */
    private View layMessageView;

    public PodcastFragment_ViewBinding(final PodcastFragment target, View source) {
        this.target = target;

        target.lay_main = Utils.findRequiredViewAsType(source, R.id.lay_main, "field 'lay_main'", LinearLayout.class);
        target.swp_refresh = Utils.findRequiredViewAsType(source, R.id.swp_refresh, "field 'swp_refresh'", SwipeRefreshLayout.class);
        target.lst_podcast = Utils.findRequiredViewAsType(source, R.id.lst_podcast, "field 'lst_podcast'", FixedRecyclerView.class);

        View view;
        // One lookup serves both the field and the click method, so the description names both for
        // any error message.
        view = Utils.findRequiredView(source, R.id.lay_message, "field 'lay_message' and method 'doMessage'");

        target.lay_message = Utils.castView(view, R.id.lay_message, "field 'lay_message'", LinearLayout.class);
        layMessageView = view;

        // The debouncing listener ignores further clicks until it re-enables, so a quick double
        // tap starts one fetch.
        layMessageView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doMessage();
            }
        });

        target.lbl_message = Utils.findRequiredViewAsType(source, R.id.lbl_message, "field 'lbl_message'", TextView.class);
    }

    @Override
    public void unbind() {
        PodcastFragment target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lay_main = null;
        target.swp_refresh = null;
        target.lst_podcast = null;
        target.lay_message = null;
        target.lbl_message = null;

        // Removing the listener drops the view's reference back to the fragment.
        layMessageView.setOnClickListener(null);
        layMessageView = null;
    }
}
