package com.jalvolio.ui.app;

import com.jalvolio.batch.BatchProcessor;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.job.IJob;
import com.jalvolio.job.Job;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.BatchUploadDefinition;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.security.Group;
import com.jalvolio.ui.ComponentFactory;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.util.ClassUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Holds the forms registered for one BusinessObjectDefinition and picks which form to build for an
 * object, letting security group entries take precedence.
 */
public class FormManager
{
	private static HashMap<BusinessObjectDefinition<? extends Persistent>, FormManager> s_formManagers = new HashMap<BusinessObjectDefinition<? extends Persistent>, FormManager>();

	/**
	 * The BusinessObjectDefinition this manager manages forms for.
	 */
	private BusinessObjectDefinition<? extends Persistent> _bod;

	/**
	 * The default form to be created for the associated BOD.
	 */
	protected FormRegistryEntry _defaultForm;

	/**
	 * Ordered list of form registry entries.
	 */
	private ArrayList<FormRegistryEntry> _registry = new ArrayList<FormRegistryEntry>();

	/**
	 * Use getFormManager to obtain shared instances; they are created through ComponentFactory.
	 */
	public FormManager(BusinessObjectDefinition<? extends Persistent> bod)
	{
		_bod = bod;
	}

	public static synchronized FormManager getFormManager(BusinessObjectDefinition<? extends Persistent> bod)
	{
		// Each BOD gets one shared manager, kept for the life of the class; the method is
		// synchronized so two threads cannot create and store different managers for one BOD.
		FormManager formMgr = s_formManagers.get(bod);
		if(formMgr == null)
		{
			formMgr = ComponentFactory.getInstance().createFormManager(bod);
			s_formManagers.put(bod, formMgr);
		}
		return formMgr;
	}

	/**
	 * Register default form. Fails if a default form is already registered.
	 */
	public void registerDefaultForm(Class<? extends BaseForm> formClass)
	{
		replaceDefaultForm(formClass, false);
	}

	public void replaceDefaultForm(Class<? extends BaseForm> formClass)
	{
		replaceDefaultForm(formClass, true);
	}

	private void replaceDefaultForm(Class<? extends BaseForm> formClass, boolean replace)
	{
		if(_defaultForm != null)
		{
			if(replace)
			{
				// Replacing drops the old default from the ordered registry before the new one is
				// appended, so the registry never holds two defaults from this method.
				_registry.remove(_defaultForm);
			}
			else
			{
				throw new RMRuntimeException("Default form for " + _bod + " already registered!");
			}
		}
		// The ref is the BOD ref plus the form class's simple name, so two forms of the same
		// simple class name on one BOD share a ref.
		String ref = _bod.getRef() + "." + ClassUtil.getSimpleName(formClass);

		_defaultForm = new FormRegistryEntry(_bod, ref, null, null, formClass, null);
		_registry.add(_defaultForm);
	}

	/**
	 * Register form matching. Null expression indicates a default form.
	 */
	public void registerForm(Expression selectionExpression, Class<? extends BaseForm> formClass)
	{
		if(selectionExpression == null)
		{
			registerDefaultForm(formClass);
			return;
		}
		String ref = _bod.getRef() + "." + ClassUtil.getSimpleName(formClass);
		_registry.add(new FormRegistryEntry(_bod, ref, selectionExpression, null, formClass, null));
	}
	
	public void registerNamedForm(Class<? extends BaseForm> formClass)
	{
		String ref = _bod.getRef() + "." + ClassUtil.getSimpleName(formClass);
		_registry.add(new FormRegistryEntry(_bod, ref, null, formClass.getSimpleName(), formClass, null));
	}
	
	/**
	 * Register a form under a custom name. Null or empty names are ignored.
	 */
	public void registerNamedForm(Class<? extends BaseForm> formClass, String customNamedForm)
	{
		// The ref is built before the name check, but nothing is registered when the name is null
		// or empty.
		String ref = _bod.getRef() + "." + customNamedForm;
		if(customNamedForm != null && !customNamedForm.equalsIgnoreCase(""))
			_registry.add(new FormRegistryEntry(_bod, ref, null, customNamedForm, formClass, null));
	}

