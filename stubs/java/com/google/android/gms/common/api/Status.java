// Stand-in for Play services Status.
package com.google.android.gms.common.api;

import android.os.Parcel;
import android.os.Parcelable;

public class Status implements Parcelable {
    /**
     * Null here; the library supplies a working creator.
     */
    public static final Parcelable.Creator<Status> CREATOR = null;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
