/*
 * An editable table with one row per EventConfigAction and columns for target, property, category,
 * sub-category and value. Each row builds one editor per attribute on first request in getControl
 * and caches it. Editor listeners chain the columns: a new target resets the property editor and
 * hides the category columns, a new property resets the value editor and shows category and
 * sub-category only for REFERENCE_VALUE, and a new category reloads the sub-categories from
 * reference data. applyChanges copies editor values back into each row's object, serialising most
 * values to strings. getActions validates every row, applies changes and collects the row objects
 * in order.
 */
package com.jalvolio.config.component;

import com.jalvolio.app.admin.group.ConfigurableForm;
import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.config.component.eventconfig.EventConfigPropertySelectionMode;
import com.jalvolio.currency.CurrencyAmount;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.model.Reference;
import com.jalvolio.model.metadata.EventConfigAction;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.or.expression.PersistentProxy;
import com.jalvolio.or.expression.RuntimeParameter;
import com.jalvolio.security.Group;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.action.HyperlinkAction;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.misc.expression.ComponentValueCellEditor;
import com.jalvolio.ui.misc.expression.PropertyCellEditor;
import com.jalvolio.ui.misc.expression.TargetCellEditor;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.ObjectTableRow;
import com.jalvolio.ui.table.TableMode;
import com.jalvolio.ui.table.TableRow;
import com.jalvolio.ui.table.TableRowInterval;
import com.jalvolio.util.ObjectUtil;
import com.jalvolio.util.StringUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;

import nextapp.echo2.app.Component;
import nextapp.echo2.app.event.ActionEvent;

public class EventConfigActionTable extends BaseTable {

	private BaseForm _baseForm;
	private Group _group;
	/**
	 * The list given to setActions; getActions clears and refills this same list object rather
	 * than making a new one.
	 */
	private List<EventConfigAction> _actions;
	private ConfigurableForm _form;
	private FormControl _ctrl;
	private String _eventType;

	private static final Logger s_log = Logger.getLogger(EventConfigActionTable.class.getName());


	public EventConfigActionTable(BaseForm baseForm, ConfigurableForm form, Group group, FormControl ctrl, String eventType) {
		super(EventConfigAction.DEFINITION);
		_baseForm = baseForm;
		_form = form;
		_ctrl = ctrl;
		_group = group;
		_eventType = eventType;

		// The order of addColumn calls sets the column order on screen.
		addColumn(EventConfigAction.TARGET_REF);
		addColumn(EventConfigAction.PROPERTY);
		addColumn(EventConfigAction.CATEGORY);
		addColumn(EventConfigAction.SUB_CATEGORY);
		addColumn(EventConfigAction.VALUE);

		setQueriesVisible(false);
		setSearchVisible(false);
		setPagingBarVisible(false);
		setActionBarVisible(false);

		// Rows only build editors in FORM_EDIT mode, so this mode is needed for any cell to be
		// editable.
		setMode(TableMode.FORM_EDIT);

	}

	public class EventConfigActionTableRow<E extends Persistent> extends ObjectTableRow<E> {

		/**
		 * Private, so rows are created only inside the table, by doInsert, setObjects and
		 * setActions.
		 */
		private EventConfigActionTableRow(BaseTable table, E object) {
			super(table, table.getAttributes(), object);
		}

