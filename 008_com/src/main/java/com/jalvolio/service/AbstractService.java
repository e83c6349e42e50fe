/*
 * Runs one create, update, delete or embedded-collection change on business objects by driving the
 * application's own forms instead of writing to persistence directly. A subclass fills the value,
 * locator and related-object maps through the setters, then calls processForm with an action code.
 * processForm makes sure an Application exists for the user and checks web-service access. It then
 * creates or locates the target objects, and createAndInitializeForm builds and fills a form for
 * each one before the form is saved or deleted. Helpers report back through shared fields (_form,
 * _collectionElementForm, _collectionElementKey, _numCollectionElementsAffected), which
 * processForm reads to build its result string.
 */
package com.jalvolio.service;

import com.jalvolio.exception.InvalidLoginException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.security.UserId;
import com.jalvolio.security.auth.AuthenticationException;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.DoNothingFormCloseHandler;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.RowSelectionAction;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base for services that act on one business object type; E is the persistent type, while all real
 * work goes through _bod and the form named by _formClassName.
 */
public abstract class AbstractService<E extends Persistent>
{
    protected static final Logger s_log = Logger.getLogger(AbstractService.class.getName());

    /**
     * Action codes that processForm, createOrLocateObjects, checkAuthorization and
     * createAndInitializeForm switch on; any other value ends in an UnsupportedOperationException
     * from createOrLocateObjects before a form is built.
     */
    public static final int CREATE = 0;
    public static final int UPDATE = 1;
    public static final int DELETE = 2;
    public static final int ADD_COLLECTION_ELEMENT = 3;
    public static final int UPDATE_COLLECTION_ELEMENT = 4;
    public static final int REMOVE_COLLECTION_ELEMENT = 5;

    /**
     * Definition of the top-level object type, used to make new instances, to locate existing
     * ones, to check create permission and to name the type in error messages.
     */
    protected BusinessObjectDefinition<? extends Persistent> _bod;
    /**
     * Fully qualified name of a BaseForm subclass, instantiated reflectively by createForm, so it
     * must have an accessible no-argument constructor.
     */
    protected String _formClassName;
    /**
     * Credentials used to create an Application when none exists yet, and compared against the
     * user of an existing one.
     */
    protected UserId _userId = new UserId();
    /**
     * Attribute-name to string-value pairs that FormProcessor writes into the main form, or into
     * the collection element's form for collection actions.
     */
    protected Map<String, String> _values = new HashMap<String, String>();
    /**
     * Criteria handed to ObjectLocator to find the top-level objects for every action except
     * CREATE.
     */
    protected Map<String, String> _locatorValues = new HashMap<String, String>();
    /**
     * Criteria for finding elements of an embedded table; for ADD_COLLECTION_ELEMENT an empty map
     * means insert a new element instead of attaching existing ones.
     */
    protected Map<String, String> _collectionElementLocatorValues = new HashMap<String, String>();
    protected List<String> _additionalDataAttributes = new ArrayList<String>();
    protected List<String> _additionalAttributesToReturn = new ArrayList<String>();
    /**
     * Value objects to insert into embedded tables after a CREATE, keyed by relationship name;
     * filled through addElement.
     */
    protected HashMap<String, ArrayList<ValueObject>> _relatedObjectsByRelationshipName =
        new HashMap<String, ArrayList<ValueObject>>();

    /**
     * Set when the service instance is constructed, so the times in the result strings run from
     * construction, not from the processForm call; built at 1000 and finished at 1250 gives
     * "250ms".
     */
    protected long _t0 = System.currentTimeMillis();
    /**
     * Form used for the object currently being processed; createAndInitializeForm rebuilds it for
     * each object unless _stateful is set.
     */
    protected BaseForm _form = null;
    protected BaseForm _collectionElementForm = null;
    /**
     * Key of the element added by ADD_COLLECTION_ELEMENT, reset at the start of processForm so the
     * returned key comes from this call only.
     */
    protected Serializable _collectionElementKey = null;

