package app.xml;

import registry.ClassRegistry;

import org.w3c.dom.Element;

/**
 * Holds a non-null series element; other classes read INIT to trigger this class's registration.
 */
public final class SeriesElement {
    /** Read by other classes to force this class's static initialization. */
    public static final int INIT;
    public final Element element;

    static {
        INIT = 0;
        ClassRegistry.register(SeriesElement.class);
    }

    public SeriesElement(Element element) {
        // Rejects null here so element is never null afterwards.
        if (element == null) throw new NullPointerException();
        this.element = element;
    }
}
