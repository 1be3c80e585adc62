/*
 * Transition listener whose constructor int picks its role in the fragment's viewer transitions.
 * Kind 0 ends the opening morph by swapping the animated image for the viewer container. Kind 1
 * ends closing by showing the album content, hiding the viewer, resetting the zoom container and
 * clearing currentIndex and transitionTarget. Kind 2 sets the fragment's animating flag on start
 * and clears it on cancel or end; any kind other than 0 or 1 also clears animating on end.
 */
package album;

import app.vault.databinding.ViewableMediaAlbumBinding;
import master.app.photo.vault.widget.ScaledImageViewContainer;
import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;
import kotlin.jvm.internal.Intrinsics;
import android.view.View;

public final class ViewerTransitionHandler extends TransitionListenerAdapter {
    public final int kind;
    public final ViewableMediaAlbumBaseFragment fragment;

    public ViewerTransitionHandler(ViewableMediaAlbumBaseFragment viewableMediaAlbumBaseFragment, int i) {
        this.kind = i;
        this.fragment = viewableMediaAlbumBaseFragment;
    }

    @Override
    public void onTransitionCancel(Transition transition) {
        switch (this.kind) {
            case 2:
                Intrinsics.checkNotNullParameter(transition, "transition");
                // Cancellation clears the flag as well, so an interrupted transition does not
                // leave animating set.
                this.fragment.animating = false;
                return;
            default:
                return;
        }
    }

    @Override
    public void onTransitionStart(Transition transition) {
        switch (this.kind) {
            case 2:
                Intrinsics.checkNotNullParameter(transition, "transition");
                this.fragment.animating = true;
                return;
            default:
                return;
        }
    }

    @Override
    public final void onTransitionEnd(Transition transition) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(transition, "transition");
                ViewableMediaAlbumBaseFragment viewableMediaAlbumBaseFragment = this.fragment;
                ViewableMediaAlbumBinding viewableMediaAlbumBinding = viewableMediaAlbumBaseFragment.binding;
                Intrinsics.checkNotNull(viewableMediaAlbumBinding);
                // The animated image only stands in during the morph; once it ends the viewer
                // container takes its place.
                viewableMediaAlbumBinding.animatedImageView.setVisibility(View.INVISIBLE);
                ViewableMediaAlbumBinding viewableMediaAlbumBinding2 = viewableMediaAlbumBaseFragment.binding;
                Intrinsics.checkNotNull(viewableMediaAlbumBinding2);
                viewableMediaAlbumBinding2.viewerContainer.setVisibility(View.VISIBLE);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(transition, "transition");
                ViewableMediaAlbumBaseFragment viewableMediaAlbumBaseFragment2 = this.fragment;
                ViewableMediaAlbumBinding viewableMediaAlbumBinding3 = viewableMediaAlbumBaseFragment2.binding;
                // The view may already be destroyed when the closing transition ends.
                if (viewableMediaAlbumBinding3 != null) {
                    viewableMediaAlbumBinding3.albumContent.setVisibility(View.VISIBLE);
                    ViewableMediaAlbumBinding viewableMediaAlbumBinding4 = viewableMediaAlbumBaseFragment2.binding;
                    Intrinsics.checkNotNull(viewableMediaAlbumBinding4);
                    // Reverse of kind 0: album content shown, viewer hidden, and the animated
                    // image made visible again.
                    viewableMediaAlbumBinding4.viewerContainer.setVisibility(View.INVISIBLE);
                    ViewableMediaAlbumBinding viewableMediaAlbumBinding5 = viewableMediaAlbumBaseFragment2.binding;
                    Intrinsics.checkNotNull(viewableMediaAlbumBinding5);
                    viewableMediaAlbumBinding5.animatedImageView.setVisibility(View.VISIBLE);
                    ViewableMediaAlbumBinding viewableMediaAlbumBinding6 = viewableMediaAlbumBaseFragment2.binding;
                    Intrinsics.checkNotNull(viewableMediaAlbumBinding6);
                    ScaledImageViewContainer scaledImageViewContainer = viewableMediaAlbumBinding6.scaledImageContainer;
                    // Zero touch and start offsets with scale 1 put the zoom container back to its
                    // unscaled state, and requestLayout makes it lay out again with these values.
                    scaledImageViewContainer.touchX = 0.0f;
                    scaledImageViewContainer.touchY = 0.0f;
                    scaledImageViewContainer.startX = 0.0f;
                    scaledImageViewContainer.startY = 0.0f;
                    scaledImageViewContainer.scale = 1.0f;
                    scaledImageViewContainer.requestLayout();
                    // -1 marks that no item is open; ViewerRevealAction sets a real position when
                    // the viewer opens again.
                    viewableMediaAlbumBaseFragment2.currentIndex = -1;
                    viewableMediaAlbumBaseFragment2.transitionTarget = null;
                    return;
                }
                // With no binding the whole reset is skipped, currentIndex and transitionTarget
                // included.
                return;
            default:
                Intrinsics.checkNotNullParameter(transition, "transition");
                // Kind 2 and any kind other than 0 or 1 end here, clearing the flag that kind 2
                // set on start.
                this.fragment.animating = false;
                return;
        }
    }
}
