// Stand-in for androidx.core RequestExecutor.ReplyRunnable.
package fontrequest;

import android.os.Handler;

import function.ResultConsumer;

import java.util.concurrent.Callable;

public class ReplyRunnable<T> implements Runnable {
    public Callable<T> callable;
    public ResultConsumer<T> consumer;
    public Handler handler;

    @Override
    public void run() {
    }
}
