package com.google.android.gms.internal.measurement;

/** String joins that the app's toString, tag and message code shares. */
public final class O_2 {
    private O_2() {
    }

    /** prefix followed by value, e.g. ("bottomNavigation#", 2) gives "bottomNavigation#2". */
    public static String j(int value, String prefix) {
        return prefix + value;
    }

    /** The builder's text with value and end appended, e.g. "Args(id=" + "7" + ')' gives "Args(id=7)". */
    public static String m(StringBuilder builder, String value, char end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }

    /** prefix, value and suffix joined, e.g. ("Fragment ", f, " has null arguments"). */
    public static String l(String prefix, Object value, String suffix) {
        return prefix + value + suffix;
    }

    /** A builder holding prefix, value and middle, e.g. ("[a]<", ">  ", 3) holds "[a]<3>  ". */
    public static StringBuilder n(String prefix, String middle, int value) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(value);
        builder.append(middle);
        return builder;
    }
}
