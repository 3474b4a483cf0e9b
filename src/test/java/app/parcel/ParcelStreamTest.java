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
        out.startField(9);
        out.writeInt(90);
        out.startField(10);
        out.writeInt(100);
        out.closeField();

        parcel.setDataPosition(0);
        ParcelStream in = new ParcelStream(parcel);
        assertTrue(in.hasField(9));
        assertEquals(90, in.readInt());
        assertTrue(in.hasField(10));
        assertEquals(100, in.readInt());
        parcel.recycle();
    }
}
