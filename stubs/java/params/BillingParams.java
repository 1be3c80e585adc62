// Stand-in for Google Play Billing, which can't be had here (com.android.billingclient is not
// served): it answers unpaid.
package params;

/** The parameters of an acknowledge or consume call: the purchase's token. */
public final class BillingParams {
    public String purchaseToken;

    /** kind: 10 and 11 for acknowledging (builder, params), 12 for consuming, as the callers number it. */
    public BillingParams(int kind) {
    }
}
