/*
 * Sets HistoryLayout's single list field from the given view by id and clears it on unbind, which
 * throws if called a second time.
 */
package com.prisania.news.ui.layout;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisania.news.R;

public class HistoryLayout_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, which marks the binding as released.
     */
    private HistoryLayout target;

    public HistoryLayout_ViewBinding(HistoryLayout target, View source) {
        this.target = target;

        target.lst_history = Utils.findRequiredViewAsType(source, R.id.lst_history, "field 'lst_history'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        HistoryLayout target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lst_history = null;
    }
}
