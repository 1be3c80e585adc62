/*
 * Holds the privacy policy page's root and progress bar in public, mutable fields that start null.
 */
package app.vault.databinding;

import android.widget.FrameLayout;

import master.app.photo.vault.widget.VaultProgressBar;

/** The privacy policy page (fragment_privacy_policy): its root and the progress bar over the WebView. */
public final class FragmentBinding {
    public FrameLayout root;
    public VaultProgressBar progressBar;
}
