/*
 * Does nothing when no interstitial is stored or no activity is in front; in the second case the
 * ad stays stored for a later call.
 */
package app.ads.fetch

import appopen.AppOpenManager
import repository.CloudRepositoryHelper

/** Shows the interstitial that the picker loaded, once, over the activity in front. */
object AdMobManager {
    @JvmStatic
    fun showInterstitial() {
        val ad = CloudRepositoryHelper.interstitialAd ?: return
        val activity = AppOpenManager.instance?.currentActivity ?: return
        CloudRepositoryHelper.interstitialAd = null
        ad.show(activity)
    }
}
