/*
 * Builds the admin panel for one module in a group's configuration tree. The form edits the
 * module's label and short label through ConfigurableForm, and custom modules also get an HTML
 * control and a delete action. When the module has sub-modules, a nested SubModuleTable lists the
 * SubModule objects held by the parent node's SubModuleNode children, and commitChanges reads each
 * row's ALLOWED checkbox to grant access to that sub-module's business object definition. The
 * sub-module table can create custom sub-modules for unused top-level business objects and commits
 * each one at once. Reverting asks for confirmation first, then calls doRevertRecursively.
 */
package com.jalvolio.app.admin.group;

import com.jalvolio.app.security.role.DefaultRole;
import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageReport;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.metadata.Type;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.security.Group;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.dialog.PromptDialog;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.CheckBoxControl;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.module.CustomModule;
import com.jalvolio.ui.module.CustomSubModule;
import com.jalvolio.ui.module.Module;
import com.jalvolio.ui.module.ModuleWithSubModules;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.style.gladden.GladdenStyleSheet;
import com.jalvolio.ui.tree.AbstractTreeNode;

import java.util.ArrayList;
import java.util.List;

import nextapp.echo2.app.event.ActionEvent;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * A form used to show/edit modules. Behaves slightly differently depending on whether the module is a custom-created
 * module, or an application-created module.
 */
