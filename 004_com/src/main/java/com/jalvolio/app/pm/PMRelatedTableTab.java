package com.jalvolio.app.pm;

import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.ui.form.RelatedTableTab;

/**
 * Related tab of the program management forms: lists the records of a collection attribute of the
 * form's object, sorted by the given attribute. Without a label the tab takes the collection
 * attribute's form label.
 */
public class PMRelatedTableTab extends RelatedTableTab
{
	/**
	 * @param relationship the collection attribute of the form's object
	 * @param orderBy the attribute of the listed records to sort by, ascending
	 * @param label the tab label, or null for the relationship's form label
	 */
	public PMRelatedTableTab(Attribute relationship, Attribute orderBy, Message label)
	{
		// The label is resolved here, so the base tab always receives one. The sort attribute is
		// passed third, as the base constructor expects.
		super(relationship, label != null ? label : relationship.getFormLabel(), orderBy);
	}
}
