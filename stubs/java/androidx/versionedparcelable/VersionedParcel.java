// Stand-in for androidx.versionedparcelable VersionedParcel.
package androidx.versionedparcelable;

import android.os.Parcelable;
import android.util.ArrayMap;

import java.lang.reflect.Method;

/**
 * This stub declares only some of the abstract reads and writes; androidx's also has readLong,
 * readFloat, readDouble and closeField, among others.
 */
public abstract class VersionedParcel {
    public final ArrayMap<String, Method> mWriteCache;
    public final ArrayMap<String, Method> mReadCache;
    public final ArrayMap<String, Class> mParcelizerCache;

    public VersionedParcel(ArrayMap<String, Method> writeCache, ArrayMap<String, Method> readCache, ArrayMap<String, Class> parcelizerCache) {
        this.mWriteCache = writeCache;
        this.mReadCache = readCache;
        this.mParcelizerCache = parcelizerCache;
    }

    public abstract VersionedParcel createSubParcel();

    public abstract boolean readBoolean();

    public abstract byte[] readByteArray();

    public abstract CharSequence readCharSequence();

    public abstract boolean readField(int fieldId);

    public abstract int readInt();

    public abstract <T extends Parcelable> T readParcelable();

    public abstract String readString();

    public abstract void setOutputField(int fieldId);

    public abstract void writeBoolean(boolean value);

    public abstract void writeByteArray(byte[] value);

    public abstract void writeCharSequence(CharSequence value);

    public abstract void writeInt(int value);

    public abstract void writeParcelable(Parcelable value);

    public abstract void writeString(String value);
}
