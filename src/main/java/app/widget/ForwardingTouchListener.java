package app.widget;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import androidx.appcompat.widget.ListPopupWindow;

/**
 * A touch listener that prevents captured touch events from being dispatched
 * further and prevents the source view from receiving pressed state. While the
 * touch listener is active, captured events are <b>forwarded</b> to the popup
 * anchored to the source view.
 * <p>
 * Subclasses supply the popup and decide whether forwarding starts.
 */
public abstract class ForwardingTouchListener implements View.OnTouchListener, View.OnAttachStateChangeListener
{
    /**
     * Temporary array used to store screen-relative coordinates.
     */
    public final int[] location = new int[2];

    /** Threshold for slop detection, in pixels. */
    public final float touchSlop;

    /** Delay before the long-press runnable runs, in millis. */
    public final int longPressTimeout;

    /** Delay before the parent is kept from intercepting touch events, in millis. */
    public final int tapTimeout;

    /** The view being forwarded touch events from. */
    public final View view;

    /** Whether touch events are currently being forwarded. */
    public boolean forwarding;

    /** The pointer ID for the pointer being forwarded from. */
    public int activePointerId;

    /** Temporary runnable used to disallow the parent from intercepting touch events. */
    public PendingInterceptRunnable disallowInterceptRunnable;

    /** Temporary runnable used to start forwarding after the long-press delay. */
    public LongPressRunnable longPressRunnable;

    public ForwardingTouchListener(View view)
    {
        this.view = view;
        view.setLongClickable(true);
        // Registered so forwarding state is reset when the view is detached.
        view.addOnAttachStateChangeListener(this);

        touchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
        // tapTimeout is read first because the delay below is derived from it. Tap 100 ms and long
        // press 500 ms give 300 ms.
        tapTimeout = ViewConfiguration.getTapTimeout();

        // Use a medium-press timeout. Halfway between tap and long-press.
        longPressTimeout = (ViewConfiguration.getLongPressTimeout() + tapTimeout) / 2;
    }

    /**
     * Returns the popup to which touch events should be forwarded.
     *
     * @return the popup to which touch events should be forwarded
     */
    public abstract ListPopupWindow getPopup();

    /**
     * Called when forwarding would like to start.
     *
     * @return true if forwarding should start, or false to cancel
     */
    public abstract boolean onForwardingStarted();

