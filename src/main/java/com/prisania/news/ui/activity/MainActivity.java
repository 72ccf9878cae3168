/*
 * Builds the three layout objects once the content view is bound, then forwards lifecycle events
 * to them. History reloads on every resume, the main layout pauses before the activity does, and
 * activity results reach all three layouts.
 */
package com.prisania.news.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.view.GravityCompat;

import butterknife.ButterKnife;

import com.prisania.lib.control.BaseActivity;
import com.prisania.news.R;
import com.prisania.news.ui.layout.HistoryLayout;
import com.prisania.news.ui.layout.MainLayout;
import com.prisania.news.ui.layout.MenuLayout;

import app.core.LocaleHelper;

/**
 * The main screen: the tabs in the middle, the menu drawer at the start and the history drawer at
 * the end. The static instance field points at the live activity between onCreate and onDestroy.
 */
public class MainActivity extends BaseActivity {

    public static MainActivity instance;

    private MainLayout mainLayout;
    private MenuLayout menuLayout;
    private HistoryLayout historyLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the layouts are constructed, so code run from their constructors can already
        // reach the activity through instance.
        instance = this;

        setContentView(R.layout.activity_main);
        // Must precede initViews, which reads the bound colorToolbar.
        ButterKnife.bind(this);
        initViews(LocaleHelper.localizedString(R.string.title_live_tv), colorToolbar);

        // Created after setContentView and bind, so the activity's views exist; historyLayout is
        // first used in onResume, which follows onCreate.
        mainLayout = new MainLayout(this);
        menuLayout = new MenuLayout(this);
        historyLayout = new HistoryLayout(this);
    }

    /** The toolbar's home button opens the menu drawer. */
    @Override
    public boolean onSupportNavigateUp() {
        drawer.openDrawer(GravityCompat.START);
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume, not only at creation, so the drawer reflects anything changed
        // while the screen was away.
        historyLayout.reloadHistory();
    }

    @Override
    protected void onPause() {
        // The main layout pauses before the activity's own onPause runs.
        mainLayout.onPause();
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each layout receives every result, so each must ignore request codes that are not its
        // own.
        mainLayout.onActivityResult(requestCode, resultCode, data);
        menuLayout.onActivityResult(requestCode, resultCode, data);
        historyLayout.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the main layout receives permission results.
        mainLayout.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        // The history layout is torn down and instance cleared before the superclass destroys the
        // activity.
        historyLayout.onDestroy();
        instance = null;
        super.onDestroy();
    }
}
