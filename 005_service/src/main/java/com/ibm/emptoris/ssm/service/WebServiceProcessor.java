package com.ibm.emptoris.ssm.service;

import com.ibm.emptoris.ssm.service.common.MessageWS;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.BatchUploadColumnDefinition;
import com.jalvolio.model.mdm.BatchUploadDefinition;
import com.jalvolio.model.mdm.DataSource;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.or.Persistent;
import com.jalvolio.service.AbstractFormService;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.form.BaseForm;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Base of the processors of the first web services (before the versioned API): a processor
 * turns the attribute values of a web service object into a one-row upload (ServiceUploadRow) for
 * a batch processor of the business object, and runs data actions on the form of a
 * WebServiceFormProcessor.
 */
public abstract class WebServiceProcessor {

	private final BusinessObjectDefinition<? extends Persistent> _bod;
	private Object _businessObjectKey;
	private boolean _ignoreNullFields = false;
	private boolean _isCreate = false;
	/**
	 * Keeps insertion order and no duplicates. It carries over between rows until
	 * createServiceUpLoadRow trims it to the next row's attributes.
	 */
	private final List<Attribute> _keyAttributes = new ArrayList<Attribute>();

	/**
	 * Created by the subclass in getWebServiceFormProcessor.
	 */
	protected WebServiceFormProcessor _wsFromProcessor;

	protected WebServiceProcessor(BusinessObjectDefinition<? extends Persistent> bod) {
		_bod = bod;
	}

	/**
	 * @return the form processor data actions of this processor run on; null for the default one
	 */
	protected abstract WebServiceFormProcessor getWebServiceFormProcessor();

	public BusinessObjectDefinition<? extends Persistent> getBusinessObjectDefinition() {
		return _bod;
	}

	/**
	 * The key of the object the processor works on, named in its messages.
	 */
	public Object getBusinessObjectKey() {
		return _businessObjectKey;
	}

	/**
	 * When set, performAction names this key in its not-enabled message; otherwise it uses the
	 * object's display text.
	 */
	public void setBusinessObjectKey(Object businessObjectKey) {
		_businessObjectKey = businessObjectKey;
	}

	/**
	 * True when null values leave the stored values alone (a partial update).
	 */
	public boolean isIgnoreNullFields() {
		return _ignoreNullFields;
	}

	/**
	 * Read while a row is built, so it must be set before createServiceUpLoadRow.
	 */
	public void setIgnoreNullFields(boolean ignoreNullFields) {
		_ignoreNullFields = ignoreNullFields;
	}

	public boolean isCreate() {
		return _isCreate;
	}

	public void setIsCreate(boolean isCreate) {
		_isCreate = isCreate;
	}

	/**
	 * Puts the value of an attribute in the values of a row.
	 *
	 * @param isKey true to look the object up by this attribute
	 */
	protected void addAttributeValue(Map<Attribute, Object> attributeValues, Attribute attribute, Object value, boolean isKey) {
		attributeValues.put(attribute, value);
		// An attribute is listed once however often it is added, and a later call with isKey false
		// does not remove it.
		if (isKey && !_keyAttributes.contains(attribute)) {
			_keyAttributes.add(attribute);
		}
	}

	/**
	 * The key attributes of the row built last.
	 */
	protected List<Attribute> getKeyAttributes() {
		return _keyAttributes;
	}

	/**
	 * Builds the upload row of the values: a column per value, labelled with the attribute path,
	 * "lookup" for the key attributes and "update" for the others. With null fields ignored, null
	 * values (other than keys) get no column. The columns are also put in the given map of the
	 * batch processor. The key attributes are those of these values.
	 *
	 * @param attributeValues the values of the row, by attribute
	 * @param columns the columns of the batch processor, by label
	 * @param dataSource the data source of the upload
	 */
	protected ServiceUploadRow createServiceUpLoadRow(Map<Attribute, Object> attributeValues, HashMap<String, BatchUploadColumnDefinition> columns, DataSource dataSource) {
		// Drops key attributes of earlier rows that are not among these values, so the lookup
		// columns belong to this row only.
		_keyAttributes.retainAll(attributeValues.keySet());
		// The definition is built in memory; nothing here saves it.
		BatchUploadDefinition definition = (BatchUploadDefinition) BatchUploadDefinition.DEFINITION.newInstance();
		definition.setObjectClassName(_bod.getClassName());
		definition.setDataSource(dataSource);
		Set<BatchUploadColumnDefinition> columnSet = new LinkedHashSet<BatchUploadColumnDefinition>();
		List<String> columnNames = new ArrayList<String>();
		List<Object> values = new ArrayList<Object>();
		// Positions start at 1 and follow the map's iteration order, so a map without a set order
		// gives no set column order.
		int position = 1;
		for (Map.Entry<Attribute, Object> entry : attributeValues.entrySet()) {
			boolean isKey = _keyAttributes.contains(entry.getKey());
			// A key always gets a column, even with a null value.
			if (entry.getValue() == null && isIgnoreNullFields() && !isKey) {
				continue;
			}
			BatchUploadColumnDefinition column = BatchUploadColumnDefinition.DEFINITION.newInstance();
			column.setAttributeName(entry.getKey().getFullName());
			column.setColumnLabel(entry.getKey().getFullName());
			column.setColumnPosition(position++);
			column.setColumnUsage(isKey ? BatchUploadColumnDefinition.COLUMN_USAGE_LOOKUP : BatchUploadColumnDefinition.COLUMN_USAGE_UPDATE);
			column.setBatchUploadDefinition(definition);
			columnSet.add(column);
			// A column whose label is already in the caller's map replaces the one there.
			columns.put(column.getColumnLabel(), column);
			columnNames.add(column.getColumnLabel());
			values.add(entry.getValue());
		}
		definition.setColumnDefinitions(columnSet);
		return new ServiceUploadRow(columnNames, values, definition);
	}