	/**
	 * Uses the default entry.
	 */
	public BaseForm createDefaultForm()
	{
		return (getDefaultEntry()).createForm();
	}

	/**
	 * A registered default always wins over group defaults here, unlike getEntry, where a group
	 * default is tried before it.
	 */
	private FormRegistryEntry getDefaultEntry()
	{
		/* if caching default form registry */
		if(_defaultForm != null) return _defaultForm;

		/* search for sec group override */
		for(Group group : Application.getInstance().getSecurityManager().getGroups())
			for(FormRegistryEntry entry : group.getFormRegistryEntries(_bod))
				if(entry.isDefault()) return entry;

		throw new RMRuntimeException("Could not find a default form for " + _bod + "!");
	}

	/**
	 * Create a form given the specified object.
	 */
	public BaseForm createForm(Persistent object)
	{
		/* jobs and batch upload definitions may supply their own forms */
		if(object instanceof Job)
		{
			String className = ((Job) object).getClassName();
			IJob job;

			try
			{
				job = (IJob) ClassUtil.newInstance(className);
				BaseForm form = job.getForm();
				form.setObject(object);
				return form;
			}
			catch (Throwable t)
			{
				/* fall back to the registry lookup */
			}
			
		}
		else if(object instanceof BatchUploadDefinition)
		{
			// A null processor or an RMException from it falls through to the registry lookup.
			final BatchUploadDefinition batchDefn = (BatchUploadDefinition) object;
			
			BatchProcessor processor = null;
			try{
				processor = batchDefn.getProcessor();
				if(processor != null){
					BaseForm form = processor.createUploadDefinitionForm();
					form.setObject(object);
					return form;
				}
					
			} catch (RMException re){
				/* fall back to the registry lookup */
			} 
		}

		BaseForm form = getEntry(object).createForm();
		form.setObject(object);
		return form;
	}
	
	/**
	 * Create a form given the specified object.
	 */
	public BaseForm createNamedForm(Persistent object, String formSimpleClassName)
	{
		BaseForm form = getNamedEntry(object, formSimpleClassName).createForm();
		form.setObject(object);
		return form;
	}

	/**
	 * Create a form given the specified object.
	 */
	public BaseForm createFormByRef(Persistent object, String formRef)
	{
		// Only security group entries are searched by ref; entries registered on this manager are
		// never found here, and null is returned instead of throwing.
		FormRegistryEntry formEntry = getNamedEntryByFormRef(formRef);
		if(formEntry == null)
			return null;
		BaseForm form = getNamedEntryByFormRef(formRef).createForm();
		if(form!=null)
			form.setObject(object);
		return form;
	}

	/**
	 * Lookup order: security group non-default matches first, then this manager's non-default
	 * matches in registration order, then the last default entry seen among the groups, then the
	 * registered default; throws if none applies.
	 */
	public FormRegistryEntry getEntry(Persistent object)
	{
		FormRegistryEntry defaultCustomerCreatedEntry = null;
		
		for(Group group : Application.getInstance().getSecurityManager().getGroups())
		{
			
			for(FormRegistryEntry entry : group.getFormRegistryEntries(_bod)){
				/* only consider non default matches */
				if (entry.isDefault())
				{
					// Later groups overwrite earlier ones, so the last default in group iteration
					// order wins.
					defaultCustomerCreatedEntry = entry;
					continue;
				}
				else if(entry.matches(object)){
					return entry;
				}				
			}
		}

		/* check for form matches in order first */
		for(FormRegistryEntry entry : _registry)
		{
			/* only consider non default matches */
			if(!entry.isDefault() && entry.matches(object))
				return entry;
		}
		
		/*if there is defaultCustomerCreatedEntry then process it*/
		if(defaultCustomerCreatedEntry!=null)
			return defaultCustomerCreatedEntry;

		/* check for default form match as last resort */
		if(_defaultForm != null)
			return _defaultForm;

		throw new RMRuntimeException("Could not find a form for " + object + "!");
	}
	
