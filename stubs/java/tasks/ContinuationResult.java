// Stand-in for Play services tasks Task.
package tasks;

public class ContinuationResult {
    public boolean isSuccessful() {
        return false;
    }

    public Object getResult() {
        return null;
    }

    public void addOnSuccessListener(Scheduler scheduler, ContinuationTask listener) {
    }

    public void addOnCanceledListener(Scheduler scheduler, ContinuationTask listener) {
    }

    public void addOnFailureListener(Scheduler scheduler, ContinuationTask listener) {
    }
}
