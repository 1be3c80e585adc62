package settings;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import master.app.photo.vault.modules.settings.PrivacyPolicyFragment;

/**
 * Custom WebViewClient used by the Privacy Policy screen.
 *
 * <p>Logs every requested URL and lets the fragment handle it first; only
 * URLs the fragment does not handle fall back to the default behaviour.
 */
public final class PrivacyPolicyWebViewClient extends WebViewClient {

    /** Parent fragment managing this WebView. */
    public final PrivacyPolicyFragment fragment;

    /**
     * @param fragment Running {@link PrivacyPolicyFragment} instance.
     */
    public PrivacyPolicyWebViewClient(final PrivacyPolicyFragment fragment) {
        super();
        this.fragment = fragment;
    }

    /**
     * Both overrides route through launchEmail, so a URL is handled the same way whichever
     * overload the WebView calls.
     */
    @Override
    public boolean shouldOverrideUrlLoading(
            final WebView view,
            final WebResourceRequest request) {

        // String.valueOf logs the text "null" when there is no URL, while launchEmail receives a
        // real null.
        final String url = request == null ? null : String.valueOf(request.getUrl());
        app.util.AppLog.d("[shouldOverrideUrlLoading] " + url, "PrivacyPolicyFragment");

        final String requestUrl = request == null || request.getUrl() == null ? null : request.getUrl().toString();

        // Returning true stops the WebView from loading the URL itself.
        if (PrivacyPolicyFragment.launchEmail(fragment, requestUrl)) {
            return true;
        }
        return super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        app.util.AppLog.d("<shouldOverrideUrlLoading> " + url, "PrivacyPolicyFragment");
        if (PrivacyPolicyFragment.launchEmail(fragment, url)) {
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }
}
