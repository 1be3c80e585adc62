/*
 * Implementations answer by zero-based index. LegacyLocaleList, for one, returns null for an index
 * out of range and joins the tags with commas.
 */
package compat;

import java.util.Locale;

/**
 * What LocaleListCompat needs from a list of locales, whichever class holds them.
 */
public interface LocaleListInterface {
    Locale get(int index);

    int size();

    boolean isEmpty();

    String getLanguageTags();

    /** The platform LocaleList behind this list, or the plain locales where there is none. */
    Object getWrapped();
}