		@Override
		public Component getControl(Attribute attribute) {
			// Stays null and is returned as null when the table is not in FORM_EDIT mode.
			FormControl ctrl = null;
			// Stays true for every attribute but VALUE, whose editor decides through easeRequired.
			boolean setRequired = true;
			if (getTableMode() == TableMode.FORM_EDIT) {
				// Cached editors are reused, so the change handlers and the editor getters below
				// receive the same instance the user edits.
				ctrl = (FormControl) getControlsByAttribute().get(attribute);
				if (ctrl == null) {
					Object value =  getObject().getValue(attribute);
					if (attribute == EventConfigAction.TARGET_REF) {

						ctrl = new TargetCellEditor(_baseForm, Message.TARGET);
						ctrl.setLabel(Message.TARGET);
						ctrl.addActionListener(new BaseActionListener() {
							public void actionPerformed(ActionEvent e) {
								doTargetChanged();
							}
						});

						// The target is resolved from the action's stored reference through the
						// base form.
						Configurable target = ((EventConfigAction) getObject()).getGroupOrField(_baseForm);

						((TargetCellEditor)ctrl).setValue(target);

					} else if (attribute == EventConfigAction.PROPERTY) {
						ctrl = new PropertyCellEditor(EventConfigPropertySelectionMode.ACTION, Message.PROPERTY);
						ctrl.setLabel(Message.PROPERTY);
						ctrl.addActionListener(new BaseActionListener() {
							public void actionPerformed(ActionEvent e) {
								doPropertyChanged();
							}
						});

						Configurable target = ((EventConfigAction) getObject()).getGroupOrField(_baseForm);

						//set the target configurable
						((PropertyCellEditor)ctrl).reset(target);

						ConfigurableProperty property = ((EventConfigAction) getObject()).getConfigurableProperty(target);

						//If this is a reference or query property, just set the property value to FormControl.VALIDATION_VALUES
						if (property == FormControl.VALIDATION_REFERENCE_CATEGORY || property == FormControl.VALIDATION_QUERY
								|| property == FormControl.VALIDATION_SQL) {
							// The editor then shows the shared validation-values entry;
							// applyChanges later writes back the validation type held by the value
							// editor.
							property = FormControl.VALIDATION_VALUES;
						}
						((PropertyCellEditor)ctrl).setValue(property);

					} else if (attribute == EventConfigAction.VALUE) {
						ctrl = new ComponentValueCellEditor(_group, EventConfigPropertySelectionMode.ACTION);
						ctrl.setLabel(Message.VALUE);
						Configurable target = ((EventConfigAction) getObject()).getGroupOrField(_baseForm);
						ConfigurableProperty property = ((EventConfigAction) getObject()).getConfigurableProperty(target);

						((ComponentValueCellEditor)ctrl).reset(property, target, value);

						setRequired = ((ComponentValueCellEditor)ctrl).easeRequired();
					} else if (attribute == EventConfigAction.CATEGORY) {
						ctrl = new SelectControl(EventConfigAction.CATEGORY.getFormLabel(), false);
						ctrl.setNullText(Message.N_A);
						// Distinct categories in category order are queried each time a row's
						// category editor is first built; each option's code is the category text.
						AttributeQuery query = Reference.select(Reference.CATEGORY).orderBy(Reference.CATEGORY);
		                query.setDistinct(true);

		                for(Object category : query.execute()) {
		                	String codeValue = category.toString();
		                	((SelectControl)ctrl).addOption(codeValue, StringUtil.createLabel(new Message(category.toString())));
		                }

		                ctrl.addActionListener(new BaseActionListener() {
							public void actionPerformed(ActionEvent e) {
								doCategoryChanged();
							}
						});

		                Configurable target = ((EventConfigAction) getObject()).getGroupOrField(_baseForm);
		                ConfigurableProperty property = ((EventConfigAction) getObject()).getConfigurableProperty(target);

		                // The column is shown only when the action's property is REFERENCE_VALUE;
		                // a null property hides it.
		                if (property != null && property == FormControl.REFERENCE_VALUE) {
		                	ctrl.setVisible(true);
		                } else {
		                	ctrl.setVisible(false);
		                }

		                ctrl.setValue(value);

					} else if (attribute == EventConfigAction.SUB_CATEGORY) {
						ctrl = new SelectControl(EventConfigAction.SUB_CATEGORY.getFormLabel(), false);

						Configurable target = ((EventConfigAction) getObject()).getGroupOrField(_baseForm);
		                ConfigurableProperty property = ((EventConfigAction) getObject()).getConfigurableProperty(target);

		                if (property != null && property == FormControl.REFERENCE_VALUE) {
		                	ctrl.setVisible(true);
		                } else {
		                	ctrl.setVisible(false);
		                }

						// Options are loaded only when the action already has a category;
						// otherwise the list stays empty until doCategoryChanged fills it.
						String category = ((EventConfigAction) getObject()).getCategory();
						if (category != null) {
							populateSubCategoryControl(category, (SelectControl)ctrl);
						}

		                ctrl.setValue(value);
					} else {
						ctrl = attribute.createDefaultControl();
						ctrl.setValue(value);
					}
					// Every editor is forced into EDIT mode and stored in the map, so later calls
					// for this attribute skip construction.
					ctrl.setMode(FormMode.EDIT);

					if (setRequired) {
						ctrl.setRequired(true);
					}
					getControlsByAttribute().put(attribute, ctrl);
				}
			}
			return (Component)ctrl;
		}

