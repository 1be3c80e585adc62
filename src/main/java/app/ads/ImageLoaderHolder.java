/*
 * Holds one ImageLoader that every caller shares; the class itself cannot be instantiated.
 */
package app.ads;

/**
 * The image loader shared by the ad views.
 */
public final class ImageLoaderHolder {
    public static final ImageLoader loader = new ImageLoader();

    private ImageLoaderHolder() {
    }
}
