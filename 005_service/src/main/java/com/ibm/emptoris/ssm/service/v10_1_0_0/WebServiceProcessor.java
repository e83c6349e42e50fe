package com.ibm.emptoris.ssm.service.v10_1_0_0;

import com.ibm.emptoris.ssm.service.common.MessageWS;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.CustomAttribute;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.key.BusinessObjectKey;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.UploadRowErrorException;
import com.jalvolio.exception.UploadRowSkippedException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.BatchUploadColumnDefinition;
import com.jalvolio.model.mdm.BatchUploadDefinition;
import com.jalvolio.model.mdm.DataSource;
import com.jalvolio.or.Persistent;
import com.jalvolio.service.AbstractFormService;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.form.BaseForm;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Base of the processors that apply a web service object to a business object. A processor
 * collects attribute values (some of them marked as keys, which become the lookup columns), turns
 * them into a one-row upload (ServiceUploadRow) and hands it to a batch processor of the business
 * object, so a web service call is validated and saved like a row of a batch upload. Data actions
 * run on the form of a WebServiceFormProcessor.
 */
public abstract class WebServiceProcessor {

	protected static final Logger s_log = ServiceUtility.s_log;

	/**
	 * Field names addAttributeValuesOfKey skips: the internal id is never written as a value, and
	 * the custom attributes are added by addCustomAttributes.
	 */
	private static final String INTERNAL_ID = "internalId";
	private static final String CUSTOM_ATTRIBUTES = "customAttributes";

	private final BusinessObjectDefinition<? extends Persistent> _bod;
	private BusinessObjectKey _businessObjectKey;
	/**
	 * False by default: null values become columns and so reach the stored object.
	 */
	private boolean _ignoreNullFields = false;
	private boolean _isCreate = false;

	/**
	 * The attribute values of the current row, in the order they were added.
	 */
	private final Map<Attribute, Object> _attributeValues = new LinkedHashMap<Attribute, Object>();
	/**
	 * Each attribute appears at most once, in the order it was first marked.
	 */
	private final List<Attribute> _keyAttributes = new ArrayList<Attribute>();
	private final List<Attribute> _hiddenAttributes = new ArrayList<Attribute>();

	/**
	 * Created by the subclass in getWebServiceFormProcessor.
	 */
	protected WebServiceFormProcessor _wsFromProcessor;

	protected WebServiceProcessor(BusinessObjectDefinition<? extends Persistent> bod) {
		_bod = bod;
	}

	/**
	 * @param key the web service object (or key) of the operation; its custom attributes sent as
	 *            XML are converted to values here
	 */
	protected WebServiceProcessor(BusinessObjectDefinition<? extends Persistent> bod, BusinessObjectKey key) throws RMException {
		this(bod);
		// A null key fails with the named parameter error before convertFromXml could dereference
		// it.
		validateParameterNotNull(key, new Message(bod.getSimpleName()));
		// Converted once, before the key is stored, so addCustomAttributes later reads the
		// converted values.
		ServiceUtility.getInstance().convertFromXml(key.getCustomAttributes(), bod);
		_businessObjectKey = key;
	}

	/**
	 * @return the form processor data actions of this processor run on; null for the default one
	 */
	protected abstract WebServiceFormProcessor getWebServiceFormProcessor();

	public BusinessObjectDefinition<? extends Persistent> getBusinessObjectDefinition() {
		return _bod;
	}

	public String getBusinessObjectDefinitionClassName() {
		return _bod.getClassName();
	}

	public BusinessObjectKey getBusinessObjectKey() {
		return _businessObjectKey;
	}

	public void setBusinessObjectKey(BusinessObjectKey businessObjectKey) {
		_businessObjectKey = businessObjectKey;
	}

	/**
	 * True when null values leave the stored values alone (a partial update).
	 */
	public boolean isIgnoreNullFields() {
		return _ignoreNullFields;
	}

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
	 * The attributes a web service object cannot set; the live list, which subclasses fill.
	 */
	protected List<Attribute> getHiddenAttributes() {
		return _hiddenAttributes;
	}

