// Stand-in for the Google Mobile Ads setting manager (IMobileAdsSettingManager): its calls
// declare RemoteException, as the binder calls of the library do.
package ads;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zd;

public final class AdsSettingManager {
    public InitializationCallback initializationCallback;
    public zd adapterFactory;
    public boolean sameAppKeyEnabled = true;

    public void setInitializationCallback(InitializationCallback callback) throws RemoteException {
        initializationCallback = callback;
    }

    public void registerAdapterFactory(zd factory) throws RemoteException {
        adapterFactory = factory;
    }

    public void setSameAppKeyEnabled(boolean enabled) throws RemoteException {
        sameAppKeyEnabled = enabled;
    }

    /**
     * Finishes the setup and reports it to the callback, if one was set.
     */
    public void initialize() throws RemoteException {
        if (initializationCallback != null) {
            initializationCallback.onInitializationCompleted();
        }
    }
}
