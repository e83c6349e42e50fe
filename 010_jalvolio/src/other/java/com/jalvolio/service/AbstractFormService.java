package com.jalvolio.service;

import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributeDefinition;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.format.DateFormat;
import com.jalvolio.model.Dataset;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.security.UserId;
import com.jalvolio.ui.app.FormManager;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.DoNothingFormCloseHandler;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.util.DateFormatUtility;
import com.jalvolio.util.DateUtil;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFDateUtil;

/**
 * This class is a form service that populates the business object given the HashMap of attributes.
 * <p>
 * It then performs a create or update. The form's post insert and post update actions are set to do nothing.
 * <p>
 * NOTE: designed primarily for background processing. In most cases,
 * rather than creating and using an instance of this class
 * to insert / update data, instead you should create and use an instance of a subclass.
 *
 * @param <E>
 *            - the bod class
 */
public class AbstractFormService<E extends Persistent> extends AbstractService<E> {

  private Persistent _savedObject;
  private List<Attribute> _parentEntities = new ArrayList<Attribute>();
  private Persistent _object;
  // Date Format used for converting value of Date in each record of
  // Excel.
  private String _dateFormat = null;
  // Attribute used to keep track of batch ID
  private Long _batchUploadId = null;
  private boolean _enableRecordStateLookup = false;

  // ----------------------------------------------------------------------------
  // constructors
  // ----------------------------------------------------------------------------
  /**
   * Creates a form service for the given object definition.
   *
   * @param bod
   *            the bod
   */
  public AbstractFormService(BusinessObjectDefinition<? extends Persistent> bod) {
    super(bod, null);
  }

  /**
   * Builds a fresh, unsaved instance and its form. This must run before doCreateOrUpdate, which
   * reads the form back through getForm(). Parent entities are only looked up here (createEntity
   * false), so a missing parent raises NO_RELATED_OBJECTS_FOUND at this point even when
   * auto-creation is on.
   */
  public void locateForm(HashMap<String, Object> updateValuesByAttributeName) throws RMException {
    // create a new instance
    Persistent object = _bod.newInstance();

    // Parents must be resolved before populateObject, because populateObject skips every path
    // attribute whose left side ended up in _parentEntities.
    processParentEntities(object, updateValuesByAttributeName, false);

    populateObject(object, updateValuesByAttributeName);

    // create the form
    FormManager formManager = FormManager.getFormManager(_bod);
    BaseForm form = formManager.createForm(object, true);
    // The required-fields flag is copied onto the form, so setSkipRequiredFieldsValidation has to
    // be called on this service before locateForm to take effect.
    form.setSkipRequiredFieldsValidation(isSkipRequiredFieldsValidation());

    // create a do nothing form close handler. there is nothing that we want to do
    // when the form is closed
    form.setCloseHandler(new DoNothingFormCloseHandler());

    // override post create and post update actions to do nothing.
    form.setPostInsertAction(BaseForm.PostInsertAction.DO_NOTHING);
    form.setPostUpdateAction(BaseForm.PostUpdateAction.DO_NOTHING);

    // The class name is recorded before the form is stored. Both are read later by the inherited
    // form-processing code.
    setFormClassName(form.getClass().getName());
    setForm(form);
  }

  /**
   * This method populates a business object with values given a map of attributes to values.
   *
   * @param object
   *            the business object
   * @param updateValuesByAttributeName
   *            the hash map of attributes to values
   * @throws RMException
   */
  protected void populateObject(Persistent object, HashMap<String, Object> updateValuesByAttributeName)
      throws RMException {
    populateObject(object, updateValuesByAttributeName, false);
  }

