/*
 * Echo2 Grid with helpers that size it for a target column or row count, count filled rows, give
 * every row one height, and pad the current row so the next child starts a new one. size is the
 * count of cells per line in the grid's orientation, and getNumRows divides the child count by it.
 * Once setRowHeight(int) has stored a height, add gives that height to each new row a child opens.
 */
package com.jalvolio.ui.misc;

import nextapp.echo2.app.Column;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Grid;
import nextapp.echo2.app.layout.GridLayoutData;

public class BaseGrid extends Grid {

    /**
     * Null until setRowHeight(int) is called; it stays null under every constructor.
     */
    private Extent _rowHeight;

    public BaseGrid() {
        _rowHeight = null;
    }

    public BaseGrid(int numColumnsPerRow) {
        super(numColumnsPerRow);
    }

    public BaseGrid(int size, int orientation) {
        super(size);
        setOrientation(orientation);
    }

    /**
     * Sets size to the ceiling of children divided by numColumns: 7 children and 3 columns give
     * size 3. With no children only the orientation changes; a numColumns of 0 with children
     * throws ArithmeticException.
     */
    public void setVerticalOrientation(int numColumns) {
        setOrientation(Grid.ORIENTATION_VERTICAL);
        int numComponents = getComponentCount();
        if (numComponents > 0) {
            int numRows = (numComponents / numColumns);
            if ((numComponents % numColumns) != 0) {
                numRows++;
            }
            setSize(numRows);
        }
    }

    /**
     * Same ceiling rule along the other axis: 10 children over 4 rows give size 3.
     */
    public void setHorizontalOrientation(int numRows) {
        setOrientation(Grid.ORIENTATION_HORIZONTAL);
        int numComponents = getComponentCount();
        if (numComponents > 0) {
            int numCols = numComponents / numRows;
            if ((numComponents % numRows) != 0) {
                numCols++;
            }
            setSize(numCols);
        }
    }

    /**
     * Ceiling of child count over size, counting children, not column spans: 7 children at size 3
     * give 2 + 1 = 3, and 6 give 3 - 1 = 2. Zero when empty or when size is not positive.
     */
    public int getNumRows() {
        int numRows = 0;
        if ((getComponentCount() > 0) && (getSize() > 0)) {
            numRows = (getComponentCount() / getSize()) + 1;
            boolean fullRow = ((getComponentCount() % getSize()) == 0);
            if (fullRow) {
                numRows--;
            }
        }
        return numRows;
    }

    /**
     * Stores the height for later adds, then sets it on each row that exists now.
     */
    public void setRowHeight(int rowHeight) {
        _rowHeight = new Extent(rowHeight);
        int numRows = getNumRows();
        for (int i = 0; i < numRows; ++i) {
            setRowHeight(i, new Extent(rowHeight));
        }
    }

    public void add(Component c) {
        if (_rowHeight == null) {
            super.add(c);
        } else {
            // A child that opens a new row raises the count by one; that new last row gets the
            // stored height.
            int numRowsBefore = getNumRows();
            super.add(c);
            int numRowsAfter = getNumRows();
            if (numRowsBefore != numRowsAfter) {
                setRowHeight(numRowsAfter - 1, _rowHeight);
            }
        }
    }

    public void startNewRow() {
        startNewRow(true);
    }

    public void startNewRow(boolean strechPrevious) {
        int cellCount = 0;
        int numChildren = getComponentCount();
        // Counts cells used, taking column spans into account, so a child spanning 2 counts 2.
        // Layout data is assumed to be GridLayoutData.
        for (int i = 0; i < numChildren; ++i) {
            Component c = getComponent(i);
            if (c.getLayoutData() != null) {
                GridLayoutData gld = (GridLayoutData)c.getLayoutData();
                cellCount += gld.getColumnSpan();
            } else {
                cellCount++;
            }
        }
        if (cellCount > 0) {
            // A completed row leaves no cells remaining
            int numCellsRemaining = (getSize() - (cellCount % getSize())) % getSize();
            // Example with size 3: 7 cells used leaves (3 - 1) % 3 = 2, while 6 cells used leaves
            // (3 - 0) % 3 = 0 and nothing is done.
            if (numCellsRemaining > 0) {
                if (strechPrevious) {
                    Component lastComp = getComponent(numChildren - 1);
                    GridLayoutData gld = (GridLayoutData) lastComp.getLayoutData();
                    if (gld == null) {
                        gld = new GridLayoutData();
                    }
                    // The last child keeps its own cell and takes the remaining cells as well. Any
                    // existing span is kept and added to.
                    gld.setColumnSpan(gld.getColumnSpan() + numCellsRemaining);
                    lastComp.setLayoutData(gld);
                } else {
                    // Fills each remaining cell with an empty Column, so the next child lands at
                    // the start of a new row.
                    for (int i = 0; i < numCellsRemaining; ++i) {
                        add(new Column());
                    }
                }
            }
        }
    }
}
