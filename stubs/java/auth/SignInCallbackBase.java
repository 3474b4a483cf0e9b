// Stand-in for the Play services sign-in callbacks base (ISignInCallbacks implementation).
package auth;

import app.signin.SignInCallbackStub;

public abstract class SignInCallbackBase extends SignInCallbackStub {
}
