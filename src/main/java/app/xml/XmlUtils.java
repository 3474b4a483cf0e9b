package app.xml;

import app.optional.Optional;
import registry.ClassRegistry;

import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public final class XmlUtils {
    /** Read by other classes to force this class's static initialization. */
    public static final int INIT;

    static {
        // Registration runs once, when the class is first initialized.
        INIT = 0;
        ClassRegistry.register(XmlUtils.class);
    }

    /**
     * Returns the text of the optional {@code Element}. This is simply a shortcut for
     * {@code element.isPresent() ? element.get().getTextContent() : ""}.
     *
     * @param element The optional element.
     * @return The element's text.
     */
    public static String getOptionalText(Optional<Element> element) {
        return element.isPresent() ? element.get().getTextContent() : "";
    }

    /**
     * Returns the {@code long} value of the named attribute in the given {@code Element}.
     *
     * @param element The {@code Element} to read the value from.
     * @param attribute The name of the attribute.
     * @return The attribute's {@code long} value.
     * @throws SAXException If the attribute's value cannot be parsed to a {@code long}.
     */
    public static long getLongAttribute(Element element, String attribute) throws SAXException {
        try {
            // DOM getAttribute returns "" for a missing attribute, so a missing attribute also
            // ends in SAXException. Out-of-range numbers fail the same way.
            return Long.parseLong(element.getAttribute(attribute));
        } catch (NumberFormatException ex) {
            throw new SAXException(ex);
        }
    }

    /**
     * Creates an {@code Element} whose tag name is {@code localName}. The created
     * {@code Element} is appended to {@code parent}'s children.
     *
     * @param parent The new element's parent {@code Element}.
     * @param localName The new element's tag name.
     * @return An {@code Element} representing the new element.
     * @throws IllegalStateException If {@code parent} already contains an {@code Element} with
     * {@code localName} as its tag name.
     */
    public static Element createChild(Element parent, String localName) {
        // getElementsByTagName searches all descendants, not only direct children, so a same-named
        // grandchild also causes the exception.
        if (parent.getElementsByTagName(localName).getLength() != 0) {
            throw new IllegalStateException();
        }
        // The element is created by the parent's own document, so it can be appended without
        // importing.
        Element element = parent.getOwnerDocument().createElement(localName);
        parent.appendChild(element);
        return element;
    }
}
