// Stand-in for the Google Mobile Ads SDK (can't be had here): the values of the SDK's flags.
package app.ads.client;

import app.ads.formats.AdFlag;

public final class AdsConfig {
    public static final AdsConfig instance = new AdsConfig();
    public final Flags flagValues = new Flags();

    public static final class Flags {
        public Object get(AdFlag flag) {
            return flag.value;
        }
    }
}
