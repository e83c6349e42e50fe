package com.jalvolio.ui.form.control;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.or.DefaultObjectList;
import com.jalvolio.or.expression.RuntimeParameter;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.button.BaseButtonGroup;
import com.jalvolio.ui.button.BaseRadioButton;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.BaseGroupBox;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.TableMode;
import com.jalvolio.ui.table.TableRowInterval;

import java.util.ArrayList;

import nextapp.echo2.app.Column;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.layout.ColumnLayoutData;

/**
 * Dialog that lets the user pick one or more rows from a table, or a runtime parameter when the
 * attached control offers any, and passes the result back to that control.
 */
public class PopupListDialog extends BaseDialog implements BaseActionListener
{
	private PopupListControl _popupList;
	
	private BaseTable _table;
	
	// these fields are only populated if Runtime Parameters apply
	private BaseRadioButton _runtimeParametersRb;
	private BaseRadioButton _tableRb;
	private BaseGroupBox _runtimeParametersGroup;
	
	private Object _value;
	
	// whether to reset the table when "Cleared", rather than just clearing
	// the selection
	private boolean _clearTable = true;

	// whether to close the dialog when "Cleared"
	private boolean _closeOnClear = true;

	public PopupListDialog(Message title, BaseTable table)
	{
		this(title, Buttons.OK_CANCEL_CLEAR, table, null);
	}
	
	public PopupListDialog(Message title, Buttons buttons, BaseTable table)
	{
		this(title, buttons, table, null);
	}
	
	public PopupListDialog(Message title, Buttons buttons, BaseTable table,
		PopupListControl popupList)
	{
		super(title, table.getPreferredWidth(), table.getPreferredHeight(),
			true, buttons);

		_popupList = popupList;
		_table = table;
		// The table is always put into POPUP_LIST mode, but setMode is only called when the mode
		// differs, so a table already in that mode is left untouched.
		if (_table.getMode() == null ||
			!_table.getMode().equals(TableMode.POPUP_LIST))
		{
			_table.setMode(TableMode.POPUP_LIST);
		}
		
		Component content = null;

		// determine if this should be displayed with the choice to select
		// runtime parameters or a search; it applies if there are runtime
		// parameters available for the PopupListControl being used
		ArrayList<RuntimeParameter> applicableParameters =
			new ArrayList<RuntimeParameter>();
		
		if (popupList != null)
		{
			for (RuntimeParameter parameter : popupList._runtimeParameters)
			{
				applicableParameters.add(parameter);
			}
		}
		
		// The radio choice between runtime parameters and a table search is only built when the
		// control has parameters; otherwise the table alone is the content and the radio fields
		// stay null.
		if (!applicableParameters.isEmpty())
		{
			BaseButtonGroup buttonGroup = new BaseButtonGroup();

			Column col = new Column();
			ColumnLayoutData cld;
			
			_runtimeParametersRb = new BaseRadioButton(buttonGroup,
				"Runtime Parameters");
			cld = new ColumnLayoutData();
			cld.setAlignment(BaseAlignment.WEST);
			_runtimeParametersRb.setLayoutData(cld);
			col.add(_runtimeParametersRb);
			
			_runtimeParametersGroup = new BaseGroupBox(Message.BLANK);
			for (RuntimeParameter parameter : applicableParameters)
			{
				_runtimeParametersGroup.addRadioButton(parameter);
			}
			// Starts disabled because the table radio button is selected by default;
			// actionPerformed flips which of the two is enabled.
			_runtimeParametersGroup.setEnabled(false);
			cld = new ColumnLayoutData();
			cld.setAlignment(BaseAlignment.WEST);
			_runtimeParametersGroup.setLayoutData(cld);
			col.add(_runtimeParametersGroup);
			
			_tableRb = new BaseRadioButton(buttonGroup,
				"Search for a " + table.getBusinessObjectName());
			_tableRb.setSelected(true);
			cld = new ColumnLayoutData();
			cld.setAlignment(BaseAlignment.WEST);
			cld.setInsets(new Insets(0, 10, 0, 0));
			_tableRb.setLayoutData(cld);
			col.add(_tableRb);
			
			col.add(table);
			
			_runtimeParametersRb.addActionListener(this);
			_tableRb.addActionListener(this);
			
			_table.setEnabled(true);
			
			content = col;
		}
		else
		{
			content = table;
		}
		
		setContent(content);
	}

	public void setMultiSelectMode(boolean multiSelectMode)
	{
		_table.setMultiSelectMode(multiSelectMode);
	}
	
