// Stand-in for androidx.core TypefaceCompatBaseImpl and its API 28 and 29 versions.
package compat2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;

import fontres.FontFamilyEntries;

public class TypefaceImpl {
    public Typeface createFromFilesEntry(Context context, FontFamilyEntries.FilesEntry entry, Resources resources, int style) {
        return null;
    }
}

class TypefaceImplApi29 extends TypefaceImpl {
}

class TypefaceImplApi28 extends TypefaceImpl {
}

class TypefaceImplBase extends TypefaceImpl {
}
