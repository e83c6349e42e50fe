package com.jalvolio.batch.generic;

import com.jalvolio.app.admin.batchuploaddefinition.BatchUploadDefinitionForm;
import com.jalvolio.batch.BatchMatchedAction;
import com.jalvolio.batch.BatchMissingAction;
import com.jalvolio.batch.BatchProcessingDirective;
import com.jalvolio.batch.BatchProcessor;
import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.exception.UploadRowErrorException;
import com.jalvolio.exception.UploadRowSkippedException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.file.upload.UploadRow;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributeDefinition;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MappingType;
import com.jalvolio.model.BatchUploadColumnDefinition;
import com.jalvolio.model.BatchUploadDefinition;
import com.jalvolio.model.Currency;
import com.jalvolio.or.CodeValueCache;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.PersistentSet;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.security.UserId;
import com.jalvolio.service.AbstractFormService;
import com.jalvolio.service.AbstractFormServiceFactory;
import com.jalvolio.ui.action.DataAction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Basic implementation for processing batch uploads. New batch processors do not have to extend for this class.
 * However, it facilitates the creation of processors with methods and variables commonly needed.
 */
public abstract class GenericBatchProcessor extends AbstractBatchProcessor implements BatchProcessor {
	private final CodeValueCache _codeValueCache;

	protected boolean _searchedOnce;
	private Persistent _savedObject;

	private transient AbstractFormService<Persistent> _formService = null;

	/**
	 * Basic constructor that initializes the code value cache.
	 */
	protected GenericBatchProcessor() {
		_codeValueCache = new CodeValueCache();
	}

	/**
	 * Method to create a default upload definition form.
	 *
	 * @return a BatchUploadDefinitionForm for this batch upload
	 */
	@Override
	public BatchUploadDefinitionForm createUploadDefinitionForm() {
		return (BatchUploadDefinitionForm) BatchUploadDefinition.DEFINITION.createDefaultForm();
	}

	@Override
	protected void uploadRow(UploadRow uploadRow) throws UploadRowErrorException, UploadRowSkippedException {

		// Per-row state is reset first so the form service and saved object from the previous row
		// are never reused for this one.
		_formService = null;
		_savedObject = null;

		HashMap<String, Object> valueMap = null;
		try {
			valueMap = uploadRow.getValuesByIndexOrLabel(true);
		} catch (RMRuntimeException e) {
			throw new UploadRowErrorException(e);
		}

		setValuesByIndexOrLabel(valueMap);

		try {
			getValuesByAttributeName();
		} catch (RMException e3) {
			throw new UploadRowErrorException(e3);
		}

		// The service is built lazily from _bod after the reset above, so each row gets a fresh
		// service configured with this upload's settings.
		AbstractFormService<Persistent> abstractFormService = getAbstractFormService();
		abstractFormService.setBatchUploadId(getBatchUploadId());
		abstractFormService.setSkipRequiredFieldsValidation(isSkipRequiredFieldsValdiation());
		abstractFormService.setAutoCreateParentEntities(isAutoCreateParentEntities());
		abstractFormService.setUserId(UserId.getInstance());
		abstractFormService.setDateFormat(getDateFormat());
        // Stored in the field so getCreatedOrUpdatedObject and validateDataAction see the same
        // service that handles this row.
        _formService = abstractFormService;

		int isCreateOrUpdate = -1;
		try {
			// Lookup values are converted from display text to code values before the existence
			// check, so the query compares stored codes rather than labels.
			changeDisplayValuesToCodeValues(getLookupValuesByAttributeName());
		} catch (RMException e2) {
			throw new UploadRowErrorException(e2);
		}

		// Subclass hook runs after the service is configured and before isCreateOrUpdate, so extra
		// parameters can influence the existence lookup.
		setAdditionalParametersOnFormService(_formService);

		try {
			isCreateOrUpdate = abstractFormService.isCreateOrUpdate(getLookupValuesByAttributeName());
		} catch (RMException e21) {
			throw new UploadRowErrorException(e21);
		}

		// On UPDATE the existing object is captured before validation and save, so subclasses and
		// collection tracking can read it through getSavedObject.
		if (isCreateOrUpdate == AbstractFormService.UPDATE) {
			uploadRow.setExists();
			_savedObject = abstractFormService.getSavedObject();
		}

		try {
			changeDisplayValuesToCodeValues(getUpdateValuesByAttributeName());
			// Update values are converted before the subclass validation, so
			// validateCreateOrUpdate sees code values; any RMException rejects the whole row.
			validateCreateOrUpdate(isCreateOrUpdate);
		} catch (RMException e1) {
			throw new UploadRowErrorException(e1);
		}

		if (isCreateOrUpdate == AbstractFormService.UPDATE) {
			uploadRow.setKey(abstractFormService.getSavedObject().getIdentifier());
		}

		String returnValue = null;
		try {
			// The form must be located before preValidateCollection and the save, because both
			// work on the form the service holds.
			abstractFormService.locateForm(getUpdateValuesByAttributeName());
		} catch (RMException e) {
			throw new UploadRowErrorException(e);
		}
		try {
			preValidateCollection(uploadRow, abstractFormService);

			returnValue = abstractFormService.doCreateOrUpdate(isCreateOrUpdate, getUpdateValuesByAttributeName());		
		} catch (RMException e) {
			throw new UploadRowErrorException(e);
		}
		finally
		{
			// Properties are reloaded whether the save succeeded or failed when multi-customer
			// mode is on, so settings switched during the save do not leak into the next row.
			if (ApplicationProperties.MULTI_CUSTOMER_ENABLED) {
				ApplicationProperties.reload();
			}
		}

		// For a new object the key comes from the save result; for an update it was already set
		// from the saved object above.
		if (isCreateOrUpdate == AbstractFormService.CREATE) {
			uploadRow.setCreated();
			uploadRow.setKey(returnValue);
		} else {
			uploadRow.setUpdated();
		}

		try {
			processAdditionalAttributesPostUpload(uploadRow);
		} catch (RMException e) {
			throw new UploadRowErrorException(e);
		}

		// Collection children are processed against the object held by the form after the save, so
		// they attach to the persisted parent.
		processCollectionAttributes(getCollectionAttributes(), abstractFormService.getForm().getObject());

		try {
			// A single commit at the end covers the parent and all collection children; any
			// earlier exception leaves this row uncommitted.
			PersistenceService.getInstance().commit();
		} catch (PersistenceException e) {
			throw new UploadRowErrorException(e);
		}
	}

