/*
 * A menu action that jumps to one node of a sub-module: its label joins the sub-module label and
 * the node name with " - ", and running it minimizes all windows before the module application
 * selects the sub-module, passing the node name. Actions compare by display text, so lists of them
 * can be sorted.
 */
package com.jalvolio.ui.action;

import com.jalvolio.i18n.Message;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.app.ApplicationWithModules;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.event.ActionEvent;

public class SelectNodeAction extends AbstractAction implements Comparable<AbstractAction> {

	private SubModule _subModule;
	private AbstractTreeNode _node;

	public SelectNodeAction(SubModule subModule, AbstractTreeNode node, String iconName) {
		super(subModule.getLabel().append(" - ").append(node.getName()), Message.SEARCH_OBJECT.append(subModule.getLabel()), BaseImage.getImage(ResourcePath.IMAGE_ICON, iconName));
		_subModule = subModule;
		_node = node;
	}
	
	public void actionPerformed(ActionEvent e) {
		Application.getInstance().minimizeAllWindows();
		ApplicationWithModules.getInstanceWithModules().selectSubModule(_subModule, _node.getName());
	}
	
	/**
	 * @see java.lang.Comparable#compareTo(java.lang.Object)
	 */
	public int compareTo(AbstractAction that) {
		// A null argument returns 0, so it counts as equal instead of throwing.
		if (that == null) {
			return 0;
		} else {
			return this.getText().compareTo(that.getText());
		}
	}

}