    /**
     * When true, one form instance is reused for every object and every call instead of a new one
     * being built for each object.
     */
    protected boolean _stateful = false;
    protected boolean _skipRequiredFieldsValidation = false;
    protected boolean _autoCreateParentEntities = false;
    /**
     * Original attribute values handed to the form for the update-type actions; processForm gives
     * each object its own copy.
     */
    protected Map<Attribute, Object> _origValues = new HashMap<Attribute, Object>();
    /**
     * Number of embedded rows actually updated or removed, which becomes the reported count for
     * the collection update and remove actions.
     */
    protected int _numCollectionElementsAffected = 0;

    protected AbstractService(BusinessObjectDefinition<? extends Persistent> bod, String formClassName)
    {
        _bod = bod;
        _formClassName = formClassName;
    }

    public String getFormClassName()
    {
        return _formClassName;
    }

    /**
     * Creates a new object from the current values.
     *
     * @return the created object ID as a string
     */
    public String doCreate()
    {
        // CREATE always handles exactly one new object, so the result is that object's primary key
        // as a string.
        return processForm(CREATE);
    }

    protected String processForm(final int action)
    {
        // Passes no collection element class, which is fine for CREATE, UPDATE and DELETE because
        // only the collection actions search embedded tables by class.
        return processForm(action, null);
    }

