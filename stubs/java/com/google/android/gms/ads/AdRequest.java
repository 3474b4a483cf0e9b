// Stand-in for the Google Mobile Ads AdRequest and its internal request.
package com.google.android.gms.ads;

public class AdRequest {
    public Object internalRequest;
}
