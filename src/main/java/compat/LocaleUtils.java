/*
 * Converts language tags to locales and decides whether two locales count as the same. Equal
 * locales always do; otherwise the languages must match, neither may be a pseudo-locale, and the
 * likely scripts must match, or the countries when no script is found.
 */
package compat;

import java.util.Locale;

import androidx.core.text.ICUCompat;

public abstract class LocaleUtils {
    /**
     * en-XA and ar-XB are Android's pseudo-locales for testing layouts; they are never equivalent
     * to any locale but themselves.
     */
    public static final Locale[] PSEUDO_LOCALES = {new Locale("en", "XA"), new Locale("ar", "XB")};

    public static Locale forLanguageTag(String str) {
        return Locale.forLanguageTag(str);
    }

    public static boolean isEquivalentLocale(Locale locale, Locale locale2) {
        if (!locale.equals(locale2)) {
            if (!locale.getLanguage().equals(locale2.getLanguage())) {
                return false;
            }
            for (Locale pseudoLocale : PSEUDO_LOCALES) {
                if (pseudoLocale.equals(locale)) {
                    return false;
                }
            }
            for (Locale pseudoLocale2 : PSEUDO_LOCALES) {
                if (pseudoLocale2.equals(locale2)) {
                    return false;
                }
            }
            // maximizeAndGetScript fills in the likely script: zh-TW gives Hant and zh-CN gives
            // Hans, so those two differ, while en-US and en-GB share Latn and match.
            String script = ICUCompat.maximizeAndGetScript(locale);
            if (script.isEmpty()) {
                String country = locale.getCountry();
                // An empty country in the first locale matches any country in the second, but not
                // the reverse, so this check depends on argument order.
                return country.isEmpty() || country.equals(locale2.getCountry());
            }
            return script.equals(ICUCompat.maximizeAndGetScript(locale2));
        }
        return true;
    }
}
