// Stand-in for androidx.core TypefaceCompatBaseImpl and its API 28 and 29 versions.
package compat2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;

import androidx.core.content.res.FontResourcesParserCompat;

public class TypefaceImpl {
    /**
     * Always null here; androidx builds a Typeface from the entry's font files.
     */
    public Typeface createFromFontFamilyFilesResourceEntry(Context context, FontResourcesParserCompat.FontFamilyFilesResourceEntry entry, Resources resources, int style) {
        return null;
    }
}

class TypefaceImplApi29 extends TypefaceImpl {
}

class TypefaceImplApi28 extends TypefaceImpl {
}

class TypefaceImplBase extends TypefaceImpl {
}
