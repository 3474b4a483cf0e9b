/*
 * One adapter object serves several unrelated callback interfaces through two untyped slots,
 * primary and secondary, whose meaning depends on which constructor built the instance. Each
 * callback casts the slots to the types it needs, so an instance should only receive the callbacks
 * that match its constructor. The ViewPager constructor goes with onApplyWindowInsets, the
 * no-argument constructor with addEntry, and the object-taking constructors with the remaining
 * callbacks. A mismatched call fails with ClassCastException.
 */
package app.dialog;

import ads.AdsClient;

import com.google.android.gms.ads.AdError;
import mediation.TaskRunnable;

import common.RequestCallback;

import android.graphics.Rect;
import android.os.RemoteException;
import android.view.View;
import android.view.WindowInsets;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.internal.ads.Cu;
import com.google.android.gms.internal.ads.HI;
import com.google.android.gms.internal.ads.Hf;
import com.google.android.gms.internal.ads.JI;
import com.google.android.gms.internal.ads.Lq;
import com.google.android.gms.internal.ads.PI;
import com.google.android.gms.internal.ads.X8;
import com.google.android.gms.internal.ads.Yf;
import com.google.android.gms.internal.ads.bi;
import com.google.android.gms.internal.ads.f9;
import com.google.android.gms.internal.ads.ni;
import com.google.android.gms.internal.ads.oe;
import com.google.android.gms.internal.ads.qB;
import com.google.android.gms.internal.ads.qi;
import com.google.android.gms.internal.ads.ri;
import com.google.android.gms.internal.ads.rk;
import com.google.android.gms.internal.ads.ru;
import com.google.android.gms.internal.ads.wI;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

public final class CompositeListener implements RequestCallback, HI, rk, wI, OnApplyWindowInsetsListener {
    /**
     * Declared as Object so one class can serve every callback; the constructor fixes its runtime
     * type.
     */
    public final Object primary;
    public final Object secondary;

    /**
     * The assignments are swapped here: the second argument goes into primary and the first into
     * secondary, which is the reverse of the two-Object constructor.
     */
    public CompositeListener(qB httpAdapter, Yf webView) {
        this.secondary = httpAdapter;
        this.primary = webView;
    }

    public CompositeListener(Object showSubPages, Object context) {
        this.primary = showSubPages;
        this.secondary = context;
    }

    /**
     * Two parallel lists filled together by addEntry, so index i in each list refers to the same
     * entry.
     */
    public CompositeListener() {
        this.primary = new ArrayList();
        this.secondary = new ArrayList();
    }

    public CompositeListener(ViewPager viewPager) {
        this.secondary = viewPager;
        // This Rect is scratch storage that is overwritten on every insets pass; it starts with
        // all edges at zero.
        this.primary = new Rect(0, 0, 0, 0);
    }

    @Override
    public final void A(boolean valid) {
        Lq lq = (Lq) primary;
        // Dereferences primary up front, so a null primary fails here before the message map is
        // built.
        lq.getClass();
        HashMap map = new HashMap();
        map.put("messageType", "validatorHtmlLoaded");
        map.put("id", (String) ((Map) secondary).get("id"));
        lq.b.b(map);
    }

    @Override
    public PI a_6() {
        ru source = (ru) primary;
        Hf payload = (Hf) secondary;
        Cu loader = source.c;
        AdsClient registry = AdsClient.instance;
        X8 flag = f9.d9;
        // The timeout in milliseconds comes from a flag lookup whose result must unbox as a Long.
        long timeoutMillis = ((Long) registry.flags.a(flag)).longValue();
        // Locking the loader makes the check-and-set of loader.b atomic. Only the first caller
        // stores the payload, calls loader.a() and attaches the TaskRunnable follow-up. Every
        // later caller just gets a new future that JI.y builds from loader.a with the same
        // timeout.
        synchronized (loader) {
            PI timeoutFuture;
            if (!loader.b) {
                loader.b = true;
                loader.h = payload;
                loader.a();
                timeoutFuture = JI.y(
                        loader.a,
                        timeoutMillis,
                        TimeUnit.MILLISECONDS,
                        loader.g
                );
                // The follow-up is attached only on this first path, so each loader gets it once
                // no matter how many times a_6 is called.
                timeoutFuture.b(new TaskRunnable(4, loader), ni.f);
            } else {
                timeoutFuture = JI.y(
                        loader.a,
                        timeoutMillis,
                        TimeUnit.MILLISECONDS,
                        loader.g
                );
            }
            return timeoutFuture;
        }
    }

    /**
     * The ViewPager first applies the insets itself. The result is then dispatched to each child,
     * and the method returns, as system window insets, the smallest value per edge among the
     * pager's own insets and every child's result. Example: the pager has top 80 and two children
     * return top 80 and 0, so the returned top is 0.
     */
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Rect rect = (Rect) primary;
        WeakHashMap weakHashMap = ViewCompat.sViewPropertyAnimatorMap;
        WindowInsets platformInsets = insets.toWindowInsets();
        // When there is no platform WindowInsets object, the view's own handling is skipped and
        // the compat insets are used as they are.
        if (platformInsets != null) {
            WindowInsets applied = view.onApplyWindowInsets(platformInsets);
            // A new compat wrapper is created only when the view actually changed the insets.
            if (!applied.equals(platformInsets)) {
                insets = WindowInsetsCompat.toWindowInsetsCompat(applied, view);
            }
        }
        // Consumed insets are returned untouched, and no child receives them.
        if (!insets.impl.isConsumed()) {
            rect.left = insets.getLeft();
            rect.top = insets.getTop();
            rect.right = insets.getRight();
            rect.bottom = insets.getBottom();
            ViewPager viewPager = (ViewPager) secondary;
            int childCount = viewPager.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = viewPager.getChildAt(i);
                // Each child starts from the same parent insets rather than the previous child's
                // result, so children do not affect one another's input.
                WindowInsetsCompat childInsets = insets;
                WindowInsets w = insets.toWindowInsets();
                if (w != null) {
                    WindowInsets dispatched = child.dispatchApplyWindowInsets(w);
                    if (!dispatched.equals(w)) {
                        childInsets = WindowInsetsCompat.toWindowInsetsCompat(dispatched, child);
                    }
                }
                rect.left = Math.min(childInsets.getLeft(), rect.left);
                rect.top = Math.min(childInsets.getTop(), rect.top);
                rect.right = Math.min(childInsets.getRight(), rect.right);
                rect.bottom = Math.min(childInsets.getBottom(), rect.bottom);
            }
            return insets.replaceSystemWindowInsets(rect.left, rect.top, rect.right, rect.bottom);
        }
        return insets;
    }

    /**
     * Keeps the value and its name at the same index in the two lists.
     */
    public void addEntry(Serializable parameter, String parameterName) {
        ((ArrayList) primary).add(parameter);
        ((ArrayList) secondary).add(parameterName);
    }

    @Override
    public void onFailure(AdError adError) {
        // The RemoteException is logged with an empty message and swallowed, so the failure does
        // not reach the caller.
        try {
            ((oe) primary).r(adError.toInternal());
        } catch (RemoteException e) {
            bi.e("", e);
        }
    }

    @Override
    public void m(Object nativeAd) {
        ((ri) primary).h(nativeAd);
    }

    @Override
    public void s(Throwable error) {
        // Whatever the error, the secondary listener is notified through a() with no arguments.
        qi listener = (qi) secondary;
        listener.a();
    }
}
