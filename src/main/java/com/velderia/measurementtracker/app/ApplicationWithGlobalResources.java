/*
 * Joins or starts the shared ads initialization when the application is created, and then turns
 * the Same App Key setting off. The first block checks the initializer's state flags under `lock`.
 * It queues a listener if initialization is already under way, and calls `completeInitialization`
 * if it has finished. Otherwise it claims the start, and the setup then runs under `managerLock`
 * only. The second block needs `settingManager` to be non-null, which `createSettingManager` in
 * the first block is what provides.
 */
package com.velderia.measurementtracker.app;

import ads.AdsClient;
import ads.AdsInitializer;
import ads.DeferredInitializationRunnable;
import ads.InitializationCallback;
import ads.InitializationRunnable;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import registry.ClassRegistry;

import com.google.android.gms.common.internal.Preconditions;

import android.app.Application;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.M9;
import com.google.android.gms.internal.ads.Uh;
import com.google.android.gms.internal.ads.bi;
import com.google.android.gms.internal.ads.f9;
import com.google.android.gms.internal.ads.zd;

import java.util.Locale;

public final class ApplicationWithGlobalResources extends Application {

  static {
    // Runs once, when the class is loaded, before any instance is created.
    ClassRegistry.register(ApplicationWithGlobalResources.class);
  }

  @Override
  public final void onCreate() {
    super.onCreate();

    // One listener instance is shared by both queueing branches below.
    OnInitializationCompleteListener emptyOnInitializationCompleteListener = new OnInitializationCompleteListener();

    {
      AdsInitializer mobileAdsInstance = AdsInitializer.getInstance();

      // Carries the decision out of the `lock` block, so `lock` is held only for the flag checks
      // and the setup runs under `managerLock` alone.
      boolean shouldStartInitialization = false;

      synchronized (mobileAdsInstance.lock) {
        if (mobileAdsInstance.initializing) {
          mobileAdsInstance.listeners.add(emptyOnInitializationCompleteListener);
        } else if (mobileAdsInstance.initialized) {
          mobileAdsInstance.completeInitialization();
        } else {
          // Setting the flag before `lock` is released sends any later caller to the queueing
          // branch, so initialization is started only once.
          mobileAdsInstance.initializing = true;
          mobileAdsInstance.listeners.add(emptyOnInitializationCompleteListener);

          shouldStartInitialization = true;
        }
      }

      if (shouldStartInitialization) {
        synchronized (mobileAdsInstance.managerLock) {
          // A `RemoteException` here is handed to `bi.h` and does not stop the method: the thread
          // choice below still runs.
          try {
            mobileAdsInstance.createSettingManager(this);
            mobileAdsInstance.settingManager.setInitializationCallback(new InitializationCallback(mobileAdsInstance));
            mobileAdsInstance.settingManager.registerAdapterFactory(new zd());
          } catch (RemoteException e) {
            bi.h("MobileAdsSettingManager initialization failed", e);
          }

          f9.a(this);
          // Picks one of three ways to run initialization. Each of the first two needs its own
          // condition and the same `f9.Q8` flag lookup to be true. The calling-thread path is the
          // fallback when neither holds.
          if (((Boolean) (M9.a.e())).booleanValue() && ((Boolean) AdsClient.instance.flags.a(f9.Q8)).booleanValue()) {
            bi.b("Initializing on bg thread");
            Uh.a.execute(new InitializationRunnable(0, mobileAdsInstance, this));
          }
          else if (((Boolean) (M9.b.e())).booleanValue() && ((Boolean) AdsClient.instance.flags.a(f9.Q8)).booleanValue()) {
            Uh.b.execute(new DeferredInitializationRunnable(mobileAdsInstance, this));
          }
          else {
            bi.b("Initializing on calling thread");
            mobileAdsInstance.initializeOnCallingThread(this);
          }
        }
      }
    }

    {
      // disable the Same App Key
      AdsInitializer mobileAdsInstance = AdsInitializer.getInstance();
      synchronized (mobileAdsInstance.managerLock) {
        // Throws `IllegalStateException` when no setting manager exists yet, so this block depends
        // on the setup above having created one.
        Preconditions.checkState(
                "MobileAds.initialize() must be called prior to enable/disable Same App Key.",
                mobileAdsInstance.settingManager != null);
        try {
          mobileAdsInstance.settingManager.setSameAppKeyEnabled(false);
        } catch (RemoteException e) {
          bi.e("Unable to disable Same App Key.", e);
          // Any other `RemoteException` is only passed to `bi.e`. A message containing "paid" in
          // any case is rethrown and escapes `onCreate`. `Locale.ROOT` keeps the lowercasing the
          // same under every device locale, for example a Turkish one.
          if (e.getMessage() != null && e.getMessage().toLowerCase(Locale.ROOT).contains("paid")) {
            throw new IllegalStateException(e);
          }
        }
      }
    }
  }

}
