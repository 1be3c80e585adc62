package master.app.photo.vault.modules.video;

import A4.n_2;
import A4.o_2;

import app.db.task.FolderDao;

import app.cloud.tasks.LazyFragmentArguments;

import app.media.folder.DeferredAction;

import player.VideoPlayerFragmentArgs;

import W2.f_2;
import W2.t_2;

import X2.A_2;
import X2.F_2;
import X2.a_2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import android.content.Context;
import android.media.AudioTrack;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwnerKt;

import com.google.android.exoplayer2.ui.StyledPlayerView;

import f2.E0_2;
import f2.E_2;
import f2.K_2;
import f2.d_2;
import f2.p0_2;
import f2.q_2;

import playback.LazyViewModelProperty;

import java.util.HashSet;
import java.util.concurrent.CopyOnWriteArrayList;

import master.app.photo.vault.widget.ScaledImageViewContainer;

import vault.screen.BaseFragment;

import imaging.DBUtil;

import player.PreparePlayerContinuation;

import views.CloudSyncCollector;

/**
 * Plays the video given in its arguments, over a preview image sized to the video's ratio.
 */
public final class VideoPlayerFragment extends BaseFragment {

    public LazyViewModelProperty binding;
    public E0_2 player;

    public final FolderDao viewModel = new FolderDao(Reflection.getOrCreateKotlinClass(VideoPlayerFragmentArgs.class), new LazyFragmentArguments(5, this));

