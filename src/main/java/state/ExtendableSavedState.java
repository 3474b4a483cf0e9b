/*
 * Saved view state that carries, besides the parent state from AbsSavedState, a map from string
 * keys to Bundles. writeToParcel writes the parent state, the entry count, a string array of keys
 * and a typed Bundle array, all in the same index order. The Parcel constructor reads them back in
 * that order and pairs keys[i] with states[i]. CREATOR builds instances with or without a class
 * loader.
 */
package state;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.ArrayMap;
import android.view.AbsSavedState;

public final class ExtendableSavedState extends AbsSavedState {

    public static final Parcelable.Creator<ExtendableSavedState> CREATOR = new Parcelable.ClassLoaderCreator<ExtendableSavedState>() {
        @Override
        public final ExtendableSavedState createFromParcel(Parcel parcel) {
            // Without a loader, the parent state is read with a null class loader.
            ClassLoader cl = null;
            return new ExtendableSavedState(parcel, cl);
        }

        @Override
        public final ExtendableSavedState createFromParcel(Parcel source, ClassLoader loader) {
            ClassLoader cl = loader;
            return new ExtendableSavedState(source, cl);
        }

        @Override
        public final ExtendableSavedState[] newArray(int size) {
            return new ExtendableSavedState[size];
        }
    };
    /**
     * Filled by callers after construction; writeToParcel walks it by index so keys and values
     * stay aligned.
     */
    public final ArrayMap<String, Bundle> states;

    public ExtendableSavedState(Parcelable superState) {
        super(superState);
        this.states = new ArrayMap<>();
    }

    public ExtendableSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
        // The count is read first because readStringArray and readTypedArray fill arrays whose
        // length must equal the written one.
        int size = source.readInt();
        String[] keys = new String[size];
        source.readStringArray(keys);
        Bundle[] states = new Bundle[size];
        source.readTypedArray(states, Bundle.CREATOR);
        // Presized to the count; a repeated key would keep the later Bundle, but a map written by
        // writeToParcel holds none.
        this.states = new ArrayMap<>(size);
        for (int i = 0; i < size; i++) {
            this.states.put(keys[i], states[i]);
        }
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ExtendableSavedState{");
        sb.append(Integer.toHexString(System.identityHashCode(this)));
        sb.append(" states=");
        sb.append(this.states);
        sb.append("}");
        return sb.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        ArrayMap<String, Bundle> states = this.states;
        int count = states.size();
        parcel.writeInt(count);
        String[] keys = new String[count];
        Bundle[] states2 = new Bundle[count];
        for (int i = 0; i < count; i++) {
            keys[i] = states.keyAt(i);
            states2[i] = states.valueAt(i);
        }
        parcel.writeStringArray(keys);
        // The order must match the reads in the Parcel constructor: count, keys, then Bundles.
        parcel.writeTypedArray(states2, 0);
    }
}
