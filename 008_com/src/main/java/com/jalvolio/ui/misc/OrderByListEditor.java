/*
 * Edits an ordering, meaning a list of OrderBy entries, as a two-column table of attribute and
 * sort direction that is kept in step with a backing list. Adding and editing each open an
 * OrderByPromptDialog around an OrderByControlGrid. The dialog's doOK rejects a missing, duplicate
 * or unsortable attribute, and the close listener then writes the result to both the list and the
 * table. Removal first drops the matching list entries by attribute and then delegates to the base
 * class. Entries are matched with equals on their attribute, so each attribute is expected at most
 * once.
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

/**
 * A control used to edit a list of OrderBy.  
 * 
 * An OrderBy is constructed of two parts: an attribute to order by and a sort direction
 * {@link SortDirection} (ascending/descending).
 * 
 */
public class OrderByListEditor extends CollectionEditor
{
	/**
	 * Supplies the attributes offered by the attribute picker in every add or edit dialog.
	 */
	private BusinessObjectDefinition<? extends Persistent>_bod;
	
	/**
	 * Add, edit and remove all change this list; the constructor overwrites this initial value
	 * with the passed list, so it is null after the one-argument constructor.
	 */
	private List<OrderBy> _orderByList = new ArrayList<OrderBy>();

	/**
	 * Constructor.
	 * 
	 * @param bod the business object definition for the referred BDO.
	 */
	public OrderByListEditor(BusinessObjectDefinition<? extends Persistent> bod)
	{
		this(bod, null);
	}
	
	/**
	 * Constructor.
	 * 
	 * @param bod the business object definition for the referred BDO.
	 * @param orderByValues the list of OrderBy entries.  
	 */
	public OrderByListEditor(BusinessObjectDefinition<? extends Persistent> bod, List<OrderBy>orderByValues)
	{
		// The same list reference goes to the base class and into _orderByList, so add, edit and
		// remove change the caller's list directly.
		super(createColumns(), orderByValues);
		
		_orderByList = orderByValues;
		_bod = bod;
	}
	
	/**
	 * Creates the columns.
	 * 
	 * @return a <code>List</code> of columns. 
	 */
	private static final List<Message> createColumns()
	{
		// Column order fixes the row layout: index 0 holds the Attribute and index 1 the
		// SortDirection, and createElement, createRow and doRemove read the cells by these
		// positions.
		ArrayList<Message> columns = new ArrayList<Message>();
		columns.add(Message.ATTRIBUTE);
		columns.add(Message.DIRECTION);
		
		return columns;
	}
	
	@Override
	protected Object createElement(BaseTable table, int row)
	{
		TableRow itr = table.getRow(row);
		// Rebuilds an OrderBy from the row's two cells instead of fetching it from the list, so
		// the result matches the stored entry in content but is a new object.
		return new OrderBy((Attribute)itr.getValue(0), (SortDirection)itr.getValue(1));
	}

	@Override
	protected TableRow createRow(BaseTable table, Object element)
	{
		if (!(element instanceof OrderBy))
			throw new RMRuntimeException("Expecting a OrderBy, got a " + element.getClass().getName() + ", instead!");
		
		OrderBy ob = (OrderBy)element;
		BaseTableRow row = new BaseTableRow(table);
		row.addValue(ob.getAttribute());
		row.addValue(ob.getDirection());
		
		return row;
	}

	@Override
	protected void doAdd(final BaseTable table)
	{
		// A null ordering leaves the attribute empty and defaults the direction to ASCENDING.
		final OrderByControlGrid ctrl =  new OrderByControlGrid(_bod, null);

		final OrderByPromptDialog prompt = new OrderByPromptDialog(Message.ADD_ORDERING, ctrl, 
																   Message.ADD_ORDERING, Buttons.OK_CANCEL);
		prompt.setWidth(400);
		prompt.setHeight(200);
		
		// The listener also runs when the dialog is canceled, so it acts only on a non-canceled
		// close with an attribute chosen.
		prompt.addListener(new DialogListener()
						   {
								@Override
								public void dialogClosed(BaseDialog dialog)
								{
									Attribute attribute = ctrl.getAttribute();
									
									if (!dialog.isCanceled() && attribute != null)
									{
										SortDirection direction = ctrl.getDirection();
										OrderBy ob2 = new OrderBy(attribute, direction);
										
										// Without an initial list there is nothing to add to, so
										// the first add creates one.
										if (_orderByList == null)
										{
											_orderByList = new ArrayList<OrderBy>();
										}
										
										_orderByList.add(ob2);
										// The new entry goes to the end of both the list and the
										// table, which keeps their orders aligned.
										table.addRow(createRow(table, ob2));
									}
								}
						   });
		
		prompt.setVisible(true);
	}

	
	
