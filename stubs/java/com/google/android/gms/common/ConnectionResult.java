// Stand-in for Play services ConnectionResult.
package com.google.android.gms.common;

import android.os.Parcel;
import android.os.Parcelable;

public class ConnectionResult implements Parcelable {
    /**
     * Null here; the library supplies a working creator.
     */
    public static final Parcelable.Creator<ConnectionResult> CREATOR = null;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
