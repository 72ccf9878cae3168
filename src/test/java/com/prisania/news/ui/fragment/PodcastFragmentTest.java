/*
 * Tests the Podcasts tab, the pager's last page, against the server's podcasts.json. It covers
 * paging by ten up to the total, pull refresh from page one, failure messages with retry, and a
 * tapped episode that is reported to the server and opens EventDetailActivity. Before every test,
 * setUp copies the file from stubs/data back over the server's copy, because tests rewrite it to
 * change what the next request returns. showPodcasts keeps the activity and the tab view in
 * fields, which message() and the tests read.
 */
package com.prisania.news.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.prisania.news.R;
import com.prisania.news.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.TimeUnit;

import detail.EventDetailActivity;
import pager.MainPagerAdapter;
import testutil.ServerTest;
import testutil.StubServer;

public class PodcastFragmentTest extends ServerTest {
    private MainActivity main;
    private View tab;

    @Before
    public void setUp() throws Exception {
        restoreEpisodes();
    }

    private static void restoreEpisodes() throws Exception {
        // Copying from the project's stubs/data, not from the server's data directory, undoes any
        // edits made by earlier tests.
        Files.copy(Paths.get("stubs/data/podcasts.json"), server.data.resolve("podcasts.json"), StandardCopyOption.REPLACE_EXISTING);
    }

    /** Starts the main screen (no playlists: Live TV, Podcasts) and shows the Podcasts tab. */
    private RecyclerView showPodcasts() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.vwp_main);
        // The Podcasts tab is taken to be the pager's last page, whatever tabs come before it.
        int last = pager.getAdapter().getCount() - 1;
        pager.setCurrentItem(last);
        tab = ((MainPagerAdapter) pager.getAdapter()).getItem(last).getView();
        return tab.findViewById(R.id.lst_podcast);
    }

    private String message() {
        return ((TextView) tab.findViewById(R.id.lbl_message)).getText().toString();
    }

    @Test
    public void pagesUntilTheTotalAndRefreshesFromPageOne() throws Exception {
        Path data = server.data.resolve("podcasts.json");
        JsonArray twenty = JsonParser.parseString(Files.readString(data)).getAsJsonArray();
        // Appending copies of the first three episodes makes 17 + 3 = 20, so exactly two full
        // pages of ten exist.
        for (int i = 0; i < 3; i++) twenty.add(twenty.get(i));
        Files.writeString(data, twenty.toString());
        RecyclerView list = showPodcasts();
        assertEquals("Loading…", message());
        // The first page brings ten episodes, and the message layout is hidden once it loads.
        StubServer.await(() -> list.getAdapter().getItemCount() == 10);
        assertEquals(View.GONE, tab.findViewById(R.id.lay_message).getVisibility());

        // Scrolling to position 9, the last row of page one, is enough to ask for page two.
        list.scrollToPosition(9);
        StubServer.await(() -> list.getAdapter().getItemCount() == 20);
        // At the total, an exact last page, a scroll to the end asks no page 3 and leaves no loading row.
        list.scrollBy(0, 100000);
        assertEquals(20, list.getAdapter().getItemCount());

        // Renaming the first episode on the server lets the test tell refreshed data apart from
        // the old list.
        Files.writeString(data, Files.readString(data).replace("Morning Briefing", "Evening Briefing"));
        // A pull sets the spinner going and calls the listener the fragment set.
        SwipeRefreshLayout swipe = tab.findViewById(R.id.swp_refresh);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // setRefreshing(true) sets the spinner the way a real pull would, so the test can wait for
        // the fragment to turn it off.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        StubServer.await(() -> !swipe.isRefreshing());
        list.scrollToPosition(0);
        // After scrolling back, the holder for position 0 exists only once a layout has run.
        StubServer.await(() -> list.findViewHolderForAdapterPosition(0) != null);
        TextView first = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lbl_title);
        assertEquals("Evening Briefing", first.getText().toString());
        // Paging starts again after the refresh.
        list.scrollToPosition(9);
        StubServer.await(() -> list.getAdapter().getItemCount() == 20);
    }

    @Test
    public void failedFirstPageShowsTheServerMessageAndTapRetries() throws Exception {
        Files.writeString(server.data.resolve("podcasts.json"), "[]");
        RecyclerView list = showPodcasts();
        // An empty array makes the first page fail; the server's text No episodes shows and no
        // rows are added.
        StubServer.await(() -> message().equals("No episodes"));
        assertEquals(0, list.getAdapter().getItemCount());

        restoreEpisodes();
        tab.findViewById(R.id.lay_message).performClick();
        StubServer.await(() -> list.getAdapter().getItemCount() == 10);
        // After a successful retry, lay_main is visible again.
        assertEquals(View.VISIBLE, tab.findViewById(R.id.lay_main).getVisibility());

        // A failed later page drops the loading row and is asked again on the next scroll.
        Files.writeString(server.data.resolve("podcasts.json"), "[]");
        list.scrollBy(0, 100000);
        // Scrolling to the end adds the loading row at once: ten episodes plus one row gives 11.
        assertEquals(11, list.getAdapter().getItemCount());
        // The failed page then removes only that row, bringing the count back to 10.
        StubServer.await(() -> list.getAdapter().getItemCount() == 10);
        restoreEpisodes();
        list.scrollBy(0, -1);
        // Asking for the failed page again brings episodes 11 to 17 of the restored file: 10 + 7 =
        // 17.
        StubServer.await(() -> list.getAdapter().getItemCount() == 17);
    }

    @Test
    public void tapOnEpisodeReportsItAndOpensItsDetail() throws Exception {
        RecyclerView list = showPodcasts();
        // Waits for a bound first row, since a layout has to run before there is anything to
        // click.
        StubServer.await(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        StubServer.await(() -> {
            try {
                // The tap is reported as an event, and its JSON must mention the episode's title.
                return server.received().getAsJsonArray("events").toString().contains("Morning Briefing");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });

        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(EventDetailActivity.class.getName(), intent.getComponent().getClassName());
        EventDetailActivity detail = Robolectric.buildActivity(EventDetailActivity.class, intent).setup().get();
        Toolbar toolbar = detail.findViewById(R.id.toolbar);
        assertEquals("Morning Briefing", toolbar.getTitle().toString());
        assertEquals("Morning Briefing", ((TextView) detail.findViewById(R.id.lbl_title)).getText().toString());
        assertEquals("The main stories of the day in ten minutes.", ((TextView) detail.findViewById(R.id.lbl_description)).getText().toString());
        // The toolbar background must be a plain colour equal to the activity's colorToolbar.
        assertEquals(detail.colorToolbar, ((ColorDrawable) toolbar.getBackground()).getColor());
        ImageView picture = detail.findViewById(R.id.img_event);
        // Picasso hands on its results after a delay on the paused clock.
        StubServer.await(() -> {
            // Each poll advances the clock by 250 ms, so delayed image deliveries become due and
            // run.
            ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
            return picture.getDrawable() != null;
        });

        // A single back-key down event is enough to make the detail screen finish.
        detail.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(detail.isFinishing());
    }
}
