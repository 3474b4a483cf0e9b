// Stand-in for the Google Mobile Ads client services singleton.
package client;

import com.google.android.gms.internal.ads.Xh;

public class ClientServices {
    public static final ClientServices instance = new ClientServices();

    public Xh viewUtil;
}