    protected String processForm(final int action, final Class collectionElementClass)
    {
        // The Application is disposed in finally only when this call created it; an instance that
        // already existed belongs to the caller and is left open.
        boolean disposeApp = true;
        Application app = Application.getInstance();
        if (app != null)
        {
            disposeApp = false;
            // The user check runs only when both the existing application has a username and this
            // service has a user id; if either is null, the existing application is used as it is.
            if (app.getUsername() != null && (_userId.getUserId() != null && !app.getUserId().equals(_userId.getUserId())))
            {
                throw new RMRuntimeException("App already exists for '" + app.getUserId() +
                                             "' but trying " +
                                             "to process web service form as '" + _userId.getUserId() + "'!");
            }
        }
        try
        {
            if (app == null)
            {
                // Web services create their Application through the three-argument overload, other
                // services through the one-argument form.
                if (this instanceof AbstractWebService)
                {
                    app = Application.createInstance(_userId, false, true);
                }
                else
                {
                    app = Application.createInstance(_userId);
                }
            }
            // Web-service callers need the web-service access role, except when the object type is
            // the code list class.
            if (this instanceof AbstractWebService)
            {
                // web service access role required, except for code lists
                ApplicationUser user = app.getApplicationUser();

                //noinspection HardCodedStringLiteral
                if (!user.getRoleRefs().contains("Roles.Root.Web Services Access") &&
                    !_bod.getClassName().equals("com.jalvolio.model.CodeList"))
                {
                    throw new RMRuntimeException("Web Services Access not authorized for user: "+_userId.getUserId());
                }
            }
            // CREATE yields one new instance; UPDATE and DELETE may yield any number of objects,
            // including none, in which case no form is built and the count stays 0.
            List<Persistent> objects = createOrLocateObjects(action);
            // Cleared before the loop so a key or form left over from an earlier call on the same
            // service can't become this call's ADD result.
            _collectionElementKey = null;
            _collectionElementForm = null;
            int count = 0;
            for (Persistent object : objects)
            {
                // A fresh copy for each object, so the forms don't all share one map instance.
                Map<Attribute, Object> origValuesCopy = new HashMap<Attribute, Object>(_origValues);
                _form = createAndInitializeForm(object, action, collectionElementClass);
                // Original values matter only for the actions that change an existing object, so
                // CREATE, DELETE and ADD_COLLECTION_ELEMENT skip this.
                switch (action)
                {
                    case UPDATE:
                    case UPDATE_COLLECTION_ELEMENT:
                    case REMOVE_COLLECTION_ELEMENT:
                        _form.setOrigValues(origValuesCopy);
                        break;
                    default:
                }
                // For the collection actions the parent form is saved too, after the element was
                // handled inside createAndInitializeForm.
                switch (action)
                {
                    case CREATE:
                    case UPDATE:
                    case ADD_COLLECTION_ELEMENT:
                    case UPDATE_COLLECTION_ELEMENT:
                    case REMOVE_COLLECTION_ELEMENT:
                        _form.saveChanges();
                        break;
                    case DELETE:
                        _form.doDelete();
                        break;
                    default:
                        // Not reached in practice, because createOrLocateObjects already rejected
                        // unknown action codes.
                        throw new RMRuntimeException();
                }
                count++;
            }

            long t1 = System.currentTimeMillis();
            switch (action)
            {
                // For collection update and remove, the count is of embedded rows touched, not
                // parents: one parent with three matching rows reports "3 objects updated".
                case UPDATE_COLLECTION_ELEMENT:
                case REMOVE_COLLECTION_ELEMENT:
                    count = _numCollectionElementsAffected;
                    break;
                default:
            }
            switch (action)
            {
                case CREATE:
                    // Uses the form of the last object processed, which for CREATE is the single
                    // new object.
                    return _form.getObject().getPrimaryKey().toString();
                case UPDATE:
                case UPDATE_COLLECTION_ELEMENT:
                    if (count == 1)
                    {
                        return "1 object updated in " + (t1 - _t0) + "ms";
                    }
                    else
                    {
                        return count + " objects updated in " + (t1 - _t0) + "ms";
                    }
                case DELETE:
                case REMOVE_COLLECTION_ELEMENT:
                    if (count == 1)
                    {
                        return "1 object removed/deleted in " + (t1 - _t0) + "ms";
                    }
                    else
                    {
                        return count + " objects removed/deleted in " + (t1 - _t0) + "ms";
                    }
                case ADD_COLLECTION_ELEMENT:
                    // When existing elements were attached, the key was already set from the last
                    // one; when a new element was inserted, the key is read from its form after
                    // saving.
                    if (_collectionElementKey == null && _collectionElementForm != null)
                    {
                        _collectionElementKey = _collectionElementForm.getObject().getPrimaryKey().toString();
                    }
                    // Both stay null when the element locator was non-empty but matched nothing.
                    if (_collectionElementKey == null)
                    {
                        return "0 objects added in " + (t1 - _t0) + "ms";
                    }
                    else
                    {
                        return _collectionElementKey.toString();
                    }
                default:
                    throw new RMRuntimeException();
            }
        }
        catch (InvalidLoginException e)
        {
            throw new RMRuntimeException(e);
        }
        catch (AuthenticationException e)
        {
            throw new RMRuntimeException(e);
        }
        catch (RuntimeException e)
        {
            s_log.error(e);
            throw e;
        }
        catch (Throwable t)
        {
            s_log.error(t);
            throw new RMRuntimeException("Error processing " + _bod.getName() + ": " + t.getMessage(), t);
        }
        finally
        {
            // If createInstance threw, app is still null here; the current instance is fetched
            // again so that an instance present now is disposed when this call was meant to own
            // it.
            if (app == null)
            {
                app = Application.getInstance();
            }
            if (app != null && disposeApp)
            {
                app.dispose();
            }
        }
    }

