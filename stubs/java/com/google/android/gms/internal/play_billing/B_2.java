// Stand-in for Google Play Billing, which can't be had here (com.android.billingclient is not
// served): it answers unpaid.
package com.google.android.gms.internal.play_billing;

/** Holds the library's empty list under the decompile's names. */
public final class B_2 {
    public static final y_2 w = new y_2();
}
