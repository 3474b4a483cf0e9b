/*
 * Static helpers that read nullable cursor columns and write fields into a Parcel in a tagged,
 * length-prefixed layout. Each write*Slot method writes nothing for a null value. Otherwise
 * beginObjectHeader writes a header word and a zero length placeholder, the payload follows, and
 * finishObjectHeader goes back and fills in the payload's byte length. The array and list slots
 * also prefix each element with its own word. A provider null check and a createInstance that
 * returns an EmptyTargetFactory sit alongside these helpers.
 */
package database;

import android.database.Cursor;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import app.compat.LegacyMarkerB;
import app.targets.EmptyTargetFactory;
import app.targets.KeepMarker;

import java.util.List;

public final class ParcelHelper implements LegacyMarkerB, KeepMarker {

    /**
     * Runtime exceptions from close are swallowed, so a cleanup path does not hide an earlier
     * error; a null cursor's NullPointerException is swallowed too.
     */
    public static void closeQuietly(Cursor cursor) {
        try {
            cursor.close();
        } catch (RuntimeException ignored) {}
    }

    /**
     * Returns null both when the column name is absent, so the index is -1, and when the stored
     * value is SQL NULL; otherwise it boxes the long.
     */
    public static Long getLongOrNull(Cursor cursor, String columnName) {
        int col = cursor.getColumnIndex(columnName);

        if (col < 0 || cursor.isNull(col)) {
            return null;
        }

        return cursor.getLong(col);
    }

    /**
     * A negative index is treated like a missing column and yields null instead of throwing.
     */
    public static String getStringOrNull(Cursor cursor, int columnIndex) {
        if (columnIndex < 0 || cursor.isNull(columnIndex)) {
            return null;
        } else {
            return cursor.getString(columnIndex);
        }
    }


    /**
     * Writes idx with all of the upper 16 bits set, then a zero placeholder, and returns the
     * position just past that placeholder. For example, writing from position 0 returns 8.
     */
    public static int beginObjectHeader(Parcel parcel, int idx) {
        parcel.writeInt(0xFFFF0000 | idx);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /**
     * Must receive the value beginObjectHeader returned, and be called only after the whole
     * payload is written. It overwrites the placeholder at objectStart-4 with the payload size and
     * restores the write position. For example, objectStart 8 with the end at 20 stores 12.
     */
    public static void finishObjectHeader(Parcel parcel, int objectStart) {
        int pos = parcel.dataPosition();

        parcel.setDataPosition(objectStart - 4);
        parcel.writeInt(pos - objectStart);

        parcel.setDataPosition(pos);
    }

    public static void writeCompoundInt(Parcel dest, int idx, int val) {
        // Puts idx in the low 16 bits and val in the upper 16 bits, so idx 2 and val 5 give
        // 0x00050002. Bits of val above 16 are shifted out.
        dest.writeInt(idx | val << 16);
    }

    public static void writeBundleSlot(Parcel parcel, int idx, Bundle bundle) {
        // A null bundle leaves no bytes at all, so the field does not appear in the parcel.
        if (null != bundle) {
            int objectStart = beginObjectHeader(parcel, idx);
            parcel.writeBundle(bundle);
            finishObjectHeader(parcel, objectStart);
        }
    }

    public static void writeByteArraySlot(Parcel parcel, int idx, byte[] bytes) {
        if (null != bytes) {
            int objectStart = beginObjectHeader(parcel, idx);
            parcel.writeByteArray(bytes);
            finishObjectHeader(parcel, objectStart);
        }
    }

    public static void writeBinderSlot(Parcel parcel, int idx, IBinder binder) {
        if (null != binder) {
            int objectStart = beginObjectHeader(parcel, idx);
            parcel.writeStrongBinder(binder);
            finishObjectHeader(parcel, objectStart);
        }
    }

    public static void writeParcelableSlot(Parcel parcel, int idx, Parcelable parcelable, int flags) {
        if (null != parcelable) {
            int objectStart = beginObjectHeader(parcel, idx);
            parcelable.writeToParcel(parcel, flags);
            finishObjectHeader(parcel, objectStart);
        }
    }

    public static void writeStringSlot(Parcel parcel, int idx, String string) {
        if (null != string) {
            int objectStart = beginObjectHeader(parcel, idx);
            parcel.writeString(string);
            finishObjectHeader(parcel, objectStart);
        }
    }

    public static void writeStringArraySlot(Parcel parcel, int idx, String[] strings) {
        if (null != strings) {
            int objectStart = beginObjectHeader(parcel, idx);
            parcel.writeStringArray(strings);
            finishObjectHeader(parcel, objectStart);
        }
    }

    public static void writeStringListSlot(Parcel parcel, int idx, List<String> list) {
        if (null != list) {
            int objectStart = beginObjectHeader(parcel, idx);
            parcel.writeStringList(list);
            finishObjectHeader(parcel, objectStart);
        }
    }

    public static void writeParcelableArraySlot(Parcel parcel, int idx, Parcelable[] parcelables, int flags) {
        if (null != parcelables) {
            int objectStart = beginObjectHeader(parcel, idx);

            int N = parcelables.length;
            // The element count comes first and is counted inside the slot's own length.
            parcel.writeInt(N);

            for (int i = 0; i < N; i++) {
                Parcelable parcelable = parcelables[i];

                if (parcelable == null) {
                    // A null element is written as a single 0 word with no payload.
                    parcel.writeInt(0);
                } else {
                    // For a present element a 1 is written as a placeholder, the element is
                    // written after it, and then the placeholder is overwritten with the element's
                    // byte size. For example, a 16-byte element turns the 1 into 16.
                    int sizePosition = parcel.dataPosition();
                    parcel.writeInt(1);
                    int start = parcel.dataPosition();
                    parcelable.writeToParcel(parcel, flags);
                    int end = parcel.dataPosition();
                    parcel.setDataPosition(sizePosition);
                    parcel.writeInt(end - start);
                    // Moves the write position back to the end of the element so that the next
                    // element follows it.
                    parcel.setDataPosition(end);
                }
            }

            finishObjectHeader(parcel, objectStart);
        }
    }

    public static void writeParcelableListSlot(Parcel parcel, int idx, List<? extends Parcelable> list) {
        if (null != list) {
            int objectStart = beginObjectHeader(parcel, idx);

            int N = list.size();
            parcel.writeInt(N);

            for (int i = 0; i < N; i++) {
                Parcelable parcelable = list.get(i);

                if (parcelable == null) {
                    parcel.writeInt(0);
                } else {
                    int sizePosition = parcel.dataPosition();
                    parcel.writeInt(1);
                    int start = parcel.dataPosition();
                    // List elements are always written with flags 0, while the array variant
                    // passes its flags argument through.
                    parcelable.writeToParcel(parcel, 0);
                    int end = parcel.dataPosition();
                    parcel.setDataPosition(sizePosition);
                    parcel.writeInt(end - start);
                    parcel.setDataPosition(end);
                }
            }

            finishObjectHeader(parcel, objectStart);
        }
    }


    /**
     * Throws with the provider-method message only when value is null and returns normally
     * otherwise.
     */
    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
    }

    /**
     * Each call returns a new EmptyTargetFactory.
     */
    @Override
    public Object createInstance() {
        return new EmptyTargetFactory();
    }
}
