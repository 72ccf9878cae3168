/*
 * Robolectric tests of library pieces: the image gallery picker with its capture cell, a selection
 * button's click handling, the video player adapter over the platform media player, and the player
 * event forwarder. The gallery test writes files into the emulated external storage, drives the
 * grid and its pull-to-refresh, and reads results from the activity shadow. Camera capture is
 * tried with the permission denied, then granted, and with and without data in the returned
 * intent.
 */
package com.prisania.lib.control;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.media3.common.Metadata;
import androidx.media3.common.VideoSize;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.player.VideoPlayerAdapter;
import app.player.PlayerEventForwarder;

import com.devbrackets.android.exomedia.core.audio.MediaItem;
import com.devbrackets.android.exomedia.core.video.scale.MatrixManager;
import com.devbrackets.android.exomedia.core.video.surface.SurfaceViewSurfaceEnvelope;
import com.devbrackets.android.exomedia.nmp.config.PlayerConfigBuilder;
import com.prisania.lib.control.gallery.GalleryActivity;
import com.prisania.news.R;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final File dir = Environment.getExternalStorageDirectory();

    /**
     * Builds a gallery activity with the title and capture flag as extras and takes it through
     * create, start and resume.
     */
    private GalleryActivity gallery(boolean capture) {
        return Robolectric.buildActivity(GalleryActivity.class, new Intent().putExtra("Title", "Pick").putExtra("Capture", capture)).setup().get();
    }

    /**
     * The clickable view of one grid cell; findViewHolderForAdapterPosition gives null for a cell
     * that is not laid out, so only visible positions work.
     */
    private View cell(Activity activity, int position) {
        return ((RecyclerView) activity.findViewById(R.id.lst_gallery)).findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.lay_main);
    }

    @Test
    public void galleryListsImagesReturnsTheTappedOneAndCaptures() throws Exception {
        // Registers Picasso's content provider, which gives Picasso.get its context; Robolectric
        // does not start providers by itself.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // Two pictures and one text file: only a.png and b.JPG are listed, so the extension check
        // ignores case and skips .txt.
        for (String name : new String[]{"a.png", "b.JPG", "c.txt"}) Files.write(new File(dir, name).toPath(), new byte[8]);
        GalleryActivity activity = gallery(false);
        RecyclerView grid = activity.findViewById(R.id.lst_gallery);
        assertEquals("Pick", activity.getSupportActionBar().getTitle());
        assertEquals(2, grid.getAdapter().getItemCount());
        View first = cell(activity, 0);
        // A cell has a non-zero width equal to its height, so the cells are square.
        assertTrue(first.getWidth() > 0 && first.getWidth() == first.getHeight());

        // A file written after the first load stays hidden until a refresh.
        Files.write(new File(dir, "d.jpeg").toPath(), new byte[8]);
        // what a pull calls once its spinner animation (not drawn here) ends
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.findViewById(R.id.swp_refresh))).onRefresh();
        shadowOf(Looper.getMainLooper()).idle();
        // With a, b and d listed, position 1 holds b.JPG, and tapping it returns RESULT_OK with
        // that file's Uri.
        assertEquals(3, grid.getAdapter().getItemCount());
        cell(activity, 1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(Uri.fromFile(new File(dir, "b.JPG")), shadowOf(activity).getResultIntent().getData());

        // With capture on, position 0 is the camera cell rather than an image.
        activity = gallery(true);
        ShadowActivity shadow = shadowOf(activity);
        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        cell(activity, 0).performClick();
        assertEquals(Manifest.permission.CAMERA, shadow.getLastRequestedPermission().requestedPermissions[0]);
        // The only activity started for a result is the system permission request, not the camera
        // chooser, and nothing follows it.
        assertNotEquals(Intent.ACTION_CHOOSER, shadow.getNextStartedActivityForResult().intent.getAction());
        assertNull(shadow.getNextStartedActivityForResult());

        // Once the permission is granted, a tap opens a chooser that wraps an image capture
        // intent.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        cell(activity, 0).performClick();
        Intent chooser = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        Uri photo = Uri.parse("file:///photo.jpg");
        // A camera app that returns a Uri in its data makes that Uri the gallery's result.
        shadow.receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(photo));
        assertEquals(photo, shadow.getResultIntent().getData());
        // A camera app that wrote the photo where it was asked returns no data: that place is the result.
        cell(activity, 0).performClick();
        chooser = shadow.getNextStartedActivityForResult().intent;
        // The wrapped capture intent names an output place in EXTRA_OUTPUT.
        Uri output = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        shadow.receiveResult(chooser, Activity.RESULT_OK, null);
        assertNotNull(output);
        assertEquals(output, shadow.getResultIntent().getData());
    }

    @Test
    public void selectionButtonShowsTextAndClicksOncePerTouchUpOrEnterUp() {
        // A bare activity hosts the button so that it gets a window, a layout and a location.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ButtonSelectionView button = new ButtonSelectionView(activity, null);
        activity.setContentView(button);
        // Runs the posted layout work so the button has a position before it is touched.
        shadowOf(Looper.getMainLooper()).idle();
        button.setText("Sort");
        assertEquals("Sort", ((TextView) button.findViewById(R.id.lbl_selection)).getText().toString());
        int[] clicks = {0};
        // The count sits in an array so the lambda can change it.
        button.setOnClickListener(v -> clicks[0]++);
        // A tap goes through the window, which hands the release only to a view that took the press.
        int[] at = new int[2];
        button.getLocationInWindow(at);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
            activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + 1, at[1] + 1, 0));
        // One press and one release give exactly one click.
        assertEquals(1, clicks[0]);
        // ENTER and DPAD_CENTER each click on release and A does not, so two more clicks bring the
        // count to three.
        for (int key : new int[]{KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_A}) {
            button.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            button.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        }
        assertEquals(3, clicks[0]);
    }

    @Test
    public void videoAdapterDrivesTheFallbackMediaPlayer() {
        // A loopback clip that the shadow player treats as 60 seconds long, with no preparation
        // delay.
        Uri uri = Uri.parse("http://127.0.0.1/clip.mp4");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, uri), new ShadowMediaPlayer.MediaInfo(60000, 0));
        ShadowMediaPlayer[] created = new ShadowMediaPlayer[1];
        // Keeps the shadow of the media player the adapter creates, so its state can be read at
        // the end.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> created[0] = shadow);
        SurfaceView view = new SurfaceView(context);
        // An adapter over a plain SurfaceView, so playback runs through the platform MediaPlayer
        // that Robolectric shadows.
        VideoPlayerAdapter adapter = new VideoPlayerAdapter(new PlayerConfigBuilder(context).build(),
                new SurfaceViewSurfaceEnvelope(view, new MatrixManager()));
        adapter.setMedia(new MediaItem(uri, null));
        // Idling lets preparation finish before start is called.
        shadowOf(Looper.getMainLooper()).idle();
        adapter.start();
        // The seek completes when the looper runs, after which the position reads 5000 ms while
        // playing.
        adapter.seekTo(5000);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(adapter.isPlaying());
        assertEquals(5000, adapter.getCurrentPosition());
        adapter.pause();
        assertFalse(adapter.isPlaying());

        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();
        // A surface size change after the pause sets playback going again.
        for (SurfaceHolder.Callback c : holder.getCallbacks()) c.surfaceChanged(holder, 0, 640, 360);
        assertTrue(adapter.isPlaying());
        // Loops over a copy so callbacks that unregister during the loop do not disturb it;
        // afterwards the player has been released, which is the END state.
        for (SurfaceHolder.Callback c : new ArrayList<>(holder.getCallbacks())) c.surfaceDestroyed(holder);
        assertEquals(ShadowMediaPlayer.State.END, created[0].getState());
    }

    @Test
    public void forwarderDeliversMetadataAndVideoSizeOnlyToSetListeners() {
        // Events sent before any listener is set are dropped, not replayed later.
        PlayerEventForwarder forwarder = new PlayerEventForwarder();
        Metadata metadata = new Metadata();
        VideoSize size = new VideoSize(640, 360);
        forwarder.onMetadata(metadata);
        forwarder.onVideoSizeChanged(size);
        List<Object> got = new ArrayList<>();
        forwarder.setMetadataOutput(got::add);
        forwarder.setVideoListener(got::add);
        forwarder.onMetadata(metadata);
        forwarder.onVideoSizeChanged(size);
        // Clearing the metadata listener stops delivery, so the list ends up holding one metadata
        // followed by one size.
        forwarder.setMetadataOutput(null);
        forwarder.onMetadata(metadata);
        assertEquals(List.of(metadata, size), got);
    }
}
