// Stand-in for the Google Mobile Ads MobileAds client singleton: keeps the initialization state
// (idle, initializing, initialized), the queued listeners and the setting manager.
package ads;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.bi;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;

public final class AdsInitializer {
    private static AdsInitializer instance;

    public final Object lock = new Object();
    public final Object managerLock = new Object();
    public final ArrayList<OnInitializationCompleteListener> listeners = new ArrayList<>();
    public boolean initializing;
    public boolean initialized;
    public AdsSettingManager settingManager;

    public static synchronized AdsInitializer getInstance() {
        if (instance == null) {
            instance = new AdsInitializer();
        }
        return instance;
    }

    public void createSettingManager(Context context) {
        if (settingManager == null) {
            settingManager = new AdsSettingManager();
        }
    }

    public void initializeOnCallingThread(Context context) {
        try {
            settingManager.initialize();
        } catch (RemoteException e) {
            bi.h("MobileAdsSettingManager initialization failed", e);
        }
    }

    /**
     * Tells every queued listener that initialization is complete and empties the queue.
     */
    public void completeInitialization() {
        ArrayList<OnInitializationCompleteListener> told;
        synchronized (lock) {
            told = new ArrayList<>(listeners);
            listeners.clear();
        }
        // Listeners get no InitializationStatus here, unlike Google Mobile Ads, whose
        // onInitializationComplete receives one.
        for (OnInitializationCompleteListener listener : told) {
            listener.onInitializationComplete();
        }
    }
}
