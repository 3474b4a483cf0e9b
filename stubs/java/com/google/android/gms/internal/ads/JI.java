// Stand-in for the Guava Futures helpers that Google Mobile Ads carries.
package com.google.android.gms.internal.ads;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class JI {
    public static Object z(PI future) throws ExecutionException {
        return null;
    }

    public static PI y(PI future, long time, TimeUnit unit, ScheduledExecutorService executor) {
        return null;
    }
}
