// Stand-in for a Google Mobile Ads mediation request payload.
package com.google.android.gms.internal.ads;

public class Hf {
}
