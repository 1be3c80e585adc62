package player;

import K5.u_2;

import Q5.i;

import W5.p_2;

import X5.h_2;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.exoplayer2.ui.StyledPlayerView;

import databinding.LazyViewModelProperty;

import f2.v0_2;

import g6.w_2;

import master.app.photo.vault.modules.video.VideoPlayerFragment;

public final class ShowPlayerContinuation extends i implements p_2 {
  
  public final VideoPlayerFragment fragment;
  
  public ShowPlayerContinuation(VideoPlayerFragment videoPlayerFragment, O5.d_2 completion) {
    super(2, completion);
    fragment = videoPlayerFragment;
  }
  
  @Override
  public Object j(Object scope, Object completion) {
    w_2 coroutineScope = (w_2) scope;
    ShowPlayerContinuation continuation = (ShowPlayerContinuation) a((O5.d_2) completion, coroutineScope);
    u_2 unit = u_2.a;
    continuation.q(unit);
    return unit;
  }
  
  @Override
  public O5.d_2 a(O5.d_2 completion, Object value) {
    return new ShowPlayerContinuation(fragment, completion);
  }
  
  @Override
  public Object q(Object p) {
    com.google.gson.internal.sql.a_2.x(p);
    LazyViewModelProperty fragmentVideoPlayerBinding = ((ShowPlayerContinuation) this).fragment.binding;
    h_2.c(fragmentVideoPlayerBinding);
    ((StyledPlayerView) fragmentVideoPlayerBinding.playerView).setVisibility(View.VISIBLE);
    LazyViewModelProperty fragmentVideoPlayerBinding2 = ((ShowPlayerContinuation) this).fragment.binding;
    h_2.c(fragmentVideoPlayerBinding2);
    ((AppCompatImageView) fragmentVideoPlayerBinding2.thumbnailView).setVisibility(View.INVISIBLE);
    LazyViewModelProperty fragmentVideoPlayerBinding3 = ((ShowPlayerContinuation) this).fragment.binding;
    h_2.c(fragmentVideoPlayerBinding3);
    ((ProgressBar) fragmentVideoPlayerBinding3.progressBar).setVisibility(View.INVISIBLE);
    v0_2 exoPlayer = ((ShowPlayerContinuation) this).fragment.player;
    if (exoPlayer != null) {
      exoPlayer.h(true);
    }
    return u_2.a;
  }
}
