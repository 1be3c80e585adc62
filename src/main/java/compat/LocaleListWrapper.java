/*
 * Adapts the platform LocaleList to LocaleListInterface, forwarding each query to it and exposing
 * it through getWrapped.
 */
package compat;

import android.os.LocaleList;


import java.util.Locale;

public final class LocaleListWrapper implements LocaleListInterface {
    public final LocaleList localeList;

    public LocaleListWrapper(Object obj) {
        // The cast requires obj to be a LocaleList.
        this.localeList = (LocaleList) obj;
    }

    @Override
    public final String getLanguageTags() {
        return localeList.toLanguageTags();
    }

    @Override
    public final Object getWrapped() {
        return localeList;
    }

    @Override
    public final boolean equals(Object obj) {
        LocaleList localeList = this.localeList;
        // Compares with the other side's wrapped object, so obj must be a LocaleListInterface or
        // the cast throws ClassCastException.
        return localeList.equals(((LocaleListInterface) obj).getWrapped());
    }

    @Override
    public final Locale get(int i) {
        return localeList.get(i);
    }

    @Override
    public final int hashCode() {
        return localeList.hashCode();
    }

    @Override
    public final boolean isEmpty() {
        return localeList.isEmpty();
    }

    @Override
    public final int size() {
        return localeList.size();
    }

    @Override
    public final String toString() {
        return localeList.toString();
    }
}
