/*
 * Edits or displays one column definition and, when built for a table, adds that column to the
 * database. The private constructor lays out the name, type, key, nullability, size and precision
 * controls. The table constructor seeds defaults for a new column, while the column constructor
 * copies an existing definition. doTypeChanged keeps size and precision editable, required or
 * zeroed to match the selected SQL type, and runs on construction and on every type change.
 * saveChanges validates, runs the add-column DDL, registers the column on the table and closes the
 * form.
 */
package com.jalvolio.app.admin.table;

import com.jalvolio.exception.RMException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.jdbc.dialect.DatabaseDialect;
import com.jalvolio.metadata.ColumnDefinition;
import com.jalvolio.metadata.SimpleType;
import com.jalvolio.metadata.TableDefinition;
import com.jalvolio.metadata.format.Format;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.CheckBoxControl;
import com.jalvolio.ui.form.control.NumberControl;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.form.control.TextFieldControl;
import com.jalvolio.util.JDBCUtil;

import java.sql.Types;

import nextapp.echo2.app.event.ActionEvent;

final class ColumnForm extends BaseForm {
	ColumnForm(TableDefinition table) {
		this();
		_table = table;
		// Defaults describe a new nullable, non-key VARCHAR of size 255; key and nullability are
		// locked, so the user can change neither.
		_name.setValue("NEW_COLUMN");
		_type.setValue(Types.VARCHAR);
		_primaryKey.setValue(Boolean.FALSE);
		_primaryKey.setEditable(false);
		_allowsNull.setValue(Boolean.TRUE);
		_allowsNull.setEditable(false);
		_size.setValue(new Integer(255));
		_precision.setValue(new Integer(0));
		// Runs after the type is set, so the form starts in the VARCHAR state: size editable and
		// required, precision fixed at 0.
		doTypeChanged();
		setMode(FormMode.EDIT);
	}

	ColumnForm(ColumnDefinition column) {
		this();
		_name.setValue(column.getName());
		_type.setValue(new Integer(column.getType()));
		_primaryKey.setValue(column.isPartOfKey());
		_allowsNull.setValue(column.isNullable());
		_size.setValue(new Integer(column.getSize()));
		_precision.setValue(new Integer(column.getPrecision()));
		doTypeChanged();
	}

	private ColumnForm() {
		this.addGroup(Message.COLUMN_INFO);

		_name = new TextFieldControl(Message.NAME, true);
		addControl(_name);

		_type = new SelectControl(Message.TYPE, true, SimpleType.INTEGER);
		_type.addOption(new Integer(Types.INTEGER), Message.INTEGER);
		_type.addOption(new Integer(Types.DATE), Message.DATETIME);
		_type.addOption(new Integer(Types.NUMERIC), Message.NUMERIC);
		_type.addOption(new Integer(Types.VARCHAR), Message.VARCHAR);
		if (DatabaseDialect.getDialect() == DatabaseDialect.MYSQL) {
			// Adds a second option with the same Types.VARCHAR value under a TEXT label;
			// saveChanges allows sizes above 4000 only for this value on MySQL.
			_type.addOption(new Integer(Types.VARCHAR), Message.TEXT);
		}
		addControl(_type);
		_type.addActionListener(new BaseActionListener() {
			public void actionPerformed(ActionEvent e) {
				doTypeChanged();
			}
		});

		_primaryKey = new CheckBoxControl(Message.PRIMARY_KEY);
		addControl(_primaryKey);

		_allowsNull = new CheckBoxControl(Message.ALLOWS_NULL);
		addControl(_allowsNull);

		_size = new NumberControl(
			Message.SIZE, false, 
			SimpleType.INTEGER, 0, Format.NUMBER);
		addControl(_size);

		_precision = new NumberControl(
			Message.PRECISION, false, 
			SimpleType.INTEGER, 0, Format.NUMBER);
		addControl(_precision);
	}
		
	private void doTypeChanged() {
		// The cast assumes the selection holds an Integer; a type outside the four cases leaves
		// size and precision as they were.
		int type = ((Integer)_type.getValue()).intValue();
		switch (type) {
			case Types.INTEGER:
				_size.setRequired(false);
				_size.setEditable(false);
				_size.setValue(new Integer(0));
				_precision.setRequired(false);
				_precision.setEditable(false);
				_precision.setValue(new Integer(0));
				break;
			case Types.DATE:
				_size.setRequired(false);
				_size.setEditable(false);
				_size.setValue(new Integer(0));
				_precision.setRequired(false);
				_precision.setEditable(false);
				_precision.setValue(new Integer(0));
				break;
			case Types.NUMERIC:
				_size.setRequired(true);
				_size.setEditable(true);
				_precision.setRequired(true);
				_precision.setEditable(true);
				break;
			case Types.VARCHAR:
				_size.setRequired(true);
				_size.setEditable(true);
				_precision.setRequired(false);
				_precision.setEditable(false);
				_precision.setValue(new Integer(0));
				break;
		}
	}

	public void saveChanges() 
			throws ValidationException, PersistenceException, RMException {
		// Checks run in order and the first failure throws before any DDL runs. Example: a VARCHAR
		// of size 5000 passes on MySQL but fails the 4000 limit on any other dialect.
		super.validateControls();
		String name = (String)_name.getValue();
		int type = ((Integer)_type.getValue()).intValue();
		int size = ((Integer)_size.getValue()).intValue();
		int precision = ((Integer)_precision.getValue()).intValue();
		if (_table.isColumnDefined(name)) {
			throw new ValidationException(Message.A_COLUMN_WITH_THIS_NAME_ALREADY_EXISTS);
		}
		// Limits apply only when doTypeChanged left the control editable, so INTEGER and DATE skip
		// them with their forced zeros.
		if (_size.isEditable()) {
			if (size < 1) {
				throw new ValidationException(Message.SIZE_MUST_BE_GREATER_THAN_ZERO);
			}
			if (size > 4000) {
				if (!(DatabaseDialect.getDialect() == DatabaseDialect.MYSQL && _type.getValue().equals(new Integer(Types.VARCHAR)))) {
					throw new ValidationException(Message.SIZE_MUST_BE_LESS_THAN_OR_EQUAL_TO_4000);
				}
			}
		}
		if (_precision.isEditable()) {
			if (precision < 0) {
				throw new ValidationException(Message.PRECISION_MUST_NOT_BE_NEGATIVE);
			}
		}
		try {
			ColumnDefinition newColumn = new ColumnDefinition(
				_table, name, false, -1, type, size, precision, true, null);
			// The DDL runs before the column joins the table metadata, so a failing statement
			// leaves the metadata unchanged.
			JDBCUtil.executeUpdate(newColumn.getAddColumnDDL());
			_table.addColumn(newColumn);
			if (DatabaseDialect.getDialect() == DatabaseDialect.DB2) {
				JDBCUtil.executeReorgTable(_table.getName());
			}
			_lastAction = BaseForm.LastAction.SAVED;
			close();
		} catch (Throwable t) {
			new ErrorDialog(t).setVisible(true);
		}
	}

	String getColumnName() {
		return (String)_name.getValue();
	}

	private TableDefinition _table;
	private TextFieldControl _name;
	private SelectControl _type;
	private CheckBoxControl _primaryKey;
	private CheckBoxControl _allowsNull;
	private NumberControl _size;
	private NumberControl _precision;
}
