package com.jalvolio.or;

import bsh.EvalError;
import bsh.Interpreter;

import com.ibm.melnenix.tx.synchronization.AbstractTransactionSynchronization;
import com.ibm.melnenix.tx.synchronization.AfterCommitSynchronizationTask;
import com.ibm.melnenix.tx.synchronization.BeforeCommitSynchronizationTask;
import com.ibm.melnenix.tx.synchronization.RegistersTransactionalCallback;
import com.jalvolio.bpm.BusinessProcess;
import com.jalvolio.bpm.BusinessProcessEngine;
import com.jalvolio.bpm.BusinessProcessException;
import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.config.SystemProperties;
import com.jalvolio.config.importexport.Exportable;
import com.jalvolio.currency.CurrencyAmount;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.file.AttachmentUtil;
import com.jalvolio.file.FileManager;
import com.jalvolio.file.FileMetadata;
import com.jalvolio.file.home.AttachmentHomeSiteConnection;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.i18n.MessageCommon;
import com.jalvolio.inbox.InboxItem;
import com.jalvolio.job.Job;
import com.jalvolio.job.JobNotification;
import com.jalvolio.job.JobThread;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributeDefinition;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.CalculatedAttribute;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.metadata.PseudoAttributeDefinition;
import com.jalvolio.metadata.SelfAttribute;
import com.jalvolio.metadata.SimpleType;
import com.jalvolio.metadata.format.Format;
import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.model.BatchUpload;
import com.jalvolio.model.Configuration;
import com.jalvolio.model.Currency;
import com.jalvolio.model.Dataset;
import com.jalvolio.model.FieldTracking;
import com.jalvolio.model.Property;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.or.expression.PersistentProxy;
import com.jalvolio.search.SearchManager;
import com.jalvolio.service.ServiceRequestContext;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.FormDialog;
import com.jalvolio.util.JDBCUtil;
import com.jalvolio.util.ObjectUtil;
import com.jalvolio.util.StringUtil;
import com.jalvolio.xml.Element;

import java.io.File;
import java.io.ObjectStreamException;
import java.io.Serializable;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.hibernate.proxy.HibernateProxy;
import org.hibernate.proxy.HibernateProxyHelper;

/**
  *         This is the base class for our O/R framework. 
  *         It performs the logic around coordinating with the Persistence
  *         Service to manage the persistence state of business object subclasses.
  *            
  *         Our generated BOs extend this class; it talks to the Persistence
  *         Service, an abstraction layer that doesn't expose the underlying
  *         persistence implementation.
  */
