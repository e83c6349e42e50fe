package com.jalvolio.config.component;

import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.form.control.ListControl;
import com.jalvolio.ui.misc.OrderByListEditor;

/**
 * <code>OrderByControl</code> is a custom list control used to display the list
 * of <code>OrderBy</code> instances for a given business object definition.
 *
 */

public class OrderByControl
extends ListControl
{
	/**
	 * Creates a new <code>OrderByControl</code>.
	 */

	public OrderByControl(BusinessObjectDefinition<? extends Persistent> bod)
	{
		// The editor is tied to the given definition, so the orderings offered are the ones that
		// definition allows.
		super(Message.ORDER_BY, new OrderByListEditor(bod));
		setPopupWidth(500);
	}

}
