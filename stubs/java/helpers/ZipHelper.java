// Stand-in for zip4j 1.3's Zip4jUtil: name checks and the header lookup, and zip4j 2.x's
// ZipException turned into the app's CryptoException with the 1.3 codes that PasswordActivity
// checks (4 not a zip file, 5 wrong password).
package helpers;

import app.binary.ZipModel;
import app.crypto.CryptoException;

import binary.EntryHeader;

import java.io.File;

import net.lingala.zip4j.exception.ZipException;

public class ZipHelper {
    public static boolean isStringNotNullAndNotEmpty(String text) {
        return text != null && text.trim().length() > 0;
    }

    /**
     * A null path gives false here, where zip4j 1.3 throws a ZipException.
     */
    public static boolean checkFileExists(String path) {
        return path != null && new File(path).exists();
    }

    /**
     * The header of the entry with exactly this name, or null.
     */
    public static EntryHeader getFileHeaderWithExactMatch(ZipModel model, String fileName) {
        for (EntryHeader header : model.centralDirectory.fileHeaders) {
            if (header.fileName.equals(fileName)) {
                return header;
            }
        }
        return null;
    }

    public static CryptoException toCryptoException(ZipException e) {
        CryptoException result = new CryptoException(e);
        if (e.getType() == ZipException.Type.WRONG_PASSWORD) {
            result.type = 5;
        } else if (e.getMessage() != null && e.getMessage().startsWith("Zip headers not found")) {
            result.type = 4;
        }
        return result;
    }
}
