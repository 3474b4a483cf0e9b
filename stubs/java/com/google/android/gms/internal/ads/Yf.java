// Stand-in for the Google Mobile Ads web view that receives messages.
package com.google.android.gms.internal.ads;

import java.util.Map;

public class Yf {
    public void b(Map message) {
    }
}
