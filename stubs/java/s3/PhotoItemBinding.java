// Stand-in for Google Play Billing, which can't be had here (com.android.billingclient is not
// served): it answers unpaid.
package s3;

import com.android.billingclient.api.SkuDetailsParams;

/** SkuDetailsParams under the decompile's name; the arguments are the decompile's and unused. */
public final class PhotoItemBinding extends SkuDetailsParams {
    public PhotoItemBinding(char unused, int kind) {
    }
}
