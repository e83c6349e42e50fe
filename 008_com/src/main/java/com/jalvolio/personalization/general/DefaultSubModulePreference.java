/*
 * Default sub module preference for one module: a select control listing that module's sub
 * modules, except action sub modules. It forwards the sub module to its paired
 * DefaultFolderPreference when the control is created and on every selection change, so the folder
 * options follow the chosen sub module. Its name is the module ref joined to the inherited name.
 */
package com.jalvolio.personalization.general;

import com.jalvolio.config.Configurable;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.personalization.MessagePreference;
import com.jalvolio.security.Group;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.app.ApplicationWithModules;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.module.Module;
import com.jalvolio.ui.module.ModuleWithSubModules;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.module.action.ActionSubModule;
import com.jalvolio.util.ObjectUtil;

import java.util.Iterator;

import nextapp.echo2.app.event.ActionEvent;

public class DefaultSubModulePreference extends MessagePreference {
  private String _moduleRef;
  private SelectControl _select;
  private DefaultFolderPreference _folderPref;
  private String _name;

  public DefaultSubModulePreference(ModuleWithSubModules module, DefaultFolderPreference folderPref) {
    super(module.getLabel(), Message.DEFAULTS, Message.DEFAULT_SUBMODULE, null);
    _moduleRef = module.getRef();
    _folderPref = folderPref;
  }

  /**
   * Used for names read back from storage; with no module ref or folder preference, createControl
   * matches no module and lists no options, and changes reach no folder preference.
   */
  public DefaultSubModulePreference(String name) {
    super(new Message(name), Message.DEFAULTS, Message.DEFAULT_SUBMODULE, null);
    _name = name;
  }

  @Override
  protected boolean shouldRegister() {
    return false;
  }

  @Override
  public String getName() {
    // Built as the module ref, a dot and the inherited name; cached after the first call.
    if (_name == null) {
      StringBuffer name = new StringBuffer();
      name.append(_moduleRef);
      name.append(".");
      name.append(super.getName());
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
    _select.setNullText(new Message("[").append(Message.DEFAULT_WITHOUT_BRACKETS).append("]"));
    _select.setInvalidOptionMode(2);

    Iterator i = ApplicationWithModules.getInstanceWithModules().getModules().iterator();
    while (i.hasNext()) {
      Module module = (Module) i.next();
      // Only the first module whose ref matches is used, because of the break after filling the
      // options.
      if (module instanceof ModuleWithSubModules && module.getRef().equals(_moduleRef)) {
        Message selectedSubModuleLabel = null;
        // The stored value is expected to be the Message label of a sub module, and null means no
        // default sub module was chosen.
        if (configurable.getValue(this) != null) {
          selectedSubModuleLabel = (Message) configurable.getValue(this);
        }
        Iterator j = ((ModuleWithSubModules) module).getSubModules().iterator();
        while (j.hasNext()) {
          SubModule sm = (SubModule) j.next();
          // action sub modules should not be shown as options
          if (sm instanceof ActionSubModule) {
            continue;
          }
          _select.addOption(sm.getLabel());
          // When a sub module's label equals the stored label, the folder preference is told about
          // it so its options are filled for the saved sub module, even if its control is created
          // later.
          if (_folderPref != null &&
               ObjectUtil.equals(selectedSubModuleLabel, sm.getLabel())) {
            _folderPref.setSubModule(sm);
          }
        }

        _select.setValue(selectedSubModuleLabel);
        break;
      }
    }
    _select.addActionListener(new BaseActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        doSubModuleChanged();
      }
    });

    return _select;
  }

  /**
   * Finds the sub module whose label equals the new selection in the matching module; a null
   * selection or no match passes null, which clears the folder options.
   */
  private void doSubModuleChanged() {
    Message selectedSubModuleLabel = (Message)_select.getValue();
    SubModule subModule = null;
    if (selectedSubModuleLabel != null) {
      Iterator i = ApplicationWithModules.getInstanceWithModules().getModules().iterator();
      while (i.hasNext()) {
        Module module = (Module) i.next();
        if (module instanceof ModuleWithSubModules &&
            module.getRef().equals(_moduleRef)) {

          Iterator j = ((ModuleWithSubModules) module).getSubModules().iterator();
          while (j.hasNext()) {
            SubModule sm = (SubModule) j.next();
            if (sm.getLabel().equals(selectedSubModuleLabel)) {
              subModule = sm;
              break;
            }
          }
        }
      }
    }

    if (_folderPref != null) {
      _folderPref.setSubModule(subModule);
    }
  }
}
