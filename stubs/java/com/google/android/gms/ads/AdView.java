// Stand-in for the Google Mobile Ads SDK (can't be had here): AdView, the banner; a loaded banner is a small view with the word "Ad".
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

import app.ads.common.AdRequest;
import app.ads.common.LoadAdError;
import app.ads.formats.AdLoadCallback;
import app.ads.formats.AdPlaceholder;

public final class AdView extends FrameLayout {
    private String adUnitId;
    private AdLoadCallback listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdLoadCallback listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        AdPlaceholder.answer(new AdLoadCallback() {
            @Override
            public void w(LoadAdError error) {
                if (listener != null) {
                    listener.w(error);
                }
            }

            @Override
            public void x(Object ad) {
                // Unlike the SDK, no ad is fetched; the banner shows the placeholder view.
                removeAllViews();
                addView(AdPlaceholder.smallView(getContext()));
                if (listener != null) {
                    listener.x(AdView.this);
                }
            }
        }, () -> this);
    }
}
