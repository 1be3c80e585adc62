/*
 * Immutable value for one self-promoted ad. The constructor stores its seven strings unchanged, in
 * parameter order, and callers read the public final fields directly, as AdState does through
 * masterAd.
 */
package app.ads;

/**
 * One of the app's own (master) ads, as read from the ad list: an app to promote and its texts and
 * images.
 */
public final class MasterAd {
    public final String adId;
    public final String packageName;
    public final String iconUrl;
    public final String imageUrl;
    public final String title;
    public final String description;
    public final String callToAction;

    public MasterAd(String adId, String packageName, String iconUrl, String imageUrl, String title, String description,
            String callToAction) {
        this.adId = adId;
        this.packageName = packageName;
        this.iconUrl = iconUrl;
        this.imageUrl = imageUrl;
        this.title = title;
        this.description = description;
        this.callToAction = callToAction;
    }
}
