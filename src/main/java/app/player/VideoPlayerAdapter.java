/*
 * Adapts a FallbackMediaPlayerImpl to ExoMedia's VideoPlayerApi by forwarding playback calls to a
 * player created lazily from the config's context, with media usage and movie content-type audio
 * attributes. A SurfaceCallback registered in the constructor ties the player to the view's
 * surface: it attaches the surface when it becomes available, starts playback once the surface has
 * a non-zero size, and releases the player when the surface is destroyed. An optional ListenerMux,
 * given through setListenerMux, has its prepared and completed flags reset on setMedia, restart
 * and start so that it reports those events again. Track selection, renderer control, DRM,
 * captions, window info and repeat mode are unsupported: those methods do nothing or return null,
 * false or -1.
 */
package app.player;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.C;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider;
import androidx.media3.exoplayer.source.TrackGroupArray;

import com.devbrackets.android.exomedia.core.ListenerMux;
import com.devbrackets.android.exomedia.core.audio.MediaItem;
import com.devbrackets.android.exomedia.core.listener.CaptionListener;
import com.devbrackets.android.exomedia.core.renderer.RendererType;
import com.devbrackets.android.exomedia.core.video.VideoPlayerApi;
import com.devbrackets.android.exomedia.core.video.surface.SurfaceEnvelope;
import com.devbrackets.android.exomedia.fallback.FallbackMediaPlayer;
import com.devbrackets.android.exomedia.fallback.FallbackMediaPlayerImpl;
import com.devbrackets.android.exomedia.nmp.config.PlayerConfig;
import com.devbrackets.android.exomedia.nmp.manager.window.WindowInfo;

import java.util.Map;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/**
 * The player is built on the first getPlayer() call. Any method below, release() included, creates it if
 * it does not exist yet.
 */
public final class VideoPlayerAdapter implements VideoPlayerApi {

    /**
     * Supplies the Context for the player and is returned unchanged by getPlayerConfig.
     */
    private final PlayerConfig config;
    private final SurfaceEnvelope surface;
    /**
     * Kotlin's lazy runs the initializer once; after that every getValue returns the same player.
     */
    private final Lazy<FallbackMediaPlayerImpl> lazyPlayer;

    /**
     * Null until setListenerMux runs, so every use below checks for null.
     */
    private ListenerMux listenerMux;
    private SurfaceCallback surfaceCallback;

    /**
     * surfaceCallback is registered on the surface right away. release() passes the same instance to
     * surface.removeCallback, so the field must not be replaced while registered.
     */
    public VideoPlayerAdapter(PlayerConfig config, SurfaceEnvelope surface) {
        Objects.requireNonNull(config, "config");
        Objects.requireNonNull(surface, "surface");
        this.config = config;
        this.surface = surface;
        // Creates the media player on first use
        final class PlayerInitializer implements Function0<FallbackMediaPlayerImpl> {
            @Override
            public FallbackMediaPlayerImpl invoke() {
                FallbackMediaPlayerImpl player = new FallbackMediaPlayerImpl(config.getContext());
                player.setAudioAttributes(buildAudioAttributes(C.USAGE_MEDIA, C.AUDIO_CONTENT_TYPE_MOVIE));
                return player;
            }
        }
        this.lazyPlayer = LazyKt.lazy(new PlayerInitializer());
        this.surfaceCallback = new SurfaceCallback();
        // Registering here means surface events can reach the player as soon as the surface
        // changes, even before any media is set.
        surface.addCallback(surfaceCallback);
    }

    private final AudioAttributes buildAudioAttributes(int usage, int contentType) {
        return new AudioAttributes.Builder().setUsage(usage).setContentType(contentType).build();
    }

    private final FallbackMediaPlayer getPlayer() {
        return lazyPlayer.getValue();
    }

    /**
     * SurfaceCallback.onSurfaceDestroyed calls this when the surface goes away, after calling the
     * envelope's release().
     */
    @Override
    public void release() {
        getPlayer().release();
        surface.removeCallback(surfaceCallback);
    }

    @Override
    public void setMedia(MediaItem item) {
        // A null item passes a null URI to the player.
        getPlayer().setMedia(item != null ? item.getUri() : null);
        if (listenerMux != null) {
            // Clearing the flag lets the mux report prepared again for the new media.
            listenerMux.setNotifiedPrepared(false);
        }
    }

    @Override
    public void pause() {
        getPlayer().pause();
    }

    @Override
    public void setVolume(float volume) {
        getPlayer().setVolume(volume);
    }

    @Override
    public void seekTo(long position) {
        getPlayer().seekTo(position);
    }

    @Override
    public Timeline getTimeline() {
        return getPlayer().getTimeline();
    }

    @Override
    public long getCurrentPosition() {
        return getPlayer().getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return getPlayer().getDuration();
    }

    @Override
    public void stop(boolean clearSurface) {
        // Playback always stops. listenerMux.clearSurfaceWhenReady receives the surface only when
        // clearSurface is true.
        getPlayer().stop();
        if (clearSurface) {
            if (listenerMux != null) {
                listenerMux.clearSurfaceWhenReady(surface);
            }
        }
    }

    @Override
    public float getPlaybackPitch() {
        return getPlayer().getPlaybackPitch();
    }

