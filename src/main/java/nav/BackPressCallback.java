package nav;

import androidx.activity.OnBackPressedCallback;

import app.fragment.BaseFragmentHost;

/**
 * Back press handler of a screen, enabled from the start. kind 2 is the video player's: back
 * returns to the album the player was opened from.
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
        fragment.findNavController2().navigateUp();
    }
}