  /**
   * Values are converted by getObjectValue, which also writes the converted value back into the
   * caller's map. Later reads of the same map therefore see typed values rather than the raw
   * input.
   */
  protected void populateObject(Persistent object, HashMap<String, Object> updateValuesByAttributeName,
      boolean shouldUpdateDatasetProperties) throws RMException {
    // update the values having attribute names
    for (String attributeName : updateValuesByAttributeName.keySet()) {
      Attribute attribute = _bod.getAttribute(attributeName);

      // A path such as Xxx.yyy whose parent Xxx was already resolved by processParentEntities is
      // skipped. Setting it here would change a field on the shared parent record instead of
      // relinking this object.
      if (attribute instanceof AttributePath) {
        AttributePath parent = ((AttributePath) attribute).getLeft();

        if (_parentEntities.contains(parent)) {
          continue;
        }
      }

      Object value = null;
      try {
        value = getObjectValue(attributeName, updateValuesByAttributeName);
      } catch (IllegalArgumentException ilException) {
        throw new RMRuntimeException("The value '" + updateValuesByAttributeName.get(attributeName)
            + "' is not a valid value for the attribute " + attributeName + " for object " + _bod.getName()
            + ". The value should be of type " + attribute.getType());
      }

      object.setValue(attribute, value);

      // multi-customer properties
      if (shouldUpdateDatasetProperties && attribute instanceof AttributeDefinition
          && ((AttributeDefinition) attribute).isMultiCustomerEnabled()) {
        Dataset ds = Dataset.getInstance();

        if (ds != null) {
          ApplicationProperties applicationProperties = ds.getProperties();
          String datasetPropName = object.getDatasetPropertyName(attribute);

          // value is null when the input was null or blank; a null value clears the property.
          applicationProperties.setProperty(datasetPropName, value != null ? value.toString() : null);
        }
      }
    }
  }

  /**
   * This method handles any column that does not have a one to one relationship with the business object.
   *
   * @param object
   *            The business object
   * @param updateValuesByAttributeName
   *            the map of attributes to values
   * @throws RMException
   */
  protected void processParentEntities(Persistent object, HashMap<String, Object> updateValuesByAttributeName,
      boolean createEntity) throws RMException {
    // Find all the parent entities along with the attributes that need to match
    HashMap<Attribute, HashMap<String, Object>> entityMap = getEntityMap(updateValuesByAttributeName);
    // The list is rebuilt on every call. A populateObject call therefore only skips parents
    // resolved by the most recent processParentEntities call on this service.
    _parentEntities = new ArrayList<Attribute>();

    for (Attribute entity : entityMap.keySet()) {
      Object entityObject = null;

      // For each of the list of parent entities
      // find the entity based on the attributes of the entity
      HashMap<String, Object> attributesOfEntity = entityMap.get(entity);
      BusinessObjectDefinition<?> entityDefinition = (BusinessObjectDefinition) entity.getType();

      // Entities reported by getDependentEntities are left to processDependentEntities and are
      // neither looked up nor linked here.
      if (getDependentEntities().contains(entityDefinition)) {
        continue;
      }

      // Since at least one attribute of the parent entity is being updated
      // we have to make sure that we set some value to the parent as well;
      // if none of the attributes has a value the parent is set to null
      entityObject = processParentEntity(attributesOfEntity, entityDefinition, object, updateValuesByAttributeName,
          createEntity);
      // When every lookup value of the parent is null, processParentEntity returns null and the
      // link is cleared. The entity is still added to _parentEntities, so its path attributes are
      // skipped afterwards.
      object.setValue(entity, entityObject);
      _parentEntities.add(entity);
    }
  }

  /**
   * This method handles each individual related column for an object that does not have a one to one relationship with
   * the business object.
   *
   * @param attributesOfEntity
   *            The list of related attributes for each related column
   * @param entityDefinition
   *            - the related entity definition
   * @param object
   *            the business object
   * @param updateValuesByAttributeName
   *            the map of attributes to values
   * @param createEntity
   *            - a boolean indicating if Entity should be created if no values found.
   * @throws RMException
   */
  protected Object processParentEntity(HashMap<String, Object> attributesOfEntity,
      BusinessObjectDefinition<?> entityDefinition, Persistent object, HashMap<String, Object> updateValuesByAttributeName, boolean createEntity) throws RMException {
    // Need to set null to all parent entity attributes if all of them have null values.
    // Just do that.
    boolean anyParentLookupValueFound = false;

    // One non-null value is enough to trigger a lookup. Null values still take part in that lookup
    // as IS NULL conditions.
    for (Object value : attributesOfEntity.values()) {
      if (value != null) {
        anyParentLookupValueFound = true;

        break;
      }
    }

    if (!anyParentLookupValueFound) {
      return null;
    }

    return findOrCreateRelatedEntity(attributesOfEntity, entityDefinition);
  }

