// Stand-in for the Google Mobile Ads executors holder.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public class ni {
    public static mi a;
    public static Executor f;
}