	/**
	 * Creates or retrieves the data action form service for this batch upload.
	 *
	 * @return the abstract form service to use for this batch upload
	 */
	protected AbstractFormService<Persistent> getAbstractFormService() {
		// Created on first use only; uploadRow clears the field at the start of each row to force
		// a new instance.
		if(_formService == null){
			_formService = AbstractFormServiceFactory.getInstance().getFormService(_bod);
		}
		return _formService;
	}

	/**
	 * Method that make information in the batch case available to various attributes that need to query database
	 * to access related information about the batch upload.
	 * @param formService the form service to set the information on
	 */
	protected void setAdditionalParametersOnFormService(AbstractFormService<? extends Persistent> formService) {
	}

	/**
	 * Validates the CREATE or UPDATE before going through the actual form validation. This is usually used to
	 * verify whether the conditions on the row being uploaded pass the required rules. If not, processing of the
	 * current row being uploaded will not occur.
	 *
	 * @param isCreateOrUpdate - a value denoting either a new object needs to be created or an existing one needs to be updated.
	 *
	 * @exception RMException if the validation is to be stopped for the current row being uploaded and the validation did not pass
	 */
	protected abstract void validateCreateOrUpdate(int isCreateOrUpdate)
			throws RMException;

	/**
	 * Process any additional attributes that are not handled by the form.
	 * @param uploadRow the object being uploaded
	 */
	protected void processAdditionalAttributesPostUpload(UploadRow uploadRow) throws RMException {
	}

