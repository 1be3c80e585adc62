/*
 * Pairs the two kinds of ad a row can show. isLoaded is true when either one is set, so a row with
 * both null shows no ad.
 */
package app.ads;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * The ad a row shows: a native ad or a master ad.
 */
public final class AdState {
    public final NativeAd nativeAd;
    public final MasterAd masterAd;

    public AdState(NativeAd nativeAd, MasterAd masterAd) {
        this.nativeAd = nativeAd;
        this.masterAd = masterAd;
    }

    public boolean isLoaded() {
        return nativeAd != null || masterAd != null;
    }
}
