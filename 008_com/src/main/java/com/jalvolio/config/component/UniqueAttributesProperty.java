/*
 * Converts a business object's unique-attributes setting between its stored string and a list of
 * Attribute objects, and supplies an editing control bound to that business object. toValue
 * resolves each stored name against the property's business object definition. toString writes the
 * attributes' full names joined by commas.
 */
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
import java.util.List;

public class UniqueAttributesProperty extends ConfigurableProperty {
	private static final Logger s_log = Logger.getLogger(UniqueAttributesProperty.class.getName());

	public UniqueAttributesProperty() {
		super("businessObject", "uniqueAttributes");
	}

	@SuppressWarnings("unchecked")
	public Object toValue(AdfConfiguredProperty configured, Object currentValue) {
		String ref = configured.getRef();
		// The guard means the message string is only built when debug logging is on.
		if (s_log.isDebugEnabled()) s_log.debug(new StringBuilder().append("Getting business object referenced indirectly by '").append(ref).append("'").toString());

		BusinessObjectDefinition<? extends Persistent> bod = configured.getBusinessObjectDefinition();

		String stringValue = configured.getValue();
		List<Attribute> list = new ArrayList();
		// A null or blank value gives an empty, modifiable list rather than null.
		if ((stringValue == null) || (stringValue.trim().length() <= 0)) return list;

		if (s_log.isDebugEnabled()) s_log.debug(new StringBuilder().append("Parsing unique attributes from '").append(stringValue).append("'").toString());

		// Names come from StringUtil.toList; each one is looked up on the definition and kept in
		// the order stored.
		for (String attributeName : StringUtil.toList(stringValue)) {
			try {
				Attribute attribute = bod.getAttribute(attributeName);
				list.add(attribute);
			} catch (RMRuntimeException e) {
				s_log.warn(e.getMessage());
			}
		}

		if (s_log.isDebugEnabled()) s_log.debug(new StringBuilder().append("Unique attributes: ").append(list).toString());

		return list;
	}

	public String toString(Object value) {
		if (value == null) return null;

		if ((value instanceof Collection)) {
			StringBuffer sb = new StringBuffer();
			for (Object element : (Collection<?>) value) {
				// A comma goes only between elements, so two attributes give their two full names
				// with one comma, and an empty collection gives an empty string.
				if (sb.length() > 0) sb.append(",");
				// Any element that is not an Attribute ends the conversion with an exception
				// naming its class.
				if ((element instanceof Attribute))
					sb.append(((Attribute) element).getFullName());
				else {
					throw new RMRuntimeException(new StringBuilder().append("Expected an Attribute, got a ").append(element.getClass().getName()).append(", instead!").toString());
				}

			}

			return sb.toString();
		}

		// A non-null value that is not a collection is rejected.
		throw new RMRuntimeException(new StringBuilder().append("Expected a Collection, got a ").append(value.getClass().getName()).append(", instead!").toString());
	}

	public FormControl createControl(Group group, Configurable configurable) {
		// The configurable being edited is cast to a business object definition, so this property
		// only works for business object configurables.
		BusinessObjectDefinition<? extends Persistent> bod = (BusinessObjectDefinition<? extends Persistent>) configurable;
		return new UniqueAttributesControl(bod);
	}
}
