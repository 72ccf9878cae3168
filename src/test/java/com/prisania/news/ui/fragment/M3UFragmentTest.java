/*
 * Checks the playlist tab at pager position 1: its rows and pictures, pull refresh, history on
 * tap, and the error message with retry. worldNewsTab fetches settings from the server, so that a
 * playlist is stored, then opens the tab and waits for its five rows.
 * brokenUrlShowsTheErrorAndATapRetries instead stores a single playlist whose file does not exist
 * yet. The local await advances the paused main looper clock by 20 ms per poll, because rows
 * become children only when frames run.
 */
package com.prisania.news.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonParser;
import com.prisania.news.NewsApp;
import com.prisania.news.R;
import com.prisania.news.ui.activity.MainActivity;
import com.prisania.news.ui.activity.PlayerActivity;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.core.HistoryRepository;
import app.core.PushManager;
import history.HistoryItem;
import playlist.M3UEntry;
import storage.AppStorage;
import testutil.ServerTest;
import testutil.StubServer;

public class M3UFragmentTest extends ServerTest {

    /** StubServer.await, but the clock runs so that frames (layout) happen. */
    private static void await(BooleanSupplier condition) {
        StubServer.await(() -> {
            // idleFor moves the main looper's clock forward, whereas idleMainLooper only runs work
            // that is already due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.getAsBoolean();
        });
    }

    /** Builds the main screen from the stored playlists and shows the first playlist's tab. */
    private static View openPlaylistTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.vwp_main)).setCurrentItem(1);
        // One pass lets the pager switch settle before the shown fragment is looked up.
        await(() -> true);
        M3UFragment shown = (M3UFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof M3UFragment && f.isResumed()).findFirst().get();
        assertEquals(shown.getTitle(), main.getSupportActionBar().getTitle().toString());
        return shown.requireView();
    }

    private static View worldNewsTab() {
        PushManager.fetchSettings();
        // Waits for the settings fetch to finish before the main screen is built from what it
        // stored.
        StubServer.await(() -> !PushManager.fetchingSettings);
        View tab = openPlaylistTab();
        RecyclerView list = tab.findViewById(R.id.lst_m3u);
        // getChildCount counts laid-out rows, so five means every entry has been laid out.
        await(() -> list.getChildCount() == 5);
        return tab;
    }

    @Test
    public void listsNamesAndPicturesAndRefreshes() throws Exception {
        View tab = worldNewsTab();
        RecyclerView list = tab.findViewById(R.id.lst_m3u);
        assertEquals("Harbor News", ((TextView) list.getChildAt(0).findViewById(R.id.lbl_name)).getText().toString());
        ImageView picture = list.getChildAt(0).findViewById(R.id.img_m3u);
        // The server's pictures are 64 px PNGs; Robolectric decodes anything else at 100 px.
        await(() -> picture.getDrawable() != null && picture.getDrawable().getIntrinsicWidth() == 64);

        List<String> lines = Files.readAllLines(server.data.resolve("world.m3u"));
        // Dropping the last two lines removes one entry, its EXTINF line and its URL, so the
        // refresh must show four rows.
        Files.write(server.data.resolve("world.m3u"), lines.subList(0, lines.size() - 2));
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(tab.findViewById(R.id.swp_refresh))).onRefresh();
        await(() -> list.getChildCount() == 4);
        // Puts the full file back, because the server's data copy lives for the whole class.
        Files.write(server.data.resolve("world.m3u"), lines);
    }

    @Test
    public void tapStoresHistoryOnceAndOpensPlayerWithTheList() {
        RecyclerView list = worldNewsTab().findViewById(R.id.lst_m3u);
        list.getChildAt(1).performClick();
        // A second tap on the same row must still store only one history entry.
        list.getChildAt(1).performClick();

        List<HistoryItem> history = HistoryRepository.loadHistory();
        assertEquals(1, history.size());
        assertEquals("Capital Report", history.get(0).getTitle());
        // A playlist entry is stored in history with an empty type.
        assertEquals("", history.get(0).getType());
        // The player intent is read from the application's shadow, as the started activity is
        // recorded there in this test.
        Intent player = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("Capital Report", ((M3UEntry) player.getSerializableExtra(M3UEntry.EXTRA_KEY)).getTitle());
        // The List extra carries the whole playlist, all five entries, not only the tapped one.
        M3UEntry[] all = NewsApp.serializer.fromJson(player.getStringExtra("List"), M3UEntry[].class);
        assertEquals(5, all.length);
    }

    @Test
    public void brokenUrlShowsTheErrorAndATapRetries() throws Exception {
        // Replaces the stored settings with one playlist whose URL the server cannot serve yet.
        AppStorage.saveSettings(JsonParser.parseString(
                "[{title: 'Broken', url: 'http://127.0.0.1:8089/playlists/missing.m3u', fileName: 'missing.m3u'}]"));
        View tab = openPlaylistTab();
        TextView message = tab.findViewById(R.id.lbl_message);
        await(() -> message.getText().toString().equals("Network error. Tap to retry."));

        // Copying music.m3u under the missing name makes the same URL succeed on retry, which then
        // lists its four entries.
        Files.copy(server.data.resolve("music.m3u"), server.data.resolve("missing.m3u"));
        tab.findViewById(R.id.lay_message).performClick();
        RecyclerView list = tab.findViewById(R.id.lst_m3u);
        await(() -> list.getChildCount() == 4);
    }
}
