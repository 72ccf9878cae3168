/*
 * Sets MenuLayout's menu list field from the given view by id and clears it on unbind, which
 * throws if the binding was already cleared.
 */
package com.prisania.news.ui.layout;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisania.news.R;

public class MenuLayout_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, which marks the binding as released.
     */
    private MenuLayout target;

    public MenuLayout_ViewBinding(MenuLayout target, View source) {
        this.target = target;

        target.lst_menu = Utils.findRequiredViewAsType(source, R.id.lst_menu, "field 'lst_menu'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MenuLayout target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lst_menu = null;
    }
}
