package com.jalvolio.or.multiselect;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;
import com.jalvolio.util.ObjectUtil;

import org.hibernate.proxy.HibernateProxy;
import org.hibernate.proxy.HibernateProxyHelper;

/**
 * Base type for the association objects that link an owner to one selected value of a multi-select
 * attribute. Subclasses are generated at runtime by AssociationClassFactory.
 */
abstract public class Association extends Persistent 
{
	//-------------------
    // association IDs
	//-------------------
    private String _id = null;

    public String getId()
    {
    	return _id;
    }
    
    public void setId(String id)
    {
    	_id = id;
    }
    
    @Override
	public String toDisplay()
	{
		return this.getClass().getSimpleName() + "(" + getId() + ")";
	}

    @Override
	public boolean equals(Object o)
	/* ---------------------------------------------------------------------- */
    {
    	if (o == this)
    		return true;
        
        if ( !(o instanceof Association) )
            return false;
        
        // When either side is a Hibernate proxy, equality uses the unproxied class, the definition
        // and the primary key. Fields are not compared, so an uninitialized proxy is never loaded.
        if ((this instanceof HibernateProxy) || (o instanceof HibernateProxy))
        {
        	// Get Hibernate class here, instead of .getClass(), to deal with hibernate proxies.
        	Persistent other = (Persistent) o;
        	return HibernateProxyHelper.getClassWithoutInitializingProxy(this).equals(HibernateProxyHelper.getClassWithoutInitializingProxy(other))
        			&& getDefinition().equals(other.getDefinition())
        			&& ObjectUtil.equals(getPrimaryKey(), other.getPrimaryKey());
        }
        
        Association ao = (Association) o;
        
        // Exact class match is required, so two generated association classes never compare equal
        // even when their ids and values match.
        if (!this.getClass().equals(ao.getClass()))
            return false;
        
        if (_id != null  &&  _id.equals(ao._id))
        {
            return true;
        }
        
    	// Only when at least one id is null do the unique attributes decide equality, so a new
    	// association can match a stored one.
    	if ( _id != null  &&  ao._id != null )
			// Both have ids, and they differ.
		{
			return false;
		}

		BusinessObjectDefinition<? extends Persistent> definition = getDefinition();

		// With no unique attributes, the loop is skipped and any two id-less instances of the same
		// class are equal.
		for (Attribute attribute : definition.getUniqueAttributes())
		{
			Object value1 = getValueForUniqueness(attribute);
			Object value2 = ao.getValueForUniqueness(attribute);
			
			// Covers the case where both values are null, so ObjectUtil.equals is not needed for
			// it.
			if (value1 == value2)
			{
				continue;   // Both are null or the same object
			}
			
			if (value1 instanceof Persistent  &&  value2 instanceof Persistent)
			{
				// Persistent values are compared by their identifiers rather than by Persistent.equals().
				if ( !ObjectUtil.equals(((Persistent)value1).getIdentifier(), ((Persistent)value2).getIdentifier()) )
				{
     			   // different identifiers means not equal
					return false;
				}
			}
			else if ( !ObjectUtil.equals(value1, value2) )
			{
				return false;
			}
		}
		return true;
	}
    
    @Override
	public int hashCode()
    {
    	// The hash code is built from the unique attributes.  The value for an attribute can
		// be a Persistent object or a non-persistent object (atomic or collection).
		// If a value is a persistent object with a primary key, we use the key.
		// Otherwise, we use the value as is.
		BusinessObjectDefinition<? extends Persistent> definition = getDefinition();
		
		// If there are no unique attributes, then we cannot use this approach.
		if (definition.getUniqueAttributes().isEmpty())
		{
			// Falling back to identity hashing here means two id-less instances that equals()
			// accepts can still hash differently.
			return super.hashCode();
		}

		// Example with two non-persistent unique values hashing to 3 and 5: 17*1+3 = 20, then
		// 17*20+5 = 345. A null value leaves result unchanged, so attribute order matters.
		int result = 1;
		for (Attribute attribute : definition.getUniqueAttributes())
		{
			Object value = getValueForUniqueness(attribute); 
			if (value instanceof Persistent)
			{
				Persistent p = (Persistent)value;
				// Value is persistent, so use its primary key, if there is one.
				if (p.getPrimaryKey() != null)
				{
					result = 17 * result + ((Persistent)value).getPrimaryKey().hashCode();
				}
				else
				{
					// can't use the primary key. We must use the value itself.
					result = 17 * result + value.hashCode(); 
				}
			}
			else
			{
				// Atomic or non-persistent object.
				if (value != null)
				{
					result = 17 * result + value.hashCode();
				}
				// else keep result the same
			}
		}
		
		return result;   // Our hash code.
	}
}
