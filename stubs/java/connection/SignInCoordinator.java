// Stand-in for the Play services sign-in coordinator.
package connection;

import android.os.Handler;

import auth.SignInCallbackBase;

public abstract class SignInCoordinator extends SignInCallbackBase {
    public Handler handler;
}
