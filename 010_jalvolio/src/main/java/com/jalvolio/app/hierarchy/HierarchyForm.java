/*
 * Builds an editing form for tree-shaped business objects, with code, name, description and parent
 * controls plus a tab listing the object's children. When validated, it rejects a chosen parent
 * that lies below the edited object in the tree. After changes are applied, it asks the object to
 * refresh its parent information.
 */
package com.jalvolio.app.hierarchy;

import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageCommon;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.Hierarchy;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.RelatedTableTab;
import com.jalvolio.ui.form.control.FormControl;

public abstract class HierarchyForm extends BaseForm {

	protected FormControl _code;
	protected FormControl _name;
	/**
	 * Set by initFormControls; validateControls and getParentHierarchy read it even when
	 * addControls was false.
	 */
	protected FormControl _parent;

	protected HierarchyForm(BusinessObjectDefinition<? extends Persistent> bod,
			boolean addControls) {
		super(bod);

		if (addControls) {
			initFormControls(bod);
		}

		// The children tab is added whether or not the default controls were.
		addHierarchyChildrenTab(bod);
	}

	protected void initFormControls(
			BusinessObjectDefinition<? extends Persistent> bod) {
		addGroup(getObjectDetailsMessage(), 1);
		
		_code = addControl(bod.getAttribute("code"));
		_name = addControl(bod.getAttribute("name"));
		addControl(bod.getAttribute("description"));
		_parent = createParentControl(bod);
		addControl(bod.getAttribute("parent"), _parent);
	}

	/**
	 * Creates the control for the parent attribute, which initFormControls
	 * then adds. Subclasses may override this to supply their own parent control.
	 */
	protected FormControl createParentControl(
			BusinessObjectDefinition<? extends Persistent> bod) {
		Attribute parent = bod.getAttribute("parent");
		return createConfiguredControl(parent, parent.createDefaultControl());
	}

	/**
	 * Adds the 'children' tab. Subclasses may override this to supply their
	 * own tab, or none at all.
	 */
	protected void addHierarchyChildrenTab(
			BusinessObjectDefinition<? extends Persistent> bod) {
		RelatedTableTab childrenTab = addRelatedTab(bod
				.getAttribute("children"));
		// Linking the tab through the parent attribute ties the listed rows to this object as
		// their parent.
		childrenTab.setBackReference(bod.getAttribute("parent"));
	}

	@Override
	public void applyChanges() throws ValidationException {
		// The base class applies the form values first, so updateParentInfo sees the newly chosen
		// parent.
		super.applyChanges();

		Hierarchy hierarchy = (Hierarchy) getObject();
		hierarchy.updateParentInfo();
	}

	protected Hierarchy getParentHierarchy() {
		// Null when no parent is chosen, which skips the descendant check.
		return (Hierarchy) _parent.getValue();
	}

	@Override
	public void validateControls() throws ValidationException {
		super.validateControls();

		Hierarchy hierarchy = (Hierarchy) getObject();
		Hierarchy parentToBe = getParentHierarchy();

		if (parentToBe != null) {
			// For example, if B is a child of the edited A, choosing B as A's parent would form a
			// loop, so it is refused.
			if (parentToBe.isDescendant(hierarchy)) {
				_parent.setErrorMessage(MessageCommon.HIERARCHY_PARENT_CANNOT_BE_DESCENDENT);
				throw new ValidationException(MessageCommon.HIERARCHY_PARENT_CANNOT_BE_DESCENDENT);
			}
		}
	}

	protected Message getObjectDetailsMessage() {
		return Message.DETAILS;
	}
}
