/*
 * Robolectric tests of the main screen's two drawers and of the web screen, run with no network.
 * The history drawer on the end side lists played entries newest first, asks before deleting on a
 * long press and opens the player on a tap. The menu drawer on the start side opens help, share
 * and a close item, and back closes an open drawer before it finishes the screen. Robolectric
 * draws no frames, so settle ends drawer slides by hand and long presses are built from timed
 * touch events.
 */
package com.prisania.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.prisania.news.ui.activity.MainActivity;
import com.prisania.news.ui.activity.PlayerActivity;
import com.prisania.news.ui.activity.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.ZoneId;

import app.core.HistoryRepository;
import history.HistoryItem;
import playlist.M3UEntry;
import testutil.AppTest;
import testutil.StubServer;

public class DrawersTest extends AppTest {
    /**
     * One back key press, reused for every back in these tests.
     */
    private static final KeyEvent BACK = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
    /**
     * Pages on the stub server's port; the first menu item opens the help page.
     */
    private static final String HELP = "http://127.0.0.1:8089/help.html", ABOUT = "http://127.0.0.1:8089/about.html";
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private DrawerLayout drawer;

    @Before
    public void setUp() {
        Context app = RuntimeEnvironment.getApplication();
        // With no active network, the connectivity check reports offline for every test.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    private void startMain() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        drawer = main.findViewById(R.id.drawer);
    }

    /**
     * Advances fake time by ms and runs the main looper tasks that fall due.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Robolectric draws no frames: ends the drawer's slide by hand. */
    private void settle() {
        idle(1000);
        // After a second of fake time the scroller has finished, so one computeScroll moves the
        // drawer to its end position.
        drawer.computeScroll();
        idle(0);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static AlertDialog longPress(View row) {
        // Presses, lets a second of fake time pass so the long-press timeout fires, then releases
        // at the same point; the dialog this shows is the latest one.
        long t = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        idle(1000);
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 5, 5, 0));
        idle(0);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void historyIsNewestFirstAndDeletesOnlyAfterConfirming() throws Exception {
        startMain();
        // One entry has an empty picture and the other a null one.
        HistoryRepository.addHistoryItem(new M3UEntry("One", "", "http://127.0.0.1/1"));
        HistoryRepository.addHistoryItem(new M3UEntry("Two", null, "http://127.0.0.1/2"));
        // Gives Two a log time well after now, so it sorts first and its label text is known in
        // advance.
        long log = LocalDateTime.of(2030, 1, 2, 14, 9).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        HistoryRepository.historyDb.getWritableDatabase().execSQL("UPDATE History SET LOG = ? WHERE TITLE = 'Two'", new Object[]{log});
        // Pausing and resuming the activity makes it show the two rows added after it started.
        controller.pause().resume();
        drawer.openDrawer(Gravity.END, false);
        idle(0);

        RecyclerView list = main.findViewById(R.id.lst_history);
        assertEquals("Two", text(list.getChildAt(0), R.id.lbl_title));
        assertEquals("One", text(list.getChildAt(1), R.id.lbl_title));
        // The log label puts day before month before year and uses 24-hour time.
        assertEquals("02-01-2030 14:09", text(list.getChildAt(0), R.id.lbl_log));
        // The empty picture shows the app logo.
        ImageView logo = list.getChildAt(1).findViewById(R.id.img_logo);
        // The logo loads asynchronously, so the wait idles 250 ms at a time until a drawable is
        // set.
        StubServer.await(() -> {
            idle(250);
            return logo.getDrawable() != null;
        });

        AlertDialog dialog = longPress(list.getChildAt(0));
        assertEquals("Delete \"Two\" from history?", text(dialog.getWindow().getDecorView(), android.R.id.message));
        // The negative button cancels: nothing starts and both rows remain.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(2, list.getChildCount());

        // Confirming on the second row deletes One from both the list and the stored history.
        longPress(list.getChildAt(1)).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals(1, list.getChildCount());
        assertEquals("Two", HistoryRepository.loadHistory().get(0).getTitle());

        // Tapping a row closes the drawer and starts the player with that row's history item as an
        // extra.
        list.getChildAt(0).performClick();
        settle();
        assertFalse(drawer.isDrawerOpen(Gravity.END));
        Intent player = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("Two", ((HistoryItem) player.getSerializableExtra(HistoryItem.EXTRA_KEY)).getTitle());
    }

    @Test
    public void menuOpensHelpAndShareAndBackClosesTheDrawerFirst() {
        startMain();
        RecyclerView menu = main.findViewById(R.id.lst_menu);

        // The first menu item opens the web screen on the help page.
        menu.getChildAt(0).performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("Help", web.getStringExtra("Title"));
        assertEquals(HELP, web.getStringExtra("URL"));

        // The second item shares through a chooser.
        menu.getChildAt(1).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());

        drawer.openDrawer(Gravity.START, false);
        // The third item only closes the drawer and starts nothing.
        menu.getChildAt(2).performClick();
        settle();
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertNull(shadowOf(main).getNextStartedActivity());

        drawer.openDrawer(Gravity.START, false);
        // With a drawer open, back closes it and the activity stays; a second back finishes the
        // activity.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
        settle();
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
        assertTrue(main.isFinishing());
    }

    @Test
    public void webShowsThePageAndBackWalksItsHistoryThenCloses() {
        // The web screen shows the Title extra and loads the URL extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("Title", "Help").putExtra("URL", HELP);
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        WebView web = activity.findViewById(R.id.vw_web);
        ShadowWebView shadow = shadowOf(web);
        assertEquals("Help", activity.getSupportActionBar().getTitle().toString());
        assertEquals(HELP, shadow.getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        // The client returns false for a link, so the WebView loads it itself, in place.
        assertFalse(shadow.getWebViewClient().shouldOverrideUrlLoading(web, ABOUT));

        // The shadow keeps no history of its loads: the page, then a followed link.
        shadow.pushEntryToHistory(HELP);
        shadow.pushEntryToHistory(ABOUT);
        // While there is history, back goes one page back and is consumed; once none is left, back
        // finishes the activity.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, BACK));
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, BACK));
        assertTrue(activity.isFinishing());

        // The toolbar's up arrow leaves the screen too.
        activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // Clicks each ImageButton child of the toolbar, which is where the up arrow sits.
        for (int i = 0; i < toolbar.getChildCount(); i++)
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        assertTrue(activity.isFinishing());
    }
}
