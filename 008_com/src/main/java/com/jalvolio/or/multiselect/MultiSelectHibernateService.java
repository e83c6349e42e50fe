/*
 * Keeps multi-select attribute values in step with the Association objects that persist them,
 * through Hibernate lifecycle callbacks. After a load, each multi-select attribute gets a
 * MultiSelectLazySet. Before an insert or update, each selected-value collection is merged into
 * the owner's Set of Association objects, stored under the name from getMultiSelectHibernateName,
 * and association classes are created on demand. If any set changed and persistence runs in batch
 * mode, the owner is saved and flushed at once, and one shared instance serves all callers.
 */
package com.jalvolio.or.multiselect;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributeDefinition;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.app.Application;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import javassist.CannotCompileException;
import javassist.NotFoundException;

// MultiSelect features for hibernate persistence 
@SuppressWarnings("unchecked")
public class MultiSelectHibernateService 
{    
	private static MultiSelectHibernateService _instance = new MultiSelectHibernateService();
	
	private MultiSelectHibernateService()
	{
	}
	
	public static MultiSelectHibernateService getInstance()
	{
		return _instance;
	}
	
    public void onPostLoad(Persistent persist)
    {
        // Load up the multiselect fields
        BusinessObjectDefinition<? extends Persistent> def = persist.getDefinition();
        // Only AttributeDefinition entries whose control type is MULTI_SELECT get a lazy set;
        // every other attribute keeps the value Hibernate loaded.
        for(Attribute attr : def.getAttributes())
        {
        	if(attr instanceof AttributeDefinition)
        	{
        		AttributeDefinition attrDef = (AttributeDefinition)attr;
        		if(attrDef.getControlType() == ControlType.MULTI_SELECT)
	            {      		
	                persist.setValueFromHibernateCallBack(attr.getName(), new MultiSelectLazySet(persist, attr));
	            }	
        	}
        }
    }

    public void onPreUpdate(Persistent persist)
    {
    	BusinessObjectDefinition<? extends Persistent> def = persist.getDefinition();

    	boolean changedMultiSelectAttribute = false;
    	
    	for (Attribute attr : def.getAttributes())
    	{
    		if (attr.isMultiSelect())
    		{
    			Collection newValues = (Collection)persist.getCustomValue(attr.getName());
    			
    			// The non-short-circuit |= calls saveMultiSelectValue for every multi-select
    			// attribute, even after one has reported a change, and still records that some
    			// attribute did.
    			changedMultiSelectAttribute |= saveMultiSelectValue(persist, attr, newValues);
    		}
    	}
    	flush(persist, changedMultiSelectAttribute);
   	}
    
	public void onPreInsert(Persistent persist)
	{
    	BusinessObjectDefinition<? extends Persistent> def = persist.getDefinition();
    	
    	boolean changedMultiSelectAttribute = false;

    	for (Attribute attr : def.getAttributes())
    	{
    		if (attr.isMultiSelect())
    		{
    			Collection newValues = (Collection)persist.getCustomValue(attr.getName());

    			changedMultiSelectAttribute |= saveMultiSelectValue(persist, attr, newValues);
    		}
    	}
    	flush(persist, changedMultiSelectAttribute);
    }

    private void flush(Persistent persist, boolean hasMultiSelectAttribute)
    {
    	// The save and flush happen only when some association set changed and batch mode is on;
    	// the checked PersistenceException is rethrown unchecked.
    	if (hasMultiSelectAttribute && PersistenceService.isBatchMode())
    	{
    		try
            {
    			persist.saveOrUpdateAndFlush();
            }
            catch (PersistenceException e)
            {
            	throw new RMRuntimeException(e);
            }
    	}
    }

