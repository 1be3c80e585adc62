package player;

import U2.w_2;

import kotlin.jvm.internal.Intrinsics;

import Y2.x_2;

import android.util.Log;

import com.google.android.exoplayer2.ui.StyledPlayerView;

import databinding.LazyViewModelProperty;

import f2.M0_2;
import f2.Z_2;
import f2.b0_2;
import f2.o0_2;
import f2.q0_2;
import f2.r0_2;
import f2.s0_2;
import f2.t0_2;
import f2.u0_2;

import java.util.List;

import master.app.photo.vault.modules.video.VideoPlayerFragment;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class PlayerEventListener implements t0_2 {
    public final VideoPlayerFragment fragment;

    public PlayerEventListener(VideoPlayerFragment videoPlayerFragment) {
        this.fragment = videoPlayerFragment;
    }

    @Override
    public void A(s0_2 value) {
    }

    @Override
    public void B(int first, int second) {
    }

    @Override
    public void C(x_2 value) {
    }

    @Override
    public void D(K2.c_2 value) {
    }

    @Override
    public void E(b0_2 value) {
    }

    @Override
    public void F(M0_2 value) {
    }

    @Override
    public void G(w_2 value) {
    }

    @Override
    public void J(r0_2 value) {
    }

    @Override
    public void K(boolean isPlaying) {
        Log.d("player", String.valueOf("isPlaying " + isPlaying));
    }

    @Override
    public void a(int value) {
    }

    @Override
    public void c(int value) {
    }

    @Override
    public void e(int value) {
    }

    @Override
    public void f(int value, u0_2 first, u0_2 second) {
    }

    @Override
    public void g(boolean value) {
    }

    @Override
    public void h() {
    }

    @Override
    public void i(o0_2 value) {
    }

    @Override
    public void j(boolean value) {
    }

    @Override
    public void l(List values) {
    }

    @Override
    public void m(Z_2 mediaItem, int value) {
    }

    @Override
    public void n(int value, boolean flag) {
    }

    @Override
    public void p(int value, boolean flag) {
    }

    /**
     * Logs playback state changes and shows the player view once playback is ready.
     */
    @Override
    public void s(int playbackState) {
        Log.d("player", String.valueOf("onPlaybackStateChanged " + playbackState));
        switch (playbackState) {
            case 1:
                Log.d("player", "STATE_IDLE");
                break;
            case 2:
                Log.d("player", "STATE_BUFFERING");
                break;
            case 3:
                Log.d("player", "STATE_READY");
                LazyViewModelProperty binding = this.fragment.binding;
                Intrinsics.checkNotNull(binding);
                if (((StyledPlayerView) binding.playerView).getVisibility() != 0) {
                    BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this.fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShowPlayerContinuation(this.fragment, null));
                }
                break;
            case 4:
                Log.d("player", "STATE_ENDED");
                break;
        }
    }

    @Override
    public void v(q0_2 value) {
    }

    @Override
    public void x(y2.c_2 value) {
    }

    @Override
    public void y(o0_2 value) {
    }

    @Override
    public void z(boolean value) {
    }
}
