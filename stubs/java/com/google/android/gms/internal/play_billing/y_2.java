// Stand-in for Google Play Billing, which can't be had here (com.android.billingclient is not
// served): it answers unpaid.
package com.google.android.gms.internal.play_billing;

import java.util.AbstractList;

/** The library's immutable list under the decompile's name; the callers only use it empty. */
public final class y_2 extends AbstractList<Object> {
    @Override
    public Object get(int index) {
        throw new IndexOutOfBoundsException("Index: " + index);
    }

    @Override
    public int size() {
        return 0;
    }
}