	/**
	 * This method is called to process the related objects in the collection attributes.
	 * 
	 * @param entityMap the map of relative attribute names and identifying attributes associated with them
	 * @param uploadedObject the parent object to associate the related object with
	 */
	@SuppressWarnings("unchecked")
	@Override
	protected void processEachCollectionObject(HashMap<String,HashMap<String, Object>> entityMap, Persistent uploadedObject) throws UploadRowErrorException {
		AbstractFormService<Persistent> abstractFormService = null;
		BusinessObjectDefinition bod = null;
		String parentAttributeName = null;

		// Tracks which child definitions have already had their existing collection deleted for
		// this row; a missing key and FALSE are treated the same.
		HashMap<BusinessObjectDefinition,Boolean> processedBods = new HashMap<BusinessObjectDefinition,Boolean>(); //  need to delete only once for all the objects as opposed to every child object

		UserId userId = UserId.getInstance();

		for(String parentEntityWithNameOrIndex: entityMap.keySet()){
			// Keys look like "attribute.nameOrIndex"; everything before the first dot names the
			// parent attribute, so a key without a dot makes indexOf return -1 and substring
			// throw.
			parentAttributeName = parentEntityWithNameOrIndex.substring(0, parentEntityWithNameOrIndex.indexOf("."));
			Attribute parentAttribute =  _bod.getAttribute(parentAttributeName) ;
			// The form service and bod are replaced only for object-typed attributes; otherwise
			// the values from the previous key, or null on the first key, are reused below.
			if(parentAttribute.getType() instanceof BusinessObjectDefinition){
				bod = (BusinessObjectDefinition)parentAttribute.getType();
				abstractFormService = AbstractFormServiceFactory.getInstance().getFormService(bod);
				abstractFormService.setSkipRequiredFieldsValidation(Boolean.TRUE);
				abstractFormService.setUserId(userId);
				abstractFormService.setDateFormat(getDateFormat());
			}

			HashMap<String, Object> updateCollectionValuesByAttributeName = entityMap.get(parentEntityWithNameOrIndex);

			setCollectionAttributeName(parentEntityWithNameOrIndex, parentAttribute,  updateCollectionValuesByAttributeName);


			try {
				// For a mapped attribute, the uploaded parent is put into the child's values under
				// the first child attribute that shares the same mapping, so the child is saved
				// pointing back at its parent.
				if(parentAttribute.getMapping()!= null){//  means it is a mappedBy attribute
					for(Object attChild : bod.getAttributes() ){
						Attribute childBodAttribute = (Attribute)attChild;
						if( childBodAttribute.getMapping() != null && 
								(childBodAttribute.getMappingType() == MappingType.MANY_TO_MANY ||
										childBodAttribute.getMappingType() == MappingType.ONE_TO_MANY ||
										childBodAttribute.getMappingType() == MappingType.MANY_TO_ONE ||
										childBodAttribute.getMappingType() == MappingType.ONE_TO_ONE)&&
										childBodAttribute.getMapping().equals(parentAttribute.getMapping())){
									updateCollectionValuesByAttributeName.put( childBodAttribute.getName(), uploadedObject);
									break; //  only the first attribute mapped back to the parent is set
						}
					}
				}
			} catch (com.jalvolio.exception.RMRuntimeException e) {
				// the back reference is optional
			}
			try {
				processEachCollectionObject(processedBods, bod, uploadedObject, parentAttribute, updateCollectionValuesByAttributeName, abstractFormService);
			} catch (RMException e) {
				throw new UploadRowErrorException(e);
			}
		}
	}


	/**
	 * This method should be overriden if they need additional validation for collection attributes before going through the presave,
	 * duplicate and standard validations.
	 *
	 * @param processedBods the list of Business Object Definitions already processed
	 * @param bod the Business Object Definition of the current attribute
	 * @param uploadedObject the object being changed
	 * @param parentAttribute the multi-object attribute definition
	 * @param updateCollectionValuesByAttributeName the list of values to be set on the related objects
	 * @param abstractFormService a form service for the related business object definition
	 * @throws ValidationException if any validation occurs
	 */
	protected void validateCollections(HashMap<BusinessObjectDefinition,Boolean> processedBods, BusinessObjectDefinition bod, Persistent uploadedObject, Attribute parentAttribute, HashMap<String, Object> updateCollectionValuesByAttributeName,
			AbstractFormService<Persistent> abstractFormService) throws ValidationException{

	}

	/**
	 * True only when the candidate is a Persistent and every lookup entry equals the child's value
	 * for that attribute name; an empty lookup map matches any Persistent child.
	 */
	private boolean entityMatches(Object o, HashMap<String, Object> collectionLookupAttributes) {
		if(o instanceof Persistent) {
			Persistent childObject = (Persistent) o;
			for (Map.Entry<String, Object> e : collectionLookupAttributes.entrySet()) {
				Object value = childObject.getValue(e.getKey());
				Object match = e.getValue();

				if(match != value) {
					// Reached only when the two values are not the same reference, so a row value
					// and a child value that are both null count as a match without calling
					// equals.
					boolean areEquals = match != null ? match.equals(value) : value.equals(match);
					if (!areEquals) {
						return false;
					}
				}
			}
			return true;
		}

		return false;
	}

