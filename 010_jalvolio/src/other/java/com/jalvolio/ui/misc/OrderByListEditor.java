/*
 * Edits a list of OrderBy sort criteria, shown as a two-column table of attribute and direction.
 * Add and edit open an OrderByPromptDialog around an OrderByControlGrid. Its doOK rejects a
 * missing, already listed or unsortable attribute, and the dialog listener then updates both
 * _orderByList and the table. Remove drops the matching list entries before the base class handles
 * the rows. The constructor keeps the given list by reference, so these changes act on the
 * caller's list.
 */
package com.jalvolio.ui.misc;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.OrderBy;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.SortDirection;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.dialog.PromptDialog;
import com.jalvolio.ui.form.ControlGrid;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.misc.expression.AttributeControl;
import com.jalvolio.ui.misc.expression.AttributeSelectionMode;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.BaseTableRow;
import com.jalvolio.ui.table.TableRow;
import com.jalvolio.ui.table.TableRowInterval;

import java.util.ArrayList;
import java.util.List;

public class OrderByListEditor extends CollectionEditor
{
    private BusinessObjectDefinition<? extends Persistent> _bod;

    /**
     * The two-argument constructor replaces this value, so the one-argument constructor leaves the
     * field null. In that case doAdd creates a fresh list, and lookups treat null as empty.
     */
    private List<OrderBy> _orderByList = new ArrayList<OrderBy>();

    public OrderByListEditor(BusinessObjectDefinition<? extends Persistent> bod)
    {
        this(bod, (List<OrderBy>) null);
    }

    public OrderByListEditor(BusinessObjectDefinition<? extends Persistent> bod, List<OrderBy> orderByValues)
    {
        super(createColumns(), orderByValues);

        // Kept as the same reference as orderByValues, not a copy.
        _orderByList = orderByValues;

        _bod = bod;
    }

    /**
     * Column 0 holds the Attribute and column 1 the SortDirection; createElement, createRow,
     * doRemove and the edit listener all rely on that order.
     */
    private static final List<String> createColumns()
    {
        ArrayList<String> columns = new ArrayList<String>();
        columns.add("Attribute");
        columns.add("Direction");

        return columns;
    }

    protected Object createElement(BaseTable table, int row)
    {
        TableRow tableRow = table.getRow(row);

        // Rebuilds an OrderBy from the row's cells instead of reading _orderByList.
        return new OrderBy((Attribute) tableRow.getValue(0), (SortDirection) tableRow.getValue(1));
    }

    protected TableRow createRow(BaseTable table, Object element)
    {
        // Any element that is not an OrderBy is rejected with an RMRuntimeException naming the
        // class it got.
        if (!(element instanceof OrderBy))
        {
            throw new RMRuntimeException("Expecting a OrderBy, got a " + element.getClass().getName()
                    + ", instead!");
        }

        OrderBy ob = (OrderBy) element;

        BaseTableRow row = new BaseTableRow(table);
        row.addValue(ob.getAttribute());
        row.addValue(ob.getDirection());

        return row;
    }

    protected void doAdd(final BaseTable table)
    {
        // A null OrderBy means no prefill, so no attribute is chosen and the direction is set to
        // ascending.
        final OrderByControlGrid ctrl = new OrderByControlGrid(_bod, null);

        final OrderByPromptDialog prompt = new OrderByPromptDialog(Message.ADD_ORDERING, ctrl,
                Message.ADD_ORDERING, Buttons.OK_CANCEL);

        prompt.setWidth(400);
        prompt.setHeight(200);
        prompt.addListener(new DialogListener()
        {
            public void dialogClosed(BaseDialog dialog)
            {
                Attribute attribute = ctrl.getAttribute();

                // A cancelled dialog or an empty attribute changes nothing; otherwise the new
                // entry is appended to the list and added as a row to the table.
                if (!dialog.isCanceled() && attribute != null)
                {
                    SortDirection direction = ctrl.getDirection();
                    OrderBy orderBy = new OrderBy(attribute, direction);

                    if (_orderByList == null)
                    {
                        _orderByList = new ArrayList<OrderBy>();
                    }

                    _orderByList.add(orderBy);

                    table.addRow(createRow(table, orderBy));
                }
            }

        });

        prompt.setVisible(true);
    }

    private class OrderByPromptDialog extends PromptDialog
    {
        OrderByControlGrid _component;

        /**
         * Attribute of the row being edited, set by doEdit and left null when adding. Keeping the
         * same attribute on edit must not count as a duplicate: with Name and Date listed, editing
         * Name and choosing Name again passes, while choosing Date is rejected.
         */
        Attribute _editedAttribute;

        private OrderByPromptDialog(Message title, OrderByControlGrid component, Message label,
                Buttons buttons)
        {
            super(title, component, label, buttons);

            this._component = component;
        }

        /**
         * Checks run in a fixed order: empty, then duplicate, then not sortable. Each failure
         * shows a MessageDialog and returns without calling super.doOK(), so only a valid
         * attribute reaches the base OK handling.
         */
        public void doOK()
        {
            Attribute attribute = _component.getAttribute();
            if (attribute == null)
            {
                new MessageDialog(Message.ERROR, Message.PLEASE_SELECT_AN_ATTRIBUTE_TO_ORDER_BY,
                        Buttons.OK).setVisible(true);
                return;
            }
            else if (!attribute.equals(_editedAttribute) && orderListContains(attribute))
            {
                new MessageDialog(Message.DUPLICATE_ATTRIBUTE, Message.IS_ALREADY_SELECTED
                        .args(attribute.toString()), Buttons.OK).setVisible(true);
                return;
            }
            else if (!attribute.isSortable())
            {
                new MessageDialog(Message.ERROR,
                        MessageAdministration.SELECTED_ATTRIBUTE_IS_NOT_SUPPORTED_FOR_SORTING,
                        Buttons.OK).setVisible(true);
                return;
            }

            super.doOK();
        }

    }

