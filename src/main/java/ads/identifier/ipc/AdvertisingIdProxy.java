/*
 * Client side of a binder interface. Each method writes the service's interface token into a
 * pooled request parcel and sends it through transactAndRead with its own transaction code: 1 for
 * the id, 2 for limit tracking and 6 for opt-out. It then reads one value from the reply and
 * recycles the reply.
 */
package ads.identifier.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AdvertisingIdProxy extends RemoteProxyBase implements AdvertisingIdInterface {

	public AdvertisingIdProxy(IBinder binder) {
		super(binder);
	}

	@Override
	public boolean isLimitAdTrackingEnabled() throws RemoteException {
		Parcel transactParcel = Parcel.obtain();
		transactParcel.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
		int marker = ParcelCodec.MARKER;
		// The limit-tracking call is the only one that sends an argument, an int 1, after the
		// token.
		transactParcel.writeInt(1);
		Parcel readParcel = transactAndRead(transactParcel, 2);
		final int i = readParcel.readInt();
		readParcel.recycle();
		// The reply int is treated as a flag, so any nonzero value means true.
		return i != 0;
	}

	@Override
	public String getId() throws RemoteException {
		Parcel parcel = Parcel.obtain();
		parcel.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
		Parcel reply = transactAndRead(parcel, 1);
		String id = reply.readString();
		reply.recycle();
		return id;
	}

	@Override
	public boolean isOptedOut() throws RemoteException {
		Parcel parcel = Parcel.obtain();
		parcel.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
		Parcel readParcel = transactAndRead(parcel, 6);
		int marker = ParcelCodec.MARKER;
		final int i = readParcel.readInt();
		readParcel.recycle();
		return i != 0;
	}
}