	/**
	 * On any validation error a message is shown and the dialog stays open with _value left null
	 * or unconverted, so callers must not read getValueSelected until the dialog has closed
	 * through OK.
	 */
	public void doOK()
	{
		_value = null;
		
		// if there was the option of using a runtime parameter and one was
		// selected, don't do the normal doOK stuff
		if (_runtimeParametersRb != null && _runtimeParametersRb.isSelected())
		{
			// see if a runtime parameter was selected
			for (Component c : _runtimeParametersGroup.getComponents())
			{
				if (c instanceof BaseRadioButton)
				{
					BaseRadioButton rb = (BaseRadioButton) c;
					if (rb.isSelected())
					{
						_value = rb.getValue();
						break;
					}
				}
			}
			// Choosing the runtime parameter option without picking a specific parameter leaves
			// _value null and keeps the dialog open.
			if (_value == null)
			{
				new MessageDialog(Message.ERROR,
					Message.NO_RUNTIME_PARAMETER_SELECTED, Buttons.OK)
					.setVisible(true);
				return;
			}
		}
		// otherwise handle it normally
		else
		{
			if (_table.getRowCount() == 0)
			{
				new MessageDialog(Message.ERROR,
					Message.NO_VALUE_TO_SELECT, Buttons.OK)
					.setVisible(true);
				return;
			}
			
			if (_table.getSelectionCount() == 0)
			{
				new MessageDialog(Message.ERROR,
					Message.PLEASE_SELECT_A_ROW, Buttons.OK)
					.setVisible(true);
				return;
			}
			
			// read the selected value(s) from the table
			if (!_table.isMultiSelectMode())
			{
				_value = _table.getSelectedObject();
			}
			else
			{
				_value = getSelectedObjects();
			}
		}
		
		// if we're not associated with a control, do the normal thing
		if (_popupList == null)
		{
			super.doOK();
		}
		else
		{
			// otherwise call a method which allows the control to determine what needs to be done
			_value = (_value instanceof DefaultObjectList)
				? convertList((DefaultObjectList) _value)
				: _popupList.getValueToSet(_value);

			// validate to make sure the value selected is acceptable,
			// notifying the user if it isn't
			try
			{
				_popupList.validateValue(_value);
			}
			catch (ValidationException
				e)
			{
				new MessageDialog(Message.ERROR, e.getReason(),
					Buttons.OK).setVisible(true);
				return;
			}
			
			// The dialog closes before the control is notified, so the control sees the converted
			// and validated value.
			super.doOK();

			_popupList.notifyPopupClosed(_value);
		}
	}

	@SuppressWarnings
		({"unchecked", "rawtypes"})
	private DefaultObjectList getSelectedObjects()
	{
		DefaultObjectList selectedObjects = new DefaultObjectList();
		for (TableRowInterval interval : _table.getSelectionIntervals())
		{
			int firstRow = interval.getFirstRow();
			int lastRow = interval.getLastRow();
			for (int
				i = firstRow; i <= lastRow; i++)
			{
				if (_table.isSelected(i))
				{
					selectedObjects.add(_table.getObject(i));
				}
			}
		}
		return selectedObjects;
	}

	@SuppressWarnings("unchecked")
	private Object convertList(DefaultObjectList value)
	{
		ArrayList list = new ArrayList();
		for (Object o : value)
		{
			o = _popupList.getValueToSet(o);
			list.add(o);
		}
		return list;
	}
	
	/**
	 * Either resets the whole table or only drops the selection, depending on setClearTable; the
	 * control is always told of a null value, even when the dialog stays open.
	 */
	public void doClear()
	{
		_value = null;
		
		if (_clearTable)
		{
			_table.reset();
		}
		else
		{
			_table.clearSelection();
		}
		if (_popupList != null)
		{
			_popupList.notifyPopupClosed(null);
		}
		
		if (_closeOnClear)
		{
			super.doClear();
		}
	}

	// FIXME: BaseButtonGroup for ActionListener rather than BaseRadioButtons?
	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == _runtimeParametersRb)
		{
			_runtimeParametersGroup.setEnabled(true);
			_table.setEnabled(false);
		}
		else if (e.getSource() == _tableRb)
		{
			_runtimeParametersGroup.setEnabled(false);
			_table.setEnabled(true);
		}
		else
		{
			// Only the two radio buttons register this listener, so any other source is treated as
			// an error.
			throw new RMRuntimeException();
		}
	}
	
	public Object getValueSelected()
	{
		return _value;
	}

	public void setClearTable(boolean clearTable)
	{
		_clearTable = clearTable;
	}

	public boolean isCloseOnClear()
	{
		return _closeOnClear;
	}

	public void setCloseOnClear(boolean closeOnClear)
	{
		_closeOnClear = closeOnClear;
	}
}