    protected BaseForm createAndInitializeForm(Persistent object, int action, Class collectionElementClass)
        throws Exception
    {
        // Authorization is checked for every object, whether or not the service is stateful.
        checkAuthorization(action, object);
        // A new form is built for each object unless the service is stateful and already holds
        // one.
        if (!_stateful || _form == null)
        {
            _form = createForm(_formClassName);
        }

        // The object is set first, because the mode and the value processing below both act on the
        // form's current object.
        _form.setObject(object);
        // DELETE leaves the form in its default mode, since it only calls doDelete later.
        switch (action)
        {
            case CREATE:
            case UPDATE:
            case ADD_COLLECTION_ELEMENT:
            case UPDATE_COLLECTION_ELEMENT:
            case REMOVE_COLLECTION_ELEMENT:
                _form.setMode(FormMode.EDIT);
                break;
        }
        switch (action)
        {
            case CREATE:
            case UPDATE:
                // Only CREATE and UPDATE write _values into the main form; the collection actions
                // write them into the element's form instead.
                new FormProcessor(_form, _values, _additionalDataAttributes).process();
                break;
            case ADD_COLLECTION_ELEMENT:
                addCollectionElement(collectionElementClass);
                break;
            case UPDATE_COLLECTION_ELEMENT:
            case REMOVE_COLLECTION_ELEMENT:
                updateOrRemoveCollectionElement(action, collectionElementClass);
                break;
        }
        switch (action)
        {
            case CREATE:
                // Related objects are inserted only on CREATE, after the main form has its values.
                addRelatedBusinessObjects(_form);
                break;
        }
        return _form;
    }

    /**
     * Finds the first embedded table whose definition's Java class is exactly
     * collectionElementClass; a subclass or superclass does not match.
     */
    protected void addCollectionElement(Class collectionElementClass) throws Exception
    {
        BaseTable table = null;
        for (BaseTable aTable : _form.getEmbeddedTables())
        {
            if (aTable.getBusinessObjectDefinition() != null &&
                aTable.getBusinessObjectDefinition().getJavaClass() == collectionElementClass)
            {
                table = aTable;
                break;
            }
        }
        if (table == null)
        {
            throw new RMRuntimeException("Unable to locate embedded table for " + collectionElementClass + "!");
        }

        // Two paths: with element criteria, existing elements are located, attached and updated;
        // without them, a new row is inserted and filled from _values.
        if (!_collectionElementLocatorValues.isEmpty())
        {
            List<Persistent> elements = new ObjectLocator(table.getBusinessObjectDefinition(),
                                                          _collectionElementLocatorValues).findObjects();
            for (Persistent element : elements)
            {
                // Each located element is attached to the table, then updated with _values, and
                // the last element's key becomes the ADD result; the counter is not reset on this
                // path.
                _form.addCollectionElementDuringServiceInvocation(getValues(), table, element);
                _numCollectionElementsAffected += updateCollectionElement(table, element);
                _collectionElementKey = element.getPrimaryKey();
            }
        }
        else
        {
            // FormProcessor returns the form it processed, and that returned form is the one saved
            // and later read for the new key.
            _collectionElementForm = table.doInsert();
            _collectionElementForm = new FormProcessor(_collectionElementForm,
                                                       _values,
                                                       _additionalDataAttributes).process();
            _collectionElementForm.saveChanges();
        }
    }

    /**
     * Uses the same exact-class table lookup as addCollectionElement, then acts on each located
     * element that is actually present in that table.
     */
    protected void updateOrRemoveCollectionElement(final int action,
                                                   final Class collectionElementClass)
    {
        BaseTable table = null;
        for (BaseTable aTable : _form.getEmbeddedTables())
        {
            if (aTable.getBusinessObjectDefinition() != null &&
                aTable.getBusinessObjectDefinition().getJavaClass() == collectionElementClass)
            {
                table = aTable;
                break;
            }
        }
        if (table == null)
        {
            throw new RMRuntimeException("Unable to locate embedded table for " +
                                         collectionElementClass + "!");
        }

        // The locator searches all objects of the element type, so elements that match but are not
        // rows of this table count as 0 in the helpers below.
        List<Persistent> elements = new ObjectLocator(table.getBusinessObjectDefinition(),
                                                      _collectionElementLocatorValues).findObjects();
        // Reset so the count reflects only this call.
        _numCollectionElementsAffected = 0;
        try
        {
            for (Persistent element : elements)
            {
                switch (action)
                {
                    case UPDATE_COLLECTION_ELEMENT:
                        _numCollectionElementsAffected += updateCollectionElement(table, element);
                        break;
                    case REMOVE_COLLECTION_ELEMENT:
                        _numCollectionElementsAffected += removeCollectionElement(table, element);
                        break;
                    default:
                        throw new RMRuntimeException();
                }
            }
        }
        catch (Exception e)
        {
            throw new RMRuntimeException(e);
        }
    }