  /**
   * This method gets any column that does not have a one to one relationship with the business object.
   *
   * @param updateValuesByAttributeName
   *            the map of attribute names to values
   * @return the related entity map
   */
  protected HashMap<Attribute, HashMap<String, Object>> getEntityMap(HashMap<String, Object> updateValuesByAttributeName) {
    // Groups the path attributes by their left side. For example, Vendor.name = "Acme" and
    // Vendor.code = null become {Vendor -> {name: "Acme", code: null}}. The values are converted,
    // and written back into the input map, as they are grouped.
    HashMap<Attribute, HashMap<String, Object>> entityMap = new HashMap<Attribute, HashMap<String, Object>>();

    // Separate out all the Xxx.yyy attributes from the mapping
    // itself and move them into a Map of entity vs (attribute and value)
    for (String attributePathName : updateValuesByAttributeName.keySet()) {
      Attribute attribute = _bod.getAttribute(attributePathName);

      if (attribute instanceof AttributePath) {
        Object value = null;
        try {
          value = getObjectValue(attributePathName, updateValuesByAttributeName);
        } catch (IllegalArgumentException ilException) {
          throw new RMRuntimeException("The value '" + updateValuesByAttributeName.get(attributePathName)
              + "' is not a valid value for the attribute " + attributePathName + " for object " + _bod.getName()
              + ". The value should be of type " + attribute.getType());
        }

        AttributePath attributePath = (AttributePath) attribute;
        Attribute entity = attributePath.getLeft();
        Attribute attributeOfEntity = attributePath.getRight();

        HashMap<String, Object> attributesOfEntity = entityMap.get(entity);

        if (attributesOfEntity == null) {
          attributesOfEntity = new HashMap<String, Object>();
          entityMap.put(entity, attributesOfEntity);
        }

        // If two keys resolve to the same entity and right-side name, the later key in the map's
        // iteration order wins.
        attributesOfEntity.put(attributeOfEntity.getName(), value);
      }
    }

    return entityMap;
  }

  /**
   * This method finds or creates the related entity.
   *
   * @param attributesOfEntity
   *            the attributes of entity
   * @param entityDefinition
   *            the entity definition
   * @return the related entity
   * @throws RMException
   */
  private Object findOrCreateRelatedEntity(HashMap<String, Object> attributesOfEntity,
      BusinessObjectDefinition<?> entityDefinition) throws RMException {
    Object entityObject = null;
    StringBuffer msg = new StringBuffer();
    // msg is filled by findEntity with a "Label = value, ..." list, which both error messages
    // below reuse.
    ObjectList<? extends Persistent> entityList = findEntity(attributesOfEntity, entityDefinition, msg);

    // If we found more than one such entity, that is an ambiguous case so throw an error
    if (entityList.size() > 1) {
      throw new RMException(Message.MORE_THAN_ONE_RELATED_OBJECTS_FOUND.args(entityDefinition.getName(), msg));
    }

    // If we couldn't find any entities
    // and entity needs to be created
    // then create it
    else if (entityList.size() == 0) {
      // not found and autocreation turned off for this object, throw error
      if (!shouldAutoCreateParent(entityDefinition)) {
        // Auto-creation needs both the service flag and allowParentCreation to be true.
        // allowParentCreation is false by default, so without a subclass override a missing parent
        // always fails.
        throw new RMException(Message.NO_RELATED_OBJECTS_FOUND.args(entityDefinition.getName(), msg));
      }

      // not found so create
      entityObject = createEntity(attributesOfEntity, entityDefinition);
    } else {
      // found exactly one
      entityObject = entityList.get(0);
    }

    return entityObject;
  }

