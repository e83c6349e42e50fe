/*
 * Declares a serializable list of persistent objects that can be re-sorted by a list of orderings,
 * refreshed, and trimmed by selected table rows.
 */
package com.jalvolio.or;

import com.jalvolio.ui.table.TableRowInterval;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public interface ObjectList<E extends Persistent> extends List<E>, Serializable {

    public void sort(List<OrderBy> orderByList);

    public void refresh();

    public void setInsertedObjects(ArrayList<E> insertedObjects);

    void remove(int orinalRowIndex, List<TableRowInterval> selectedRows);
}
