// Stand-in for androidx.customview AbsSavedState.
package savedstate;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class AbstractSavedState implements Parcelable {
    public AbstractSavedState(Parcelable superState) {
    }

    public AbstractSavedState(Parcel source, ClassLoader loader) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
