// Stand-in for androidx.core LocaleListPlatformWrapper.
package compat;

import android.os.LocaleList;

public class LocaleListImpl {
    public LocaleList list;
}