	/**
	 * Adds the key values of the web service object before an upload; by default none.
	 */
	protected void addKeyAttributes() {
	}

	/**
	 * Starts a new row: the attribute values and keys of the previous one are dropped.
	 */
	public void initRow() {
		// The key, the ignore-null flag and the create flag are kept across rows.
		_attributeValues.clear();
		_keyAttributes.clear();
	}

	/**
	 * Sets the value of an attribute in the current row.
	 *
	 * @param isKey true to look the object up by this attribute
	 */
	public void addAttributeValue(Attribute attribute, Object value, boolean isKey) {
		// A date sent as XMLGregorianCalendar is stored as a java.util.Date, and an enum as its
		// constant name. A second value for the same attribute replaces the first but keeps the
		// first one's position in the map.
		if (value instanceof XMLGregorianCalendar) {
			value = ((XMLGregorianCalendar) value).toGregorianCalendar().getTime();
		} else if (value instanceof Enum) {
			value = ((Enum<?>) value).name();
		}
		_attributeValues.put(attribute, value);
		// With isKey false an earlier key mark is kept.
		if (isKey) {
			addAttributeKey(attribute);
		}
	}

	/**
	 * Marks an attribute as a lookup attribute of the row.
	 */
	public void addAttributeKey(Attribute attribute) {
		if (!_keyAttributes.contains(attribute)) {
			_keyAttributes.add(attribute);
		}
	}

	public Map<Attribute, Object> getAttributeValues() {
		// Returns the live map.
		return _attributeValues;
	}

	public List<Attribute> getKeyAttributes() {
		return _keyAttributes;
	}

	/**
	 * Adds the custom attributes of the web service object to the row; values given as keys are
	 * resolved to their business objects.
	 */
	public void addCustomAttributes() throws RMException {
		BusinessObjectKey key = getBusinessObjectKey();
		if (key == null || key.getCustomAttributes() == null) {
			return;
		}
		for (CustomAttribute customAttribute : key.getCustomAttributes()) {
			Attribute attribute = getAttribute(customAttribute.getName());
			// Unknown and hidden attributes give the same error, so it does not tell the two
			// apart.
			if (attribute == null || getHiddenAttributes().contains(attribute)) {
				throw new RMException(MessageWS.UNKNOWN_ATTRIBUTE.args(_bod.getSimpleName(), customAttribute.getName()));
			}
			// The value always overwrites one added earlier for the same attribute; performUpload
			// calls this last, so a custom attribute wins over a mapped field.
			addAttributeValue(attribute, resolveValue(attribute, customAttribute.getValue()), false);
		}
	}

	/**
	 * Adds every mapped field of the web service object that no value was added for yet: plain
	 * values as they are, keys resolved to their objects. Lists, the internal id, hidden
	 * attributes and fields not naming an attribute are left out.
	 */
	public void addAttributeValuesOfKey() throws RMException {
		BusinessObjectKey key = getBusinessObjectKey();
		if (key == null) {
			return;
		}
		for (Map.Entry<String, Method> entry : ServiceUtility.getInstance().getNameGetterMap4(key).entrySet()) {
			if (INTERNAL_ID.equals(entry.getKey()) || CUSTOM_ATTRIBUTES.equals(entry.getKey())) {
				continue;
			}
			Attribute attribute = getAttribute(entry.getKey());
			// Values already added, such as those from addKeyAttributes, take precedence over the
			// fields of the key.
			if (attribute == null || attribute.isCollection() || getHiddenAttributes().contains(attribute) || _attributeValues.containsKey(attribute)) {
				continue;
			}
			Object value;
			try {
				value = entry.getValue().invoke(key);
			} catch (Exception e) {
				// Reflection failures, including exceptions the getter throws, are wrapped in one
				// conversion error.
				throw new RMException(MessageWS.UNABLE_2_CONVERT_POJO_EXCEPTION, e);
			}
			PersistentType type = value == null ? null : value.getClass().getAnnotation(PersistentType.class);
			if (value instanceof BusinessObjectKey && type != null && !type.simpleTypeField().isEmpty()) {
				// a key of a simple web type (a currency by its code) is given by that field, as
				// the batch columns name it
				String field = type.simpleTypeField();
				try {
					// For example, a field named "currency" whose type names "code" as its simple
					// type field goes in under "currency.code". A missing getter causes a
					// NullPointerException, which is wrapped like any other failure.
					addAttributeValue(getAttribute(entry.getKey() + "." + field), ServiceUtility.getInstance().getNameGetterMap4(value).get(field).invoke(value), false);
				} catch (Exception e) {
					throw new RMException(MessageWS.UNABLE_2_CONVERT_POJO_EXCEPTION, e);
				}
			} else if (!(value instanceof Collection)) {
				addAttributeValue(attribute, resolveValue(attribute, value), false);
			}
		}
	}

