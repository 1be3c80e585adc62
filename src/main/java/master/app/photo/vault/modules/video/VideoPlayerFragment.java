/*
 * Plays one video passed in the navigation arguments. onCreate schedules player preparation for
 * when the fragment is started, sets the shared-element enter and return transitions and registers
 * a lifecycle-bound back callback. onCreateView inflates the layout, builds the player and
 * attaches it to the player view, applies the incoming transition name and aspect ratio to the
 * preview image, and postpones the enter transition until the preview load calls back. onDestroy
 * releases the player. The binding and player fields are shared by these steps, so view creation
 * must come before preparation and release.
 */
package master.app.photo.vault.modules.video;

import com.google.android.material.transition.MaterialContainerTransform;
import com.google.android.material.transition.MaterialElevationScale;

import androidx.navigation.NavArgsLazy;

import app.cloud.tasks.LazyFragmentArguments;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import nav.BackPressCallback;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import player.VideoPlayerFragmentArgs;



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

import com.google.android.exoplayer2.ExoPlayer;

import playback.FragmentVideoPlayerBinding;

import java.util.HashSet;
import java.util.concurrent.CopyOnWriteArrayList;

import master.app.photo.vault.widget.ScaledImageViewContainer;

import vault.screen.BaseFragment;

import imaging.VaultImageLoader;

import player.PreparePlayerContinuation;

import androidx.viewbinding.ViewBindings;
import master.app.photo.vault.R;

public final class VideoPlayerFragment extends BaseFragment {

    public FragmentVideoPlayerBinding binding;
    public ExoPlayer player;

    /**
     * Parsed on first getValue and then cached, so the repeated reads in onCreateView use one
     * argument object.
     */
    public final NavArgsLazy args = new NavArgsLazy(Reflection.getOrCreateKotlinClass(VideoPlayerFragmentArgs.class), new LazyFragmentArguments(5, this));

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(R.layout.fragment_video_player, viewGroup, false);
        // i tracks the id being looked up so the exception below names the missing view.
        int i = R.id.exoplayer_view;
        StyledPlayerView styledPlayerView = (StyledPlayerView) ViewBindings.findChildViewById(inflate, R.id.exoplayer_view);
        if (styledPlayerView != null) {
            i = R.id.image_preview;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.image_preview);
            if (appCompatImageView != null) {
                i = R.id.image_preview_container;
                ScaledImageViewContainer scaledImageViewContainer = (ScaledImageViewContainer) ViewBindings.findChildViewById(inflate, R.id.image_preview_container);
                if (scaledImageViewContainer != null) {
                    i = R.id.progress_view;
                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(inflate, R.id.progress_view);
                    if (progressBar != null) {
                        this.binding = new FragmentVideoPlayerBinding((ConstraintLayout) inflate, styledPlayerView, appCompatImageView, scaledImageViewContainer, progressBar, 2);
                        Context context = requireContext();
                        // requireContext throws if the fragment is not attached, so the player can
                        // only be built while attached.
                        ExoPlayer.Builder builder = new ExoPlayer.Builder(context);
                        // A builder may only be used once.
                        // The player exists only once onCreateView has run; onDestroy checks it for null for that
                        // reason.
                        this.player = builder.build();
                        FragmentVideoPlayerBinding binding = this.binding;
                        Intrinsics.checkNotNull(binding);
                        ((StyledPlayerView) binding.playerView).setPlayer(this.player);
                        FragmentVideoPlayerBinding binding2 = this.binding;
                        Intrinsics.checkNotNull(binding2);
                        ((StyledPlayerView) binding2.playerView).setControllerAutoShow(false);

                        NavArgsLazy args = this.args;
                        Log.d("player", String.valueOf(("scale: " + ((VideoPlayerFragmentArgs) args.getValue()).videoMedia.getRatio())));
                        FragmentVideoPlayerBinding binding3 = this.binding;
                        Intrinsics.checkNotNull(binding3);
                        VideoPlayerFragmentArgs value = (VideoPlayerFragmentArgs) args.getValue();
                        ((AppCompatImageView) binding3.imagePreview).setTransitionName(value.transitionName);
                        FragmentVideoPlayerBinding binding4 = this.binding;
                        Intrinsics.checkNotNull(binding4);
                        float ratio = ((VideoPlayerFragmentArgs) args.getValue()).videoMedia.getRatio();
                        ((ScaledImageViewContainer) binding4.previewContainer).setRatio(ratio);
                        FragmentVideoPlayerBinding binding5 = this.binding;
                        Intrinsics.checkNotNull(binding5);

                        Intrinsics.checkNotNullExpressionValue((AppCompatImageView) binding5.imagePreview, "imagePreview");
                        VideoPlayerFragmentArgs videoPlayerFragmentArgs = (VideoPlayerFragmentArgs) args.getValue();
                        // Resumes the postponed enter transition once the preview loader invokes
                        // it.
                        Function0 deferredAction = () -> { startPostponedEnterTransition(); return Unit.INSTANCE; };
                        VaultImageLoader.loadPreview((AppCompatImageView) binding5.imagePreview, videoPlayerFragmentArgs.videoMedia, deferredAction, 2);
                        // Holds the shared-element animation until the preview image is ready, so
                        // the transform does not start from an empty view.
                        postponeEnterTransition();
                        FragmentVideoPlayerBinding binding6 = this.binding;
                        Intrinsics.checkNotNull(binding6);
                        return (ConstraintLayout) binding6.root;
                    }
                }
            }
        }
        // Reached when any of the four child views is absent; the message names the id last stored
        // in i.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onDestroy() {
        // The base teardown runs first, then the player built in onCreateView is released.
        super.onDestroy();

        ExoPlayer exoPlayer = this.player;
        if (exoPlayer != null) {
            // The field keeps the released player; it is not set back to null.
            exoPlayer.release();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Started, not created: the player is built in onCreateView, which comes after ON_CREATE.
        LifecycleOwnerKt.getLifecycleScope(this).launchWhenStarted(new PreparePlayerContinuation(this, null));
        // A transparent scrim and a 350 ms fast-out-slow-in curve shape the container transform
        // from the list item.
        MaterialContainerTransform transition = new MaterialContainerTransform();
        transition.setScrimColor(0);
        transition.setDuration(350L);
        transition.setInterpolator(new FastOutSlowInInterpolator());
        setSharedElementEnterTransition(transition);
        // The return transition is the elevation scale supplied by BaseFragment.
        MaterialElevationScale booleanState = BaseFragment.createBooleanState();
        setReturnTransition(booleanState);
        // With the fragment as lifecycle owner, the callback is active only while the fragment is
        // started and is removed when it is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 2));
    }
}
