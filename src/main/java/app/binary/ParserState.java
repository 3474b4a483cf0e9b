/*
 * Mutable parser state kept in public fields, with no methods. Radix starts at -1 and start and
 * total at 0. Every other field keeps its Java default, such as null, 0 or false.
 */
package app.binary;

import java.util.ArrayList;

public final class ParserState {
    public byte[] buffer;
    public int position;
    public int limit;
    public int depth;
    public ArrayList stack;
    public int token;
    public String text;
    public long number;
    public int tokenLength;
    public char[] chars;
    public int mark;
    public boolean negative;
    public Node parent;
    public int radix = -1;
    public long start = 0;
    public long total = 0;
    public boolean eof;
    public long count;
}
