/*
 * Holds one untyped target object, and each method reads it as a different type. bind casts it to
 * String, decrypt to Crc32Prng, createInstance to AppContextHolder, and getOrCreateTargetId to
 * MeasurementDao. A method whose cast does not match the stored target throws ClassCastException,
 * so an instance works only for the roles its target fits.
 */
package database;

import android.app.Application;
import android.database.sqlite.SQLiteStatement;

import app.context.AppContextHolder;
import app.crypto.CryptoException;
import app.crypto.Decryptor;
import app.random.Crc32Prng;
import app.targets.ApplicationContextProvider;
import app.targets.KeepMarker;

import java.util.ArrayList;

import measurement.store.MeasurementDao;
import measurement.store.TargetSaveAction;
import model.MeasurementTargetRecord;
import model.MeasurementTarget;

public final class StringBinder implements StatementBinder, Decryptor, KeepMarker {
    public Object target;

    public StringBinder(Object target) {
        this.target = target;
    }

    @Override
    public void bind(SQLiteStatement stmt, int idx) {
        stmt.bindString(idx, (String) target);
    }

    @Override
    public int decrypt(byte[] data, int off, int len) throws CryptoException {
        Crc32Prng rng = (Crc32Prng) target;

        // A negative offset or length is rejected before the array is touched. A null array or an
        // index past its end fails inside the loop and comes out wrapped in CryptoException.
        if (off < 0 || len < 0) {
            throw new CryptoException("one of the input parameters were null in standard decrpyt data");
        }

        for (int i = off; i < off + len; ++i) {
            try {
                // Each byte is XORed with the next generator byte, and the resulting plain byte is
                // fed back into the generator. The keystream therefore depends on every byte
                // decrypted earlier, so bytes must be processed in order, starting from the
                // generator's current state.
                byte decryptedByte = (byte) ((data[i] & 0xff ^ rng.nextByte()) & 0xff);
                rng.update(decryptedByte);
                data[i] = decryptedByte;
            } catch (Exception e) {
                throw new CryptoException(e);
            }
        }
        // Returns len, the number of bytes decrypted in place.
        return len;
    }

    @Override
    public Object createInstance() {
        AppContextHolder holder = (AppContextHolder) target;
        // The holder's application must actually be an Application, or the cast throws.
        Application app = (Application) holder.application;

        return new ApplicationContextProvider(app);
    }

    public long getOrCreateTargetId() {
        MeasurementDao dao = (MeasurementDao) target;
        ArrayList<MeasurementTarget> targets = dao.getAllTargets();

        if (targets.isEmpty()) {
            // No target yet: create a default one measured in kg
            MeasurementTargetRecord newTarget = new MeasurementTargetRecord();
            newTarget.id = null;
            newTarget.unit = "kg";

            TargetSaveAction saveAction = new TargetSaveAction(newTarget);
            // The return statement below unboxes newTarget.id after this write transaction, so it
            // throws if the save leaves the id null.
            dao.dbHelper.runInWriteTransaction(saveAction);

            return newTarget.id;
        } else {
            // When targets already exist, the first one in the DAO's list order is returned.
            return targets.get(0).id;
        }
    }

    /**
     * Leaves target null until something assigns it.
     */
    public StringBinder() {}
}
