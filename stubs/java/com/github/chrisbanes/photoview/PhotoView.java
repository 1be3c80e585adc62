/*
 * Unlike the library's PhotoView, touch never zooms or pans it.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for Chris Banes' PhotoView (com.github.chrisbanes:PhotoView is not served): the viewer
 * page's zoomable image, here a plain ImageView that fits the photo into the page.
 */
public class PhotoView extends ImageView {
    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
