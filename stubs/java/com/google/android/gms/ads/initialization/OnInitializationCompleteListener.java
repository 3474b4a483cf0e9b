// Stand-in for the empty Google Mobile Ads OnInitializationCompleteListener the app passes.
package com.google.android.gms.ads.initialization;

/**
 * A final class here; the library's is an interface given an InitializationStatus.
 */
public final class OnInitializationCompleteListener {
    public void onInitializationComplete() {
    }
}
