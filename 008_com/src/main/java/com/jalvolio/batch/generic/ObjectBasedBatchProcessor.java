package com.jalvolio.batch.generic;

import com.jalvolio.app.admin.batchuploaddefinition.BatchUploadDefinitionForm;
import com.jalvolio.batch.BatchProcessor;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.exception.UploadRowErrorException;
import com.jalvolio.exception.UploadRowSkippedException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.file.upload.UploadRow;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.metadata.MappingType;
import com.jalvolio.model.BatchUploadColumnDefinition;
import com.jalvolio.model.FieldTracking;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.util.ObjectUtil;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public abstract class ObjectBasedBatchProcessor extends AbstractBatchProcessor implements BatchProcessor {
	private static Logger s_log = Logger.getLogger(ObjectBasedBatchProcessor.class.getName());
	/**
	 * Constants holding the state of row being processed for its existence with the data in database
	 */
	public static final int CREATE = 0;
	public static final int UPDATE = 1;
	public static final int DELETE = 2;

	/**
	 * Stores the object that already exist in database as determined from uniqueness checking of the row being
	 * processed and its corresponding row in upload file.
	 */
	private Persistent _savedObject;

	/**
	 * List of attributes that correspond to related entity
	 */
	private List<Attribute> _relatedEntityAttributes = new ArrayList<Attribute>();

	/**
	 * Used to cache the Select Control objects for attributes
	 */
	private Map<Attribute, SelectControl> _selectControlsByAttribute = new HashMap<Attribute, SelectControl>();

	/**
	 * Used to hold the original values before setting updated values
	 */
	private HashMap<Attribute, Object> _origValues = null;

	@Override
	public abstract Message getName();

	@Override
	public abstract BatchUploadDefinitionForm createUploadDefinitionForm();

	@Override
	public abstract List<BatchUploadColumnDefinition> getDefaultColumns();

	/*
	 * Gets the object to be updated and populates it with the values that have been stored in the uploadRow, validates
	 * and saves it
	 */
	@Override
	protected void uploadRow(UploadRow uploadRow) throws UploadRowErrorException, UploadRowSkippedException {
		HashMap<String, Object> valueMap = null;
		try {
			valueMap = uploadRow.getValuesByIndexOrLabel(true);
		} catch (RMRuntimeException e) {
			throw new UploadRowErrorException(e);
		}
		setValuesByIndexOrLabel(valueMap);

		// The value stays -1 until the lookup has run. After that it is CREATE or UPDATE, and
		// DELETE is never produced here.
		int isCreateOrUpdate = -1;
		/*
		 * Check if there is any data found in the uploaded file row for the objects for which data found in database is
		 * to be updated
		 */
		try {
			// Splits the row's values into lookup, update and collection groups by attribute name.
			// Later steps read these groups through their getters.
			getValuesByAttributeName();
		} catch (RMException e) {
			throw new UploadRowErrorException(e);
		}

		try {
			// Lookup display values must become code values before the database search, or they
			// would not match stored codes.
			changeDisplayValuesToCodeValues(getLookupValuesByAttributeName());

			/*
			 * Used to identify if the uploaded file row corresponds to an object that needs to be created or updated
			 */
			isCreateOrUpdate = isCreateOrUpdate(getLookupValuesByAttributeName());
		} catch (RMException e) {
			throw new UploadRowErrorException(e);
		}
		// Marks the row as existing before any later step can fail, so a rejected update row still
		// shows that it matched.
		if (isCreateOrUpdate == UPDATE) {
			uploadRow.setExists();
		}
		// Intitalize object
		Persistent object = null;
		if (isCreateOrUpdate == UPDATE)
			object = _savedObject;
		else {
			// With no match, or no lookup values at all, a fresh instance of the processor's
			// definition is filled in.
			object = _bod.newInstance();
		}

		/*
		 * Pre Validate lookup values
		 */
		try {
			changeDisplayValuesToCodeValues(getUpdateValuesByAttributeName());
			preValidateObject(object, uploadRow, getUpdateValuesByAttributeName());
		} catch (RMException e) {
			throw new UploadRowErrorException(e);
		}
		/*
		 * Process related objects, if any
		 */
		try {
			// Related entities must be resolved before saveOrigValues and populateObject, because
			// both rely on the attribute list built here.
			processRelatedEntities(object, getUpdateValuesByAttributeName(), true, isCreateOrUpdate);
			processPreDependentEntities(object, getUpdateValuesByAttributeName());
		} catch (RMException e1) {
			throw new UploadRowErrorException(e1);
		}

		// Find original values for tracking
		if (isCreateOrUpdate == UPDATE) {
			// Original values are captured before population overwrites them, so field tracking
			// can compare old with new.
			saveOrigValues(object, getUpdateValuesByAttributeName());
		}
		// Populate the object
		try {
			populateObject(object, getUpdateValuesByAttributeName());
			processPostDependentEntities(object, getUpdateValuesByAttributeName());
		} catch (RMException e) {
			throw new UploadRowErrorException(e);
		}
		/*
		 * Validate the object that will be created or updated
		 */
		try {
			validateObject(object);
		} catch (RMException e) {
			throw new UploadRowErrorException(e);
		}

		// The key is set before saving so a failed save still reports which existing object the
		// row targeted.
		if (isCreateOrUpdate == UPDATE) {
			uploadRow.setKey(_savedObject.getIdentifier());
		}

		/*
		 * Save the object.
		 */
		String returnValue = null;

		try {
			returnValue = doCreateOrUpdate(object, isCreateOrUpdate);
		} catch (RMException e) {
			throw new UploadRowErrorException(e);
		}
		// Only a create takes its key from the save result. An update already has its key set from
		// the saved object.
		if (isCreateOrUpdate == CREATE) {
			uploadRow.setCreated();
			uploadRow.setKey(returnValue);
		} else {
			uploadRow.setUpdated();
		}
		/* Process collections, if any. */
		processCollectionAttributes(getCollectionAttributes(), object);

	}

	/**
	 * One map is built per row and is used by tracking and getOrigValue. It holds null until the
	 * first update row.
	 */
	private void saveOrigValues(Persistent object, HashMap<String, Object> updateValuesByAttributeName) {
		_origValues = new HashMap<Attribute, Object>();
		for (String attributeName : updateValuesByAttributeName.keySet()) {
			Attribute attribute = object.getDefinition().getAttribute(attributeName);
			// Related path attributes are skipped, because their change is tracked through
			// createRelatedEntityTracking.
			if (attribute instanceof AttributePath && _relatedEntityAttributes.contains(attribute))
				continue;
			else
				_origValues.put(attribute, object.getValue(attribute));
		}
	}

	/**
	 * Method to identify if the objects in database that need to be updated in the particular user selected update code.
	 * 
	 * @return UPDATE if a matching object exists in the database, otherwise CREATE
	 * @throws RMException
	 */
	public int isCreateOrUpdate(HashMap<String, Object> lookupValuesByAttributeName) throws RMException {
		ObjectQuery<Persistent> objectQuery = new ObjectQuery<Persistent>(_bod);
		Attribute attribute = null;
		Object value = null;
		String attributeName = null;

		boolean hasLookup = false;
		// Every lookup column with a non-null value adds an equality condition, so together they
		// act as one composite key.
		Iterator iterator = lookupValuesByAttributeName.keySet().iterator();
		while (iterator.hasNext()) {
			attributeName = (String) iterator.next();

			attribute = _bod.getAttribute(attributeName);

			/*
			 * Get the value of the attribute from the imported data and do validation on it before searching the object.
			 */

			try {
				value = getObjectValue(attributeName, lookupValuesByAttributeName);
			} catch (IllegalArgumentException e1) {

				StringBuffer errorValue = new StringBuffer();
				String errorMessage = null;
				if (lookupValuesByAttributeName.get(attributeName) != null) {
					errorValue.append((lookupValuesByAttributeName.get(attributeName).toString()));
				}
				StringBuffer error = new StringBuffer();
				error.append("The value for attribute [");
				error.append(attributeName);
				error.append("] for [").append(_bod.getName().toString()).append("] ").append("is invalid:");
				error.append(errorValue);
				// The message is cut to 4000 characters so that a very long cell value cannot make
				// it unbounded.
				if (error.length() > 4000) {
					errorMessage = error.substring(0, 4000);
				} else
					errorMessage = error.toString();
				throw new RMRuntimeException(errorMessage);
			}
			if (value != null) {
				hasLookup = true;
				objectQuery = objectQuery.where(attribute.isEqualTo(value));
			}
		}
		/*
		 * If the value for all of the attributes are null/not present in the row/record selected, then the object will
		 * be created
		 */
		if (!hasLookup) {
			return CREATE;
		}

		/*
		 * Find the object to update. If we find more than one object we have a problem so throw a RMException.
		 */
		Persistent object = findObject(objectQuery);
		if (object != null) {
			// The match is kept in a field, and uploadRow later reads it as the object to update.
			// It is only replaced when a new match is found.
			_savedObject = object;
			return UPDATE;
		}
		return CREATE;
	}

	/**
	 * Method to find the object that will be updated for the data in the row in batch upload file.
	 * 
	 * @param objectQuery
	 *            is the query to find the particular object
	 * @return the object that is identified to be updated.
	 * @throws RMException
	 */
	protected Persistent findObject(ObjectQuery<Persistent> objectQuery) throws RMException {
		ObjectList<? extends Persistent> objects = objectQuery.execute();
		// Exactly one match means an update and none means a create. Two or more raise an error
		// instead of picking one.
		if (objects.size() == 1) {
			return (Persistent) objects.get(0);
		}

		if (objects.size() == 0) {
			return null;
		}
		throw new RMException(Message.MORE_THAN_ONE_OBJECTS_FOUND.args(_bod.getName(),
				new StringBuilder().append(objectQuery.getWhere()).toString()));
	}

	/*
	 * Validates all the attributes, their formats and their value as a group.
	 */
	protected void validateObject(Persistent object) throws ValidationException {
		ArrayList<Message> errors = new ArrayList<Message>();

		for (String attributeName : getUpdateValuesByAttributeName().keySet()) {
			Attribute attribute = _bod.getAttribute(attributeName);
			if (attribute instanceof AttributePath && _relatedEntityAttributes.contains(attribute))
				continue;
			else {
				try {
					validateObject(object, attribute);
				} catch (ValidationException e) {
					errors.addAll(e.getReasons());
				}
			}
		}
		// Errors from every attribute are gathered first so the row reports all of them at once.
		// Uniqueness is checked only when all attributes pass.
		if (!errors.isEmpty()) {
			throw new ValidationException(errors);
		} else {
			object.validateUniqueness();
		}
	}

	/**
	 * This method does the validation of the object
	 * 
	 * @param object
	 *            the object
	 * @param attribute
	 *            the attribute
	 */
	protected void validateObject(Persistent object, Attribute attribute) throws ValidationException {
		Object value = object.getValue(attribute);

		/* Empty check. */
		if (attribute.isRequired() && value == null) {
			throw new ValidationException(Message.YOU_MUST_SUPPLY_A_VALUE_FOR_OBJECT
					.args(attribute.getFormLabel()));
		}

		if (attribute.getFormat() != null && value != null && value instanceof String) {
			attribute.getFormat().validateText(value.toString());
		}
		/*
		 * Validate the value against the value specified in the selection list (if required). This is only required
		 * if the value in selection is not displayed as the default format (e.g., there are two options, "A Choice"
		 * and "B choice" but the attribute format is "A" and "B". In this example we want to validate if the value
		 * "A" or "B" (in general the attribute database value) is valid. If the displayed values are the same as the
		 * database values this check is covered in attribute validation (above).
		 */
		if (value != null && attribute.getDefaultControlType() == ControlType.SELECT) {
			// One select control is cached per attribute to avoid rebuilding its options for each
			// row. The cache is cleared on rollback and for each new transaction.
			SelectControl select = _selectControlsByAttribute.get(attribute);
			if (select == null) {
				select = (SelectControl) attribute.createControl(ControlType.SELECT);
				_selectControlsByAttribute.put(attribute, select);
			}
			if (!select.isOptionValid(value)) {
				throw new ValidationException(
						MessageAdministration.INVALID_VALUE_FOR_ATTRIBUTE.args(attribute.getFormLabel()));
			}
		} else if (value != null && attribute.getDefaultControlType() == ControlType.CHECKBOX
				&& !(value instanceof Boolean)) {
			throw new ValidationException(MessageAdministration.INVALID_VALUE_FOR_ATTRIBUTE.args(attribute
					.getFormLabel(), value));
		}
	}

	/*
	 * Sets the attributes of the object with the values present in the uploaded file.
	 */
	protected void populateObject(Persistent object, HashMap<String, Object> updateValuesByAttributeName)
			throws RMException {

		for (String attributeName : updateValuesByAttributeName.keySet()) {
			
			Attribute attribute = object.getDefinition().getAttribute(attributeName);

			if (attribute instanceof AttributePath && _relatedEntityAttributes.contains(attribute))
				continue;

			else {
				Object value = null;
				try {
					// A value that cannot be converted to the attribute's type is reported with
					// the raw text and the expected type.
					value = getObjectValue(attributeName, updateValuesByAttributeName);
				} catch (IllegalArgumentException e) {
					throw new RMRuntimeException("The value '" + updateValuesByAttributeName.get(attributeName) + "'"
							+ " is not a valid value for the attribute " + attributeName + " for object "
							+ _bod.getName() + ". The value should be of type " + attribute.getType());

				}

				object.setValue(attribute, value);
			}
		}

	}

	private Persistent createAndPopulateObject(HashMap<String, Object> updateValuesByAttributeName,
			Attribute parentAttribute, Persistent uploadedObject) throws RMException {
		// create new object
		Persistent object = _bod.newInstance();

		/*
		 * Need to process new related entity as well because currently we do not support as row of file having related
		 * entity for a collection
		 */
		processRelatedEntities(object, updateValuesByAttributeName, false, CREATE);

		// The child is attached to the parent before population so the back-reference is in place
		// when its values are set.
		uploadedObject.addValue(parentAttribute, object);
		// populate the object
		populateObject(object, updateValuesByAttributeName);

		return object;
	}

	protected String doCreateOrUpdate(Persistent object, int isCreateOrUpdate) throws RMException {
		if (isCreateOrUpdate == UPDATE) {
			// Only an update stamps modificationDate, and only when the definition has that
			// attribute. Otherwise a warning is logged.
			if (object.getDefinition().isAttributeDefined("modificationDate")) {
				Attribute attribute = object.getDefinition().getAttribute("modificationDate");
				object.setValue(attribute, new Date());
			} else {
				s_log.warn("Modification Date is not recorded as the attribute not found in Business Object "
						+ object.getDefinition().getName());
			}
		}
		/*
		 * Do create or update of the object based on the code selected
		 */
		PersistenceService ps = PersistenceService.getInstance();
		ps.saveOrUpdate(object);
		// Tracking is written in the same transaction as the object, before commit, so both are
		// saved together.
		if (isFieldDetailTrackingEnabled())
			createOrUpdateFieldTracking(object, isCreateOrUpdate);
		ps.commit();
		return object.getPrimaryKey().toString();
	}

	protected boolean isFieldDetailTrackingEnabled() {
		// Subclasses to override this to return true if attribute-level tracking is to be recorded
		return false;
	}

	/**
	 * Subclasses to override this to create additional field details for insert, prior to the object being saved
	 * 
	 * @param field
	 *            The field tracking object being saved to database
	 */
	protected void updateAdditionalCreateTracking(FieldTracking field) {
	}

	/**
	 * Subclasses to override this to create additional field details for update, prior to the object being saved
	 * 
	 * @param field
	 *            The field tracking object being saved to database
	 */
	protected void updateAdditionalUpdateTracking(FieldTracking field) {
	}

	protected void createOrUpdateFieldTracking(Persistent object, int isCreateOrUpdate) throws PersistenceException {
		if (isCreateOrUpdate == CREATE) {
			FieldTracking createTracking = FieldTracking.createTrackingForInsert(object);
			PersistenceService.getInstance().saveOrUpdate(createTracking);
		} else if (isCreateOrUpdate == UPDATE) {
			// Only attributes captured in saveOrigValues are tracked, so this relies on that step
			// having run for this row.
			for (Iterator iter = _origValues.keySet().iterator(); iter.hasNext();) {
				Attribute attribute = (Attribute) iter.next();
				if (attribute instanceof AttributePath && _relatedEntityAttributes.contains(attribute))
					continue;
				else
					createFieldTrackingForEachAttribute(object, attribute);
			}
		}
	}

	protected void createFieldTrackingForEachAttribute(Persistent object, Attribute attribute)
			throws PersistenceException {
		Object newValue = getNewValueForTrackingUpdate(object, attribute);
		Object oldValue = getOldValueForTrackingUpdate(object, attribute, newValue);

		// A tracking record is written only when the old and new tracking values differ.
		if (!ObjectUtil.equals(oldValue, newValue)) {
			FieldTracking trackingObj = FieldTracking.createTrackingForUpdate(object, attribute, oldValue, newValue);
			PersistenceService.getInstance().saveOrUpdate(trackingObj);
		}
	}

	/**
	 * For a given attribute, creates a field tracking object for its old and new values if it is changed, and saves it.
	 * 
	 * @param object
	 *            The object for which tracking object is to be created
	 * @param attribute
	 *            The attribute for which the tracking object is to be created
	 * @param fieldName
	 *            The translatable name of the field (attribute label) for which the tracking object is to be created
	 * @throws PersistenceException
	 */
	protected void createFieldTrackingForEachAttribute(Persistent object, Attribute attribute, Message fieldName)
			throws PersistenceException {

		Object newValue = getNewValueForTrackingUpdate(object, attribute);
		Object oldValue = getOldValueForTrackingUpdate(object, attribute, newValue);

		if (!ObjectUtil.equals(oldValue, newValue)) {
			FieldTracking trackingObj = FieldTracking.createTrackingForUpdate(object, fieldName, oldValue, newValue,
					com.jalvolio.i18n.Message.NONE);
			trackingObj.saveOrUpdate();
		}
	}

	protected Object getNewValueForTrackingUpdate(Persistent object, Attribute attribute) {
		return object.getValueForTracking(attribute, object.getValue(attribute));
	}

	protected Object getOldValueForTrackingUpdate(Persistent object, Attribute attribute, Object newValue) {
		Object oldValue = _origValues.get(attribute);

		if (oldValue instanceof Timestamp && newValue instanceof Date) {
			// Timestamp keeps sub-millisecond precision in its nanos field, so the old value is
			// rebuilt as a plain Date from getTime(), which already includes the milliseconds. For
			// example, getTime() 1005 gives Date(1005). ObjectUtil.equals can then
			// compare it with the new Date value.
			long t = ((Timestamp) oldValue).getTime();
			oldValue = new Date(t);
		} else {
			oldValue = object.getValueForTracking(attribute, oldValue);
		}
		return oldValue;
	}

	/**
	 * Processes related entities (if any) for columns present in the uploaded file and identifies the object which has
	 * to replace the one in the database
	 * 
	 * @throws RMException
	 */
	private void processRelatedEntities(Persistent object, HashMap<String, Object> updateValuesByAttributeName,
			boolean createEntity, int isCreateOrUpdate) throws RMException {
		Attribute entity = null;
		Object entityObject = null;
		HashMap<Attribute, HashMap<String, Object>> entityMap = getEntityMap(updateValuesByAttributeName);
		for (Iterator itr = entityMap.keySet().iterator(); itr.hasNext();) {
			entity = (Attribute) itr.next();
			/*
			 * Dependent entity(s) will be processed in the overriden method processPostDependentEntities
			 */
			if (getDependentEntities().contains(entity))
				continue;
			HashMap<String, Object> attributesOfEntity = entityMap.get(entity);
			BusinessObjectDefinition<?> entityDefinition = (BusinessObjectDefinition<?>) entity.getType();
			entityObject = processRelatedEntity(entity, attributesOfEntity, entityDefinition, object,
					updateValuesByAttributeName, createEntity);
			// Tracking is recorded before setValue so the object still holds the old related
			// entity to compare against.
			if (isFieldDetailTrackingEnabled())
				createRelatedEntityTracking(object, entity, entityObject, isCreateOrUpdate);
			// A null entityObject is stored when every lookup value for the entity was null, which
			// clears the relation.
			object.setValue(entity, entityObject);
		}
	}

	/**
	 * Creates field tracking for the related entity
	 * 
	 * @param object
	 *            The object updated with the related entity
	 * @param entityAttrib
	 *            Entity attribute
	 * @param newObject
	 *            New value of the entity
	 * @param isCreateOrUpdate
	 */
	protected void createRelatedEntityTracking(Persistent object, Attribute entityAttrib, Object newObject,
			int isCreateOrUpdate) {
		if (isCreateOrUpdate == UPDATE) {
			Object oldObject = object.getValue(entityAttrib);
			if (!ObjectUtil.equals(oldObject, newObject)) {
				FieldTracking createTracking = FieldTracking.createTrackingForUpdate(object, entityAttrib, oldObject, newObject);
				updateAdditionalUpdateTracking(createTracking);
				try {
					PersistenceService.getInstance().saveOrUpdate(createTracking);
				} catch (PersistenceException e) {
					s_log.error("Error while creating field tracking for related entity: " + object, e);
				}
			}
		}
	}

	protected Object processRelatedEntity(Attribute attribute, HashMap<String, Object> attributesOfEntity,
			BusinessObjectDefinition<?> entityDefinition, Persistent object,
			HashMap<String, Object> updateValuesByAttributeName, boolean createEntity) throws RMException {
		boolean anyParentLookupValueFound = false;
		Object entityObject = null;
		for (Object value : attributesOfEntity.values()) {
			if (value != null) {
				anyParentLookupValueFound = true;
				break;
			}
		}
		// When every lookup value for the entity is empty, no search is run and the relation
		// resolves to null.
		if (!anyParentLookupValueFound)
			return null;

		entityObject = findOrCreateRelatedEntity(attribute, attributesOfEntity, entityDefinition);

		return entityObject;

	}

	protected HashMap<Attribute, HashMap<String, Object>> getEntityMap(
			HashMap<String, Object> updateValuesByAttributeName) {
		Attribute entity;
		HashMap<Attribute, HashMap<String, Object>> entityMap = new HashMap<Attribute, HashMap<String, Object>>();
		HashMap<String, Object> attributesOfEntity;
		// This resets the shared list on every call. saveOrigValues, populateObject,
		// validateObject and the tracking code all skip the path attributes gathered here, so this
		// method must run first for the current row.
		_relatedEntityAttributes = new ArrayList<Attribute>();
		for (String attributePathName : updateValuesByAttributeName.keySet()) {
			Attribute attribute = _bod.getAttribute(attributePathName);
			if (attribute instanceof AttributePath) {
				Object value = null;
				try {
					value = getObjectValue(attributePathName, updateValuesByAttributeName);
				} catch (IllegalArgumentException e) {
					throw new RMRuntimeException("The value '" + updateValuesByAttributeName.get(attributePathName) + "'"
							+ " is not a valid value for the attribute " + attributePathName + " for object "
							+ _bod.getName() + ". The value should be of type " + attribute.getType());

				}

				AttributePath attributePath = (AttributePath) attribute;

				/*
				 * Get the root attribute
				 */
				entity = attributePath.getRootAttribute();

				String attributeOfEntityName = attributePath.getSubAttributePath().getFullName();

				/*
				 * Check if any of the intermediate parents are a Dependent Entity, if yes, replace entity with the
				 * first dependent entity among the intermediate parents and update attributeOfEntityName
				 */
				if (getDependentEntities().contains(entity)) {
					Attribute dependentRelatedEntity = getDependentRelatedEntity(attributePath);
					if (dependentRelatedEntity != null) {
						entity = dependentRelatedEntity;
						attributeOfEntityName = getNameAfterDependentEntity(attributePath, dependentRelatedEntity);
						_relatedEntityAttributes.add(attribute);
					}
				} else
					_relatedEntityAttributes.add(attribute);

				/*
				 * Attributes of entity that have been entered for lookup during update
				 */
				attributesOfEntity = entityMap.get(entity);
				if (attributesOfEntity == null) {
					// Several path columns with the same entity are grouped into one map, so they
					// look up or create a single related object together.
					attributesOfEntity = new HashMap<String, Object>();
					entityMap.put(entity, attributesOfEntity);
				}

				/*
				 * Add attribute/value pair to list
				 */
				attributesOfEntity.put(attributeOfEntityName, value);
			}
		}

		return entityMap;
	}

	/**
	 * for an AttributePath gets the first attribute of that path which is marked as dependent on its parent
	 */
	private Attribute getDependentRelatedEntity(AttributePath attributePath) {

		if (!getDependentEntities().contains(attributePath.getRootAttribute()))
			return null;

		// The left parents are collected root-first, so index 0 is the shortest prefix of the path
		// and the last index is the full path itself.
		LinkedList<AttributePath> attribPathSegments = new LinkedList<AttributePath>();
		attribPathSegments.addFirst(attributePath);
		while (!attributePath.getLeft().isRoot()) {
			attributePath = attributePath.getLeft();
			attribPathSegments.addFirst(attributePath);
		}
		for (int i = 0; i < attribPathSegments.size(); i++) {
			AttributePath pathSegment = attribPathSegments.get(i);

			// The first segment not listed as dependent is returned. If that segment is the whole
			// path, only the leaf is non-dependent and there is no related entity to hand back, so
			// the method returns null.
			if (!getDependentEntities().contains(pathSegment)) {
				if (i == attribPathSegments.size() - 1) {// last attribute in path
					return null;
				} else
					return pathSegment;
			}
		}
		return null;
	}

	/**
	 * gets the name of the attribute in the complete attribute path after the dependent entity under consideration
	 */
	private String getNameAfterDependentEntity(AttributePath attributePath, Attribute dependentEntityAttrib) {
		// Strips the dependent entity's full name plus one character for the separator. For a path
		// "a.b.c" with dependent entity "a.b" (length 3), substring(4) yields "c". This needs the
		// path to start with the entity's name.
		return attributePath.getFullName().substring(dependentEntityAttrib.getFullName().length() + 1);
	}

	/**
	 * Identifies if an entity object with the properties set via attributesOfEntity exists. If not it creates a new
	 * object and saves it
	 */
	private Object findOrCreateRelatedEntity(Attribute attribute, HashMap<String, Object> attributesOfEntity,
			BusinessObjectDefinition<?> entityDefinition) throws RMException {
		Object entityObject = null;
		StringBuffer msg = new StringBuffer();
		/*
		 * Find the related entity(s), null/zero/multiple to be handled
		 */
		ObjectList<? extends Persistent> entityList = findEntity(attribute, attributesOfEntity, entityDefinition, msg);

		// More than one match cannot be resolved, so it fails the row. The message lists the
		// searched values that findEntity collected in msg.
		if (entityList.size() > 1)
			throw new RMException(Message.MORE_THAN_ONE_RELATED_OBJECTS_FOUND.args(entityDefinition.getName(), msg));

		// When nothing matches, a new entity is created only if both the configuration and the
		// subclass allow that parent type. Otherwise the row fails.
		if (entityList.size() == 0) {
			if (!shouldAutoCreateEntity(entityDefinition))
				throw new RMException(Message.NO_RELATED_OBJECTS_FOUND.args(entityDefinition.getName(), msg));
			entityObject = createEntity(attributesOfEntity, entityDefinition);
		} else
			entityObject = entityList.get(0);
		return entityObject;
	}

	/**
	 * Check if this batch processor is configured to auto create parent entities If yes, allow subclasses to decide on
	 * whether a particular parent entity type can be auto created
	 */
	protected boolean shouldAutoCreateEntity(BusinessObjectDefinition<?> entityDefinition) {
		/*
		 * True as long as the controlling configuration allows it and the subclass allows the particular parent type
		 */
		if (isAutoCreateParentEntities() && allowParentCreation(entityDefinition))
			return true;
		else
			return false;
	}

	/**
	 * Subclasses to override this to return list of dependent entities
	 */
	protected List<Attribute> getDependentEntities() {
		// By default no entity is dependent, so every path attribute is treated as an ordinary
		// related entity.
		return new ArrayList<Attribute>();
	}

	/**
	 * Subclasses to override this method depending the parent types they allow to auto-create; by default, none are
	 * allowed
	 */
	protected boolean allowParentCreation(BusinessObjectDefinition<? extends Persistent> entityDefinition) {
		return false;
	}

	/**
	 * Processing on dependent entities to be performed before populating the other attributes of the object
	 */
	protected void processPreDependentEntities(Persistent object, HashMap<String, Object> updateValuesByAttributeName)
			throws RMException {
	}

	/**
	 * Processing on dependent entities to be performed after populating the other attributes of the object
	 */
	protected void processPostDependentEntities(Persistent object, HashMap<String, Object> updateValuesByAttributeName)
			throws RMException {
	}

	/**
	 * Subclasses to override this method if parent object is also to be set while fetching the related entity
	 */
	protected ObjectList<? extends Persistent> findEntity(HashMap<String, Object> attributesOfEntity,
			BusinessObjectDefinition<?> entityDefinition, StringBuffer msg) {
		return findEntity(null, attributesOfEntity, entityDefinition, msg);
	}

	protected ObjectList<? extends Persistent> findEntity(Attribute attribute,
			HashMap<String, Object> attributesOfEntity, BusinessObjectDefinition<?> entityDefinition, StringBuffer msg) {
		String attributeOfEntity;
		Object value;

		ObjectQuery<? extends Persistent> query = entityDefinition.select();

		for (Iterator itr = attributesOfEntity.keySet().iterator(); itr.hasNext();) {
			attributeOfEntity = (String) itr.next();
			value = attributesOfEntity.get(attributeOfEntity);

			/* Generate search parameter string in search halt message */
			if (msg.length() != 0)
				msg.append(", ");
			msg.append(entityDefinition.getAttribute(attributeOfEntity).getFormLabel() + " = " + value);
			// A null lookup value matches rows where that attribute is null, not any row at all.
			// Non-null values are compared without regard to case.
			if (value == null)
				query = query.where(entityDefinition.getAttribute(attributeOfEntity).isNull());
			else
				query = query
						.where(entityDefinition.getAttribute(attributeOfEntity).isEqualToIgnoreCase(value));
		}

		return query.execute();
	}

	@Override
	public boolean isEnabled() {
		return true;
	}

	protected Object createEntity(HashMap<String, Object> attributesOfEntity,
			BusinessObjectDefinition<?> entityDefinition) throws RMException {
		Object entityObject;
		Persistent object = entityDefinition.newInstance();
		/*
		 * Populate the object
		 */
		try {
			populateObject(object, attributesOfEntity);
		} catch (RMException e) {
			throw new UploadRowErrorException(e);
		}
		/*
		 * Validate the object that will be created or updated
		 */
		try {
			validateObject(object);
		} catch (RMException e) {
			throw new UploadRowErrorException(e);
		}
		doCreateOrUpdate(object, CREATE);
		entityObject = object;
		return entityObject;
	}

	@Override
	protected void processEachCollectionObject(HashMap<String, HashMap<String, Object>> entityMap,
			Persistent uploadedObject) throws UploadRowErrorException {
		String parentAttributeName;
		Attribute parentAttribute;
		HashMap<String, Object> updateCollectionValuesByAttributeName;
		BusinessObjectDefinition bod = null;
		String attributeName = null;
		parentAttributeName = null;
		HashMap<BusinessObjectDefinition, Boolean> processedBods = new HashMap<BusinessObjectDefinition, Boolean>();

		for (Iterator itr2 = entityMap.keySet().iterator(); itr2.hasNext();) {
			String parentEntityWithNameOrIndex = (String) itr2.next();
			// Keys have the form "parent.rest", and the text before the first dot names the
			// collection attribute. A key without a dot throws StringIndexOutOfBoundsException.
			parentAttributeName = parentEntityWithNameOrIndex.substring(0, parentEntityWithNameOrIndex.indexOf("."));
			parentAttribute = _bod.getAttribute(parentAttributeName);
			if (parentAttribute.getType() instanceof BusinessObjectDefinition) {
				bod = (BusinessObjectDefinition) parentAttribute.getType();
			}
			updateCollectionValuesByAttributeName = entityMap.get(parentEntityWithNameOrIndex);
			setCollectionAttributeName(parentEntityWithNameOrIndex, parentAttribute,
					updateCollectionValuesByAttributeName);

			try {
				if (parentAttribute.getMapping() != null) {

					BusinessObjectDefinition definition = bod;
					Iterator iterator = definition.getAttributes().iterator();
					do {
						if (!iterator.hasNext())
							break;
						Object attChild = iterator.next();
						Attribute attribute = (Attribute) attChild;
						// Finds the child attribute that shares the parent collection's mapping
						// and points it back at the uploaded object.
						if (attribute.getMapping() != null
								&& (attribute.getMappingType() == MappingType.MANY_TO_MANY
										|| attribute.getMappingType() == MappingType.ONE_TO_MANY
										|| attribute.getMappingType() == MappingType.MANY_TO_ONE || attribute
										.getMappingType() == MappingType.ONE_TO_ONE)
								&& attribute.getMapping().equals(parentAttribute.getMapping())) {
							attributeName = attribute.getName();
							updateCollectionValuesByAttributeName.put(attributeName, uploadedObject);
							break;
						}
					} while (true);
				}
			} catch (RMRuntimeException runtime) {
			}

			try {

				processEachCollectionObject(processedBods, bod, uploadedObject, parentAttribute,
						updateCollectionValuesByAttributeName);
			} catch (RMException e) {
				throw new UploadRowErrorException(e);

			}
		}
	}

	protected void processEachCollectionObject(HashMap<BusinessObjectDefinition, Boolean> processedBods,
			BusinessObjectDefinition bod, Persistent uploadedObject, Attribute parentAttribute,
			HashMap<String, Object> updateCollectionValuesByAttributeName) throws RMException {
		validateCollections(processedBods, bod, uploadedObject, parentAttribute, updateCollectionValuesByAttributeName);
		// Existing collection members are deleted only the first time a definition is seen in this
		// row. Later entries for the same definition are added next to earlier ones.
		if (processedBods.get(bod) == null || processedBods.get(bod).equals(Boolean.FALSE)) {
			deleteExistingCollectionObject(uploadedObject, parentAttribute);
		}

		Persistent object = createAndPopulateObject(updateCollectionValuesByAttributeName, parentAttribute,
				uploadedObject);
		String objectId = doCreateOrUpdate(object, CREATE);
		object = bod.findByKey(objectId);
		// Marks this definition as processed so later entries in the row do not delete what was
		// just created.
		processedBods.put(bod, Boolean.TRUE);
	}

	protected void validateCollections(HashMap<BusinessObjectDefinition, Boolean> processedBods,
			BusinessObjectDefinition bod, Persistent uploadedObject, Attribute parentAttribute,
			HashMap<String, Object> updateCollectionValuesByAttributeName) throws ValidationException {
	}

	protected void preValidateObject(Persistent object, UploadRow uploadRow, HashMap<String, Object> value)
			throws ValidationException {
	}

	/**
	 * Clear any select control objects, so that next batch begins with a clean slate
	 */
	@Override
	protected void onUploadRowRollback() {
		// Cached controls may hold state from the rolled-back row, so they are dropped.
		resetSelectControlValues();
	}

	/**
	 * Clear any select control objects, so that next batch begins with a clean slate
	 */
	@Override
	protected void reInitForNextTransaction() throws PersistenceException {
		resetSelectControlValues();
	}

	private void resetSelectControlValues() {
		_selectControlsByAttribute.clear();
	}

	/**
	 * Used to return the original value of the attribute before the record has been updated
	 * 
	 * @param key
	 *            is the attribute of the entity which is being updated
	 * @return the original value of the attribute
	 */
	protected Object getOrigValue(Attribute key) {
		// Returns null for attributes not captured, and fails if no update row has run yet.
		return _origValues.get(key);
	}
}
