package com.jalvolio.config.component;

import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.or.Persistent;
import com.jalvolio.security.Group;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.util.StringUtil;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A property representing a business object's configured list of Unique
 * Attributes. In the XML it is a list of attribute full names separated by
 * commas; when the value is set it is decoded into a list of attributes.
 */
public class UniqueAttributesProperty extends ConfigurableProperty
{
	private static final Logger s_log = Logger.getLogger(UniqueAttributesProperty.class.getName());

	/**
	 * Instantiates a new unique attributes property.
	 */
	public UniqueAttributesProperty()
	{
		super("businessObject", "uniqueAttributes");
	}

	@Override
	public Object toValue(AdfConfiguredProperty configured, Object currentValue)
	{
		/*
		 * configured.getValue() gets us the comma-separated attribute names;
		 * they are looked up on the configured business object definition.
		 */
		String ref = configured.getRef();
		if(s_log.isDebugEnabled())
			s_log.debug("Getting business object referenced indirectly by '" + ref + "'");

		// Names are resolved on the configured definition; the ref is only logged.
		BusinessObjectDefinition<? extends Persistent> bod = configured.getBusinessObjectDefinition();

		String stringValue = (String) configured.getValue();
		ArrayList<Attribute> list = new ArrayList<>();
		// Null or blank text gives an empty list, never null.
		if(stringValue != null && stringValue.trim().length() > 0) {
			if(s_log.isDebugEnabled())
				s_log.debug("Parsing unique attributes from '" + stringValue + "'");
			// Example: "a,b" yields attributes a and b in that order.
			for(String attributeName : StringUtil.toList(stringValue)) {
				try {
					Attribute attribute = bod.getAttribute(attributeName);
					list.add(attribute);
				} catch(RMRuntimeException e) {
					// An unknown name is logged and skipped, so the rest of the list still loads.
					s_log.warn(e.getMessage());
				}
			}
			if(s_log.isDebugEnabled())
				s_log.debug("Unique attributes: " + list);
		}

		return list;
	}

	@Override
	public String toString(Object value)
	{
		if(value == null)
			return null;
		// Writes full names joined by commas with no spaces, the form toValue parses back.
		if(value instanceof Collection) {
			StringBuffer sb = new StringBuffer();
			for(Object element : (Collection) value) {
				if(sb.length() > 0)
					sb.append(",");
				// Fails on the first element that is not an attribute rather than skipping it.
				if(!(element instanceof Attribute))
					throw new RMRuntimeException("Expected an Attribute, got a " + element.getClass().getName() + ", instead!");
				sb.append(((Attribute) element).getFullName());
			}
			return sb.toString();
		} else
			throw new RMRuntimeException("Expected a Collection, got a " + value.getClass().getName() + ", instead!");
	}

	@Override
	public FormControl createControl(Group group, Configurable configurable)
	{
		// Assumes the configurable is a business object definition.
		BusinessObjectDefinition<? extends Persistent> bod = (BusinessObjectDefinition<? extends Persistent>) configurable;
		return new UniqueAttributesControl(bod);
	}
}