class ModuleForm
extends ConfigurableForm {
  
  /**
   * Set only when the module is a ModuleWithSubModules; otherwise it stays null, and commitChanges
   * uses that null to skip all sub-module permission work.
   */
  private SubModuleTable _subModuleTable;
  
  /**
   * Creates a new ModuleForm.
   * 
   * @param parentNode the parent ConfigurableTreeNode
   * @param group the group associated with the form
   * @param module the module
   */
  ModuleForm(ConfigurableTreeNode parentNode, Group group, Module module) {
    super(parentNode, group, module);
    
    // Only custom modules get the editable HTML control and the delete button, so
    // application-created modules show just the label fields.
    if (module instanceof CustomModule) {
      addControl(getControl(module, Module.HTML));
      
      BaseButton delete = new BaseButton(Message.DELETE);
      delete.setIconName("delete");
      delete.addActionListener(new BaseActionListener() {

        @Override
        public void actionPerformed(ActionEvent event) {
          try {
            // Validation and persistence failures are shown in an error dialog instead of escaping
            // the UI event handler.
            doDelete();
          } catch (ValidationException e) {
            new ErrorDialog(e).setVisible(true);
          } catch (PersistenceException e) {
            new ErrorDialog(e).setVisible(true);
          }
        }
      });
      addStandardDataAction(delete);
    }
    
    if (module instanceof ModuleWithSubModules) {
      // The parent node passed here is the module's own tree node, so the table's rows are that
      // node's sub-module children.
      _subModuleTable = new SubModuleTable(parentNode, group, (ModuleWithSubModules)module);
      addConfigurableTable(_subModuleTable);
    }
  }
  
  /**
   * @see com.jalvolio.app.admin.group.ConfigurableForm#commitChanges()
   */
  @Override
  public void commitChanges() 
  throws PersistenceException {
    // The base class commits the form's own property changes first; the grants below are then set
    // through setValue after that commit has run.
    super.commitChanges();
    
    if (_subModuleTable != null) {
      int numRows = _subModuleTable.getRowCount();
      // Column 1 holds the ALLOWED checkbox because SubModule.ALLOWED is the table's first
      // editable property, and column 0 is the row label.
      Attribute viewableAttribute = _subModuleTable.getAttribute(1);
      for (int i = 0; i < numRows; i++) {
        ConfigurableTableRow row = (ConfigurableTableRow)_subModuleTable.getRow(i);
        SubModule subModule = (SubModule)row.getConfigurable();
        // The cast and unboxing expect a CheckBoxControl holding a non-null Boolean; a null value
        // here would throw a NullPointerException.
        boolean visible = (Boolean)((CheckBoxControl)row.getControl(viewableAttribute)).getValue();
        
        BusinessObjectDefinition subModuleBod = subModule.getBusinessObjectDefinition();
        
        // Unchecked rows and sub-modules without a business object definition are skipped. This
        // loop never sets ALLOWED to false, so clearing a checkbox does not undo a grant made
        // here.
        if (visible && subModuleBod != null) {
          setValue(subModuleBod, BusinessObjectDefinition.ALLOWED, true);
          // Non-top-level definitions also need their insert, edit and delete actions allowed;
          // top-level definitions get only the definition itself allowed.
          if (!subModuleBod.isTopLevel()) {
            setValue(subModuleBod.createInsertAction(), BusinessObjectDefinition.ALLOWED, true);
            setValue(subModuleBod.createEditAction(), BusinessObjectDefinition.ALLOWED, true);
            setValue(subModuleBod.createDeleteAction(), BusinessObjectDefinition.ALLOWED, true);
          }
          
          // Enabling an Invoice sub-module also allows the LineItem, SubLineItem and
          // InvoiceAdditionalItem definitions, which are looked up by class name.
          if (subModuleBod.getClassName().equals("com.jalvolio.model.finance.Invoice")) {
            setValue(BusinessObjectDefinition.getInstance("com.jalvolio.model.finance.LineItem"), BusinessObjectDefinition.ALLOWED, true);
            setValue(BusinessObjectDefinition.getInstance("com.jalvolio.model.finance.SubLineItem"), BusinessObjectDefinition.ALLOWED, true);
            setValue(BusinessObjectDefinition.getInstance("com.jalvolio.model.finance.InvoiceAdditionalItem"), BusinessObjectDefinition.ALLOWED, true);
            
          }
        }
      }
    }
  }

  
  /**
   * @see com.jalvolio.app.admin.group.ConfigurableForm#getEditableProperties()
   */
  protected List<ConfigurableProperty> getEditableProperties() {
    // The form edits only the two label properties; ALLOWED and DEFAULT are edited in the tables.
    ArrayList<ConfigurableProperty> properties = new ArrayList<ConfigurableProperty>();
    
    properties.add(Module.LABEL);
    properties.add(Module.SHORT_LABEL);
    
    return properties;
  }
  
  /**
   * Not supported by ModuleForms.
   * 
   * @throws UnsupportedOperationException always
   */
  protected void setRef(Configurable configurable) {
    throw new UnsupportedOperationException();
  }
  
  /**
   * A ConfigurableTable used to configure the SubModule's associated with a ModuleWithSubModules.
   */
  private static final class SubModuleTable
  extends ConfigurableTable {
    
    /**
     * The module being configured. doAddSubModule uses it to skip definitions that already have a
     * sub-module and as the owner of each new CustomSubModule.
     */
    private ModuleWithSubModules _module;
    
    /**
     * Creates a new SubModuleTable.
     * 
     * @param parentNode the parent ConfigurableTreeNode
     * @param group the group associated with the table
     * @param module the module
     */
    private SubModuleTable(ConfigurableTreeNode parentNode, Group group, ModuleWithSubModules module) {
      super(parentNode, group, MessageReport.SUB_MODULE, null, false);
      _module = module;
      
      ArrayList<Configurable> configurableObjects = new ArrayList<Configurable>();
      // Rows come from the SubModuleNode children already built for the parent node, so the table
      // shows the same sub-modules as the tree, including any that ModuleNode filtered out by
      // ALLOWED.
      for (AbstractTreeNode child : parentNode.getChildren()) {
        if (child instanceof SubModuleNode) {
          configurableObjects.add((SubModule)child.getValue());
        }
      }
      setConfigurableObjects(configurableObjects);
      
      // The add button appears only for a system administrator who is editing a DefaultRole group.
      if (Application.getInstance().isSystemAdministrator() && group instanceof DefaultRole) {
        BaseButton add = new BaseButton(Message.ADD_SUB_MODULE.append("..."));
        add.setIconName("new");
        add.addActionListener(new BaseActionListener() {

          @Override
          public void actionPerformed(ActionEvent event) {
            doAddSubModule();
          }
        });
        addDataAction(add);
      }
    }
    
    private void doAddSubModule() {
      SelectControl select = new SelectControl(Message.BUSINESS_OBJECT, false);
      BusinessObjectDefinition bod;
      boolean alreadyUsed;
      // A definition is offered only if it is top-level and has a registered table or table
      // registry entries for this group. It must also not already back one of the module's
      // sub-modules.
      for (Type type : MetadataManager.getInstance().getTypes()) {
        alreadyUsed = false;
        if (type instanceof BusinessObjectDefinition) {
          bod = (BusinessObjectDefinition)type;
          if (bod.isTopLevel() 
              && (bod.isTableRegistered() || !getGroup().getTableRegistryEntries(bod).isEmpty())) {
            for (SubModule subModule : _module.getSubModules()) {
              // Compares by identity (==), so a match depends on there being one definition
              // instance per type.
              if (subModule.getBusinessObjectDefinition() == type) {
                alreadyUsed = true;
                break;
              }
            }
            if (!alreadyUsed) {
              select.addOption(type);
            }
          }
        }
      }
      select.setMode(FormMode.EDIT);
      
      PromptDialog prompt= new PromptDialog(Message.CREATE_SUB_MODULE, select,
          Message.CREATE_A_NEW_SUB_MODULE_FOR_WHICH_BUSINESS_OBJECT, Buttons.OK_CANCEL);
      prompt.addListener(new DialogListener() {

        @Override
        public void dialogClosed(BaseDialog dialog) {
          if (!dialog.isCanceled()) {
            SelectControl sc = (SelectControl)((PromptDialog)dialog).getComponent();
            // Pressing OK with nothing selected creates nothing.
            if (sc.getValue() != null) {
              addSubModule((BusinessObjectDefinition)sc.getValue());
            }
          }
        }
      });
      prompt.setVisible(true);
    }
    
    @Transactional(propagation = Propagation.REQUIRED, rollbackFor = Throwable.class)
    private void addSubModule(BusinessObjectDefinition<? extends Persistent> bod) {
      CustomSubModule subModule = new CustomSubModule(_module, bod, true);
      
      // The new sub-module starts allowed, labelled with the definition's plural name, and not
      // default. All three values are then written by the single commitAndRefresh call.
      setValue(subModule, SubModule.ALLOWED, true);
      setValue(subModule, SubModule.LABEL, bod.getPlural());
      setValue(subModule, SubModule.DEFAULT, false);
      
      try {
        commitAndRefresh();
      } catch (ValidationException e) {
        new ErrorDialog(e).setVisible(true);
      } catch (PersistenceException e) {
        new ErrorDialog(e).setVisible(true);
      }
    }
    
    /**
     * @see com.jalvolio.app.admin.group.ConfigurableTable#getEditableProperties()
     */
    protected List<ConfigurableProperty> getEditableProperties() {
      // Column order follows this list: ALLOWED at column 1, where commitChanges reads it, then
      // DEFAULT. PRIMARY is added only when the GladdenStyleSheet is active.
      ArrayList<ConfigurableProperty> properties = new ArrayList<ConfigurableProperty>();
      
      properties.add(SubModule.ALLOWED);
      properties.add(SubModule.DEFAULT);
      if (Application.getInstance().getStyleSheet() instanceof GladdenStyleSheet) {
        properties.add(SubModule.PRIMARY);
      }
      
      return properties;
    }
    
    /**
     * Not supported.
     * 
     * @throws UnsupportedOperationException always
     */
    protected Message getRevertRecursivelyPrompt() {
      throw new UnsupportedOperationException();
    }
    
    /**
     * Not supported.
     * 
     * @throws UnsupportedOperationException always
     */
    protected Message getRevertPrompt() {
      throw new UnsupportedOperationException();
    }
    
    protected void doRevertPrompt() {
      // After confirmation this table calls doRevert, not the recursive revert that the enclosing
      // form's prompt uses.
      MessageDialog dialog = new MessageDialog(Message.REVERT_MODULE,
          Message.THIS_WILL_REVERT_ALLOWED_AND_DEFAULT_SETTINGS_BACK_TO_THEIR_BASE_CONFIGURATION_OK_TO_PROCEED,
          Buttons.OK_CANCEL);
      dialog.addListener(new DialogListener() {
        @Override
        public void dialogClosed(BaseDialog dialog) {
          if (!dialog.isCanceled()) {
          doRevert();
          }
        }
      });
      dialog.setVisible(true);
    }    
  }
  
  /**
   * @see com.jalvolio.app.admin.group.ConfigurableForm#doRevertPrompt()
   */
  protected void doRevertPrompt() {
    // Confirming reverts the module and everything under it through doRevertRecursively; a
    // persistence failure is shown in an error dialog.
    MessageDialog dialog = new MessageDialog(Message.REVERT_MODULE,
        Message.THIS_WILL_REVERT_THIS_MODULE_BACK_TO_ITS_BASE_CONFIGURATION_OK_TO_PROCEED,
        Buttons.OK_CANCEL);
    dialog.addListener(new DialogListener() {

      @Override
      public void dialogClosed(BaseDialog dialog) {
        if (!dialog.isCanceled()) {
          try {
            doRevertRecursively();
          } catch (PersistenceException e) {
            new ErrorDialog(e).setVisible(true);
            return;
          }
        }
      }
    });
    dialog.setVisible(true);    
  }

  /**
   * Not supported.
   * 
   * @throws UnsupportedOperationException always
   */
  protected Message getRevertRecursivelyPrompt() {
    throw new UnsupportedOperationException();
  }
  
  /**
   * Not supported.
   * 
   * @throws UnsupportedOperationException always
   */
  protected Message getRevertPrompt() {
    throw new UnsupportedOperationException();
  }
}
