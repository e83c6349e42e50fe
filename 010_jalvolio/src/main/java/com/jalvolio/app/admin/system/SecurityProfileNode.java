/*
 * Leaf tree node for one security profile. Its content is a column with the profile's string form
 * as a large blue title above a SecurityProfileForm for the same profile. The node never has
 * children, because isLeaf returns true and createChildren returns null.
 */
package com.jalvolio.app.admin.system;

import com.jalvolio.security.SecurityProfile;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.misc.BaseColor;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.module.SubModuleTreeNode;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;

import java.util.Collection;

import nextapp.echo2.app.Column;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.layout.ColumnLayoutData;

class SecurityProfileNode extends SubModuleTreeNode {

  SecurityProfileNode(BaseTree tree, AbstractTreeNode parent, SubModule subModule,
      SecurityProfile securityProfile) {
    super(tree, parent, subModule, securityProfile);
    setIconName("security");
  }

  @Override
  protected Component createContent() {
    Column col = new Column();
    SecurityProfile securityProfile = (SecurityProfile)getValue();

    //  Create title.
    BaseLabel title = new BaseLabel(securityProfile.toString());
    title.setForeground(BaseColor.JALVOLIO_BLUE);
    title.setFont(BaseFont.LABEL_BIGGER);
    ColumnLayoutData cld = new ColumnLayoutData();
    // Echo2 Insets take left, top, right, bottom, so this leaves 10 pixels below the title only.
    cld.setInsets(new Insets(0, 0, 0, 10));
    title.setLayoutData(cld);
    col.add(title);

    //  Add profile form.
    BaseForm form = new SecurityProfileForm(securityProfile);
    col.add(form);

    return col;
  }

  @Override
  public boolean isLeaf() {
    return true;
  }

  @Override
  protected Collection<? extends AbstractTreeNode> createChildren() {
    return null;
  }
}
