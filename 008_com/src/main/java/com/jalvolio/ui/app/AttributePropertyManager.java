package com.jalvolio.ui.app;

import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.metadata.AttributeDefinition;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adds configurable properties of its own to the custom attributes of one business object (an
 * application registers one for the business objects it extends). The attribute editor shows
 * them with the built-in properties and the attribute keeps their values.
 */
public abstract class AttributePropertyManager
{
	/**
	 * One manager per business object, shared by all threads and guarded by the class lock.
	 */
	private static final Map<BusinessObjectDefinition<? extends Persistent>, AttributePropertyManager> s_managersByBod =
		new HashMap<BusinessObjectDefinition<? extends Persistent>, AttributePropertyManager>();

	/**
	 * Makes the manager add its properties to the custom attributes of the business object.
	 */
	public static synchronized void registerAttributePropertyManager(BusinessObjectDefinition<? extends Persistent> bod,
	                                                                AttributePropertyManager manager)
	{
		// Registering again for the same business object replaces the earlier manager.
		s_managersByBod.put(bod, manager);
	}

	/**
	 * @return the manager registered for the business object, or null.
	 */
	public static synchronized AttributePropertyManager getAttributePropertyManager(BusinessObjectDefinition<? extends Persistent> bod)
	{
		return s_managersByBod.get(bod);
	}

	/**
	 * @return the properties the manager adds to each custom attribute.
	 */
	public abstract List<ConfigurableProperty> getAttributeProperties();

	/**
	 * @return the row-level security the attribute's manager applies to the attribute before the
	 *         attribute's own, or null.
	 */
	public static ObjectQuery<? extends Persistent> getAttributeDefaultRLS(AttributeDefinition attribute)
	{
		// The manager is found through the business object declaring the attribute.
		AttributePropertyManager manager = getAttributePropertyManager(attribute.getDeclaredBy());
		// With no manager registered, there is no default row-level security.
		return manager == null ? null : manager.getDefaultRowLevelSecurity(attribute);
	}

	/**
	 * @return whether the attribute's own row-level security replaces the default one instead of
	 *         narrowing it.
	 */
	public static boolean isOverridden(AttributeDefinition attribute)
	{
		AttributePropertyManager manager = getAttributePropertyManager(attribute.getDeclaredBy());
		// With no manager, the attribute's own row-level security never replaces a default.
		return manager != null && manager.isRowLevelSecurityOverridden(attribute);
	}

	/**
	 * None unless a manager defines one.
	 */
	protected ObjectQuery<? extends Persistent> getDefaultRowLevelSecurity(AttributeDefinition attribute)
	{
		// Managers override this to supply a default.
		return null;
	}

	/**
	 * By default the attribute's own row-level security narrows the default one rather than
	 * replacing it.
	 */
	protected boolean isRowLevelSecurityOverridden(AttributeDefinition attribute)
	{
		return false;
	}
}
