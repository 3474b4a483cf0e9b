/*
 * Declares three remote calls that return an identifier string and two boolean flags, and each can
 * throw RemoteException.
 */
package ads.identifier.ipc;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdvertisingIdInterface extends IInterface {

	String getId() throws RemoteException;

	boolean isLimitAdTrackingEnabled() throws RemoteException;

	boolean isOptedOut() throws RemoteException;
}
