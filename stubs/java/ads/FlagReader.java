// Stand-in for the Google Mobile Ads client flag reader: every flag answers its default.
package ads;

import com.google.android.gms.internal.ads.X8;

public final class FlagReader {
    public Object a(Object flag) {
        return ((X8) flag).e();
    }
}
