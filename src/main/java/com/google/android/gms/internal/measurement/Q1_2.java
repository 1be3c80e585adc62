package com.google.android.gms.internal.measurement;

/**
 * The views of an included layout that a binding keeps, in the one holder class R8 merged them
 * into; kind tells the layouts apart: 2 the cloud tab's backup switches (w the automatic backup
 * switch, x the Wi-Fi-only switch), 3 the membership screen's content (w its frame, x its
 * continue button).
 */
public final class Q1_2 {
    public final Object w;
    public final int kind;
    public final Object x;

    public Q1_2(Object w, int kind, Object x) {
        this.w = w;
        this.kind = kind;
        this.x = x;
    }
}
