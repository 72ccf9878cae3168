/*
 * Exercises the Live TV list in MainActivity's first fragment against the server: paging by
 * scrolling, refresh, the offline cache, failure messages and taps. Before each test, setUp trims
 * the server's channels.json to 28 channels. keep(n) rewrites that file from the full list, which
 * is read once per class, to change what the next request returns. The helpers read state from the
 * views alone. count() is the adapter size, loadingRow() is true when the last row has view type
 * 1, and message() is the message label text, or null while its layout is hidden.
 */
package com.prisania.news.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.prisania.news.R;
import com.prisania.news.ui.activity.MainActivity;
import com.prisania.news.ui.activity.PlayerActivity;
import com.prisania.news.ui.layout.MainLayout;

import java.lang.reflect.Field;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.core.HistoryRepository;
import app.core.PushManager;
import model.LiveChannel;
import repository.ChannelCache;
import testutil.ServerTest;
import testutil.StubServer;

public class LiveTVFragmentTest extends ServerTest {
    /**
     * Full channels.json as copied into the server's data directory, read before any test trims
     * it, so keep can always rebuild from all channels.
     */
    private static String channels;
    private MainActivity main;
    private View root;
    private RecyclerView list;

    @BeforeClass
    public static void readChannels() throws Exception {
        // JUnit runs the superclass's BeforeClass methods first, so server.data already holds the
        // copied files here.
        channels = Files.readString(server.data.resolve("channels.json"));
    }

    @Before
    public void setUp() throws Exception {
        // 28 is the baseline the tests count against; for example, the offline start shows all 28
        // cached channels.
        keep(28);
    }

    private static void keep(int n) throws Exception {
        JsonArray kept = new JsonArray();
        // Takes the first n channels in order. keep(0) writes an empty array, which is what makes
        // the first load fail with No channels.
        for (int i = 0; i < n; i++) kept.add(JsonParser.parseString(channels).getAsJsonArray().get(i));
        Files.writeString(server.data.resolve("channels.json"), kept.toString());
    }

