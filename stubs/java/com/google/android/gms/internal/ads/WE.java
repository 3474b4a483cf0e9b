// Stand-in for the target of a Google Mobile Ads byte task.
package com.google.android.gms.internal.ads;

public class WE {
}