  /**
   * Determines if the form service should auto create the parent entity if the given parent entity doesn't exist.
   *
   * @param entityDefinition
   *            - the parent entity definition
   * @return true if form service should attempt to auto create the parent entity
   */
  protected boolean shouldAutoCreateParent(BusinessObjectDefinition<?> entityDefinition) {
    // if auto create is on 'and' the particular parent entity is allow to be auto created, return true
    if (this.isAutoCreateParentEntities() && allowParentCreation(entityDefinition)) {
      return true;
    }

    return false;
  }

  /**
   * This method finds the related entity matching the given attribute values.
   *
   * @param attributesOfEntity
   *            the attributes of entity
   * @param entityDefinition
   *            the entity definition
   * @param msg
   *            receives a description of the lookup values
   * @return the related entity
   */
  protected ObjectList<? extends Persistent> findEntity(HashMap<String, Object> attributesOfEntity,
      BusinessObjectDefinition<?> entityDefinition, StringBuffer msg) {
    // select the entity that matches all of the values
    ObjectQuery<? extends Persistent> query = entityDefinition.select();
    // Logically deleted rows are searched only when this option is on and the lookup includes a
    // non-null recordState. Otherwise a deleted match is invisible and may lead to a duplicate
    // being created.
    if (isRecordStateLookupEnabled() && attributesOfEntity.get("recordState") != null) {
      query.setShowLogicalDeletes(true);
    }
    // for each attribute of entity decided by attributesOfEntity map
    for (String attributeOfEntity : attributesOfEntity.keySet()) {
      Object value = attributesOfEntity.get(attributeOfEntity);

      if (msg.length() != 0) {
        msg.append(", ");
      }

      // The value is concatenated as-is, so a null lookup value shows as "Label = null".
      msg.append(entityDefinition.getAttribute(attributeOfEntity).getFormLabel() + " = " + value); // value could be
                                                                                                   // null and non null
      if (value == null) {
        query = query.where(entityDefinition.getAttribute(attributeOfEntity).isNull());
      } else {
        // Non-null values are matched without regard to case. For example, "ACME" finds a record
        // stored as "Acme", and two records differing only in case produce the more-than-one
        // error.
        query = query.where(entityDefinition.getAttribute(attributeOfEntity).isEqualToIgnoreCase(value));
      }
    }

    ObjectList<? extends Persistent> entityList = query.execute();

    return entityList;
  }

  /**
   * This method creates the related entity if it doesn't exist.
   *
   * @param attributesOfEntity
   *            the attributes of entity
   * @param entityDefinition
   *            the entity definition
   * @return the related entity
   * @throws RMException
   */
  protected Object createEntity(HashMap<String, Object> attributesOfEntity, BusinessObjectDefinition<?> entityDefinition)
      throws RMException {
    // create form for entity
    AbstractFormService<Persistent> abstractFormService =
        AbstractFormServiceFactory.getInstance().getFormService(entityDefinition);

    // The auto-created parent is built only from the lookup values, so required fields are skipped
    // for it. Turning auto-create on for the nested service also lets it create its own missing
    // parents, recursively.
    abstractFormService.setSkipRequiredFieldsValidation(true);

    abstractFormService.setUserId(UserId.getInstance());
    abstractFormService.setAutoCreateParentEntities(true);
    // The same map serves as both the form input and the update values. Keys are right-side
    // attribute names of the parent's definition.
    abstractFormService.locateForm(attributesOfEntity);

    // Do create
    abstractFormService.doCreateOrUpdate(0, attributesOfEntity);

    // The object comes from the nested form after processing. Whether it has been persisted at
    // this point depends on processForm.
    return abstractFormService.getForm().getObject();
  }

