// Stand-in for Google Play Billing, which can't be had here (com.android.billingclient is not
// served): it answers unpaid.
package com.android.billingclient.api;

public final class BillingResult {
    /** The response code, under the name the decompiled callers read. */
    public final int a;

    public BillingResult(int responseCode) {
        a = responseCode;
    }

    public int getResponseCode() {
        return a;
    }
}
