// Stand-in for androidx.core FontResourcesParserCompat and its family entries.
package fontres;

import android.provider.FontRequest;

public class FontFamilyEntries {
    public static class Entry {
    }

    public static class ProviderEntry extends Entry {
        public String systemFontFamilyName;
        public int fetchStrategy;
        public int timeout;
        public FontRequest request;
    }

    public static class FilesEntry extends Entry {
    }
}
