/*
 * Sends a media3 player's metadata and video-size events on to two replaceable listeners, and
 * leaves every other player callback at its interface default. The player calls the forwarder, and
 * each forwarding method reads its field once and calls the listener only if one is set. A setter
 * can run at any time, before or after the forwarder is registered with the player. An event that
 * arrives before a listener is set is lost. Both cue callbacks end in the group form, which checks
 * the argument for null and passes it to no listener.
 */
package app.player;

import com.devbrackets.android.exomedia.core.listener.VideoSizeListener;

import java.util.List;
import java.util.Objects;

import androidx.media3.common.DeviceInfo;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.Cue;
import androidx.media3.common.text.CueGroup;
import listener.AudioAttributesListener;
import com.devbrackets.android.exomedia.core.listener.MetadataListener;

/**
 * Forwards metadata and video-size events to the listeners set through the setters; every other
 * callback goes to the Player.Listener default of the same name.
 */
public final class PlayerEventForwarder implements Player.Listener {
    /**
     * Both listeners start null and may stay null; events arriving then are dropped, not queued.
     */
    private MetadataListener metadataOutput;
    private VideoSizeListener videoListener;
    /**
     * Passing null stops metadata forwarding.
     */
    public final void setMetadataOutput(MetadataListener output) {
        // This replaces any earlier listener, so only the latest one receives later metadata
        // events.
        this.metadataOutput = output;
    }

    /**
     * This works like setMetadataOutput: passing null stops video-size forwarding, and a new
     * listener replaces the old one.
     */
    public final void setVideoListener(VideoSizeListener listener) {
        this.videoListener = listener;
    }

    /**
     * Each one-line override below hands its arguments unchanged to the Player.Listener default.
     * They behave as if they were not overridden, and the final class means no subclass can hook
     * them.
     */
    @Override public void onRepeatModeChanged(int value) { Player.Listener.super.onRepeatModeChanged(value); }
    @Override public void onPlaybackSuppressionReasonChanged(int value) { Player.Listener.super.onPlaybackSuppressionReasonChanged(value); }
    @Override public void onLoadingChanged(boolean value) { Player.Listener.super.onLoadingChanged(value); }
    @Override public void onPositionDiscontinuity(int value) { Player.Listener.super.onPositionDiscontinuity(value); }
    @Override public void onAvailableCommandsChanged(Player.Commands value) { Player.Listener.super.onAvailableCommandsChanged(value); }
    @Override public void onTimelineChanged(Timeline value, int reason) { Player.Listener.super.onTimelineChanged(value, reason); }

    @Override public void onPlayerError(PlaybackException error) { Player.Listener.super.onPlayerError(error); }
    @Override public void onIsLoadingChanged(boolean value) { Player.Listener.super.onIsLoadingChanged(value); }

    public final void onAudioAttributes(AudioAttributesListener listener) {}

    @Override public void onVolumeChanged(float value) { Player.Listener.super.onVolumeChanged(value); }

    @Override public void onPlaybackStateChanged(int value) { Player.Listener.super.onPlaybackStateChanged(value); }

    @Override public void onDeviceVolumeChanged(int value, boolean flag) { Player.Listener.super.onDeviceVolumeChanged(value, flag); }

    @Override public void onPlayerStateChanged(boolean flag, int value) { Player.Listener.super.onPlayerStateChanged(flag, value); }

    @Override public void onMediaItemTransition(MediaItem mediaItem, int reason) { Player.Listener.super.onMediaItemTransition(mediaItem, reason); }

    /**
     * This is the three-argument discontinuity callback, next to the one-argument form above. Both
     * defer to their defaults with no shared handling.
     */
    @Override public void onPositionDiscontinuity(Player.PositionInfo oldPos, Player.PositionInfo newPos, int reason) { Player.Listener.super.onPositionDiscontinuity(oldPos, newPos, reason); }

    @Override public void onRenderedFirstFrame() { Player.Listener.super.onRenderedFirstFrame(); }

    @Override public void onMetadata(Metadata meta) {
        // The argument is checked before the listener, so a null event throws a
        // NullPointerException with the message metadata even when no listener is set.
        Objects.requireNonNull(meta, "metadata");
        // Read once into a local so a setter call on another thread between the check and the call
        // cannot make it null.
        MetadataListener out = this.metadataOutput;
        if (out != null) {
            out.onMetadata(meta);
        }
    }

    @Override public void onShuffleModeEnabledChanged(boolean value) { Player.Listener.super.onShuffleModeEnabledChanged(value); }

    @Override public void onTracksChanged(Tracks value) { Player.Listener.super.onTracksChanged(value); }

    @Override public void onMediaMetadataChanged(MediaMetadata value) { Player.Listener.super.onMediaMetadataChanged(value); }

    @Override public void onVideoSizeChanged(VideoSize videoSize) {
        // As with metadata, a null size throws with the message videoSize before the listener is
        // looked at, whether or not one is set.
        Objects.requireNonNull(videoSize, "videoSize");
        // Same single read as for metadata.
        VideoSizeListener l = this.videoListener;
        if (l != null) {
            l.onVideoSizeChanged(videoSize);
        }
    }

    @Override
    public void onCues(CueGroup cueGroup) {
        // The null check is the whole body. A null group throws, and a non-null group, including
        // one wrapped by the list form, is accepted and goes no further.
        Objects.requireNonNull(cueGroup, "cueGroup");
    }

    @Override public void onEvents(Player player, Player.Events events) { Player.Listener.super.onEvents(player, events); }

    @Override public void onSurfaceSizeChanged(int w, int h) { Player.Listener.super.onSurfaceSizeChanged(w, h); }

    @Override public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) { Player.Listener.super.onPlaybackParametersChanged(playbackParameters); }

    @Override public void onDeviceInfoChanged(DeviceInfo deviceInfo) { Player.Listener.super.onDeviceInfoChanged(deviceInfo); }

    @Override public void onIsPlayingChanged(boolean value) { Player.Listener.super.onIsPlayingChanged(value); }

    @Override public void onCues(List<Cue> cues) {
        // A null list throws here with the message cues, before any CueGroup is built around it.
        Objects.requireNonNull(cues, "cues");
        // The list is wrapped in a cue group with 0L as its second value, so both cue callbacks
        // end in onCues(CueGroup).
        this.onCues(new CueGroup(cues, 0L));
    }

    @Override public void onPlayWhenReadyChanged(boolean flag, int value) { Player.Listener.super.onPlayWhenReadyChanged(flag, value); }

    /**
     * Unlike onPlayerError, this callback can also receive null when the error clears. The value
     * goes straight to the default with no null check.
     */
    @Override
    public void onPlayerErrorChanged(PlaybackException error) {
        Player.Listener.super.onPlayerErrorChanged(error);
    }
}
