// Stand-in for the holder of Material's CollapsingTextHelper that a font callback updates.
package label;

public class LabelHolder {
    public Object label;
}
