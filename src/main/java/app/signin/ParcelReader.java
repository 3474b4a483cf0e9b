// Stand-in for the Play services reader of a nullable Parcelable.
package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelReader {
    public static <T extends Parcelable> T read(Parcel parcel, Parcelable.Creator<T> creator) {
        return null;
    }
}
