package settings;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import kotlin.jvm.internal.Intrinsics;
import app.vault.databinding.FragmentBinding;

import master.app.photo.vault.modules.settings.PrivacyPolicyFragment;
import master.app.photo.vault.widget.VaultProgressBar;

/**
 * Custom WebChromeClient that handles progress reporting
 * for the in-app WebView.
 *
 * <p>Hooks into {@link #onProgressChanged(WebView, int)}
 * to toggle visibility of the VaultProgressBar.
 */
public final class PrivacyPolicyChromeClient extends WebChromeClient {

    /** Fragment that owns the WebView. Used to access UI bindings. */
    public final PrivacyPolicyFragment fragment;

    /**
     * @param fragment Running {@link PrivacyPolicyFragment} instance.
     */
    public PrivacyPolicyChromeClient(final PrivacyPolicyFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(final WebView view, final int progress) {
        app.util.AppLog.d("progress--> <" + progress + ">", "PrivacyPolicyFragment");
        // Only exactly 100 hides the bar; every other value, including 0, shows it. INVISIBLE
        // keeps the bar's layout space.
        if (progress == 100) {
            //Hide it
            FragmentBinding binding = fragment.binding;
            // Throws if the fragment's binding is null when a progress callback arrives.
            Intrinsics.checkNotNull(binding);
            ((VaultProgressBar) binding.progressBar).setVisibility(View.INVISIBLE);
        } else {
            // Show it
            FragmentBinding binding = fragment.binding;
            Intrinsics.checkNotNull(binding);
            ((VaultProgressBar) binding.progressBar).setVisibility(View.VISIBLE);
        }
    }
}