  /**
   * Gets the object value.
   *
   * @param attributeName
   *            - the attribute name
   * @param map
   *            - a map containing attribute names and their values.
   * @return - a value that uses the attribute type's java class.
   */
  private Object getObjectValue(String attributeName, HashMap<String, Object> map) {
    // get the attribute definition
    Attribute attribute = _bod.getAttribute(attributeName);
    // A missing key and an explicit null are treated the same way.
    Object value = map.get(attributeName);

    if (value == null) {
      return null;
    }

    // get the type of the attribute
    Class attributeTypeClass = attribute.getType().getJavaClass();

    // If the types of values do not match
    // convert the value into the type of attribute
    // 1) Types other than Date, Double, Float and String get Doubles formatted without decimals.
    if (!attributeTypeClass.equals(Date.class) && !attributeTypeClass.equals(Double.class)
        && !attributeTypeClass.equals(Float.class)
        && !attributeTypeClass.equals(String.class) && value instanceof Double) {
      // Spreadsheet cells arrive as Double, so integral types need the fraction dropped first. The
      // "0" pattern rounds half-even, for example 12.0 -> "12", 2.5 -> "2", 3.5 -> "4", which then
      // parses as Long or Integer.
      DecimalFormat format = new DecimalFormat("0");

      value = format.format(value).toString(); // convert to long to display correctly
    }

    // 2) Strings get Doubles formatted with up to three decimals.
    if (attributeTypeClass.equals(String.class) && value instanceof Double) {
      // For example, 12.0 -> "12" and 3.14159 -> "3.142", so numeric cells mapped to text carry no
      // trailing ".0".
      DecimalFormat format = new DecimalFormat("0.###");

      value = format.format(value).toString();
    }

    // blank values are treated as null
    if (value.toString().trim().length() == 0) {
      return null;
    }

    if (attributeTypeClass.equals(Long.class)) {
      // Parsing goes through the string form. For a Long, a Double value has already become "12",
      // while a string such as "12.5" throws NumberFormatException, which callers report as an
      // invalid value.
      value = Long.parseLong(value + "");
    } else if (attributeTypeClass.equals(Float.class)) {
      value = Float.parseFloat(value + "");
    } else if (attributeTypeClass.equals(Integer.class)) {
      value = Integer.parseInt(value + "");
    } else if (attributeTypeClass.equals(Double.class)) {
      value = Double.parseDouble(value + "");
    }
    // if type is date
    else if (attributeTypeClass.equals(Date.class)) {
      // Use HSSF to get the Date
      if (value instanceof Double) {
        // A Double for a date column is taken as an Excel serial day number.
        value = HSSFDateUtil.getJavaDate((Double) value);
      } else if (value instanceof String) {
        SimpleDateFormat format;
        String dateFormatString;

        try {
          // The configured format is tried first, with yyyyMMdd used when none is set, for example
          // "20000412".
          if (getDateFormat() != null) {
            dateFormatString = getDateFormat();
          } else {
            dateFormatString = "yyyyMMdd";
          }

          format = DateFormat.createSimpleDateFormat(dateFormatString);

          try {
            // Check the configured date format first; if that throws a parse
            // exception, use the DateFormatUtility class to check whether it is in
            // another readable format. This allows both kinds of dates to be used in
            // the same file.
            return format.parse((String) value);
          } catch (ParseException e) {
            // allows for forgiving date formating
            DateFormatUtility dateFUtility = new DateFormatUtility();
            // Any string that fails the configured format falls back to this looser parser. A null
            // result means none of the listed formats matched.
            String date = dateFUtility.convertUserStringToOracleDate(value.toString());

            if (date == null) {
              throw new RMRuntimeException("Value for '"
                  + attributeName
                  + "' needs to be specified in one of following formats: 'Jan 3, 2000', 'Jan 3 2000', '3 Jan 2000', '3-Jan-2000', '5/24/2000', '12/05/1996', '3-15-2000' or '2000-4-12'");
            } else {
              // The fallback yields a yyyy-MM-dd string, which is parsed again. A failure there
              // reaches the outer catch with the same message.
              value = DateUtil.getUserDateFromFormat(date, "yyyy-MM-dd");
            }
          }
        } catch (ParseException e) {
          throw new RMRuntimeException("Value for '"
              + attributeName
              + "' needs to be specified in one of following formats: 'Jan 3, 2000', 'Jan 3 2000', '3 Jan 2000', '3-Jan-2000', '5/24/2000', '12/05/1996', '3-15-2000' or '2000-4-12'");
        }
      }
    } else if (attributeTypeClass.equals(Boolean.class)) {
    	// Only t/y/1 and f/n/0 are recognised, in any case. Any other string is left as-is, and so
    	// is a value that is not a String.
    	if ((value instanceof String) && (((String)value).equalsIgnoreCase("t") || ((String)value).equalsIgnoreCase("y") || ((String)value).equalsIgnoreCase("1"))) {
    		value = new Boolean(true);
    	} else if ((value instanceof String) && (((String)value).equalsIgnoreCase("f") || ((String)value).equalsIgnoreCase("n") || ((String)value).equalsIgnoreCase("0"))) {
    		value = new Boolean(false);
    	}
    }
    
    // Strings are trimmed, but only after every parse above has run on the untrimmed value.
    if (value instanceof String) {
      value = value.toString().trim();
    }

    // since the values are stored in the hashmap, convert their value types to what they should be
    map.put(attributeName, value);

    return value;
  }

