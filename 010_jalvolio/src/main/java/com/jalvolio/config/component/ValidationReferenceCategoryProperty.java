/*
 * Describes the validationReferenceCategory string property. It is edited through a select control
 * filled with the distinct categories found in the reference table, sorted by category, plus a
 * not-applicable null option.
 */
package com.jalvolio.config.component;

import com.jalvolio.config.Configurable;
import com.jalvolio.config.StringProperty;
import com.jalvolio.i18n.Message;
import com.jalvolio.model.Reference;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.security.Group;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.util.StringUtil;

/**
 * A property representing reference table category validation.
 *
 */
public class ValidationReferenceCategoryProperty extends StringProperty
{

	/**
	 * Instantiates a new validation reference category property.
	 *
	 * @param componentType the component type
	 */
	public ValidationReferenceCategoryProperty(String componentType)
	{
		super(componentType, "validationReferenceCategory");
	}

	/** {@inheritDoc} */
	@Override
	public FormControl createControl(Group group, Configurable configurable)
	{
		SelectControl ctrl = new SelectControl();
		ctrl.setLabel(Message.REFERENCE_CATEGORY);
		ctrl.setNullText(Message.N_A);
		AttributeQuery query = Reference.select(Reference.CATEGORY).orderBy(Reference.CATEGORY);
		// Distinct, so a category shared by several rows appears only once.
		query.setDistinct(true);
		for(Object category : query.execute()) {
			// The matching below lowercases the value, so uppercase suffixes such as _ACCT_NUM are
			// excluded as well.
			String codeValue = category.toString();
			/*
			 * These categories are left out of the list.
			 */
			if(codeValue.toLowerCase().endsWith("_acct_num") || codeValue.toLowerCase().endsWith("_fields") || codeValue.equalsIgnoreCase("financial_templates"))
				continue;
			// The stored option value is the raw category; only the display label goes through
			// message lookup and label formatting.
			ctrl.addOption(codeValue, StringUtil.createLabel(new Message(category.toString())));
		}
		return ctrl;
	}
}
