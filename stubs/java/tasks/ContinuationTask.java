// Stand-in for the Play services tasks continueWithTask completion listener.
package tasks;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;

public class ContinuationTask implements OnSuccessListener, OnFailureListener, OnCanceledListener {
    public Continuation continuation;
    public TaskCompletionSource completionSource;

    /**
     * Empty here; Play services forwards the result, error or cancel to the completion source.
     */
    @Override
    public void onSuccess(Object result) {
    }

    @Override
    public void onFailure(Exception error) {
    }

    @Override
    public void onCanceled() {
    }
}
