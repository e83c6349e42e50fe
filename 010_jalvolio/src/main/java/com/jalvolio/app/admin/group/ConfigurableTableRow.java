/*
 * A table row that shows one configurable object through its own form: column 0 gives the object's
 * text, and each later column n is backed by property n-1 of the property list passed in, whose
 * form control is read, written or returned for that cell. The row stores nothing itself;
 * validation and applying changes go to the form, and saving is left to the group. The inner form
 * keeps each control's first value as its original, so that changes can be found and tracked
 * later, and it adds no tracking of its own.
 */
package com.jalvolio.app.admin.group;

import com.jalvolio.app.security.role.DefaultRole;
import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.security.Group;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.TableMode;
import com.jalvolio.ui.table.TableRow;

import java.util.ArrayList;
import java.util.List;

import nextapp.echo2.app.Component;

/**
 * A table row wrapper around a <code>ConfigurableForm</code>.
 */
class ConfigurableTableRow extends TableRow {
    private Group _group;
	private Configurable _configurable;
    private ConfigurableForm _form;
    private List<ConfigurableProperty> _properties;
    private boolean _modified = false;
    
	ConfigurableTableRow(BaseTable table, Group group, Configurable configurable, List<ConfigurableProperty> properties) {
        super(table);
        _group = group;
		_configurable = configurable;
        _properties = properties;
        // The form is built only after the group and configurable fields are assigned, because
        // createForm reads both through the getters.
        _form = createForm();
	}

    protected List<ConfigurableProperty> getProperties() {
        return _properties;
    }
	
    protected Group getGroup() {
        return _group;
    }
    
	protected Configurable getConfigurable() {
		return _configurable;
	}
	
	ConfigurableForm getForm() {
		return _form;
	}
	
	public String getFormattedValue(int column) {
		Object value = getValue(column);
		// A missing value is shown as an empty cell rather than the text "null".
		if (value == null) return "";
		return value.toString();
	}
	
	public Object getValue(int column) {
		if (column == 0) {
			return _form.getConfigurable().toString();
		} else {
			// The first column is the name column, so column 3, for example, reads property index
			// 2.
			ConfigurableProperty property = _properties.get(column - 1);
			return _form.getValue(property);
		}
	}
	
	public void setValue(int column, Object value) {
        // A Message is stored as its untranslated text, so the configurable and the control both
        // receive a plain string.
        if (value instanceof Message) {
            value = ((Message)value).getUnTranslatedText();
        }
        if (column == 0) {
            // we can't modify the configurable from this control
            throw new UnsupportedOperationException();
        } else {
            ConfigurableProperty property = _properties.get(column - 1);
            // The configurable is updated first and then the control, so both hold the same value.
            _form.getConfigurable().setValue(property, value);
            FormControl ctrl = _form.getControl(_form.getConfigurable(), property);
            ctrl.setValue(value);
        }
	}

    public void setModified(boolean b) {
        _modified = b;
    }
    
    public boolean isModified() {
        return _modified;
    }
    
    public void setTableMode(TableMode tableMode) {
        // we don't do anything, since this table has no edit mode per se.
    }
    
    public Component getControl(Attribute attribute) {
        int column = getTable().getColumnIndex(attribute);
        if (column == 0) {
            // The name column has no editable control, so callers must handle null here.
            return null;
        } else {
            ConfigurableProperty property = _properties.get(column - 1);
            return _form.getControl(_form.getConfigurable(), property);
        }
    }
    
    public void validateControls() throws ValidationException {
        _form.validateControls();
    }
    
    public void applyChanges() {
        // let the form apply the changes of its controls
        _form.applyChanges();
    }

    public void saveOrUpdate() throws PersistenceException {
        // the group will handle that for itself.
    }

    /**
     * Returns the group's value, falling back to the default role's value and then to the unconfigured value;
     * <code>Expression.EVERYTHING</code> is returned as null.
     */
    protected Object getValue(Configurable configurable, ConfigurableProperty property) {
        // The group's own value is looked up first; Expression.EVERYTHING at either level ends the
        // lookup and gives null.
        Object value = getGroup().getValue(configurable, property, false);
        if (value == Expression.EVERYTHING) {
            value = null;
        } else if (value == null) {
            // Only a group other than the default role falls back to the default role. For a plain
            // group with no value of its own, the default role's value is used. If that is also
            // null, the group's unconfigured value is used.
            if (!(getGroup() instanceof DefaultRole)) {
                value = DefaultRole.getInstance().getValue(configurable, property, false);
            }
            if (value == Expression.EVERYTHING) {
                value = null;
            } else if (value == null) {
                value = getGroup().getUnconfiguredValue(configurable, property);
            }
        }
        return value;
    }
    
    protected ConfigurableForm createForm() {
        return new MyInternalForm(getGroup(), getConfigurable());
    }

    private static final class MyInternalForm extends ConfigurableForm {
        private MyInternalForm(Group group, Configurable configurable) {
            super(null, group, configurable, false, true, true, false, true);
        }

        protected List<ConfigurableProperty> getEditableProperties() {
            // The row form declares no editable properties of its own; the row's columns decide
            // which properties are shown.
            return new ArrayList<ConfigurableProperty>();
        }

        /**
         * The table tracks the changes of its rows, so the row form adds no tracking of its own.
         */
        @Override
        protected boolean shouldEnableTracking() {
            return false;
        }

        /**
         * A control's first value is kept as its original value, which the table's tracking compares
         * against.
         */
        @Override
        protected FormControl getControl(Configurable configurable, ConfigurableProperty property) {
            // Membership is checked before the super call, so only the call that first adds the
            // control records its value. Later calls keep that first value, even after the control
            // has been edited.
            boolean created = !getControlsByProperty().containsKey(property);
            FormControl ctrl = super.getControl(configurable, property);
            if (created) {
                getOrigValuesMapForTracking().put(property, ctrl.getValue());
            }
            return ctrl;
        }

        /**
         * A row form is bound to one configurable for its whole life, so it cannot be pointed at
         * another.
         */
        protected void setRef(Configurable configurable) {
            throw new UnsupportedOperationException();
        }

        protected Message getRevertPrompt() {
            throw new UnsupportedOperationException();
        }

        protected Message getRevertRecursivelyPrompt() {
            throw new UnsupportedOperationException();
        }
    }
}
