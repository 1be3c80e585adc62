/*
 * Routes album item clicks and long clicks to the fragment held as the function reference's
 * receiver. In selection mode a click flips one item's selection. Outside it, a click on a
 * downloaded item either calls the fragment's onMediaItemBound or prepares the viewer: ratio,
 * pager page and an image load with a reveal action. A long click outside selection mode puts both
 * the fragment and its adapter into selection mode, selects the pressed item, morphs the fab into
 * the operators panel and cross-fades the back icons. Both paths need the fragment's photoAdapter
 * and binding to be set.
 */
package album;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import app.vault.databinding.ViewableMediaAlbumBinding;
import imaging.VaultImageLoader;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import master.app.photo.vault.database.Media;
import com.google.android.material.transition.MaterialArcMotion;
import com.google.android.material.transition.MaterialContainerTransform;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import androidx.transition.TransitionManager;
import sync.CloudSyncCollector;

/**
 * Function reference handling clicks (variant 0) and long clicks (other variants) on album items.
 * A long click enters selection mode.
 */
public final class MediaSelectionHandler extends FunctionReference implements Function3 {
    /**
     * 0 picks the click behaviour; any other value picks the long-click behaviour, as the switch
     * in invoke shows.
     */
    public final int variant;

    /**
     * The first six arguments pass to FunctionReference unchanged. The receiver must be a
     * ViewableMediaAlbumBaseFragment, because both branches of invoke cast it to one.
     */
    public MediaSelectionHandler(int arity, Object receiver, Class owner, String name, String signature, int flags, int variant) {
        super(arity, receiver, owner, name, signature, flags);
        this.variant = variant;
    }

