// Stand-in for androidx.core RequestExecutor.ReplyRunnable.
package fontrequest;

import android.os.Handler;

import androidx.core.util.Consumer;

import java.util.concurrent.Callable;

public class ReplyRunnable<T> implements Runnable {
    public Callable<T> callable;
    public Consumer<T> consumer;
    public Handler handler;

    /**
     * Empty here; androidx calls the callable and posts its result.
     */
    @Override
    public void run() {
    }
}
