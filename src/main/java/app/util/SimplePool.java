/*
 * Keeps a fixed-size stack of reusable objects in an array, without locking, and hands out the
 * most recently released object first. The one-argument constructor allocates that array. The
 * other two store the given object in pool and the count in poolSize, which then() reads when the
 * class is used as a task continuation.
 */
package app.util;

import com.google.android.gms.internal.ads.VE;
import com.google.android.gms.internal.ads.WE;
import com.google.android.gms.internal.ads.m4;
import com.google.android.gms.internal.ads.q4;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import app.core.Payload;

/**
 * Simple (non-synchronized) pools of objects.
 *
 */
public class SimplePool implements Continuation {
	public int poolSize;
	public final Object pool;

	public SimplePool(int maxPoolSize) {
        // A size of zero or less is rejected, because the array must hold at least one object.
        if (maxPoolSize <= 0) 
            throw new IllegalArgumentException("The max pool size must be > 0");

        pool = new Object[maxPoolSize];
    }

	@Override
	public Object then(Task result) {
		// On success it builds a VE from the task result and the bytes reached through pool, sets
		// c to poolSize and calls a(); a failed task just returns false.
		if (result.isSuccessful()) {
			WE target = (WE) result.getResult();
			m4 source = (m4) pool;
			byte[] bytes = ((q4) source.e()).f();
			VE task = new VE(target, bytes);
			task.c = poolSize;
			task.a();
			return true;
		}
		return false;
	}
	
	public SimplePool(int maxPoolSize, Payload object) {
        pool= object;
		poolSize = maxPoolSize;
	}

	public SimplePool(int maxPoolSize, Object object) {
		pool = object;
		poolSize = maxPoolSize;
	}

	public Object acquire() {
		if (poolSize > 0) {
			// Last in, first out: with poolSize 3, slot 2 is returned and cleared so the array
			// holds no reference to an object once it is acquired.
			final int lastPooledIndex = poolSize - 1;
			Object instance = ((Object[]) pool)[lastPooledIndex];
			((Object[]) pool)[lastPooledIndex] = null;
			poolSize--;
			return instance;
		}
		return null;
	}

	public boolean release(Object instance) {
		// Checks by identity over the filled slots; releasing the same instance twice throws
		// instead of storing it twice.
		if (isInPool(instance)) 
			throw new IllegalStateException("Already in the pool!");
		

		// When every slot is full the instance is not kept and false is returned.
		if (poolSize < ((Object[]) pool).length) {
			((Object[]) pool)[poolSize] = instance;
			poolSize++;
			return true;
		}
		return false;
	}

	private boolean isInPool(Object instance) {
		for (int i = 0; i < poolSize; i++) {
			if (((Object[]) pool)[i] == instance) {
				return true;
			}
		}
		return false;
	}
}
