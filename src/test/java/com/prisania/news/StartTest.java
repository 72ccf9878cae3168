/*
 * Checks a cold start with no network. The splash screen must finish with neither PushManager
 * fetch flag still set and hand over to MainActivity. MainActivity then shows exactly the Live TV
 * and Podcasts tabs, with Live TV as the action bar title.
 */
package com.prisania.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.google.android.material.tabs.TabLayout;
import com.prisania.news.ui.activity.MainActivity;
import com.prisania.news.ui.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.core.PushManager;
import testutil.AppTest;

public class StartTest extends AppTest {

    @Test
    public void offlineSplashOpensMainWithItsTabs() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network info makes the device report no connection before the splash
        // screen is built.
        shadowOf(manager).setActiveNetworkInfo(null);

        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        assertTrue(splash.get().isFinishing());
        // Both flags must be down, so going offline left neither a config fetch nor a settings
        // fetch marked as running.
        assertTrue(!PushManager.fetchingConfig && !PushManager.fetchingSettings);
        // The intent the splash started is the one used to build MainActivity below, so the main
        // screen starts with whatever extras the splash passed.
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TabLayout tabs = main.findViewById(R.id.tab_main);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Live TV", tabs.getTabAt(0).getText().toString());
        assertEquals("Podcasts", tabs.getTabAt(1).getText().toString());
        assertEquals("Live TV", main.getSupportActionBar().getTitle().toString());
    }
}
