// Stand-in for the ApplyFont holder of Material's CollapsingTextHelper (an anonymous class keeping the
// CollapsingTextHelper it applies fonts to) that a font callback updates.
package label;

public class LabelHolder {
    public Object label;
}