public abstract class Persistent implements
		Serializable, Cloneable,
		Comparable<Persistent>,
		BeforeCommitSynchronizationTask,
		AfterCommitSynchronizationTask
{
	private static final Logger s_log = Logger.getLogger(Persistent.class.getName());

    /**
	 * Set true during the transaction that saves this object
	 */
	private boolean _saving = false;
	
	/**
	 * Set true during the transactinon that deletes this object
	 */
	private boolean _deleting = false;

    /**
     * Set true if this object has ever been saved into the database.
     */
    private boolean _saved = false;
    
    /**
     * Set true if this object has ever been deleted from  the database.
     */
    private boolean _deleted = false;


    /**
     * Should glean information after the commit of this transaction?
     */
    private boolean _doAfterCommit = false;

     private int _workflowsEnabled=0;
	/**
	 * The values for this object, keyed by the corresponding field name.
	 */
	private Map<String, Object> _values;
	
	/**
	 * Optional name of the pseudo attribute that provides the "name"
	 * of this.
	 */
	private Message _name;
	
	/**
	 * Lists of all of the workflows to execute for this object on an update.
	 * Allows for short-circuiting later if there are no workflows.
	 */
	private transient List<BusinessProcess> _updateWorkflowsToExecute;
	
    private boolean _forceReloadActiveWorkflowFromDB = false;

	private transient boolean _isOverridableOnForm = true;

	private DisplayValueCache _displayValueCache = null;

	/** field to cache the pk hash so we only have to calculate it once */
	private int _pkHash = 0;
	/** field to cache the definition hash so we only have to calculate it once */
	private int _defHash = 0;

	/**
	 * Has this object been saved & updated in the currently-running transaction?
	 * Subtly different from Hibernate's "Persistent"/"Transient"(new) classifications,
	 * this is an indication by the RM object model that the object has been
	 * scheduled to be saved or updated in the db.
	 */
	public boolean isSaving()
	{
		return _saving;
	}

    /**
     * Has this object ever been saved into the database?
     */
    public boolean isSaved()
    {
        return _saved;
    }
	/**
	 * Has this object been deleted in the currently-running transaction? 
	 */
	public final boolean isDeleting()
	{
		return _deleting;
	}
	
	/**
	 * Has this been deleted and its deletion committed?
	 */
	public final boolean isDeleted()
	{
		return _deleted;
	}
	
    /**
     * Marks this object as being saved in the current transaction.
     *
     * @param saving true if saving will be done
     */
    @RegistersTransactionalCallback
    public final void setSaving(boolean saving)
    {
        // Setting either flag also arms the after-commit callback, even when the value passed is
        // false.
        _saving = saving;
        _doAfterCommit = true;
        updateModificationInfo();
    }

    /**
     * Marks this object as being deleted in the current transaction.
     *
     * @param deleting true if this has or will be deleted
     */
    @RegistersTransactionalCallback
	public final void setDeleting(boolean deleting)
	{

        _deleting = deleting;
        _doAfterCommit = true;
        updateModificationInfo();
	}

    /**
     * Checks if modification date and modifiedBy need to be updated, if needed it sets them accordingly.
     */
    private void updateModificationInfo()
    {
        // Modification info is stamped only for objects already in the database that are being
        // changed. It is skipped for objects that are already in the saving set, which avoids
        // stamping them twice in one flush. New inserts are also skipped.
        Collection savingObjects = PersistenceService.getInstance().getSavingObjects();

        //Check if the object is not part of the objects being saved
        //Check if the saved flag is set to true then object has already been saved to db
        //Check if the delete or saving flag is set to true. This will be set if some action was done, and
        //      if nothing happened that will be set to false
        if ((savingObjects == null || !savingObjects.contains(this)) && _saved && (_deleting || _saving))
        {
            // Business process objects are excluded from the modifiedBy and modificationDate
            // stamping.
            if (getDefinition() != BusinessProcess.DEFINITION)
            {
                updateModifiedBy();
                updateModificationDate();
            }
        }
    }

    /**
     * This method has no body. It exists so the annotation can register the transactional callback
     * for this object.
     */
    @RegistersTransactionalCallback
    public void registerCallback()
    {
    }

	/**
	 * Mark that the object has been deleted in the database.
	 * @throws RMException 
	 */
	public final void setDeleted() throws RMException
	{
        // setDeleted flips the state at once but defers onDelete to a separate after-commit task.
        // Cascades and index jobs therefore run only if the transaction commits.
        _deleted = true;
        _deleting = false;
		PersistenceService.registerSynchronizationTask(new AfterCommitSynchronizationTask()
		{
			public void afterCommit()
			{
				try
				{
					onDelete();
				}
				catch (RMException rme)
				{
					// The anonymous task cannot throw RMException, so it is wrapped unchecked, as
					// in afterCommit.
					throw new RuntimeException(rme);
				}
			}
		});
        
	}

	public void beforeCommit(boolean isReadOnly)
    {
        // This chooses which before-commit hook runs, using the same precedence as afterCommit:
        // delete, then update of an existing row, then insert.
        if (_deleting)
        {
            beforeDeleteCommit(isReadOnly);
        }
        else if (_saved)
        {
            beforeUpdateCommit(isReadOnly);
        }
        else
        {
            beforeInsertCommit(isReadOnly);
        }
    }

    public void afterCommit()
    {
        // _doAfterCommit is set only by setSaving and setDeleting. It is cleared before the
        // callbacks run, so a callback that throws or commits again does not run this block a
        // second time for the same transaction.
        if (_doAfterCommit)
        {
            _doAfterCommit = false;
            try
            {
                // The branch order matters. Deletion is checked first, so an object that was both
                // saved earlier and deleted in this transaction gets onDelete and not onUpdate. An
                // object that was never saved is treated as an insert and only then marked saved.
                if (_deleting)
                {
                    _deleted = true;
                    _deleting = false;
                    onDelete();
                }
                else if (_saved)
                {
                    _saving = false;
                    onUpdate();
                }
                else
                {
                    _saved = true;
                    _saving = false;
                    onInsert();
                }
            }
            catch (RMException rme)
            {
                // RMException is checked and afterCommit cannot declare it, so it is wrapped as an
                // unchecked exception for the synchronization machinery.
                throw new RuntimeException(rme);
            }
        }
    }

	/**
     * Hands this object to the Persistence Service for saving or updating.
     */
	public final void doSaveOrUpdate() throws PersistenceException
	{
        PersistenceService.getInstance().saveOrUpdate(this);
	}
	
	public boolean isTemplate()
	{
		if(getDefinition().isAttributeDefined("recordState"))
		{
			Attribute recordStateAttr = getDefinition().getAttribute("recordState");
			Object value = getValue(recordStateAttr);
			// The record state is compared as text, so both an Integer and a String holding -999
			// mark a template.
			if(value != null && (value.toString().equals("-999"))) return true;
		}
		return false;
	}

	/**
	 * Set whether or not workflows should be enabled for this transaction
     * You can't eanble workdflows more times than you turned them off.
	 * 
	 * @param workflowsEnabled True if they should be enabled
	 */
	public void setWorkflowsEnabled(boolean workflowsEnabled)
	{
        // This is a nesting counter, not a flag. Each disable increments it and each enable
        // decrements it, and workflows run only when it is back at 0. For example, disable,
        // disable, enable leaves it at 1, so workflows stay off until one more enable.
        if(workflowsEnabled)
        {
            _workflowsEnabled--;
            // An enable without a matching earlier disable is clamped back to 0 and logged, so one
            // extra enable cannot cancel a later disable.
            if (_workflowsEnabled < 0)
            {
                s_log.warn("_workflowsEnabled flag decremented less than zero!");
                _workflowsEnabled = 0;
            }
        }
        else _workflowsEnabled++;
	}
	
	/**
	 * Executes post-update workflows.
	 * @throws RMException 
	 */
	protected void onUpdate() throws RMException
	{
        if(isWorkflowsEnabled())
        {
        	// The current object is captured in a final local so the anonymous synchronization can
        	// reach it after this method returns.
        	final Persistent callback = this;
        	
	        //processes get run after the transaction commits
	        PersistenceService.registerTransactionSynchronization(
				new AbstractTransactionSynchronization()
				{
					// Integer.MAX_VALUE makes this synchronization run after the other registered
					// synchronizations, so workflows see the state the others leave behind.
					public int getOrder() { return Integer.MAX_VALUE; }
					
					public void afterCommit()
					{
						try 
						{
							// Workflows run only after the commit has succeeded. If a workflow
							// fails, the form is still notified, with the exception attached.
							BusinessProcessEngine.getInstance().executeWorkflowsForUpdated(callback);
							executeFormPostProcessing(callback);
						} 
						catch (BusinessProcessException e) 
						{
							s_log.error(e);
							executeFormPostProcessing(callback, e);
						}
					}
					
					public void afterCompletion(int status) 
					{
						// This runs after commit or rollback alike. The forced reload of active
						// workflows is reset either way, so it lasts for one transaction only.
						setForceReloadActiveWorkflowFromDB(false);
					}
				}
			);
        }
        else
        {
			executeFormPostProcessing(this);
        }

		// Reindexing is requested as a delete when the update is a logical delete, so logically
		// deleted rows leave the search index.
		createIndexBuilderJob(isLogicallyDeleted());

		// if we are just logically deleting the object then we have to mark
		// all the children to logically delete
		if (isLogicallyDeleted())
		{
			// A logical delete is propagated to children with physical set to false. A physical
			// delete cascades from onDelete instead.
			cascadeDelete(false);
		}
	}

	/**
	 * Executes post-insert workflows.
	 * @throws RMException
	 */
	protected void onInsert() throws RMException
	{
        if(isWorkflowsEnabled())
        {
        	final Persistent callback = this;
        	
	        //run the processes after the transaction committs
	        PersistenceService.registerTransactionSynchronization(
				new AbstractTransactionSynchronization()
				{
					public int getOrder() { return Integer.MAX_VALUE; }

					public void afterCommit()
					{
						try 
						{
							BusinessProcessEngine.getInstance().executeWorkflowsForInserted(callback);
							executeFormPostProcessing(callback);
						} 
						catch (BusinessProcessException e) 
						{
							s_log.error(e);
							executeFormPostProcessing(callback, e);
						}
					}
				}
			);
        }
        else
        {
			executeFormPostProcessing(this);
        }

		createIndexBuilderJob(false);
	}

	private void executeFormPostProcessing(Persistent object)
	{
		executeFormPostProcessing(object, null);
	}

	private void executeFormPostProcessing(Persistent object, BusinessProcessException exception)
	{
		// In case of supplier updates from a web service request,
		// the supplier's post processing still gets applied
		boolean proceedFlag = false;
		// A web service request normally skips form post-processing. Supplier objects are the one
		// exception, matched by fully qualified class name ignoring case.
		if (object != null && object.getDefinition() != null &&
				object.getDefinition().getClassName().equalsIgnoreCase("com.jalvolio.model.mdm.Supplier") &&
				ServiceRequestContext.isWebServiceRequest())
		{
			proceedFlag = true;
		}

		// process only if request is from ui or it is a supplier in case of a web service request
		// else just return
		if (proceedFlag || !ServiceRequestContext.isServiceRequest())
		{
			// Form post-processing needs a running application. Without one, nothing is notified,
			// not even postWorkFlowExecution.
			if (Application.getInstance() != null)
			{
				FormDialog dialog = Application.getInstance().getNewFormHandle(object);
				if (dialog != null && dialog.getForm() != null)
				{
					dialog.getForm().fireWorkflowCompleted(object, exception);
				}
                else
                {
                    // When no form is open for the object, the overridable hook receives the
                    // workflow outcome instead.
                    postWorkFlowExecution(object, exception);
                }
			}
		}
	}

    /**
	 * Returns true if workflows should be enabled for this transaction
	 * 
	 * @return True if workflows should be enabled
	 */
	public boolean isWorkflowsEnabled()
	{
		// Workflows are enabled only when every disable has been matched by an enable.
		if( _workflowsEnabled == 0) return true;
        else return false;
	}
	
    /**
     * Executes on handle delete
     * 
     * @see com.jalvolio.or.PersistenceService#delete(Persistent)
     */
    protected void onDelete() throws RMException
    {
    	// The children are cascaded first and the index is updated afterwards, so the index job is
    	// created for an object whose children are already gone.
    	cascadeDelete(true);
		createIndexBuilderJob(true);
    }

	/**
	 * A callback that executes before the transaction containing this object's
	 * deletion is committed. Subclasses can override this method for their
	 * own nefarious purposes.
	 * <p>
	 * The default implementation is a no-op.
	 */
	protected void beforeDeleteCommit(boolean isReadOnly)
    {
    }
	
	/**
	 * A callback method that executes before the transaction containing this object's
	 * update is committed. Subclasses can override this method to perform their
	 * nefarious purposes (e.g. validation or customer alerts).
	 * <p>
	 * The default implementation is a no-op.
	 */
	protected void beforeUpdateCommit(boolean isReadOnly)
    {
    }
	
	/**
	 * A callback method that executes before the transaction containing this object's
	 * creation is committed. Subclasses can override this method to perform their
	 * nefarious purposes (e.g. validation or customer alerts).
	 * <p>
	 * The default implementation is a no-op.
	 */
	protected void beforeInsertCommit(boolean isReadOnly)
    {
    }
	
	/**
     * Override this to delete any children on delete().
     * <p>
     * The default implementation is a no-op.
	 * 
	 * @param physical True if this is a physical delete, false for a logical delete
	 * @throws PersistenceException if an exception occurs while deleting this object
	 */
	protected void cascadeDelete(boolean physical) throws PersistenceException
    {
    }
	
	/**
	 * Create the appropriate IndexBuilder job if business objects 
	 * are configured to be indexed and this object's type is indexable.
	 * 
	 * @param delete True if this is a delete operation
	 */
	protected void createIndexBuilderJob(boolean delete)
	{
		//objects that have not had a save/delete executed on them
		if(getPrimaryKey() == null) return;

        //This is an IndexBuilder job. No need to create another another lower level IndexBuilderJob
        if(Thread.currentThread() instanceof JobThread) return;

		// Index jobs are skipped for objects without a key, and when the current thread is itself
		// a job thread. This stops an index job from scheduling further index jobs.
		Application app = Application.getInstance();
		
		if( app != null && app.shouldCreateIndexBuilderJob(this))
		{
            // Incremental updates can be turned off per object. A full rebuild then picks the
            // object up instead.
            if(! SearchManager.shouldUpdateIncrementally(this)) return;

			SearchManager.scheduleIndexBuilderJob(getDefinition().getSearchType(), getPrimaryKey(), delete);
		}
	}
	
	/**
	 * Mark that the object exists in the database.
	 * Should be used only by O/R framework.
	 */
	public final void setLoaded()
	{
		_saved = true;
		_saving = false;
	}
	
    /**
     * Mark that the object was saved by a store of its own rather than by the O/R framework, and
     * run the hook a commit would run: onInsert for an object not saved before, else onUpdate.
     */
    public void setSaved() throws RMException
    {
        if (_saved)
        {
            _saving = false;
            onUpdate();
        }
        else
        {
            _saved = true;
            _saving = false;
            onInsert();
        }
    }

    /**
     * Mark that the object does not exist in the database.
     * Should be used only by O/R framework.
     */
    public final void setNotSaved()
    {
        _saved = false;
    }
    
	
    /**
     * Returns the value of the specified attribute for this object.
     * If the attribute maps to a method, we get the attribute value by using the
     * method. If the attribute maps to a column, we get the attribute value from a map.
     * 
     * @param attribute the attribute for which the value is returned
     * @return the value of the specified attribute for this object
     */
    public Object getValue(Attribute attribute)
	{
        return getValue(attribute,true);
	}

    public Object getValue(Attribute attribute, boolean invokeMethod)
    {
        
        // Calculated, self and path attributes are resolved before the method or map lookup,
        // because none of them is stored directly under its own name.
        if(attribute instanceof CalculatedAttribute)
        {
            return ((CalculatedAttribute)attribute).getCalculatedValue(null, this);
        }
        else if(attribute instanceof SelfAttribute)
        {
            return this;
        }
        else if(attribute instanceof AttributePath)
        {
            return getValue((AttributePath)attribute, invokeMethod);
        }


        if(invokeMethod)
        {
            // A getter method is used only when the definition declares one for this attribute.
            // Otherwise the value comes from the internal map even if invokeMethod was true.
            invokeMethod = getDefinition().isMethodDefined(attribute);
        }

        // AdfConfiguredProperties uses custom getters/setters, but the getters are not passed anything to find the property
        // in question, so trying to use the getter/setter has no effect. instead, they delegate to getCustomValue/setCustomValue.
        // so if we're using AdfConfiguredProperty, we have to turn off the getter to keep getValue from trying
        // to use the getter for SelectConfiguredProperty/DateConfiguredProperty/etc
        String getterImpl = null;
        if(!(this instanceof AdfConfiguredProperty) && attribute instanceof AttributeDefinition)
        {
            getterImpl = ((AttributeDefinition)attribute).getGetterImpl();

            //if we have a getter implementation override, ensure we don't call the normal getter method
            if(getterImpl != null)
            {
                // A configured getter script replaces the normal getter. The raw map value is read
                // and passed to the script as "value".
                invokeMethod = false;
            }
        }

        Object value = null;
        if(invokeMethod)
        {
            value = getDefinition().getAttributeValue(this, attribute);
        }
        else
        {
			value = getValue(attribute.getName(), false);

            if(value == null && attribute.isCollection())
            {
				// A missing collection is replaced by an empty LinkedHashSet and stored back into
				// the map. Later reads then return the same instance, and additions to it persist.
				// This also creates _values if needed, because the raw read above initializes the
				// map first.
				value = new LinkedHashSet();
				_values.put(attribute.getName(), value);
            }

            //if a getter implementation override is configured, run that instead of the standard getter logic.
            if(getterImpl != null)
            {
                // The BeanShell script sees "object" and "value", and its result becomes the
                // returned value. If the script fails, the error is logged and the raw value is
                // returned unchanged.
                Interpreter i = new Interpreter();

                try
                {
                    i.set("object",this);
                    i.set("value",value);
                    value = i.eval(getterImpl);
                }
                catch (EvalError e)
                {
                    s_log.error(e);
                }
            }
        }

        //if we are dealing with a collection that isn't a persistent set
		if(value != null &&
           value instanceof Set &&
           !(value instanceof PersistentSet))
		{
            //create a persistent set, except for jobs and business processes
            if(SystemProperties.PERSISTENCE_SERVICE_PROVIDER == PersistenceServiceProvider.HIBERNATE &&
               !(this instanceof Job)
               && !(this instanceof BusinessProcess))
            {
                value = new PersistentSet((Set) value);
            }
        }
		else if (value != null && (value instanceof String) && attribute instanceof AttributeDefinition && ((AttributeDefinition)attribute).isScrubbingEnabled())
		{
			value = StringUtil.removeUnicodeControlCharacters((String) value);
		}

        return value;
    }

    /**
     * Given a field name, return the value of that field on this object.
     * 
     * @param name The name of the field whose value will be retrieved.
     */
    public Object getValue(String name)
	{
		Attribute attribute = getDefinition().getAttribute(name);
        return getValue(attribute);
	}

    private Object getValue(String name, boolean invokeMethod)
    {
        Object value = null;

        if(invokeMethod)
        {
            value = getDefinition().getAttributeValue(this, name);
        }
        else
        {
            // The value map is created lazily on the first raw read or write.
            if (_values ==  null)
            {
                _values = new HashMap<String,Object>();
            }
            value = _values.get(name);
        }
        if(value != null &&
             value instanceof Set &&
             !(value instanceof PersistentSet) &&
             SystemProperties.PERSISTENCE_SERVICE_PROVIDER == PersistenceServiceProvider.HIBERNATE &&
             !(this instanceof Job)
             && !(this instanceof BusinessProcess))
        {
            //create a persistent set, except for jobs and business processes
            value = new PersistentSet((Set)value);
        }

        return value;
    }

	/**
	 * Returns a new CurrencyAmount object for this object based on the value of
	 * the specified attribute.  The CurrencyAmount's currency and currency date
	 * will be set using the corresponding currency attribute.
	 * 
	 * @param attribute The attribute whose value is being retrieved
	 * @return a new CurrencyAmount object based on this object's attribute value
	 */
	public CurrencyAmount getCurrencyAmount(Attribute attribute)
	{
		Double amount = getDouble(attribute);

		if(amount == null) return null;
		
		Currency currency = null;
		Date date = null;
		
		// For a currency attribute without a linked currency attribute, the date is always "now".
		// When the currency attribute exists but no date attribute is set, a warning is logged and
		// the date stays null.
		if(attribute.isCurrency())
		{
			currency = getCurrency(attribute);
			
			if(attribute.getCurrencyAttribute() == null)
			{
				date = new Date();
				return new CurrencyAmount(currency, amount, date);
			}
	
			if(attribute.getCurrencyDateAttribute() == null)
			{
				s_log.warn("No currency date attribute set on "+attribute+"!");
			}
			else
			{
				date = getDate(attribute.getCurrencyDateAttribute());
			}			
		}
		else
		{
			//No currency provided, so use the base currency and date
			currency = Application.getInstance().getBaseCurrency();
			date = new Date();
		}

		return new CurrencyAmount(currency, amount, date);
	}
	
	/**
	 * Returns the Currency object for this object based on the value of
	 * the specified attribute.
	 * 
	 * @param attribute The attribute whose value is being retrieved
	 * @return the Currency object for this object
	 */
	public Currency getCurrency(Attribute attribute)
	{
		if(attribute.getCurrencyAttribute() == null)
		{
			s_log.warn("No currency attribute set on "+attribute+"!");
			return Application.getInstance().getBaseCurrency();
		}
		
		Object value = getValue(attribute.getCurrencyAttribute());
        // Any non-Currency value, including null, falls back to the base currency, so this never
        // returns null while an application instance exists.
        if(value != null && value instanceof Currency)
        {
        	return (Currency)value;
        }

        return Application.getInstance().getBaseCurrency();
	}

	/**
	 * Returns the Date object for this object based on the value of
	 * the specified attribute.
	 * 
	 * @param attribute The attribute whose value is being retrieved
	 * @return the Date object for this object
	 */
	public Date getDate(Attribute attribute)
	{
		Object value = getValue(attribute);
		
		if(value == null) return null;
		else if(value instanceof Date)
		{
			return (Date)value;
		}
		else
		{
			throw new RMRuntimeException("Expecting "+attribute+" to return a Date but it returned "+
										 "a "+value.getClass().getName()+", instead!");
		}
	}
	
	/**
	 * Returns the double (as a Double object) for this object based on the value of
	 * the specified attribute.
	 * 
	 * @param attribute The attribute whose value is being retrieved
	 * @return the double (as a Double object) for this object
	 */
	public Double getDouble(Attribute attribute)
	{
		Object value = getValue(attribute);
		
		// Float, Integer and Long are widened to Double. Long values above 2^53 can lose
		// precision, for example 9007199254740993 becomes 9007199254740992.0. Any other type
		// throws.
		if(value == null) return null;
		else if(value instanceof Double)
		{
			return (Double)value;
		}
		else if(value instanceof Float)
		{		
			float val = ((Float)value).floatValue();
			return (double)val;
		}
		else if(value instanceof Integer)
		{		
			int val = ((Integer)value).intValue();
			return (double)val;
		}
		else if(value instanceof Long)
		{		
			long val = ((Long)value).longValue();
			return (double)val;
		}
		else
		{
			throw new RMRuntimeException("Expecting "+attribute+" to return a Double but it returned "+
										 "a "+value.getClass().getName()+", instead!");
		}
	}

    /**
     * Figures out the correct object to call getValue on given the path
     * 
     * @param path The attribute path whose value is being retrieved
     * @return the value of the specified attribute for the selected object
     */
    private Object getValue(AttributePath path, boolean invokeMethod)
    {
        AttributePath left = path.getLeft();
        Attribute right = path.getRight();

        // A path whose left side is the root, or absent, resolves directly against this object.
        if(left == null || left.isRoot())
        {
            return (right != null) ? getValue(right, invokeMethod) : null;
        }

        Object value = getValue(left, invokeMethod);

        if(value == null)
        {
            return null;
        }

        // Over a collection step, the path fans out. COUNT returns the size, a null right side
        // returns the collection itself, and otherwise one value per non-null element is returned.
        // Null elements are skipped, but null values from the elements are kept in the list.
        if(left.isCollection())
        {
            if(!(value instanceof Collection))
            {
                throw new RMRuntimeException("Expecting "+getBusinessObjectName()+"."+left.getFullName()+
                                             " to return a Collection, got a "+value.getClass()+", instead!");
            }
            
            if(right == null)
            {
                return value;
            }
            else if(right == AttributeOperator.COUNT)
            {
                // AttributeOperator.COUNT is compared by identity. It yields the element count,
                // with null elements included.
                return ((Collection)value).size();
            }

            List values = new ArrayList();

            for(Object element : ((Collection)value))
            {
                if(element == null) continue;

                Object val = ((Persistent)element).getValue(right, invokeMethod);

                values.add(val);
            }
            
            return values;
        }
        else //left element of the path is not a collection
        {
            if(!(value instanceof Persistent))
            {
                throw new RMRuntimeException("Expecting "+getBusinessObjectName()+"."+left.getFullName()+
                                             " to return a Persistent, got a "+value.getClass()+", instead!");
            }

	        if(right == null)
	        {
				return value;
	        }
	        else
	        {
	            return ((Persistent)value).getValue(right, invokeMethod);
	        }
        }
    }

	/**
	 * This method is used to dirty the record and is normally called on insert and update of records via multiselect.
	 */
	private void markDirtyForMultiSelect()
	{
		// A multiselect change lives outside the ordinary columns. Touching modificationDate is
		// enough to make the owning row dirty. Without that attribute, the object is queued for
		// save without a flush.
		if(getDefinition().isAttributeDefined("modificationDate"))
		{
			setValue("modificationDate", new Date(), false);
		}
		else
		{
			try
			{
				saveOrUpdate(false);
			}
			catch (PersistenceException e)
			{
				throw new RMRuntimeException(e);
			}
		}
	}
    /**
     * Sets the value of an attribute for this object, using the attribute's
     * setter method where one applies.
     * 
     * @param attribute The attribute whose value will be set.
     * @param value The value to which the specified attribute will be set. 
     */
    public void setValue(Attribute attribute, Object value)
    {
		setValue(attribute, value, true);
    }
    
    /**
     * Sets the (internal map) value of a field for this object. This should only be used by code
     * that needs the value directly in the object and not by the attribute's setter method
     * to be set (i.e. the RawValue methods on ValueHolder).
     * 
     * @param name The name of the field whose value will be set.
     * @param value The value to which the specified field will be set. 
     */
    public void setRawValue(String name, Object value)
	{
        setValue(name, value, false);
	}
    
    /**
     * Sets the custom value of a field for this object. This should only be used by code
     * that needs the value directly in the object and not by the attribute's setter method.
     * When a RawValue method is used, i.e. setRawValue, no extra actions based on specific attributes are done.  For
     * example, Multi Select dirty fix is not done.
     * 
     * @param name The name of the custom field whose value will be set.
     * @param value The value to which the specified field will be set.
     * @see com.jalvolio.or.Persistent#setRawValue(String, Object)
     */
    public void setCustomValue(String name, Object value)
	{
		setValue(name, value, false);
		// A multiselect attribute is marked dirty even on this raw path. setRawValue does no such
		// marking.
		Attribute attribute = getDefinition().getAttribute(name);
		if(attribute != null && attribute.isMultiSelect())
		{
			markDirtyForMultiSelect();
		}
	}

	/**
	 * Sets the given currency amount on this object's attribute, and its currency
	 * on the corresponding currency attribute if that is an attribute definition.
	 *  
	 * @param attribute The attribute whose value is being set
	 * @param currencyAmount The CurrencyAmount to set 
	 */
	public void setCurrencyAmount(Attribute attribute, CurrencyAmount currencyAmount)
	{
		if (currencyAmount == null)
		{
			setValue(attribute, null);
		}
		else
		{
			setValue(attribute, currencyAmount.getAmount());
			// The currency is written only when the currency attribute is a real definition and
			// the target is not a path. This avoids writing a currency onto a related object.
			if (attribute.getCurrencyAttribute() instanceof AttributeDefinition
                    && !(attribute instanceof AttributePath)) //dont set on the other side of attribute path
			{
				setValue(attribute.getCurrencyAttribute(), currencyAmount.getCurrency());
			}
		}
	}
    
    /**
     * Gets the custom value of the specified field.
     * This should only be used by code that needs the raw value directly from the
     * object and not by the attribute's getter method.
     * 
     * @param name The name of the custom field whose value will be retrieved.
     * @see com.jalvolio.or.Persistent#getRawValue(String)
     */
    public Object getCustomValue(String name)
	{
		return getValue(name, false);
	}
    
    /**
     * Gets the raw value of the specified field.
     * This should only be used by code that needs the raw value directly from the
     * object and not by the attribute's getter method.
     * 
     * @param name The name of the field whose value will be retrieved.
     */
    public Object getRawValue(String name)
    {
		return getValue(name, false);
    }
    
	public boolean setValue(Configurable configurable, ConfigurableProperty property, Object value)
	{
		throw new UnsupportedOperationException();
	}

	/**
	 * Returns if for the given attribute, we should validate the string to ensure it
	 * doesn't exceed the size  of the field"
	 * <p>
	 * Override if necessary</p>
	 * @param attribute the one to check
	 * @return true if the size should be validated
	 */
	protected boolean shouldValidateAttributeSize(Attribute attribute)
	{
		return true;
	}

    public void setValue(Attribute attribute, Object value, boolean invokeMethod)
    {
		// Strings are scrubbed before the size check, so the length validated is the length that
		// will be stored.
		if (value != null && (value instanceof String) &&
				attribute instanceof AttributeDefinition)
		{
			if (((AttributeDefinition)attribute).isScrubbingEnabled())
			{
				value = StringUtil.removeUnicodeControlCharacters((String) value);
			}
			if(shouldValidateAttributeSize(attribute) && ServiceRequestContext.shouldValidateAttributeSize())
			{
				// The size is checked only when both this object and the request context allow it.
				// Override shouldValidateAttributeSize to exempt a particular attribute.
				BusinessObjectDefinition.validateAttributeSize(attribute, ((String) value).length());
			}
		}

    	if(value instanceof ConfigurableProperty && attribute instanceof Configurable)
    	{
			Configurable configurable = (Configurable) attribute;
			ConfigurableProperty property = (ConfigurableProperty) value;
			Object theValue = invokeMethod;
			setValue(configurable, property, theValue);
    	}
    	else if(attribute instanceof AttributePath)
    	{
            setValue((AttributePath)attribute, value, invokeMethod);
    	}
        else
        {
            if(invokeMethod && attribute instanceof AttributeDefinition)
            {
                String setterImpl = ((AttributeDefinition)attribute).getSetterImpl();

                if(setterImpl != null)
                {
                    // A setter script may rewrite "value". Whatever it leaves in "value" is stored
                    // in the raw map, and the normal setter is bypassed. If the script fails, the
                    // error is logged and the original value goes through the normal path.
                    Interpreter i = new Interpreter();

                    try
                    {
                        i.set("object",this);
                        i.set("value",value);
                        i.eval(setterImpl);
                        value = i.get("value");
                        invokeMethod = false;
                    }
                    catch (EvalError e)
                    {
                        s_log.error(e);
                    }
                }
            }

            // Custom and collection attributes have no generated setter, so they are always stored
            // in the map.
            if(attribute.isCustom() || attribute.isCollection())
            {
				invokeMethod = false;                
            }
			// The dirty marking happens before the value is stored. For multiselect attributes it
			// can therefore queue a save while the new value is not yet written.
			if(attribute.isMultiSelect())
			{
				markDirtyForMultiSelect();
			}
            if(invokeMethod)
			{
				getDefinition().setAttributeValue(this, attribute, value);
			}
			else
			{
				setValue(attribute.getName(), value, invokeMethod);
			}
        }
    }
 
    /**
     * Sets the value of the specified field for this object. If the object implements a pseudo property
     * with the specified name, that pseudo property will be set. Otherwise, the object
     * implementation will put the specified value into its internal map using the specified field name.
     * 
     * @param name The name of the field whose value will be set.
     * @param value The value to which the specified field will be set. 
     */
    public void setValue(String name, Object value)
	{
		Attribute attribute = getDefinition().getAttribute(name);
        setValue(attribute, value);
	}
    
    private void setValue(String name, Object value, boolean invokeMethod)
    {
        if(invokeMethod)
        {
            getDefinition().setAttributeValue(this, name, value);
        }
        else
        {
            if (_values ==  null)
            {
                _values = new HashMap<String,Object>();
            }
            _values.put(name, value);
        }
    }
	
	/**
	 * WARNING: in most cases, you shouldn't use this!
	 * 
	 * This method sets values directly into the Map, bypassing any custom getters or setters.
     * <p>
     * You should be using RawValue or CustomValue when appopriate.
	 */
	public void setValueFromHibernateCallBack(String name, Object value)
	{
		setValue(name, value, false);
	}

    private void setValue(AttributePath path, Object value, boolean invokeMethod)
    {
        // The path is flattened into a list, first element first. For example, a.b.c becomes [a,
        // b, c]: a and b are walked, and c is set on the object b resolves to.
        ArrayList attributes = new ArrayList();
        AttributePath left = path;

        while (left != null && !left.isRoot())
            {
                attributes.add(0, left.getRight());
                left = left.getLeft();
            }

        Persistent attributeOwner = this;
        int numAttributes = attributes.size();

        for (int i=0;i<numAttributes;i++)
            {
                Attribute attr = (Attribute)attributes.get(i);
                // Multiselect collections are allowed inside a path. Other collections are
                // rejected, because they have no single object to walk through.
                if (attr.isCollection() && !attr.isMultiSelect())
                {
                    throw new IllegalArgumentException("Invalid AttributePath given to getAttributeValue.  "+
                                                       "Can't call getAttributeValue and pass it a path containing "+
                                                       "an attribute that's a collection.  ("+path+")");
                }

                if(i == numAttributes-1)
                {
                    //this is the attribute we're going to set
					attributeOwner.setValue(attr, value, invokeMethod);
                    return;
                }
                else //we're still walking down the chain of objects to the attribute we need to set
                {
                    Object ownerValue = attributeOwner.getValue(attr, invokeMethod);

                    if (ownerValue == null)
                    {
                        // Setting null through a missing intermediate object does nothing, so no
                        // empty related object is created just to hold a null.
                        if (value == null)
                        {
                            return;
                        }//else set a new object below

                        //new Object with same type as attribute (not the same as value)
                        ownerValue = ((BusinessObjectDefinition)attr.getType()).newInstance();
						attributeOwner.setValue(attr, ownerValue, invokeMethod);
                    }

                    if (ownerValue instanceof Persistent)
                        {
                            attributeOwner = (Persistent)ownerValue;
                        }
                    else
                        {
                            throw new IllegalArgumentException("Invalid AttributePath given to getAttributeValue.  " +
                                                               "AttributePath must resolve to Persistent objects up " +
                                                               "until the last element.  Value was "+value+", path was "+path);
                        }
                }
            }
        throw new IllegalArgumentException();
    }

    /**
     * Adds a Persistent object to the related side of a one-to-many relationship.
     * 
     * @param relationship The attribute representing the relationship
     * @param related The Persistent object to add to the collection on the other side of the relationship
     */
	public void addValue(Attribute relationship, Persistent related)
	{
		if(!relationship.isCollection())
		{
			throw new RMRuntimeException(
				"addValue called with a non-collection attribute: "+relationship);
		}

		getDefinition().addAttributeValue(this, relationship, related);
	}
	
	/**
	 * Removes a Persistent object to the related side of a one-to-many relationship.
     * 
     * @param relationship The attribute representing the relationship
     * @param related The Persistent object to remove from the collection on the other side of the relationship
	 */
	public void removeValue(Attribute relationship, Persistent related)
	{
		if(!relationship.isCollection())
		{
			throw new RMRuntimeException(
				"removeValue called with a non-collection attribute: "+relationship);
		}

		getDefinition().removeAttributeValue(this, relationship, related);
	}

	/**
	 * Removes all values of a one-to-many relationship for a BO instance.
     * 
     * @param relationship The attribute representing the relationship
	 */
	public void removeAllValues(Attribute relationship)
	{
		if(!relationship.isCollection())
		{
			throw new RMRuntimeException(
				"removeAllValues called with a non-collection attribute: "+relationship);
		}

		getDefinition().removeAllAttributeValues(this, relationship);
	}

    /**
     * Returns the definition of this business object. 
     */
    public BusinessObjectDefinition<? extends Persistent> getDefinition()
	{
		// The definition is looked up by the runtime class name on every call. No result is cached
		// in the instance, apart from its hash.
		Class c = getClass();

		return (BusinessObjectDefinition<? extends Persistent>) MetadataManager.getInstance().getType(c.getName());
    }

	protected Map<String, Object> getValues()
	{
		return _values;
	}
	
	protected void setValues(Map<String, Object> values)
	{
		_values = values;
	}

	public Attribute[] getAttributesForColumns(String[] columnNames)
	{
		// A null input gives null. Names that do not map to an attribute leave whatever the
		// definition returns at that position.
		if(columnNames == null) return null;

		Attribute[] attributes = new Attribute[columnNames.length];

		for(int i=0; i<columnNames.length; i++)
		{
			attributes[i] = getAttributeForColumn(columnNames[i]);
		}

		return attributes;
	}

	private Attribute getAttributeForColumn(String columnName)
	{
		return getDefinition().getAttributeMappedToColumn(columnName);
	}

	/**
	 * Load current values for this object from the database
	 * 
	 * @throws PersistenceException 
	 * 
	 * @see com.jalvolio.or.PersistenceService#refresh(Persistent)
	 */
	public void refresh() throws PersistenceException
	{
		// Unsaved objects have no row to reload, so refresh does nothing for them, including the
		// before and after hooks.
		if(isSaved())
		{
			doBeforeRefresh();
			PersistenceService.getInstance().refresh(this);
            doAfterRefresh();
		}
	}
	
	public boolean hasUnsavedChanges()
	{
		throw new UnsupportedOperationException();
	}
	
	// *******************************************************
	// Formatting methods
	// *******************************************************
	
	/**
	 * Returns the formatted value of this object for the specified attribute as a String. The
	 * value returned is retrieved from getFormat() and obtained from
	 * the corresponding attribute. If getFormat() retuens null,
	 * Format.NONE will be used.
	 * 
	 * @param attribute The attribute whose value is being retrieved 
	 * @return the formatted value of this object for the specified attribute as a String
	 */
	public String getFormattedValue(Attribute attribute)
	{
		Format format = attribute.getFormat();
		
		// A missing format falls back to Format.NONE, so formatting always has a Format to
		// delegate to.
		if(format == null) format = Format.NONE;
		
		return format.getFormattedValue(this, attribute);
	}

    /**
     * Helper method to find the identifier of this object,
     * regardless of implementation by Persistence Service (Hibernate, etc)
     */
    public Serializable getIdentifier()
    {
        return getDefinition().getIdentifier(this);
    }

    /**
     * Helper method to find the key of this object,
     * regardless of implementation by Persistence Service (Hibernate, etc)
     * Do not use this unless you're sure you shouldn't
     * just use the typed getPrimaryKey()
     */
    public Serializable getPrimaryKey()
    {
        return getDefinition().getPrimaryKey(this);
    }

	/**
	 * Returns the text that should be displayed to the user for this object's primary key.
	 * This text is used to identify records via the ticket number; e.g. in the record's
	 * detail top bar.
	 */
	public String getKeyToDisplay()
   	{
		// This throws if the object has no key yet.
		return  getPrimaryKey().toString();
    }

	/**
	 * Sets all attributes which have default values to their default values
     * on the object
	 */
	public void setDefaults()
	{
		getDefinition().setDefaults(this);
	}
	
	
	/**
	 * Performs validation checks on this object to ensure that it is okay
	 * to delete it from the database. If this method detects that it is not
	 * safe to delete under the current application state it should throw a 
	 * ValidationException with information about why this object cannot be 
	 * purged.
	 * @throws ValidationException If this object cannot be deleted; the 
	 * 	Exception will contain any errors that occurred
	 */
	public void validateDelete() throws ValidationException
	{
	}

	/**
	 * Delete this object from the database. It will
	 * be deleted logically or physically depending on the 
	 * definition's isPhysicalDelete().
	 * 
	 * @see com.jalvolio.or.PersistenceService#delete(Persistent)
	 */
	public void delete() throws PersistenceException
	{
	    delete(false);
	}

	/**
	 * Physical deletes are tracked for every object when the application asks for it. Otherwise,
	 * only objects of top-level definitions are tracked.
	 */
	protected boolean shouldtrackPhysicalDelete()
	{
        if(Application.getInstance() != null
            && Application.getInstance().shouldtrackPhysicalDeleteForAllObjects())
        {
            return true;
        }
		//otherwise track the deletion only if the object represents a top level
		//table that drives this business object
		if(getDefinition().isTopLevel())
		{
			return true;
		}
		return false;
	}

	/**
	 * Delete this object from the database, track the deletion and fail any
	 * active workflows of this object.
	 * 
	 * @param physical If true, the object is physically deleted from the database; otherwise
	 * it is deleted logically unless its definition requires a physical delete.
	 * 
	 * @see com.jalvolio.or.PersistenceService#delete(Persistent)
	 * @throws com.jalvolio.or.PersistenceException  if an error occurs when deleting the object
	 */
	@RegistersTransactionalCallback
	public void delete(boolean physical) throws PersistenceException
	{
		if (isSaved())
		{
			// The key is cut to the tracking key column width. For example, with a size of 10, the
			// key "ABCDEFGHIJKL" is recorded as "ABCDEFGHIJ".
			String primarykey = getPrimaryKey().toString();

			if (primarykey.length() >  FieldTracking.KEY.getSize())
			{
				primarykey =  primarykey.substring(0, FieldTracking.KEY.getSize());
			}

		    String idString = getIdString();
			String tableName = getDefinition().getTableMapping().toUpperCase();
			FieldTracking tracking = null;
			
			// A logical delete sets recordState to 1 and saves the row. The definition must
			// declare recordState, otherwise this throws before anything changes.
			if(!physical && !getDefinition().isPhysicalDelete())
			{
                if(!getDefinition().isAttributeDefined("recordState"))
                {
					throw new RMRuntimeException(getDefinition() + " marked as logical delete but 'recordState' attribute not found!");
				}
						
				Attribute attr = getDefinition().getAttribute("recordState");
				setValue(attr, attr.getType().toValue(Integer.valueOf(1)));
	
				PersistenceService.getInstance().saveOrUpdate(this);
	
				tracking = FieldTracking.createTrackingForDelete(
					primarykey, tableName, Message.OBJECT_DELETED.args(toDisplay()));
			}
			else
			{
				// A physical delete is tracked only when shouldtrackPhysicalDelete agrees. A
				// logical delete is always tracked.
				doPhysicalDelete();

				if(shouldtrackPhysicalDelete())
				{
					tracking = FieldTracking.createTrackingForDelete(primarykey, tableName, 
																	 new Message(idString));
				}
			}

			if(tracking != null)
			{
				// Workflows are disabled on the tracking record, so writing the audit row does not
				// trigger processes of its own.
				tracking.setWorkflowsEnabled(false);
				PersistenceService.getInstance().saveOrUpdate(tracking);
			}

			// Every active process for this object is audited as going from "active" to "failed",
			// and is then failed. The audit row is saved before the status changes.
			if(getDefinition().activeWorkflowsExistOrUpdateWorkflowsDefined())
			{
				for(BusinessProcess process : getActiveWorkflows())
				{
					FieldTracking trackingForUpdate = FieldTracking.createTrackingForUpdate(
								process, BusinessProcess.STATUS, "active", "failed",
								Message.PROCESS_WAS_SET_TO_FAILD_BECAUSE_THE_0_WAS_DELETED.args(idString));

					PersistenceService.getInstance().saveOrUpdate(trackingForUpdate);

					process.setFailed();
				}
			}
		}
	}

	/**
	 * This is called by delete() if we must physically delete this
	 * object's row.
	 * <p>
	 * Default implementation does a normal Hibernate deletion
	 * 
	 * @throws PersistenceException
	 */
	protected void doPhysicalDelete() throws PersistenceException
	{
		doPhysicalDeleteViaHibernate();
	}
	
	protected void doPhysicalDeleteViaHibernate() throws PersistenceException
	{
		PersistenceService.getInstance().delete(this);
	}
	
	protected void doPhysicalDeleteViaSQL() throws PersistenceException
	{
		// The SQL delete bypasses Hibernate cascades, so the children are deleted explicitly
		// first.
		cascadeDelete(true);
		BusinessObjectDefinition bod = getDefinition();

		StringBuffer sql = new StringBuffer();
		sql.append("delete from ");
		sql.append(bod.getTableMapping());
		sql.append(" where ");
		sql.append(bod.getKeyAttribute().getMapping());
		sql.append(" = ");

		// String keys are quoted, and any single quote inside them is doubled. For example,
		// O'Brien becomes 'O''Brien'. Other key types are written unquoted.
		if (bod.getKeyAttribute().getType() == SimpleType.STRING)
		{
			sql.append("'");
		}
		sql.append(StringUtil.replace(getPrimaryKey()+"", "'", "''"));

		if (bod.getKeyAttribute().getType() == SimpleType.STRING)
		{
			sql.append("'");
		}
		
		if(PersistenceService.isInstanceConnected())
		{
			// When a persistence connection is open, the statement runs on that connection so it
			// joins the current transaction. Otherwise JDBCUtil runs it on its own.
			Connection con = PersistenceService.getInstance().getConnection();
			try
			{
				JDBCUtil.executeUpdate(sql.toString(), con);
			}
			catch(SQLException e)
			{
				throw new PersistenceException(e);
		}
		}
		else
		{
			JDBCUtil.executeUpdate(sql.toString());
	}
		
	 	// The instance is evicted so the session does not later flush or return a row that no
	 	// longer exists.
	 	PersistenceService.getInstance().evict(this);
 
	}
	
	/**
 	  * Generates a one-line string with the id string of this object
 	  * followed by its internal value map.
 	  */
	public String dump()
	{
		StringBuffer sb = new StringBuffer();
		sb.append(getIdString() +": ");
		sb.append(_values);
		return sb.toString();
	}
	
	/**
	 * Gets the class name followed by the identifier in parentheses.
	 * The classname is the name as it is in the metadata (without package qualifier)
	 */
	public String getIdString()
	{
		StringBuffer sb = new StringBuffer();

		sb.append(getDefinition().getSimpleName());
		sb.append("(");
		sb.append(getIdentifier());
		sb.append(")");

		return sb.toString();
	}

    /**
     * Returns whether this object can be updated, as determined by its definition.
     * Override to supply logic as to whether this object can be updated or not.
     * 
     * @return boolean Whether the specified object can be updated
     */
    public boolean isUpdatable()
    {
		return getDefinition().isUpdatable(this);
    }
   
    /** 
     * Returns whether this object has tickets enabled
     * 
     * @return boolean Whether this object has tickets enabled
     */
    public Boolean isEnableTickets()
    {
		return getDefinition().isEnableTickets();
	}

	/**
	 * Returns whether this object can be deleted, as determined by its definition.
	 * Override if you have business logic.
	 * 
	 * @return boolean Whether the specified object can be deleted
	 */
	public boolean isDeletable()
	{
		return getDefinition().isDeletable(this);
	}

    /**
     * Returns all of the active workflow instances associated with this object.
     * 
     * @return the active workflows associated with this object
     */
    public List<BusinessProcess> getActiveWorkflows()
    {
		// unless this is a job, return an empty list if this object doesn't have active instances or workflows defined for it
		if(!(this instanceof Job) && getDefinition().activeWorkflowsExistOrUpdateWorkflowsDefined() == false)
		{
            return new ArrayList<BusinessProcess>(0);
        }

        ObjectQuery query = BusinessProcess.select().where(
            BusinessProcess.STATUS.isEqualTo("active").and(
            BusinessProcess.objects().objectClassName().isEqualTo(getDefinition().getClassName()).and(
            BusinessProcess.objects().objectId().isEqualTo(getPrimaryKey().toString()))));

        // The dataset filter is turned off so that processes are found whatever dataset is
        // current.
        query.setApplyDatasetExpression(false);
        ObjectList workflows = query.execute();

        return workflows;
    }

    /**
     * Returns all incomplete inbox items for this object.
     *
     * @return Incomplete inbox items
     */
    public List<InboxItem> getIncompleteInboxItems()
    {
        ObjectList incompleteInboxItems = InboxItem.select().where(
            InboxItem.STATUS.isNotEqualTo("complete").and(
            InboxItem.objects().objectClassName().isEqualTo(getDefinition().getClassName()).and(
            InboxItem.objects().objectId().isEqualTo(getPrimaryKey().toString())))).execute();

        return incompleteInboxItems;
    }
	
	/**
	 * Returns the ApplicationAccount this object belongs to. This is used for object-level
	 * security if this object is secured-by account.
	 * 
	 * @return the ApplicationAccount given the primary key
	 */
	public ApplicationAccount getApplicationAccount()
	{
        return getDefinition().getApplicationAccount(this);
	}

	/**
	 * Attaches the given file to this business object using default metadata.
	 * 
	 * @param file The file to attach
	 * @throws RMException If an exception occurs attaching the specified file
	 * @see #attachFile(File, FileMetadata)
	 */
	public void attachFile(File file) throws RMException
	{
		attachFile(file, null);
	}
	
	/**
	 * Attaches the given file to this business object. If the specified FileMetadata
	 * is null, metadata is created for the file in this object's attachment directory.
	 * <p>
	 * This method is specifically useful in order to set the scope and/or locale to
	 * a non-default value.
	 * 
	 * @param file The file to attach
	 * @param metadata The metadata for the file to attach; may be null
	 * @throws RMException If an exception occurs attaching the specified file
	 */
	public void attachFile(File file, FileMetadata metadata) throws RMException
	{
		// The file is attached before its metadata is committed. If the commit fails, the file
		// stays attached and the failure is rethrown unchecked.
		FileManager.attachFile(file, this);
		if(metadata == null)
		{
			//create default metadata for the attachment directory
			metadata = FileMetadata.createMetadata(AttachmentUtil.getActualAttachmentDirectory(this), file);
		}

		try 
		{
			metadata.commit();
		} 
		catch(PersistenceException e)
		{
			throw new RMRuntimeException(e);
		}
	}

	/**
	 * Returns all of the attachment files for the specified object.
	 * 
     * @return All of the attachment files for this business object
	 * @throws Exception  if an exception occurs retrieving the attachment files
	 */
	public File[] getAttachmentFiles() throws Exception
	{	
		String directory = AttachmentUtil.getAttachmentDirectoryName(this);
		AttachmentHomeSiteConnection conn = new AttachmentHomeSiteConnection(directory);
		
		return conn.getFiles();
	}

	/**
	 * Returns the names of the attachment files for the specified object.
	 * 
	 * @return All of the attachment file names for this business object
	 * @throws Exception  if an exception occurs retrieving the attachment files
	 */
	public List<String> getAttachmentFileNames() throws Exception
	{	
		String directory = AttachmentUtil.getAttachmentDirectoryName(this);
		AttachmentHomeSiteConnection conn = new AttachmentHomeSiteConnection(directory);
		
		return conn.getFileNames();
	}

	public List<String> getAttachmentFileNames(String scope) throws RMException
	{
		String directory = AttachmentUtil.getActualAttachmentDirectory(this);
		ObjectQuery query = FileMetadata.select().where(FileMetadata.FILE_PATH.isEqualTo(directory));
		// The scope argument is matched against translated text but stored untranslated. Rows with
		// a null scope count as both internal and external. Any other scope returns every file in
		// the directory. Metadata rows whose file is missing on disk are skipped.
		if(ObjectUtil.equals(MessageCommon.INTERNAL.getTranslatedText(), scope))
		{
			query = query.and(
					FileMetadata.SCOPE.isEqualTo(MessageCommon.INTERNAL.getUnTranslatedText())
				.or(FileMetadata.SCOPE.isNull()));
		}
		else if(ObjectUtil.equals(MessageCommon.EXTERNAL_0.getTranslatedText(), scope))
		{
			query = query.and(
					FileMetadata.SCOPE.isEqualTo(MessageCommon.EXTERNAL_0.getUnTranslatedText())
				.or(FileMetadata.SCOPE.isNull()));
		}
		List<String> files = new ArrayList<String>();
		ObjectList metaData = query.execute();
		for (FileMetadata fmd : (ObjectList<FileMetadata>) metaData)
		{
			File f = FileManager.getFile(fmd.getFilePath(), fmd.getName());
			if( f.exists() && f.isFile())
			{
				files.add(f.getAbsolutePath());
			}
		}
		return files;
	}
	
	/**
	 * Shallow clone via Object.clone(), with its own copy of the value map.
	 * 
	 * @return Object clone of this
	 */
	protected Object internalClone()
	{
		try 
		{
			// This is a shallow copy, except for the value map. Values inside the map, including
			// collections, are still shared with the original.
			Persistent clone = (Persistent) super.clone();
			clone._values = new HashMap(_values);		
			return clone;
		}
		catch (CloneNotSupportedException e) 
		{
			throw new RMRuntimeException(e);
		}
	}

	/**
	 * Clones this object into a new instance of its definition. Attributes are copied
	 * according to {@link #getCloneSetting(Attribute)}; collections of business objects
	 * are cloned element by element.
	 * <p>
	 * createdBy and modifiedBy are set to the current user, and creationDate and
	 * modificationDate are set to the current date and time for the clone.
	 */
	public Object clone() throws CloneNotSupportedException
	{
		// A deep clone starts from a new definition instance, not from Object.clone. Key
		// attributes, unmapped attributes and batch uploads are not copied.
		Persistent clone = (Persistent) getDefinition().newInstance();
	
		for(Attribute attr: getDefinition().getAttributes())
		{
			CloneSetting cloneSetting = getCloneSetting(attr);
	
			if(cloneSetting == CloneSetting.DONT_COPY) continue;
	
			//do not copy the create/modified by for the clone; use the current user
			if(attr.getType() == ApplicationUser.DEFINITION &&
			   ( attr.getName().equals("createdBy") || attr.getName().equals("modifiedBy") ) )
			{
				clone.setValue(attr, Application.getInstance().getApplicationUser());
				continue;
			}
			
			if(attr.getName().equals("creationDate") || attr.getName().equals("modificationDate"))
			{
				clone.setValue(attr, new java.util.Date());
				continue;
			}
			
			Object value = getValue(attr);
	
			if (value == null)
			{
				continue;
			}
	
			// COPY_BY_CLONING is valid only for collections and Persistent values. Any other value
			// type means the override returned a wrong setting.
			if(cloneSetting == CloneSetting.COPY_BY_CLONING
				&& !(value instanceof Collection)
				&& !(value instanceof com.jalvolio.or.Persistent) )
			{
				throw new RMRuntimeException("Invalid CloneSetting returned for "+attr+": "+cloneSetting);
			}
	
			switch(cloneSetting)
			{
				case COPY_BY_REFERENCE:
				{
					// References are copied as they are, except that recordState is reset to 0, so
					// a clone of a logically deleted object starts live.
					if (attr.getName().equalsIgnoreCase("recordState"))
					{
						value = attr.getType().toValue("0");
					}
					else if (attr.getName().equalsIgnoreCase("creationDate") || attr.getName().equalsIgnoreCase("modificationDate"))
					{
						value = new Date();
					}
					clone.setValue(attr, value );					
				}
				break;
	
				case COPY_BY_CLONING:
					if(value instanceof Collection)
					{
						//Copy the collection so the original instance isn't affected
						Collection newCollection = new ArrayList((Collection)value);
	
						//Now we'll clone each item in that list
						cloneCollection(clone, attr, newCollection);
					}
					else if(value instanceof com.jalvolio.or.Persistent)
					{
						Persistent related = (Persistent) value;
						value = clone(attr, related);
	
						clone.setValue(attr, value);
						
					}
					else throw new RMRuntimeException();
					break;
				default:
					break;
			}
		}

		return clone;
	}
	
	/**
	 * This utility method clones the given Persistent object by invoking its clone()
	 * method. Subclasses can override this method to perform specific cloning operations.
	 * 
	 * @param attribute The attribute of the clone for which the provided object will be set;
	 * this is not an attribute of the current instance, but of the cloned instance
	 * @param value The value being cloned
	 * @return the cloned value
	 * @throws CloneNotSupportedException If cloning is not supported
	 */
	protected Persistent clone(Attribute attribute, Persistent value) throws CloneNotSupportedException
	{
		return (Persistent) value.clone();
	}
		
	/**
	 * Clones the collection represented by the given newCollection (which is a 
	 * duplicate of the this instance's current collection which can therefore
	 * be modified) and sets it on the given clone instance for the given
	 * attribute.  For this method's default implementation, items in the current 
	 * instance's collection that have been marked as "deleted" are not be copied 
	 * at all and all other items are deep copied.
	 * 
	 * @param clone The clone object we are trying to make
	 * @param attr The Business Object Definition attribute that corresponds to the 
	 * collection value
	 * @param collection The collection containing a direct reference to the original
	 * instance's contents.   
	 * @throws CloneNotSupportedException If cloning is not supported
	 */

	protected void cloneCollection(Persistent clone, Attribute attr, Collection collection) throws CloneNotSupportedException
	{
		for(Object element : collection)
		{
			//Do not copy items we have marked for deletion
			if(((Persistent)element).isLogicallyDeleted()) continue;
			
			Persistent related = (Persistent)element;
			related = (Persistent) related.clone();
			clone.addValue(attr, related);
		}
	}

	protected CloneSetting getCloneSetting(Attribute attribute)
	{
		if (attribute.isPartOfKey())
		{
			return CloneSetting.DONT_COPY;
		}
		else if(
			(attribute.getMapping() != null && attribute.getMapping().trim().length() != 0) == false ||
			attribute.getType() == BatchUpload.DEFINITION)
		{
			return CloneSetting.DONT_COPY;
		}
		else if(attribute.getType() instanceof BusinessObjectDefinition && attribute.isCollection())
		{
			return CloneSetting.COPY_BY_CLONING;
		}
				
		return CloneSetting.COPY_BY_REFERENCE;
	}
	
	/**
	 * Returns true if this object is marked as deleted(all recordState values with
	 * record state other than zero) by default implementation.
	 * Override if you have business logic.
	 * 
	 * @return boolean Whether the specified object is deleted
	 */
	public boolean isLogicallyDeleted()
	{
		if(getDefinition().isAttributeDefined("recordState"))
		{
			Attribute recordStateAttr = getDefinition().getAttribute("recordState");
			Object value = getValue(recordStateAttr);

			// Any record state that parses to something other than 0 counts as deleted. This
			// includes the template value -999.
			if (StringUtil.parseInt(value) != 0)
			{
				return true;
			}
		}
		
		return false;
	}

	/**
	 * Returns the name of the business object this object represents.  The object's
	 * name is set in its definition, thus providing a generic name for any instance 
	 * of that definition.  However, optionally a name can be set for any specific 
	 * object which will override the definition's name.   
	 * 
	 * @return the name of the business object this object represents
	 */
	public Message getBusinessObjectName()
	{
		if(_name != null) return _name;

		return getDefinition().getName();
	}

	/**
	 * Sets the name of the business object this object represents.   
	 * 
	 * @param name The new name of the current instance
	 */
	public void setBusinessObjectName(Message name)
	{
		_name = name;
	}

	/**
	 * Returns a branief string that identifies this object for debugging purposes.
	 * It calls getDefinition().toString(this)
	 */
	public String toString()
	{
		// Any failure while describing the object is logged, and its message, or the throwable
		// itself, is returned instead, so logging an object never throws.
		try{
			return getDefinition().toString(this);
		}
		catch(Throwable t)
		{
			s_log.error(t);

			if (t.getMessage() != null)
			{
				return t.getMessage();
			}

			return t + "";
		}
    }

	/**
	 * Returns the display string that should be displayed to the user for this object.
	 */
	public abstract String toDisplay();

	/**
	 * Returns a string that represents the tree of this object and it's children
	 */
	public String toTreeString()
	{
		return getDefinition().toTreeString(this);
	}
	
    /**
     * Helper method to easily test an object's 'unique' constraints, legally making them.
     * Ignores nulls by default.
     * 
     * @throws ValidationException if someone is trying to save over an unique attribute
     * @see #validateUniqueness(boolean ignoreNulls)
     */
    public void validateUniqueness() throws ValidationException
    {
        validateUniqueness(true);
    }

	/**
	 * Helper method to easily test an object's 'unique' constraints, legally making them
	 * using a specific strategy for dealing with nulls.
	 *
	 * @param ignoreNulls If true, null values for attributes marked for uniqueness will be ignored
	 *
	 * @throws ValidationException if someone is trying to save over an unique attribute
	 */
	public void validateUniqueness(boolean ignoreNulls) throws ValidationException
    {
        BusinessObjectDefinition definition = getDefinition();
        List<Message> errors = new ArrayList<Message>();
        
        //Exclude the query from objects with same pk.
        Expression pkExclusion = null;
        // For an already saved object, its own row is excluded by requiring any key attribute to
        // differ, joined with OR. An unsaved object is checked against all rows.
        if(isSaved())
        {
        	for(Attribute keyAttribute : (Collection<Attribute>) definition.getKeyAttributes())
        	{
        		Expression subExpr = keyAttribute.isNotEqualTo(definition.getAttributeValue(this,keyAttribute));
        		if(pkExclusion == null)
        		{
        			pkExclusion = subExpr;
        		}
        		else
        		{
        			pkExclusion = pkExclusion.or(subExpr);
        		}
        	}
        }
        
        //Validate uniqueness at attribute level
		for (Attribute attribute : (Collection<Attribute>) definition.getAttributes()) 
		{
		    if(attribute instanceof AttributeDefinition)
			{
		    	// Each attribute marked unique is checked on its own, and a separate error is
		    	// reported for each clash.
		    	if(((AttributeDefinition)attribute).isUnique())
		    	{
		    		Object value = getValueForUniqueness(attribute);
					if (ignoreNulls && value == null) continue;

					AttributeQuery countQuery = createUniquessCountQuery(definition,attribute,value,pkExclusion);
					// The count query returns a single row, which holds the count.
					int count = (Integer)countQuery.execute().get(0);
					if (count > 0)
					{
						errors.add(Message.ANOTHER_RECORD_WITH_SAME_VALUES_FOUND.args(
								attribute.getFormLabel(), value));
					}		    		
		    	}
			}
		}

		//validate uniqueness at record level
        AttributeQuery countQuery = createUniquenessCountQuery(definition,
				ignoreNulls, pkExclusion);
        
        boolean hasUniqueAttributes = false;
        String duplicateValues = "";

		for (Attribute attribute : (Collection<Attribute>) definition.getUniqueAttributes())
		{
			Object value = getValueForUniqueness(attribute);

			if (ignoreNulls && value == null) continue;

			hasUniqueAttributes = true;
			// duplicateValues is compared by reference with the empty literal. This works because
			// it starts as that same literal and is then only ever reassigned by concatenation.
			if (duplicateValues != "")
			{
				duplicateValues += ", ";
			}

			duplicateValues += attribute.getFormLabel() + " = " + value;
		}

		// When every unique attribute is null and nulls are ignored, the composite check is
		// skipped entirely.
		if (hasUniqueAttributes)
		{
			int count = (Integer) countQuery.execute().get(0);
			if (count > 0)
			{
				errors.add(Message.ANOTHER_RECORD_WITH_SAME_VALUES_FOUND2.args(duplicateValues));
			}
		}

		if (!errors.isEmpty())
        {
            throw new ValidationException(errors);
        }
    }

    protected AttributeQuery createUniquenessCountQuery(BusinessObjectDefinition<? extends Persistent> definition, boolean ignoreNulls, Expression pkExclusion)
    {
        AttributeQuery countQuery = new AttributeQuery(definition, null, AttributeOperator.COUNT);

		for (Attribute attribute : definition.getUniqueAttributes())
		{
			Object value = getValueForUniqueness(attribute);

			if (ignoreNulls && value == null) continue;

			//null always needs special handling and is a good candidate for ignoreNulls
			if (value == null)
            {
				countQuery = countQuery.where(attribute.isNull());
            }
            else if (value instanceof Collection)
			{
				countQuery = countQuery.where(attribute.isContainedIn(new ArrayList((Collection) value)));
			}
			else if (value instanceof String)
            {
				countQuery = countQuery.where(attribute.isEqualToIgnoreCase(value));
            }
            else
            {
				countQuery = countQuery.where(attribute.isEqualTo(value));
            }
        }
		// The key exclusion is always added, and may be null for unsaved objects.
		countQuery = countQuery.where(pkExclusion);
        return countQuery;
    }

    /**
     * Helper method for {@link #validateUniqueness(boolean ignoreNulls)}
     * for creating a query that returns how many other records share
     * the same values for an attribute.
     * @param attribute the exact attribute we want the similar count of values for
     * @param value the value that shouldn't be there
     * @param pkExclusion a pk exclusion clause (can be null)
	*/
	protected AttributeQuery createUniquessCountQuery(
			BusinessObjectDefinition<? extends Persistent> definition,
			Attribute attribute,
			Object value, Expression pkExclusion)
	{
        AttributeQuery countQuery = new AttributeQuery(definition, null, AttributeOperator.COUNT);
		//don't ignore nulls for attributes unique individually
        //null always needs special handling and is a good candidate for ignoreNulls
    	if (value == null)
        {
    		countQuery = countQuery.where(attribute.isNull());
        }
        else if (value instanceof Collection)
        {
            countQuery = countQuery.where(attribute.isContainedIn(new ArrayList((Collection) value)));
        }
        else if (value instanceof String)
		{
            countQuery = countQuery.where(attribute.isEqualToIgnoreCase(value));
		}
        else
        {
			countQuery = countQuery.where(attribute.isEqualTo(value));
		}
        countQuery = countQuery.where(pkExclusion);
        return countQuery;
	}
    
    /**
     * Helper to allow overriding getting the value for a uniquness calculation for an attribute.
     * Default implementation basically calls {@link #getValue(Attribute)}, but some impls might use
     * {@link #getDatasetValue(Attribute)}.
     * @param attribute the one to get the value of
     * @return the value
     */
    protected Object getValueForUniqueness(Attribute attribute)
	{
        return getValue(attribute);
    }

	/**
     * Return all of the insert workflows for the given business object definition
     * based on the current state of the object
     * 
     * @return the workflows for this object
     */
    public Collection<BusinessProcess> getInsertWorkflowsToExecute()
    {
        return getDefinition().getWorkflowDefinitionsForInserted(this);
    }
    
    /**
     * Reset the workflows list for this object
     * 
     */
    public void clearUpdateWorkflowsToExecute()
    {
    	_updateWorkflowsToExecute = null;
    }
     
    /**
     * Create and set the workflows to execute on a save/update
     * cached _updateWorkflowsToExecute
     */
    public void initUpdateWorkflowsToExecute()
    {
    	// The cache is cleared before recomputing, because getUpdateWorkflowsToExecute returns the
    	// cached list whenever one exists.
    	_updateWorkflowsToExecute = null;
    	_updateWorkflowsToExecute = getUpdateWorkflowsToExecute();
    }

    /**
     * Return a list of all of the update workflows for the given business object definition
     * based on the current state of the object
     * 
     * @return the workflows for this object
     */
    public List<BusinessProcess> getUpdateWorkflowsToExecute()
    {
    	//if we've already evaluated this, run by the original saved list of workflows to execute.
    	if(_updateWorkflowsToExecute != null) return _updateWorkflowsToExecute;
    	
        List updateWorkflowsToExecute = new ArrayList();

        for(BusinessProcess process : getDefinition().getWorkflowDefinitionsForUpdated(this))
        {
            Expression beforeExpr = process.getBeforeExpression();
            if(beforeExpr != null)
            {
                // see if the expression evaluates to true
                if(!beforeExpr.evaluate(this))
                {
                    continue;
                }
            }

            updateWorkflowsToExecute.add(process);
        }

        return updateWorkflowsToExecute;
	}

    /**
     * Return a list of all of the update workflows for the given business object definition
     * based on the next workflow to run attribute in curret instanace
     * 
     * @return the workflows for this object
     */
    public List<BusinessProcess> getNextWorkflowToExecuteByName()
    {
       List nextWorkflowToExecuteByName = new ArrayList();

       if(isNextWorkflowNameDefined())
       {
           String nextWorkflowToExecuteName = (String) getValue(getDefinition().getAttribute("nextWorkflowToRun"));
           Collection processes = getDefinition().getNextWorkflowDefinitionsToExecute(this, nextWorkflowToExecuteName);
           if(processes != null)
           {
               for(BusinessProcess process : (Collection<BusinessProcess>) processes)
               {
                           nextWorkflowToExecuteByName.add(process);
                       }
           }
       }
       return nextWorkflowToExecuteByName;
    }

    private boolean isNextWorkflowNameDefined()
    {
        boolean isAttributeDefined = getDefinition().isAttributeDefined("nextWorkflowToRun");
        if(isAttributeDefined)
        {
            // The value is cast to String, so a non-string value throws ClassCastException.
            Object obj = getValue(getDefinition().getAttribute("nextWorkflowToRun"));
            if(obj != null)
            {
                String nextWorkflowToExecuteName = (String) obj;
                if(nextWorkflowToExecuteName != null)
                {
                     return true;
                }
            }
        }
        return false;
    }

	/**
	 * Purges related objects which meet the specified expression.  If no
	 * expression is specified, all related objects are purged.  <br>
     * <b>NOTE: </b>This method uses a Delete query.  This means that the ejb-cache
     * is not checked for existing instances of the related objects.  If it is found
     * that a logically-deleted parent is kept in the cache, the parent may be
     * inserted into the database <em>after</em> the children are purged.  This will
     * orphan all the children kept with this parent
	 * 
	 * @param where The criteria to use to purge related objects  
	 * or null if all records are to be purged
	 * @param shouldIncludeLogicallyDeletedEntities true if the query should include logically deleted entities
     * 
     * @return the number of records that were deleted
	 */
	public int purgeRelatedEntities(Expression where, boolean shouldIncludeLogicallyDeletedEntities)
        throws PersistenceException
	{
		// The delete query always deletes physically and does not consult the session cache. See
		// the note above about orphaned children.
		DeleteQuery delete = new DeleteQuery(getDefinition(), where);
		delete.setPhysicalDelete(true);
		delete.setShowLogicalDeletes(shouldIncludeLogicallyDeletedEntities);

		return delete.execute();
	}

    /**
     * Gets the prompt to display to the user when asking if they really want
     * to delete the objects record.  Override to specify more than "Are you sure?"
     * @return prompt
     */
    public Message getDeletePrompt() {
        return Message.ARE_YOU_SURE;
    }

    /**
	 * This method updates the modification date of the object.
	 *
	 * This method requires that the business object has a modification date attribute.
	 * 
	 */
	public void updateModificationDate()
	{
		getDefinition().updateModificationDate(this);
	}

	/**
	 * This method updates the modified by attribute of the object.
	 *
	 * This method requires that the business object has a modified by attribute typed at ApplicationUser.
	 * 
	 */
	public void updateModifiedBy()
	{
		getDefinition().updateModifiedBy(this);
	}

	/**
	 * Validate if there is any changes in services on a Supply Chain Enabled Object.
	 * If there is any change found, then create a field tracking!
	 * 
	 * @param previousValues
	 * 		This is a separated string that identifies the list of previous Services.
	 * @param newValues
	 * 		This is a separated string that identifies the list of New Services.
	 * @param attribute
	 * 		This is the attribute used for recording field tracking.
	 * @param regex
	 * 		The separator pattern used to split the values.
	 */
	public void trackServices(String previousValues, String newValues, Attribute attribute, String regex)
	{
		boolean updated = false;
		
		if(previousValues == null)
		{
			// newValues must not be null. When there were no previous values, any non-blank new
			// value counts as a change.
			if(newValues.trim().equals(""))
			{
				//Ignore- Do NOT create tracking				
			}
			else
			{
				updated = true;
			}
		}
		else
		{
			// The previous values are compared with the trimmed new values. Equal strings mean no
			// change.
			if(previousValues.equals(newValues.trim()))
			{
				//Values are the same : Incase they have got re-ordered do nothing!
			}
			else
			{
				//check of both have same number of services!
				String previousValuesArray[] = previousValues.split(regex);
				String newValuesArray[] = newValues.split(regex);

				if(previousValuesArray.length != newValuesArray.length)
				{
					updated = true;
				}
				else
				{
					//they do have same length!
					for(String previousValue : previousValuesArray)
					{
						for(int i = 0; i < newValuesArray.length; i++)
						{
							if(previousValue.equalsIgnoreCase(newValuesArray[i]))
							{
								//previous Values exists and is present in new Values!
								break;
							}
							else
							{
								if(i == newValuesArray.length - 1)
								{
									//We have finished searching & cannot find this!
									updated = true;
									break;
								}
							}
						}
						if(updated)
						{
							break;
						}
					}
				}
			}
		}

		if(updated)
		{
			FieldTracking tracking = FieldTracking.createTrackingForUpdate(this, attribute, previousValues, newValues);
			try
			{
				PersistenceService.getInstance().saveOrUpdate(tracking);
			}
			catch (PersistenceException e)
			{
				throw new RMRuntimeException(e);
			}
		}
	}

	/**
	 * Saves/updates this object without flushing and then commits through the persistence service.
	 * @deprecated Use {@link #saveOrUpdate()} instead.
	 *
	 * @throws PersistenceException if an exception occurs while committing or the transaction cannot be acquired
	 */
	@Deprecated
	public void commit() throws PersistenceException
	{
		// The object is saved without a flush, and the commit then writes everything.
		saveOrUpdate(false);
		PersistenceService.getInstance().commit();
	}

	/**
	 * Saves/Updates a business object transactionally with the persistence service
	 * @throws PersistenceException if an exception occurs while committing or the transaction cannot be acquired
	 */
	public void saveOrUpdate() throws PersistenceException
	{
		saveOrUpdate(true /* allow flush */ );
	}

	/**
	 * Saves/Updates a business object transactionally with the persistence service and flush the changes to database immediately
	 *
	 * @throws PersistenceException if an exception occurs while committing,flush or the transaction cannot be acquired
	 */
	public void saveOrUpdateAndFlush() throws PersistenceException
	{
		PersistenceService ps = PersistenceService.getInstance();
		ps.saveOrUpdate(this);
		ps.flush();
	}

	/**
	 * Saves/Updates a business object transactionally with the persistence service with option of
	 * allowing or no allowing of a flush.
	 *
	 * @param allowFlush Indicates if the caller will allow the flushing while committing to the database.
	 * @throws PersistenceException if an exception occurs while committing, flush or the transaction cannot be acquired
	 */
	private void saveOrUpdate(boolean allowFlush) throws PersistenceException
	{
		PersistenceService ps = PersistenceService.getInstance();
		ps.saveOrUpdate(this);
		//if not in batch mode, flush the changes to the database, if in batch mode we wont flush the changes to the database
		if (allowFlush && !PersistenceService.isBatchMode())
		{
			ps.flush();
		}
	}

	/**
	 * Evicts the persistent object from Hibernate.
	 *
	 * @see PersistenceService#evict(Persistent)
	 */
	public void evict()
	{
		PersistenceService.getInstance().evict(this);
	}

	/**
	 * Two Persistent objects are equal if they are the same instance or, when either
	 * of them is a Hibernate proxy, if they share class, definition and primary key.
	 *
	 * @param o Object to compare against this
	 * @return True if they are equal false otherwise
	 */
	public boolean equals(Object o)
	{
		if (this == o)
		{
			return true;
		}
		if (! (o instanceof Persistent))
		{
			return false;
		}

		// When neither side is a Hibernate proxy, equality falls back to object identity. Two
		// plain instances loaded separately for the same row are therefore not equal.
		if (!( (this instanceof HibernateProxy) || (o instanceof HibernateProxy) ))
		{
			return super.equals(o);
		}

		Persistent other = (Persistent) o;

		//ensure that they are of the same or potentialy different datasources (i.e db and configdb)
		if (!(HibernateProxyHelper.getClassWithoutInitializingProxy(this).equals(
			HibernateProxyHelper.getClassWithoutInitializingProxy(other))))
			return false;

		// ensure that they are the same objects (i.e app user)
		if (!getDefinition().equals(other.getDefinition()))
			return false;

		//ensure that they are the same records
		if (!ObjectUtil.equals(this.getPrimaryKey(), other.getPrimaryKey()))
			return false;

		return true;
	}

	/**
	 * Combines the primary key hash and the definition hash.
	 *
	 * @return integer representing the objects
	 */
	public int hashCode()
	{
		// The hash mixes two parts in the usual 31-multiplier way. Two instances with the same key
		// and definition hash alike, so instances that equals() treats as equal through a
		// Hibernate proxy share a hash code.
		int result = 1;

		result = 31 * result + getPrimaryKeyHash();
		result = 31 * result + getDefinitionHash();

		return result;
	}

	private int getPrimaryKeyHash()
	{
		// A cached value of 0 means "not computed yet". A key whose own hash is 0, or a null key,
		// is recomputed on every call. Once a non-zero hash is cached it is never refreshed, even
		// if the key changes later.
		if (_pkHash == 0)
		{
			Object o = this.getPrimaryKey();
			if (o != null)
			{
				_pkHash = o.hashCode();
			}
		}
		return _pkHash;
	}

	private int getDefinitionHash()
	{
		// This uses the same zero-means-unset caching as the key hash. The definition is looked up
		// from the class name, so the result is stable for an instance.
		if (_defHash != 0)
		{
			return _defHash;
		}
		else
		{
			return _defHash = getDefinition().hashCode();
		}
	}

	public com.jalvolio.xml.Element export()
	{
		return export(true);
	}

	public com.jalvolio.xml.Element export(boolean exportReferences)
	{
		// The element is named after the lowercased definition ref. Collections and null values
		// are left out.
		Element e = new Element(getDefinition().getRef().toLowerCase());

		for (Attribute attr : getDefinition().getAttributes())
		{
			if (attr.isCollection())
			{
				continue;
			}

			Object value = getValue(attr);
			if (value == null)
			{
				continue;
			}

			//see if it it's exportable
			if (value instanceof Exportable)
			{
				Element child = ((Exportable)value).export(exportReferences);
				child.setName(attr.getName());
				e.addChild(child);
			}
			else
			{
				//not exportable, so represent as a string
				String stringValue = null;

				// Related objects are exported by key. Dates are exported as epoch milliseconds,
				// which overrides their toString text. For example, the epoch start is written as
				// "0".
				if (value instanceof Persistent)
				{
					stringValue = ((Persistent)value).getPrimaryKey().toString();
				}
				else
				{
					stringValue = value.toString();
				}

				if (value instanceof Date)
				{
					stringValue = ((Date)value).getTime() + "";
				}

				e.setAttribute(attr.getName(), stringValue);
			}
		}

		return e;
	}

	public Object getDatasetValue(Attribute attribute)
	{
		return getDatasetValue(attribute.getFullName());
	}

	protected Object getDatasetValue(String attributeName)
	{
		Attribute attribute = null;

		try
		{
			attribute = getDefinition().getAttribute(attributeName);
		}
		catch (Throwable e)
		{
			//probing
		}

		// Configuration id 1 is treated as the root configuration, where values live on the object
		// itself.
		long configId = Configuration.getInstance().getId();

		//in the root configuration attributes are read directly
		if (configId == 1L && attribute != null)
		{
			return getValue(attribute, false); //get directly
		}

		// In any other configuration, a stored dataset property wins. Without one, the object's
		// own raw value is the default.
		String stringValue = Dataset.getInstance().getString(getDatasetPropertyName(attributeName), null);

		Object value = null;

		if (stringValue != null)
		{
			value = fromDatasetString(attributeName, stringValue);
		}
		else if (attribute != null)
		{
			//fall back on default value
			value = getValue(attribute, false); //get directly
		}

		return value;
	}

	public String getDatasetPropertyName(Attribute attribute)
	{
		return getDatasetPropertyName(attribute.getFullName());
	}

	protected String getDatasetPropertyName(String attributeName)
	{
		Serializable id = getIdentifier();
		if (id == null)
		{
			throw new RMRuntimeException(
				MessageAdministration.CANT_SET_DATASET_PROPERTIES_ON_AN_OBJECT_THATS_NOT_SAVED
					.args(ApplicationAccount.DEFINITION.getName()).getTranslatedText());
		}

		// For example, ref "Account", id 42 and attribute "status" give
		// "LOTS.persistent.Account.42.status". This needs a saved object with an identifier.
		return "LOTS.persistent." + getDefinition().getRef() + "." + id + "." + attributeName;
	}

	/**
	 * Sets the value of an attribute for this object in the current dataset.
	 * @param attribute the attribute to store the value for
	 * @param value the value to store
	 */
	protected void setDatasetValue(Attribute attribute, Object value)
	{
		setDatasetValue(attribute.getFullName(), value);
	}

	/**
	 * Sets the value of an attribute for this object in the current dataset.
	 * @param attributeName the name of the attribute to store the value for
	 * @param value the value to store
	 */
	protected void setDatasetValue(String attributeName, Object value)
	{
		Attribute attribute = null;
		try
		{
			attribute = getDefinition().getAttribute(attributeName);
		}
		catch (Throwable e)
		{
			//probing
		}

		long configId = Configuration.getInstance().getId();

        // for a valid attribute, set it directly if the object isn't saved yet or we're in the root configuration
		if ((!isSaved() || configId == 1L) && attribute != null)
		{
			setValue(attribute, value, false); //set directly
			return;
		}
		
		String propName = getDatasetPropertyName(attributeName);

		//first check to see if it's already in the list of objects going to be committed
		Collection savingObjects = PersistenceService.getInstance().getSavingObjects();
		if (savingObjects != null)
		{
			// A matching property already queued in this transaction is updated in place, so no
			// second property row is created for the same name.
			for (Persistent o : (Collection<Persistent>) savingObjects)
			{
				if (o instanceof Property)
				{
					Property aProp = (Property)o;

					if (aProp.getConfigurationId().longValue() == configId &&
							aProp.getPropName().equals(propName))
					{
						//set the value directly on it
						aProp.setCurrentValue(toDatasetString(attribute, value));
						return;
					}
				}
			}
		}

		//otherwise look up the stored property, creating it if it doesn't exist
		ObjectQuery query = Property.select().where(Property.CONFIGURATION_ID.isEqualTo(configId).and(
			Property.PROP_NAME.isEqualTo(propName)));

		query.setApplyDatasetExpression(false);
		ObjectList props = query.execute();

		Property prop = null;

		if (!props.isEmpty())
		{
			prop = (Property)props.get(0);
		}

		if (prop == null)
		{
			// A property that does not exist yet is created as editable, not deprecated and not
			// required.
			prop = Property.DEFINITION.newInstance();
			prop.setConfigurationId(configId);
			prop.setPropName(propName);
			prop.setDeprecated(Boolean.FALSE);
			prop.setEditable(Boolean.TRUE);
			prop.setRequired(Boolean.FALSE);
		}
		prop.setCurrentValue(toDatasetString(attribute, value));
		try
		{
			PersistenceService.getInstance().saveOrUpdate(prop);
		}
		catch (PersistenceException e)
		{
			throw new RMRuntimeException(e);
		}
	}

	protected String toDatasetString(Attribute attribute, Object value)
	{
		if (value == null)
		{
			return null;
		}

		if (value instanceof Expression)
		{
			return ((Expression)value).toXML();
		}

		// Related objects are stored by key, dates as epoch milliseconds, and expressions as XML.
		// Everything else is stored via toString.
		if (attribute != null &&
		    attribute.getType() instanceof BusinessObjectDefinition)
		{
			Persistent persistent = (Persistent)value;
			return persistent.getPrimaryKey().toString();
		}

		if (attribute != null &&
		    attribute.getType().equals(SimpleType.DATE))
		{
			Date date = (Date)value;
			Long dateValue = date.getTime();
			return dateValue.toString();
		}

		return value.toString();
	}

	protected Object fromDatasetString(Attribute attribute, String stringValue)
	{
		return fromDatasetString(attribute.getFullName(), stringValue);
	}

	protected Object fromDatasetString(String attributeName, String stringValue)
	{
		if (stringValue == null)
		{
			return null;
		}

		Attribute attribute = getDefinition().getAttribute(attributeName);

		if (attribute.getType() instanceof BusinessObjectDefinition)
		{
			BusinessObjectDefinition bod = (BusinessObjectDefinition)attribute.getType();

			try
			{
				// The key text is converted to the key attribute's type before lookup. A missing
				// record is rethrown unchecked.
				return bod.findByKey((Serializable)bod.getKeyAttribute().getType().toValue(stringValue));
			}
			catch (NoSuchObjectException e)
			{
				throw new RMRuntimeException(e);
			}
		}

		return attribute.getType().toValue(stringValue);
	}

	public String toDebugString()
	{
		return getDefinition().getName() + "(" + getPrimaryKey() + ")";
	}

	/**
	 * This method compares the objects based on <code>toString()</code>
	 * text
	 */
	public int compareTo(Persistent that)
	{
		// Comparing with null returns 0, the same result as two objects with equal strings.
		if (that == null)
		{
			return 0;
		}
		
		String ourString = this.toString();
		// toString never throws, because it returns the error text instead. A null result compares
		// as the empty string.
		ourString = ourString == null ? "" : ourString;
		
		String thatString = that.toString();
		thatString = thatString == null ? "" : thatString;
		
		return ourString.compareTo(thatString);
	}

	/**
	 * Refetches the instance of this entity from the database through the persistence service.
	 */
	public Persistent refetch() throws PersistenceException
	{
		return PersistenceService.getInstance().refetch(this);
	}

	/**
     * Creates the Purge Utility job
     *
	 * @param where The where clause of the select query
     * @param islogicallydeletedRecord whether to include logically delete records or not
     */
    public void createPurgeJob(Expression where, String islogicallydeletedRecord)
    {
        BusinessObjectDefinition bod = getDefinition();

        Job job = Job.createJob("com.jalvolio.app.admin.util.PurgeUtilityJob");
        if(where != null)
        {
            job.addParameter("Select Criteria", where.toXML());
            job.setDescription("Purging "+bod+" where "+where.toString());
        }
        else
        {
            // Without criteria, the job purges just this record, identified by its identifier.
            job.addParameter("Select Criteria", null);
            job.addParameter("Primary Key", getIdentifier().toString());
            job.setDescription("Purging "+bod+" "+toDisplay());
        }
        job.addParameter("Business Object Definition", bod.getClassName());
        job.addParameter("Should include logically deleted records", islogicallydeletedRecord);

        JobNotification subscriber = JobNotification.DEFINITION.newInstance();
        subscriber.setUser(Application.getInstance().getApplicationUser());

        job.addSubscriber(subscriber);

        try
        {
            job.submit();
            // The dialog is shown once the job is submitted. The actual purge runs asynchronously,
            // and the current user is subscribed for notification.
            new MessageDialog(Message.PURGING_OBJECT_IN_PROGRESS.args(bod),
                        Message.PURGING_IN_PROGRESS_YOU_WILL_BE_NOTIFIED_WHEN_ALL_RECORDS_HAVE_BEEN_PURGED,
                               Buttons.OK).setVisible(true);

        }
        catch(PersistenceException e)
        {
            new ErrorDialog(e).setVisible(true);
        }
    }

    /**
     * Returns the the record to which a tracking object referes.
     *
     */
    public Persistent getRelatedTrackingObject()
    {
        return null;
    }

    /**
     * Get all the custom values
     *
     */
    public Map<String, Object> getCustomValues() {
        Map<String, Object> customValues = new HashMap<String, Object>();
        // This expects the value map to exist already, and keeps only keys that are defined custom
        // attributes.
        Map<String, Object> allValues = getValues();
        Set<String> keyList = allValues.keySet();
        BusinessObjectDefinition bod = getDefinition();

        for(String key : keyList)
        {
            boolean isAttributeDefined = bod.isAttributeDefined(key);
            if(isAttributeDefined && bod.getAttribute(key).isCustom())
            {
                customValues.put(key, getCustomValue(key));
            }
        }
        return customValues;
    }


	protected void doBeforeRefresh() throws PersistenceException { }
	
	protected void doAfterRefresh() throws PersistenceException { }

	public void setForceReloadActiveWorkflowFromDB(boolean flag)
	{
		_forceReloadActiveWorkflowFromDB = flag;
	}

	public boolean isForceReloadActiveWorkflowFromDB()
	{
		return _forceReloadActiveWorkflowFromDB;
	}
	
	public static final String getCurrencyAmountLabel(String attributeLabel, String currencyAttributeLabel, Attribute attribute)
	{
		if(currencyAttributeLabel == null && attribute != null)
		{
			// When the currency label is missing, it is taken from the attribute's currency
			// attribute, which must then be set. For example, "Amount" and "USD" give "Amount
			// (USD)".
			currencyAttributeLabel =  attribute.getCurrencyAttribute().getColumnLabel().getTranslatedText();
		}

		return currencyAttributeLabel == null ? 
				attributeLabel :
				attributeLabel + " (" + currencyAttributeLabel + ")";
	}

	/**
	 * Overrides serialization to return a PersistentProxy instead of the real thing.
	 *
	 * @return the PersistentProxy
	 * @throws ObjectStreamException never!
	 */
	protected Object writeReplace() throws ObjectStreamException
	{
		// Serialization writes only the definition and identifier, so the receiver reloads the
		// object rather than getting a copy of its state.
		return new PersistentProxy(getDefinition(), getIdentifier());
	}

	/**
     * Some classes might not be allowed to be overridden.  Call this method to
     * turn on/off this functionality.
     * @param isOverridableOnForm  Can this class be overridden on Form
     */
    public void setOverridableOnForm(boolean isOverridableOnForm)
    {
        _isOverridableOnForm = isOverridableOnForm;
    }

    public boolean isOverridableOnForm()
    {
        return _isOverridableOnForm;
    }

	public Object getValueForTracking(Attribute attribute, Object value)
	{
		ControlType controlType = attribute.getDefaultControlType();
		Object trackingValue = null;
		// Currency amounts are tracked together with their currency. Select values of simple types
		// are mapped to display text through a cache created once per object. Related objects are
		// tracked as they are.
		if (attribute.getFormat() == Format.CURRENCY)
		{
			trackingValue = new CurrencyAmount(getCurrency(attribute), (Number) value);
		}
		else if (controlType == ControlType.SELECT)
		{
			if (attribute.getType() instanceof BusinessObjectDefinition)
			{
				trackingValue = value;
			}
			else
			{
				if(_displayValueCache == null)
				{
					_displayValueCache = new DisplayValueCache();
				}
			    trackingValue = _displayValueCache.getDisplayValue(attribute, value);
			}
		}
		else
		{
			trackingValue = value;
		}
		return trackingValue;
	}

    public void setPseudoAttributeValue(PseudoAttributeDefinition pseudoAttribute, AttributeDefinition attribute)
    {
        // override to eval in derived class
    }

    public void postWorkFlowExecution(Persistent object, BusinessProcessException workflowException)
    {
        // override to eval in derived class
    }
}
