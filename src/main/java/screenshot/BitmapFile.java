/*
 * Wraps a File in a Serializable holder so it can be put into a Bundle.
 */
package screenshot;

import java.io.File;
import java.io.Serializable;

/**
 * A written image file, handed to the preview as an argument.
 */
public final class BitmapFile implements Serializable {
    public final File file;

    public BitmapFile(File file) {
        this.file = file;
    }
}
