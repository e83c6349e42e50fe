/*
 * Default folder preference for one module with sub modules, shown as a select control listing the
 * folder nodes under the currently chosen sub module. DefaultSubModulePreference calls
 * setSubModule when its stored value is read and whenever its selection changes. A sub module
 * given before the control exists is remembered, and createControl fills the options from it. Each
 * instance can create its control only once.
 */
package com.jalvolio.personalization.general;

import com.jalvolio.config.Configurable;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.personalization.MessagePreference;
import com.jalvolio.security.Group;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.module.Module;
import com.jalvolio.ui.module.ModuleWithSubModules;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.module.SubModuleTreeNode;
import com.jalvolio.ui.module.table.TableSubModule;
import com.jalvolio.ui.module.tree.TreeSubModuleTreeNode;
import com.jalvolio.ui.style.gladden.GladdenStyleSheet;
import com.jalvolio.ui.tree.AbstractTreeNode;

import java.util.Iterator;

public class DefaultFolderPreference extends MessagePreference {
  private String _moduleRef;
  private SelectControl _select;
  private SubModule _lastSelectedSubModule;
  private String _name;


  public DefaultFolderPreference(ModuleWithSubModules module) {
    super(module.getLabel(), Message.DEFAULTS, Message.DEFAULT_FOLDER, null);
    _moduleRef = module.getRef();
  }

  /**
   * Used for names read back from storage; _moduleRef stays null, so getName simply returns this
   * name.
   */
  public DefaultFolderPreference(String name) {
    super(new Message(name), Message.DEFAULTS, Message.DEFAULT_FOLDER, null);
    _name = name;
  }

  @Override
  protected boolean shouldRegister() {
    return false;
  }

  @Override
  public String getName() {
    // Built from the module ref and the fixed suffix, e.g. ref "orders" gives
    // "orders.DefaultQueryPreference"; cached after the first call.
    if (_name == null) {
      StringBuffer name = new StringBuffer();
      name.append(_moduleRef);
      name.append(".");
      name.append("DefaultQueryPreference");
      _name = name.toString();
    }
    return _name;
  }

  @Override
  public FormControl createControl(Group group, Configurable configurable) {
    // A second call on the same instance throws, as the instance keeps a single control.
    if (_select != null) {
      throw new RMRuntimeException();
    }

    _select = new SelectControl(getLabel(), false);
    _select.setNullText(Message.DEFAULT);
    _select.setInvalidOptionMode(2);

    // fill the options for the sub module chosen before the control existed
    if (_lastSelectedSubModule != null) {
      setSubModule(_lastSelectedSubModule);
    }

    return _select;
  }

  /**
   * Always records sm, but rebuilds options only once the control exists; a null sm clears the
   * options and just reapplies the stored value.
   */
  void setSubModule(SubModule sm) {
    _lastSelectedSubModule = sm;
    if (_select != null) {
      _select.removeAllOptions();
      if (sm != null) {
        // row counts are not executed while the sub module's folders are read
        if (sm instanceof TableSubModule) {
          ((TableSubModule)sm).setExecuteRowCounts(false);
        }

        // temporarily select the module while its tree is read
        Module m = sm.getModule();
        // Reading the tree needs the module selected, so an unselected module is selected with
        // default sub module selection turned off, and both are restored in reverse order after
        // the folders are read.
        boolean isSelected = m.isSelected();
        if (!isSelected) {
          ((ModuleWithSubModules)m).setSelectDefaultSubModule(false);
          m.setSelected(true);
        }

        AbstractTreeNode node = null;
        // With the Gladden style sheet the sub module's own root is used; otherwise the module
        // tree root's children are searched for this sub module's node, and if none matches, node
        // stays the tree root and the root's children are listed.
        if (Application.getInstance().getStyleSheet() instanceof GladdenStyleSheet) {
          node = sm.getSubModuleRoot();
        } else {
          node = sm.getModule().getTree().getRoot();
          Iterator i = node.getChildren().iterator();
          while (i.hasNext()) {
            AbstractTreeNode child = (AbstractTreeNode)i.next();
            if (child instanceof SubModuleTreeNode) {
              if (((SubModuleTreeNode)child).getSubModule() == sm) {
                node = child;
                break;
              }
            }
          }
        }
        Iterator i = node.getChildren().iterator();
        while (i.hasNext()) {
          AbstractTreeNode child = (AbstractTreeNode)i.next();
          // folders for TreeSubModules are not listed
          if (!(child instanceof TreeSubModuleTreeNode)) {
            _select.addOption(child.getName());
          }
        }

        if (!isSelected) {
          m.setSelected(false);
          ((ModuleWithSubModules)m).setSelectDefaultSubModule(true);
        }
      }

      // Re-setting the stored value after the options are rebuilt shows it against the new option
      // list.
      Message value = getMessage();
      _select.setValue(value);
    }
  }
}
