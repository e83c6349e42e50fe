/*
 * Leaf tree node that opens a report as a utility. It is labelled with the implementation's name
 * and built with SystemGroup. When shown, it looks up the report whose reference equals the
 * implementation's class name. That report is displayed in an ExecuteReportForm in UTILITY mode,
 * maximized, with the report's default style.
 */
package com.jalvolio.app.util;

import com.jalvolio.app.admin.group.ConfigurableTreeNode;
import com.jalvolio.i18n.Message;
import com.jalvolio.model.Implementation;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.report.ReportDefinition;
import com.jalvolio.report.ReportManager;
import com.jalvolio.security.SystemGroup;
import com.jalvolio.ui.misc.Size;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.report.ExecuteReportForm;
import com.jalvolio.ui.report.ReportMode;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;

import java.util.Collection;

import nextapp.echo2.app.Component;

public class ReportUtilityTreeNode extends ConfigurableTreeNode
 {
	Implementation _impl;

	public ReportUtilityTreeNode(BaseTree tree, AbstractTreeNode parent, SubModule subModule, Implementation impl)
     {
		super(tree, parent, subModule, new Message(impl.getName()), SystemGroup.getInstance());
		setIconName("utility");
		_impl = impl;
     }


	@Override
	protected Component createContent()
     {
      ReportDefinition report = ReportManager.getInstance().getReportByRef(_impl.getClassName());
	  return new ExecuteReportForm(report, ReportMode.UTILITY, report.getDefaultStyle(), Size.MAXIMIZED, null, null);
     }

	@Override
	protected Collection<? extends AbstractTreeNode> createChildren()
     {
	  // No children are created; isLeaf returns true, so the node is never expanded.
	  return null;
     }

	@Override
	public boolean isLeaf()
     {
	  return true;
     }

	@Override
	protected boolean isChildProperty(AdfConfiguredProperty property)
     {
      // No configured property counts as a child property, since the node has no children.
      return false;
     }
 }
