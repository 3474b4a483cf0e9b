// Stand-in for a Google Mobile Ads mediation loader with a timeout.
package com.google.android.gms.internal.ads;

import java.util.concurrent.ScheduledExecutorService;

public class Cu {
    public PI a;
    public boolean b;
    public ScheduledExecutorService g;
    public Hf h;

    public void a() {
    }
}
