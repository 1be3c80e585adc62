// Stand-in for Google Play Billing, which can't be had here (com.android.billingclient is not
// served): it answers unpaid.
package com.android.billingclient.api;

import org.json.JSONObject;

/** A product as the store describes it; the decompiled callers read b and a(). */
public final class SkuDetails {
    /** The store's JSON: productId, type, price, packageName. */
    public final JSONObject b;

    /**
     * Unlike the library's, it never rejects a missing productId.
     */
    public SkuDetails(JSONObject json) {
        b = json;
    }

    /** The SKU type, "subs" or "inapp" (the library's getType). */
    public String a() {
        return b.optString("type");
    }
}
