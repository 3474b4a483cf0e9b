package app.unlock;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.zip.CRC32;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import archive.ZipArchive;
import async.ProgressHolder;
import binary.AesRecord;
import app.binary.ZipModel;
import binary.EntryHeader;
import app.binary.ParserState;
import app.optional.Optional;
import crypto.AesDecryptor;
import app.crypto.Decryptor;
import engine.EntryReader;
import editor.EditorHolder;
import app.crypto.CryptoException;
import helpers.ZipHelper;
import app.util2.IoUtils;
import model.MeasurementRecord;
import model.MeasurementTarget;
import registry.ClassRegistry;
import app.data.DataSeries;
import measurement.store.MeasurementDao;
import store.MeasurementInsert;
import store.SeriesInsert;
import streams.EntryInputStream;
import streams.InflatingStream;
import streams.StoredStream;
import text.DecimalInput;
import app.xml.MeasurementsElement;

/**
 * Imports measurement series from the data.xml entry of a zip file
 * into the database.
 */
public final class ZipExtractor {

    public final ZipArchive zipFile;
    public final EditorHolder progressNotifier;
    public final MeasurementDao dao;

    static {
        ClassRegistry.register(ZipExtractor.class);
    }

    /**
     * Constructs a new ZipExtractor reading from the given zip file
     * and writing into the given database access object.
     *
     * @param zip zip file
     * @param dao database access object
     */
    public ZipExtractor(final ZipArchive zip, final MeasurementDao dao) {
        this.zipFile = zip;
        this.dao = dao;
        this.progressNotifier = new EditorHolder(21);
    }

    /**
     * Stores the series and all its measurements and reports progress.
     *
     * @param series data source
     * @param progress progress object
     * @param useLabel whether to use series label
     * @throws InterruptedException
     * if running thread is interrupted i.e., canceled
     */
    public final void extractEntries(final DataSeries series, final ProgressHolder progress, final boolean useLabel)
    throws InterruptedException {
        final MeasurementDao dao = this.dao;
        long series_id;
        // store the series and get its id
        final Long seriesId = dao.dbHelper.runInTransaction(
            new SeriesInsert(series.info, useLabel), true);
        series_id = seriesId.longValue();
        for (final MeasurementRecord dataPoint : (ArrayList<MeasurementRecord>) series.points) {
            // Interruption is checked before each measurement, so a cancel leaves the series and
            // the rows written so far in place.
            if (Thread.interrupted()) {
                throw new InterruptedException();
            }
            // write data point to the series
            final MeasurementInsert addMeasurement =
                new MeasurementInsert(series_id, dataPoint);
            final Long addMeasurementId = dao.dbHelper.runInTransaction(
                addMeasurement, true);
            // A null id from the insert fails the import here instead of counting the point as
            // stored.
            Objects.requireNonNull(addMeasurementId);
            // Counts only stored points, so the final progress equals the number of measurements
            // written.
            ++progress.progress;
            ZipExtractor.this.progressNotifier.report(progress);
        }
    }

