/*
 * Packs several unrelated callbacks into one class, each method valid only for its kind. What
 * activity holds, a Context or a ConsentHelper, depends on kind, and the caller must match the
 * two. listener is set after construction, and only report uses it.
 */
package editor;

import android.content.Context;

import P2.ConsentHelper;
import P2.ConsentListener;

import async.AsyncTaskListener;
import async.ProgressHolder;

import com.velderia.measurementtracker.R;

/**
 * A small callback whose kind says its role: 0 tells the captured ConsentHelper's activity that the
 * consent gathering finished, 20 gives target-name texts for the captured Context, 21 forwards
 * progress to its listener; other kinds only carry the captured activity.
 */
public final class EditorHolder {
    public final int kind;
    public final Object activity;
    public AsyncTaskListener listener;

    public EditorHolder(int kind) {
        this(kind, null);
    }

    public EditorHolder(int kind, Object activity) {
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * The hint for an unnamed target: with its id, or a plain one for a target not stored yet.
     */
    public String getNameHint(Long id) {
        // Any activity that is not a Context makes this cast throw, so call this only on a holder
        // built with one.
        Context context = (Context) activity;
        return id == null ? context.getString(R.string.measurement_target_name_hint)
                : context.getString(R.string.measurement_target_name_hint_with_id, id);
    }

    /**
     * Kind 0: the consent gathering finished.
     */
    public void onConsentInfoUpdateSuccess() {
        ((ConsentListener) ((ConsentHelper) activity).activity).onConsentChanged();
    }

    /**
     * Hands the progress to the listener, when there is one.
     */
    public void report(ProgressHolder progress) {
        // Without a listener the progress is dropped.
        if (listener != null) {
            listener.reportProgress(progress);
        }
    }
}
