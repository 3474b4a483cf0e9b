/*
 * Routes service binds and unbinds through one process-wide instance. While bound, each plain
 * ServiceConnection is recorded in a map, and BoundConnection callbacks skip the map. bind refuses
 * a target whose package is flagged stopped. Otherwise it records the connection before calling
 * bindService and drops the record if the bind returns false or throws. unbind uses the record to
 * choose which object to unbind.
 */
package connection;

import common.BoundConnection;
import com.google.android.gms.common.internal.Preconditions;

import com.google.android.gms.common.wrappers.Wrappers;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

/**
 * Wraps the Android {@link Context#bindService} API and keeps track of bound connections,
 * logging a warning when the same callback is bound twice.
 */
public final class ConnectionTracker {

    public static final Object LOCK = new Object();

    /**
     * Volatile so that a thread skipping the lock in getInstance sees a fully built tracker.
     */
    public static volatile ConnectionTracker instance = null;

    /**
     * Each key maps to itself, so the map works as a concurrent set that supports putIfAbsent and
     * remove(key, value).
     */
    public ConcurrentHashMap<ServiceConnection, ServiceConnection> bindings;

    public ConnectionTracker() {
        bindings = new ConcurrentHashMap<>();
    }

    /**
     * The first null check avoids locking once the tracker exists. The second check, inside the
     * lock, stops two racing threads from each creating one.
     */
    public static ConnectionTracker getInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new ConnectionTracker();
                }
            }
        }

        // The volatile field is read once, so the check and the return use the same reference.
        ConnectionTracker result = instance;
        Preconditions.checkNotNull(result);
        return result;
    }

    /**
     * str appears only in the duplicate warning, and i is the bind flags. executor is used only on
     * API 29 and later, where that bindService overload exists.
     */
    public final boolean bind(Context context, String str, Intent intent, ServiceConnection serviceConnection, int i, Executor executor) {
        ComponentName component = intent.getComponent();
        // An intent with no explicit component skips the stopped-package check entirely.
        if (component != null) {
            String packageName = component.getPackageName();
            "com.google.android.gms".equals(packageName);
            boolean stopped;
            try {
                // 0x200000 is ApplicationInfo.FLAG_STOPPED
                stopped = (Wrappers.packageManager(context).context.getPackageManager().getApplicationInfo(packageName, 0).flags & 0x200000) != 0;
            } catch (PackageManager.NameNotFoundException e) {
                // An unknown package counts as not stopped, so bindService itself decides the
                // outcome.
                stopped = false;
            }
            if (stopped) {
                Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
                return false;
            }
        }
        if (!(serviceConnection instanceof BoundConnection)) {
            // putIfAbsent returns the value already stored for an equal key. The warning fires
            // only when that value is a different object equal to this one, so rebinding the very
            // same object is silent.
            ServiceConnection putIfAbsent = bindings.putIfAbsent(serviceConnection, serviceConnection);
            if (putIfAbsent != null && serviceConnection != putIfAbsent) {
                Log.w("ConnectionTracker", String.format("Duplicate binding with the same ServiceConnection: %s, %s, %s.", serviceConnection, str, intent.getAction()));
            }
            try {
                boolean bindService;
                if (Build.VERSION.SDK_INT < 29 || executor == null) {
                    bindService = context.bindService(intent, serviceConnection, i);
                } else {
                    bindService = context.bindService(intent, i, executor, serviceConnection);
                }
                if (bindService) {
                    return true;
                }
                // remove(key, value) deletes the entry only while it still maps to this exact
                // object.
                this.bindings.remove(serviceConnection, serviceConnection);
                return false;
            } catch (Throwable th) {
                // Clears the record before rethrowing, so a connection whose bind threw is not
                // left tracked.
                this.bindings.remove(serviceConnection, serviceConnection);
                throw th;
            }
        } else if (Build.VERSION.SDK_INT < 29 || executor == null) {
            return context.bindService(intent, serviceConnection, i);
        } else {
            return context.bindService(intent, i, executor, serviceConnection);
        }
    }

    /**
     * 取消一个服务解绑的管理和防护，添加管理和防护可以防止无效的频繁解绑引发的异常
     */
    public final void unbind(Context context, ServiceConnection serviceConnection) {
        // Untracked or BoundConnection callbacks are unbound directly, and these three exceptions
        // are swallowed.
        if ((serviceConnection instanceof BoundConnection) || !this.bindings.containsKey(serviceConnection)) {
            try {
                context.unbindService(serviceConnection);
                return;
            } catch (IllegalStateException | IllegalArgumentException | NoSuchElementException e) {
                return;
            }
        }
        try {
            try {
                // Unbinds the stored instance, which may be a different object that equals the
                // argument. The finally block drops the entry even if another exception escapes.
                context.unbindService(this.bindings.get(serviceConnection));
            } catch (IllegalStateException | IllegalArgumentException | NoSuchElementException e) {
            }
        } finally {
            this.bindings.remove(serviceConnection);
        }
    }
}
