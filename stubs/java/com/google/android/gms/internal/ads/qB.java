// Stand-in for the Google Mobile Ads HTTP adapter.
package com.google.android.gms.internal.ads;

public class qB {
}
