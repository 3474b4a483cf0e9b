// Stand-in for the Google Mobile Ads banner view (AdView): a placeholder that shows the word "Ad".
package com.google.android.gms.ads;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class AdView extends TextView {

    private String adUnitId;

    public AdView(Context context) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Does nothing here, unlike the library's, which pauses ad processing.
     */
    public void pause() {
    }

    public void resume() {
    }

    /** Takes the banner off the screen. */
    public void destroy() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
