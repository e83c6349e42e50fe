/*
 * Delete action for hierarchy records that blocks a delete while any descendant is neither
 * logically deleted nor part of the same delete. From a table it gathers the selected rows and
 * checks each one's subtree. If a descendant blocks the delete, an error dialog names the first
 * one found; otherwise the table's delete prompt runs. From a form it checks the form's single
 * object the same way.
 */
package com.jalvolio.app.hierarchy;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageCommon;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.Hierarchy;
import com.jalvolio.or.LazyInitializationException;
import com.jalvolio.ui.action.DeleteAction;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.table.BaseTable;

import java.util.HashSet;
import java.util.Set;

import nextapp.echo2.app.event.ActionEvent;

public class DeleteHierarchyAction extends DeleteAction {

	public DeleteHierarchyAction(BusinessObjectDefinition<?> bod) {
		super(bod);
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		if (getTable() != null) {
			BaseTable table = getTable();
			int minSelectedRow = table.getMinSelectedIndex();
			int maxSelectedRow = table.getMaxSelectedIndex();
			// A negative minimum index skips the check entirely, and the table's own delete prompt
			// still runs.
			if (minSelectedRow >= 0) {
				Set<Hierarchy> selectedHierarchies = new HashSet<Hierarchy>();
				Set<Hierarchy> checkedHierarchies = new HashSet<Hierarchy>();
				// Rows between the minimum and maximum may be unselected, so each index is tested.
				for (int i = minSelectedRow; i <= maxSelectedRow; i++) {
					if (table.isSelected(i)) {
						selectedHierarchies.add((Hierarchy) table.getObject(i));
					}
				}
			
				for (Hierarchy hierarchy : selectedHierarchies) {
					Hierarchy undeletedDescendant = findUndeletedDescendant(hierarchy, selectedHierarchies, checkedHierarchies);
					if (undeletedDescendant != null) {
						new MessageDialog(Message.ERROR, MessageCommon.HIERARCHY_DELETE_CHILDREN_FIRST.args(undeletedDescendant.toDisplay()), Buttons.OK).setVisible(true);
						// The first blocking descendant found aborts the whole delete, even if
						// other selected records could be removed.
						return;
					}
				}
			}
			getTable().doPromptDelete();
		} else {
			if (getForm() != null) {
				Hierarchy hierarchy = (Hierarchy) getForm().getObject();
				Set<Hierarchy> selectedHierarchies = new HashSet<Hierarchy>(1);
				selectedHierarchies.add(hierarchy);
				Set<Hierarchy> checkedHierarchies = new HashSet<Hierarchy>();
				Hierarchy undeletedDescendant = findUndeletedDescendant(hierarchy, selectedHierarchies, checkedHierarchies);
				if (undeletedDescendant != null) {
					new MessageDialog(Message.ERROR, MessageCommon.HIERARCHY_DELETE_CHILDREN_FIRST.args(undeletedDescendant.toDisplay()), Buttons.OK).setVisible(true);
				} else {
					getForm().doPromptDelete();
				}
			} else {
				// Reached when neither a table nor a form is attached.
				throw new RMRuntimeException();
			}
			
		}
	}

	/**
	 * Returns null when the subtree is clear. A node outside the selection is itself the blocker,
	 * while a selected node is searched depth first through its children that are not logically
	 * deleted. Example: deleting A whose live child B is unselected returns B; selecting both A
	 * and B returns null if B has no live children.
	 */
	private Hierarchy findUndeletedDescendant(Hierarchy hierarchy, Set<Hierarchy> selectedHierarchies, Set<Hierarchy> checkedHierarchies) {
		if (checkedHierarchies.contains(hierarchy)) {
			return null;
		}
		if (!selectedHierarchies.contains(hierarchy)) {
			return hierarchy;
		}
		// If the children cannot be loaded, the node itself is returned, so the delete is blocked
		// rather than allowed.
		try {
			for (Hierarchy child : hierarchy.getChildren()) {
				if (!child.isLogicallyDeleted()) {
					Hierarchy undeletedDescendant = findUndeletedDescendant(child, selectedHierarchies, checkedHierarchies);
					if (undeletedDescendant != null) {
						return undeletedDescendant;
					}
				}
			}
			return null;
		} catch (LazyInitializationException e) {
			// could happen for hierarchy where the children are not actually fetched.
			return hierarchy;
		}
	}
	
}
