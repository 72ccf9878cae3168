/*
 * Fills BaseActivity's fields from a root view. The toolbar and drawer are looked up by id through
 * Utils.findOptionalViewAsType, and both colors are resolved from the view's context with ContextCompat.getColor.
 */
package com.prisania.lib.control;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;

import com.prisania.news.R;

import butterknife.internal.Utils;

public class BaseActivity_ViewBinding implements Unbinder {
    private BaseActivity target;

    public BaseActivity_ViewBinding(BaseActivity target, View view) {
        this.target = target;

        target.toolbar = Utils.findOptionalViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.drawer = Utils.findOptionalViewAsType(view, R.id.drawer, "field 'drawer'", DrawerLayout.class);

        Context context = view.getContext();
        target.colorBase = ContextCompat.getColor(context, R.color.colorBase);
        target.colorToolbar = ContextCompat.getColor(context, R.color.colorToolbar);
    }

    @Override
    public void unbind() {
        BaseActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.drawer = null;
    }
}
