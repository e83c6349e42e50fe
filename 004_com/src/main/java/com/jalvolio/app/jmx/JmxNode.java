/*
 * Represents one entry in a JMX browser tree. A node built with an ObjectName stands for an MBean,
 * is a leaf and shows an MBeanForm. A node built without one shows a DescriptionForm with a title
 * and body. Operation enablement rules and the naming factory are set through setters. A child
 * that has none of its own copies its parent JmxNode's values when its content is first created,
 * so configuring a parent node covers the MBean nodes beneath it.
 */
package com.jalvolio.app.jmx;

import com.jalvolio.i18n.Message;
import com.jalvolio.ui.form.DescriptionForm;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.module.SubModuleTreeNode;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;
import com.jalvolio.util.ResourcePath;

import java.util.Collection;
import java.util.Map;

import javax.management.MBeanOperationInfo;
import javax.management.ObjectName;

import nextapp.echo2.app.Component;

public class JmxNode extends SubModuleTreeNode {

  private static final String iconName = "businessobject";

  private final ObjectName objName;
  private Message nodeName;
  private Message body;
  /**
   * Passed to MBeanForm; it is only set through setPersistent and is not inherited from the
   * parent.
   */
  private boolean formPersistent = false;
  private Map<MBeanOperationInfo, OperationEnablementRule> oppEnablementRules =
      null;
  private MBeanNamingFactory namingFactory = null;

  /* description node constructor */
  public JmxNode(BaseTree tree, AbstractTreeNode parent, SubModule subModule,
      Message nodeName, Message body) {
    super(tree, parent, subModule, nodeName);
    this.objName = null;
    this.nodeName = nodeName;
    this.body = body;
    super.setIcon(BaseImage.getImage(ResourcePath.IMAGE_ICON, iconName));
  }

  /* mbean node constructor */
  public JmxNode(BaseTree tree, AbstractTreeNode parent, SubModule subModule,
      ObjectName objName, Message nodeName) {
    super(tree, parent, subModule, nodeName);
    this.objName = objName;
    super.setIcon(BaseImage.getImage(ResourcePath.IMAGE_ICON, iconName));
  }

  @Override
  protected Component createContent() {
    AbstractTreeNode parent = getParent();
    // Inheritance happens here, when content is created, so the parent's setters must be called
    // before a child's form is built; a value already set on the child is kept.
    if (parent != null && parent instanceof JmxNode) {
      JmxNode parentNode = (JmxNode) parent;
      if (oppEnablementRules == null)
        oppEnablementRules = parentNode.oppEnablementRules;
      if (namingFactory == null)
        namingFactory = parentNode.namingFactory;
    }
    return
      objName != null ?
        new MBeanForm(objName, oppEnablementRules,
                      namingFactory, formPersistent) :
        new DescriptionForm(nodeName, body, iconName);
  }

  @Override
  public boolean isLeaf() {
    return objName != null;
  }

  @Override
  protected Collection<? extends AbstractTreeNode> createChildren() {
    return null;
  }

  public void setNamingFactory(MBeanNamingFactory namingFactory) {
    this.namingFactory = namingFactory;
  }

  public void setOppEnablementRules(
      Map<MBeanOperationInfo, OperationEnablementRule> oppEnablementRules) {
    this.oppEnablementRules = oppEnablementRules;
  }

  public void setPersistent(boolean isPersistent) {
    this.formPersistent = isPersistent;
  }
}
