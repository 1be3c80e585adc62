/*
 * Hosts the privacy policy screen in a bare FragmentActivity and checks its title, the page it
 * loads, the progress bar driven by its WebChromeClient and the link handling of its
 * WebViewClient. The clients are called directly because the shadowed WebView records the loaded
 * URL but does not run the page.
 */
package master.app.photo.vault.modules.settings

import android.app.Application
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import master.app.photo.vault.R
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import vault.screen.VaultSettings

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PrivacyPolicyFragmentTest {

    @Test
    fun thePolicyLoadsAndAMailtoLinkOpensMail() {
        VaultSettings.appContext = RuntimeEnvironment.getApplication()
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        // The theme is set on the activity before setup creates it, so the fragment's views
        // inflate with the app theme.
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val fragment = PrivacyPolicyFragment()
        // commitNow builds the view at once, so the lookups below find it.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val webView = fragment.requireView().findViewById<WebView>(R.id.webView)
        assertEquals(fragment.getString(R.string.privacy_policy), fragment.requireView().findViewById<TextView>(R.id.title)!!.text.toString())
        assertEquals("https://policy.example/privacy", shadowOf(webView).lastLoadedUrl)

        // The bar shows while the page loads and hides when it is done.
        val progressBar = fragment.binding.progressBar
        // Any progress below 100 keeps the bar visible, and 100 hides it.
        fragment.webChromeClient.onProgressChanged(webView, 40)
        assertEquals(View.VISIBLE, progressBar.visibility)
        fragment.webChromeClient.onProgressChanged(webView, 100)
        assertEquals(View.INVISIBLE, progressBar.visibility)

        // A return of true means the WebView does not load the link itself; instead the fragment
        // starts a send intent with the address as EXTRA_EMAIL.
        assertTrue(fragment.webViewClient.shouldOverrideUrlLoading(webView, "mailto:privacy@example.com"))
        // nextStartedActivity is the intent that the fragment started for the mailto link.
        val mail = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, mail.action)
        assertEquals("message/rfc822", mail.type)
        assertArrayEquals(arrayOf("privacy@example.com"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))

        // Other links stay in the page.
        assertFalse(fragment.webViewClient.shouldOverrideUrlLoading(webView, "https://policy.example/terms"))
    }
}
