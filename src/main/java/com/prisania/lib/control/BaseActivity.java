/*
 * Base activity that holds a drawer, a toolbar and two theme colors, turns the toolbar into the
 * support action bar, and makes the back key deal with an open drawer before it finishes the
 * screen. Subclasses call initViews after setting their content view. initViews calls
 * ButterKnife.bind before setupToolbar because setupToolbar reads the toolbar field and does nothing
 * while it is null.
 */
package com.prisania.lib.control;

import android.view.Gravity;
import android.view.KeyEvent;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import base.ThemedActivity;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.prisania.news.R;

public class BaseActivity extends ThemedActivity {

    @BindColor(R.color.colorBase)
    public int colorBase;
    @BindColor(R.color.colorToolbar)
    public int colorToolbar;

    @BindView(R.id.drawer)
    public DrawerLayout drawer;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * With no toolbar this does nothing, so a layout without one keeps the default bar. The one
     * color goes to both the toolbar background and the status bar.
     */
    private void setupToolbar(String title, int color) {
        if (toolbar != null) {
            setSupportActionBar(toolbar);

            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(title);
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setDisplayShowHomeEnabled(true);
            }

            toolbar.setBackgroundColor(color);
            setStatusBarColor(color);
        }
    }

    /**
     * Picks the left gravity when drawer.isDrawerOpen accepts it, else the right. It returns early
     * when isDrawerOpen rejects both, so drawer.closeDrawer is only reached with an open side.
     */
    public void closeDrawer() {
        if (drawer != null) {
            int gravity = Gravity.LEFT;
            if (!drawer.isDrawerOpen(gravity)) {
                gravity = Gravity.RIGHT;
                // Neither drawer is open
                if (!drawer.isDrawerOpen(gravity))
                    return;
            }

            drawer.closeDrawer(gravity);
        }
    }

    protected void initViews(String title, int color) {
        ButterKnife.bind(this);
        setupToolbar(title, color);
    }

    /** The toolbar's up arrow leaves the screen, as the back key does with no drawer open. */
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here. With a drawer whose either side passes drawer.isDrawerOpen,
        // closeDrawer runs; otherwise the activity finishes. Returning false means super.onKeyDown
        // never sees the back key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (drawer != null && (drawer.isDrawerOpen(Gravity.LEFT) || drawer.isDrawerOpen(Gravity.RIGHT))) {
                closeDrawer();
            }
            else finish();

            return false;
        }

        return super.onKeyDown(keyCode, event);
    }
}
