// Stand-in for androidx.versionedparcelable VersionedParcel.
package app.parcel;

import android.os.Parcelable;
import android.util.ArrayMap;

import java.lang.reflect.Method;

public abstract class ParcelBase {
    public final ArrayMap<String, Method> writeMap;
    public final ArrayMap<String, Method> readMap;
    public final ArrayMap<String, Class> classMap;

    public ParcelBase(ArrayMap<String, Method> writeMap, ArrayMap<String, Method> readMap, ArrayMap<String, Class> classMap) {
        this.writeMap = writeMap;
        this.readMap = readMap;
        this.classMap = classMap;
    }

    public abstract ParcelBase createChild();

    public abstract boolean readBoolean();

    public abstract byte[] readByteArray();

    public abstract CharSequence readCharSequence();

    public abstract boolean hasField(int fieldId);

    public abstract int readInt();

    public abstract <T extends Parcelable> T readParcelable();

    public abstract String readString();

    public abstract void startField(int fieldId);

    public abstract void writeBoolean(boolean value);

    public abstract void writeByteArray(byte[] value);

    public abstract void writeCharSequence(CharSequence value);

    public abstract void writeInt(int value);

    public abstract void writeParcelable(Parcelable value);

    public abstract void writeString(String value);
}
