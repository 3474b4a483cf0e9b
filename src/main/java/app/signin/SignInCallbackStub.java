/*
 * Receives sign-in callback transactions through Binder and turns one of them into work on the
 * coordinator. onTransact checks the caller's descriptor for ordinary codes, then reads each known
 * code's arguments from the parcel. Codes 3, 4, 6, 7 and 9 are read and otherwise ignored. Code 8
 * reads a SignInResult and posts a SignInCompleteTask to the coordinator's handler. Every code
 * that reaches the switch casts this to SignInCallbackBase, and code 8 also casts it to
 * SignInCoordinator, so the instance must be both.
 */
package app.signin;

import connection.SignInCoordinator;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;

import auth.AccountResult;
import auth.ConsentResult;
import auth.SignInCallbackBase;
import auth.SignInResult;
import tasks.SignInCompleteTask;

public class SignInCallbackStub extends Binder implements IInterface {
    public final IBinder asBinder() {
        return this;
    }

    /**
     * Codes up to IBinder.LAST_CALL_TRANSACTION must start with this interface's descriptor token, or
     * enforceInterface throws SecurityException. Higher codes that Binder does not handle fall
     * through and reach the default branch.
     */
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above the last user transaction are handed to Binder first.
        if (code > IBinder.LAST_CALL_TRANSACTION) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            data.enforceInterface(getInterfaceDescriptor());
        }
        SignInCallbackBase callbacks = (SignInCallbackBase) this;
        switch (code) {
            case 3:
                ParcelReader.read(data, ConnectionResult.CREATOR);
                ParcelReader.read(data, AccountResult.CREATOR);
                break;
            case 4:
                ParcelReader.read(data, Status.CREATOR);
                break;
            case 6:
                ParcelReader.read(data, Status.CREATOR);
                break;
            case 7:
                ParcelReader.read(data, Status.CREATOR);
                ParcelReader.read(data, GoogleSignInAccount.CREATOR);
                break;
            case 8:
                SignInResult response = ParcelReader.read(data, SignInResult.CREATOR);
                SignInCoordinator coordinator = (SignInCoordinator) callbacks;
                // Posting moves the work off the Binder thread that runs onTransact and onto the
                // handler's thread.
                coordinator.handler.post(new SignInCompleteTask(coordinator, response));
                break;
            case 9:
                ParcelReader.read(data, ConsentResult.CREATOR);
                break;
            default:
                // Unknown codes return false and write nothing to the reply.
                return false;
        }
        // Marks the reply as successful for the caller reading it.
        reply.writeNoException();
        return true;
    }
}
