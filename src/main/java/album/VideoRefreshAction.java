package album;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.fragment.BaseFragmentHost;
import master.app.photo.vault.modules.video.VideoListFragment;
import kotlin.jvm.internal.Intrinsics;

/**
 * Starts the postponed enter transition of the adapter's fragment when it is a
 * [VideoListFragment] whose selected transition name equals the tag.
 */
public final class VideoRefreshAction implements Function0 {
    public final MediaAlbumAdapter adapter;
    public final String tag;

    public VideoRefreshAction(MediaAlbumAdapter adapter, String tag) {
        this.adapter = adapter;
        this.tag = tag;
    }

    /**
     * Does nothing unless the adapter's fragment is a VideoListFragment whose selected transition
     * name is non-null and equals tag. Always returns Unit.
     */
    @Override
    public final Object invoke() {
        BaseFragmentHost host = this.adapter.fragment;
        if (host != null && host instanceof VideoListFragment) {
            String transitionNameToRefresh = ((VideoListFragment) host).selectedTransitionName;
            if (transitionNameToRefresh != null) {
                if (Intrinsics.areEqual(this.tag, transitionNameToRefresh)) {
                    host.startPostponedEnterTransition();
                }
            }
        }
        return Unit.INSTANCE;
    }
}
