/*
 * Shows a table's rows in a CollectionEditor that only allows reordering, because the constructor
 * hides the edit, add and remove actions. setValue rebuilds the wrapped table from persistent
 * objects. Each row's element is the value of its first attribute, and a newly created row holds
 * that single value.
 */
package com.jalvolio.ui.misc;

import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.BaseTableRow;
import com.jalvolio.ui.table.ObjectTableRow;
import com.jalvolio.ui.table.TableRow;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * An editor for reordering the rows of a table; adding, editing and removing are disabled.
 */
public class ReorderColumnsEditor extends CollectionEditor
{
    private BaseTable _table;

    public ReorderColumnsEditor(ArrayList<String> columns, ArrayList<Object> values, BaseTable table)
    {
        // Headings arrive as plain strings and are wrapped by toMessages before the base editor
        // sees them.
        super(toMessages(columns), values);

        this._table = table;

        setEditVisible(false);
        setAddVisible(false);
        setRemoveVisible(false);
    }

    /**
     * The column headings, already translated, as the messages CollectionEditor shows.
     */
    private static List<Message> toMessages(List<String> columns)
    {
        List<Message> messages = new ArrayList<Message>();
        for (String column : columns)
        {
            messages.add(new Message(column));
        }
        return messages;
    }

    public void setValue(Collection values)
    {
        // Each element must be a Persistent or the cast throws. Rows use the table's current
        // attribute list, and setRows replaces every existing row.
        ArrayList<Attribute> attributes = _table.getAttributes();

        ArrayList<TableRow> rows = new ArrayList<TableRow>();
        for (Object o : values)
        {
            rows.add(new ObjectTableRow(_table, attributes, (Persistent) o));
        }

        _table.setRows(rows);
    }

    protected Object createElement(BaseTable table, int row)
    {
        // Only the first attribute's value stands for the row; the other columns play no part
        // here.
        Attribute firstAttribute = table.getAttribute(0);

        return table.getValueAt(row, firstAttribute);
    }

    protected TableRow createRow(BaseTable table, Object element)
    {
        BaseTableRow row = new BaseTableRow(table);
        row.addValue(element);

        return row;
    }

    protected void doAdd(BaseTable table)
    {
        // Adding and editing are hidden in the constructor, so reaching either of these methods
        // throws.
        throw new UnsupportedOperationException();
    }

    protected void doEdit(BaseTable table, int selectedRow)
    {
        throw new UnsupportedOperationException();
    }

    public BaseTable getTable()
    {
        return _table;
    }
}