	protected void processEachCollectionObject(HashMap<BusinessObjectDefinition,Boolean> processedBods, BusinessObjectDefinition bod, Persistent uploadedObject, Attribute parentAttribute, HashMap<String, Object> updateCollectionValuesByAttributeName, 
			AbstractFormService<Persistent> abstractFormService) throws RMException {
		validateCollections(processedBods, bod, uploadedObject, parentAttribute, updateCollectionValuesByAttributeName, abstractFormService);

		Persistent object = null;
		int isCreateOrUpdate = AbstractFormService.CREATE;
		boolean shouldDeleteExistingCollectionObject = shouldDeleteExistingCollectionObject(bod, parentAttribute);

		if(shouldDeleteExistingCollectionObject){
			// The existing collection is cleared only the first time a child definition is seen
			// for this parent row, so several child columns of the same type add to one fresh
			// collection instead of each wiping the others.
			if (processedBods.get(bod) == null || processedBods.get(bod).equals(Boolean.FALSE)){ // delete everything
				deleteExistingCollectionObject(uploadedObject, parentAttribute);
			}		
			isCreateOrUpdate = AbstractFormService.CREATE;
		}
		else {

			HashMap<String, Object> collectionLookupAttributes = getCollectionLookupAttributes(bod, updateCollectionValuesByAttributeName);

			// Look for a matching object among the current values of the parent attribute
			if(doesSupportBatchUpdates()) {
				// With batch updates enabled, a matching child is first looked for among the
				// parent's current values, either a set or a single object, before falling back to
				// a database query.
				Object parentAttributeInstance = uploadedObject.getValue(parentAttribute.getFullName());

				if (parentAttributeInstance != null) {
					if (parentAttributeInstance instanceof PersistentSet) {
						PersistentSet parentAttributeValues = (PersistentSet) parentAttributeInstance;
						for(Object o : parentAttributeValues) {
							if(entityMatches(o, collectionLookupAttributes)) {
								object = (Persistent) o;
								break;
							}
						}
					}
					else if (parentAttributeInstance instanceof Persistent) {
						if(entityMatches(parentAttributeInstance, collectionLookupAttributes)) {
							object = (Persistent) parentAttributeInstance;
						}
					}
				}

				if(object != null){
					isCreateOrUpdate = AbstractFormService.UPDATE;
				}
			}

			// A database lookup runs when batch updates are off or no in-memory child matched, so
			// an in-memory match is never overridden by the query.
			if(!doesSupportBatchUpdates() || (isCreateOrUpdate == AbstractFormService.CREATE)) {
				isCreateOrUpdate = abstractFormService.isCreateOrUpdate(collectionLookupAttributes); // try to do a query and see if there is anything that matches
				if (isCreateOrUpdate == AbstractFormService.UPDATE) {
					object = abstractFormService.getSavedObject();
				}
			}
		}
		// Set after the create-or-update decision so that any parent entities referenced by child
		// values are created during the save.
		abstractFormService.setAutoCreateParentEntities(true); // <- always set to true

		if(useFormForProcessingParentAttribute(parentAttribute)){
			abstractFormService.locateForm(updateCollectionValuesByAttributeName);			

			String objectId = abstractFormService.doCreateOrUpdate(isCreateOrUpdate, updateCollectionValuesByAttributeName);

			// The key returned by the form save is used to reload the child so that the persisted
			// instance, not a form copy, is added to the parent attribute.
			object = bod.findByKey(objectId);

			uploadedObject.addValue(parentAttribute, object);
		}
		else{
			if(isCreateOrUpdate == AbstractFormService.CREATE){
				object = abstractFormService.createAndPopulateObject(updateCollectionValuesByAttributeName, parentAttribute, uploadedObject);
			}

			// Original values are read before the save so tracking can compare them with the new
			// values; this needs a non-null object, which an UPDATE takes from the in-memory
			// match or from the database query.
			HashMap<String,Object> origValues = setOrigValues(object, updateCollectionValuesByAttributeName);

			abstractFormService.doCreateOrUpdateWithoutForm(isCreateOrUpdate, object, updateCollectionValuesByAttributeName);

			// create trackings for each collection attribute that changed on an existing saved object
			if(_savedObject != null){
				createTrackingForCollectionAttributeUpdates(object, origValues, updateCollectionValuesByAttributeName);
			}
		}

		// Marks this child definition as handled so later entries of the same type in this row
		// skip the delete above.
		processedBods.put(bod, Boolean.TRUE);

	}

	/**
	 * Gets the current old or original value for the collection attributes
	 *
	 * @param object the object being changed
	 * @param updateCollectionValuesByAttributeName the list of attributes and their new values
	 * @return the list of values as they exist in the database before the save occurs
	 */
	private HashMap<String,Object> setOrigValues(Persistent object, HashMap<String, Object> updateCollectionValuesByAttributeName) {
		HashMap<String,Object> origValues = new HashMap<String,Object>();

		for(String key: updateCollectionValuesByAttributeName.keySet()){
			Object value = object.getValue(key);

			origValues.put(key, value);			
		}

		return origValues;
	}

