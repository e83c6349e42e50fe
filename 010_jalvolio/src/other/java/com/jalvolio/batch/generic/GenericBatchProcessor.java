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
 * Generic batch processor that handles populating dependent collection objects
 */
public abstract class GenericBatchProcessor extends AbstractBatchProcessor implements BatchProcessor {


	/**
	 * <p style="font:10pt arial">Caches code values so as to avoid repeated
	 * instantiation of objects of the same code value.</p>
	 */
	private final CodeValueCache _codeValueCache = new CodeValueCache();

	/**
	 * Whether the last call to findObject executed a search.
	 */
	protected boolean _searchedOnce;

	/**
	 * The saved object from uploading the upload row.
	 */
	private Persistent _savedObject;


	private transient AbstractFormService _formService = null;
	
	


	protected GenericBatchProcessor() {
	}

	/**
	 * @see com.jalvolio.batch.BatchProcessor#createUploadDefinitionForm()
	 */
	@Override
	public BatchUploadDefinitionForm createUploadDefinitionForm() {
		return (BatchUploadDefinitionForm) BatchUploadDefinition.DEFINITION.createDefaultForm();
	}

	/**
	 * @param uploadRow a row from the upload file
	 */
	@Override
	protected void uploadRow(UploadRow uploadRow) throws UploadRowErrorException, UploadRowSkippedException {
		// Cleared at the start of each row so getAbstractFormService builds a new service for this
		// row's definition instead of reusing the last row's form state.
		this._formService = null;
		setValuesByIndexOrLabel(uploadRow.getValuesByIndexOrLabel());
		try {
			getValuesByAttributeName();
		} catch (RMException e) {
			throw new UploadRowErrorException(e);
		}
		AbstractFormService abstractFormService = getAbstractFormService();
		abstractFormService.setBatchUploadId(this.getBatchUploadId());
		abstractFormService.setSkipRequiredFieldsValidation(isSkipRequiredFieldsValdiation());
		abstractFormService.setAutoCreateParentEntities(isAutoCreateParentEntities());
		abstractFormService.setUserId(UserId.getInstance());
		abstractFormService.setDateFormat(this.getDateFormat());
		//Set it to instance so that mehtods like preValidateCollection can access
		//FormService
		_formService = abstractFormService;

		// Result of isCreateOrUpdate: 0 means create, 1 means an existing object was found and
		// will be updated; -1 stays only if that call throws.
		int isCreateOrUpdate = -1;
		// Display values must become code values before the lookup, or the existence check
		// compares labels against stored codes.
		changeDisplayValuesToCodeValues(getLookupValuesByAttributeName());
		setAdditionalParametersOnFormService(_formService);
		try {
			isCreateOrUpdate = abstractFormService.isCreateOrUpdate(getLookupValuesByAttributeName());
		} catch (RMException e) {
			throw new UploadRowErrorException(e);
		}
		// The found object is kept in _savedObject only for updates; on a create it keeps the
		// value from an earlier row.
		if(isCreateOrUpdate == 1){
			uploadRow.setExists();
			//Set the found object to savedObject for use by extended class.
			_savedObject = abstractFormService.getSavedObject();
		}
		try {
			// Subclasses decide here whether a create or update is allowed, so the row fails
			// before any form is located or changed.
			validateCreateOrUpdate(isCreateOrUpdate);
		} catch (RMException e) {
			throw new UploadRowErrorException(e);
		}
		if(isCreateOrUpdate == 1) {
			// For updates the row key is the existing object's identifier; for creates it is set
			// below from the id doCreateOrUpdate returns.
			uploadRow.setKey(abstractFormService.getSavedObject().getIdentifier());
		} 
		changeDisplayValuesToCodeValues(getUpdateValuesByAttributeName());
		String returnValue;
		try {
		abstractFormService.locateForm(getUpdateValuesByAttributeName());
		returnValue = null;

		} catch (RMException e) {
			throw new UploadRowErrorException(e);
		}
		//ensure that each value in the csv is found and one to one properties if required are also found
		//if not, throw an exception
		try {
			// Runs after locateForm so overrides can inspect the located form through
			// _formService, and before anything is written.
			preValidateCollection(uploadRow, abstractFormService);
			returnValue = abstractFormService.doCreateOrUpdate(isCreateOrUpdate, getUpdateValuesByAttributeName());
		} catch (RMException e) {
			throw new UploadRowErrorException(e);
		} finally {
			// In multi-customer mode properties are reloaded after every create or update, even
			// when it throws.
			if (ApplicationProperties.MULTI_CUSTOMER_ENABLED) {
				ApplicationProperties.reload();
			}
		}
		if(isCreateOrUpdate == 0) {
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
		// Collections are processed after the main object exists, so children can refer to it; all
		// changes go into the single commit below.
		processCollectionAttributes(getCollectionAttributes(), abstractFormService.getForm().getObject());

		try {
			// One commit per row; if any step above throws, this is skipped.
			PersistenceService.getInstance().commit();
		} catch (PersistenceException e) {
			throw new UploadRowErrorException(e);
		}
	}
	

	protected AbstractFormService<Persistent> getAbstractFormService() {
		if(_formService == null) {
			// _bod is the processor's own definition; the service is kept until the next uploadRow
			// clears it.
			_formService = AbstractFormServiceFactory.getInstance().getFormService(_bod);
		}
		return _formService;
	}
	
	protected void setAdditionalParametersOnFormService(AbstractFormService formService) {
		//do nothing
	}



	protected abstract void validateCreateOrUpdate(int isCreateOrUpdate)throws RMException ;



	protected void processAdditionalAttributesPostUpload(UploadRow uploadRow) throws RMException {
		//sub classes override here.
	}





	/**
	 * <p style="font:10pt arial">Entity name to key attribute values by name map passed in</p>
	 * <p style="font:10pt arial">Called when processing collections
	 * If a child attribute specifies that it has a mapping with the parent attribute, populate this child
	 * attribute in the collection object with the uploaded parent object value.</p>
	 * Calls processEachCollectionObject for each collection entity.
	 * @param entityMap
	 * @param uploadedObject
	 */
	@Override
	protected void processEachCollectionObject(HashMap<String, HashMap<String, Object>> entityMap, Persistent uploadedObject) throws UploadRowErrorException{
		BusinessObjectDefinition bod = null;
		String parentAttributeName = null;
		HashMap<BusinessObjectDefinition,Boolean> processedBods = new HashMap<BusinessObjectDefinition,Boolean>();
		AbstractFormService<Persistent> abstractFormService = null;
		Attribute parentAttribute = null;
		HashMap<String, Object> updateCollectionValuesByAttributeName = null;
		UserId userId = UserId.getInstance();
		for (String entityName : entityMap.keySet()) {
			// Entity names are expected as "parentAttribute.child"; a name without a dot makes
			// indexOf return -1 and substring throw.
			parentAttributeName = entityName.substring(0, entityName.indexOf("."));
			parentAttribute = (Attribute)_bod.getAttribute(parentAttributeName);
			// When the parent attribute's type is not a business object, bod and the form service
			// keep the values set on an earlier entry, or stay null on the first.
			if (parentAttribute.getType() instanceof BusinessObjectDefinition) {
				bod = (BusinessObjectDefinition) parentAttribute.getType();
				abstractFormService = AbstractFormServiceFactory.getInstance().getFormService(bod);
				abstractFormService.setSkipRequiredFieldsValidation(Boolean.TRUE);
				abstractFormService.setUserId(userId);
				abstractFormService.setDateFormat(getDateFormat());
			}
			
			updateCollectionValuesByAttributeName = (HashMap<String, Object>)entityMap.get(entityName);
			setCollectionAttributeName(entityName, parentAttribute, updateCollectionValuesByAttributeName);
			
			try {
				//Logic to see if this collection item has the same mapping attribute as the attribute in the parent object.
				// If yes, set the parent object in the child object.
				if (parentAttribute.getMapping() != null) {
					for (Object attChild : bod.getAttributes()) {
						Attribute childBodAttribute = (Attribute)attChild;
						if (childBodAttribute.getMapping() != null) {
							if (childBodAttribute.getMappingType() == MappingType.MANY_TO_MANY 
									|| childBodAttribute.getMappingType() == MappingType.ONE_TO_MANY
									|| childBodAttribute.getMappingType() == MappingType.MANY_TO_ONE
									|| childBodAttribute.getMappingType() == MappingType.ONE_TO_ONE) {
								// Only the first child attribute with the same mapping as the
								// parent attribute gets the uploaded object, which links the child
								// back to its parent.
								if (childBodAttribute.getMapping().equals(parentAttribute.getMapping())) {
									//update child object with parent object
									updateCollectionValuesByAttributeName.put(
											childBodAttribute.getName(), uploadedObject);
									break;
								}
							}
						}
					}
				}
			} catch (RMRuntimeException e) {
				//if it fails, no problem, it is just convenience, so continue processing.
				//There might not be a dependant object for the parent attribute
			}
			try {
				processEachCollectionObject(processedBods, bod, uploadedObject, parentAttribute, updateCollectionValuesByAttributeName, abstractFormService);
			} catch (RMException e) {
				throw new UploadRowErrorException(e);
			}
			
		}
	}

	
	/**
	 * Subclasses to override if collection data definition needs to have a relationship/uniqueness relative to the parent 
	 * object.
	 * @param processedBods
	 * @param bod
	 * @param uploadedObject
	 * @param parentAttribute
	 * @param updateCollectionValuesByAttributeName
	 * @param abstractFormService
	 * @throws ValidationException 
	 */
	protected void validateCollections(HashMap<BusinessObjectDefinition,Boolean> processedBods,
			BusinessObjectDefinition bod, Persistent uploadedObject,
			Attribute parentAttribute,
			HashMap<String, Object> updateCollectionValuesByAttributeName,
			AbstractFormService<Persistent> abstractFormService) throws ValidationException {
	}

	private boolean entityMatches(Object o, HashMap<String, Object> collectionLookupAttributes) {
		if (o instanceof Persistent) {
			Persistent childObject = ((Persistent)o);
			for (Map.Entry<String,Object> e : collectionLookupAttributes.entrySet()) {
				Object value = childObject.getValue(e.getKey());
				Object match = e.getValue();
				// Identity check first, so two nulls or the same instance count as a match without
				// calling equals.
				if (!(match == value)) {
					// Reached only when match and value are different references; a null match
					// defers to value.equals, so a null lookup value against a non-null child
					// value compares with equals and gives false.
					boolean areEquals = match != null ? match.equals(value) : value.equals(match);
					if (!areEquals) 
						return false;
				}
			}
			return true;
		}
		return false;
	}

	
	protected void processEachCollectionObject(HashMap<BusinessObjectDefinition,Boolean> processedBods,
			BusinessObjectDefinition bod, Persistent uploadedObject,
			Attribute parentAttribute,
			HashMap<String, Object> updateCollectionValuesByAttributeName,
			AbstractFormService<Persistent> abstractFormService) throws RMException {
		validateCollections(processedBods, bod, uploadedObject, parentAttribute,
				updateCollectionValuesByAttributeName,
				abstractFormService);
		Persistent object = null;
		int isCreateOrUpdate = 0;
		boolean shouldDeleteExistingCollectionObject = shouldDeleteExistingCollectionObject(bod, parentAttribute);
		if (shouldDeleteExistingCollectionObject) {
			// Existing collection children are deleted only on the first row for this type within
			// one call; later entries of the same type are appended, not wiped again, because
			// processedBods is set to TRUE at the end.
			if(processedBods.get(bod) == null || Boolean.FALSE.equals(processedBods.get(bod))) {
				deleteExistingCollectionObject(uploadedObject, parentAttribute);
			}
			// After the delete every entry is treated as new (0 = create), so no lookup is run.
			isCreateOrUpdate = 0;
		} else {
			HashMap<String, Object> collectionLookupAttributes = getCollectionLookupAttributes(bod, updateCollectionValuesByAttributeName);
			if (doesSupportBatchUpdates()) {
				// Looks first among the children already attached to the uploaded object, so a
				// child created earlier in this row is matched without a database query.
				Object parentAttributeInstance = uploadedObject.getValue(parentAttribute.getFullName());
				if (parentAttributeInstance != null) {
					if (parentAttributeInstance instanceof PersistentSet) {
						PersistentSet parentAttributeValues = (PersistentSet)parentAttributeInstance;
						for(Object o : parentAttributeValues){
							if (entityMatches(o,collectionLookupAttributes)) {
								object = (Persistent) o;
								break;
							}
						}
					} else if (parentAttributeInstance instanceof Persistent) {
						if (entityMatches(parentAttributeInstance,collectionLookupAttributes))
							object = (Persistent)parentAttributeInstance;
					}
				}
				if (object != null) {
					isCreateOrUpdate = 1;
				}
			}
			// Falls back to the form service lookup when in-memory matching is off or found
			// nothing on the parent's current values.
			if (!doesSupportBatchUpdates() || isCreateOrUpdate == 0) {
				isCreateOrUpdate = abstractFormService.isCreateOrUpdate(collectionLookupAttributes);
			} 
		}
		// Missing parents referenced by the collection entry are created automatically, whatever
		// the main row's setting is.
		abstractFormService.setAutoCreateParentEntities(true);
		if(useFormForProcessingParentAttribute(parentAttribute)){
			abstractFormService.locateForm(updateCollectionValuesByAttributeName);
			String objectId = abstractFormService.doCreateOrUpdate(isCreateOrUpdate, updateCollectionValuesByAttributeName);
			object = bod.findByKey(objectId);
			// The saved child is added to the parent's collection attribute; doCreateOrUpdate
			// returns the key used to load it.
			uploadedObject.addValue(parentAttribute, object);
		} else {
			// Without the form, an update reuses the object matched in memory; if the form service
			// found the match instead, object is still null here.
			if(isCreateOrUpdate == 0) {
				object = abstractFormService.createAndPopulateObject(updateCollectionValuesByAttributeName, parentAttribute, uploadedObject);
			} 
			abstractFormService.doCreateOrUpdateWithoutForm(isCreateOrUpdate, object, updateCollectionValuesByAttributeName);
		}
		// Marks this type as handled so a later entry of the same row does not delete existing
		// children again.
		processedBods.put(bod, Boolean.TRUE);
	}
	
	protected boolean useFormForProcessingParentAttribute(Attribute parentAttribute){
		return true;
	}

	protected boolean shouldDeleteExistingCollectionObject(BusinessObjectDefinition bod, Attribute attribute) {
		return true;
	}

	protected HashMap<String, Object> getCollectionLookupAttributes(BusinessObjectDefinition bod, HashMap<String, Object> updateCollectionValuesByAttributeName) {
		return updateCollectionValuesByAttributeName;
	}

	@Override
	public List<BatchUploadColumnDefinition> getDefaultColumns() {
		return new ArrayList();
	}

	/**
	 * @param relatedObject
	 * @return missing action
	 */
	protected BatchMissingAction getMissingAction(BusinessObjectDefinition relatedObject){
		// With no directive a missing related object fails the row.
		BatchProcessingDirective directive = _directivesByBusinessObject.get(relatedObject);
		if(directive == null){
			return BatchMissingAction.FAIL;
		}
		return directive.getMissingAction();
	}

	/**
	 * @param relatedObject
	 * @return matched action
	 */
	protected BatchMatchedAction getMatchedAction(BusinessObjectDefinition relatedObject){
		BatchProcessingDirective directive = _directivesByBusinessObject.get(relatedObject);
		if(directive == null){
			// With no directive a matched related object is left unchanged.
			return BatchMatchedAction.DO_NOT_UPDATE;
		}
		return directive.getMatchedAction();
	}

	protected boolean lookupContains(Attribute attribute, LookupAttribute[]... lookupList) {
		for (LookupAttribute[] lookupAttributes : lookupList) {
			for (LookupAttribute lookupAttribute : lookupAttributes) {
				if (lookupAttribute.getRowAttribute() instanceof AttributeDefinition) {
					// Plain attributes match by identity; for paths, any step of the path counts.
					if (lookupAttribute.getRowAttribute() == attribute)
						return true;
				} else if (lookupAttribute.getRowAttribute() instanceof AttributePath) {
					if(((AttributePath)lookupAttribute.getRowAttribute()).getAttributes().contains(attribute))
						return true;
				}
			}
		}
		return false;
	}

	protected Persistent createObject(UploadRow row, Persistent parent, BusinessObjectDefinition bod) throws UploadRowErrorException, UploadRowSkippedException{
		Persistent object = bod.newInstance();
		updateObject(row, object);
		try {
			object.commit();
		} catch (PersistenceException e) {
			throw new UploadRowErrorException(e);
		}
		return object;
	}

	/**
	 * <p style="font:10pt arial">Set the row values on the given PO for the return attributes defined by the user.</p>
	 *
	 * @param row the current row being uploaded
	 * @param object the given PO
	 */
	protected void updateObject(UploadRow row, Persistent object){
		
		for(Attribute attribute : getAttributes()){
			
			if(shouldIgnoreAttributeForUpdate(object, attribute))
				continue;
			
			//  if the attribute does not apply to the object in question then skip it
			Attribute relativeAttribute = getRelativeAttribute(attribute, object.getDefinition());

			if (relativeAttribute != null) {

				Attribute precedingRelativeAttribute = null;

				if (relativeAttribute instanceof AttributePath) {

					precedingRelativeAttribute = getPrecedingAttribute((AttributePath) relativeAttribute);
				}

				// Skips a nested value when its intermediate object is not set on the target, so
				// nothing is written through a null reference.
				if (precedingRelativeAttribute != null
						&& object.getValue(precedingRelativeAttribute) == null) {

					continue;
				} else if (object.isSaved()
						&& getMatchedAction(relativeAttribute.getLastDeclaredBy()) == BatchMatchedAction.DO_NOT_UPDATE) {

					continue;
				}

				Object value = row.getValue(attribute, this.getDateFormat());
				value = this.getTransformedAttributeValue(attribute, value, row);
				// Strings are turned into code value objects for the relative attribute; other
				// types are set as given.
				if (value instanceof String) {
					value = _codeValueCache.getCodeValue(relativeAttribute, (String) value);
				}

				object.setValue(relativeAttribute, value);
			}
		}
	}

	protected Object getTransformedAttributeValue(Attribute attr, Object value, UploadRow row) {
		return value;
	}

	/**
	 * <p style="font:10pt arial">For any source Natural key properties that get updated unlike the target Natural key properties, then these should be ignored.
	 * Also, collection properties do not apply to the object in question </p>
	 *
	 * @param object the given Persistent Object
	 * @param attribute the given PO attribute
	 * @return true if any of the conditions above are true
	 */
	protected boolean shouldIgnoreAttributeForUpdate(Persistent object, Attribute attribute) {
		// Key attributes are not overwritten, since they identify the object; collections are
		// handled separately.
		return attribute.isPartOfKey() || attribute.isCollection();
	}

	protected Object getCodeValue(Attribute attribute, String value) {
		if (value == null) return null;
		String fullName = attribute.getFullName();
		// Country attributes are matched in upper case, with "usa" mapped to "US", before the code
		// value lookup.
		if (fullName.toLowerCase().endsWith("country")) {
			if (value.equalsIgnoreCase("usa")) value = "US";
			else value = value.toUpperCase();
		}
		return _codeValueCache.getCodeValue(attribute, value);
	}

	/**
	 * For the given AttributePath, returns the Attribute that precedes the last Attribute in the path.
	 *
	 * @param attributePath the given AttributePath
	 * @return the Attribute that precedes the last Attribute
	 */
	protected static Attribute getPrecedingAttribute(AttributePath attributePath) {
		
		List<Attribute> attributes = attributePath.getAttributes();
		
		// Removes from the list getAttributes() returned; if that is the path's own backing list,
		// the path is changed too. For a path a.b.c this leaves [a, b] and returns the path a.b.
		attributes.remove(attributes.size() - 1);

		// A one-element path has nothing before its last attribute, so the path itself is
		// returned.
		if (attributes.isEmpty())
			return attributePath;
		else if (attributes.size() == 1)
			return attributes.get(0);
		else {
			AttributePath precedingAttribute = new AttributePath();
			
			for (Attribute anAttribute : attributes) {

				precedingAttribute = new AttributePath(precedingAttribute,
						anAttribute);
			}
			return precedingAttribute;
		}
	}

	/**
	 * <p style="font:10pt arial">Returns the given Attribute or an Attribute relative to the given BOD.
	 * For example, if we have a shipping address BOD that is dependent on the contract object,
	 * then the state attribute (Contract.shipping_address.state) relative to the shipping address BOD is state</p>
	 *
	 * @param attribute the given Attribute
	 * @param declaredBy the given BOD
	 * @return the Attribute or an Attribute relative to the given BOD.
	 */
	protected static Attribute getRelativeAttribute(Attribute attribute, BusinessObjectDefinition declaredBy){
		// Same declaring type means the attribute already applies directly to the object.
		if(attribute.getDeclaredBy() == declaredBy){
			return attribute;
		}
		if(!(attribute instanceof AttributePath)){
			return null;
		}

		List<Attribute> attributes = new ArrayList<Attribute>();

		boolean foundIt = false;

		// Keeps only the steps after the first one whose type is declaredBy. For
		// Contract.shipping_address.state with the shipping address type this leaves [state], so
		// state is returned.
		for (Attribute anAttribute : ((AttributePath)attribute).getAttributes()) {
			if(foundIt)
				attributes.add(anAttribute);
			else if(anAttribute.getType() == declaredBy)
				foundIt = true;
		}

		// Empty when no step has that type or it is the last step; the attribute then does not
		// apply.
		if(attributes.isEmpty())
			return null;
		else if(attributes.size() == 1)
			return attributes.get(0);
		else{
			AttributePath path = new AttributePath();
			for (Attribute anAttribute : attributes) {
				path = new AttributePath(path, anAttribute);
			}
			return path;
		}
	}

	

	protected Persistent findOrCreateObject(UploadRow row, Persistent parent, BusinessObjectDefinition bod, LookupAttribute[]... lookupList) throws UploadRowErrorException, UploadRowSkippedException{
		Persistent object = findObject(row, bod, lookupList);
		boolean commitNeeded = false;

		if(object == null){
			// With no match the directive decides: FAIL and SKIP end the row, CREATE builds it,
			// IGNORE returns null.
			switch(getMissingAction(bod)){
			case FAIL: throw new UploadRowErrorException(MessageAdministration.OBJECT_NOT_FOUND.args(bod.getName()));
			case SKIP: throw new UploadRowSkippedException(MessageAdministration.OBJECT_NOT_FOUND.args(bod.getName()));
			case CREATE: object = createMissingRelatedObject(row, parent, bod, lookupList); commitNeeded = true; break;
			case IGNORE: break;
			default: throw new RMRuntimeException();
			}
		} else if(getMatchedAction(bod) == BatchMatchedAction.UPDATE){
			updateObject(row, object);
			commitNeeded = true;
		}

		// Commits only objects that were created or updated here, not ones merely found.
		if(object != null && commitNeeded){
			try {
				object.commit();
			} catch (PersistenceException e) {
				throw new UploadRowErrorException(e);
			}
		}

		return object;
	}

	protected Persistent createMissingRelatedObject(UploadRow row, Persistent parent, BusinessObjectDefinition bod, LookupAttribute[][] lookupList) throws UploadRowErrorException, UploadRowSkippedException{
		return createObject(row, parent, bod);
	}

	/**
	 * <p style="font:10pt arial">Finds an object using the Business Object Definition and key attributes that were defined by the user</p>
	 *
	 * @param row the current row
	 * @param bod the given Business Object Definition
	 * @param lookupList the groups of lookup attributes; each group is tried as a separate select expression
	 * @return either null or a distinct Persistent Object
	 * @throws UploadRowErrorException if more than one object is found
	 */
	protected Persistent findObject(UploadRow row, BusinessObjectDefinition bod, LookupAttribute[]... lookupList) throws UploadRowErrorException{
		Message errorMsg = null;
		// Reset per call so callers can tell whether any query actually ran.
		_searchedOnce = false;
		for (LookupAttribute[] lookupAttributes : lookupList) {
			Expression expr = null;
			List<BusinessObjectDefinition> objectTypesWithKeySpecified = new ArrayList<BusinessObjectDefinition>();
			boolean foundAtLeastOneNonNullValue = false;
			List<Attribute> searchAttributes = new ArrayList<Attribute>();
			for (LookupAttribute lookupAttribute : lookupAttributes) {
				// Once a key attribute of a type is in the expression, more lookup attributes of
				// that type are left out of this group.
				if (!objectTypesWithKeySpecified.contains(lookupAttribute.getLookupAttribute().getLastDeclaredBy())) {
					Object value = row.getValue(lookupAttribute.getRowAttribute(), this.getDateFormat());
					// A null value is left out when the lookup asks for that; otherwise it becomes
					// an is-null condition.
					if (value != null || !lookupAttribute.shouldIgnoreNullInLookupExpression()) {
						if(value instanceof String){
							value = getCodeValue(lookupAttribute.getLookupAttribute(), (String) value);
						}
						Expression subExpr = null;
						searchAttributes.add(lookupAttribute.getLookupAttribute());
						if (value == null) {
							subExpr = ((Attribute) lookupAttribute.getLookupAttribute()).isNull();
						} else {
							subExpr = ((Attribute) lookupAttribute.getLookupAttribute()).isEqualTo(value);
							foundAtLeastOneNonNullValue = true;
						}
						if (lookupAttribute.getLookupAttribute().isPartOfKey())
							objectTypesWithKeySpecified.add(lookupAttribute.getLookupAttribute().getLastDeclaredBy());
						if (expr == null)
							expr = subExpr;
						else
							expr = expr.and(subExpr);
					}
				}
			}
			// Groups with only null conditions are not searched, since they could match many
			// unrelated rows.
			if (expr != null && foundAtLeastOneNonNullValue && shouldBotherSearching(bod,searchAttributes)) {
				ObjectList<? extends Persistent> objects = bod.select().where(expr).execute();
				_searchedOnce = true;
				// The first group with exactly one match wins; more than one match is remembered
				// and only raised if no later group finds a single object.
				if(objects.size() == 1)
					return objects.get(0);
				else if(objects.size() > 1)
					errorMsg = MessageAdministration.FOUND_MORE_THAN_ONE_OBJECT_MATCHING_EXPRESSION.args(bod.getName(), expr);
			}
		}
		if(errorMsg != null){
			throw new UploadRowErrorException(errorMsg);
		}
		return null;

	}








	protected boolean shouldBotherSearching(BusinessObjectDefinition bod, List<Attribute> searchAttributes) {
		return true;
	}

	/**
	 * @param row the current row being uploaded
	 * @return base currency
	 */
	protected Currency getCurrency(UploadRow row) {
		String currencyCode = ApplicationProperties.getBaseCurrency();

		try {
			// Returns null when the configured base currency has no record.
			return Currency.findByKey(currencyCode);
		} catch (NoSuchObjectException e) {
			return null;
		}
	}

	/**
	 * @see com.jalvolio.batch.BatchProcessor#isEnabled()
	 */
	@Override
	public boolean isEnabled() {
		return true;
	}

	/**
	 * <p style="font:10pt arial">Hook for subclasses to validate collection values of the row before it is created or updated.</p>
	 *
	 * @param uploadRow the current row being uploaded
	 * @param abstractFormService the given FormService
	 * @throws UploadRowErrorException
	 */
	protected void preValidateCollection(UploadRow uploadRow,
			AbstractFormService<Persistent> abstractFormService) throws UploadRowErrorException {
		
	}

	protected Persistent getSavedObject() {
		return _savedObject;
	}

	protected Persistent getCreatedOrUpdatedObject() {
		// getAbstractFormService creates a service when none is set, so the form check here is
		// what usually yields null.
		if(getAbstractFormService()!= null && getAbstractFormService().getForm() != null)
			return getAbstractFormService().getForm().getObject();
		return null;
	}
	
	
	protected void performDataAction(DataAction action) throws RMException, ValidationException {
		performDataAction(action, null);
	}
	
	protected void performDataAction(DataAction action, Persistent persistent) throws RMException, ValidationException {
		validateDataAction(action, persistent);
		action.performAction();
	}

	protected void validateDataAction(DataAction action, Persistent persistent) throws RMException {
		AbstractFormService<Persistent> formService = getAbstractFormService();
		// Binds the given object to a freshly located empty form so permission checks run against
		// it.
		if (persistent != null && formService != null) {
			formService.locateForm(new HashMap<String, Object>());
			formService.getForm().setObject(persistent);
		}
		if (formService != null && formService.getForm() != null) {
			if (formService.getForm().getObject() == null) {
				throw new RMException(MessageAdministration.FORM_SERVICE_COULD_NOT_LOCATE_THE_OBJECT);
			}
			action.setForm(formService.getForm());
			if (!action.isAllowed()) {
				throw new RMException(MessageAdministration.DATA_ACTION_IS_NOT_ALLOWED_FOR_THE_CURRENT_USER.args(action));
			} else if (!action.isEnabledFor(persistent)) {
				throw new RMException(MessageAdministration.DATA_ACTION_IS_NOT_ENABLED_FOR_THE_OBJECT.args(action,
						persistent != null ? persistent.getDefinition() : null, persistent));
			}
		} else {
			throw new RMException(MessageAdministration.FORM_SERVICE_OR_FORM_IS_NOT_AVAILABLE);
		}
	}

}
