/*
 * Builds and wires the cell editors for one row of an expression table in which a property of a
 * chosen target component is compared with a value. The constructor loads nine column values from
 * the ComponentSubExpression, and createControl picks an editor for each column by its index.
 * Listeners on the target, property and operator cells cascade changes into later cells: a new
 * target reloads the property list; a new property resets the operator choices and the value
 * editor and clears the stored value; a new operator rebuilds the value editor. The getters fetch
 * editors back by column index, so indexes 0 to 8 must agree throughout.
 */
package com.jalvolio.ui.misc.expression;

import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.or.expression.Operator;
import com.jalvolio.security.Group;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.FormControl;

import nextapp.echo2.app.Component;
import nextapp.echo2.app.event.ActionEvent;

public class ComponentSubExpressionTableRow extends SubExpressionTableRow {

	private BaseForm _baseForm;
	private Group _group;
	
	
	ComponentSubExpressionTableRow(ExpressionEditor expressionEditor, int row, ComponentSubExpression componentSubExpression, Group group, BaseForm form) {
		super(expressionEditor, row, componentSubExpression);
		
		_baseForm = form;
		_group = group;

		// Values are appended in column order, so they must start from an empty list for
		// getValue(col) to line up with column indexes.
		resetColumnValues();
		
		addValue(componentSubExpression.getLeftParentheses());
		addValue(componentSubExpression.getConfigurable());
		addValue(componentSubExpression.getConfigurableProperty());
		addValue(componentSubExpression.getOperator());
		addValue(componentSubExpression.getValue());
		addValue(componentSubExpression.getRightParentheses());
		addValue(componentSubExpression.getAndOr());
		// Columns 7 and 8 hold the new and delete buttons; the empty strings keep the value list
		// nine entries long so getValue(7) and getValue(8) resolve.
		addValue("");
		addValue("");
	}

	@Override
	protected Component createControl(Attribute attribute) {
		
		ComponentExpressionEditor ee = (ComponentExpressionEditor) getTable();
		
		FormControl ctrl = null;
		int col = getTable().getColumnIndex(attribute);

		// Whatever the base row returns here is treated as the Configurable target when the
		// operator list is narrowed in column 3.
		Object targetControl = getAttribute();
		
		// The value editor gets its value through reset in column 4, so the generic setValue after
		// the switch is skipped only for that column.
		boolean setValue = true;
		
		// Any index outside 0 to 8 reaches the default branch and throws.
		switch (col) {
			case 0: // left parentheses
				ctrl = new LeftParenthesesCellEditor();
				break;
			case 1: // Target
				ctrl = new TargetCellEditor(_baseForm, MessageAdministration.GROUP_FIELD);
				ctrl.addActionListener(new BaseActionListener() {
					public void actionPerformed(ActionEvent e) {
						doTargetChanged();
					}
				});
				ctrl.setMode(FormMode.EDIT);
				break;
			case 2: // property
				// The property choices come from the target cell's selection, so the target editor
				// must already exist when column 2 is created, or the call fails.
				ctrl = new PropertyCellEditor(null, Message.PROPERTY);
				((PropertyCellEditor) ctrl).reset((Configurable) getTargetCellEditor().getSelectedValue());
				ctrl.addActionListener(new BaseActionListener() {
					public void actionPerformed(ActionEvent e) {
						doPropertyChanged();
					}
				});
				ctrl.setMode(FormMode.EDIT);
				break;	
			case 3: // operator
				// The operator editor uses the selection mode of the editor's child factory when
				// it is a DefaultAttributeTreeNodeChildFactory, and DEFAULT otherwise.
				AttributeSelectionMode mode = AttributeSelectionMode.DEFAULT;
				if (ee.getChildFactory() instanceof DefaultAttributeTreeNodeChildFactory) {
					mode = ((DefaultAttributeTreeNodeChildFactory)ee.getChildFactory()).getAttributeSelectionMode();
				}
				ctrl = new OperatorCellEditor(mode);
				ctrl.addActionListener(new BaseActionListener() {
					public void actionPerformed(ActionEvent e) {
						doOperatorChanged();
					}
				});
				PropertyCellEditor propertyCellEditor = getPropertyCellEditor();
				// Operators are narrowed to the chosen property only when both a target and a
				// property editor exist; otherwise the editor keeps its unfiltered list.
				if (targetControl != null && propertyCellEditor != null) {
					Object value = propertyCellEditor.getValue();
					((OperatorCellEditor)ctrl).resetValueOperatorForProperty(value, (Configurable) targetControl);
				}
				break;
			case 4: // value
				// Stored values are read by column: 2 is the property, 1 the target, 4 the current
				// value and 3 the operator, which together decide which inner control the value
				// editor shows.
				ctrl = new ComponentValueCellEditor(_group);
				((ComponentValueCellEditor)ctrl).reset((ConfigurableProperty) getValue(2), (Configurable) getValue(1), getValue(col), (Operator) getValue(3));
				setValue = false;
				break;
			case 5: // right parentheses
				ctrl = new RightParenthesesCellEditor();
				break;
			case 6: // and / or
				ctrl = new AndOrCellEditor(ee, getRow());
				break;
			case 7: // new
				ctrl = new NewSubExpressionCellEditor(ee, this);
				break;
			case 8: // delete
				ctrl = new DeleteSubExpressionCellEditor(ee, this);
				break;
			default:
				throw new RMRuntimeException();
		}
		if (setValue) {
			ctrl.setValue(getValue(col));
		}
		
		return ctrl;
	}
	
	
	/**
	 * The old value may not fit the new property, so the value editor is rebuilt empty with no
	 * operator, the operator list is recomputed for the property, and the table's stored value is
	 * cleared to match.
	 */
	protected void doPropertyChanged() {
		TargetCellEditor targetCellEditor = getTargetCellEditor();
		Configurable target = (Configurable) targetCellEditor.getSelectedValue();

		PropertyCellEditor editor = getPropertyCellEditor(); // property
		Object object = editor.getValue();
		
		ComponentValueCellEditor valueCellEditor = getComponentValueCellEditor(); // value
		
		valueCellEditor.reset((ConfigurableProperty) object, target, null);

		OperatorCellEditor operatorCellEditor = getOperatorCellEditor();
		operatorCellEditor.resetValueOperatorForProperty(object, target);
		
		// Clearing the model value keeps the table from holding a value the rebuilt editor no
		// longer shows.
		getTable().setValueAt(getRow(), getValueAttribute(), null);
	}
	