    @Override
    public float getPlaybackSpeed() {
        return getPlayer().getPlaybackSpeed();
    }

    @Override
    public int getBufferedPercent() {
        return getPlayer().getBufferedPercent();
    }

    /**
     * When the player's restart() returns false, listenerMux is left alone. Otherwise it gets
     * setNotifiedPrepared(false) and then setNotifiedCompleted(false).
     */
    @Override
    public boolean restart() {
        if (!getPlayer().restart()) return false;
        if (listenerMux != null) {
            listenerMux.setNotifiedPrepared(false);
            listenerMux.setNotifiedCompleted(false);
        }
        return true;
    }

    @Override
    public float getVolume() {
        return getPlayer().getVolume();
    }

    @Override
    public void setRepeatMode(int repeatMode) {}

    @Override
    public void setTrackSelectionParameters(TrackSelectionParameters parameters) {
        // The parameters are only checked for null and are otherwise ignored.
        Objects.requireNonNull(parameters, "parameters");
    }

    /**
     * The field is set before the player receives the listener, so methods here can reach it once
     * setListener() runs.
     */
    @Override
    public void setListenerMux(ListenerMux listenerMux) {
        Objects.requireNonNull(listenerMux, "listenerMux");
        this.listenerMux = listenerMux;
        getPlayer().setListener(listenerMux);
    }

    @Override
    public void setDrmSessionManagerProvider(DrmSessionManagerProvider provider) {}

    @Override
    public WindowInfo getWindowInfo() {
        // Callers get null here and in getAvailableTracks and getDrmSessionManagerProvider, so
        // they must handle a missing value.
        return null;
    }

    @Override
    public boolean isPlaying() {
        return getPlayer().getPlaying();
    }

    @Override
    public void start() {
        getPlayer().start();
        if (listenerMux != null) {
            listenerMux.setNotifiedCompleted(false);
        }
    }

    @Override
    public Map<RendererType, TrackGroupArray> getAvailableTracks() {
        return null;
    }

    @Override
    public void setCaptionListener(CaptionListener listener) {}

    @Override
    public PlayerConfig getPlayerConfig() {
        return config;
    }

    @Override
    public int getAudioSessionId() {
        return getPlayer().getAudioSessionId();
    }

    @Override
    public DrmSessionManagerProvider getDrmSessionManagerProvider() {
        return null;
    }

    @Override
    public void reset() {
        getPlayer().reset();
    }

    @Override
    public void stop() {
        // Stops without handing the surface to the mux, so the surface keeps its last frame.
        stop(false);
    }

    @Override
    public boolean setPlaybackSpeed(float speed) {
        getPlayer().setPlaybackSpeed(speed);
        // Returns true without checking whether the player accepted the speed; setPlaybackPitch
        // does the same.
        return true;
    }

    @Override
    public boolean setPlaybackPitch(float pitch) {
        getPlayer().setPlaybackPitch(pitch);
        return true;
    }

    @Override
    public void setAudioAttributes(AudioAttributes attributes) {
        getPlayer().setAudioAttributes(attributes);
    }

    @Override
    public void setWakeLevel(int level) {
        getPlayer().setWakeLevel(level);
    }

    /** Tracks are not selectable on this player; the track methods below do nothing. */
    @Override
    public boolean trackSelectionAvailable() {
        return false;
    }

    @Override
    public void setSelectedTrack(RendererType type, int groupIndex, int trackIndex) {}

    @Override
    public int getSelectedTrackIndex(RendererType type, int groupIndex) {
        // -1 means no track is selected, which is always the case for this player.
        return -1;
    }

    @Override
    public void clearSelectedTracks(RendererType type) {}

    @Override
    public void setRendererEnabled(RendererType type, boolean enabled) {}

    @Override
    public boolean isRendererEnabled(RendererType type) {
        return false;
    }

    private final class SurfaceCallback implements SurfaceEnvelope.Callback {
        // Surface is ready: attach it and resume if playback was requested
        @Override
        public void onSurfaceAvailable(SurfaceEnvelope envelope) {
            Objects.requireNonNull(envelope, "envelope");
            // The surface is attached before the play-when-ready check, so start() has something
            // to render to.
            getPlayer().setSurface(envelope.getSurface());
            if (getPlayer().getPlayWhenReady()) {
                // Resumes only when the player already has play-when-ready set; otherwise playback
                // waits for an explicit start or a size change.
                getPlayer().start();
            }
        }

        // Surface got a usable size: start playback
        @Override
        public void onSurfaceSizeChanged(SurfaceEnvelope envelope, int width, int height) {
            Objects.requireNonNull(envelope, "envelope");
            // A zero-sized surface is ignored. start() also calls setNotifiedCompleted(false) on
            // listenerMux.
            if (width > 0 && height > 0) {
                start();
            }
        }

        // Surface is gone: release the player
        @Override
        public void onSurfaceDestroyed(SurfaceEnvelope envelope) {
            Objects.requireNonNull(envelope, "envelope");
            // The envelope is released first; the adapter's release then frees the player and
            // unregisters this callback.
            envelope.release();
            VideoPlayerAdapter.this.release();
        }
    }

}
