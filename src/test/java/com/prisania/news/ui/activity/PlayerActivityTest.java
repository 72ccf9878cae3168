/*
 * Drives PlayerActivity through three entry points: a tapped Live TV row, a serialized M3U list
 * passed through Navigator, and a stored history item. After each left or right arrow it checks
 * the title, the media URI and which view is playing. Every test runs against the server that
 * ServerTest starts, and the expected titles and MEDIA paths come from its data. The arrows step
 * within the list the player was opened with, and they stay put at either end or when there is no
 * list. click idles the main looper, so each step's result is in place before the assertions run.
 */
package com.prisania.news.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.prisania.news.NewsApp;
import com.prisania.news.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import app.core.HistoryRepository;
import app.core.Navigator;
import model.LiveChannel;
import playlist.M3UEntry;
import testutil.ServerTest;
import testutil.StubServer;

public class PlayerActivityTest extends ServerTest {
    /**
     * Base of the media URLs that the server's channels and entries point to; the host and port
     * match the ones StubServer listens on.
     */
    private static final String MEDIA = "http://127.0.0.1:8089/media/";

    /** Taps the channel at position in the Live TV tab and opens the player it starts. */
    private static ActivityController<PlayerActivity> openFromLiveTv(int position) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.lst_live_tv);
        // The adapter fills from the server asynchronously, so this waits until the first page has
        // at least ten rows.
        StubServer.await(() -> list.getAdapter().getItemCount() >= 10);
        // The row is made and bound as the list does it, without waiting for a layout pass.
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(row, position);
        // The click goes to lay_main inside the row, and the intent it starts is the one the app
        // itself would have sent to the player.
        row.itemView.findViewById(R.id.lay_main).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // setup() runs create through resume, so the returned player has already taken in the
        // tapped channel.
        return Robolectric.buildActivity(PlayerActivity.class, intent).setup();
    }

    private static void click(View view) {
        view.performClick();
        // A click may post work to the main looper; idling it runs that work, so the new title and
        // media are set before the next assertion.
        ShadowLooper.idleMainLooper();
    }

    private static void assertPlaying(PlayerActivity player, String title, String uri) {
        assertEquals(title, player.lbl_title.getText().toString());
        // The URI is read from the player view's current media item, so it checks what was handed
        // to playback and not only the label.
        assertEquals(uri, player.vw_player.getMediaItem().getUri().toString());
    }

    @Test
    public void arrowsStepThroughTheLiveTvList() {
        PlayerActivity player = openFromLiveTv(0).get();
        assertPlaying(player, "News 24", MEDIA + "clip1.mp4");
        // Straight after setup, the message label still reads Loading….
        assertEquals("Loading…", player.lbl_message.getText().toString());
        // Only the app's own controls show.
        assertNull(player.vw_player.getVideoControls());

        click(player.btn_right);
        assertPlaying(player, "World News", MEDIA + "clip2.mp4");
        click(player.btn_left);
        assertPlaying(player, "News 24", MEDIA + "clip1.mp4");
        // Nothing comes before the first channel.
        click(player.btn_left);
        assertPlaying(player, "News 24", MEDIA + "clip1.mp4");
    }

    @Test
    public void youTubeChannelGoesToTheYouTubeView() {
        // Position 3 is Business News. Stepping goes by list position, so a link repeated earlier
        // in the list does not divert the right arrow from the next row.
        ActivityController<PlayerActivity> controller = openFromLiveTv(3);
        PlayerActivity player = controller.get();
        // Business News shares its link with News 24; the next one is still Sports One.
        click(player.btn_right);
        assertEquals("Sports One", player.lbl_title.getText().toString());
        // A YouTube channel sets videoId and shows vw_youtube while hiding vw_player; the next
        // plain media channel below reverses both visibilities.
        assertEquals("dQx7Lm2Pk9a", player.videoId);
        assertEquals(View.VISIBLE, player.vw_youtube.getVisibility());
        assertEquals(View.GONE, player.vw_player.getVisibility());

        click(player.btn_right);
        assertPlaying(player, "Sports Extra", MEDIA + "clip3.mp4");
        assertEquals(View.GONE, player.vw_youtube.getVisibility());
        assertEquals(View.VISIBLE, player.vw_player.getVisibility());
        // The controller is taken through pause, stop and destroy, so the activity's teardown runs
        // after the YouTube view was shown.
        controller.pause().stop().destroy();
    }

    @Test
    public void playlistEntryStepsToTheNextEntry() {
        // Two entries without images; their JSON form becomes the list that the player steps
        // through.
        List<M3UEntry> entries = List.of(new M3UEntry("One", null, MEDIA + "clip1.mp4"), new M3UEntry("Two", null, MEDIA + "clip2.mp4"));
        Activity from = Robolectric.buildActivity(Activity.class).get();
        // The player is started from a bare Activity, and the intent is captured from that
        // activity's shadow.
        Navigator.openPlayerWithList(from, NewsApp.serializer.toJson(entries), entries.get(0));
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        assertPlaying(player, "One", MEDIA + "clip1.mp4");
        click(player.btn_right);
        assertPlaying(player, "Two", MEDIA + "clip2.mp4");
        // Nothing comes after the last entry.
        click(player.btn_right);
        assertPlaying(player, "Two", MEDIA + "clip2.mp4");
    }

    @Test
    public void historyItemPlaysItsLinkAndMainTogglesTheControls() {
        // The channel is parsed from a JSON literal with single-quoted values; only title, linkUrl
        // and type are set.
        HistoryRepository.addHistoryEntry(NewsApp.serializer.fromJson(
                "{title: 'Replay', linkUrl: '" + MEDIA + "clip2.mp4', type: 'live'}", LiveChannel.class));
        Activity from = Robolectric.buildActivity(Activity.class).get();
        // Opening the player from the loaded history item, rather than from the LiveChannel,
        // checks that a stored item carries enough to play.
        Navigator.openPlayer(from, HistoryRepository.loadHistory().get(0));
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        assertPlaying(player, "Replay", MEDIA + "clip2.mp4");
        // Without a list the arrows move nothing.
        click(player.btn_right);
        assertPlaying(player, "Replay", MEDIA + "clip2.mp4");

        // Tapping the screen hides the buttons and the title, tapping again shows them.
        click(player.lay_main);
        assertEquals(View.GONE, player.btn_left.getVisibility());
        assertEquals(View.GONE, player.btn_right.getVisibility());
        assertEquals(View.GONE, player.lbl_title.getVisibility());
        click(player.lay_main);
        assertEquals(View.VISIBLE, player.btn_right.getVisibility());
    }
}
