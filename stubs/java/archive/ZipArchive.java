// Stand-in for zip4j 1.3's ZipFile on the reading side (readZipInfo): zip4j 2.x reads
// the central directory, and its headers become the EntryHeaders of a ZipModel (zipFile = file).
package archive;

import app.binary.ZipModel;
import app.crypto.CryptoException;

import binary.EntryHeader;

import format.Schema;

import helpers.ZipHelper;

import java.io.IOException;
import java.util.List;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.FileHeader;

public class ZipArchive {
    public String file;
    public ZipModel zipModel;

    public ZipArchive(String file) {
        this.file = file;
    }

    /**
     * Reads the headers once; later calls keep the model and the password set on its headers.
     */
    public void readZipInfo() throws CryptoException {
        if (zipModel != null) {
            return;
        }
        List<FileHeader> headers;
        try (ZipFile zip = new ZipFile(file)) {
            headers = zip.getFileHeaders();
        } catch (ZipException e) {
            throw ZipHelper.toCryptoException(e);
        } catch (IOException e) {
            throw new CryptoException(e);
        }
        ZipModel document = new ZipModel();
        document.zipFile = file;
        // Only the file headers are filled in; zip4j 1.3 also read the end of central directory
        // record.
        document.centralDirectory = new Schema();
        for (FileHeader header : headers) {
            document.centralDirectory.fileHeaders.add(new EntryHeader(header));
        }
        zipModel = document;
    }

    public void setPassword(char[] password) throws CryptoException {
        readZipInfo();
        for (EntryHeader header : zipModel.centralDirectory.fileHeaders) {
            header.password = password;
        }
    }
}