    /**
     * Returns 1 when the element is a row of the table and was updated, 0 when it is not there, so
     * callers can add up the result.
     */
    protected int updateCollectionElement(final BaseTable table, final Persistent element) throws Exception
    {
        int row = getRow(table, element);
        if (row >= 0)
        {
            // Opens the row's own form, which then receives _values and is saved on its own.
            BaseForm collectionElementForm = table.doActionPerformed(row);
            collectionElementForm =
                new FormProcessor(collectionElementForm, _values, _additionalDataAttributes).process();
            collectionElementForm.saveChanges();
            return 1;
        }
        return 0;
    }

    /**
     * Returns 1 or 0 in the same way as updateCollectionElement; the row is selected first because
     * doDelete takes no row argument.
     */
    protected int removeCollectionElement(final BaseTable table, final Persistent element) throws ValidationException, PersistenceException
    {
        int row = getRow(table, element);
        if (row >= 0)
        {
            table.selectRow(row);
            table.doDelete();
            return 1;
        }
        return 0;
    }

    /**
     * Linear scan that compares primary keys with equals; with table keys 7, 9, 12 and an element
     * key of 9 it returns 1, and a key not in the table gives -1.
     */
    protected static int getRow(final BaseTable table, final Persistent element)
    {
        int numRows = table.getTotalRowCount();
        final Serializable key = element.getPrimaryKey();
        for (int i = 0 ; i < numRows ; i++)
        {
            if (table.getObject(i).getPrimaryKey().equals(key))
            {
                return i;
            }
        }
        return -1;
    }

    /**
     * CREATE checks insert permission on the type as a whole, while the other actions check the
     * specific object; every collection action counts as an update of the parent.
     */
    protected void checkAuthorization(int action, Persistent object)
    {
        switch (action)
        {
            case CREATE:
                if (s_log.isDebugEnabled())
                {
                    s_log.debug("action = create");
                }
                if (!_bod.isInsertable())
                {
                    throw new RMRuntimeException("Create permission on " + _bod.getName() +
                                                 " has not been granted to user.");
                }
                break;
            case UPDATE:
            case ADD_COLLECTION_ELEMENT:
            case UPDATE_COLLECTION_ELEMENT:
            case REMOVE_COLLECTION_ELEMENT:
                if (s_log.isDebugEnabled())
                {
                    s_log.debug("action = update");
                }
                if (!object.isUpdatable())
                {
                    throw new RMRuntimeException("Update permission for this " + _bod.getName() +
                                                 " has not been granted to user.");
                }
                break;
            case DELETE:
                if (s_log.isDebugEnabled())
                {
                    s_log.debug("action = delete");
                }
                if (!object.isDeletable())
                {
                    throw new RMRuntimeException("Delete permission for this " + _bod.getName() +
                                                 " has not been granted to user.");
                }
                break;
            default:
                throw new UnsupportedOperationException();
        }
    }

    /**
     * The close handler and post-insert and post-update actions are set to do nothing, so saving
     * the form triggers no follow-up form behaviour; the required-field setting is copied from the
     * service.
     */
    protected BaseForm createForm(String formClassName)
        throws InstantiationException, IllegalAccessException, ClassNotFoundException
    {
        //noinspection unchecked
        BaseForm form = (BaseForm) Class.forName(formClassName).newInstance();
        form.setCloseHandler(new DoNothingFormCloseHandler());
        form.setPostInsertAction(BaseForm.PostInsertAction.DO_NOTHING);
        form.setPostUpdateAction(BaseForm.PostUpdateAction.DO_NOTHING);
        form.setSkipRequiredFieldsValidation(_skipRequiredFieldsValidation);
        return form;
    }

