/*
 * Assigns ButtonSelectionView's label and progress bar by looking up each id in the given view
 * through c_2.d, typed as TextView and MaterialProgressBar, with a field label string for each.
 */
package com.prisania.lib.control;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import res.Ids;

import z3.c_2;

public class ButtonSelectionView_ViewBinding implements Unbinder {
    private ButtonSelectionView target;

    public ButtonSelectionView_ViewBinding(ButtonSelectionView target, View view) {
        this.target = target;

        target.lbl_selection = c_2.d(view, Ids.lbl_selection, "field 'lbl_selection'", TextView.class);
        target.pgb_loading = c_2.d(view, Ids.pgb_loading, "field 'pgb_loading'", MaterialProgressBar.class);
    }
}
