/*
 * Lists the ways a screenshot can be written; PNG is the only one and carries an ImageFormat for
 * Bitmap.CompressFormat.PNG.
 */
package screenshot;

import android.graphics.Bitmap;

/**
 * The ways a screenshot can be written.
 */
public enum ScreenshotWriter {
    PNG(new ImageFormat(Bitmap.CompressFormat.PNG));

    public final ImageFormat format;

    ScreenshotWriter(ImageFormat format) {
        this.format = format;
    }
}