    /**
     * applyChanges runs at most once, just before the first non-empty relationship, so the
     * parent's values are in the form before any child rows are inserted; relationships are
     * visited in HashMap order.
     */
    protected void addRelatedBusinessObjects(BaseForm form) throws Exception
    {
        boolean appliedChanges = false;
        for (String relationshipName : _relatedObjectsByRelationshipName.keySet())
        {
            if (s_log.isDebugEnabled())
            {
                s_log.debug("Adding related business objects for relationship '" + relationshipName + "'...");
            }
            ArrayList<ValueObject> relatedValueObjects = _relatedObjectsByRelationshipName.get(relationshipName);
            if (s_log.isDebugEnabled())
            {
                s_log.debug("Found " + relatedValueObjects.size() + " related business objects");
            }
            if (!relatedValueObjects.isEmpty())
            {
                if (!appliedChanges)
                {
                    form.applyChanges();
                    appliedChanges = true;
                }
                // Throws when no embedded table matches the relationship name, stopping the whole
                // create.
                BaseTable relatedTable = getTable(form, relationshipName);
                relatedTable.setRowSelectionAction(RowSelectionAction.DO_NOTHING);
                for (ValueObject relatedValueObject : relatedValueObjects)
                {
                    BaseForm relatedForm = relatedTable.doInsert();
                    relatedForm.setCloseHandler(new DoNothingFormCloseHandler());
                    // Each related object is filled only from its own values, with no additional
                    // data attributes.
                    new FormProcessor(relatedForm, relatedValueObject.getValues(), new ArrayList<String>()).process();
                    relatedForm.saveChanges();
                    // The saved child is added to the table explicitly after its form is saved.
                    relatedTable.addObject(relatedForm.getObject());
                }
            }
        }
    }

    /**
     * Matches a table when its untranslated plural, with spaces removed and the first letter
     * lower-cased, equals the relationship name: "Order Lines" becomes "orderLines".
     */
    protected static BaseTable getTable(BaseForm form, String relationshipName)
    {
        if (s_log.isDebugEnabled())
        {
            s_log.debug("Looking for an embedded table for relationship '" + relationshipName + "'...");
        }
        List<BaseTable> embeddedTables = form.getEmbeddedTables();
        for (BaseTable table : embeddedTables)
        {
            // relationship name is the plural name without spaces, starting in lower case
            BusinessObjectDefinition<? extends Persistent> bod = table.getBusinessObjectDefinition();
            String theRelationshipName = bod.getPlural().getUnTranslatedText();
            theRelationshipName = StringUtil.replace(theRelationshipName, " ", "");
            theRelationshipName = theRelationshipName.substring(0, 1).toLowerCase() +
                                  theRelationshipName.substring(1);
            if (s_log.isDebugEnabled())
            {
                s_log.debug("Found a table, relationship name would be '" + theRelationshipName + "'");
            }
            if (theRelationshipName.equals(relationshipName))
            {
                if (s_log.isDebugEnabled())
                {
                    s_log.debug("Found table: " + table);
                }
                return table;
            }
        }
        throw new RMRuntimeException("Couldn't find an embedded table for relationship '" + relationshipName + "'!");
    }

    /**
     * The list for a name is created on first use; later calls append in order, and duplicates are
     * kept.
     */
    protected void addElement(String name, ValueObject valueObject)
    {
        if (s_log.isDebugEnabled())
        {
            s_log.debug("Adding element to the '" + name + "' relationship: " + valueObject);
        }
        ArrayList<ValueObject> relationship = _relatedObjectsByRelationshipName.get(name);
        if (relationship == null)
        {
            relationship = new ArrayList<ValueObject>();
            _relatedObjectsByRelationshipName.put(name, relationship);
        }
        relationship.add(valueObject);
    }

