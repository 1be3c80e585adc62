/*
 * One class plays two roles, chosen by constructor. The no-argument form (mode 1) holds a list of
 * pager callbacks and forwards every scroll-state, scroll and selection event to each of them in
 * list order. The fragment form (mode 0) reacts only to page selection. There it points the
 * fragment's preview at the album item for that page, stores currentIndex, and, while a transition
 * target exists, scrolls the grid so that cell is fully visible. It then hides that cell in place
 * of the one hidden before.
 */
package album;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;

import app.vault.databinding.ViewableMediaAlbumBinding;
import imaging.VaultImageLoader;
import master.app.photo.vault.database.Media;
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback;
import androidx.recyclerview.widget.RecyclerView.LayoutManager;
import kotlin.jvm.internal.Intrinsics;

/**
 * A pager page change callback that either forwards events to a list of callbacks
 * or handles page selection for a [ViewableMediaAlbumBaseFragment].
 */
public final class PageChangeDispatcher extends OnPageChangeCallback {
    /**
     * Mode 1 means target is an ArrayList of callbacks; mode 0 means target is the fragment. Every
     * method casts target on that basis.
     */
    public final int mode;
    public final Object target;

    public PageChangeDispatcher() {
        super();
        mode = 1;
        // 3 is only the initial capacity; the list grows as entries are added. This class itself
        // never adds to it.
        target = new ArrayList<>(3);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        switch (mode) {
            case 1:
                // The ArrayList iterator fails fast if the list is structurally changed during the
                // loop. That ConcurrentModificationException is rethrown as IllegalStateException,
                // keeping it as the cause.
                try {
                    for (OnPageChangeCallback callback : (ArrayList<OnPageChangeCallback>) this.target) {
                        callback.onPageScrollStateChanged(state);
                    }
                    return;
                } catch (ConcurrentModificationException e) {
                    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e);
                }
            // Fragment mode ignores scroll-state changes, as it does scroll progress below.
            default:
                return;
        }
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
        switch (mode) {
            case 1:
                try {
                    for (OnPageChangeCallback callback : (ArrayList<OnPageChangeCallback>) this.target) {
                        callback.onPageScrolled(position, offset, offsetPixels);
                    }
                    return;
                } catch (ConcurrentModificationException e) {
                    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e);
                }
            default:
                return;
        }
    }

    @Override
    public final void onPageSelected(int position) {
        switch (mode) {
            case 0:
                {
                    // The log line records the position and the pager's item count; for example,
                    // position 2 with five pager items logs "[onPageSelected]<2>  5".
                    StringBuilder logMessage = new StringBuilder("[onPageSelected]<").append(position).append(">  ");

                    ViewableMediaAlbumBaseFragment fragment = (ViewableMediaAlbumBaseFragment) this.target;
                    String tag = "ViewableMediaAlbumBaseFragment";
                    StringBuilder message = logMessage.append(fragment.getPagerAdapter().items.size());
                    Log.d(tag, String.valueOf(message.toString()));
                    // Position 0 with an empty pager is the only case skipped. Any other position
                    // is used as an index into photoAdapter.mediaList, so that list needs at least
                    // position + 1 entries.
                    if (position == 0 && fragment.getPagerAdapter().items.size() == 0) {
                        Log.d(tag, "onPageSelected -> return");
                    } else {
                        MediaAlbumAdapter albumAdapter = fragment.photoAdapter;
                        if (albumAdapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("photoAlbumAdapter");
                            throw null;
                        }
                        // The pager position indexes the album adapter's list directly, so pager
                        // and album must hold the same items in the same order.
                        Object obj = albumAdapter.mediaList.get(position);
                        Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
                        Media mediaItem = (Media) obj;
                        ViewableMediaAlbumBinding binding = fragment.binding;
                        Intrinsics.checkNotNull(binding);
                        binding.ratioLayout.setRatio(mediaItem.getRatio());

                        ViewableMediaAlbumBinding binding_1 = fragment.binding;
                        Intrinsics.checkNotNull(binding_1);
                        ImageView animatedImageView = binding_1.animatedImageView;
                        Intrinsics.checkNotNullExpressionValue(animatedImageView, "animatedImageView");
                        VaultImageLoader.loadMedia(animatedImageView, mediaItem, false, null, 12);
                        // currentIndex is stored before the grid lookup below, which reads it.
                        fragment.currentIndex = position;
                        // With no transition target set, selection only updates the preview and
                        // currentIndex.
                        if (fragment.transitionTarget != null) {
                            ViewableMediaAlbumBinding binding_2 = fragment.binding;
                            Intrinsics.checkNotNull(binding_2);
                            LayoutManager layoutManager = binding_2.recyclerView.getLayoutManager();
                            if (layoutManager != null) {
                                // findViewByPosition returns null when the position has no
                                // laid-out view. An item without a view therefore leaves the
                                // transition target and every cell's visibility unchanged.
                                View itemView = layoutManager.findViewByPosition(fragment.currentIndex);
                                if (itemView != null) {
                                    // Scroll the list when the item view is not fully within bounds.
                                    boolean fullyVisible = layoutManager.isViewPartiallyVisible(itemView, true, true);
                                    // needsScroll starts at 1 only when the view lies within both the horizontal
                                    // and vertical bounds. The XOR then turns it into "needs
                                    // scrolling".
                                    int needsScroll = fullyVisible ? 1 : 0;

                                    needsScroll = needsScroll ^ 1;
                                    if (needsScroll != 0) {
                                        layoutManager.scrollToPosition(fragment.currentIndex);
                                    }

                                    // The previously hidden cell is shown again before the new one
                                    // is hidden, so the hidden state moves from cell to cell
                                    // instead of piling up.
                                    View previous = fragment.transitionTarget;
                                    if (previous != null) {
                                        previous.setVisibility(View.VISIBLE);
                                    }

                                    fragment.transitionTarget = itemView;
                                    // INVISIBLE rather than GONE keeps the cell's space, so the
                                    // grid layout does not shift.
                                    itemView.setVisibility(View.INVISIBLE);
                                }
                            }
                        }
                    }
                    return;
                }
            // Any mode other than 0 forwards the selection to each callback in the list, with the
            // same fail-fast guard.
            default:
                try {
                    for (OnPageChangeCallback callback : (ArrayList<OnPageChangeCallback>) this.target) {
                        callback.onPageSelected(position);
                    }
                    return;
                } catch (ConcurrentModificationException e) {
                    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e);
                }
        }
    }

    /**
     * Fragment mode: target holds the fragment, and only onPageSelected does anything.
     */
    public PageChangeDispatcher(ViewableMediaAlbumBaseFragment target) {
        super();
        mode = 0;
        this.target = target;
    }
}
