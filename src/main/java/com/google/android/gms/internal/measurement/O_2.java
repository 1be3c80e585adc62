package com.google.android.gms.internal.measurement;

/** String joins that the app's toString, tag and message code shares. */
public final class O_2 {
    private O_2() {
    }

    /** prefix followed by value, e.g. ("bottomNavigation#", 2) gives "bottomNavigation#2". */
    public static String j(int value, String prefix) {
        return prefix + value;
    }
}
