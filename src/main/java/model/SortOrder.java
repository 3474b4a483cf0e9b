/*
 * Two sort directions, which SqlExecutor.orderKeyword turns into ASC and DESC.
 */
package model;

/**
 * The order measurements are listed in, by timestamp.
 */
public enum SortOrder {
    Ascending,
    Descending
}