	private Attribute getAttribute(String name) {
		// An unknown name makes the definition throw; mapping it to null lets callers skip the
		// name or report it.
		try {
			return _bod.getAttribute(name);
		} catch (RuntimeException e) {
			return null;
		}
	}

	private Object resolveValue(Attribute attribute, Object value) throws RMException {
		if (value instanceof BusinessObjectKey) {
			try {
				// Resolved with resolve(false). A failure is rethrown with the attribute's
				// context, and throwAttributeResolveException always throws, so a failed key never
				// falls through to the return below.
				return ((BusinessObjectKey) value).resolve(false);
			} catch (RMException rme) {
				throwAttributeResolveException(attribute, ((BusinessObjectKey) value).getKeyIdentifier(), rme);
			}
		}
		return value;
	}

	/**
	 * Builds the upload row of the current attribute values: a column per value, labelled with
	 * the attribute path, "lookup" for the key attributes and "update" for the others. With null
	 * fields ignored, null values (other than keys) get no column. The columns are also put in the
	 * given map of the batch processor.
	 *
	 * @param columns the columns of the batch processor, by label
	 * @param dataSource the data source of the upload, may be null
	 * @throws ValidationException if a text is longer than its attribute allows
	 */
	public ServiceUploadRow createServiceUpLoadRow(HashMap<String, BatchUploadColumnDefinition> columns, DataSource dataSource) throws RMException {
		// A fresh definition that is never saved. It describes only the columns of this row.
		BatchUploadDefinition definition = (BatchUploadDefinition) BatchUploadDefinition.DEFINITION.newInstance();
		definition.setObjectClassName(_bod.getClassName());
		definition.setDataSource(dataSource);
		Set<BatchUploadColumnDefinition> columnSet = new LinkedHashSet<BatchUploadColumnDefinition>();
		List<String> columnNames = new ArrayList<String>();
		List<Object> values = new ArrayList<Object>();
		List<Message> errors = new ArrayList<Message>();
		// Positions start at 1, follow the order the values were added, and skipped nulls use
		// none. For example, with values a, null and b and nulls ignored, a gets 1 and b gets 2.
		int position = 1;
		for (Map.Entry<Attribute, Object> entry : _attributeValues.entrySet()) {
			Attribute attribute = entry.getKey();
			boolean isKey = _keyAttributes.contains(attribute);
			// Key attributes keep their column even when null, so the lookup still has its column.
			if (entry.getValue() == null && isIgnoreNullFields() && !isKey) {
				continue;
			}
			// Length errors are collected across all values and thrown together after the loop, so
			// one call reports every text that is too long. By then the columns have already been
			// put in the caller's map.
			ServiceUtility.getInstance().validateLength(attribute, entry.getValue(), errors);
			BatchUploadColumnDefinition column = BatchUploadColumnDefinition.DEFINITION.newInstance();
			column.setAttributeName(attribute.getFullName());
			column.setColumnLabel(attribute.getFullName());
			column.setColumnPosition(position++);
			column.setColumnUsage(isKey ? BatchUploadColumnDefinition.COLUMN_USAGE_LOOKUP : BatchUploadColumnDefinition.COLUMN_USAGE_UPDATE);
			column.setBatchUploadDefinition(definition);
			columnSet.add(column);
			// A column already in the map under the same label is replaced.
			columns.put(column.getColumnLabel(), column);
			columnNames.add(column.getColumnLabel());
			values.add(entry.getValue());
		}
		if (!errors.isEmpty()) {
			throw new ValidationException(errors);
		}
		definition.setColumnDefinitions(columnSet);
		return new ServiceUploadRow(columnNames, values, definition);
	}

