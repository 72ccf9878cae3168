/*
 * Sets MainLayout's pager and tab strip fields from the given view by id, failing if either is
 * missing or of another type. It clears them on unbind, which may run only once.
 */
package com.prisania.news.ui.layout;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisania.news.R;
import com.google.android.material.tabs.TabLayout;

public class MainLayout_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, so a second unbind throws.
     */
    private MainLayout target;

    public MainLayout_ViewBinding(MainLayout target, View source) {
        this.target = target;

        target.vwp_main = Utils.findRequiredViewAsType(source, R.id.vwp_main, "field 'vwp_main'", ViewPager.class);
        target.tab_main = Utils.findRequiredViewAsType(source, R.id.tab_main, "field 'tab_main'", TabLayout.class);
    }

    @Override
    public void unbind() {
        MainLayout target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vwp_main = null;
        target.tab_main = null;
    }
}