		/**
		 * Clearing the category empties the sub-category options; choosing one first clears the
		 * selected sub-category so an old code from another category is not kept, then reloads the
		 * options.
		 */
		protected void doCategoryChanged() {

			SelectControl categoryControl = (SelectControl) getControl(EventConfigAction.CATEGORY);

			SelectControl subcategoryControl = (SelectControl) getControl(EventConfigAction.SUB_CATEGORY);

			String category = (String) categoryControl.getValue();
			if (category == null) {
				subcategoryControl.removeAllOptions();
			} else {
				subcategoryControl.setValue(null);
				populateSubCategoryControl(category, subcategoryControl);
			}
		}

		/**
		 * A null selection leaves the other editors untouched; a selection that is not a
		 * Configurable raises RMRuntimeException.
		 */
		protected void doTargetChanged() {

			TargetCellEditor targetCellEditor = getTargetCellEditor();

			Object obj = targetCellEditor.getSelectedValue();
			if (obj == null) {
				return;
			}
			if (obj instanceof Configurable) {

				PropertyCellEditor propertyEditor = getPropertyCellEditor();
				propertyEditor.reset((Configurable)obj);

				//default to not visible
				getControl(EventConfigAction.CATEGORY).setVisible(false);
				getControl(EventConfigAction.SUB_CATEGORY).setVisible(false);

			} else {
				throw new RMRuntimeException("Selected Object is not valid");
			}
		}


		/**
		 * Resets the value editor for the new property with a null value, recomputes its required
		 * flag, and toggles the category columns: REFERENCE_VALUE shows both, any other property
		 * or null hides both.
		 */
		private void doPropertyChanged() {

			TargetCellEditor targetCellEditor = getTargetCellEditor();
			Configurable target = (Configurable) targetCellEditor.getSelectedValue();

			PropertyCellEditor editor = getPropertyCellEditor();

			Object object = editor.getValue();

			ComponentValueCellEditor valueCellEditor = getValueCellEditor();
			valueCellEditor.reset((ConfigurableProperty)object, target, null);

			valueCellEditor.setRequired(valueCellEditor.easeRequired());


			if (ObjectUtil.equals(object, FormControl.REFERENCE_VALUE)) {
				getControl(EventConfigAction.CATEGORY).setVisible(true);
				getControl(EventConfigAction.SUB_CATEGORY).setVisible(true);
			} else {
				getControl(EventConfigAction.CATEGORY).setVisible(false);
				getControl(EventConfigAction.SUB_CATEGORY).setVisible(false);
			}
		}

		/**
		 * A non-null map replaces all options with its keys, each used as both code and message; a
		 * null map only logs a warning and keeps the current options.
		 */
		private void populateSubCategoryControl(String category, SelectControl control) {
			Map<String, Reference> map = Reference.getReferenceMap(category);
			if (map != null) {
				control.removeAllOptions();

				for (String codeValue : map.keySet()) {
					control.addOption(codeValue, new Message(codeValue));
				}
			} else {
				s_log.warn("No reference data found for "+category+"!");
			}
		}

		/**
		 * These getters go through getControl, so they create the editor if it has not been built
		 * yet.
		 */
		protected TargetCellEditor getTargetCellEditor() {
			return (TargetCellEditor) getControl(EventConfigAction.TARGET_REF);
		}

		protected PropertyCellEditor getPropertyCellEditor() {
			return (PropertyCellEditor) getControl(EventConfigAction.PROPERTY);
		}

		protected ComponentValueCellEditor getValueCellEditor() {
			return (ComponentValueCellEditor) getControl(EventConfigAction.VALUE);
		}

