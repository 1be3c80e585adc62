/*
 * Maps each banner placement to the remote config key that its ad unit id is read under.
 */
package app.ads;

/**
 * The banner places; each reads its ad unit id from remote config under its key.
 */
public enum BannerAd {
    BANNER_CLOUD_BACKUP_FRAGMENT("BANNER_AD_ID");

    public final String adIdKey;

    BannerAd(String adIdKey) {
        this.adIdKey = adIdKey;
    }
}
