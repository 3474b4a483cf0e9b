package app.util3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import java.io.DataInput;
import java.io.IOException;

import app.crypto.CryptoException;

/**
 * Static helpers for layout inflation, instant app detection and
 * little-endian byte conversion.
 */
public final class ByteUtil {

    /**
     * Application context the cached instant app flag belongs to; it is read and replaced together
     * with the flag under the class lock in isInstantApp.
     */
    public static Context appContext;
    public static Boolean instantAppCache;

    /**
     * Inflates a layout resource without a parent and returns the corresponding
     * {@link View} hierarchy.
     *
     * @param context The Context object for your activity or application.
     * @param resource The resource ID to inflate
     * @return The root of the inflated XML file.
     */
    public static View inflateView(final Context context, final int resource) {
        return LayoutInflater.from(context).inflate(resource, null);
    }

    /**
     * Caches the PackageManager answer per application context, and a different application
     * context recomputes it. Synchronized so the flag and its context always change together.
     */
    public synchronized static boolean isInstantApp(Context ctx) {

        // Ensure that we use the application context,
        // that is ensure to use only a single context
        ctx = ctx.getApplicationContext();

        if (ByteUtil.appContext == null || ByteUtil.instantAppCache == null || ByteUtil.appContext != ctx) {

            // Cleared first so that if the PackageManager call throws, no stale flag is left and
            // the next call asks again.
            ByteUtil.instantAppCache = null;

            ByteUtil.instantAppCache = Boolean.valueOf(ctx.getPackageManager().isInstantApp());
            ByteUtil.appContext = ctx;
        }

        return ByteUtil.instantAppCache.booleanValue();
    }

    /**
     * Writes num as 4 little-endian bytes, then zeroes bytes 4 to 15, so write must hold at least
     * 16 bytes. Example: 0x01020304 gives 04 03 02 01 followed by twelve zeros.
     */
    public static void writeIntPadded(final int num, final byte[] write) {
        write[0] = (byte) (num);
        write[1] = (byte) (num >> 8);
        write[2] = (byte) (num >> 16);
        write[3] = (byte) (num >> 24);
        // pad the rest with 0s
        write[4] = (byte) 0;
        write[5] = (byte) 0;
        write[6] = (byte) 0;
        write[7] = (byte) 0;
        write[8] = (byte) 0;
        write[9] = (byte) 0;
        write[10] = (byte) 0;
        write[11] = (byte) 0;
        write[12] = (byte) 0;
        write[13] = (byte) 0;
        write[14] = (byte) 0;
        write[15] = (byte) 0;
    }

    /**
     * Combines the first 4 bytes of the provided byte
     * array into a signed 4-byte Little Endian int.
     *
     * @param array
     * byte array
     * @return The signed integer.
     */
    public static int readInt(final byte[] array) {
        // Masking with 0xFF stops sign extension, so a byte of 0xFF does not spread ones into the
        // upper bits.
        final int i1 = 0XFF & ((int) array[0]);
        final int i2 = (0XFF & ((int) array[1])) << 8;
        final int i3 = (0XFF & ((int) array[2])) << 16;
        final int i4 = (0XFF & ((int) array[3])) << 24;

        return i1 | i2 | i3 | i4;
    }

    /**
     * Combines the next 4 bytes of the {@link DataInput}
     * into a signed 4-byte Little Endian int.
     *
     * @param in DataInput
     * @param buffer
     * buffer to use for reading
     * @return The signed integer.
     * @throws CryptoException
     * if an error occurs while reading including not enough data
     * to read.
     */
    public static int readIntLe(final DataInput in, final byte[] buffer) throws CryptoException {
        try {
            in.readFully(buffer, 0, 4);
        } catch (final IOException io) {
            throw new CryptoException(io);
        }

        final int i1 = 0XFF & ((int) buffer[0]);
        final int i2 = (0XFF & ((int) buffer[1])) << 8;
        final int i3 = (0XFF & ((int) buffer[2]));
        final int i4 = (0XFF & ((int) buffer[3])) << 8;
        // Bytes 2 and 3 form the upper 16 bits, which gives the same result as readInt. Example:
        // 78 56 34 12 gives 0x12345678.
        return i1 | i2 | (i3 | i4) << 16;
    }

    /**
     * Combines the first 8 bytes of the provided byte
     * array into a signed 8-byte Little Endian long.
     *
     * @param array
     * byte array
     * @return The signed long.
     */
    public static long readLongLe(final byte[] array) {
        long val = 0;
        // Starts at the most significant byte 7 and shifts left once per lower byte, so array[0]
        // ends up in the lowest 8 bits.
        val |= 0XFF & (long) array[7];

        for (int i = 6; i >= 0; i--) {
            val <<= 8;
            val |= 0XFF & (long) array[i];
        }

        return val;
    }

    /**
     * Combines 2 bytes of the provided byte array, starting at
     * {@code offset}, into an unsigned Little Endian value.
     *
     * @param offset
     * index of the first byte
     * @param array
     * byte array
     * @return The unsigned value.
     */
    public static final int readShortAt(final int offset, final byte[] array) {
        // The result is unsigned, from 0 to 65535, and offset + 1 must lie inside the array.
        // Example: FF FF gives 65535, not -1.
        final int i0 = 0XFF & ((int) array[offset]);
        final int i1 = (0XFF & ((int) array[offset + 1]));
        final int i1s = i1 << 8;

        return i0 | i1s;
    }

    public static final void writeIntLe(final int aInt, final byte[] aBuf) {
        // The byte cast keeps only the low 8 bits, so signed or unsigned shifts give the same
        // bytes.
        aBuf[3] = (byte) (aInt >>> 24);
        aBuf[2] = (byte) (aInt >>> 16);
        aBuf[1] = (byte) (aInt >>> 8);
        aBuf[0] = (byte) (aInt & 0xFF);
    }

    public static void writeLongLe(final byte[] aBuf, final long aLong) {
        aBuf[7] = (byte) (aLong >>> 56);
        aBuf[6] = (byte) (aLong >>> 48);
        aBuf[5] = (byte) (aLong >>> 40);
        aBuf[4] = (byte) (aLong >>> 32);
        aBuf[3] = (byte) (aLong >>> 24);
        aBuf[2] = (byte) (aLong >>> 16);
        aBuf[1] = (byte) (aLong >>> 8);
        aBuf[0] = (byte) (aLong & 0xFF);
    }

    public static final void writeShortLe(final byte[] aBuf, final short aShort) {
        aBuf[1] = (byte) (aShort >>> 8);
        aBuf[0] = (byte) (aShort & 0xFF);
    }

}
