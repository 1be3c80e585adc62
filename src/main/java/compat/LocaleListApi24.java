/*
 * Hands the locales in order to the platform constructor without checking or deduplicating them
 * itself.
 */
package compat;

import android.os.LocaleList;

import java.util.Locale;

/** Builds platform locale lists, available from API 24. */
public abstract class LocaleListApi24 {
    public static LocaleList toLocaleList(Locale... locales) {
        return new LocaleList(locales);
    }
}