	/**
	 * Creates tracking field entries for the changes that occurred on the object after changing
	 *
	 * @param object the object changed
	 * @param origValues the original values in the database before the change occurred
	 * @param updateCollectionValuesByAttributeName the new values being set as they occur from the upload values
	 * @throws PersistenceException if any errors occur updating the database
	 */
	protected void createTrackingForCollectionAttributeUpdates( Persistent object, HashMap<String,Object> origValues, HashMap<String, Object> updateCollectionValuesByAttributeName) throws PersistenceException{
	}

	/**
	 * Gets whether or not the given attribute should be processed by using its generated form
	 *
	 * @param parentAttribute the attribute that is being processed
	 * @return <code>true</code> if this attribute's form will be used in processing or <code>false</code> if not
	 */
	protected boolean useFormForProcessingParentAttribute(Attribute parentAttribute) {
		return true;
	}

	/**
	 * Specific batch processor's will be able to control whether or not they want a collection of objects to
	 * be deleted as part of ever batch upload.
	 *
	 * @param bod the business object defininition type of child collection objects
	 * @param attribute the attribute containing the collection of objects
	 * @return whether or not to delete the existing collection object
	 */
	protected boolean shouldDeleteExistingCollectionObject(BusinessObjectDefinition bod, Attribute attribute) {
		return true;
	}

	/**
	 * Returns a map of attribute and value pairs to be searched against in order to find an existing object for 
	 * the collection objects passed in the column values.
	 *
	 * @param bod the business object definition type of child collection object
	 * @param updateCollectionValuesByAttributeName the list of attributes to use as search attributes
	 * @return the list of matching values to only let exactly match succeed from the database query
	 */
	protected HashMap<String, Object>  getCollectionLookupAttributes(BusinessObjectDefinition bod, HashMap<String, Object> updateCollectionValuesByAttributeName) {
		return updateCollectionValuesByAttributeName;
	}

    /**
     * Gets the default list of columns expected for each batch upload.
     * This method returns an empty list.
     *
     * @return emptyList
     */
	@Override
	public List<BatchUploadColumnDefinition> getDefaultColumns() {
		return new ArrayList<BatchUploadColumnDefinition>();
	}

	/**
	 * Without a directive for the related type, a missing object fails the row.
	 */
	protected BatchMissingAction getMissingAction(BusinessObjectDefinition relatedObject) {
		BatchProcessingDirective directive = _directivesByBusinessObject.get(relatedObject);
		if (directive == null) {
			return BatchMissingAction.FAIL;
		} else {
			return directive.getMissingAction();
		}
	}

	/**
	 * Without a directive for the related type, an existing matched object is left unchanged.
	 */
	protected BatchMatchedAction getMatchedAction(BusinessObjectDefinition relatedObject) {
		BatchProcessingDirective directive = _directivesByBusinessObject.get(relatedObject);
		if (directive == null) {
			return BatchMatchedAction.DO_NOT_UPDATE;
		} else {
			return directive.getMatchedAction();
		}
	}

