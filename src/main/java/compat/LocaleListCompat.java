/*
 * Wraps an ordered list of locales behind LocaleListInterface, using the platform LocaleList on
 * API 24 and later and a legacy list below that. Equality, hashing and text all delegate to the
 * wrapped implementation.
 */
package compat;

import android.os.Build;

import java.util.Locale;

public final class LocaleListCompat {
    /**
     * forLocales with no arguments gives an empty list; forLanguageTags returns this one shared
     * instance for null or empty input.
     */
    public static final LocaleListCompat EMPTY = forLocales();
    public final LocaleListInterface impl;

    public LocaleListCompat(LocaleListInterface localeListInterface) {
        this.impl = localeListInterface;
    }

    public static LocaleListCompat forLocales(Locale... localeArr) {
        return Build.VERSION.SDK_INT >= 24 ? new LocaleListCompat(new LocaleListWrapper(LocaleListApi24.toLocaleList(localeArr))) : new LocaleListCompat(new LegacyLocaleList(localeArr));
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof LocaleListCompat) && this.impl.equals(((LocaleListCompat) obj).impl);
    }

    @Override
    public final int hashCode() {
        return this.impl.hashCode();
    }

    @Override
    public final String toString() {
        return this.impl.toString();
    }

    public static LocaleListCompat forLanguageTags(String str) {
        if (str == null || str.isEmpty()) {
            return EMPTY;
        }
        // A limit of -1 keeps trailing empty parts: "en,fr," gives three parts, the last one
        // empty, each converted in order without trimming.
        String[] strArr = str.split(",", -1);
        int length = strArr.length;
        Locale[] localeArr = new Locale[length];
        for (int i = 0; i < length; i++) {
            localeArr[i] = LocaleUtils.forLanguageTag(strArr[i]);
        }
        return forLocales(localeArr);
    }
}
