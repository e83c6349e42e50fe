/*
 * Tree node that, when clicked, builds a property sheet from its subclass and shows it in the
 * enclosing explorer pane. Parent hierarchy checking is switched off in the constructor, and later
 * calls to turn it back on are ignored. The built sheet is kept so setFocusToPropertySheet can
 * focus its first usable control; before the first click, or when the sheet is not a
 * ConfigurablePropertySheetForm, that method does nothing.
 */
package com.jalvolio.app.admin.group;

import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.security.Group;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.misc.explorer.ExplorerTreePane;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;

import echopointng.ContainerEx;

import nextapp.echo2.app.Component;
import nextapp.echo2.app.Extent;

abstract class PropertySheetTreeNode extends ConfigurableTreeNode {
	/**
	 * Cached property sheet component.
	 */
	private Component _propertySheet;

	protected PropertySheetTreeNode(BaseTree tree, AbstractTreeNode parent, SubModule subModule, Configurable configurable, Group group) {
		super(tree, parent, subModule, configurable, group);
		
		// Force checkParentHierarchy to false.
		super.setCheckParentHierarchy(false);
	}
	
	/**
	 * Ignored; parent hierarchy checking always stays off for this node.
	 */
	@Override
	public void setCheckParentHierarchy(boolean checkParentHierarchy) {
		// Do nothing.
	}
	
	@Override
	public void doTreeNodeClicked() {
		super.doTreeNodeClicked();
		
		BaseTree tree = getTree();
		
		// Find explorer tree pane ancestor.
		Component parent = tree.getParent();
		// Climbs from the tree's parent until it reaches an ExplorerTreePane, so the tree must be
		// nested under one.
		while (parent instanceof ExplorerTreePane == false) {
			parent = parent.getParent();
		}
		
		ExplorerTreePane etp = (ExplorerTreePane)parent;
		
		// Build and attach the property sheet.
		_propertySheet = createPropertySheet();
		ContainerEx propertySheetContainer = new ContainerEx();
		// Each click builds a new sheet and replaces the cached one; with a reported height of
		// 200, the scrolling container is 198 high and the pane is given 202.
		propertySheetContainer.setHeight(new Extent(getPropertySheetHeight() - 2));
		propertySheetContainer.setScrollBarPolicy(4);
		propertySheetContainer.setFocusTraversalParticipant(false);
		propertySheetContainer.add(_propertySheet);
		etp.setPropertySheet(propertySheetContainer, getPropertySheetHeight() + 2);
	}
	
	/**
	 * Set focus to the first editable control.
	 */
	public void setFocusToPropertySheet() {
		// Set focus on the first amenable control.
		if (_propertySheet != null && _propertySheet instanceof ConfigurablePropertySheetForm) {
			ConfigurablePropertySheetForm propertySheet = (ConfigurablePropertySheetForm)_propertySheet;
			
			for (ConfigurableProperty p : propertySheet.getEditableProperties()) {
				FormControl ctrl = propertySheet.getControl(p);
				
				// The first editable property whose control is visible, allowed and enabled gets
				// focus and the loop stops; if none qualify, focus is left unchanged.
				if (ctrl.isVisible() && ctrl.isAllowed() && ctrl.isEnabled()) {				
					Application.getInstance().setFocusedComponent(ctrl.getControl(), true);
					return;
				}
			}
		}
	}
	
	protected abstract Component createPropertySheet();
	
	protected abstract int getPropertySheetHeight();
}
