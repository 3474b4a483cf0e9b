// Stand-in for a Google Mobile Ads mediation callback that is told of a failed request.
package common;

import com.google.android.gms.ads.AdError;

public interface RequestCallback {
    void onFailure(AdError adError);
}
