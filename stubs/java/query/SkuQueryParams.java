// Stand-in for Google Play Billing, which can't be had here (com.android.billingclient is not
// served): it answers unpaid.
package query;

import java.util.List;

import j1.AdImage;

/** SkuDetailsParams' builder under another of the decompile's names, which calls the ids skus. */
public final class SkuQueryParams extends AdImage {
    /** kind: 14, as the callers number it. */
    public SkuQueryParams(int kind) {
    }

    public List<String> getSkus() {
        return skuList;
    }

    public void setSkus(List<String> skus) {
        skuList = skus;
    }
}
