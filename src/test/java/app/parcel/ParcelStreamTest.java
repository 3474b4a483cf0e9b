/*
 * Checks that ParcelStream writes two numbered fields into a Parcel, and that a new stream over
 * the same Parcel reads both back in order.
 */
package app.parcel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelStreamTest {
    @Test
    public void readsFieldTenAfterFieldNine() {
        Parcel parcel = Parcel.obtain();
        ParcelStream out = new ParcelStream(parcel);
        out.setOutputField(9);
        out.writeInt(90);
        out.setOutputField(10);
        out.writeInt(100);
        out.closeField();

        // Rewinding to position 0 lets the second stream read from the start of what was written.
        parcel.setDataPosition(0);
        ParcelStream in = new ParcelStream(parcel);
        assertTrue(in.readField(9));
        assertEquals(90, in.readInt());
        assertTrue(in.readField(10));
        assertEquals(100, in.readInt());
        parcel.recycle();
    }
}