    @Override
    public final View A(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(2131558480, viewGroup, false);
        // i tracks the view currently being looked up, so the exception below names the first one
        // that is missing.
        int i = 2131362088;
        StyledPlayerView styledPlayerView = (StyledPlayerView) CloudSyncCollector.findChildViewById(inflate, 2131362088);
        if (styledPlayerView != null) {
            i = 2131362172;
            AppCompatImageView appCompatImageView = (AppCompatImageView) CloudSyncCollector.findChildViewById(inflate, 2131362172);
            if (appCompatImageView != null) {
                i = 2131362173;
                ScaledImageViewContainer scaledImageViewContainer = (ScaledImageViewContainer) CloudSyncCollector.findChildViewById(inflate, 2131362173);
                if (scaledImageViewContainer != null) {
                    i = 2131362370;
                    ProgressBar progressBar = (ProgressBar) CloudSyncCollector.findChildViewById(inflate, 2131362370);
                    if (progressBar != null) {
                        // The binding must exist before the player is attached to its view and the
                        // preview is set up below.
                        this.binding = new LazyViewModelProperty((ConstraintLayout) inflate, styledPlayerView, appCompatImageView, scaledImageViewContainer, progressBar, 2);
                        Context context = Q();
                        q_2 builder = new q_2(context);
                        // A builder may only be used once.
                        a_2.j(!builder.t);
                        builder.t = true;
                        // The player exists only once A has run; B checks it for null for that
                        // reason.
                        this.player = new E0_2(builder);
                        LazyViewModelProperty binding = this.binding;
                        Intrinsics.checkNotNull(binding);
                        ((StyledPlayerView) binding.playerView).setPlayer(this.player);
                        LazyViewModelProperty binding2 = this.binding;
                        Intrinsics.checkNotNull(binding2);
                        ((StyledPlayerView) binding2.playerView).setControllerAutoShow(false);

                        FolderDao viewModel = this.viewModel;
                        // Logs the same ratio that the preview container is given below.
                        Log.d("player", String.valueOf(("scale: " + ((VideoPlayerFragmentArgs) viewModel.getValue()).videoMedia.getRatio())));
                        LazyViewModelProperty binding3 = this.binding;
                        Intrinsics.checkNotNull(binding3);
                        VideoPlayerFragmentArgs value = (VideoPlayerFragmentArgs) viewModel.getValue();
                        ((AppCompatImageView) binding3.imagePreview).setTransitionName(value.transitionName);
                        LazyViewModelProperty binding4 = this.binding;
                        Intrinsics.checkNotNull(binding4);
                        float ratio = ((VideoPlayerFragmentArgs) viewModel.getValue()).videoMedia.getRatio();
                        ((ScaledImageViewContainer) binding4.previewContainer).setRatio(ratio);
                        LazyViewModelProperty binding5 = this.binding;
                        Intrinsics.checkNotNull(binding5);

                        Intrinsics.checkNotNullExpressionValue((AppCompatImageView) binding5.imagePreview, "imagePreview");
                        VideoPlayerFragmentArgs videoPlayerFragmentArgs = (VideoPlayerFragmentArgs) viewModel.getValue();
                        DeferredAction deferredAction = new DeferredAction(4, this);
                        DBUtil.loadPreview((AppCompatImageView) binding5.imagePreview, videoPlayerFragmentArgs.videoMedia, deferredAction, 2);
                        i().q = true;
                        LazyViewModelProperty binding6 = this.binding;
                        Intrinsics.checkNotNull(binding6);
                        return (ConstraintLayout) binding6.root;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void B() {
        a0_3 = true;

        E0_2 exoPlayer = this.player;
        // The player is null when the view was never created; then nothing is released.
        if (exoPlayer != null) {
            exoPlayer.g0();
            E_2 exoPlayerImpl = exoPlayer.w;
            exoPlayerImpl.getClass();
            StringBuilder sb = new StringBuilder("Release ");
            sb.append(Integer.toHexString(System.identityHashCode(exoPlayerImpl)));
            sb.append(" [ExoPlayerLib/2.19.1] [");
            sb.append(F_2.e);
            sb.append("] [");
            HashSet hashSet = K_2.a;
            String str;
            synchronized (K_2.class) {
                str = K_2.b;
            }
            sb.append(str);
            sb.append("]");
            a_2.v("ExoPlayerImpl", sb.toString());
            exoPlayerImpl.y0();
            AudioTrack audioTrack;
            if (F_2.a < 21 && (audioTrack = exoPlayerImpl.i0) != null) {
                audioTrack.release();
                exoPlayerImpl.i0 = null;
            }
            exoPlayerImpl.T.j();
            exoPlayerImpl.V.getClass();
            exoPlayerImpl.W.getClass();
            d_2 audioFocusManager = exoPlayerImpl.U;
            audioFocusManager.c = null;
            audioFocusManager.a();
            if (!exoPlayerImpl.F.x()) {
                exoPlayerImpl.G.e(10, new X4.a_2(10));
            }
            exoPlayerImpl.G.d();
            exoPlayerImpl.D.a.removeCallbacksAndMessages(null);
            f_2 eventSourceImpl = exoPlayerImpl.N;
            g2.e_2 handlerWrapper = exoPlayerImpl.L;
            CopyOnWriteArrayList listeners = (CopyOnWriteArrayList) ((t_2) eventSourceImpl).b.w;
            // CopyOnWriteArrayList iterates over a snapshot, so removing entries inside the loop
            // is allowed and no entry is skipped.
            for (W2.e_2 next : (CopyOnWriteArrayList<W2.e_2>) listeners) {
                // Only listeners tied to this player's handler wrapper are removed; the others
                // stay registered.
                if (next.b == handlerWrapper) {
                    next.c = true;
                    listeners.remove(next);
                }
            }
            if (exoPlayerImpl.A0.o) {
                // A0 is replaced step by step below, and the last two fields are set on the final
                // copy.
                exoPlayerImpl.A0 = exoPlayerImpl.A0.a();
            }
            p0_2 idleInfo = exoPlayerImpl.A0.g(1);
            exoPlayerImpl.A0 = idleInfo;
            p0_2 loadingInfo = idleInfo.b(idleInfo.b);
            exoPlayerImpl.A0 = loadingInfo;
            loadingInfo.p = loadingInfo.r;
            exoPlayerImpl.A0.q = 0L;
            g2.e_2 handlerWrapper2 = exoPlayerImpl.L;
            A_2 messageQueue = handlerWrapper2.C;
            a_2.k(messageQueue);
            messageQueue.c(new H.a_2(14, handlerWrapper2));
            exoPlayerImpl.C.a();
            exoPlayerImpl.q0();
            Surface surface = exoPlayerImpl.k0;
            // The surface is released once and then nulled, so a later pass skips it.
            if (surface != null) {
                surface.release();
                exoPlayerImpl.k0 = null;
            }
            exoPlayerImpl.v0 = K2.c_2.w;
        }
    }

    @Override
    public final void z(Bundle bundle) {
        // The base class handles the bundle before the coroutine and transitions are set up.
        super.z(bundle);
        LifecycleOwnerKt.getLifecycleScope(this).launchWhenCreated(new PreparePlayerContinuation(this, null));
        n_2 transition = new n_2();
        transition.d0 = 0;
        transition.x = 350L;
        transition.y = new u0.a_2(1);
        i().m = transition;
        o_2 booleanState = BaseFragment.createBooleanState();
        i().j = booleanState;
        P().n().a(this, new A0.t_2(this, 2));
    }
}
