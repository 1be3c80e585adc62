// Stand-in for Google Play Billing, which can't be had here (com.android.billingclient is not
// served): it answers unpaid.
package com.android.billingclient.api;

import java.util.List;

/** What querySkuDetailsAsync is asked: the SKU ids and their type ("subs" or "inapp"). */
public class SkuDetailsParams {
    public String skuType;
    public List<String> skuList;
}