	/**
	 * Uploads the web service object through a batch processor: the key values, the mapped fields
	 * and the custom attributes become one upload row.
	 *
	 * @param batch the batch processor
	 * @param columns its columns by label
	 * @param lookupAttributes its lookup attributes, which get the key attributes
	 * @return the id of the created or updated object
	 */
	protected Long performUpload(WebServiceBatchUpload batch, HashMap<String, BatchUploadColumnDefinition> columns, List<Attribute> lookupAttributes) throws RMException {
		// Keys are added first so that addAttributeValuesOfKey skips their attributes; custom
		// attributes come last so they overwrite.
		addKeyAttributes();
		addAttributeValuesOfKey();
		addCustomAttributes();
		ServiceUploadRow uploadRow = createServiceUpLoadRow(columns, null);
		// The key attributes must be in the batch's lookup attributes before uploadRow runs.
		lookupAttributes.addAll(getKeyAttributes());
		batch.validate();
		try {
			batch.uploadRow(uploadRow);
		} catch (UploadRowErrorException ure) {
			// Both upload failures are rethrown as RMException with the same reason and cause.
			throw new RMException(ure.getReason(), ure.getCause());
		} catch (UploadRowSkippedException urs) {
			throw new RMException(urs.getReason(), urs.getCause());
		}
		Object key = uploadRow.getKey();
		// A null key gives null; a key whose text is not a number throws NumberFormatException.
		return key == null ? null : Long.valueOf(key.toString());
	}

	/**
	 * Checks that the user may create objects of this processor's business object, and marks the
	 * operation as a create.
	 */
	public void authorized4Create() throws RMException {
		DataAction insert = _bod.createInsertAction();
		// Fails if the definition is not insertable, has no insert action, or the user may not run
		// it. The message names the action, or the business object when there is no action.
		if (!_bod.isInsertable() || insert == null || !insert.isAllowed()) {
			throw new RMException(MessageAdministration.DATA_ACTION_IS_NOT_ALLOWED_FOR_THE_CURRENT_USER.args(insert == null ? _bod.getSimpleName() : insert.getText()));
		}
		// The create flag is set only after the checks pass.
		setIsCreate(true);
	}

	/**
	 * Runs a data action on the object, on the form of the form processor, after checking that
	 * the user may use it and that it is enabled for the object.
	 */
	@SuppressWarnings("unchecked")
	public void performAction(Persistent object, DataAction action) throws RMException {
		WebServiceFormProcessor formProcessor = getWebServiceFormProcessor();
		if (formProcessor == null) {
			// The default form processor is built on the object's own definition and linked to
			// this processor.
			formProcessor = new WebServiceFormProcessor<Persistent>(this, object.getDefinition());
		}
		BaseForm form = formProcessor.getForm(object);
		// The form is set before the checks, so isAllowed and isEnabledFor see it.
		action.setForm(form);
		if (!action.isAllowed()) {
			throw new RMException(MessageAdministration.DATA_ACTION_IS_NOT_ALLOWED_FOR_THE_CURRENT_USER.args(action.getText()));
		}
		if (!action.isEnabledFor(object)) {
			// The object is named by the key identifier when a key is set, and by its display text
			// otherwise.
			throw new RMException(MessageWS.WEB_SERVICES_ACTION_NOT_ENABLED.args(action.getText(), object.getDefinition().getSimpleName(),
					getBusinessObjectKey() == null ? object.toDisplay() : getBusinessObjectKey().getKeyIdentifier()));
		}
		action.performAction();
	}

