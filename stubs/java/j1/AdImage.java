// Stand-in for Google Play Billing, which can't be had here (com.android.billingclient is not
// served): it answers unpaid.
package j1;

import com.android.billingclient.api.SkuDetailsParams;

/** SkuDetailsParams' builder under the decompile's name. */
public class AdImage extends SkuDetailsParams {
}
