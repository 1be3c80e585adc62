// Stand-in for the Google Mobile Ads SDK (can't be had here): the start's executor flags, both off.
package formats;

import app.ads.formats.AdFlag;

public final class FlagProvider {
    public static final AdFlag backgroundInit = new AdFlag(false);
    public static final AdFlag executorInit = new AdFlag(false);

    private FlagProvider() {
    }
}
