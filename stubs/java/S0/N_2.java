// Stand-in for the Google Mobile Ads Dagger set-factory builder.
package S0;

import com.google.android.gms.internal.ads.UQ;

public class N_2 {
    public void d(Object provider) {
    }

    public void c(Object collectionProvider) {
    }

    public UQ e() {
        return null;
    }
}
