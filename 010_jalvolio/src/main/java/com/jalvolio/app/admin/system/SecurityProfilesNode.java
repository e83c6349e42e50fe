/*
 * Parent tree node labelled with the security-profiles message. It has no content of its own and
 * one SecurityProfileNode child for each profile from SecurityProfile.getProfiles. Each child
 * shares this node's tree and sub-module and takes this node as its parent.
 */
package com.jalvolio.app.admin.system;

import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.security.SecurityProfile;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.module.SubModuleTreeNode;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import nextapp.echo2.app.Component;

public class SecurityProfilesNode extends SubModuleTreeNode {

  SecurityProfilesNode(BaseTree tree, AbstractTreeNode parent, SubModule subModule) {
    super(tree, parent, subModule, MessageAdministration.SECURITY_PROFILES);
    setIconName("security");
  }

  @Override
  protected Component createContent() {
    // Returning null gives this node no content panel, so profiles show only through its children.
    return null;
  }

  @Override
  public boolean isLeaf() {
    return false;
  }

  @Override
  protected Collection<? extends AbstractTreeNode> createChildren() {
    List<SecurityProfileNode> children = new ArrayList<SecurityProfileNode>();
    for (SecurityProfile securityProfile : SecurityProfile.getProfiles())
      children.add(new SecurityProfileNode(getTree(), this, getSubModule(), securityProfile));
    return children;
  }
}
