/*
 * Wraps a measurements XML element and turns its series and series2 descendants into DataSeries
 * objects. Each DataSeries pairs a MeasurementTargetRecord, built from name, unit, timeIgnored, t1
 * and t2, with the MeasurementRecords parsed from its measurement descendants. fromElement checks
 * the tag before wrapping, while the constructor only rejects null. readSeries throws SAXException
 * when a measurement lacks a timestamp or value element, or when a timestamp, t1 or t2 is not a
 * valid long.
 */
package app.xml;

import registry.ClassRegistry;

import model.MeasurementRecord;
import model.MeasurementTargetRecord;

import app.optional.Optional;
import app.optional.OptionalAbsent;
import app.optional.OptionalPresent;

import app.holder.Holder;

import text.DecimalInput;

import app.data.DataSeries;

import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public final class MeasurementsElement {
    static {
        ClassRegistry.register(MeasurementsElement.class);
    }

    public final Element root;

    public static Optional<MeasurementsElement> fromElement(Element element) {
        // The match is exact and case-sensitive; a null element or any other tag gives the shared
        // absent instance.
        if ((element != null) && element.getTagName().equals("measurements")) {
            return new OptionalPresent<>(new MeasurementsElement(element));
        } else {
            return (Optional<MeasurementsElement>) (Optional) OptionalAbsent.INSTANCE;
        }
    }

    /**
     * No tag check here, unlike fromElement.
     */
    public MeasurementsElement(Element element) {
        if (element == null) throw new NullPointerException();
        root = element;
    }

    public ArrayList<DataSeries> readSeries() throws SAXException {
        // Reading the non-constant INIT makes sure SeriesElement's static block, which registers
        // it with ClassRegistry, has run before any instance is built.
        int seriesInit = SeriesElement.INIT;
        ArrayList<SeriesElement> seriesElements = new ArrayList<>();
        ArrayList<SeriesElement> series1Elements = new ArrayList<>();

        // Read series
        int seriesCount;
        {
            // getElementsByTagName searches all descendants in document order, not only direct
            // children.
            NodeList nodeList = root.getElementsByTagName("series");
            seriesCount = nodeList.getLength();
            for (int i = 0; i < seriesCount; i++) {
                Element e = (Element) nodeList.item(i);
                seriesElements.add(new SeriesElement(e));
            }
        }

        // Read series2
        int series1Count;
        {
            NodeList nodeList = root.getElementsByTagName("series2");
            series1Count = nodeList.getLength();
            for (int i = 0; i < series1Count; i++) {
                Element e = (Element) nodeList.item(i);
                series1Elements.add(new SeriesElement(e));
            }
        }

        // Convert to series
        ArrayList<DataSeries> data;
        {
            // All series elements precede all series2 elements whatever their document order; for
            // series2, series, series, the two series come first.
            ArrayList<SeriesElement> dataElements = new ArrayList<>(seriesCount + series1Count);
            dataElements.addAll(seriesElements);
            dataElements.addAll(series1Elements);

            data = new ArrayList<>(dataElements.size());
            for (SeriesElement dataElement : dataElements) {
                Element seriesNode = dataElement.element;
                int xmlInit = XmlUtils.INIT;

                // Only the first name element found is used. With none, the Optional is absent and
                // the text is the empty string before normalization.
                NodeList nameNodes = seriesNode.getElementsByTagName("name");
                Element nameElement;
                if (nameNodes.getLength() <= 0) {
                    nameElement = null;
                } else {
                    nameElement = (Element) nameNodes.item(0);
                }
                OptionalAbsent<Object> absent = OptionalAbsent.INSTANCE;
                String name = DecimalInput.normalize(XmlUtils.getOptionalText(nameElement == null
                        ? (Optional<Element>) (Optional) absent
                        : new OptionalPresent<Element>(nameElement)));

                NodeList unitNodes = seriesNode.getElementsByTagName("unit");
                Element unitElement;
                if (unitNodes.getLength() <= 0) {
                    unitElement = null;
                } else {
                    unitElement = (Element) unitNodes.item(0);
                }
                String unit = DecimalInput.normalize(XmlUtils.getOptionalText(unitElement == null
                        ? (Optional<Element>) (Optional) absent
                        : new OptionalPresent<Element>(unitElement)));

                // parseBoolean is true only for a case-insensitive "true". A missing attribute
                // reads as the empty string, which gives false.
                boolean timeIgnored = Boolean.parseBoolean(seriesNode.getAttribute("timeIgnored"));
                // A missing t1 or t2 reads as the empty string, which Long.parseLong rejects, so
                // getLongAttribute throws SAXException; both attributes are effectively required.
                long t1 = XmlUtils.getLongAttribute(seriesNode, "t1");
                long t2 = XmlUtils.getLongAttribute(seriesNode, "t2");
                // The time flag is inverted, so timeIgnored="true" is passed as false.
                MeasurementTargetRecord s = new MeasurementTargetRecord(null, name, unit, !timeIgnored, t1, t2);

                int measurementInit = MeasurementElement.INIT;
                NodeList measurementNodes = seriesNode.getElementsByTagName("measurement");
                int measurementCount = measurementNodes.getLength();
                ArrayList<MeasurementElement> measurementElements = new ArrayList<>(measurementCount);
                for (int i = 0; i < measurementCount; i++) {
                    Element e = (Element) measurementNodes.item(i);
                    measurementElements.add(new MeasurementElement(e));
                }

                ArrayList<MeasurementRecord> measurements = new ArrayList<>(measurementElements.size());
                for (MeasurementElement measurementElement : measurementElements) {
                    Element m = measurementElement.element;

                    NodeList timestampNodes = m.getElementsByTagName("timestamp");
                    Element timestampElement;
                    if (timestampNodes.getLength() <= 0) {
                        timestampElement = null;
                    } else {
                        timestampElement = (Element) timestampNodes.item(0);
                    }
                    Holder timestampHolder;
                    if (timestampElement == null) {
                        throw new SAXException();
                    } else {
                        timestampHolder = new Holder(timestampElement);
                    }
                    Node timestampNode = (Element) timestampHolder.value;
                    int timestampXmlInit = XmlUtils.INIT;
                    long timestamp;
                    try {
                        // The text is parsed untrimmed, so surrounding whitespace such as a
                        // newline fails parseLong and becomes a SAXException.
                        timestamp = Long.parseLong(timestampNode.getTextContent());
                    } catch (NumberFormatException ex) {
                        throw new SAXException(ex);
                    }
                    Element timestampValue = (Element) timestampHolder.value;
                    // This timeIgnored is read from the timestamp element, not from the
                    // measurement.
                    boolean ignoresTimestamp = Boolean.parseBoolean(timestampValue.getAttribute("timeIgnored"));
                    String timeZone;
                    // A timeZone that is absent, or judged empty by DecimalInput.isEmpty after
                    // trimming, leaves timeZone null.
                    if (timestampValue.hasAttribute("timeZone")) {
                        String attribute = timestampValue.getAttribute("timeZone");
                        if (attribute == null) {
                            timeZone = null;
                        } else {
                            timeZone = attribute.trim();
                        }
                        if (DecimalInput.isEmpty(timeZone)) {
                            timeZone = null;
                        }
                    } else {
                        timeZone = null;
                    }

                    NodeList valueNodes = m.getElementsByTagName("value");
                    Node valueNode;
                    if (valueNodes.getLength() <= 0) {
                        valueNode = null;
                    } else {
                        valueNode = (Element) valueNodes.item(0);
                    }
                    // Unlike remarks, the value element is required; its text is normalized but
                    // never parsed, so any string is accepted.
                    if (valueNode == null) {
                        throw new SAXException();
                    }
                    String value = DecimalInput.normalize(valueNode.getTextContent());

                    NodeList remarksNodes = m.getElementsByTagName("remarks");
                    Element remarksElement;
                    if (remarksNodes.getLength() <= 0) {
                        remarksElement = null;
                    } else {
                        remarksElement = (Element) remarksNodes.item(0);
                    }
                    // Missing remarks yield empty text, normalized the same way as name and unit.
                    String remarks = DecimalInput.normalize(XmlUtils.getOptionalText(remarksElement == null
                            ? (Optional<Element>) (Optional) absent
                            : new OptionalPresent<Element>(remarksElement)));

                    long measurementT1 = XmlUtils.getLongAttribute(m, "t1");
                    long measurementT2 = XmlUtils.getLongAttribute(m, "t2");
                    // The first and seventh arguments are null, and the time flag is the inverse
                    // of the timestamp's timeIgnored.
                    MeasurementRecord m1 = new MeasurementRecord(null, timestamp, !ignoresTimestamp, timeZone, value, remarks,
                            null, measurementT1, measurementT2);

                    measurements.add(m1);
                }

                data.add(new DataSeries(s, measurements));
            }
        }

        // An element with no series or series2 descendants yields an empty list.
        return data;
    }
}
