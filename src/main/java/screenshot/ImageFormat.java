/*
 * Wraps one Bitmap.CompressFormat as an immutable value, used as the format of each
 * ScreenshotWriter constant.
 */
package screenshot;

import android.graphics.Bitmap;

/**
 * The format a screenshot is compressed in.
 */
public final class ImageFormat {
    public final Bitmap.CompressFormat compressFormat;

    public ImageFormat(Bitmap.CompressFormat compressFormat) {
        this.compressFormat = compressFormat;
    }
}
