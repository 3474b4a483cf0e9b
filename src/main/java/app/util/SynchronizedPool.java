/*
 * Makes the pool safe across threads by running each acquire and release on a shared lock object.
 * The duplicate check inside release is covered by the same lock.
 */
package app.util;

/**
 * Synchronized (thread-safe) pool of objects.
 * 
 *
 */
public final class SynchronizedPool<T> extends SimplePool {
	public final Object lock = new Object();

	public SynchronizedPool(int maxPoolSize) {
		super(maxPoolSize);
	}

	@Override
	public final T acquire() {
		synchronized (lock) {
			return (T) super.acquire();
		}
	}

	@Override
	public final boolean release(Object element) {
		synchronized (lock) {
			return super.release(element);
		}
	}
}
