/*
 * Listens to player callbacks for a video fragment, logging play and pause and state changes and
 * ignoring all others. When the player reports ready and the fragment's player view is still
 * hidden, it launches ShowPlayerContinuation in the fragment's lifecycle scope, which reveals the
 * view and starts playback. PreparePlayerContinuation registers this listener after prepare, so
 * the first ready state after preparation is what reveals the video.
 */
package player;

import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.exoplayer2.video.VideoSize;

import android.util.Log;

import com.google.android.exoplayer2.ui.StyledPlayerView;

import playback.FragmentVideoPlayerBinding;

import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;

import java.util.List;

import master.app.photo.vault.modules.video.VideoPlayerFragment;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import android.view.View;

public final class PlayerEventListener implements Player.Listener {
    /**
     * The fragment whose binding and lifecycle scope are read when playback becomes ready; it is
     * held for the listener's lifetime.
     */
    public final VideoPlayerFragment fragment;

    public PlayerEventListener(VideoPlayerFragment videoPlayerFragment) {
        this.fragment = videoPlayerFragment;
    }

    /**
     * The empty overrides leave the player's other notifications unhandled.
     */
    @Override
    public void onEvents(Player player, Player.Events value) {
    }

    @Override
    public void onSurfaceSizeChanged(int first, int second) {
    }

    @Override
    public void onVideoSizeChanged(VideoSize value) {
    }

    @Override
    public void onCues(com.google.android.exoplayer2.text.CueGroup value) {
    }

    @Override
    public void onMediaMetadataChanged(MediaMetadata value) {
    }

    @Override
    public void onTracksChanged(Tracks value) {
    }

    @Override
    public void onTrackSelectionParametersChanged(TrackSelectionParameters value) {
    }

    @Override
    public void onAvailableCommandsChanged(Player.Commands value) {
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        // Logged on every change, for example "isPlaying true" once ShowPlayerContinuation sets
        // play-when-ready and playback starts.
        Log.d("player", String.valueOf("isPlaying " + isPlaying));
    }

    @Override
    public void onRepeatModeChanged(int value) {
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int value) {
    }

    @Override
    public void onAudioSessionIdChanged(int value) {
    }

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo first, Player.PositionInfo second, int value) {
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean value) {
    }

    @Override
    public void onRenderedFirstFrame() {
    }

    @Override
    public void onPlayerError(PlaybackException value) {
    }

    @Override
    public void onSkipSilenceEnabledChanged(boolean value) {
    }

    @Override
    public void onCues(List values) {
    }

    @Override
    public void onMediaItemTransition(MediaItem mediaItem, int value) {
    }

    @Override
    public void onDeviceVolumeChanged(int value, boolean flag) {
    }

    @Override
    public void onPlayWhenReadyChanged(boolean flag, int value) {
    }

    /**
     * Logs playback state changes and shows the player view once playback is ready.
     */
    @Override
    public void onPlaybackStateChanged(int playbackState) {
        Log.d("player", String.valueOf("onPlaybackStateChanged " + playbackState));
        // The values 1 to 4 are the player's idle, buffering, ready and ended states, as the log
        // tags name them; any other value is only logged above.
        switch (playbackState) {
            case 1:
                Log.d("player", "STATE_IDLE");
                break;
            case 2:
                Log.d("player", "STATE_BUFFERING");
                break;
            case 3:
                Log.d("player", "STATE_READY");
                FragmentVideoPlayerBinding binding = this.fragment.binding;
                // Throws if the binding is null, which happens when the callback arrives while the
                // fragment has no view binding.
                Intrinsics.checkNotNull(binding);
                // The visibility check makes the reveal run once: after a later buffering and
                // ready cycle the view is already visible, so no second coroutine starts.
                if (((StyledPlayerView) binding.playerView).getVisibility() != View.VISIBLE) {
                    // Launching in the lifecycle scope ties the reveal to the fragment, so it is
                    // cancelled if the fragment's lifecycle ends before it runs.
                    BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this.fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShowPlayerContinuation(this.fragment, null));
                }
                break;
            case 4:
                Log.d("player", "STATE_ENDED");
                break;
        }
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters value) {
    }

    @Override
    public void onMetadata(com.google.android.exoplayer2.metadata.Metadata value) {
    }

    @Override
    public void onPlayerErrorChanged(PlaybackException value) {
    }

    @Override
    public void onIsLoadingChanged(boolean value) {
    }
}
