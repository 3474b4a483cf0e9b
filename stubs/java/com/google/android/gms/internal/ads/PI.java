// Stand-in for the Guava ListenableFuture that Google Mobile Ads carries.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public interface PI {
    boolean cancel(boolean mayInterrupt);

    void b(Runnable listener, Executor executor);
}
