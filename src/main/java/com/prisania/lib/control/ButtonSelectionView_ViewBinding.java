/*
 * Assigns ButtonSelectionView's label and progress bar by looking up each id in the given view
 * through Utils.findRequiredViewAsType, typed as TextView and MaterialProgressBar, with a field label string for each.
 */
package com.prisania.lib.control;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import com.prisania.news.R;

import butterknife.internal.Utils;

public class ButtonSelectionView_ViewBinding implements Unbinder {
    private ButtonSelectionView target;

    public ButtonSelectionView_ViewBinding(ButtonSelectionView target, View view) {
        this.target = target;

        target.lbl_selection = Utils.findRequiredViewAsType(view, R.id.lbl_selection, "field 'lbl_selection'", TextView.class);
        target.pgb_loading = Utils.findRequiredViewAsType(view, R.id.pgb_loading, "field 'pgb_loading'", MaterialProgressBar.class);
    }

    @Override
    public void unbind() {
        ButtonSelectionView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lbl_selection = null;
        target.pgb_loading = null;
    }
}
