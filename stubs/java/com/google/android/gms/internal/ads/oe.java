// Stand-in for a Google Mobile Ads mediation callback binder.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public class oe {
    public void r(Object error) throws RemoteException {
    }
}
