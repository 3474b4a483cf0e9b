/*
 * Wraps a remote binder and runs one transaction per call, handing the reply parcel back to the
 * caller.
 */
package ads.identifier.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteProxyBase implements IInterface {

	public final IBinder remote;

	public RemoteProxyBase(IBinder binder) {
		remote = binder;
	}

	@Override
	public final IBinder asBinder() {
		return remote;
	}

	/**
	 * The request parcel is recycled here on every path. On success the caller owns the returned
	 * reply and must recycle it after reading.
	 */
	public final Parcel transactAndRead(Parcel parcel, int transactionId) throws RemoteException {
		Parcel readParcel = Parcel.obtain();
		try {
			remote.transact(transactionId, parcel, readParcel, 0);
			// Throws if the remote side wrote an exception into the reply header, so callers read
			// results only from a reply that carries none.
			readParcel.readException();
		} catch (RemoteException | RuntimeException e) {
			// On a failure the reply is recycled here because it never reaches the caller.
			readParcel.recycle();
			throw e;
		} finally {
			parcel.recycle();
		}
		return readParcel;
	}
}