    private void start() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The fragment at index 0 is taken to be Live TV; requireView throws if that fragment has
        // no view yet.
        root = main.getSupportFragmentManager().getFragments().get(0).requireView();
        list = root.findViewById(R.id.lst_live_tv);
    }

    private int count() {
        return list.getAdapter().getItemCount();
    }

    private boolean loadingRow() {
        // A last row of view type 1 is the loading row, which is appended while the next page is
        // fetched.
        return count() > 0 && list.getAdapter().getItemViewType(count() - 1) == 1;
    }

    private String message() {
        return root.findViewById(R.id.lay_message).getVisibility() == View.VISIBLE
                ? ((TextView) root.findViewById(R.id.lbl_message)).getText().toString() : null;
    }

    private void awaitPage() {
        // A page counts as settled when no message shows, at least ten rows are present and no
        // loading row remains.
        StubServer.await(() -> message() == null && count() >= 10 && !loadingRow());
    }

    @Test
    public void pagesToTheTotalAndAgainAfterARefresh() throws Exception {
        keep(20);
        start();
        awaitPage();
        // Each pass scrolls far past the end to ask for the next page, checks that the loading row
        // appears at once, then waits for more rows. With 20 channels and pages of ten, the loop
        // runs once.
        while (count() < 20) {
            int n = count();
            list.scrollBy(0, 100000);
            assertTrue(loadingRow());
            StubServer.await(() -> count() > n && !loadingRow());
        }
        // Once the total is reached, one more scroll adds no loading row.
        list.scrollBy(0, 100000);
        assertEquals(20, count());
        assertFalse(loadingRow());

        // mainLayout is private in MainActivity, so reflection reaches it to call refreshLiveTv.
        Field layout = MainActivity.class.getDeclaredField("mainLayout");
        layout.setAccessible(true);
        ((MainLayout) layout.get(main)).refreshLiveTv();
        // The refresh shows Loading… at once; paging afterwards must again end at exactly 20 rows
        // with no loading row.
        assertEquals("Loading…", message());
        awaitPage();
        list.scrollBy(0, 100000);
        StubServer.await(() -> count() == 20 && !loadingRow());
    }

    @Test
    public void offlineShowsCacheThenPullShowsMessageThatRetries() throws Exception {
        // Fetching the config first fills ChannelCache, which is what the offline start then
        // shows.
        PushManager.fetchConfig();
        StubServer.await(() -> ChannelCache.getCachedChannels() != null);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        start();
        // Offline, all 28 cached channels show at once, with no message.
        assertEquals(28, count());
        assertNull(message());

        SwipeRefreshLayout swipe = root.findViewById(R.id.swp_refresh);
        // SwipeRefreshLayout keeps its listener in the private field mListener; calling it
        // directly stands for a pull without a touch gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // Offline, the refresh turns the spinner off and shows the retry message.
        assertFalse(swipe.isRefreshing());
        assertEquals("No connection. Tap to retry.", message());

        // The retry tap reloads from the server even though the network info stays cleared. It
        // ends with a first page smaller than the 28 cached rows.
        root.findViewById(R.id.lay_message).performClick();
        assertEquals("Loading…", message());
        StubServer.await(() -> message() == null && count() < 28 && !loadingRow());
    }

    @Test
    public void failedStatusShowsMessageFirstThenOnlyDropsLoadingRow() throws Exception {
        keep(0);
        start();
        // With no channels on the server, the failure text shows and the list stays empty.
        StubServer.await(() -> "No channels".equals(message()));
        assertEquals(0, count());

        keep(28);
        root.findViewById(R.id.lay_message).performClick();
        awaitPage();
        int n = count();
        // Leaving the server exactly the rows already shown makes the next page request come back
        // failed.
        keep(n);
        list.scrollBy(0, 100000);
        assertTrue(loadingRow());
        // A failed later page only removes the loading row: the count is unchanged and no message
        // appears.
        StubServer.await(() -> !loadingRow());
        assertEquals(n, count());
        assertNull(message());

        // A new scroll asks the failed page again.
        keep(28);
        // A one-pixel scroll is enough to ask for the failed page again. For example, n = 10 ends
        // at min(20, 28) = 20 rows.
        list.scrollBy(0, -1);
        StubServer.await(() -> count() > n && !loadingRow());
        assertEquals(Math.min(n + 10, 28), count());
    }

    @Test
    public void tapPushesStoresAndOpensPlayerWithShownChannels() {
        start();
        awaitPage();
        list.scrollBy(0, 100000);
        // The scroll appends the loading row, so n is the number of channel rows and n - 1 is the
        // position of the last channel shown.
        int n = count() - 1;
        View row = list.findViewHolderForAdapterPosition(n - 1).itemView;
        row.performClick();
        // A second tap on the same row must still leave only one history entry.
        row.performClick();

        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), intent.getComponent().getClassName());
        String title = ((LiveChannel) intent.getSerializableExtra(LiveChannel.EXTRA_KEY)).getTitle();
        assertEquals(((TextView) row.findViewById(R.id.lbl_title)).getText().toString(), title);
        // The List extra holds the channels shown at tap time without the loading row, so its size
        // is n and the tapped channel is its last element.
        JsonArray shown = JsonParser.parseString(intent.getStringExtra("List")).getAsJsonArray();
        assertEquals(n, shown.size());
        assertEquals(title, shown.get(n - 1).getAsJsonObject().get("title").getAsString());
        assertEquals(1, HistoryRepository.loadHistory().size());
        // The tapped channel's title has to reach the server's received log, which is sent in the
        // background after the tap.
        StubServer.await(() -> {
            try {
                return server.received().toString().contains(title);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // Waits for the page that the scroll asked for to settle before the test ends.
        StubServer.await(() -> !loadingRow());
    }
}