	/**
	 * Names match case-sensitively; defaults are skipped even when their name would match.
	 */
	private FormRegistryEntry getNamedEntry(Persistent object, String formSimpleClassName)
	{
		/* check the security groups' named forms first */
		for(Group group : Application.getInstance().getSecurityManager().getGroups()) 
		{			
			for(FormRegistryEntry entry : group.getFormRegistryEntries(_bod)) 
			{	
				if (entry.isDefault()) 
					continue;
				else if (entry.getName()!=null && entry.getName().equals(formSimpleClassName))
					return entry;	
			}
		}

		/* check for form matches in order first */
		for(FormRegistryEntry entry : _registry)
		{
			/* only consider non default matches */
			if(!entry.isDefault() && entry.getName()!= null && entry.getName().equals(formSimpleClassName))
				return entry;
		}

		throw new RMRuntimeException("Could not find a named form for " + object + " with name " + formSimpleClassName);
	}
	
	private FormRegistryEntry getNamedEntryByFormRef(String formRef)
	{
		/* only the security groups' non default forms are searched */
		for(Group group : Application.getInstance().getSecurityManager().getGroups()) 
		{			
			for(FormRegistryEntry entry : group.getFormRegistryEntries(_bod)) 
			{	
				if (entry.isDefault()) 
					continue;
				else if (entry.getRef()!=null && entry.getRef().equals(formRef))
					return entry;	
			}
		}

		return null;
	}

	/**
	 * Returns a sorted copy of the registry list.
	 */
	public List<FormRegistryEntry> getRegistry()
	{
		// Sorting a copy leaves the registration order of _registry, which getEntry relies on,
		// untouched.
		ArrayList<FormRegistryEntry> registry = new ArrayList<FormRegistryEntry>(_registry);
		Collections.sort(registry);
		return registry;
	}
	public Set<FormRegistryEntry> getAllRegistryEntries(){
		// A HashSet collapses entries that are equal, so a group entry equal to a registered one
		// appears once.
		Set<FormRegistryEntry> registry = new HashSet<FormRegistryEntry>();
		//collect the entries of all security groups
		for(Group group : Application.getInstance().getSecurityManager().getGroups()) 
		{			
			for(FormRegistryEntry entry : group.getFormRegistryEntries(_bod)) 
			{	
				registry.add(entry);
			}
		}
		registry.addAll(_registry);	
		return registry;
	}

	/**
	 * Compares class identity, so a subclass of a registered form does not count.
	 */
	public boolean isRegistered(Class formClass){

		for(FormRegistryEntry entry : _registry){
			if(entry.getFormClass() == formClass){
				return true;
			}
		}

		return false;
	}
	
	public Map<String,String> getAllRegisteryEntriesMap(){
		final Map<String,String> registryEntriesByClassNameOrRefMap = new LinkedHashMap<String, String>();
		// The TreeSet orders by the entries' natural ordering and also drops entries that compare
		// as equal.
		final Set<FormRegistryEntry> sortedAllRegistryEntries = new TreeSet<FormRegistryEntry>(getAllRegistryEntries());
		for (FormRegistryEntry entry : sortedAllRegistryEntries)
			if(entry.getFormClass() != null)
				registryEntriesByClassNameOrRefMap.put(entry.getFormClass().getName(), entry.getFormClass().getSimpleName());
			else
				registryEntriesByClassNameOrRefMap.put(entry.getRef(), 
														entry.getRef().substring(entry.getRef().indexOf(".")+1));
		return registryEntriesByClassNameOrRefMap;
	}
	
	public FormRegistryEntry getEntryByRef(String ref)
	{
		// Searches group entries and registered entries alike; returns null when no ref matches.
		for ( FormRegistryEntry entry : getAllRegistryEntries())
			if ( entry.getRef().equals(ref))
				return entry;
		return null;
	}

	public void removeFromRegistry(FormRegistryEntry entry){
		_registry.remove(entry);
	}
}
