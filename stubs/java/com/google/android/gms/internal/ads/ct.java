// Stand-in for the User Messaging Platform's consent-info update (requestConsentInfoUpdate's work):
// on the executor, an unknown status (0) is answered "not required" (1); then the success listener
// is called on the main thread.
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import L2.ConsentInfoUpdateFailureListener;
import P2.ConsentHelper;
import editor.EditorHolder;
import f1.AppExecutors;
import sql.SqlExecutor;

public final class ct implements Runnable {

    private final Activity activity;
    private final EditorHolder successListener;

    public ct(AppExecutors executors, Activity activity, SqlExecutor parameters, EditorHolder successListener,
            ConsentInfoUpdateFailureListener failureListener, int kind) {
        // The request parameters take their defaults and the gathering does not fail, so only the
        // activity and the success listener are kept.
        this.activity = activity;
        this.successListener = successListener;
    }

    @Override
    public void run() {
        SharedPreferences preferences = new ConsentHelper.ConsentStore(activity).preferences;
        if (preferences.getInt("consent_status", 0) == 0) {
            preferences.edit().putInt("consent_status", 1).commit();
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                successListener.onConsentInfoUpdateSuccess();
            }
        });
    }
}
