/*
 * Wraps a LocaleListImpl and passes equality, hashing and text form through to it. The static
 * block builds one empty platform LocaleList when the class loads.
 */
package compat;

import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListWrapper {
    static {
        new LocaleList(new Locale[0]);
    }

    public LocaleListImpl locales;


    @Override
    public final boolean equals(Object obj) {
        // Two wrappers are equal only when the other object is also a wrapper and the two wrapped
        // lists are equal.
        return obj instanceof LocaleListWrapper && locales.equals(((LocaleListWrapper) obj).locales);
    }

    @Override
    public final int hashCode() {
        return locales.list.hashCode();
    }

    @Override
    public final String toString() {
        return locales.list.toString();
    }
}
