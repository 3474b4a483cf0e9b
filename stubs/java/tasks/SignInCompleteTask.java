// Stand-in for the Play services sign-in coordinator's completion Runnable.
package tasks;

import auth.SignInResult;

import connection.SignInCoordinator;

public class SignInCompleteTask implements Runnable {
    public SignInCompleteTask(SignInCoordinator coordinator, SignInResult result) {
    }

    @Override
    public void run() {
    }
}
