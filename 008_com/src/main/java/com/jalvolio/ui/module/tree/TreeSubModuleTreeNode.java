/*
 * Tree node that holds one persistent object in a tree sub-module. It asks its sub-module for
 * child nodes and for its form, and it listens to that form. Before building content it reloads
 * the object by primary key and stores the fresh copy as its value. After a delete it refreshes
 * and selects its parent. After a save or a related-data change it records the display names from
 * the root down to itself, rebuilds the root, and walks back down by those names to reselect the
 * same node.
 */
package com.jalvolio.ui.module.tree;

import com.jalvolio.i18n.Message;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormCloseHandler;
import com.jalvolio.ui.form.FormListener;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.module.SubModuleTreeNode;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import nextapp.echo2.app.Component;

public class TreeSubModuleTreeNode extends SubModuleTreeNode implements FormCloseHandler, FormListener {

	public TreeSubModuleTreeNode(BaseTree tree, AbstractTreeNode parent, SubModule subModule, Persistent object) {
		super(tree, parent, subModule, object);

		setIconName(object.getDefinition().getIconPath());
	}

	public Persistent getObject() {
		return (Persistent)getValue();
	}

	private void setObject(Persistent object) {
		setValue(object);
	}

	@Override
	protected Component createContent() {
		TreeSubModule subModule = (TreeSubModule)getSubModule();
		Persistent object = getObject();

		// Reloading by key replaces the stored object, so the form shows current data. A
		// persistence error opens an error dialog, and a label with the error takes the form's
		// place.
		try {
			Serializable key = object.getPrimaryKey();
			object = object.getDefinition().findByKey(key);
			setObject(object);
		}
		catch(PersistenceException e) {
			new ErrorDialog(e).setVisible(true);
			return new BaseLabel(Message.ERROR_WITH_PARAM.args(e));
		}

		return subModule.createContent(this, object);
	}

	@Override
	protected Collection<? extends AbstractTreeNode> createChildren() {
		TreeSubModule subModule = (TreeSubModule)getSubModule();
		return subModule.createChildren(getTree(), this, getObject());
	}

	@Override
	public boolean isLeaf() {
		// Every object node reports itself as expandable; whether it has children is known only
		// when createChildren runs.
		return false;
	}

	public void closeFormAfterCancel(BaseForm form) {
	}

	/**
	 * The parent is refreshed to drop the deleted node, then selected.
	 */
	public void closeFormAfterDelete(BaseForm form) {
		AbstractTreeNode parent = getParent();
		parent.refresh();
		parent.setSelected();
	}

	public void closeFormAfterSave(BaseForm form) {
	}

	public void formCancelled(BaseForm form) {
	}

	public void formDeleted(BaseForm form) {
	}

	public void formModeChanged(BaseForm form) {
	}

	public void formObjectSet(BaseForm form) {
	}

	public void formReplaced(BaseForm oldForm, BaseForm newForm) {
	}

	public void formSaved(BaseForm form) {
		SubModuleTreeNode root = getSubModule().getSubModuleRoot();
		List<Message> displayValues = new ArrayList<Message>();

		// The walk stops at the root without adding it, and each name is inserted at index 0. For
		// root > A > B with this node as B, the list is [A, B].
		for(AbstractTreeNode parent = this; parent != null; parent = parent.getParent()) {
			if(parent.equals(root)) {
				break;
			}

			displayValues.add(0, new Message(parent.toString()));
		}

		// The root is rebuilt first, so the old child nodes are gone; the walk finds the new
		// children again by their displayed text.
		root.refresh(false);
		AbstractTreeNode parent = root;
		AbstractTreeNode lastChild = null;

		for(Message displayValue : displayValues) {
			AbstractTreeNode child = null;

			// Any failure in the lookup counts as a missing child and ends the walk, and the
			// deepest node found so far is selected. For example, if the save changed B's text, A
			// is selected.
			try {
				child = parent.getChild(displayValue);
			}
			catch(Throwable t) {
			}

			if(child == null) {
				break;
			}

			lastChild = child;
			parent = child;
		}

		if(lastChild != null) {
			lastChild.setSelected();
		}
	}

	/**
	 * A related-data change is handled exactly like a save.
	 */
	public void formRelatedDataChanged(BaseForm form) {
		formSaved(form);
	}

	@Override
	public void doTreeNodeClicked() {
		// The sub-module's table is reset before the normal click handling.
		if((this.getSubModule() != null) && (this.getSubModule() instanceof TreeSubModule))
		((TreeSubModule)this.getSubModule()).resetTable();

		super.doTreeNodeClicked();
	}
}
