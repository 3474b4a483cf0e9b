/*
 * Runs one of several small jobs picked by the kind code c, with d as the subject and e as the
 * argument, so one Runnable type can be posted to an executor for different work. Kind 0 forwards
 * the outcome of d into e, 1 remaps view transition names, 2 passes on cancellation, 3 sends a
 * named event, 4 chains a continuation task, and any other kind loads an ad.
 */
package com.google.android.gms.internal.ads;

import android.util.ArrayMap;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import ads.view.AdViewContainer;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import tasks.ContinuationTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public final class II implements Runnable {
    /**
     * Selects the branch in run and toString; any value outside 0 to 4 takes the ad-loading
     * branch.
     */
    public final int c;
    public final Object d;
    public final Object e;

    public II(int kind, Object subject, Object argument) {
        c = kind;
        d = subject;
        e = argument;
    }

    /**
     * Takes the argument before the subject, but fills the fields as the three-argument
     * constructor does.
     */
    public II(Object argument, Object subject, int kind, boolean flag) {
        c = kind;
        e = argument;
        d = subject;
    }

    @Override
    public final void run() {
        Object argument = e;
        Object subject = d;
        switch (c) {
            case 0: {
                PI future = (PI) subject;
                HI result = (HI) argument;
                // An eJ subject whose a() returns a non-null throwable short-circuits: that
                // throwable goes to s and JI.z is never called.
                if (future instanceof eJ) {
                    Throwable failure = ((eJ) future).a();
                    if (failure != null) {
                        result.s(failure);
                        return;
                    }
                }
                Object value;
                try {
                    value = JI.z(future);
                } catch (ExecutionException ex) {
                    result.s(ex.getCause());
                    return;
                } catch (RuntimeException | Error ex) {
                    result.s(ex);
                    return;
                }
                result.m(value);
                return;
            }
            case 1:
                ArrayList arrayList = (ArrayList) subject;
                int size = arrayList.size();
                // Each view's current transition name is looked up as a key in the ArrayMap and
                // replaced by the mapped value, so with a map of "a" to "b", "a" becomes "b" and
                // an unmapped "c" becomes null.
                for (int i = 0; i < size; i++) {
                    View view = (View) arrayList.get(i);
                    WeakHashMap<View, ViewPropertyAnimatorCompat> entries = ViewCompat.sViewPropertyAnimatorMap;
                    String transitionName = view.getTransitionName();
                    view.setTransitionName((String) ((ArrayMap) argument).getOrDefault(transitionName, null));
                }
                return;
            case 2:
                // Cancellation flows one way: the subject is cancelled with true only when the
                // argument is cancelled.
                if (((C7) argument).isCancelled()) {
                    ((PI) subject).cancel(true);
                }
                return;
            case 3: {
                int value = Dj.y;
                ((Oi) subject).b("onGcacheInfoEvent", (HashMap) argument);
                return;
            }
            case 4: {
                ContinuationTask continuationTask = (ContinuationTask) argument;
                Task then;
                try {
                    // Any exception from the continuation completes the source with an exception
                    // instead of chaining; a RuntimeExecutionException is unwrapped when its cause
                    // is an Exception, otherwise set as it is.
                    then = (Task) continuationTask.continuation.then((Task) subject);
                } catch (RuntimeExecutionException ex) {
                    if (ex.getCause() instanceof Exception) {
                        continuationTask.completionSource.setException((Exception) ex.getCause());
                        return;
                    }
                    continuationTask.completionSource.setException(ex);
                    return;
                } catch (Exception ex) {
                    continuationTask.completionSource.setException(ex);
                    return;
                }
                // A null task is reported through onFailure, while a non-null one gets the
                // continuation task as its success, cancel and failure listener, each run on the
                // main thread executor.
                if (then == null) {
                    continuationTask.onFailure(new NullPointerException("Continuation returned null"));
                } else {
                    Executor scheduler = TaskExecutors.MAIN_THREAD;
                    then.addOnSuccessListener(scheduler, continuationTask);
                    then.addOnCanceledListener(scheduler, continuationTask);
                    then.addOnFailureListener(scheduler, continuationTask);
                }
                return;
            }
            default: {
                AdViewContainer adView = (AdViewContainer) subject;
                AdRequest loadRequest = (AdRequest) argument;
                try {
                    adView.adLoader.loadAd(loadRequest.internalRequest);
                } catch (IllegalStateException ex) {
                    uf.b(adView.getContext()).a("BaseAdView.loadAd", ex);
                }
                return;
            }
        }
    }

    @Override
    public String toString() {
        Nn toStringHelper;
        n_2 valueNode;
        switch (c) {
            case 0:
                // Kind 0 links a new n_2 after the helper's current d node, moves d to it and
                // stores the HI argument there before formatting.
                toStringHelper = new Nn(II.class.getSimpleName());
                valueNode = new n_2();
                ((n_2) toStringHelper.d).e = valueNode;
                toStringHelper.d = valueNode;
                valueNode.d = (HI) e;
                return toStringHelper.toString();
            default:
                return super.toString();
        }
    }
}
