package com.prisania.news.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.google.android.gms.ads.AdView;
import com.google.gson.reflect.TypeToken;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.prisania.lib.control.BaseActivity;
import com.prisania.news.NewsApp;
import com.prisania.news.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import ads.AdRequestFactory;
import history.HistoryItem;
import model.LiveChannel;
import playlist.M3UEntry;

/**
 * Plays a live channel, a playlist entry or a history item, and steps through the "List" extra
 * (items of the same type as JSON) with the arrows. YouTube items play in the YouTube view, every
 * other link in the video view.
 */
public class PlayerActivity extends BaseActivity {
    @BindView(R.id.lay_main)
    RelativeLayout lay_main;
    @BindView(R.id.btn_left)
    ImageButton btn_left;
    @BindView(R.id.btn_right)
    ImageButton btn_right;
    @BindView(R.id.lbl_title)
    TextView lbl_title;
    @BindView(R.id.lbl_message)
    TextView lbl_message;
    @BindView(R.id.vw_player)
    VideoView vw_player;
    @BindView(R.id.vw_youtube)
    YouTubePlayerView vw_youtube;
    @BindView(R.id.adView)
    AdView adView;

    private final List<Object> items = new ArrayList<>();
    /** The shown item's index in items; -1 without a list. */
    private int position = -1;

    /** The YouTube video last handed to vw_youtube. */
    String videoId;
    private YouTubePlayer youTubePlayer;
    private boolean youTubeStarted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        ButterKnife.bind(this);

        // No ExoMedia controls under the app's own, which lay_main covers.
        vw_player.setVideoControls(null);
        vw_player.setOnPreparedListener(() -> {
            lbl_message.setVisibility(View.GONE);
            vw_player.start();
        });
        vw_player.setOnErrorListener(error -> {
            showMessage(getString(R.string.error_player));
            return true;
        });
        getLifecycle().addObserver(vw_youtube);
        adView.loadAd(AdRequestFactory.create(this));

        Object item = readItem();
        if (item != null) play(item);
    }

    /** Goes on with the video that onPause paused; the controls have no play button. */
    @Override
    protected void onResume() {
        super.onResume();
        if (vw_player.getVisibility() == View.VISIBLE) vw_player.start();
    }

    @Override
    protected void onPause() {
        vw_player.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        vw_player.release();
        super.onDestroy();
    }

    private Object readItem() {
        Intent intent = getIntent();
        Object item = null;
        Type listType = null;
        if (intent.hasExtra(LiveChannel.EXTRA_KEY)) {
            item = intent.getSerializableExtra(LiveChannel.EXTRA_KEY);
            listType = new TypeToken<List<LiveChannel>>() {}.getType();
        } else if (intent.hasExtra(M3UEntry.EXTRA_KEY)) {
            item = intent.getSerializableExtra(M3UEntry.EXTRA_KEY);
            listType = new TypeToken<List<M3UEntry>>() {}.getType();
        } else if (intent.hasExtra(HistoryItem.EXTRA_KEY)) {
            item = intent.getSerializableExtra(HistoryItem.EXTRA_KEY);
            listType = new TypeToken<List<HistoryItem>>() {}.getType();
        }

        String list = intent.getStringExtra("List");
        if (item != null && list != null) {
            List<Object> parsed = NewsApp.serializer.fromJson(list, listType);
            if (parsed != null) items.addAll(parsed);
        }
        // The list holds copies, and channels may share a link, so the item is found by its JSON.
        String json = NewsApp.serializer.toJson(item);
        for (int i = 0; i < items.size() && position < 0; i++) {
            if (NewsApp.serializer.toJson(items.get(i)).equals(json)) position = i;
        }
        return item;
    }

    /** Title, link and type of an item. */
    private static String[] describe(Object item) {
        if (item instanceof LiveChannel channel) {
            return new String[]{channel.getTitle(), channel.getLinkUrl(), channel.getType()};
        }
        if (item instanceof M3UEntry entry) {
            return new String[]{entry.getTitle(), entry.getLinkUrl(), ""};
        }
        HistoryItem history = (HistoryItem) item;
        return new String[]{history.getTitle(), history.getLinkUrl(), history.getType()};
    }

    private void play(Object item) {
        String[] info = describe(item);
        lbl_title.setText(info[0]);
        showMessage(getString(R.string.message_loading));

        if ("youtube".equalsIgnoreCase(info[2])) {
            // The player's own stop: VideoView.stop() also blanks the surface through EGL, which
            // the hidden view does not need and which a JVM test can't load.
            vw_player.getVideoPlayer().stop();
            vw_player.setVisibility(View.GONE);
            vw_youtube.setVisibility(View.VISIBLE);
            String id = Uri.parse(info[1]).getQueryParameter("v");
            videoId = id != null ? id : info[1];
            if (youTubePlayer != null) {
                youTubePlayer.loadVideo(videoId, 0f);
            } else if (!youTubeStarted) {
                youTubeStarted = true;
                vw_youtube.initialize(new AbstractYouTubePlayerListener() {
                    @Override
                    public void onReady(@NonNull YouTubePlayer player) {
                        youTubePlayer = player;
                        lbl_message.setVisibility(View.GONE);
                        player.loadVideo(videoId, 0f);
                    }

                    @Override
                    public void onError(@NonNull YouTubePlayer player, @NonNull PlayerConstants.PlayerError error) {
                        showMessage(getString(R.string.error_player));
                    }
                });
            }
        } else {
            if (youTubePlayer != null) youTubePlayer.pause();
            vw_youtube.setVisibility(View.GONE);
            vw_player.setVisibility(View.VISIBLE);
            vw_player.setMedia(Uri.parse(info[1]));
        }
    }

    private void showMessage(String message) {
        lbl_message.setText(message);
        lbl_message.setVisibility(View.VISIBLE);
    }

    /** Shows or hides the controls. */
    void doMain() {
        int visibility = btn_left.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
        btn_left.setVisibility(visibility);
        btn_right.setVisibility(visibility);
        lbl_title.setVisibility(visibility);
    }

    /** Plays the previous item of the list; nothing moves at its start. */
    void doLeft() {
        if (position > 0) play(items.get(--position));
    }

    /** Plays the next item of the list; nothing moves at its end. */
    void doRight() {
        if (position >= 0 && position < items.size() - 1) play(items.get(++position));
    }
}
