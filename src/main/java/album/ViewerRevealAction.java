/*
 * No-argument callback that opens the full-screen viewer from the tapped grid item at a given
 * position. It records the position as the fragment's current index, morphs the item's root view
 * into the shared animated image view along an arc, and fades the viewer background in over the
 * same 350 ms. The grid item is kept as the fragment's transition target. The kind 0
 * ViewerTransitionHandler attached here finishes the hand-off when the morph ends, hiding the
 * animated image and showing the viewer container.
 */
package album;

import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.vault.databinding.ViewableMediaAlbumBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.transition.TransitionManager;
import com.google.android.material.transition.MaterialArcMotion;
import com.google.android.material.transition.MaterialContainerTransform;
import kotlin.jvm.internal.Intrinsics;
import android.view.View;

public final class ViewerRevealAction implements Function0 {
    public final ViewableMediaAlbumBaseFragment fragment;
    public final MediaAlbumViewHolder holder;
    public final int position;

    public ViewerRevealAction(ViewableMediaAlbumBaseFragment viewableMediaAlbumBaseFragment, MediaAlbumViewHolder mediaAlbumViewHolder, int i) {
        this.fragment = viewableMediaAlbumBaseFragment;
        this.holder = mediaAlbumViewHolder;
        this.position = i;
    }

    @Override
    public final Object invoke() {
        ViewableMediaAlbumBaseFragment viewableMediaAlbumBaseFragment = this.fragment;
        // The kind 1 handler resets currentIndex to -1 when the viewer closes, so it holds a real
        // position only while the viewer is open.
        viewableMediaAlbumBaseFragment.currentIndex = this.position;
        // The cast assumes the holder's binding root is a ConstraintLayout; any other root type
        // throws ClassCastException.
        ConstraintLayout constraintLayout = (ConstraintLayout) this.holder.binding.rootView;
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "getRoot(...)");
        ViewableMediaAlbumBinding viewableMediaAlbumBinding = viewableMediaAlbumBaseFragment.binding;
        Intrinsics.checkNotNull(viewableMediaAlbumBinding);
        ImageView imageView = viewableMediaAlbumBinding.animatedImageView;
        Intrinsics.checkNotNullExpressionValue(imageView, "animatedImageView");
        // Morphs the tapped grid item into the full-size image view.
        MaterialContainerTransform transform = new MaterialContainerTransform();
        transform.setStartView(constraintLayout);
        transform.setEndView(imageView);
        // Arc motion moves the morphing view along a curved path instead of a straight line.
        transform.setPathMotion(new MaterialArcMotion());
        transform.setScrimColor(0);
        transform.setDuration(350L);
        transform.setInterpolator(new FastOutSlowInInterpolator());
        transform.addTarget(imageView);
        transform.addListener(new ViewerTransitionHandler(viewableMediaAlbumBaseFragment, 0));
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(350L);
        ViewableMediaAlbumBinding viewableMediaAlbumBinding2 = viewableMediaAlbumBaseFragment.binding;
        Intrinsics.checkNotNull(viewableMediaAlbumBinding2);
        // setAnimation only attaches the alpha animation; it plays from 0 to 1 over 350 ms once
        // the view is drawn, which the VISIBLE change below brings about.
        viewableMediaAlbumBinding2.viewerBackground.setAnimation(alphaAnimation);
        ViewableMediaAlbumBinding viewableMediaAlbumBinding3 = viewableMediaAlbumBaseFragment.binding;
        Intrinsics.checkNotNull(viewableMediaAlbumBinding3);
        viewableMediaAlbumBinding3.viewerBackground.setVisibility(View.VISIBLE);
        ViewableMediaAlbumBinding viewableMediaAlbumBinding4 = viewableMediaAlbumBaseFragment.binding;
        Intrinsics.checkNotNull(viewableMediaAlbumBinding4);
        // Must come before the visibility swaps below, which are the changes the transform
        // animates.
        TransitionManager.beginDelayedTransition(viewableMediaAlbumBinding4.rootLayout, transform);
        // The grid item is hidden, not removed, so its slot stays in the grid while its image
        // appears to move into the viewer.
        constraintLayout.setVisibility(View.INVISIBLE);
        imageView.setVisibility(View.VISIBLE);
        // Stored on the fragment; the kind 1 handler clears it to null together with currentIndex.
        viewableMediaAlbumBaseFragment.transitionTarget = constraintLayout;
        return Unit.INSTANCE;
    }
}