	/**
	 * Runs a data action on the object, on the form of the form processor, after checking that
	 * the user may use it and that it is enabled for the object.
	 */
	@SuppressWarnings("unchecked")
	protected void performAction(Persistent object, DataAction action) throws RMException {
		// Without a subclass processor, a default one for the object's definition is made on every
		// call.
		WebServiceFormProcessor formProcessor = getWebServiceFormProcessor();
		if (formProcessor == null) {
			formProcessor = new WebServiceFormProcessor<Persistent>(object.getDefinition());
		}
		formProcessor.locateForm(new HashMap<String, Object>());
		BaseForm form = formProcessor.getForm();
		// The form holds the object, and the action holds the form, before either check runs.
		form.setObject(object);
		action.setForm(form);
		// Permission is checked before the object's state, and the action only runs when both
		// checks pass.
		if (!action.isAllowed()) {
			throw new RMException(MessageAdministration.DATA_ACTION_IS_NOT_ALLOWED_FOR_THE_CURRENT_USER.args(action.getText()));
		}
		if (!action.isEnabledFor(object)) {
			throw new RMException(MessageWS.WEB_SERVICES_ACTION_NOT_ENABLED.args(action.getText(), object.getDefinition().getSimpleName(),
					getBusinessObjectKey() == null ? object.toDisplay() : getBusinessObjectKey()));
		}
		action.performAction();
	}

	/**
	 * Checks that a supplier's phone numbers may change as asked: a current primary entry may not
	 * be removed, and on a master supplier the user must be allowed to edit suppliers.
	 *
	 * @param isMaster true for a supplier of the Master data source
	 * @param currentPrimary1 the current primary entry of one kind
	 * @param currentPrimary2 the same for the other kind
	 * @param toRemove the entries the request removes
	 * @param existing the current entries
	 * @param incoming the entries of the request
	 */
	protected void validateUserCanChangeSupplierCollection(boolean isMaster, Persistent currentPrimary1, Persistent currentPrimary2,
			Collection<? extends Persistent> toRemove, Collection<? extends Persistent> existing, Collection<?> incoming) throws RMException {
		// Null primaries are skipped, so with no current primary of a kind, any entry may be
		// removed.
		if ((currentPrimary1 != null && toRemove.contains(currentPrimary1)) || (currentPrimary2 != null && toRemove.contains(currentPrimary2))) {
			throw new RMException(MessageWS.SUPPLIER_DELETE_PHONE_ADDRESSES);
		}
		// On a master supplier, any removal or new entry needs the edit permission. With no edit
		// action defined, nothing is checked.
		if (isMaster && (!toRemove.isEmpty() || !incoming.isEmpty())) {
			DataAction edit = Supplier.DEFINITION.createEditAction();
			if (edit != null && !edit.isAllowed()) {
				throw new RMException(MessageAdministration.DATA_ACTION_IS_NOT_ALLOWED_FOR_THE_CURRENT_USER.args(edit.getText()));
			}
		}
	}

	/**
	 * The form service a web service processor runs data actions on.
	 */
	public static class WebServiceFormProcessor<E extends Persistent> extends AbstractFormService<E> {

		/**
		 * Static, so performAction can create one directly for any object definition.
		 */
		public WebServiceFormProcessor(BusinessObjectDefinition<? extends Persistent> bod) {
			super(bod);
		}
	}
}
