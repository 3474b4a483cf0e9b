// Stand-in for the Google Mobile Ads AdSize.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    public int width;

    public int getHeightInPixels(Context context) {
        // Always 0 here, unlike the library's banner height in pixels.
        return 0;
    }
}
