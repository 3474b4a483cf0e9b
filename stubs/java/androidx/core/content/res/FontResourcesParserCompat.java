// Stand-in for androidx.core FontResourcesParserCompat and its family entries.
package androidx.core.content.res;

import android.provider.FontRequest;

public class FontResourcesParserCompat {
    public interface FamilyResourceEntry {
    }

    public static class ProviderResourceEntry implements FamilyResourceEntry {
        public String systemFontFamilyName;
        public int fetchStrategy;
        public int timeout;
        /**
         * androidx uses androidx.core.provider.FontRequest, not this framework one.
         */
        public FontRequest request;
    }

    public static class FontFamilyFilesResourceEntry implements FamilyResourceEntry {
    }
}
