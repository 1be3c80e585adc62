// Stand-in for Google Play Billing, which can't be had here (com.android.billingclient is not
// served): it answers unpaid.
package o1;

/** The subscription-update part of a purchase flow's parameters, as the decompiled callers set it. */
public final class b_2 {
    public String a;
    public String b;
    public int c;
}
