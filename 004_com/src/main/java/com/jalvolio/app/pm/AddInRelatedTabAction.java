package com.jalvolio.app.pm;

import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.action.InsertAction;
import com.jalvolio.ui.form.RelatedTableTab;
import com.jalvolio.ui.table.BaseTable;

/**
 * Adds a new object from the related tab of a form that lists such objects (a program's projects,
 * a project's milestones, ...). The action is offered only in that tab, where the new object is
 * tied to the object shown; it lets a role add them without being granted the standard create
 * action on them.
 */
public abstract class AddInRelatedTabAction extends InsertAction
{
	private final Attribute _tabAttribute;

	/**
	 * @param tabAttribute the attribute of the form's object that the tab lists
	 */
	protected AddInRelatedTabAction(BusinessObjectDefinition<? extends Persistent> bod, Message text, Attribute tabAttribute)
	{
		super(null, bod, text, "add", null);
		// The description repeats the label text.
		setDescription(text);
		_tabAttribute = tabAttribute;
	}

	/**
	 * Visible and enabled only in the tab.
	 */
	@Override
	public void resetState()
	{
		// The base state is applied first and then overridden, so the base class cannot re-enable
		// the action outside the tab.
		super.resetState();
		if (!isOnRelatedTab())
		{
			setEnabled(false);
			setVisible(false);
		}
	}

	private boolean isOnRelatedTab()
	{
		BaseTable table = getTable();
		if (table == null)
		{
			return false;
		}
		RelatedTableTab tab = table.getRelatedTableTab();
		// The attribute is compared by identity, so subclasses must pass the very attribute the
		// tab lists. A tab without an object does not count.
		return tab != null && tab.getAttribute() == _tabAttribute && tab.getObject() != null;
	}
}
