/*
 * Abstract table sub-module that shows objects as a tree. Subclasses supply the root objects and
 * each object's children. This class turns those children into sorted nodes and turns a node's
 * object into a form. TreeSubModuleRoot is the root node, and child nodes call back into
 * createChildren and createContent here. When the content changes from one form to another, the
 * selected tab is carried over by label.
 */
package com.jalvolio.ui.module.tree;

import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.module.ModuleWithSubModules;
import com.jalvolio.ui.module.SubModuleTreeNode;
import com.jalvolio.ui.module.table.TableSubModule;
import com.jalvolio.ui.tab.BaseTab;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import nextapp.echo2.app.Component;

public abstract class TreeSubModule extends TableSubModule {

	protected TreeSubModule(ModuleWithSubModules module, BusinessObjectDefinition<? extends Persistent> bod) {
		super(module, bod);
	}

	protected TreeSubModule(ModuleWithSubModules module, Message label, String iconName) {
		super(module, label, iconName);
	}

	@Override
	public SubModuleTreeNode createSubModuleRoot(BaseTree tree, AbstractTreeNode parent) {
		return new TreeSubModuleRoot(tree, parent, this);
	}

	protected abstract List<? extends Persistent> getRootObjects();
	protected abstract List<? extends Persistent> getChildObjects(Persistent parentObject);

	@Override
	public void setContent(Component content) {
		Message selectedTab = null;
		// The labelled block records the selected tab's label of the current form before
		// super.setContent replaces it; the labelled break leaves both the loop and the block once
		// a tab is found.
		findSelected: {
			if(getContent() != null && getContent() instanceof BaseForm) {
				BaseForm oldForm = (BaseForm)getContent();

				for(BaseTab tab : oldForm.getTabs()) {
					if(tab.isSelected()) {
						selectedTab = tab.getLabel();
						break findSelected;
					}
				}
			}
		}

		super.setContent(content);

		// The new form's tab with an equal label is selected. If no label matches, or either
		// content is not a BaseForm, the new form keeps its own selection.
		if(content != null && content instanceof BaseForm && selectedTab != null) {
			BaseForm newForm = (BaseForm)content;

			for(BaseTab tab : newForm.getTabs()) {
				if(tab.getLabel().equals(selectedTab)) {
					newForm.selectTab(tab);
					break;
				}
			}
		}
	}

	protected Collection<? extends AbstractTreeNode> createChildren(BaseTree tree, AbstractTreeNode parent, Persistent parentObject) {
		ArrayList<TreeSubModuleTreeNode> children = new ArrayList<TreeSubModuleTreeNode>();

		// A detached parent is attached first, and the attached instance is what getChildObjects
		// receives.
		if(!PersistenceService.getInstance().isAttached(parentObject)) {
			parentObject = PersistenceService.getInstance().attach(parentObject);
		}

		for(Persistent o : getChildObjects(parentObject)) {
			// Logically deleted children get no node.
			if(!o.isLogicallyDeleted()) {
				children.add(new TreeSubModuleTreeNode(tree, parent, this, o));
			}
		}

		// Sorting uses the nodes' natural ordering, so the order from getChildObjects is not kept.
		Collections.sort(children);

		return children;
	}

	/**
	 * The node is both the form's close handler and its listener, so deletes and saves in the form
	 * reach the tree node.
	 */
	protected Component createContent(TreeSubModuleTreeNode node, Persistent object) {
		BaseForm form = object.getDefinition().createForm(object);
		form.setCloseHandler(node);
		form.addListener(node);
		return form;
	}
}
