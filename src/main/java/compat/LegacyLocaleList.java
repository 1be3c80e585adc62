/*
 * Deduplicates the locales into a fixed array at construction, then answers index, size and tag
 * queries from that array; no platform object sits behind it.
 */
package compat;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Locale;

/**
 * The locale list below API 24: the given locales in order, each kept once.
 */
public final class LegacyLocaleList implements LocaleListInterface {
    public final Locale[] locales;

    public LegacyLocaleList(Locale... locales) {
        // LinkedHashSet keeps the first occurrence of each locale in its original order, so (en,
        // fr, en) becomes (en, fr).
        LinkedHashSet<Locale> unique = new LinkedHashSet<>();
        for (Locale locale : locales) {
            if (locale == null) {
                // The index in the message counts the distinct locales kept so far, so (en, en,
                // null) reports list[1].
                throw new NullPointerException("list[" + unique.size() + "] is null");
            }
            unique.add(locale);
        }
        this.locales = unique.toArray(new Locale[0]);
    }

    @Override
    public Locale get(int index) {
        // An index outside 0 to size()-1 yields null instead of throwing.
        return index >= 0 && index < locales.length ? locales[index] : null;
    }

    @Override
    public int size() {
        return locales.length;
    }

    @Override
    public boolean isEmpty() {
        return locales.length == 0;
    }

    @Override
    public String getLanguageTags() {
        StringBuilder tags = new StringBuilder();
        for (int i = 0; i < locales.length; i++) {
            if (i > 0) {
                tags.append(',');
            }
            tags.append(locales[i].toLanguageTag());
        }
        return tags.toString();
    }

    @Override
    public Object getWrapped() {
        return null;
    }

    @Override
    public boolean equals(Object other) {
        // Order matters, so (en, fr) and (fr, en) are not equal, and hashCode follows the same
        // element-by-element rule.
        return other instanceof LegacyLocaleList && Arrays.equals(locales, ((LegacyLocaleList) other).locales);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(locales);
    }

    @Override
    public String toString() {
        return "[" + getLanguageTags() + "]";
    }
}
