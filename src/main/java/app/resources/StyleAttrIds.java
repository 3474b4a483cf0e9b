/*
 * Declares two constant int arrays of attribute ids, holding two and seven entries respectively.
 */
package app.resources;

/**
 * Styleable attribute id arrays.
 */
public final class StyleAttrIds {
  public static final int[] STYLEABLE = {
    2130969028
    , 2130969319
  };
  public static final int[] LAYOUT_STYLEABLE = {
    16842931
    , 2130969037
    , 2130969038
    , 2130969039
    , 2130969087
    , 2130969097
    , 2130969098
  };
}