    /**
     * CREATE builds one unsaved instance; UPDATE and DELETE accept any number of matches; the
     * collection actions allow at most one parent, and zero matches is not an error.
     */
    protected List<Persistent> createOrLocateObjects(int action)
    {
        List<Persistent> objects = null;
        switch (action)
        {
            case CREATE:
                objects = new ArrayList<Persistent>();
                objects.add(_bod.newInstance());
                break;
            case UPDATE:
            case DELETE:
                objects = new ObjectLocator(_bod, _locatorValues).findObjects();
                break;
            case ADD_COLLECTION_ELEMENT:
            case UPDATE_COLLECTION_ELEMENT:
            case REMOVE_COLLECTION_ELEMENT:
                objects = new ObjectLocator(_bod, _locatorValues).findObjects();
                if (objects.size() > 1)
                {
                    throw new RMRuntimeException("Found more than one " + _bod.getName() + " matching locator!");
                }
                break;
            default:
                throw new UnsupportedOperationException();
        }
        return objects;
    }

    /**
     * Clears only the attribute values; locator maps, related objects and original values are
     * kept.
     */
    public void clearValues()
    {
        _values.clear();
    }

    /**
     * Replaces the whole UserId, so a username or password set earlier through setUsername or
     * setPassword is discarded.
     */
    public void setUserId(UserId userId)
    {
        _userId = userId;
    }

    protected UserId getUserId()
    {
        return _userId;
    }

    /**
     * Changes the current UserId object in place, not a copy.
     */
    protected void setUsername(String username)
    {
        _userId.setUsername(username);
    }

    protected void setPassword(String password)
    {
        _userId.setPassword(password);
    }

    /**
     * Keeps a reference to the given map, so later changes the caller makes to it are seen by
     * processForm.
     */
    public void setValues(HashMap<String, String> values)
    {
        _values = values;
    }

    public BaseForm getForm()
    {
        return _form;
    }

    public void setForm(BaseForm form)
    {
        _form = form;
    }

    public void setSkipRequiredFieldsValidation(boolean skipRequiredFieldsValidation)
    {
        _skipRequiredFieldsValidation = skipRequiredFieldsValidation;
    }

    public void setFormClassName(String formClassName)
    {
        _formClassName = formClassName;
    }

    public boolean isSkipRequiredFieldsValidation()
    {
        return _skipRequiredFieldsValidation;
    }

    public BusinessObjectDefinition<? extends Persistent> getBusinessObjectDefinition()
    {
        return _bod;
    }

    public Map<String, String> getValues()
    {
        return _values;
    }

    protected Map<String, String> getLocatorValues()
    {
        return _locatorValues;
    }

    protected Map<String, String> getCollectionElementLocatorValues()
    {
        return _collectionElementLocatorValues;
    }

    protected void addAdditionalDataAttribute(String name)
    {
        _additionalDataAttributes.add(name);
    }

    protected void addAdditionalAttributeToReturn(String attributeName)
    {
        _additionalAttributesToReturn.add(attributeName);
    }

    protected List<String> getAdditionalAttributesToReturn()
    {
        return _additionalAttributesToReturn;
    }

    public boolean isAutoCreateParentEntities()
    {
        return _autoCreateParentEntities;
    }

    public void setAutoCreateParentEntities(boolean autoCreateParentEntities)
    {
        _autoCreateParentEntities = autoCreateParentEntities;
    }

    /**
     * Keeps a reference to the given map; processForm copies it for each object before handing it
     * to a form.
     */
    public void setOrigValues(Map<Attribute, Object> values)
    {
        _origValues = values;
    }
}
