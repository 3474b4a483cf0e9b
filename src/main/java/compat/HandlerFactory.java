/*
 * Static shortcut that builds a Handler on the given Looper through Handler.createAsync, so its
 * messages are asynchronous.
 */
package compat;

import android.os.Handler;
import android.os.Looper;

public final class HandlerFactory {
    public static Handler createAsync(Looper looper) {
        return Handler.createAsync(looper);
    }
}