	/**
	 * A PromptDialog that adds verification logic.
	 * 
	 *
	 */
	@SuppressWarnings("synthetic-access")
	private class OrderByPromptDialog extends PromptDialog {

		OrderByControlGrid _component;
		
		// The attribute of the ordering being edited, which may be kept; null when adding.
		Attribute _editedAttribute;
		
		/**
		 * Constructor.
		 * 
		 * @param title
		 * @param component
		 * @param label
		 * @param buttons
		 */
		private OrderByPromptDialog(Message title, OrderByControlGrid component, Message label, Buttons buttons)
		{
			super(title, component, label, buttons);
			_component = component;
		}
		
		
		/* (non-Javadoc)
		 * @see com.jalvolio.ui.dialog.PromptDialog#doOK()
		 */
		@Override
		public void doOK()
		{
			// Checks run in order: an attribute is selected, it is not already in the ordering,
			// and it is sortable. The first failure shows a message dialog and returns before
			// super.doOK, so the prompt stays open for correction.
			Attribute attribute = _component.getAttribute();
			// Is an attribute selected?
			if (attribute == null)
			{
				new MessageDialog(Message.ERROR, Message.PLEASE_SELECT_AN_ATTRIBUTE_TO_ORDER_BY, Buttons.OK).setVisible(true);
				return;
			}
			else if (!attribute.equals(_editedAttribute) && orderListContains(attribute))
			{
				// The duplicate check skips the attribute being edited, so an edit may keep its
				// own attribute. When adding, _editedAttribute is null, so any listed attribute is
				// rejected. Example: with name and date listed, editing the date entry and keeping
				// date passes, but choosing name fails.
				new MessageDialog(Message.DUPLICATE_ATTRIBUTE, 
								  Message.IS_ALREADY_SELECTED.args(attribute.toString()), Buttons.OK).setVisible(true);
				return;
			}
			else if (!attribute.isSortable())
			{
				new MessageDialog(Message.ERROR, 
								  MessageAdministration.SELECTED_ATTRIBUTE_IS_NOT_SUPPORTED_FOR_SORTING, Buttons.OK).setVisible(true);
				return;
			}
			
			// Only a selection that passed all three checks reaches the base OK handling.
			super.doOK();
		}
		
	}
	

	/* (non-Javadoc)
	 * @see com.jalvolio.ui.misc.CollectionEditor#doRemove(com.jalvolio.ui.table.BaseTable, java.util.List)
	 */
	@Override
	protected void doRemove(BaseTable table, List<TableRowInterval>selectionIntervals)
	{
		// Each interval is inclusive at both ends; for rows 2 to 4, rows 2, 3 and 4 are read.
		for (TableRowInterval interval : selectionIntervals)
		{
			int from = interval.getFirstRow();
			int to = interval.getLastRow();
			
			for (int i = from; i <= to; i++)
			{
				TableRow row = table.getRow(i);
				// The list entry is found by attribute rather than by row index, which relies on
				// each attribute appearing only once.
				Attribute attribute = (Attribute)row.getValue(0);
				
				OrderBy orderBy = getOrderByForAttribute(attribute);
				
				if (orderBy != null)
				{
					_orderByList.remove(orderBy);
				}
			}
		}
		
		// The list is cleaned first because the rows must still be in the table to be read above.
		super.doRemove(table, selectionIntervals);
	}

	/**
	 * Is the specified <code>Attribute</code> already part of the ordering?
	 * 
	 * @param attribute the <code>Attribute</code>.
	 * 
	 * @return true if and only if the attribute is already in the ordering.
	 */
	private boolean orderListContains(Attribute attribute)
	{
		return (getOrderByForAttribute(attribute) != null);
	}
	
