// Stand-in for zip4j 1.3's ZipFile on the reading side (readModel = readZipInfo): zip4j 2.x reads
// the central directory, and its headers become the EntryHeaders of a ZipModel (zipFile = path).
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
    public String path;
    public ZipModel model;

    public ZipArchive(String path) {
        this.path = path;
    }

    /**
     * Reads the headers once; later calls keep the model and the password set on its headers.
     */
    public void readModel() throws CryptoException {
        if (model != null) {
            return;
        }
        List<FileHeader> headers;
        try (ZipFile zip = new ZipFile(path)) {
            headers = zip.getFileHeaders();
        } catch (ZipException e) {
            throw ZipHelper.toCryptoException(e);
        } catch (IOException e) {
            throw new CryptoException(e);
        }
        ZipModel document = new ZipModel();
        document.zipFile = path;
        document.centralDirectory = new Schema();
        for (FileHeader header : headers) {
            document.centralDirectory.fileHeaders.add(new EntryHeader(header));
        }
        model = document;
    }

    public void setPassword(char[] password) throws CryptoException {
        readModel();
        for (EntryHeader header : model.centralDirectory.fileHeaders) {
            header.password = password;
        }
    }
}
