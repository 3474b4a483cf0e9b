// Stand-in for the Google Mobile Ads AdSize.
package ads;

import android.content.Context;

public class AdDimensions {
    public int width;

    public int getHeightInPixels(Context context) {
        return 0;
    }
}
