// Stand-in for the Google Mobile Ads RewardedInterstitialAdLoadCallback.
package com.google.android.gms.internal.ads;

public abstract class Et {
}
