/*
 * Runs a first start against the stub server: the splash screen hands over to the main screen
 * while config and settings are fetched and stored, and a push token reaches the server. A main
 * screen built from the same intent then turns the stored playlists into tabs, and selecting a tab
 * sets the action bar title.
 */
package com.prisania.news;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.android.material.tabs.TabLayout;
import com.prisania.news.ui.activity.MainActivity;
import com.prisania.news.ui.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.nio.file.Files;
import java.nio.file.Path;

import app.core.PushManager;
import repository.ChannelCache;
import repository.PlaylistRepository;
import testutil.ServerTest;
import testutil.StubServer;

public class OnlineStartTest extends ServerTest {

    @Test
    public void firstStartStoresConfigAndSettingsAndSendsTheToken() throws Exception {
        Path playlists = server.data.resolve("playlists.json");
        // Appends a playlist whose title is already present, so two tabs share a name while their
        // file names differ.
        Files.writeString(playlists, Files.readString(playlists).replace("]",
                ",{\"title\": \"World News\", \"url\": \"/playlists/world.m3u\", \"fileName\": \"again.m3u\"}]"));
        Intent next = shadowOf(Robolectric.buildActivity(SplashActivity.class).setup().get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Waits until both fetch flags clear, so the stores hold the server's answers.
        StubServer.await(() -> !PushManager.fetchingConfig && !PushManager.fetchingSettings);

        assertEquals(28, ChannelCache.getCachedChannels().size());
        assertEquals("World News", PlaylistRepository.getPlaylists().get(0).getTitle());
        // The token upload can arrive later, so the wait lasts until the server has recorded at
        // least one token.
        StubServer.await(() -> {
            try {
                return server.received().getAsJsonArray("tokens").size() > 0;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });

        // The next start shows Live TV, one tab per stored playlist, then Podcasts.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TabLayout tabs = main.findViewById(R.id.tab_main);
        // Five tabs: Live TV, the three stored playlists in order, then Podcasts; the duplicate
        // title keeps its own tab.
        assertEquals(5, tabs.getTabCount());
        assertEquals("World News", tabs.getTabAt(1).getText().toString());
        assertEquals("Music", tabs.getTabAt(2).getText().toString());
        assertEquals("World News", tabs.getTabAt(3).getText().toString());
        assertEquals("Podcasts", tabs.getTabAt(4).getText().toString());
        tabs.getTabAt(2).select();
        assertEquals("Music", main.getSupportActionBar().getTitle().toString());
        tabs.getTabAt(4).select();
        assertEquals("Podcasts", main.getSupportActionBar().getTitle().toString());
    }
}
