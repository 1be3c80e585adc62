// Stand-in for the Google Mobile Ads SDK (can't be had here): MediaView, the native ad's media; the placeholder has none.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

public final class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignored here; the SDK's shows the ad's image or video.
     */
    public void setMediaContent(Object mediaContent) {
    }

    public void setImageScaleType(ImageView.ScaleType scaleType) {
    }
}
