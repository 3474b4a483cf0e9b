// Stand-in for Play services ConnectionResult.
package api;

import android.os.Parcel;
import android.os.Parcelable;

public class ConnectionStatus implements Parcelable {
    public static final Parcelable.Creator<ConnectionStatus> CREATOR = null;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
