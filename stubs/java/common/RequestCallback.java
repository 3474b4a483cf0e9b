// Stand-in for a Google Mobile Ads mediation callback that is told of a failed request.
package common;

import mediation.LoadError;

public interface RequestCallback {
    void onRequestSent(LoadError call);
}
