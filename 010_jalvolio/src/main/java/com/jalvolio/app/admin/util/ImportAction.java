/*
 * Action labelled IMPORT with the "import" icon. When fired, it selects the child node registered
 * under Message.IMPORT_UTILITY beneath the root sub-module node given at construction, so that
 * node's import screen is shown.
 */
package com.jalvolio.app.admin.util;

import com.jalvolio.i18n.Message;
import com.jalvolio.ui.action.AbstractAction;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.module.SubModuleTreeNode;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.event.ActionEvent;

class ImportAction extends AbstractAction
{

  private SubModuleTreeNode _root;
  
  ImportAction(SubModuleTreeNode root)
  {
    super(Message.IMPORT, Message.IMPORT_DATA, BaseImage.getImage(ResourcePath.IMAGE_ICON, "import"));
    
    _root = root;
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    _root.getChild(Message.IMPORT_UTILITY).setSelected();
  }

}