	private OrderBy getOrderByForAttribute(Attribute attribute)
	{
		// A null list, when no ordering was given and nothing has been added, matches nothing.
		if (_orderByList != null)
		{
			for (OrderBy ob : _orderByList)
			{
				// A linear scan returns the first entry whose attribute equals the argument, or
				// null if none does.
				if (ob.getAttribute().equals(attribute))
				{
					return ob;
				}
			}
		}
		
		return null;
	}
	
	@Override
	protected void doEdit(final BaseTable table, int row)
	{
		// The rebuilt element prefills the grid, and its attribute both finds the list entry to
		// replace and exempts itself from the duplicate check.
		final OrderBy ob = (OrderBy)createElement(table, row);
		final OrderByControlGrid ctrl =  new OrderByControlGrid(_bod, ob);

		final OrderByPromptDialog prompt = new OrderByPromptDialog(Message.EDIT_ORDERING, ctrl, 
													 Message.EDIT_ORDERING, Buttons.OK_CANCEL);
		prompt._editedAttribute = ob.getAttribute();
		prompt.setWidth(400);
		prompt.setHeight(200);
		
		prompt.addListener(new DialogListener()
						   {
								@Override
								public void dialogClosed(BaseDialog dialog)
								{
									Attribute attribute = ctrl.getAttribute();
									
									if (!dialog.isCanceled() && attribute != null)
									{
										SortDirection direction = ctrl.getDirection();
										
										// The lookup uses the original attribute because the user
										// may have picked a different one.
										OrderBy old = getOrderByForAttribute(ob.getAttribute());
										if (old != null)
										{
											// The entry is replaced at its old index, so its place
											// in the ordering is kept; for [name ASC, date DESC],
											// editing date to ascending writes index 1.
											_orderByList.set(_orderByList.indexOf(old), new OrderBy(attribute, direction));
										}
										
										table.setValueAt(table.getSelectedRow(), table.getAttribute(0), attribute);
										table.setValueAt(table.getSelectedRow(), table.getAttribute(1), direction);
									}
								}
						   });
		
		prompt.setVisible(true);
	}

	/**
	 * The <code>ControlGrid</code> for a <code>OrderByListEditor</code>.
	 * Contains:
	 * <ul>
	 *   <li>Attribute (Attribute)</li>
	 *   <li>Direction (SortDirection)</li>
	 * </ul>
	 * 
	 *
	 */
	private static final class OrderByControlGrid extends ControlGrid
	{
		private AttributeControl _attribute;
		private SelectControl _direction;
		
		/**
		 * Constructor.
		 * 
		 * @param bod the <code>BusinessObjectDefinition</code> that defines the attributes.
		 * @param ob the initial <code>OrderBy</code>.
		 */
		private OrderByControlGrid(BusinessObjectDefinition<? extends Persistent> bod, OrderBy ob)
		{
			super(1, BaseAlignment.WEST);

			// Only non-collection attributes can be chosen to order by.
			_attribute = new AttributeControl(bod, AttributeSelectionMode.NON_COLLECTIONS);
			_attribute.setRequired(true);
			_attribute.setMode(FormMode.EDIT);
			addControl(_attribute);
			
			_direction = new SelectControl(Message.DIRECTION, true);
			// With no null option, the select offers only ascending and descending.
			_direction.setDisplayNullOption(false);
			_direction.addOption(SortDirection.ASCENDING);
			_direction.addOption(SortDirection.DESCENDING);
			_direction.setMode(FormMode.EDIT);
			addControl(_direction);
			
			// When editing, both controls are prefilled from the existing ordering; when adding,
			// only the direction is set, to ascending.
			if (ob != null)
			{
				_attribute.setValue(ob.getAttribute());
				_direction.setValue(ob.getDirection());
			}
			else
			{
				_direction.setValue(SortDirection.ASCENDING);
			}
		}
		
		private Attribute getAttribute()
		{
			return (Attribute)_attribute.getValue();
		}
		
		private SortDirection getDirection()
		{
			return (SortDirection)_direction.getValue();
		}
	}
}
