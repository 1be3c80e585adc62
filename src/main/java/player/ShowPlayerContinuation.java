/*
 * Coroutine body that switches the video fragment from its loading state to playback. It makes the
 * player view visible, hides the preview image and progress bar, then sets play-when-ready.
 * PlayerEventListener launches it when the player first reaches the ready state while the view is
 * still hidden.
 */
package player;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.exoplayer2.ui.StyledPlayerView;

import playback.FragmentVideoPlayerBinding;

import com.google.android.exoplayer2.Player;

import kotlinx.coroutines.CoroutineScope;

import master.app.photo.vault.modules.video.VideoPlayerFragment;
import kotlin.coroutines.Continuation;

public final class ShowPlayerContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
  
  public final VideoPlayerFragment fragment;
  
  public ShowPlayerContinuation(VideoPlayerFragment videoPlayerFragment, Continuation completion) {
    super(2, completion);
    fragment = videoPlayerFragment;
  }
  
  @Override
  public Object invoke(Object scope, Object completion) {
    CoroutineScope coroutineScope = (CoroutineScope) scope;
    ShowPlayerContinuation continuation = (ShowPlayerContinuation) create(coroutineScope, (Continuation) completion);
    Unit unit = Unit.INSTANCE;
    continuation.invokeSuspend(unit);
    return unit;
  }
  
  @Override
  public Continuation create(Object value, Continuation completion) {
    return new ShowPlayerContinuation(fragment, completion);
  }
  
  @Override
  public Object invokeSuspend(Object p) {
    com.google.gson.internal.sql.AppUtilsKt.throwOnFailure(p);
    FragmentVideoPlayerBinding fragmentVideoPlayerBinding = ((ShowPlayerContinuation) this).fragment.binding;
    // Each view access rechecks the binding and throws if it is null.
    Intrinsics.checkNotNull(fragmentVideoPlayerBinding);
    ((StyledPlayerView) fragmentVideoPlayerBinding.playerView).setVisibility(View.VISIBLE);
    FragmentVideoPlayerBinding fragmentVideoPlayerBinding2 = ((ShowPlayerContinuation) this).fragment.binding;
    Intrinsics.checkNotNull(fragmentVideoPlayerBinding2);
    ((AppCompatImageView) fragmentVideoPlayerBinding2.imagePreview).setVisibility(View.INVISIBLE);
    FragmentVideoPlayerBinding fragmentVideoPlayerBinding3 = ((ShowPlayerContinuation) this).fragment.binding;
    Intrinsics.checkNotNull(fragmentVideoPlayerBinding3);
    ((ProgressBar) fragmentVideoPlayerBinding3.progressBar).setVisibility(View.INVISIBLE);
    Player exoPlayer = ((ShowPlayerContinuation) this).fragment.player;
    // Resumes the playback that PreparePlayerContinuation paused before preparing; this is skipped
    // when the fragment has no player.
    if (exoPlayer != null) {
      exoPlayer.setPlayWhenReady(true);
    }
    return Unit.INSTANCE;
  }
}
