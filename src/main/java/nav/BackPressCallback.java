/*
 * Sends a system back press either to the album fragment's own back handling or up the host's
 * navigation graph, as chosen by kind at construction. Any kind other than 1 takes the navigate-up
 * path, not only kind 2.
 */
package nav;

import androidx.activity.OnBackPressedCallback;

import album.ViewableMediaAlbumBaseFragment;
import app.fragment.BaseFragmentHost;

/**
 * Back press handler of a screen, enabled from the start. kind 1 is the album's
 * (ViewableMediaAlbumBaseFragment.onBackPressed: the viewer, the selection and the add menu close
 * first); kind 2 is the video player's: back returns to the album the player was opened from.
 */
public final class BackPressCallback extends OnBackPressedCallback {
    public final BaseFragmentHost fragment;
    public final int kind;

    public BackPressCallback(BaseFragmentHost fragment, int kind) {
        super(true);
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void handleOnBackPressed() {
        // Kind 1 requires the host to be a ViewableMediaAlbumBaseFragment, or the cast throws.
        if (kind == 1) {
            ((ViewableMediaAlbumBaseFragment) fragment).onBackPressed();
            return;
        }
        // Pops to the previous destination of the host's own nav controller.
        fragment.findNavController().navigateUp();
    }
}
