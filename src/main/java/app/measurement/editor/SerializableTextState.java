/*
 * Serializable pair of a text holder and a changed flag, initially null and false.
 */
package app.measurement.editor;

import java.io.Serializable;

public final class SerializableTextState implements Serializable {

    public SerializableText text;
    public boolean changed;
}