	/**
	 * Compares by identity for plain attribute definitions and by path membership for attribute
	 * paths; any other row attribute type never matches.
	 */
	protected boolean lookupContains(Attribute attribute, LookupAttribute[]... lookupList) {
		for (LookupAttribute[] lookupAttributes : lookupList) {
			for (LookupAttribute lookupAttribute : lookupAttributes) {
				if (lookupAttribute.getRowAttribute() instanceof AttributeDefinition) {
					if (lookupAttribute.getRowAttribute() == attribute) {
						return true;
					}
				} else if (lookupAttribute.getRowAttribute() instanceof AttributePath) {
					if (((AttributePath) lookupAttribute.getRowAttribute()).getAttributes().contains(attribute)) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * The new object is committed right away so it has an identity before the caller links it to
	 * the parent.
	 */
	protected Persistent createObject(UploadRow row, Persistent parent, BusinessObjectDefinition bod) throws UploadRowErrorException, UploadRowSkippedException {
		Persistent object = bod.newInstance();
		updateObject(row, object);

		try {
			object.commit();
		} catch (PersistenceException e) {
			throw new UploadRowErrorException(e);
		}
		return object;
	}

	protected void updateObject(UploadRow row, Persistent object) {
		for (Attribute attribute : getAttributes()) {
			// Key parts and collections are never overwritten here, so an update cannot change an
			// object's identity or replace a collection wholesale.
			if (shouldIgnoreAttributeForUpdate(object, attribute)) {
				continue;
			}
			Attribute relativeAttribute = getRelativeAttribute(attribute, object.getDefinition());
			if (relativeAttribute != null) {
				Attribute precedingRelativeAttribute = null;
				if (relativeAttribute instanceof AttributePath) {
					precedingRelativeAttribute = getPrecedingAttribute((AttributePath) relativeAttribute);
				}
				// Skips path attributes whose intermediate object is not set, so no value is
				// written through an empty link.
				if ((precedingRelativeAttribute != null) && (object.getValue(precedingRelativeAttribute) == null)) {
					continue;
				}
				// Existing objects keep their values when the directive for the declaring type
				// says DO_NOT_UPDATE.
				if (object.isSaved() && (getMatchedAction(relativeAttribute.getLastDeclaredBy()) == BatchMatchedAction.DO_NOT_UPDATE)) {
					continue;
				}
				Object value = getObjectValue(relativeAttribute, row.getRawValue(attribute));
				value = getTransformedAttributeValue(attribute, value, row);
				// Remaining strings are translated to code values after any subclass
				// transformation.
				if (value instanceof String) { // TODO need a generic way to deal with code value and short code translations.
					value = _codeValueCache.getCodeValue(relativeAttribute, (String) value);
				}
				object.setValue(relativeAttribute, value);
			}
		}
	}

	protected Object getTransformedAttributeValue(Attribute attr, Object value, UploadRow row) {
		return value;
	}

	protected boolean shouldIgnoreAttributeForUpdate(Persistent object, Attribute attribute) {
		if (attribute.isPartOfKey()) {
			return true;
		} else if (attribute.isCollection() == true) {
			return true;
		}
		return false;
	}

	protected Object getCodeValue(Attribute attribute, String value) {
		if (value == null) {
			return null;
		}
		String fullName = attribute.getFullName();
		// Country attributes are uppercased before the code lookup, with "usa" in any case mapped
		// to "US"; for example "de" becomes "DE".
		if (fullName.toLowerCase().endsWith("country")) {
			if (value.equalsIgnoreCase("usa")) {
				value = "US";
			} else {
				value = value.toUpperCase();
			}
		}
		return _codeValueCache.getCodeValue(attribute, value);
	}

	/**
	 * Drops the last step of the path; a one-step path returns the path itself, a two-step path
	 * returns its first attribute, and longer paths are rebuilt from the remaining steps. This
	 * removes from the list returned by getAttributes.
	 */
	protected static Attribute getPrecedingAttribute(AttributePath attributePath) {
		List<Attribute> attributes = attributePath.getAttributes();
		attributes.remove(attributes.size() - 1);
		if (attributes.isEmpty()) {
			return attributePath;
		}
		if (attributes.size() == 1) {
			return attributes.get(0);
		}
		AttributePath precedingAttribute = new AttributePath();
		for (Attribute anAttribute : attributes) {
			precedingAttribute = new AttributePath(precedingAttribute, anAttribute);
		}
		return precedingAttribute;
	}

	/**
	 * Returns the part of a path after the step whose type is declaredBy; for example A.b.c.d with
	 * b of type declaredBy gives c.d. Returns null when no step has that type or nothing follows
	 * it.
	 */
	protected static Attribute getRelativeAttribute(Attribute attribute, BusinessObjectDefinition declaredBy) {
		if (attribute.getDeclaredBy() == declaredBy) {
			return attribute;
		} else if (attribute instanceof AttributePath) {
			List<Attribute> attributes = new ArrayList<Attribute>();
			boolean foundIt = false;
			for (Attribute anAttribute : ((AttributePath) attribute).getAttributes()) {
				if (foundIt) {
					attributes.add(anAttribute);
				} else if (anAttribute.getType() == declaredBy) {
					foundIt = true;
				}
			}
			if (attributes.isEmpty()) {
				return null;
			} else if (attributes.size() == 1) {
				return attributes.get(0);
			} else {
				AttributePath path = new AttributePath();
				for (Attribute anAttribute : attributes) {
					path = new AttributePath(path, anAttribute);
				}
				return path;
			}
		}
		return null;
	}

	protected Persistent findOrCreateObject(UploadRow row, Persistent parent, BusinessObjectDefinition bod, LookupAttribute[]... lookupList) throws UploadRowErrorException, UploadRowSkippedException {
		Persistent object = findObject(row, bod, lookupList);
		boolean commitNeeded = false;
		if (object == null) {
			// Decides what happens when no object matched: CREATE makes and commits one, IGNORE
			// returns null, FAIL errors the row and SKIP skips it.
			switch (getMissingAction(bod)) {
			case CREATE:
				object = createMissingRelatedObject(row, parent, bod, lookupList);
				commitNeeded = true;
				break;
			case FAIL:
				throw new UploadRowErrorException(MessageAdministration.OBJECT_NOT_FOUND.args(bod.getName()));
			case IGNORE:
				break;
			case SKIP:
				throw new UploadRowSkippedException(MessageAdministration.OBJECT_NOT_FOUND.args(bod.getName()));
			default:
				throw new RMRuntimeException();
			}
		} else if (getMatchedAction(bod) == BatchMatchedAction.UPDATE) {
			updateObject(row, object);
			commitNeeded = true;
		}
		// Commits only when something was created or updated, so plain lookups write nothing.
		if ((object != null) && commitNeeded) {
			try {	object.commit(); }
			catch (PersistenceException e) { throw new UploadRowErrorException(e); }
		}
		return object;
	}

	protected Persistent createMissingRelatedObject(UploadRow row, Persistent parent, BusinessObjectDefinition bod, LookupAttribute[][] lookupList) throws UploadRowErrorException, UploadRowSkippedException {
		return createObject(row, parent, bod);
	}

	@SuppressWarnings("unchecked")
	protected Persistent findObject(UploadRow row, BusinessObjectDefinition bod, LookupAttribute[]... lookupList) throws UploadRowErrorException {
		Message errorMsg = null;
		// Reset per call so subclasses can tell whether any lookup group actually queried the
		// database.
		_searchedOnce = false;

		// Each lookup group is tried in order; the first group with exactly one match wins, and
		// later groups may still succeed after an earlier group found several.
		for (LookupAttribute[] lookupAttributes : lookupList) {
			Expression expr = null;
			List<BusinessObjectDefinition> objectTypesWithKeySpecified = new ArrayList<BusinessObjectDefinition>();
			boolean foundAtLeastOneNonNullValue = false;
			List<Attribute> searchAttributes = new ArrayList<Attribute>();
			for (LookupAttribute lookupAttribute : lookupAttributes) {
				// Once a key attribute of a type has been used, further lookup attributes of that
				// same type are skipped in this group.
				if (!objectTypesWithKeySpecified.contains(lookupAttribute.getLookupAttribute().getLastDeclaredBy())) {
					Object value = getObjectValue(lookupAttribute.getRowAttribute(), row.getRawValue(lookupAttribute.getRowAttribute()));
					// A null value either is left out of the query or becomes an is-null
					// condition, depending on the lookup attribute.
					if ((value == null) && lookupAttribute.shouldIgnoreNullInLookupExpression()) {
						// Skip building expression for this one.
					} else {
						// set the code value in here.
						if (value instanceof String) {
							value = getCodeValue(lookupAttribute.getLookupAttribute(), (String) value);
						}
						Expression subExpr = null;
						searchAttributes.add(lookupAttribute.getLookupAttribute());
						if (value == null) {
							subExpr = lookupAttribute.getLookupAttribute().isNull();
						} else {
							subExpr = lookupAttribute.getLookupAttribute().isEqualTo(value);
							foundAtLeastOneNonNullValue = true;
						}
						if (lookupAttribute.getLookupAttribute().isPartOfKey()) {
							objectTypesWithKeySpecified.add(lookupAttribute.getLookupAttribute().getLastDeclaredBy());
						}
						if (expr == null) {
							expr = subExpr;
						} else {
							expr = expr.and(subExpr);
						}
					}
				}
			}
			// Some bods may have extra criteria for them that we should never search on by default.
			if ((expr != null) && foundAtLeastOneNonNullValue && shouldBotherSearching(bod, searchAttributes)) {
				ObjectList<? extends Persistent> objects = bod.select().where(expr).execute();
				_searchedOnce = true;
				if (objects.size() == 1) {
					return (Persistent) objects.get(0);
				} else if (objects.size() > 1) {
					errorMsg = MessageAdministration.FOUND_MORE_THAN_ONE_OBJECT_MATCHING_EXPRESSION.args(bod.getName(),
							expr);
				}
			}
		}
		// The multiple-match error is raised only if no later group found a single object.
		if (errorMsg != null) {
			throw new UploadRowErrorException(errorMsg);
		} else {
			return null;
		}
	}

	/**
	 * Some bods may have rules for them that we should never search on by default;
	 * by default however we should just search.
	 *
	 * @param bod the business object definition type to search on
	 * @param searchAttributes the list of search attributes to use to filter information
	 * @return whether or not to actually do the search or just return no object matched
	 */
	protected boolean shouldBotherSearching(BusinessObjectDefinition bod, List<Attribute> searchAttributes) {
		return true;
	}

	protected Currency getCurrency(UploadRow row) {
		// Always uses the base currency regardless of the row; a missing currency record yields
		// null instead of an error.
		String currencyCode = ApplicationProperties.getBaseCurrency();
		try {
			return Currency.findByKey(currencyCode);
		} catch (NoSuchObjectException e) {
			return null;
		}
	}

	@Override
	public boolean isEnabled() {
		return true;
	}

	protected void preValidateCollection(UploadRow uploadRow, AbstractFormService<Persistent> abstractFormService) throws UploadRowErrorException {
	}

	/**
	 *
	 * @return the object that was saved during doCreateOrUpdate
	 */
	protected Persistent getSavedObject() {
		return _savedObject;
	}

	/**
	 *
	 * @return the object that was created or updated during the doCreateOrUpdate
	 */
	protected Persistent getCreatedOrUpdatedObject() {
		if (getAbstractFormService() != null && getAbstractFormService().getForm() != null)
			return getAbstractFormService().getForm().getObject();
		return null;
	}

	/**
	 * Performs the given data action on a form service with the object retrieved from
	 * the uploaded data.
	 *
	 * @param action to perform
	 * @throws RMException if a processing error occurs
	 * @throws ValidationException if a validation error occurs
	 */
	protected void performDataAction(DataAction action) throws RMException, ValidationException {
		performDataAction(action, null);
	}

	protected void performDataAction(DataAction action, Persistent persistent) throws RMException, ValidationException {
		validateDataAction(action, persistent);
		action.performAction();
	}

	/**
	 * Verifies that the object and data action is valid.
	 *
	 * @param action to verify
	 * @param persistent to verify the action is correct for
	 * @throws RMException if any content or validation errors occur
	 */
	protected void validateDataAction(DataAction action, Persistent persistent) throws RMException {

		AbstractFormService<Persistent> formService = getAbstractFormService();

		// Binds the given object to a fresh form so the action checks run against it rather than
		// the row's form object.
		if(persistent != null && formService != null){
			formService.locateForm(new HashMap<String, Object>());
			formService.getForm().setObject(persistent);
		}

		if (formService == null || formService.getForm() == null) {
			throw new RMException(MessageAdministration.FORM_SERVICE_OR_FORM_IS_NOT_AVAILABLE);
		}
		if (formService.getForm().getObject() == null) {
			throw new RMException(MessageAdministration.FORM_SERVICE_COULD_NOT_LOCATE_THE_OBJECT);
		}

		action.setForm(formService.getForm());

		if (!action.isAllowed()) {
			throw new RMException(MessageAdministration.DATA_ACTION_IS_NOT_ALLOWED_FOR_THE_CURRENT_USER.args(action));
		}
		// Reached with a null persistent when called through performDataAction(action), so
		// isEnabledFor receives null in that case.
		if (!action.isEnabledFor(persistent)) {
			throw new RMException(MessageAdministration.DATA_ACTION_IS_NOT_ENABLED_FOR_THE_OBJECT.args(action,persistent.getDefinition(), persistent));
		}
	}

	protected void setSavedObject(Persistent savedObject) {
		_savedObject = savedObject;
	}

	/**
	 * Cache key for rows with the same lookup values; the hash sums 37 times each non-null element
	 * hash onto 17, so equal element arrays always hash the same.
	 */
	protected class LookupBatchCacheEntry {
		private final List<Attribute> _lookupAttributes;
		private final Object[] lookupElements;
		private int hashCode;

		public LookupBatchCacheEntry(UploadRow row) {
			_lookupAttributes = getLookupAttributes();
			lookupElements = new Object[_lookupAttributes.size()];
			hashCode = 17;
			int i = 0;
			for (Attribute attribute : _lookupAttributes) {
				Object element = getValueForCurrentBatchCheck(row, attribute);
				lookupElements[i++] = element;
				// Null elements add nothing to the hash but are still compared positionally in
				// equals.
				if (null != element)
					hashCode += (37 * element.hashCode());
			}
		}

		@Override
		public int hashCode() {
			return hashCode;
		}

		@Override
		public boolean equals(Object o) {
			if ((null == o) || !(o instanceof LookupBatchCacheEntry))
				return false;
			LookupBatchCacheEntry other = (LookupBatchCacheEntry) o;
			// Entries of different lengths are never equal, even when their shared elements match.
			if (other.lookupElements.length != lookupElements.length)
				return false;

			// Compare values element by element.
			Object[] otherElements = other.lookupElements;
			for (int i = 0; i < lookupElements.length; i++) {
				Object otherElement = otherElements[i];
				Object thisElement = lookupElements[i];
				if (null == otherElement) {
					if (null != thisElement)
						return false;
				} else {
					if (null == thisElement)
						return false;
					if (!thisElement.equals(otherElement))
						return false;
				}
			}
			return true;
		}
	}

}