  /**
   * Look into database and see if its is create or update scenario.
   * 
   * @return 0 for create, 1 for update.
   */
  public int isCreateOrUpdate(HashMap<String, Object> lookupValuesByAttributeName) throws RMException {
    // generate a lookup query
    ObjectQuery<Persistent> objectQuery = new ObjectQuery<Persistent>(_bod);

    // Same rule as in findEntity: logically deleted rows count only when the option is on and
    // recordState is supplied.
    if (isRecordStateLookupEnabled() && lookupValuesByAttributeName.get("recordState") != null) {
      objectQuery.setShowLogicalDeletes(true);
    }
    boolean hasLookup = false;

    // check if the object exists
    for (String attributeName : lookupValuesByAttributeName.keySet()) {
      Attribute attribute = _bod.getAttribute(attributeName);

      // Lookup should be done on mapped attributes.
      // so skip it if attribute is not mapped
      if (!attribute.isMapped()) {
        continue;
      }

      Object value = null;
      try {
        value = getObjectValue(attributeName, lookupValuesByAttributeName);
      } catch (IllegalArgumentException ilException) {
        // generate the error message
        // get the value
        StringBuffer errorValue = new StringBuffer();
        String errorMessage = null;

        if (lookupValuesByAttributeName.get(attributeName) != null) {
          errorValue.append(lookupValuesByAttributeName.get(attributeName).toString());
        }

        StringBuffer error = new StringBuffer();

        error.append("The value for attribute [");
        error.append(attributeName);
        error.append("] for [".concat(_bod.getName().toString()).concat("] ").concat("is invalid:"));
        error.append(errorValue);

        // The message is capped at 4000 characters.
        if (error.length() > 4000) {
          errorMessage = error.substring(0, 4000);
        } else {
          errorMessage = error.toString();
        }

        throw new RMRuntimeException(errorMessage);
      }

      // Null or blank key values are left out of the query, so they do not narrow the match.
      if (value != null) {
        hasLookup = true;
        objectQuery = objectQuery.where(attribute.isEqualTo(value));
      }
    }

    // if there is no lookups then skip add and update
    if (!hasLookup) {
      // When no mapped attribute has a value, the record is always treated as a create.
      return 0;
    }

    // Caching is turned off so that rows written earlier in the same batch are counted.
    objectQuery.setNotCacheable();

    AttributeQuery countQuery = objectQuery.createCountQuery();
    int count = ((Integer) countQuery.execute().get(0)).intValue();

    // insert or update
    if (count == 1) {
      ObjectList<? extends Persistent> objects = objectQuery.execute();

      // Kept for doCreateOrUpdate and doCreateOrUpdateWithoutForm, which rely on this call having
      // returned 1 on the same service instance.
      _savedObject = objects.get(0);

      return 1;
    } else if (count == 0) {
      return 0;
    } else {
      // Two or more matches is ambiguous and raises an error instead of choosing one to update.
      throw new RMException(Message.MORE_THAN_ONE_OBJECTS_FOUND.args(_bod.getName()));
    }
  }

