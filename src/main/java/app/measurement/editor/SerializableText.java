/*
 * Serializable wrapper around a public StringBuilder, which stays null until assigned.
 */
package app.measurement.editor;

import java.io.Serializable;

public final class SerializableText implements Serializable {

    public StringBuilder builder;
}
