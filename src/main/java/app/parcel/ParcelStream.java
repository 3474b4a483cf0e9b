/*
 * Adapts VersionedParcel to an Android Parcel, framing each field with two ints: the field's byte
 * length, header included, and its id. setOutputField writes a header with a zero length, and
 * closeField back-patches that length when the next field starts. readField walks the headers to
 * find a field. Value reads and writes use the Parcel's current position, so each must follow its
 * readField or setOutputField call.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.SparseIntArray;

import androidx.versionedparcelable.VersionedParcel;

import java.lang.reflect.Method;

public final class ParcelStream extends VersionedParcel {
    /**
     * Maps each written field id to the Parcel offset of its header, so closeField can go back and
     * fill in the length.
     */
    public final SparseIntArray offsets = new SparseIntArray();
    /**
     * currentFieldId is the field being written, where -1 means none is open. headerFieldId is the
     * id from the last header readField consumed.
     */
    public int currentFieldId = -1, headerFieldId = -1;
    public final Parcel parcel;
    public final int startPosition, endPosition;
    public int position;
    public final String indent;

    public ParcelStream(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "",
                new ArrayMap<String, Method>(), new ArrayMap<String, Method>(), new ArrayMap<String, Class>());
    }

    public ParcelStream(Parcel parcel, int startPosition, int endPosition, String indent,
                    ArrayMap<String, Method> writeMap, ArrayMap<String, Method> readMap,
                    ArrayMap<String, Class> classMap) {
        super(writeMap, readMap, classMap);
        this.parcel = parcel;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
        this.position = startPosition;
        this.indent = indent;
    }

    @Override
    public final ParcelStream createSubParcel() {
        Parcel parcel = this.parcel;
        int position = parcel.dataPosition();
        // A nested stream ends where this stream's next header sits, or at this stream's own end
        // if readField has not yet moved past any header.
        int length = this.position;
        if (length == this.startPosition) {

            length = this.endPosition;
        }
        String indent = this.indent + "  ";
        ArrayMap<String, Method> writeMap = this.mWriteCache;
        ArrayMap<String, Method> readMap = this.mReadCache;
        ArrayMap<String, Class> classMap = this.mParcelizerCache;

        return new ParcelStream(parcel, position, length, indent, writeMap, readMap, classMap);
    }

    @Override
    public final boolean readBoolean() {
        return this.parcel.readInt() != 0;
    }

    @Override
    public final byte[] readByteArray() {
        Parcel parcel = this.parcel;
        int length = parcel.readInt();
        // A negative length stands for a null array; writeByteArray writes -1 for null.
        if (length < 0) {
            return null;
        }
        byte[] bArr = new byte[length];
        parcel.readByteArray(bArr);
        return bArr;
    }

    @Override
    public final CharSequence readCharSequence() {

        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
    }

    @Override
    public final boolean readField(int fieldId) {
        // Skips over field headers until the wanted field or the end of this parcel
        while (true) {
            int i = this.position;
            int length = this.endPosition;
            if (i >= length) {
                break;
            } else if (this.headerFieldId == fieldId) {
                return true;
            } else if (this.headerFieldId > fieldId) {
                return false;
            } else {
                int position = this.position;
                Parcel parcel = this.parcel;
                parcel.setDataPosition(position);
                int fieldLength = parcel.readInt();
                this.headerFieldId = parcel.readInt();
                // Example: headers (length 12, id 1) at 0 and (length 8, id 3) at 12. readField(2)
                // moves position to 12, then to 20, and returns false since 3 exceeds 2. The
                // Parcel stays just after the last header read.
                this.position += fieldLength;
            }
        }

        return this.headerFieldId == fieldId;
    }

    @Override
    public final int readInt() {
        return this.parcel.readInt();
    }

    @Override
    public final <T extends Parcelable> T readParcelable() {
        ClassLoader classLoader = ParcelStream.class.getClassLoader();

        return this.parcel.readParcelable(classLoader);
    }

    @Override
    public final String readString() {
        return this.parcel.readString();
    }

    @Override
    public final void setOutputField(int fieldId) {
        // Closing the previous field first makes its length end exactly where this header begins;
        // the header then holds a placeholder length of 0 and the id.
        closeField();
        this.currentFieldId = fieldId;
        this.offsets.put(fieldId, this.parcel.dataPosition());
        writeInt(0);
        writeInt(this.currentFieldId);
    }

    @Override
    public final void writeBoolean(boolean v) {
        this.parcel.writeInt(v ? 1 : 0);
    }

    @Override
    public final void writeByteArray(byte[] bArr) {
        Parcel parcel = this.parcel;
        if (bArr != null) {
            parcel.writeInt(bArr.length);
            parcel.writeByteArray(bArr);
            return;
        }
        parcel.writeInt(-1);
    }

    @Override
    public final void writeCharSequence(CharSequence charSequence) {

        TextUtils.writeToParcel(charSequence, this.parcel, 0);
    }

    @Override
    public final void writeInt(int i) {
        this.parcel.writeInt(i);
    }

    @Override
    public final void writeParcelable(Parcelable parcelable) {
        this.parcel.writeParcelable(parcelable, 0);
    }

    @Override
    public final void writeString(String str) {
        this.parcel.writeString(str);
    }

    // Writes the length of the open field into its header
    public final void closeField() {
        int fieldId = this.currentFieldId;
        if (fieldId >= 0) {
            int fieldStart = this.offsets.get(fieldId);
            Parcel p = this.parcel;
            int start = p.dataPosition();
            p.setDataPosition(fieldStart);
            // The length runs from the header start to the current position, so it covers the
            // 8-byte header: a header at 100 followed by one int gives 112 - 100 = 12. The
            // position is then restored so writing continues at the end.
            p.writeInt(start - fieldStart);
            p.setDataPosition(start);
        }
    }
}