    protected void doRemove(BaseTable table, List<TableRowInterval> selectionIntervals)
    {
        // Intervals are inclusive at both ends, so an interval from 2 to 4 covers rows 2, 3 and 4.
        for (TableRowInterval interval : selectionIntervals)
        {
            int from = interval.getFirstRow();
            int to = interval.getLastRow();
            for (int i = from; i <= to; i++)
            {
                TableRow row = table.getRow(i);

                Attribute attribute = (Attribute) row.getValue(0);
                // Entries are matched by attribute, which the duplicate check keeps unique among
                // entries added through the dialogs; a row with no matching entry is skipped.
                OrderBy orderBy = getOrderByForAttribute(attribute);
                if (orderBy != null)
                {
                    _orderByList.remove(orderBy);
                }
            }
        }

        // Runs after the list update, so the rows above are still read at their selected indexes.
        super.doRemove(table, selectionIntervals);
    }

    private boolean orderListContains(Attribute attribute)
    {
        if (getOrderByForAttribute(attribute) != null)
        {
            return true;
        }

        return false;
    }

    /**
     * Returns the first entry whose attribute equals the given one, or null when the list is null
     * or has no match; orderListContains is the same test as a boolean.
     */
    private OrderBy getOrderByForAttribute(Attribute attribute)
    {
        if (_orderByList != null)
        {
            for (OrderBy orderBy : _orderByList)
            {
                if (orderBy.getAttribute().equals(attribute))
                {
                    return orderBy;
                }
            }
        }

        return null;
    }

    /**
     * Edits the table row and its _orderByList entry; the new attribute passes the duplicate and
     * sortable checks.
     */
    protected void doEdit(final BaseTable table, int row)
    {
        // The OrderBy is rebuilt from the row's cells and is used both to prefill the form and as
        // the key for finding the list entry.
        final OrderBy ob = (OrderBy) createElement(table, row);
        final OrderByControlGrid ctrl = new OrderByControlGrid(_bod, ob);
        OrderByPromptDialog prompt = new OrderByPromptDialog(Message.EDIT_ORDERING, ctrl, Message.EDIT_ORDERING, Buttons.OK_CANCEL);
        // Lets doOK accept the row's own attribute unchanged.
        prompt._editedAttribute = ob.getAttribute();
        prompt.setWidth(400);
        prompt.setHeight(200);
        prompt.addListener(new DialogListener()
        {
            public void dialogClosed(BaseDialog dialog)
            {
                Attribute attribute = ctrl.getAttribute();

                if (!dialog.isCanceled() && attribute != null)
                {
                    SortDirection direction = ctrl.getDirection();

                    // Looks up by the attribute as it was before editing, then replaces that entry
                    // at the same index, so its position in the list is kept.
                    OrderBy old = getOrderByForAttribute(ob.getAttribute());
                    if (old != null)
                    {
                        _orderByList.set(_orderByList.indexOf(old), new OrderBy(attribute, direction));
                    }

                    // Column 0 gets the new attribute and column 1 the new direction in the
                    // selected row.
                    table.setValueAt(table.getSelectedRow(), table.getAttribute(0), attribute);
                    table.setValueAt(table.getSelectedRow(), table.getAttribute(1), direction);
                }
            }
        });
        prompt.setVisible(true);
    }

    /**
     * A form with an attribute picker and a direction select, prefilled from an existing OrderBy
     * when editing.
     */
    static private final class OrderByControlGrid extends ControlGrid
    {
        private AttributeControl _attribute;

        private SelectControl _direction;

        private OrderByControlGrid(BusinessObjectDefinition<? extends Persistent> bod, OrderBy ob)
        {
            super(1, BaseAlignment.WEST);

            // Only non-collection attributes are offered, and one is required.
            this._attribute = new AttributeControl(bod, AttributeSelectionMode.NON_COLLECTIONS);
            _attribute.setRequired(true);
            _attribute.setMode(FormMode.EDIT);
            addControl(_attribute);

            this._direction = new SelectControl(Message.DIRECTION, true);
            // There is no null option, so only ascending or descending can be chosen.
            this._direction.setDisplayNullOption(false);
            this._direction.addOption(SortDirection.ASCENDING);
            this._direction.addOption(SortDirection.DESCENDING);
            this._direction.setMode(FormMode.EDIT);
            addControl(this._direction);
            
            if (ob != null)
            {
                this._attribute.setValue(ob.getAttribute());
                this._direction.setValue(ob.getDirection());
            }
            else
            {
                // New criteria start ascending.
                this._direction.setValue(SortDirection.ASCENDING);
            }
        }

        private Attribute getAttribute()
        {
            // Null until an attribute is picked; both dialogs and both listeners check for that.
            return (Attribute) _attribute.getValue();
        }

        private SortDirection getDirection()
        {
            return (SortDirection) _direction.getValue();
        }
    }
}
