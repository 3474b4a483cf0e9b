/*
 * Abstract Binder that subclasses extend to serve this interface's three calls on the local side.
 */
package ads.identifier.ipc;

import android.os.Binder;
import android.os.IInterface;

public abstract class AdvertisingIdStub extends Binder implements AdvertisingIdInterface, IInterface {
	public static final int DEFAULT_VALUE;

	static {
		DEFAULT_VALUE = 0;
	}

	public AdvertisingIdStub() {
	}
}
