/*
 * Tree node for a group's report security. Its content is a ReportTable over the shared reports
 * folder. Its children are a dashboards node followed by one folder node per child folder of that
 * same folder. isChildProperty claims stored properties whose component type is "report".
 */
package com.jalvolio.app.admin.group;

import com.jalvolio.i18n.Message;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.security.Group;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.module.Folder;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.report.folder.SharedReportsFolder;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;
import com.jalvolio.util.ResourcePath;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import nextapp.echo2.app.Component;

class ReportsNode extends ConfigurableTreeNode {

	ReportsNode(BaseTree tree, GroupNode groupNode, SubModule subModule, Group group) {
		super(tree, groupNode, subModule, Message.REPORTS, group);
		setIcon(BaseImage.getImage(ResourcePath.IMAGE_REPORT, "linechart-tree"));
	}

	@Override
    protected boolean isChildProperty(AdfConfiguredProperty property) {

		// Component type
		String componentType = property.getComponentType();
		// Only the component type is compared, so every report property counts as a child
		// property, whatever its folder.
		if (componentType.equals("report")) return true;

		return false;

	}

	@Override
    protected Component createContent() {
		// A new table over the shared reports folder is built and initialised through this node
		// each time content is created.
		ReportTable table = new ReportTable(this, getGroup(), SharedReportsFolder.getInstance());
		initConfigurableTable(table);
		return table;
	}

	@Override
    protected Collection<? extends AbstractTreeNode> createChildren() {
		List<AbstractTreeNode> children = new ArrayList<AbstractTreeNode>();
        // The dashboards node always comes first, so the node has at least one child even with no
        // subfolders, consistent with isLeaf returning false.
        children.add(new DashboardsNode(getTree(), this, getSubModule(), getGroup()));
		for (Folder folder : SharedReportsFolder.getInstance().getChildren()) {
			children.add(new FolderNode(getTree(), this, getSubModule(), getGroup(), folder));
		}
		return children;
	}

	@Override
    public boolean isLeaf() {
		return false;
	}

}