	/**
	 * @param name names the parameter in the error
	 */
	public void validateParameterNotNull(Object value, Message name) throws RMException {
		if (value == null) {
			throw new RMException(MessageWS.PARAMETER_NULL_ERROR.args(name));
		}
	}

	/**
	 * Checks that a supplier's phone numbers or addresses may change as asked: a current primary
	 * entry that is not replaced may not be removed, and on a master supplier the user must be
	 * allowed to edit suppliers.
	 *
	 * @param isMaster true for a supplier of the Master data source
	 * @param currentPrimary1 the current primary entry of one kind not replaced by the request
	 * @param currentPrimary2 the same for the other kind
	 * @param toRemove the entries the request removes
	 * @param existing the current entries
	 * @param incoming the entries of the request
	 */
	public void validateUserCanChangeSupplierCollection(boolean isMaster, Persistent currentPrimary1, Persistent currentPrimary2,
			Collection<? extends Persistent> toRemove, Collection<? extends Persistent> existing, Collection<?> incoming) throws RMException {
		// Removing a current primary entry fails before any permission check.
		if ((currentPrimary1 != null && toRemove.contains(currentPrimary1)) || (currentPrimary2 != null && toRemove.contains(currentPrimary2))) {
			throw new RMException(MessageWS.SUPPLIER_DELETE_PHONE_ADDRESSES);
		}
		// On a master supplier the edit permission is checked only when something is removed or
		// added. Without an edit action the check passes.
		if (isMaster && (!toRemove.isEmpty() || !incoming.isEmpty())) {
			DataAction edit = com.jalvolio.model.mdm.Supplier.DEFINITION.createEditAction();
			if (edit != null && !edit.isAllowed()) {
				throw new RMException(MessageAdministration.DATA_ACTION_IS_NOT_ALLOWED_FOR_THE_CURRENT_USER.args(edit.getText()));
			}
		}
	}

	/**
	 * Always throws: the value given for the attribute could not be resolved.
	 *
	 * @param identifier the key identifier or text given
	 */
	public void throwAttributeResolveException(Attribute attribute, String identifier, Throwable t) throws RMException {
		// The message names the business object, the attribute's type and name, and the identifier
		// given; the cause is kept.
		throw new RMException(MessageWS.RESOLVE_ATTRIBUTE_ERROR.args(_bod.getSimpleName(), attribute.getType().getSimpleName(), identifier, attribute.getName()), t);
	}

	/**
	 * A batch processor that uploads the row of a web service processor.
	 */
	public static interface WebServiceBatchUpload {

		/**
		 * Uploads the web service object of the processor.
		 *
		 * @return the id of the created or updated object
		 */
		Long uploadRow() throws RMException;

		void uploadRow(ServiceUploadRow uploadRow) throws UploadRowErrorException, UploadRowSkippedException;

		/**
		 * Checks the web service object before the row is uploaded.
		 */
		void validate() throws RMException;
	}

	/**
	 * The form service a web service processor runs data actions on.
	 */
	public static class WebServiceFormProcessor<E extends Persistent> extends AbstractFormService<E> {

		private final WebServiceProcessor _processor;

		public WebServiceFormProcessor(WebServiceProcessor processor, BusinessObjectDefinition<? extends Persistent> bod) {
			super(bod);
			_processor = processor;
		}

		public WebServiceFormProcessor(BusinessObjectDefinition<? extends Persistent> bod) {
			this(null, bod);
		}

		public WebServiceProcessor getProcessor() {
			return _processor;
		}

		/**
		 * @return a form of the business object showing the given object
		 */
		public BaseForm getForm(Persistent object) throws RMException {
			// Each call locates the form with an empty parameter map and then sets the given
			// object on it.
			locateForm(new HashMap<String, Object>());
			BaseForm form = getForm();
			form.setObject(object);
			return form;
		}
	}
}
