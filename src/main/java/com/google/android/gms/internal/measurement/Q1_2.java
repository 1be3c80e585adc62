package com.google.android.gms.internal.measurement;

/**
 * The views of an included layout that a binding keeps, in the one holder class R8 merged them
 * into; kind tells the layouts apart: 2 the cloud tab's backup switches (w the Wi-Fi-only switch,
 * the cloud tab's left item; x the switch that turns backup on, its right item: the toggle task
 * unchecks x when there is no account and enables w with it), 3 the membership screen's content
 * (w its frame, x its continue button).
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

    public final android.widget.CompoundButton getLeftItem() {
        return (android.widget.CompoundButton) w;
    }

    public final android.widget.CompoundButton getRightItem() {
        return (android.widget.CompoundButton) x;
    }
}
