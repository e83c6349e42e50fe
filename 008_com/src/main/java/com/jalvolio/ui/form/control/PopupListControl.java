package com.jalvolio.ui.form.control;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.or.CompositeKey;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.or.expression.RuntimeParameter;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.BaseTableEvent;
import com.jalvolio.ui.table.BaseTableListener;
import com.jalvolio.ui.table.TableMode;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

/**
 * A popup list control displays an input window and a push button.  Upon selecting the push button, a table of objects will display in a
 * dialog window.
 */
public class PopupListControl extends PopupControl implements BaseTableListener, MultipleOptionControl 
	{
	private BaseTable _popupTable;
	private BusinessObjectDefinition<? extends Persistent> _bod;
	private PopupListDialog _dialog;
	private Attribute _attributeToReturn;
	private ObjectQuery<? extends Persistent> _rowLevelSecurity;
	private boolean _clearTable = true;
	private boolean _drawClearButton = true;
	/**
	 * Package-private; addOption only ever stores RuntimeParameter instances here.
	 */
	ArrayList<RuntimeParameter> _runtimeParameters = new ArrayList<RuntimeParameter>();

	/**
	 * Creates a PopupListControl with a default popup list table, created on the first call to {@link #getTable}.
	 * @param label Message label
	 * @param required boolean required
	 * @param bod BusinessObjectDefinition bod
	 */
	public PopupListControl(Message label, boolean required, BusinessObjectDefinition<? extends Persistent> bod) 
		{
		this(label, required);
		_bod = bod;
		initControls();
		}

	/**
	 * Creates a PopupList control for the given table, with or without a clear button.
	 * @param label Message label
	 * @param required boolean required
	 * @param popupTable BaseTable popupTable
	 * @param showClearButton boolean showClearButton
	 */
	public PopupListControl(Message label, boolean required, BaseTable popupTable, boolean showClearButton) 
		{
		// The clear-button flag is set after construction; it is only read later in doPopup.
		this(label, required, popupTable);
		_drawClearButton = showClearButton;
		}

	public PopupListControl(Message label, boolean required, BaseTable popupTable) 
		{
		this(label, required);
		_bod = popupTable.getBusinessObjectDefinition();
		initControls();
		// initControls runs before the table is assigned and only looks at _bod, taken from the
		// table just above.
		_popupTable = popupTable;
		initTable(_popupTable);
		}

	protected PopupListControl(Message label, boolean required) 
		{
		super(ControlType.POPUP_LIST, label, required);
		}
	
	protected void initControls() 
		{
		if (_bod != null && !_bod.isAllowed())
			getButton().setEnabled(false);
		}

	public BusinessObjectDefinition<? extends Persistent> getBusinessObjectDefinition() 
		{
		return _bod;
		}

	public BaseTable getTable() 
		{
		// The table is built lazily from the business object definition; with neither a table nor
		// a definition this throws.
		if (_popupTable == null) 
			{
			if (_bod == null)
				throw new RMRuntimeException();
			_popupTable = _bod.createDefaultTable();
			initTable(_popupTable);
			}
		return _popupTable;
		}

	protected void initTable(BaseTable table) 
		{
		table.setMode(TableMode.POPUP_LIST);
		table.setPageSize(BaseTable.PREFERENCE_DEFAULT_PAGE_SIZE.getInt());
		table.addListener(this);
		// Row-level security set before the table exists is applied here; when a stored query
		// expression exists it is combined with AND.
		if (_rowLevelSecurity != null) 
			{
			Expression expr = (Expression) getValue(ROW_LEVEL_SECURITY_QUERY);
			if (expr != null)
				table.setRowLevelSecurity(_rowLevelSecurity.and(expr));
			else
				table.setRowLevelSecurity(_rowLevelSecurity);
			}
		}

	@Override
	public void doPopup() 
		{
		if (getMode() == FormMode.CONFIGURATION) 
			{
			new MessageDialog(Message.CONTROL_DISABLED, Message.POPUP_LISTS_ARE_DISABLED_IN_CONFIGURATION_MODE, Buttons.OK).setVisible(true);
			return;
			}
		
		Message title = null;
		if (getLabel() != null)
			title = Message.SELECT_WITHOUT_BRACKET.append(" - ").append(getLabel());
		else
			title = Message.SELECT_WITHOUT_BRACKET.append(" - ").append(getTable().getBusinessObjectDefinition().getName()); 
		Buttons buttons = Buttons.OK_CANCEL;
		if (_drawClearButton)
			buttons = Buttons.OK_CANCEL_CLEAR;
		// A new dialog is built on every popup and kept so that a later selection can close it.
		_dialog = new PopupListDialog(title, buttons, getTable(), this);
		_dialog.setClearTable(_clearTable);
		_dialog.setVisible(true);
		}

	public void actionPerformed(BaseTableEvent e) 
		{
		// Validation runs before the dialog closes, so an empty selection keeps the dialog open
		// and shows an error.
		Object value = getValueToSet(getTable().getSelectedObject());
		try
			{
			validateValue(value);
			}
		catch (ValidationException ve)
			{
			new MessageDialog(Message.ERROR, ve.getReason(), Buttons.OK).setVisible(true);
			return;
			}
		if (_dialog != null) 
			{
			_dialog.close();
			_dialog = null;
			}
		notifyPopupClosed(value);
		}

	public void selectionChanged(BaseTableEvent e) 
		{
		// no-op
		}

	public void tableChanged(BaseTableEvent e) 
		{
		// no-op
		}

	public void tableStyleChanged(BaseTableEvent e) 
		{
		// no-op
		}

	public void newObjectCreated(Persistent object) 
		{
		// no-op
		}

	public void setAttributeToReturn(Attribute ia) 
		{
		_attributeToReturn = ia;
		}

	Object getValueToSet(Object value) 
		{
		if (_attributeToReturn != null) 
			{
			// When an attribute is to be returned, the selection must be a Persistent; a null
			// selection is returned as is, anything else throws.
			if (value == null)
				return null;
			if (!(value instanceof Persistent)) 
				{
				throw new RMRuntimeException();
				}
			return ((Persistent)value).getValue(_attributeToReturn);
			}	
		return value;
		}

	public void setRowLevelSecurity(ObjectQuery<? extends Persistent> rowLevelSecurity) 
		{
		_rowLevelSecurity = rowLevelSecurity;
		Expression expr = (Expression) getValue(ROW_LEVEL_SECURITY_QUERY);
		// Only an existing table is updated here; a table created later picks the setting up in
		// initTable.
		if (_popupTable != null) 
			{
			if (expr != null && _rowLevelSecurity != null)
				_popupTable.setRowLevelSecurity(_rowLevelSecurity.and(expr));
			else
				_popupTable.setRowLevelSecurity(_rowLevelSecurity);
			}
		}

	protected void validateValue(Object value) throws ValidationException 
		{
		if (value == null)
			throw new ValidationException(Message.NO_VALUE_TO_SELECT);
		}

	public ObjectQuery<? extends Persistent>getRowLevelSecurity() 
		{
		return _rowLevelSecurity;
		}

	public void setClearTable(boolean clearTable)
		{
		_clearTable = clearTable;
		}

	/**
	 * Supports runtime parameters.
	 */
	public void addOption(Object option) 
		{
		if (option instanceof RuntimeParameter)
			_runtimeParameters.add((RuntimeParameter)option);
		else 
			throw new IllegalArgumentException("This control only accepts additional options of type RuntimeParameter");
		}

	/**
	 * Overriding this method to return an actual Persistent instance looked up
	 * by the key given in the default string.
	 * @param stringDefault String stringDefault
	 * @return Object
	 */
	@Override
	public Object getDefault(String stringDefault)
		{
		if (_bod != null)
			{
			Serializable compoundKey = null;
			List<Attribute> keyAttributes = _bod.getKeyAttributes();
			// Composite keys are given as URL-encoded values separated by ", "; for example
			// "a%2Cb, c" gives the two values "a,b" and "c".
			if (keyAttributes.size() > 1)
				{
				String[] keys = stringDefault.split(", ");
				//multiple attributes metadata format is "URLEncoded(value1), URLEncoded(value2), URLEncoded(value3), ... etc"
				CompositeKey key = new CompositeKey();
				for (String stringKey : keys)
					try
						{
						key.addValue(URLDecoder.decode(stringKey, "UTF-8")); //url decode the stringkey
						}
					catch (UnsupportedEncodingException e)
						{
						throw new RMRuntimeException(e);
						}
				compoundKey = key;
				}
			else
				{
				// A single-attribute key is passed on as the raw string, without decoding.
				compoundKey = stringDefault;
				}

			try
				{
				return _bod.findByKey(compoundKey);
				}
			catch (NoSuchObjectException e)
				{
				// A default that names no existing object is a runtime failure, not a null
				// default.
				throw new RMRuntimeException(e);
				}
			}
		return super.getDefault(stringDefault);
		}
	
	public void clearTable()
		{
		getTable().reset();
		getTable().removeAllQueries();
		}

	public void setShowClearButton(boolean showClearButton)
		{
		_drawClearButton = showClearButton;
		}
	
	@Override
	public void setMode(FormMode mode) 
		{
		// The button is enabled in configuration mode even when the definition is not allowed;
		// doPopup then shows a dialog instead of the table.
		if (mode == FormMode.CONFIGURATION)
			getButton().setEnabled(true);
		super.setMode(mode);
		}
	}
