/*
 * Shows the privacy policy page in a WebView whose web and chrome clients are created once with
 * this fragment and attached when the view is built. onCreateView inflates the layout, finds the
 * progress bar and the web view, fills the binding, attaches both clients and then starts the page
 * load. launchEmail turns a mailto link into an e-mail send intent. onCreate calls initStates
 * after the base setup.
 */
package master.app.photo.vault.modules.settings;

import master.app.photo.vault.R;
import settings.PrivacyPolicyWebViewClient;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import kotlin.text.StringsKt;

import app.vault.databinding.FragmentBinding;

import androidx.viewbinding.ViewBindings;

import master.app.photo.vault.widget.VaultProgressBar;

import vault.screen.BaseFragment;

import settings.PrivacyPolicyChromeClient;

public final class PrivacyPolicyFragment extends BaseFragment {

    /**
     * Set in onCreateView only after both child views are found, so it stays null until then; it
     * holds the root and the progress bar but not the web view.
     */
    public FragmentBinding binding;

    /**
     * Created when the fragment is constructed, so every view this fragment builds gets the same
     * client instance.
     */
    public final PrivacyPolicyChromeClient webChromeClient = new PrivacyPolicyChromeClient(this);

    public final PrivacyPolicyWebViewClient webViewClient = new PrivacyPolicyWebViewClient(this);

    // Hands a mailto link to an e-mail app; returns whether the link was handled here.
    public static final boolean launchEmail(PrivacyPolicyFragment fragment, String url) {
        boolean handled = true;
        if (url == null || !StringsKt.startsWith(url, "mailto", false)) {
            handled = false;
        } else {
            String recipient = url.substring(7);
            Intrinsics.checkNotNullExpressionValue(recipient, "substring(...)");
            Intent intent = new Intent("android.intent.action.SEND");
            intent.putExtra("android.intent.extra.EMAIL", new String[]{recipient});
            // The rfc822 type makes e-mail apps the ones that match the send intent.
            intent.setType("message/rfc822");
            // A failed launch, for example when no app accepts the intent, is swallowed, and the
            // method still returns true.
            try {
                fragment.startActivity(intent);
            } catch (Exception unused) {
            }
        }
        return handled;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Not attached to the parent here; the inflated root is returned to the framework instead.
        View inflate = layoutInflater.inflate(R.layout.fragment_privacy_policy, viewGroup, false);
        int i = R.id.progressBar;
        VaultProgressBar vaultProgressBar = (VaultProgressBar) ViewBindings.findChildViewById(inflate, R.id.progressBar);
        if (vaultProgressBar != null) {
            // i is switched before each lookup so the exception below names the view that was
            // missing.
            i = R.id.webView;
            WebView webView = (WebView) ViewBindings.findChildViewById(inflate, R.id.webView);
            if (webView != null) {
                FrameLayout layout = (FrameLayout) inflate;
                FragmentBinding fragmentBinding = new FragmentBinding();
                fragmentBinding.root = layout;
                fragmentBinding.progressBar = vaultProgressBar;
                this.binding = fragmentBinding;

                // Both clients are attached before loadUrl so they receive the events of the first
                // page load.
                webView.setWebViewClient(this.webViewClient);
                webView.setWebChromeClient(this.webChromeClient);
                webView.loadUrl("https://policy.example/privacy");

                FragmentBinding binding = this.binding;

                Intrinsics.checkNotNull(binding);
                FrameLayout frameLayout = (FrameLayout) binding.root;
                Intrinsics.checkNotNullExpressionValue(frameLayout, "getRoot(...)");
                return frameLayout;
            }
        }
        // Reached when either child view is absent; the message names the resource id last stored
        // in i.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initStates();
    }
}
