/*
 * Serves two roles. invoke builds a SignInManager or a BucketAdapter by kind and returns Unit for
 * any other kind. autoLoadBanner checks the ad gate and the configured unit id, then replaces the
 * placeholder's content with a fresh AdView and starts its load.
 */
package app.ads

import android.util.Log
import android.view.ViewGroup
import app.ads.common.AdRequest
import app.picker.BucketAdapter
import app.signin.SignInManager
import app.sync.FolderSyncHelper
import com.google.android.gms.ads.AdView
import com.google.gson.internal.sql.isUniversalAdEnabled
import vault.screen.VaultSettings

/**
 * kind selects the role as a lazy's initializer: 4 makes the SignInManager, 5 the BucketAdapter;
 * the other kinds are dialog callbacks that do nothing. Built without a kind, it loads banners.
 */
class AdProviders(val kind: Int) : () -> Any? {

    /**
     * Kind 0 falls through to Unit in invoke.
     */
    constructor() : this(0)

    override fun invoke(): Any? {
        return when (kind) {
            4 -> SignInManager()
            5 -> BucketAdapter()
            else -> Unit
        }
    }

    /**
     * Puts a banner into placeholder when the ad gate lets it and the place's ad unit id is a real
     * one.
     */
    suspend fun autoLoadBanner(banner: BannerAd, placeholder: ViewGroup) {
        // The gate is checked by banner name before any remote config lookup.
        if (!isUniversalAdEnabled(banner.name)) {
            Log.d("banner", "[autoLoadBanner] universal ad not enable, return")
            return
        }
        val adId = VaultSettings.getFirebaseInstance().getString(banner.adIdKey)
        // An id without this exact prefix is logged and the placeholder is left as it was.
        if (!adId.startsWith("ca-app-pub-0000000000000000", false)) {
            Log.d("banner", "[autoLoadBanner] invalid ad id $adId, return")
            return
        }
        val adView = AdView(placeholder.context)
        adView.setAdUnitId(adId)
        // Clearing first means a repeat call replaces the earlier banner instead of stacking
        // another one.
        placeholder.removeAllViews()
        placeholder.addView(adView)
        // The request is built from FolderSyncHelper kind 21.
        adView.loadAd(AdRequest(FolderSyncHelper(21)))
    }
}