	/**
	 * A new operator can change the value control, for example IN or NOT_IN switches to a bulk
	 * search popup, so the value editor is rebuilt empty and the stored value cleared, but only
	 * when the target cell has a value.
	 */
	@Override
	protected void doOperatorChanged() {
		TargetCellEditor targetCellEditor = getTargetCellEditor();
		Configurable target = (Configurable) targetCellEditor.getSelectedValue();

		PropertyCellEditor editor = getPropertyCellEditor(); // property
		Object object = editor.getValue();
		
		ComponentValueCellEditor valueCellEditor = getComponentValueCellEditor(); // value
		
		if (isTargetNotNull()) {
			valueCellEditor.reset((ConfigurableProperty) object, target, null, getOperatorValue());
			getTable().setValueAt(getRow(), getValueAttribute(), null);
		}
	}

	@Override
	protected AttributeControl getAttributeCellEditor() {
		return (AttributeControl) getControl(getTable().getAttribute(2));
	}
	
	
	protected TargetCellEditor getFormControlCellEditor() {
		return (TargetCellEditor) getControl(getTable().getAttribute(2));
	}
	
	
	@Override
	protected OperatorCellEditor getOperatorCellEditor() {
		return (OperatorCellEditor) getControl(getTable().getAttribute(3));
	}
	
	
	protected ComponentValueCellEditor getComponentValueCellEditor() {
		return (ComponentValueCellEditor) getControl(getTable().getAttribute(4));
	}
	
	
	@Override
	protected DeleteSubExpressionCellEditor getDeleteSubExpressionCellEditor() {
		return (DeleteSubExpressionCellEditor) getControl(getTable().getAttribute(8));
	}
	
	
	/**
	 * Column 4 is the value column that both change handlers clear in the table model.
	 */
	@Override
	protected Attribute getValueAttribute() {
		return getTable().getAttribute(4);
	}
	
	
	protected PropertyCellEditor getPropertyCellEditor() {
		return (PropertyCellEditor) getControl(getTable().getAttribute(2));
	}
	
	
	protected TargetCellEditor getTargetCellEditor() {
		return (TargetCellEditor) getControl(getTable().getAttribute(1));
	}
	
	
	/**
	 * An empty selection is ignored and a non-Configurable selection throws a translated error;
	 * only the property list is reloaded here, while operator and value are reset later when the
	 * property changes.
	 */
	protected void doTargetChanged() {
		TargetCellEditor targetCellEditor = getTargetCellEditor();
		Object obj = targetCellEditor.getSelectedValue();
		if (obj == null) {
			return;
		}
		
		if (obj instanceof Configurable) {
			PropertyCellEditor propertyCellEditor = getPropertyCellEditor();
			propertyCellEditor.reset((Configurable) obj);
		} else {
			throw new RMRuntimeException(MessageAdministration.SELECT_OBJECT_IS_NOT_VALID.getTranslatedText());
		}
	}
	

	// helpers
	
	@Override
	protected boolean isTargetNotNull() {
		// Returns false both when the target editor has not been created yet and when it holds no
		// value.
		if (getTargetCellEditor() == null ||
			getTargetCellEditor().getValue() == null) {
			return false;
		}
		return true;
	}

	
}
