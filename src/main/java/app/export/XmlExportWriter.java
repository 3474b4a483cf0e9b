/*
 * Builds an XML document from every measurement target and its measurements, serialises it to
 * bytes and adds it as one entry to an EncryptedFile, with a password when one is given. writeXml
 * counts the measurements first, reads the targets in one transaction, then reads each target's
 * measurements in a transaction of its own, adding one series element per target under a
 * measurements root. Progress is reported through the EditorHolder after each measurement and once
 * more after the file is written. The document and its serialised bytes stay in memory until the
 * single addStream call.
 */
package app.export;

import app.binary.Formatter;
import app.xml.MeasurementElement;
import app.xml.MeasurementsElement;
import app.xml.SeriesElement;
import app.xml.XmlUtils;

import archive.EncryptedFile;

import async.ProgressHolder;

import helpers.DateUtils;

import app.crypto.CryptoException;

import database.Database;
import database.TransactionRunner;

import editor.EditorHolder;

import model.MeasurementTargetRecord;
import model.MeasurementRecord;

import registry.ClassRegistry;

import app.util2.IoUtils;

import text.DecimalInput;

import android.database.sqlite.SQLiteDatabase;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.concurrent.ExecutionException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import measurement.store.MeasurementCountQuery;
import measurement.store.MeasurementDao;
import measurement.store.MeasurementTargetRecordRowMapper;
import measurement.store.MeasurementRecordRowMapper;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class XmlExportWriter {
    static {
        ClassRegistry.register(XmlExportWriter.class);
    }

    public final MeasurementDao dataSource;
    public final String password;
    public final EncryptedFile outputFile;
    /**
     * Progress sink whose listener ExportCallable sets before calling writeXml.
     */
    public final EditorHolder progress;

    public XmlExportWriter(final MeasurementDao dataSource, final EncryptedFile outputFile, final String password) {
        super();

        this.dataSource = dataSource;
        this.outputFile = outputFile;
        this.password = password;
        this.progress = new EditorHolder(21);
    }

    public void writeXml() throws InterruptedException, ExecutionException {
        // Count the measurements to export
        final TransactionRunner runner = this.dataSource.dbHelper;
        final int measurementCount = runner.runInTransaction(new MeasurementCountQuery(), false).intValue();

        // With no measurements at all, nothing is reported and no entry is written, even if
        // targets exist.
        if (measurementCount <= 0) {
            return;
        }

        // Create progress state
        final ProgressHolder state = new ProgressHolder(measurementCount + 1);
        this.progress.report(state);

        // Create an XML document to model in memory
        final DocumentBuilder documentBuilder;
        final Document document;
        try {
            documentBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            document = documentBuilder.newDocument();
        } catch (final ParserConfigurationException ex) {
            throw new ExecutionException(ex);
        }

        // Create root element
        final Element rootNode = document.createElement("measurements");
        document.appendChild(rootNode);
        final MeasurementsElement rootElement = new MeasurementsElement(rootNode);

        // Get all of the measurement targets
        final List<MeasurementTargetRecord> targets;
        // The transaction end and the close sit in finally, so the connection is released even if
        // the query throws.
        final SQLiteDatabase database = Database.open(runner.openHelper, false);
        try {
            database.beginTransaction();
            targets = DateUtils.queryList(MeasurementTargetRecordRowMapper.INSTANCE, database,
                    "SELECT measurement_target_id       ,measurement_target_name       ,unit_of_measurement       ,measurement_time_respected       ,when_created       ,last_modified   FROM measurement_targets  ORDER BY measurement_target_id ");
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            database.close();
        }

        // Use the second series format when there is more than one target
        final int seriesVersion;
        // The format is chosen once for the whole document, so every series element gets the same
        // tag name.
        if (targets.size() <= 1) {
            seriesVersion = 1;
        } else {
            seriesVersion = 2;
        }

        // Create a series element for each measurement target
        for (final MeasurementTargetRecord target : targets) {
            // Check to see if we were interrupted
            if (Thread.interrupted()) {
                throw new InterruptedException();
            }

            // Retrieve all measurements for the measurement target
            final List<MeasurementRecord> measurements;
            // Each target reopens the database for its own transaction; the target id is passed as
            // a string bind argument, and rows come back ordered by timestamp, then by creation
            // time.
            final SQLiteDatabase targetDatabase = Database.open(runner.openHelper, false);
            try {
                targetDatabase.beginTransaction();
                measurements = DateUtils.queryList(MeasurementRecordRowMapper.INSTANCE, targetDatabase,
                        "SELECT measurement_id       ,measurement_timestamp       ,measurement_time_respected       ,measurement_time_zone       ,measured_value       ,measurement_remarks       ,measurement_target_id       ,when_created       ,last_modified   FROM measurements  WHERE measurement_target_id   = ?  ORDER BY measurement_timestamp          ,when_created ",
                        Long.toString(target.id));
                targetDatabase.setTransactionSuccessful();
            } finally {
                targetDatabase.endTransaction();
                targetDatabase.close();
            }

            // Add the series element
            final Node rootElementNode = rootElement.root;
            final Document ownerDocument = rootElementNode.getOwnerDocument();
            final Element seriesNode;
            if (seriesVersion >= 2) {
                seriesNode = ownerDocument.createElement("series2");
            } else {
                seriesNode = ownerDocument.createElement("series");
            }
            final SeriesElement series = new SeriesElement(seriesNode);
            XmlUtils.createChild(seriesNode, "name").setTextContent(target.name);
            XmlUtils.createChild(seriesNode, "unit").setTextContent(target.unit);
            // The attribute holds the negation of timeRespected; t1 and t2 hold the creation and
            // modification times as decimal longs.
            seriesNode.setAttribute("timeIgnored", Boolean.toString(!target.timeRespected));
            seriesNode.setAttribute("t1", Long.toString(target.created));
            seriesNode.setAttribute("t2", Long.toString(target.modified));

            // Add each measurement to the series element
            for (final MeasurementRecord measurement : measurements) {
                // Check to see if we were interrupted
                if (Thread.interrupted()) {
                    throw new InterruptedException();
                }

                // Create the measurement element
                final Element measurementNode = series.element.getOwnerDocument().createElement("measurement");
                new MeasurementElement(measurementNode);
                final Element timestampNode = measurementNode.getOwnerDocument().createElement("timestamp");
                timestampNode.setTextContent(Long.toString(measurement.timestamp));
                timestampNode.setAttribute("timeIgnored", Boolean.toString(!measurement.timeRespected));
                // When DecimalInput.isEmpty accepts the zone, no timeZone attribute is written;
                // otherwise the zone string is stored as it is.
                if (DecimalInput.isEmpty(measurement.timeZone)) {
                    timestampNode.removeAttribute("timeZone");
                } else {
                    timestampNode.setAttribute("timeZone", measurement.timeZone);
                }
                measurementNode.appendChild(timestampNode);
                XmlUtils.createChild(measurementNode, "value").setTextContent(measurement.value);
                XmlUtils.createChild(measurementNode, "remarks").setTextContent(measurement.remarks);
                measurementNode.setAttribute("t1", Long.toString(measurement.created));
                measurementNode.setAttribute("t2", Long.toString(measurement.modified));
                // Measurements are appended in query order, so each series lists them by timestamp
                // and then by creation time.
                series.element.appendChild(measurementNode);

                // Update our progress status for every measurement written
                state.progress++;
                this.progress.report(state);
            }

            // A series joins the root only after all its measurements are built, so an
            // interruption part way through never leaves a partial series attached.
            rootElementNode.appendChild(series.element);
        }

        // Set the XML transformer up
        final Transformer transformer;
        try {
            transformer = TransformerFactory.newInstance().newTransformer();
        } catch (final TransformerConfigurationException ex) {
            throw new ExecutionException(ex);
        }

        // Only indentation is set; every other output property keeps the transformer's default.
        transformer.setOutputProperty(OutputKeys.INDENT, "yes");

        // Transform XML document into byte array
        final byte[] xmlData;
        try {
            final ByteArrayOutputStream ostream = new ByteArrayOutputStream();
            final StreamResult result = new StreamResult(ostream);
            final DOMSource source = new DOMSource(document);
            transformer.transform(source, result);
            // The full serialised XML is held in memory before encryption, so memory use grows
            // with the number of measurements.
            xmlData = ostream.toByteArray();
        } catch (final TransformerException ex) {
            throw new ExecutionException(ex);
        }

        // Create a detail holder for the output document
        Formatter detail = new Formatter();
        // Entry settings passed to addStream below; depth and mode are set for every export,
        // whether or not there is a password.
        detail.depth = 8;
        detail.mode = 5;

        // Should we set the password for the file?
        if (this.password != null) {
            detail.empty = true;
            detail.limit = 99;
            detail.cursor = 3;
            // The password is copied into a new char array held by the Formatter; with a null
            // password this block is skipped and none of these four fields is set.
            detail.buffer = password.toCharArray();
        }

        detail.pattern = "data.xml";
        detail.upper = true;

        // Save measurement data to the output file
        final ByteArrayInputStream istream = new ByteArrayInputStream(xmlData);
        try {
            // The input stream is closed whether or not addStream succeeds, and a CryptoException
            // is wrapped like the other failures.
            this.outputFile.addStream(istream, detail);
        } catch (final CryptoException ex) {
            throw new ExecutionException(ex);
        } finally {
            IoUtils.closeQuietly(istream);
        }

        // Show final progress
        state.progress++;
        this.progress.report(state);
    }
}
