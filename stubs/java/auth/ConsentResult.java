// Stand-in for the Play services sign-in consent result.
package auth;

import android.os.Parcel;
import android.os.Parcelable;

public class ConsentResult implements Parcelable {
    /**
     * Null here, and writeToParcel writes nothing.
     */
    public static final Parcelable.Creator<ConsentResult> CREATOR = null;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
