// Stand-in for a zip4j 1.3 record that its LocalFileHeader (app.binary.ParserState.parent) keeps
// (a type only).
package app.binary;

public class Node {
}
