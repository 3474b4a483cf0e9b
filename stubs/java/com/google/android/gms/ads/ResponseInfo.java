// Stand-in for the Google Mobile Ads ResponseInfo.
package com.google.android.gms.ads;

public class ResponseInfo {
}
