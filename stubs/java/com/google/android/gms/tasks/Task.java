// Stand-in for Play services tasks Task.
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

public class Task {
    public boolean isSuccessful() {
        return false;
    }

    public Object getResult() {
        return null;
    }

    /**
     * Dropped here; the real Task calls it on success.
     */
    public void addOnSuccessListener(Executor executor, OnSuccessListener listener) {
    }

    public void addOnCanceledListener(Executor executor, OnCanceledListener listener) {
    }

    public void addOnFailureListener(Executor executor, OnFailureListener listener) {
    }
}
