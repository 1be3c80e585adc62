// Stand-in for the Google Mobile Ads SDK (can't be had here): NativeAd, a placeholder whose headline is "Ad".
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.graphics.drawable.Drawable;

import app.ads.common.AdRequest;
import app.ads.formats.AdLoadCallback;
import app.ads.formats.AdPlaceholder;

public final class NativeAd {
    public static void load(Context context, String adUnitId, AdRequest request, AdLoadCallback callback) {
        AdPlaceholder.answer(callback, NativeAd::new);
    }

    /**
     * This stub's ad always has headline "Ad" and null for every other asset, unlike a loaded SDK
     * ad.
     */
    public String getHeadline() {
        return "Ad";
    }

    public String getBody() {
        return null;
    }

    public String getCallToAction() {
        return null;
    }

    public Image getIcon() {
        return null;
    }

    public Double getStarRating() {
        return null;
    }

    public String getAdvertiser() {
        return null;
    }

    public Object getMediaContent() {
        return null;
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