	/**
	 * Merges newValues into the owner's association set and returns true when that set gained or
	 * lost entries; null newValues are treated as an empty list.
	 */
	public boolean saveMultiSelectValue(Persistent persist, Attribute attr, Collection newValues)
	{
		AssociationClassFactory associationClassFactory = AssociationClassFactory.getInstance();
		// The backing set is the owner's raw value under the attribute name plus _association, and
		// it is null when the owner has no set yet.
		Set<Association> backingSet = (Set<Association>)persist.getRawValue(associationClassFactory.getMultiSelectHibernateName(attr));

		// Nothing to do if there are neither existing associations nor new values
		if((backingSet == null || backingSet.isEmpty()) &&
				(newValues == null || newValues.isEmpty()))
		{
			return false;
		}

		// For now, treat null same as empty list
		if (newValues == null)
			newValues = new ArrayList();

		/*
		 * If logically deleted, remove all existing associations
		 * instead of saving the new values.
		 */
		if (persist.isLogicallyDeleted() && backingSet != null)
		{
			// Logical deletion empties the set instead of saving newValues, and entries are copied
			// out first so backingSet is not changed while it is being iterated. A null backing
			// set skips this branch and falls through to the normal save.
			Set<Association> toBeDeleted = new HashSet<Association>();
			for (Association j : backingSet)
			{
				toBeDeleted.add(j);
			}
			for (Association j : toBeDeleted)
			{
				backingSet.remove(j);
			}

			if(toBeDeleted.size() > 0)
			{
				return true;
			}
			
			return false;
		}
		

		AttributeDefinition attrDef = (AttributeDefinition)attr;
		
		// Get the association class name and attribute names
		String associationInfo = ((String)attrDef.getValue(AttributeDefinition.ASSOCIATION_MAPPING));
		// The attribute's mapping string has the form className:ownerAttr:mappedAttr. It names the
		// association class, the attribute that points at the owner and the attribute that holds
		// the selected value.
		AssociationMapping info = new AssociationMapping(associationInfo);
		
	    // Load the association class, build it if necessary
	    Class<? extends Association> associationClass;
	    
		try
		{
			// Generates and loads the association class the first time its name is seen; Javassist
			// failures are rethrown unchecked.
			associationClass = associationClassFactory.createAndRegisterAssociationClass(info.getAssociationClassName());
		}
		catch (NotFoundException e1)
		{
			throw new RMRuntimeException(e1);
		}
		catch (CannotCompileException e2)
		{
			throw new RMRuntimeException(e2);
		}

	    BusinessObjectDefinition<? extends Association> associationDef = (BusinessObjectDefinition<? extends Association>) MetadataManager.getInstance().getType(info.getAssociationClassName());
	    
	    Attribute associationOwnerAttr = associationDef.getAttribute(info.getOwnerAttrName());
	    Attribute associationMappedAttr = associationDef.getAttribute(info.getMappedAttrName());
	    // Each new association is also stamped with the current application account through its
	    // customer attribute.
	    Attribute associationTenantAttr = associationDef.getAttribute("customer");		

        ApplicationAccount aa = Application.getInstance().getApplicationAccount();

        if (backingSet != null && !backingSet.isEmpty())
    	{
    		// remove entries in backingset that are not in new values
    		Set<Association> toBeDeleted = new HashSet<Association>();
    		for (Association j : backingSet)
    		{
    			Object obj = j.getValue(associationMappedAttr);
    			// An association stays only if newValues contains its mapped value. Example:
    			// backing values {A, B} with new values [B, C] removes the A association here,
    			// then adds one for C below and returns true.
    			if(!newValues.contains(obj))
    			{
    				toBeDeleted.add(j);
    			}
    		}

    		for (Association j : toBeDeleted)
    		{
    			backingSet.remove(j);
    		}
    		
    		boolean changed = toBeDeleted.size() > 0;
    		
    		// Now append to end
    		for (Object o : newValues)
    		{
    			// Don't add if already in set
    			boolean found = false;
    			// A linear scan by mapped value over the associations that remain, so a value
    			// already present is not added a second time.
    			for (Association j : backingSet)
    			{
        			Object obj = j.getValue(associationMappedAttr);
        			if(o.equals(obj))
        			{
        				found = true;
        				break;
        			}
    			}    			
    			if(!found)
    			{
    				try
					{
    					changed = true;
        				// Creates the association through the generated class's no-argument
        				// constructor, then links it to the owner, the selected value and the
        				// account.
        				Association association = associationClass.newInstance();
        				association.setValue(associationOwnerAttr, persist);
        				association.setValue(associationMappedAttr, o);
        				association.setValue(associationTenantAttr, aa);
        				backingSet.add(association);
					}
					catch (IllegalAccessException e)
					{
						throw new RMRuntimeException(e);
					}
					catch (InstantiationException e)
					{
						throw new RMRuntimeException(e);
					}
    			}
    		}
    		return changed;
    	}
    	else
    	{
    		// The early return rules out an empty backing set with no new values, so newValues is
    		// non-empty here and the method returns true. A missing set is created and stored on
    		// the owner before it is filled.
    		if(backingSet == null)
    		{
    			backingSet = new HashSet<Association>();
    			persist.setRawValue(associationClassFactory.getMultiSelectHibernateName(attr), backingSet);
    		}
    		
    		for (Object o : newValues)
    		{
				try
				{
    				Association association = associationClass.newInstance();
    				association.setValue(associationOwnerAttr, persist);
    				association.setValue(associationMappedAttr, o);
    				association.setValue(associationTenantAttr, aa);
					// HashSet membership uses Association.equals and hashCode; for associations
					// without ids these compare unique-attribute values, so two new associations
					// with equal unique values are kept once.
					backingSet.add(association);
				}
				catch (IllegalAccessException e)
				{
					throw new RMRuntimeException(e);
				}
				catch (InstantiationException e)
				{
					throw new RMRuntimeException(e);
				}
    		}
    		return (newValues.size() > 0);
    	}
	}
    	

    /*
     * This method determines if the given attribute is multiselect
     * or is a path that starts at a multiselect attribute.
     */
	public boolean isMultiSelectOriginated(Attribute attr)
	{
	    // True for a multi-select attribute itself, or for a path whose left part is multi-select;
	    // only the left part of the path is checked.
	    if (attr.isMultiSelect())
		{
	    	return true;
		}
	    else if (attr instanceof AttributePath)
	    {
		    AttributePath attrPath = (AttributePath)attr;
		
		    if (attrPath.getLeft() != null && attrPath.getLeft().isMultiSelect())
	    	{
	    		return true;
	    	}
	    }
	    return false;
	}
}
