/*
 * Imports a record, given as a map of attribute names to raw values, into a persistent business
 * object, either creating it or updating one existing match, through a form whose close,
 * post-insert and post-update actions do nothing. A caller runs locateForm to build a new object
 * and its form, then isCreateOrUpdate to look for a stored match (1, kept as the saved object) or
 * none (0), then doCreateOrUpdate. That method resolves path attributes such as a parent's fields
 * into parent objects, fills in values and hands the object to the inherited form processing
 * through the one-shot _object field. Map values are replaced by their converted form as they are
 * read, and getEntityMap shares its list of resolved path attributes with populateObject.
 * Subclasses steer parent auto-creation, dependent entities and validation through overridable
 * hooks whose defaults take no action.
 */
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
import com.jalvolio.model.Dataset;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.IPersistenceService;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.security.UserId;
import com.jalvolio.ui.app.FormManager;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.DoNothingFormCloseHandler;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.util.ObjectUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class AbstractFormService<E extends Persistent> extends AbstractService<E>
{
    /**
     * Record found by isCreateOrUpdate when exactly one row matched; both doCreateOrUpdate
     * variants use it in mode 1. Nothing here resets it between calls.
     */
    private Persistent _savedObject;
    /**
     * Path attributes whose values the last getEntityMap call resolved into related objects;
     * populateObject skips these so they are not also set directly. Replaced with a fresh list on
     * each getEntityMap call.
     */
    private List<Attribute> _relatedEntityAttributes = new ArrayList<Attribute>();
    /**
     * Object passed to createOrLocateObjects during processing; it is returned once and then reset
     * to null.
     */
    private Persistent _object; 
    /**
     * Passed to ObjectUtil by getObjectValue for every value conversion.
     */
    private String _dateFormat = null;
    private Long _batchUploadId = null;
    /**
     * When true, a non-null recordState lookup value makes lookups include logically deleted
     * records.
     */
    private boolean _enableRecordStateLookup = false;
    
    public AbstractFormService(BusinessObjectDefinition<? extends Persistent> bod)
    {
        super(bod, null);
    }
    
    /**
     * Builds a fresh object from the values, resolving path attributes into parent objects first
     * so that populateObject can skip them. It then creates the object's form and stores the form
     * and its class name for the inherited processing. It must run before doCreateOrUpdate or
     * createAndInitializeForm, since both read getForm.
     */
    public void locateForm(HashMap<String, Object> updateValuesByAttributeName) throws RMException
    {
        Persistent object = _bod.newInstance();
        processRelatedEntities(object, updateValuesByAttributeName, false);
        populateObject(object, updateValuesByAttributeName);
        FormManager formManager = FormManager.getFormManager(_bod);
        BaseForm form = formManager.createForm(object);
        // Post actions are set to do nothing, so saving through this form leads to no follow-up
        // step.
        form.setSkipRequiredFieldsValidation(isSkipRequiredFieldsValidation());
        form.setCloseHandler(new DoNothingFormCloseHandler());
        form.setPostInsertAction(BaseForm.PostInsertAction.DO_NOTHING);
        form.setPostUpdateAction(BaseForm.PostUpdateAction.DO_NOTHING);
        setFormClassName(form.getClass().getName());
        setForm(form);
    }

    /**
     * Populates without writing any dataset properties.
     */
    protected void populateObject(Persistent object, HashMap<String, Object> updateValuesByAttributeName) throws RMException
    {
        populateObject(object, updateValuesByAttributeName, false);
    }
    
    /**
     * Key attributes present in the map are set first, so they are in place before any other
     * value. The second loop then sets every entry in map order, key attributes included again.
     */
    protected void populateObject(Persistent object, HashMap<String, Object> updateValuesByAttributeName, boolean shouldUpdateDatasetProperties) throws RMException
    {
        for (Attribute attr : getBusinessObjectDefinition().getKeyAttributes())
        {
            String attributeName = attr.getFullName();
            if (updateValuesByAttributeName.containsKey(attributeName))
                setValue(object, attr, attributeName, updateValuesByAttributeName);
        }
        
        for (String attributeName : updateValuesByAttributeName.keySet())
        {
            // Each map key is expected to resolve to an attribute of this definition.
            Attribute attribute = _bod.getAttribute(attributeName);
            
            // Path attributes that getEntityMap already turned into a parent object are skipped.
            // Other path attributes, such as those under a dependent root with no usable segment,
            // are set directly.
            if ((attribute instanceof AttributePath) && _relatedEntityAttributes.contains(attribute))
                continue;
            
            Object value = setValue(object, attribute, attributeName, updateValuesByAttributeName);
            
            // Only when the flag is on, which doCreateOrUpdate passes for updates, multi-customer
            // attributes are also written to the current dataset's properties, under the name the
            // object gives for that attribute. This is skipped when no dataset instance exists.
            if (shouldUpdateDatasetProperties && (attribute instanceof AttributeDefinition) && ((AttributeDefinition)attribute).isMultiCustomerEnabled())
            {
                Dataset ds = Dataset.getInstance();
                if (ds != null)
                {
                    ApplicationProperties applicationProperties = ds.getProperties();
                    String datasetPropName = object.getDatasetPropertyName(attribute);
                    // value is the converted value; a null value clears the property.
                    applicationProperties.setProperty(datasetPropName, value != null ? value.toString() : null);
                }
            }   
        }
    }
    
    /**
     * Converts the raw value, sets it on the object and returns the converted value. A conversion
     * failure becomes an RMRuntimeException naming the raw value, the attribute, the object type
     * and the expected type.
     */
    private Object setValue(Persistent object, Attribute attr, String attributeName, HashMap<String, Object> updateValuesByAttributeName)
    {
        Object value = null;
        try
        {
            value = getObjectValue(attributeName, updateValuesByAttributeName);
        }
        catch (IllegalArgumentException e)
        {
            throw new RMRuntimeException("The value '" + updateValuesByAttributeName.get(attributeName) + 
                "' is not a valid value for the attribute " + attributeName + 
                " for object "+ _bod.getName() +
                ". The value should be of type " + attr.getType());
        }
        object.setValue(attr, value);
        return value;
    }
    
    /**
     * Groups the path attributes into one value map per related entity. Each non-dependent entity
     * on the object is then set to the found or created related object, or to null when all of its
     * lookup values are null.
     */
    protected void processRelatedEntities(Persistent object, HashMap<String, Object> updateValuesByAttributeName,
                boolean createEntity) throws RMException
    {
        HashMap<Attribute, HashMap<String, Object>> entityMap = getEntityMap(updateValuesByAttributeName);
        for (Attribute entity : entityMap.keySet())
        {
            Object entityObject = null;
            HashMap<String, Object> attributesOfEntity = entityMap.get(entity);

            // Dependent entities are skipped here; they are handled by processDependentEntities.
            if (getDependentEntities().contains(entity))
            {
            }
            else
            {
                BusinessObjectDefinition<?> entityDefinition = (BusinessObjectDefinition<?>) entity.getType();
                entityObject = processParentEntity(attributesOfEntity, entityDefinition, object, 
                    updateValuesByAttributeName, createEntity);
                object.setValue(entity, entityObject);
            }
        }
    }
    
    /**
     * Returns null when the entity has no values or all of them are null, which clears the
     * relation on the object; otherwise it finds or creates the match. For example {code=null,
     * name=null} gives null, while {code="A1", name=null} looks up by both, with name as an
     * is-null condition.
     */
    protected Object processParentEntity(HashMap<String, Object> attributesOfEntity, BusinessObjectDefinition<?> entityDefinition, 
        Persistent object, HashMap<String, Object> updateValuesByAttributeName, boolean createEntity)
        throws RMException
    {
        boolean anyParentLookupValueFound = false;
        for (Object value : attributesOfEntity.values())
        {
            if (value != null)
            {
                anyParentLookupValueFound = true;
                break;
            }
        }
        if (!anyParentLookupValueFound)
            return null;

        return findOrCreateRelatedEntity(attributesOfEntity, entityDefinition);
    }
    
    /**
     * Maps each related entity attribute to its sub-attribute values. For each path key, the value
     * is converted (and written back into the source map), the root attribute becomes the entity
     * and the rest of the path becomes the sub-attribute name.
     */
    protected HashMap<Attribute, HashMap<String, Object>> getEntityMap(HashMap<String, Object> updateValuesByAttributeName)
                    throws RMException
    {
        HashMap<Attribute, HashMap<String, Object>> entityMap = new HashMap<Attribute, HashMap<String, Object>>();

        // Reset here so the skip list read by populateObject reflects only this call's paths.
        _relatedEntityAttributes = new ArrayList<Attribute>();

        for (String attributePathName : updateValuesByAttributeName.keySet())
        {
            Attribute attribute = _bod.getAttribute(attributePathName);
            if (attribute instanceof AttributePath)
            {
                Object value = null;
                try
                {
                    value = getObjectValue(attributePathName, updateValuesByAttributeName);
                }
                catch (IllegalArgumentException e)
                {
                    throw new RMRuntimeException("The value '" + updateValuesByAttributeName.get(attributePathName) + 
                        "' is not a valid value for the attribute " + attributePathName + 
                        " for object "+ _bod.getName() +
                        ". The value should be of type " + attribute.getType());
                }
                
                AttributePath attributePath = (AttributePath)attribute;
                
                Attribute entity = attributePath.getRootAttribute();
                String attributeOfEntityName = attributePath.getSubAttributePath().getFullName();
                
                // Under a dependent root, the first non-dependent inner segment becomes the entity
                // and the name is shortened to what follows it. When no segment qualifies, the
                // entry stays grouped under the dependent root and is not recorded, so
                // populateObject sets it directly.
                if (getDependentEntities().contains(entity))
                {
                    Attribute dependentRelatedEntity = getDependentRelatedEntity(attributePath);
                    if (dependentRelatedEntity != null)
                    {
                        entity = dependentRelatedEntity;
                        attributeOfEntityName = getNameAfterDependentEntity(attributePath, dependentRelatedEntity);
                        _relatedEntityAttributes.add(attribute);
                    }
                }
                else
                {
                    _relatedEntityAttributes.add(attribute);
                }
                
                // Paths with the same entity share one value map, so together they form one
                // combined lookup.
                HashMap<String, Object> attributesOfEntity = entityMap.get(entity);
                if (attributesOfEntity == null)
                {
                    attributesOfEntity = new HashMap<String, Object>();
                    entityMap.put(entity, attributesOfEntity);
                }
                
                attributesOfEntity.put(attributeOfEntityName, value);
            }
        }
        return entityMap;
    }

    /**
     * Returns the shortest prefix of the path that is not listed as a dependent entity, provided
     * that prefix is not the whole path. It returns null when the root is not dependent, when
     * every prefix is dependent, or when only the full path qualifies.
     */
    private Attribute getDependentRelatedEntity(AttributePath attributePath)
    {
        Attribute root = attributePath.getRootAttribute();
        
        if (!getDependentEntities().contains(root))
            return null;
        
        LinkedList<AttributePath> attribPathSegments = new LinkedList<AttributePath>();
        
        // Prefixes are added at the front while walking left, so the list runs from the shortest
        // prefix to the full path.
        attribPathSegments.addFirst(attributePath);
        
        while (!attributePath.getLeft().isRoot())
        {
            attributePath = attributePath.getLeft();
            attribPathSegments.addFirst(attributePath);
        }
        
        for (int i=0; i<attribPathSegments.size(); i++)
        {
            AttributePath pathSegment = attribPathSegments.get(i);
            if (!getDependentEntities().contains(pathSegment))
            {
                // The full path leaves no remaining name to look up after it, so it yields null
                // instead.
                if (i != attribPathSegments.size()-1)
                {
                    return pathSegment;
                }
                else
                    return null;
            }
        }
        
        return null;
    }
    
    private String getNameAfterDependentEntity(AttributePath attributePath, Attribute dependentEntityAttrib)
    {
        // Drops the entity's full name and the one separator character after it. For a
        // 19-character path name and a 14-character entity name, the last 4 characters remain.
        return attributePath.getFullName().substring(dependentEntityAttrib.getFullName().length()+1);
    }
    
    /**
     * Uses the first match. An empty result either auto-creates the entity or raises
     * NO_RELATED_OBJECTS_FOUND with the criteria text that findEntity wrote into msg. More than
     * one match has already been rejected inside findEntity.
     */
    private Object findOrCreateRelatedEntity(HashMap<String, Object> attributesOfEntity, 
                    BusinessObjectDefinition<?> entityDefinition) throws RMException
    {
        Object entityObject = null;
        
        // findEntity fills this with "label = value" pairs for the error messages.
        StringBuffer msg = new StringBuffer();
        
        ObjectList<? extends Persistent> entityList = findEntity(attributesOfEntity, entityDefinition, msg);
        
        if (entityList.size() == 0)
        {
            if (shouldAutoCreateParent(entityDefinition))
            {
                entityObject = createEntity(attributesOfEntity, entityDefinition);
            }
            else
            {
                throw new RMException(Message.NO_RELATED_OBJECTS_FOUND.args(entityDefinition.getName(), msg));
            }
        }
        else
        {
            entityObject = entityList.get(0);
        }
        
        return entityObject;
    }

    protected boolean shouldAutoCreateParent(BusinessObjectDefinition<?> entityDefinition)
    {
        // Needs both the inherited auto-create setting and the subclass hook; with the default
        // allowParentCreation the result is always false.
        if (isAutoCreateParentEntities() && allowParentCreation(entityDefinition))
            return true;
        else
            return false;
    }
    
    protected ObjectList<? extends Persistent> findEntity(HashMap<String, Object> attributesOfEntity,
            BusinessObjectDefinition<?> entityDefinition, StringBuffer msg) throws RMException
    {
        return findEntity(attributesOfEntity, entityDefinition, msg, true);
    }
    
    /**
     * Builds a select on the entity type with one condition per lookup entry: a null value matches
     * by is-null, any other value by case-insensitive equality. msg receives each condition as
     * "label = value", separated by commas. With checkCount set, a count query runs first, and
     * more than one match raises MORE_THAN_ONE_RELATED_OBJECTS_FOUND.
     */
    protected ObjectList<? extends Persistent> findEntity(HashMap<String, Object> attributesOfEntity,
                    BusinessObjectDefinition<?> entityDefinition, StringBuffer msg, boolean checkCount) throws RMException
    {
        ObjectQuery<? extends Persistent> query = entityDefinition.select();
        // A non-null recordState lookup value, with the lookup option enabled, lets logically
        // deleted rows match.
        if(isRecordStateLookupEnabled() && attributesOfEntity.get("recordState") != null)
            query.setShowLogicalDeletes(true);
        for (String attributeOfEntity : attributesOfEntity.keySet())
        {
            Object value = attributesOfEntity.get(attributeOfEntity);
            if (msg.length() != 0)
            {
                msg.append(", ");
            }
            msg.append(entityDefinition.getAttribute(attributeOfEntity).getFormLabel() + " = " + value);
            if (value == null)
            {
                query = query.where(entityDefinition.getAttribute(attributeOfEntity).isNull());
            }
            else
            {
                query = query.where(entityDefinition.getAttribute(attributeOfEntity).isEqualToIgnoreCase(value));
            }
        }
        
        if (checkCount)
        {
            // Throw an exception if more than one entity is found
            AttributeQuery countQuery = query.createCountQuery();
            int count = (Integer) countQuery.execute().get(0);
            if (count > 1)
            {
                throw new RMException(Message.MORE_THAN_ONE_RELATED_OBJECTS_FOUND.args(entityDefinition.getName(), msg));
            }
        }
        
        return query.execute();
    }
    
    /**
     * Creates the related entity through a form service for the entity's own type.
     */
    protected Object createEntity(HashMap<String, Object> attributesOfEntity, 
                    BusinessObjectDefinition<?> entityDefinition) throws RMException
    {
        // A second service, for the entity's own type, imports the new entity in create mode with
        // required fields unchecked and auto-creation on, so that its own missing parents can be
        // created in turn. The object its form holds after processing is returned.
        AbstractFormService<Persistent> abstractFormService = AbstractFormServiceFactory.getInstance().getFormService(entityDefinition);
        
        abstractFormService.setSkipRequiredFieldsValidation(true);
        
        abstractFormService.setUserId(UserId.getInstance());
        abstractFormService.setAutoCreateParentEntities(true);
        
        abstractFormService.locateForm(attributesOfEntity);
        abstractFormService.doCreateOrUpdate(0, attributesOfEntity);
        
        return abstractFormService.getForm().getObject();
    }

    /**
     * Writes the converted value back into the map, so every later read of that key, including a
     * repeated conversion, sees the converted value rather than the raw one.
     */
    private Object getObjectValue(String attributeName, HashMap<String, Object> map)
    {
        Object value = ObjectUtil.getServiceRequestObjectValue(_bod.getAttribute(attributeName), map.get(attributeName), getDateFormat());
        map.put(attributeName, value);
        return value;
    }
    
    /**
     * Returns 1 when exactly one stored record matches all non-null converted lookup values of
     * mapped attributes, and keeps that record as _savedObject. Returns 0 when no lookup value is
     * usable or nothing matches. Throws MORE_THAN_ONE_OBJECTS_FOUND when several records match.
     * Matching uses isEqualTo here, not the case-insensitive comparison of findEntity.
     */
    public int isCreateOrUpdate(HashMap<String, Object> lookupValuesByAttributeName) throws RMException
    {
        ObjectQuery<Persistent> objectQuery = new ObjectQuery<Persistent>(_bod);
        // Include logically deleted records when looking up by record state
        if(isRecordStateLookupEnabled() && lookupValuesByAttributeName.get("recordState") != null)
            objectQuery.setShowLogicalDeletes(true);
        boolean hasLookup = false;
        for (String attributeName : lookupValuesByAttributeName.keySet())
        {
            Attribute attribute = _bod.getAttribute(attributeName);
            
            // Unmapped attributes add no query condition.
            if (!attribute.isMapped())
                continue;
            
            Object value = null;
            try
            {
                value = getObjectValue(attributeName, lookupValuesByAttributeName);
            }
            catch (IllegalArgumentException e)
            {
                StringBuffer errorValue = new StringBuffer();
                String errorMessage = null;
                
                if(lookupValuesByAttributeName.get(attributeName) != null)
                    errorValue.append(lookupValuesByAttributeName.get(attributeName).toString());

                StringBuffer error = new StringBuffer();
                error.append("The value for attribute [");
                error.append(attributeName);
                error.append("] for [");
                error.append(_bod.getName().toString());
                error.append("] ");
                error.append("is invalid:");
                error.append(errorValue);
                
                // The message is cut to 4000 characters, so a long invalid value cannot make it
                // grow without bound.
                if(error.length() > 4000)
                    errorMessage = error.substring(0, 4000);
                else
                    errorMessage = error.toString();
                
                throw new RMRuntimeException(errorMessage);
            }
            if (value != null)
            {
                hasLookup = true;
                objectQuery = objectQuery.where(attribute.isEqualTo(value));
            }
        }
        
        // Without any condition the query would match every row, so having no lookup value is
        // reported as a create.
        if (!hasLookup)
            return 0;
        
        // Marked not cacheable so the count and the fetch read current data rather than a cached
        // result.
        objectQuery.setNotCacheable();
        
        AttributeQuery countQuery = objectQuery.createCountQuery();
        int count = (Integer) countQuery.execute().get(0);
        if (count == 1)
        {
            ObjectList<? extends Persistent> objects = objectQuery.execute();
            _savedObject = objects.get(0);
            return 1;
        }
        else if (count == 0)
        {
            return 0;
        }
        else
        {
            throw new RMException(Message.MORE_THAN_ONE_OBJECTS_FOUND.args(_bod.getName(), String.valueOf(objectQuery.getWhere())));
        }
    }
    
    /**
     * Mode 1 updates _savedObject; any other mode uses the new object that locateForm built.
     * Related and dependent entities are then resolved on that object, it is left in _object for
     * createOrLocateObjects, the validation hook runs, and the result of processForm is returned.
     */
    public String doCreateOrUpdate(int isCreateOrUpdate, HashMap<String, Object> updateValuesByAttributeName) throws RMException
    {
        Persistent object = null;
        HashMap origValues = null;
        if (isCreateOrUpdate == 1)
        {
            BaseForm form = getForm();
            IPersistenceService ps = PersistenceService.getInstance().getInternalPersistenceService();
            object = _savedObject;
            // cancel the callback synchronization task
            ps.cancelCallbackSynchronizationTask(object);
          
            // The saved object goes into the form before saveCurrentFieldValues, so the recorded
            // original values are those of the stored record.
            form.setObject(object);
            
            form.saveCurrentFieldValues();
            
            origValues = new HashMap(form.getOrigValues());
                
            // Path attributes are read from the object before related entities are replaced, so
            // each previous value is kept among the original values. Values the form already
            // recorded are left as they are.
            for (String attributePath : updateValuesByAttributeName.keySet())
            {
                Attribute attribute = _bod.getAttribute(attributePath);
                    
                if (attribute instanceof AttributePath)
                {
                    if (!origValues.containsKey(attribute))
                    {
                        origValues.put(attribute, object.getValue(attribute));
                    }
                }
            }
            
            form.setOrigValues(origValues);
        }
        else
        {
            object = getForm().getObject();
        }
        
        processRelatedEntities(object, updateValuesByAttributeName, true);
        processDependentEntities(object, updateValuesByAttributeName);
        _object = object;
        
        if (isCreateOrUpdate == 1)
        {
            BaseForm form = getForm();
            form.setObject(object);
            if (origValues != null)
                setOrigValues(origValues);
            // Only updates are repopulated here, because locateForm already filled the new object.
            // For updates, multi-customer values are also written to dataset properties.
            populateObject(object, updateValuesByAttributeName, true);
        }
        
        // validateObject may throw ValidationException to stop processing before processForm; the
        // default accepts everything.
        validateObject(isCreateOrUpdate, object, origValues, updateValuesByAttributeName);
        return processForm(isCreateOrUpdate);
    }

    protected void validateObject(int isCreateOrUpdate, Persistent object, HashMap<Attribute, Object> origValues,
                                  HashMap<String, Object> updateValuesByAttributeName)
            throws ValidationException
    {   
        
    }

    /**
     * Returns the object prepared by doCreateOrUpdate once, then clears the field so that a later
     * call falls back to the inherited lookup.
     */
    @Override
    protected List<Persistent> createOrLocateObjects(int action) 
    {

        if (_object != null)
        {   List<Persistent> listContainer = new ArrayList<Persistent>();
            listContainer.add(_object);
            _object = null;
            return listContainer; 
        }
        else
        {
            return super.createOrLocateObjects(action);
        }
            
    }
    
    /**
     * Hook for processing dependent entities: entities that are part of the data but which the object
     *   does not need in order to be imported. Does nothing by default.
     * @param object
     * @param updateValuesByAttributeName
     */
    protected void processDependentEntities(Persistent object, HashMap<String, Object> updateValuesByAttributeName)
                    throws RMException
    {        
    }

    @Override
    protected BaseForm createAndInitializeForm(Persistent object, int action, Class collectionElementClass) throws RMException
    {        
        // Reuse the already located form instead of creating a new one
        BaseForm form = getForm();
        
        // The form that locateForm stored is switched to edit mode for the given object, whatever
        // the action is.
        form.setMode(FormMode.EDIT);
        form.setObject(object);
        
        return form;
    }
    
    public Persistent getSavedObject()
    {
        return _savedObject;
    }
    
    /**
     * Subclass hook; returning true lets missing parents of this type be created when
     * auto-creation is on.
     */
    protected boolean allowParentCreation(BusinessObjectDefinition<? extends Persistent> entityDefinition)
    {
        return false;
    }
    
    /**
     * Subclass hook listing the root attributes treated as dependent entities. A new empty list is
     * returned on each call, so by default nothing is dependent.
     */
    protected List<Attribute> getDependentEntities()
    {
        return new ArrayList<Attribute>();
    }

    public String getDateFormat()
    {
        return _dateFormat;
    }

    public void setDateFormat(String format)
    {
        _dateFormat = format;
    }
    
    public Long getBatchUploadId()
    {
        return _batchUploadId;
    }
    
    public void setBatchUploadId(Long uploadId)
    {
        _batchUploadId = uploadId;
    }

    /**
     * Follows the same steps as doCreateOrUpdate but without a form. In mode 1 the saved object
     * replaces the passed one when present. Related and dependent entities are resolved, updates
     * are repopulated without dataset properties, and the object is committed directly. The
     * primary key is read after the commit and returned as text.
     */
    public String doCreateOrUpdateWithoutForm(int isCreateOrUpdate, Persistent object,
                    HashMap<String, Object> updateValuesByAttributeName) throws RMException
    {
        if (isCreateOrUpdate == 1)
        {
            object = _savedObject != null ? _savedObject : object;    
        }
        
        processRelatedEntities(object, updateValuesByAttributeName, true);
        processDependentEntities(object, updateValuesByAttributeName);
        
        _object = object;
        
        if (isCreateOrUpdate == 1)
        {   
            populateObject(object, updateValuesByAttributeName);
        }
     
        object.commit();
        
        return (object.getPrimaryKey()).toString();
    }
    
    /**
     * Builds a child object for an upload. Related entities are resolved, and the child is added
     * under parentAttribute of uploadedObject before its own values are set. Nothing is committed
     * here.
     */
    public Persistent createAndPopulateObject(HashMap<String, Object> updateValuesByAttributeName, Attribute parentAttribute, Persistent uploadedObject) throws RMException
    {
        Persistent object = _bod.newInstance();
        processRelatedEntities(object, updateValuesByAttributeName, false);
        uploadedObject.addValue(parentAttribute, object);
        populateObject(object, updateValuesByAttributeName);
        return object;
    }

    public void setEnableRecordStateLookup(boolean isEnabled)
    {    
        _enableRecordStateLookup = isEnabled;
    }

    protected boolean isRecordStateLookupEnabled()
    {
        return _enableRecordStateLookup;
    }
}