  /**
   * Performs the create or update.
   *
   * @return the result of processing the form.
   * @throws RMException
   */
  public String doCreateOrUpdate(int isCreateOrUpdate, HashMap<String, Object> updateValuesByAttributeName) throws RMException {
    // isCreateOrUpdate must be the result of isCreateOrUpdate(...). On 1, _savedObject must be
    // set, and locateForm must already have run because getForm() is used.
    Persistent object = null;
    HashMap origValues = null;

    // test to see if we are doing an update
    if (isCreateOrUpdate == 1) {
      // use existing object
      object = _savedObject;

      BaseForm form = getForm();
      form.setObject(object);
      // The persisted values are captured before anything is changed, so they become the baseline
      // that the update is compared against.
      form.saveCurrentFieldValues();

      // get the original values from the form
      origValues = new HashMap<Attribute, Object>(form.getOrigValues());

      for (String attributePath : updateValuesByAttributeName.keySet()) {
        Attribute attribute = _bod.getAttribute(attributePath);

        // Path attributes are not always in the form's original values, so their current value is
        // added for each path being updated.
        if (attribute instanceof AttributePath && !origValues.containsKey(attribute)) {
          origValues.put(attribute, object.getValue(attribute));
        }
      }

      form.setOrigValues(origValues);
    } else {
      // use new object
      object = getForm().getObject();
    }

    // On an update this relinks the parents with auto-creation allowed. On a create, the form
    // object was populated by locateForm and is now re-resolved with auto-creation allowed.
    processParentEntities(object, updateValuesByAttributeName, true);

    // based on the object's relationships, there may be other entities that
    // we need to add this object to.
    processDependentEntities(object, updateValuesByAttributeName);

    // Handed to createOrLocateObjects so that the form processing works on this exact instance.
    _object = object;

    if (isCreateOrUpdate == 1) {
      BaseForm form = getForm();
      form.setObject(object);

      if (origValues != null) {
        setOrigValues(origValues);
      }

      // update the values having attribute names
      populateObject(object, updateValuesByAttributeName, true);
    }

    // called to perform object validation. Override this method in the subclasses
    // to perform the object validation.
    validateObject(isCreateOrUpdate, object, origValues, updateValuesByAttributeName);

    // the object has been updated or created, now process accordingly
    return processForm(isCreateOrUpdate);
  }

  /**
   * Called to perform object validation. Override this method in the subclasses to perform the object validation.
   *
   * @param isCreateOrUpdate
   *            - 0 for create, 1 for update
   * @param object
   *            - the object
   * @param updateValuesByAttributeName
   */
  protected void validateObject(int isCreateOrUpdate, Persistent object, HashMap<Attribute, Object> origValues,
      HashMap<String, Object> updateValuesByAttributeName) throws ValidationException {
  }

  /**
   * Returns the staged object once and then clears it, so a later call falls back to the base
   * behaviour.
   */
  @Override
  protected List<Persistent> createOrLocateObjects(int action) {
    if (_object != null) {
      List<Persistent> objects = new ArrayList<Persistent>();

      objects.add(_object);
      _object = null;

      return objects;
    }

    return super.createOrLocateObjects(action);
  }

  /**
   * Override this method to process dependent entities.
   *
   * @param object
   *            - the object that has just been inserted / updated
   * @param updateValuesByAttributeName
   *            - a map containing attribute names to their values
   * @throws RMException
   */
  protected void processDependentEntities(Persistent object, HashMap<String, Object> updateValuesByAttributeName)
      throws RMException {
  }

  /**
   * Reuses the form built in locateForm in EDIT mode rather than creating a new one. Field values
   * already set on the form are kept.
   */
  @Override
  protected BaseForm createAndInitializeForm(Persistent object, int action, Class collectionElementClass)
      throws RMException {
    BaseForm form = getForm();

    form.setMode(FormMode.EDIT);

    form.setObject(object);

    return form;
  }

