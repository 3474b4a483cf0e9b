/*
 * Holds an export's column list in a raw, untyped public field.
 */
package holder;

import java.util.List;

/**
 * The columns of an export, in their order.
 */
public final class ColumnList {
    public List items;
}
