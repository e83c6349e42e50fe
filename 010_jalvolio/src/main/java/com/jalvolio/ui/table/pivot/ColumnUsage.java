/*
 * Role of a pivot column: row grouping, column grouping or summed amount.
 */
package com.jalvolio.ui.table.pivot;

public enum ColumnUsage {
    ROW, COLUMN, AMOUNT;
}
