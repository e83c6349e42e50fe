/*
 * Describes the validationQuery string property. It is chosen from a select list of the queries
 * the group has for the business object type of the attribute being configured. The type comes
 * from an attribute definition or from a form control's bound attribute. Any other configurable, a
 * missing attribute, or a type that is not a business object leaves only the not-applicable
 * option.
 */
package com.jalvolio.config.component;

import com.jalvolio.config.Configurable;
import com.jalvolio.config.StringProperty;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributeDefinition;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.Type;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.security.Group;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.SelectControl;

/**
 * A property representing a validation query.
 *
 */
public class ValidationQueryProperty extends StringProperty
{

	/**
	 * Instantiates a new validation query property.
	 *
	 * @param componentType the component type
	 */
	public ValidationQueryProperty(String componentType)
	{
		super(componentType, "validationQuery", Message.QUERY);
	}

	/** {@inheritDoc} */
	@Override
	public FormControl createControl(Group group, Configurable configurable)
	{
		Type type = null;
		if(configurable instanceof AttributeDefinition)
			type = ((AttributeDefinition) configurable).getType();
		else if(configurable instanceof FormControl) {
			Attribute attribute = ((FormControl) configurable).getAttribute();
			if(attribute != null)
				type = attribute.getType();
		}
		SelectControl ctrl = new SelectControl();
		ctrl.setLabel(getLabel());
		ctrl.setNullText(Message.N_A);
		if((type != null) && (type instanceof BusinessObjectDefinition)) {
			BusinessObjectDefinition<? extends Persistent> bod = (BusinessObjectDefinition<? extends Persistent>) type;
			for(ObjectQuery<? extends Persistent> query : group.getQueries(bod)) {
				// Queries backed by SQL or flagged for row-level security are not offered.
				if(query.getSQL() != null || query.isRowLevelSecurity())
					continue;
				// The stored value is the query's ref; its name is only the display text.
				ctrl.addOption(query.getRef(), query.getName());
			}
		}
		return ctrl;
	}
}