		/**
		 * Controls never built, hidden or not editable are skipped, so for example hidden category
		 * columns keep the object's earlier values.
		 */
		@Override
		public void applyChanges() {
			for (Attribute attribute : getAttributes()) {
				FormControl control = (FormControl) getControlsByAttribute().get(attribute);
				if (control != null && control.isVisible() && control.isEditable()) {
					Object value = control.getValue();
					if (attribute == EventConfigAction.TARGET_REF) {
						if (value != null) {
							// The target is stored as its reference, not as the Configurable
							// object.
							getObject().setValue(attribute, ((Configurable)value).getRef());
						} else {
							getObject().setValue(attribute, null);
						}
					} else if (attribute == EventConfigAction.PROPERTY) {
						if (value != null) {
							if (value instanceof ConfigurableProperty) {
								String propertyName = ((ConfigurableProperty)value).getName();

								// For a validation-values property, the value editor's validation
								// type, when non-null, is stored in place of the property name.
								if (value instanceof ValidationValuesProperty) {
									String validationType = getValueCellEditor().getValidationType();
									if (validationType != null) {
										propertyName = validationType;
									}
								}

								getObject().setValue(attribute, propertyName);
							} else {
								getObject().setValue(attribute, value.toString());
							}
						} else {
							getObject().setValue(attribute, null);
						}
					} else if (attribute == EventConfigAction.VALUE) {

						// A null value leaves the object's stored VALUE unchanged. The type checks
						// run in order, so the first matching type decides the form: a Date
						// becomes its milliseconds as text, a Collection becomes CSV-escaped text.
						if (value != null) {

							if (value instanceof Expression) {
								getObject().setValue(attribute, ((Expression)value).toXML());
							} else if (value instanceof PersistentProxy) {
								getObject().setValue(attribute, ((PersistentProxy)value).getKey().toString());
							} else if (value instanceof RuntimeParameter) {
								getObject().setValue(attribute, ((RuntimeParameter)value).getName());
							} else if (value instanceof Persistent) {
								getObject().setValue(attribute, ((Persistent)value).getPrimaryKey().toString());
							} else if (value instanceof Date) {
								getObject().setValue(attribute, String.valueOf(((Date)value).getTime()));
							} else if (value instanceof CurrencyAmount) {
								getObject().setValue(attribute, ((CurrencyAmount)value).getAmount().toString());
							} else if (value instanceof HyperlinkAction) {
								getObject().setValue(attribute, ((HyperlinkAction)value).toXML());
							} else if (value instanceof Collection) {
								getObject().setValue(attribute, StringUtil.getCsvEscapedStringFromCollection((Collection<String>)value));
							} else {
					    		getObject().setValue(attribute, value.toString());
							}
						}
					} else {
						// Category, sub-category and any other attribute take the editor's value
						// without conversion.
						getObject().setValue(attribute, value);
					}
				}
			}
		}
	}

	/**
	 * Existing rows are validated and applied before a new row with defaults is appended; on a
	 * validation error an error dialog is shown and no row is added. Both paths return null.
	 */
	@Override
	public BaseForm doInsert() {

		try {
			validateControls();
		} catch (ValidationException e) {
			new ErrorDialog(e).setVisible(true);
			return null;
		}

		applyChanges();

		Persistent newObject = createNewObject();
		setDefaults(newObject);

		TableRow row = null;
		row = new EventConfigActionTableRow<Persistent>(this, newObject);
		addRow(row);

		return null;
	}

	@Override
	public void doDelete() throws ValidationException, PersistenceException {
		// Removes the selected rows through removeRows.
		List<TableRowInterval> intervals = getSelectionIntervals();
		removeRows(intervals);
	}

	@Override
	public void setObjects(ObjectList<? extends Persistent> objects) {
		// Appends a row per object without removing rows already present.
		for (Persistent object : objects) {
			EventConfigActionTableRow<Persistent> row = new EventConfigActionTableRow<Persistent>(this, object);
			addRow(row);
		}
	}

	/**
	 * Order matters: validation runs first, so a ValidationException leaves the objects and
	 * _actions unchanged; then edits are applied and each row's object is collected in row order,
	 * for example three rows give a list of three actions.
	 */
	public List<EventConfigAction> getActions() throws ValidationException {
		validateControls();
		applyChanges();
		if (_actions == null) {
			_actions = new ArrayList<EventConfigAction>();
		} else {
			_actions.clear();
		}
		int numRows = getRowCount();

		for (int i=0; i<numRows; i++) {
			EventConfigActionTableRow row = (EventConfigActionTableRow)getRow(i);
			_actions.add((EventConfigAction)row.getObject());
		}
		return _actions;
	}

	@Override
	public void validateControls() throws ValidationException {
		// The first row that fails validation ends the loop by throwing, so later rows are not
		// checked.
		int numRows = getRowCount();
		for (int i=0; i<numRows; i++) {
			EventConfigActionTableRow row =  (EventConfigActionTableRow)getRow(i);
			row.validateControls();
		}
	}

	/**
	 * Keeps the given list by reference and adds one row per action; null adds no rows.
	 */
	public void setActions(List<EventConfigAction> actions) {
		_actions = actions;
		if (_actions != null) {
			for (EventConfigAction object : actions) {
				EventConfigActionTableRow<Persistent> row = new EventConfigActionTableRow<Persistent>(this, object);
				addRow(row);
			}
		}
	}

}
