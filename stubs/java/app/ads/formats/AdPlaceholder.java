// Stand-in for the Google Mobile Ads SDK (can't be had here): how the stand-in answers a load and shows an ad.
package app.ads.formats;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.ads.common.LoadAdError;

import java.util.function.Supplier;

/**
 * A load answers on the main thread with a placeholder ad, or with a "No fill." error when the
 * system property {@code ads.fail} is true (a test or the start command sets it). No network.
 */
public final class AdPlaceholder {
    private AdPlaceholder() {
    }

    public static void answer(AdLoadCallback callback, Supplier<Object> ad) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (Boolean.getBoolean("ads.fail")) {
                if (callback != null) {
                    callback.w(new LoadAdError(3, "No fill.", "com.google.android.gms.ads"));
                }
            } else {
                Object loaded = ad.get();
                if (callback != null) {
                    callback.x(loaded);
                }
            }
        });
    }

    /** A small view with the word "Ad". */
    public static TextView smallView(Context context) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        return view;
    }

    /** Covers the activity with the word "Ad" (a tap is a click) and a close button. */
    public static void showFullScreen(Activity activity, FullScreenCallback callback) {
        FrameLayout screen = new FrameLayout(activity);
        screen.setBackgroundColor(Color.WHITE);
        TextView ad = smallView(activity);
        ad.setOnClickListener(v -> {
            if (callback != null) {
                callback.D();
            }
        });
        TextView close = new TextView(activity);
        close.setText("\u2715");
        close.setContentDescription("Close");
        close.setOnClickListener(v -> {
            ((ViewGroup) screen.getParent()).removeView(screen);
            if (callback != null) {
                callback.E();
            }
        });
        screen.addView(ad, new FrameLayout.LayoutParams(-1, -1));
        screen.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        // The SDK shows a full-screen ad in an activity of its own. Here a view is laid over the
        // given activity instead, so that activity stays resumed while the ad shows.
        activity.addContentView(screen, new ViewGroup.LayoutParams(-1, -1));
        if (callback != null) {
            callback.G();
        }
    }
}
