// Stand-in for Guava Files and its FileByteSink.
package iosupport;

import java.io.File;
import java.util.Set;

import text.appearance.FontCallback;

public class FileStreams {
    public abstract static class FileSink extends FontCallback {
        public Set modes;
        public File file;
    }
}