    /**
     * Returns Unit for clicks and a Boolean for long clicks. MediaLongClickListener casts
     * that Boolean, so the long-click branch must keep returning one.
     */
    @Override
    public final Object invoke(Object p, Object p1, Object p2) {
        switch (variant) {
            case 0:
                {
                    MediaAlbumViewHolder holder = (MediaAlbumViewHolder) p;
                    // The position arrives boxed, since MediaClickListener passes it as an
                    // Integer, so it is read back through Number.
                    int position = ((Number) p1).intValue();
                    Media media = (Media) p2;

                    // These checks throw on a null holder or media before any fragment state is
                    // touched.
                    Intrinsics.checkNotNullParameter(holder, "p0");
                    Intrinsics.checkNotNullParameter(media, "p2");

                    ViewableMediaAlbumBaseFragment fragment = (ViewableMediaAlbumBaseFragment) this.receiver;
                    // In selection mode a click only toggles that position and refreshes the
                    // toolbar; no viewer work is done.
                    if (fragment.inSelectionMode) {
                        MediaAlbumAdapter adapter = fragment.photoAdapter;
                        if (adapter == null) {
                            // photoAdapter is a late-initialised property: a null here throws the
                            // uninitialised-property exception, so the throw null after it is
                            // never reached.
                            Intrinsics.throwUninitializedPropertyAccessException("photoAlbumAdapter");
                            throw null;
                        }
                        adapter.toggleSelection(position);
                        fragment.updateSelectionToolbar();
                    } else if (media.isOriginFileDownloaded()) {
                        if (CloudSyncCollector.shouldOpenDirectly(media)) {
                            fragment.onMediaItemBound(holder, media);
                        } else {
                            // Each read of fragment.binding is asserted non-null, so a click
                            // arriving after the binding is cleared throws here.
                            ViewableMediaAlbumBinding binding = fragment.binding;
                            Intrinsics.checkNotNull(binding);
                            float ratio = media.getRatio();
                            binding.ratioLayout.setRatio(ratio);

                            ViewableMediaAlbumBinding binding1 = fragment.binding;
                            Intrinsics.checkNotNull(binding1);
                            // The pager jumps to the clicked position without smooth scrolling, so
                            // its current page already matches the clicked item.
                            binding1.viewPager.setCurrentItem(position, false);

                            ViewableMediaAlbumBinding binding2 = fragment.binding;
                            Intrinsics.checkNotNull(binding2);
                            ImageView animatedImageView = binding2.animatedImageView;
                            Intrinsics.checkNotNullExpressionValue(animatedImageView, "animatedImageView");

                            // The ViewerRevealAction carries the fragment, holder and position
                            // into the image loader's callback, so the reveal can be tied to the
                            // clicked row.
                            VaultImageLoader.loadMedia(animatedImageView, media, false, new ViewerRevealAction(fragment, holder, position), 4);
                        }
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    MediaAlbumViewHolder holder = (MediaAlbumViewHolder) p;
                    int position = ((Number) p1).intValue();
                    Media media = (Media) p2;

                    Intrinsics.checkNotNullParameter(holder, "p0");
                    Intrinsics.checkNotNullParameter(media, "p2");

                    ViewableMediaAlbumBaseFragment fragment = (ViewableMediaAlbumBaseFragment) this.receiver;
                    // A long click while already in selection mode returns false, which leaves the
                    // event unconsumed; only the switch into selection mode reports true.
                    boolean inSelectionMode = fragment.inSelectionMode;
                    boolean done = false;

                    if (!inSelectionMode) {
                        // The fragment flag is set first, so any later click on an item takes the
                        // toggle path of variant 0.
                        fragment.inSelectionMode = true;

                        MediaAlbumAdapter adapter = fragment.photoAdapter;
                        if (adapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("photoAlbumAdapter");
                            throw null;
                        }
                        // selectionMode is set and the whole list is redrawn before the toggle, so
                        // all rows rebind with selection mode on before the pressed position
                        // becomes selected.
                        adapter.selectionMode = true;
                        adapter.notifyDataSetChanged();
                        adapter.toggleSelection(position);

                        ViewableMediaAlbumBinding binding = fragment.binding;
                        Intrinsics.checkNotNull(binding);
                        // viewGroupOperators is the scene root handed to beginDelayedTransition,
                        // so the fab and panel changes inside it are what get captured.
                        ConstraintLayout viewGroupOperators = binding.viewGroupOperators;
                        Intrinsics.checkNotNullExpressionValue(viewGroupOperators, "viewGroupOperators");

                        ViewableMediaAlbumBinding binding1 = fragment.binding;
                        Intrinsics.checkNotNull(binding1);
                        FloatingActionButton fab = binding1.fab;
                        Intrinsics.checkNotNullExpressionValue(fab, "fab");

                        ViewableMediaAlbumBinding binding2 = fragment.binding;
                        Intrinsics.checkNotNull(binding2);
                        View panel = (ConstraintLayout) binding2.operatorsPanel.root;
                        Intrinsics.checkNotNullExpressionValue(panel, "getRoot(...)");

                        // Morph the fab into the operators panel.
                        MaterialContainerTransform transition = new MaterialContainerTransform();
                        transition.setStartView(fab);
                        transition.setEndView(panel);
                        transition.setPathMotion(new MaterialArcMotion());
                        // A scrim colour of 0 is fully transparent, so no scrim darkens the screen
                        // during the morph.
                        transition.setScrimColor(0);
                        // 450 ms matches both alpha animations below, so the icon cross-fade runs
                        // alongside the morph.
                        transition.setDuration(450L);
                        transition.setInterpolator(new FastOutSlowInInterpolator());
                        // Only the panel is a target, so other views under viewGroupOperators are
                        // left out of this transition.
                        transition.addTarget(panel);
                        transition.addListener(new ViewerTransitionAdapter(0));
                        // The transition begins before the visibility changes, so the fab-to-panel
                        // swap is what it animates.
                        TransitionManager.beginDelayedTransition(viewGroupOperators, transition);
                        // GONE frees the fab's space for the panel, unlike the INVISIBLE used for
                        // the back icon below.
                        fab.setVisibility(View.GONE);
                        panel.setVisibility(View.VISIBLE);

                        ViewableMediaAlbumBinding binding3 = fragment.binding;
                        Intrinsics.checkNotNull(binding3);
                        // The back icon fades out and is left INVISIBLE, keeping its space,
                        // while the selection back icon fades in.
                        Animation alphaOut = new AlphaAnimation(1.0f, 0.0f);
                        alphaOut.setDuration(450L);
                        alphaOut.setInterpolator(new LinearInterpolator());
                        binding3.ivBack.setAnimation(alphaOut);

                        ViewableMediaAlbumBinding binding4 = fragment.binding;
                        Intrinsics.checkNotNull(binding4);
                        binding4.ivBack.setVisibility(View.INVISIBLE);

                        ViewableMediaAlbumBinding binding5 = fragment.binding;
                        Intrinsics.checkNotNull(binding5);
                        Animation alphaIn = new AlphaAnimation(0.0f, 1.0f);
                        alphaIn.setDuration(450L);
                        alphaIn.setInterpolator(new LinearInterpolator());
                        binding5.ivBackFromSelection.setAnimation(alphaIn);

                        ViewableMediaAlbumBinding binding6 = fragment.binding;
                        Intrinsics.checkNotNull(binding6);
                        binding6.ivBackFromSelection.setVisibility(View.VISIBLE);
                        // The toolbar is refreshed only after the pressed item is toggled, so it
                        // already counts that item.
                        fragment.updateSelectionToolbar();

                        done = true;
                    }

                    return done;
                }
        }
    }
}
