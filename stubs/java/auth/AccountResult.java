// Stand-in for the Play services sign-in account result.
package auth;

import android.os.Parcel;
import android.os.Parcelable;

public class AccountResult implements Parcelable {
    /**
     * Null here; reading one from a Parcel fails.
     */
    public static final Parcelable.Creator<AccountResult> CREATOR = null;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
