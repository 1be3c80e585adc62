package album;

import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.vault.databinding.ViewableMediaAlbumBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Opens the viewer for the grid item at position by morphing its cell into the full-size image.
 */
public final class ViewerRevealAction implements Function0 {
    public final ViewableMediaAlbumBaseFragment fragment;
    public final MediaAlbumViewHolder binding;
    public final int position;

    public ViewerRevealAction(ViewableMediaAlbumBaseFragment viewableMediaAlbumBaseFragment, MediaAlbumViewHolder mediaAlbumViewHolder, int i) {
        this.fragment = viewableMediaAlbumBaseFragment;
        this.binding = mediaAlbumViewHolder;
        this.position = i;
    }

    @Override
    public final Object invoke() {
        ViewableMediaAlbumBaseFragment viewableMediaAlbumBaseFragment = this.fragment;
        // currentIndex is set first; closing the viewer through ViewerTransitionHandler kind 1
        // resets it to -1.
        viewableMediaAlbumBaseFragment.currentIndex = this.position;
        ConstraintLayout constraintLayout = (ConstraintLayout) this.binding.binding.rootView;
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "getRoot(...)");
        ViewableMediaAlbumBinding viewableMediaAlbumBinding = viewableMediaAlbumBaseFragment.binding;
        Intrinsics.checkNotNull(viewableMediaAlbumBinding);
        ImageView imageView = viewableMediaAlbumBinding.animatedImageView;
        Intrinsics.checkNotNullExpressionValue(imageView, "animatedImageView");
        // Morphs the tapped grid item into the full-size image view.
        A4.n_2 transform = new A4.n_2();
        transform.e0 = constraintLayout;
        transform.f0 = imageView;
        transform.M(new A4.i());
        transform.d0 = 0;
        transform.x = 350L;
        transform.y = new u0.a_2(1);
        transform.c(imageView);
        // Kind 0 hides animatedImageView and shows viewerContainer once the morph ends.
        transform.b(new ViewerTransitionHandler(viewableMediaAlbumBaseFragment, 0));
        // The background fade runs for the same 350 ms as the morph so both finish together.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(350L);
        ViewableMediaAlbumBinding viewableMediaAlbumBinding2 = viewableMediaAlbumBaseFragment.binding;
        Intrinsics.checkNotNull(viewableMediaAlbumBinding2);
        viewableMediaAlbumBinding2.viewerBackground.setAnimation(alphaAnimation);
        ViewableMediaAlbumBinding viewableMediaAlbumBinding3 = viewableMediaAlbumBaseFragment.binding;
        Intrinsics.checkNotNull(viewableMediaAlbumBinding3);
        viewableMediaAlbumBinding3.viewerBackground.setVisibility(0);
        ViewableMediaAlbumBinding viewableMediaAlbumBinding4 = viewableMediaAlbumBaseFragment.binding;
        Intrinsics.checkNotNull(viewableMediaAlbumBinding4);
        U0.B_2.a(viewableMediaAlbumBinding4.rootLayout, transform);
        // The cell is made INVISIBLE, not GONE, so the grid does not reflow while the viewer is
        // open.
        constraintLayout.setVisibility(4);
        imageView.setVisibility(0);
        // Kept so the closing transition has a target; kind 1 of ViewerTransitionHandler clears
        // it.
        viewableMediaAlbumBaseFragment.transitionTarget = constraintLayout;
        return Unit.INSTANCE;
    }
}
