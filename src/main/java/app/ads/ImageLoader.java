/*
 * Loads an image URL into a view through Glide with the static context, so that field must be set
 * before displayImage is first called.
 */
package app.ads;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Shows the images of the app's own (master) ads. CalculatorApp sets the context at start.
 */
public final class ImageLoader {
    public static Context context;

    public void displayImage(String url, ImageView view) {
        Glide.with(context).load(url).into(view);
    }
}