  // ----------------------------------------------------------------------------
  // attributes
  // ----------------------------------------------------------------------------

  /**
   * Gets the saved object, if this is an update.
   *
   * @return the saved object
   */
  public Persistent getSavedObject() {
    return _savedObject;
  }

  /**
   * Determines if the form service should auto create the parent entity.
   *
   * @param entityDefinition
   *            - the parent entity definition
   * @return true if form service should attempt to auto create the parent entity
   */
  protected boolean allowParentCreation(BusinessObjectDefinition<? extends Persistent> entityDefinition) {
    // default is false. override in subclass to permit parent creation.
    return false;
  }

  /**
   * @return
   *         a list of objects which must be inserted / updated after this object has been inserted / updated
   */
  protected List<BusinessObjectDefinition> getDependentEntities() {
    // Returns a new empty list on every call, meaning no dependent entities by default.
    return new ArrayList<BusinessObjectDefinition>();
  }

  //
  // Methods below are used for excel upload
  //

  /**
   * Method invoked if Excel Uploader has a Date Format to be used for
   * getting date objects of Excel UserModel Cells.
   */

  public String getDateFormat() {
    return _dateFormat;
  }

  public void setDateFormat(String format) {
    _dateFormat = format;
  }

  public Long getBatchUploadId() {
    return _batchUploadId;
  }

  public void setBatchUploadId(Long uploadId) {
    _batchUploadId = uploadId;
  }

  /**
   * This method is used to create or update object without using form.
   * That is, object is directly committed to database. As object is committed explicit for every mapped record,
   * the need for batch is not required.
   * 
   * @param isCreateOrUpdate
   *            - "isCreateOrUpdate" determines if the new object is supposed to be updated or created in database.
   *            - Value for it can be obtained by calling isCreateOrUpdate(<Hashmap of Attributes and their values>).
   */
  public String doCreateOrUpdateWithoutForm(int isCreateOrUpdate, Persistent object,
      HashMap<String, Object> updateValuesByAttributeName) throws RMException {
    if (isCreateOrUpdate == 1) {
      // Falls back to the passed object when no saved object was found.
      object = (_savedObject != null) ? _savedObject : object;
    }

    processParentEntities(object, updateValuesByAttributeName, true);

    // based on the object's relationships, there may be other entities that
    // we need to add this object to.
    processDependentEntities(object, updateValuesByAttributeName);

    _object = object;

    // A create is expected to arrive already populated, for example by createAndPopulateObject.
    if (isCreateOrUpdate == 1) {
      // update the values having attribute names
      populateObject(object, updateValuesByAttributeName);
    }

    // as there is no form, commit the object explicitly
    object.commit();

    // Returns the primary key as text after the commit.
    return object.getPrimaryKey().toString();
  }

  /**
   * This method is used to Create a new object (in case of dependent objects)
   * and then populate it with the values of attributes in Map.
   * 
   * @param updateValuesByAttributeName
   *            - HashMap of attributeName & their values.
   * 
   * @param parentAttribute
   *            - the current object is child of "parentAttribute".
   * @param uploadedObject
   *            - the parent in actual object.
   */

  public Persistent createAndPopulateObject(HashMap<String, Object> updateValuesByAttributeName,
      Attribute parentAttribute, Persistent uploadedObject) throws RMException {
    // create a new instance
    Persistent object = _bod.newInstance();
    // Parents are only looked up, never auto-created. The new object is attached to uploadedObject
    // before its own values are set.
    processParentEntities(object, updateValuesByAttributeName, false);
    uploadedObject.addValue(parentAttribute, object);
    populateObject(object, updateValuesByAttributeName);
    return (object);

  }

  public void setEnableRecordStateLookup(boolean isEnabled) {
    _enableRecordStateLookup = isEnabled;
  }

  protected boolean isRecordStateLookupEnabled() {
    return _enableRecordStateLookup;
  }
}
