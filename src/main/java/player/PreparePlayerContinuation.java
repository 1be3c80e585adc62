/*
 * Coroutine body that loads the fragment's video into its existing player. It builds a file URI
 * from the navigation arguments and wraps it in a progressive media source whose reads go through
 * DecryptingDataSource. It then pauses the player, loads the source, prepares it and attaches
 * PlayerEventListener. Playback stays paused until that listener sees the ready state and
 * ShowPlayerContinuation sets play-when-ready.
 */
package player;



import com.google.android.exoplayer2.upstream.DataSource;


import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;


import android.net.Uri;


import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;

import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import master.app.photo.vault.modules.video.VideoPlayerFragment;
import kotlin.coroutines.Continuation;

public final class PreparePlayerContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
  public final VideoPlayerFragment fragment;
  
  public PreparePlayerContinuation(VideoPlayerFragment videoPlayerFragment, Continuation completion) {
    super(2, completion);
    fragment = videoPlayerFragment;
  }
  
  @Override
  public Continuation create(Object value, Continuation completion) {
      return new PreparePlayerContinuation(fragment, completion);
  }

  @Override
  public Object invoke(Object scope, Object completion) {
    CoroutineScope coroutineScope = (CoroutineScope) scope;
    PreparePlayerContinuation continuation = (PreparePlayerContinuation) create(coroutineScope, (Continuation) completion);
    Unit unit = Unit.INSTANCE;
    continuation.invokeSuspend(unit);
    return unit;
  }

  @Override
  public Object invokeSuspend(Object p) {
    com.google.gson.internal.sql.AppUtilsKt.throwOnFailure(p);
    VideoPlayerFragment videoPlayerFragment =
        ((PreparePlayerContinuation) this).fragment;
    // Each data source the media source opens is a new DecryptingDataSource, so every stream gets
    // its own file reader and decoding.
    DataSource.Factory dataSourceFactory = DecryptingDataSource::new;
    VideoPlayerFragmentArgs videoPlayerFragmentArgs =
        (VideoPlayerFragmentArgs) videoPlayerFragment.args.getValue();
    Uri parse = Uri.parse("file://" + videoPlayerFragmentArgs.videoMedia.getLocalPath());

    // Build the media item for the local file.
    MediaItem mediaItem = MediaItem.fromUri(parse);
    ProgressiveMediaSource progressiveMediaSource =
            new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem);

    // Pause the player and replace its media sources with the new one.
    ExoPlayer exoPlayer = videoPlayerFragment.player;
    if (exoPlayer != null) {
      // Pausing first keeps the new media from starting before the player view is shown.
      exoPlayer.setPlayWhenReady(false);
    }
    ExoPlayer exoPlayer2 = videoPlayerFragment.player;
    // Each step rereads player and skips when it is null, so for a fragment without a player this
    // body does nothing.
    if (exoPlayer2 != null) {
      List mediaSources = Collections.singletonList(progressiveMediaSource);
      exoPlayer2.setMediaSources(mediaSources);
    }
    ExoPlayer exoPlayer3 = videoPlayerFragment.player;
    if (exoPlayer3 != null) {
      exoPlayer3.prepare();
    }
    ExoPlayer exoPlayer4 = videoPlayerFragment.player;
    if (exoPlayer4 != null) {
      // Each run of this body adds one more listener to the player.
      exoPlayer4.addListener(new PlayerEventListener(videoPlayerFragment));
    }
    return Unit.INSTANCE;
  }
}