    /**
     * Called when forwarding would like to stop. Dismisses the popup if it is showing.
     *
     * @return {@code true} if forwarding should stop, {@code false} otherwise
     */
    public boolean dismissPopup()
    {
        final ListPopupWindow popup = getPopup();
        if (popup != null && popup.isShowing())
        {
            popup.dismiss();
        }
        // Always true, so onTouch stops forwarding unless a subclass returns false.
        return true;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event)
    {
        // Also returns true for the event that ends forwarding, so that final UP or CANCEL is
        // consumed and never reaches the view.
        final boolean wasForwarding = forwarding;
        boolean forwardingNow;

        if (wasForwarding)
        {
            final ListPopupWindow popup = getPopup();
            if (popup != null && popup.isShowing())
            {
                final PopupListView dropDownList = popup.getListView();
                if (dropDownList != null && dropDownList.isShown())
                {
                    // A copy is forwarded so the caller's event keeps its own coordinates. The
                    // copy is recycled right after.
                    final MotionEvent eventCopy = MotionEvent.obtainNoHistory(event);

                    // Convert the motion event into the popup's coordinate space.
                    view.getLocationOnScreen(location);
                    // The view's screen offset is added, then the list's is subtracted. With the
                    // view at (10, 200) and the list at (10, 260), point (5, 70) becomes (5, 10).
                    eventCopy.offsetLocation(location[0], location[1]);

                    dropDownList.getLocationOnScreen(location);
                    eventCopy.offsetLocation(-location[0], -location[1]);
                    final boolean handled = dropDownList.onForwardedEvent(eventCopy, activePointerId);
                    eventCopy.recycle();

                    final int action = event.getActionMasked();
                    // Forwarding continues only while the list handles the event and the gesture
                    // is still going. UP or CANCEL falls through and stops it.
                    if (handled && action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL)
                    {
                        forwarding = true;
                        return true;
                    }
                }
            }

            // The popup is gone or the gesture ended: stop forwarding if allowed.
            forwardingNow = !dismissPopup();
        }
        else
        {
            forwardingNow = false;
            // A disabled view never starts forwarding.
            if (view.isEnabled())
            {
                switch (event.getActionMasked())
                {
                    case MotionEvent.ACTION_DOWN:
                        // Remembers the first pointer, and later MOVE events follow only this
                        // pointer.
                        activePointerId = event.getPointerId(0);
                        if (disallowInterceptRunnable == null)
                        {
                            // Created on first use and reused for later gestures.
                            disallowInterceptRunnable = new PendingInterceptRunnable();
                        }
                        view.postDelayed(disallowInterceptRunnable, tapTimeout);
                        if (longPressRunnable == null)
                        {
                            longPressRunnable = new LongPressRunnable();
                        }
                        view.postDelayed(longPressRunnable, longPressTimeout);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        final int activePointerIndex = event.findPointerIndex(activePointerId);
                        // A negative index means the tracked pointer is absent from this event,
                        // which is then ignored.
                        if (activePointerIndex >= 0)
                        {
                            final float x = event.getX(activePointerIndex);
                            final float y = event.getY(activePointerIndex);

                            // Start forwarding once the pointer has moved outside of the view.
                            if (!(x >= -touchSlop) ||
                                    !(y >= -touchSlop) ||
                                    !(x < view.getRight() - view.getLeft() + touchSlop) ||
                                    !(y < view.getBottom() - view.getTop() + touchSlop))
                            {
                                // Reached once x or y leaves the view's size widened by touchSlop
                                // on every side. A 100 px wide view with 8 px slop keeps x from -8
                                // to below 108. The runnables are cancelled so they cannot run
                                // later in this gesture.
                                cancelPendingRunnables();
                                view.getParent().requestDisallowInterceptTouchEvent(true);
                                if (onForwardingStarted())
                                {
                                    forwardingNow = true;
                                }
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // A gesture ending before the delays cancels both runnables, so a short
                        // tap never triggers them.
                        cancelPendingRunnables();
                        break;
                }
            }

            if (forwardingNow)
            {
                final long now = SystemClock.uptimeMillis();

                // Cancel the view's own handling of this gesture.
                final MotionEvent event2 = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0, 0, 0);
                view.onTouchEvent(event2);
                event2.recycle();
            }
        }

        forwarding = forwardingNow;
        return forwardingNow || wasForwarding;
    }

    /**
     * Cancels any pending runnables.
     */
    public final void cancelPendingRunnables()
    {
        // Both runnables exist only after the first DOWN.
        if (longPressRunnable != null)
        {
            view.removeCallbacks(longPressRunnable);
        }
        if (disallowInterceptRunnable != null)
        {
            view.removeCallbacks(disallowInterceptRunnable);
        }
    }

    @Override
    public final void onViewAttachedToWindow(View v)
    {
    }

    @Override
    public final void onViewDetachedFromWindow(View v)
    {
        // Resets the gesture state, so a reattached view starts with nothing in progress.
        forwarding = false;
        activePointerId = MotionEvent.INVALID_POINTER_ID;
        if (disallowInterceptRunnable != null)
        {
            view.removeCallbacks(disallowInterceptRunnable);
        }
    }

    /**
     * Posted on DOWN. After tapTimeout it stops the parent from intercepting the gesture. The
     * parent is checked because the view may be detached by then.
     */
    public final class PendingInterceptRunnable implements Runnable
    {
        @Override
        public void run()
        {
            final ViewParent viewParent = view.getParent();
            if (viewParent != null)
            {
                viewParent.requestDisallowInterceptTouchEvent(true);
            }
        }
    }

    /**
     * Posted on DOWN. After longPressTimeout it can start forwarding without any movement. Both
     * runnables are cancelled first so neither runs again.
     */
    public final class LongPressRunnable implements Runnable
    {
        @Override
        public void run()
        {
            cancelPendingRunnables();
            if (!view.isEnabled() || view.isLongClickable())
            {
                return;
            }

            if (onForwardingStarted())
            {
                view.getParent().requestDisallowInterceptTouchEvent(true);
                final long now = SystemClock.uptimeMillis();
                final MotionEvent event = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0, 0, 0);
                view.onTouchEvent(event);
                event.recycle();
                // Set directly because no onTouch call is in progress, so the next event takes the
                // forwarding branch.
                forwarding = true;
            }
        }
    }
}