    /**
     * Reads data.xml from the zip file, stores all series with their measurements
     * and returns the number of stored measurements.
     *
     * @return the number of stored measurements or 0
     * @throws CryptoException
     * if an error occurs while reading the input file
     * @throws InterruptedException
     * if the current thread is interrupted
     * @throws ExecutionException
     * if the data file cannot be parsed
     */
    public final int countEntries()
    throws CryptoException, InterruptedException, ExecutionException {
        final ZipArchive zip = this.zipFile;
        if (!ZipHelper.isStringNotNullAndNotEmpty("data.xml")) {
            throw new CryptoException("input file name is emtpy or null, cannot get FileHeader");
        }
        zip.readZipInfo();

        final MeasurementDao dao = this.dao;

        final ZipModel fileModel = zip.zipModel;
        EntryHeader zipFileHeader = null;
        if (fileModel != null && fileModel.centralDirectory != null) {
            if (!ZipHelper.isStringNotNullAndNotEmpty("data.xml")) {
                throw new CryptoException("file name is null, cannot determine file header for fileName: data.xml");
            }
            // look up the header of the data entry
            zipFileHeader = ZipHelper.getFileHeaderWithExactMatch(fileModel, "data.xml");
            if (zipFileHeader == null) {
                // file header was not found,
                // retry with other path separators
                String fileName2 = "data.xml";
                fileName2 = fileName2.replaceAll("\\\\", "/");
                zipFileHeader = ZipHelper.getFileHeaderWithExactMatch(fileModel, fileName2);
                if (zipFileHeader == null) {
                    zipFileHeader = ZipHelper.getFileHeaderWithExactMatch(
                        fileModel, fileName2.replaceAll("/", "\\\\"));
                }
            }
        }

        // A return of 0 means nothing was imported: there is no data.xml entry, or it is a
        // directory.
        if (zipFileHeader == null) {
            // no suitable file header with entry data was found
            return 0;
        }

        if (zipFileHeader.isDirectory) {
            // entry is a directory
            return 0;
        }

        if (zip.zipModel == null) {
            // no zip model set
            final String zipFilePath = zip.file;
            if (ZipHelper.checkFileExists(zipFilePath)) {
                zip.readZipInfo();
            } else {
                zip.zipModel = new ZipModel();
                zip.zipModel.zipFile = zipFilePath;
            }
        }

        final ZipModel zipModel = zip.zipModel;
        if (zipModel == null) {
            throw new CryptoException("zip model is null, cannot get inputstream");
        }
        // prepare a reader for the entry
        final EntryReader zipExtractor = new EntryReader();
        zipExtractor.currSplitFileCounter = 0;
        zipExtractor.zipModel = zipModel;
        zipExtractor.fileHeader = zipFileHeader;
        zipExtractor.crc = new CRC32();
        RandomAccessFile zipFile = null;
        final EntryInputStream inputStream;
        int numberOfEntries = 0;
        try {
            zipFile = zipExtractor.createFileHandler();
            // check local header and file header equals
            if (!zipExtractor.checkLocalHeader()) {
                throw new CryptoException("local header and file header do not match");
            }

            // read the local header and set up decryption
            zipExtractor.init(zipFile);
            final ParserState zipDecryptor = zipExtractor.localFileHeader;
            long compSize = zipDecryptor.number;
            long offsetEntryData = zipDecryptor.count;

            // remove encryption header bytes from the compressed size
            // and skip them in the offset
            if (zipDecryptor.negative) {
                if (zipDecryptor.radix == 99) {
                    // AES encryption compressedSize and offset calculation
                    final Decryptor aesDecryptor = zipExtractor.decrypter;
                    if (!(aesDecryptor instanceof AesDecryptor)) {
                        throw new CryptoException("invalid decryptor when trying to calculate compressed size for AES encrypted file: " + zipFileHeader.fileName);
                    }
                    final int aesSaltLength = ((AesDecryptor) aesDecryptor).saltLength;
                    compSize -= aesSaltLength + 12;
                    offsetEntryData += aesSaltLength + 2;
                } else if (zipDecryptor.radix == 0) {
                    // Pkware encryption compressedSize and offset calculation
                    compSize -= 12;
                    offsetEntryData += 12;
                }
            }

            int compressionMethod = zipFileHeader.compressionMethod;
            // AES entries record 99 as their method, and the real compression method is held in
            // the AES extra record.
            if (zipFileHeader.encryptionMethod == 99) {
                // AES entries keep the real compression method in the extra record
                final AesRecord aesExtraDataRecord = zipFileHeader.aesExtraDataRecord;
                if (aesExtraDataRecord == null) {
                    throw new CryptoException("AESExtraDataRecord does not exist for AES encrypted file: " + zipFileHeader.fileName);
                }
                compressionMethod = aesExtraDataRecord.compressionMethod;
            }

            // position file before reading it into the inputStream
            zipFile.seek(offsetEntryData);

            // determine input stream depending on compression method
            switch (compressionMethod) {
            case 0: {
                inputStream = new EntryInputStream(new StoredStream(zipFile, compSize, zipExtractor));
                break;
            }
            case 8: {
                inputStream = new EntryInputStream(new InflatingStream(zipFile, offsetEntryData, compSize, zipExtractor));
                break;
            }
            default: {
                throw new CryptoException("compression type not supported");
            }
            }
        } catch (final CryptoException e) {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (final IOException closeError) {
                }
            }
            throw e;
        } catch (final Exception e) {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (final IOException closeError) {
                }
            }
            throw new CryptoException(e);
        }

        try {
            // parses the measurements into series of measurement points
            final List<DataSeries> seriesList;
            try {
                final DocumentBuilder documentBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
                // never load external entities
                documentBuilder.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
                final Document fileDocument = documentBuilder.parse(inputStream);
                final Element documentRoot = fileDocument.getDocumentElement();
                final Optional<MeasurementsElement> measurements = MeasurementsElement.fromElement(documentRoot);
                if (measurements.isPresent()) {
                    seriesList = measurements.get().readSeries();
                } else {
                    seriesList = Collections.emptyList();
                }
            } catch (ParserConfigurationException | IOException | SAXException e) {
                throw new ExecutionException(e);
            }

            // count number of entries in the series list
            for (final DataSeries series : seriesList) {
                // The total is the maximum for progress, and it decides whether any import work
                // happens at all.
                numberOfEntries += series.points.size();
            }

            // remove unnamed targets without measurements
            if (numberOfEntries >= 1) {
                final ArrayList<MeasurementTarget> targets = (ArrayList<MeasurementTarget>) dao.getAllTargets();
                for (final MeasurementTarget target : targets) {
                    if (DecimalInput.isEmpty(target.name)) {
                        final long targetId = target.id;
                        final long measurements = dao.countMeasurements(targetId);
                        if (measurements < 1) {
                            dao.deleteTarget(targetId);
                        }
                    }
                }
            }

            // extract the entries in the series list
            final ProgressHolder progress = new ProgressHolder(numberOfEntries);
            // notify progress with zero to reset progress
            ZipExtractor.this.progressNotifier.report(progress);

            for (final DataSeries series : seriesList) {
                // Whether a series uses its label depends on the whole list, so the full list is
                // passed each time.
                this.extractEntries(series, progress, series.shouldUseLabel(seriesList));
            }
            // number of stored measurements
            return progress.progress;
        } finally {
            // Closes the entry stream even when parsing, storing or a cancel ends the import
            // early.
            IoUtils.closeQuietly(inputStream);
        }
    }

}
