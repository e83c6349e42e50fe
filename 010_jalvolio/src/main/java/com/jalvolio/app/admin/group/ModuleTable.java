/*
 * Shows a group's modules as a table with ALLOWED and DEFAULT columns, with one row per ModuleNode
 * child of the parent node. A custom cell provider wires each row's controls: clearing ALLOWED
 * clears DEFAULT, and selecting DEFAULT clears it on the other rows, so at most one row stays
 * default. Header cells of boolean columns become select-all cells, and deselecting through them
 * also clears DEFAULT on every row. A system administrator editing a DefaultRole group can add a
 * custom module by entering a name; it is committed right away.
 */
package com.jalvolio.app.admin.group;

import com.jalvolio.app.security.role.DefaultRole;
import com.jalvolio.config.BooleanProperty;
import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.i18n.MessageReport;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.security.Group;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.PromptDialog;
import com.jalvolio.ui.form.control.CheckBoxControl;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.RadioButtonControl;
import com.jalvolio.ui.module.CustomModule;
import com.jalvolio.ui.module.Module;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.cell.DefaultTableCellProvider;
import com.jalvolio.ui.table.cell.SelectAllHeaderCell;
import com.jalvolio.ui.tree.AbstractTreeNode;

import java.util.ArrayList;
import java.util.List;

import nextapp.echo2.app.Component;
import nextapp.echo2.app.event.ActionEvent;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * A ConfigurableTable used to show/edit modules.
 */
class ModuleTable
extends ConfigurableTable {
  
  /**
   * Creates a new ModuleTable.
   * 
   * @param parentNode the parent ConfigurableTreeNode
   * @param group the group associated with the table
   */
  ModuleTable(ConfigurableTreeNode parentNode, Group group) {
    super(parentNode, group, MessageReport.MODULE, "module", true);
    
    ArrayList<Configurable> configurableObjects = new ArrayList<Configurable>();
    for (AbstractTreeNode child : parentNode.getChildren()) {
      if (child instanceof ModuleNode) {
        // Only ModuleNode children become rows, so the table lists the modules that ModulesNode
        // kept after its Clarity and ALLOWED filtering.
        configurableObjects.add((Module)child.getValue());
      }
    }
    setConfigurableObjects(configurableObjects);
    // The provider is installed after the rows are set; its listeners look up rows and columns by
    // index on this table.
    setCellProvider(new MyTableCellProvider(this));
    
    // The add button appears only for a system administrator who is editing a DefaultRole group.
    if (Application.getInstance().isSystemAdministrator() && group instanceof DefaultRole) {
      BaseButton add = new BaseButton(MessageAdministration.ADD_MODULE);
      add.setIconName("new");
      add.addActionListener(new BaseActionListener() {

        @Override
        public void actionPerformed(ActionEvent event) {
          doAddModule();
        }
      });
      addDataAction(add);
    }
  }
  
  private void doAddModule() {   
    PromptDialog prompt = new PromptDialog(MessageAdministration.ADD_MODULE, ControlType.TEXT_FIELD, true,
        Message.NAME, Buttons.OK_CANCEL);
    prompt.addListener(new DialogListener() {

      @Override
      public void dialogClosed(BaseDialog dialog) {
        if (!dialog.isCanceled()) {
          String name = ((PromptDialog)dialog).getEnteredText();
          
          doAddModule(name);
        }
      }
    });
    prompt.setVisible(true);
  }
  
  @Transactional(propagation = Propagation.REQUIRED, rollbackFor = Throwable.class)
  private void doAddModule(String name) {        
    // One Message serves as both label and short label, so entering "Sales" gives both labels the
    // text "Sales".
    Message label = new Message(name);
    Message shortLabel = label;
    
    // queue up all of the various property changes; this will result in a single commit

    CustomModule module = new CustomModule(label, shortLabel, null);
    
    // The new module starts allowed but not default.
    setValue(module, Module.ALLOWED, true);
    setValue(module, Module.DEFAULT, false);
    setValue(module, Module.LABEL, label);
    setValue(module, Module.SHORT_LABEL, shortLabel);
    
    try {
      commitAndRefresh();
    } catch (ValidationException e) {
      // A validation or persistence failure during the commit is shown in an error dialog.
      new ErrorDialog(e).setVisible(true);
    } catch (PersistenceException e) {
      new ErrorDialog(e).setVisible(true);
    }
  }
  
  /**
   * @see com.jalvolio.app.admin.group.ConfigurableTable#getEditableProperties()
   */
  protected List<ConfigurableProperty> getEditableProperties() {
    ArrayList<ConfigurableProperty> properties = new ArrayList<ConfigurableProperty>();
    
    // This order fixes the columns: ALLOWED is column 1 and DEFAULT is column 2, which the cell
    // provider and header cell read by index.
    properties.add(Module.ALLOWED);
    properties.add(Module.DEFAULT);
    
    return properties;
  }
  
  /**
   * @see com.jalvolio.app.admin.group.ConfigurableTable#getRevertRecursivelyPrompt()
   */
  protected Message getRevertRecursivelyPrompt() {
    return Message.REVERT_ALL_MODULES_BACK_TO_THEIR_BASE_CONFIGURATION;
  }
  
  /**
   * @see com.jalvolio.app.admin.group.ConfigurableTable#getRevertPrompt()
   */
  protected Message getRevertPrompt() {
    return Message.REVERT_SETTINGS_ON_THIS_SCREEN_ONLY;
  }
  
  private static final class MyTableCellProvider
  extends DefaultTableCellProvider {
    
    private MyTableCellProvider(BaseTable table) {
      super(table);
    }
    
    /**
     * @see com.jalvolio.ui.table.cell.DefaultTableCellProvider
     *     #createHeaderCell(com.jalvolio.ui.table.BaseTable, com.jalvolio.metadata.Attribute)
     */
    public Component createHeaderCell(BaseTable table, Attribute attribute) {
      // Column 0 keeps the standard header. Column n maps to editable property n - 1, so column 1
      // maps to Module.ALLOWED, and a BooleanProperty there gets a select-all header labelled with
      // a trailing "?".
      int col = table.getColumnIndex(attribute);
      if (col == 0) {
        return super.createHeaderCell(table, attribute);
      }
      
      ConfigurableProperty configurable = 
          ((ConfigurableTable)table).getEditableProperties().get(col - 1);
      
      if (configurable instanceof BooleanProperty) {
        return new MySelectAllHeaderCell(table, attribute.getColumnLabel().append("?"), col);
      }
      return super.createHeaderCell(table, attribute);
    }
    
    /**
     * @see com.jalvolio.ui.table.cell.DefaultTableCellProvider
     *     #createTableCell(com.jalvolio.ui.table.BaseTable, int, com.jalvolio.metadata.Attribute)
     */
    public Component createTableCell(BaseTable table, int row, Attribute attribute) {
      // The row number, table and row count are captured for the listeners. The default-clearing
      // loop therefore covers only the rows present when this cell was created.
      final int rowNo = row;
      final BaseTable moduleTable = table;
      final Attribute viewableAttribute = moduleTable.getAttribute(1);
      final Attribute defaultAttribute = moduleTable.getAttribute(2);
      final ConfigurableTableRow tableRow = (ConfigurableTableRow)moduleTable.getRow(row);
      final int rowCount = moduleTable.getRowCount();
      
      final CheckBoxControl viewableControl = (CheckBoxControl)tableRow.getControl(viewableAttribute);
      final RadioButtonControl defaultControl = (RadioButtonControl)tableRow.getControl(defaultAttribute); 
      
      viewableControl.addActionListener(new BaseActionListener() {

        @Override
        public void actionPerformed(ActionEvent event) {
          // Unchecking ALLOWED clears DEFAULT, so a module that is not allowed is never left
          // marked as default.
          if (viewableControl.getValue().equals(false)) {
            defaultControl.setValue(false);
          }
        }
      });
      
      defaultControl.addActionListener(new BaseActionListener() {

        @Override
        public void actionPerformed(ActionEvent event) {
          // Gives the DEFAULT radio buttons single-choice behaviour across rows. For example,
          // selecting row 2 while row 0 is default sets row 0 to false.
          if (defaultControl.getValue().equals(true)) {
            for (int i = 0; i < rowCount; i++) {
              if (i != rowNo) {
                ConfigurableTableRow defaultRow = 
                    (ConfigurableTableRow)moduleTable.getRow(i);
                RadioButtonControl radioControl = (RadioButtonControl)defaultRow.getControl(defaultAttribute);
                if (radioControl.getValue().equals(true)) {
                  radioControl.setValue(false);
                }              
              }
            }
          }
        }
      });
      
      return super.createTableCell(moduleTable, row, attribute);
    }
  }
  
  private static final class MySelectAllHeaderCell
  extends SelectAllHeaderCell {
    
    /**
     * Index of the column this header's select-all acts on.
     */
    private int _column;
    
    private MySelectAllHeaderCell(BaseTable table, Message columnLabel, int column) {
      super(table, columnLabel, true);
      _column = column;
    }
    
    public void actionPerformed(ActionEvent event) {
      // True when the header event selects all, false when it deselects all.
      Object value = new Boolean(isSelectAllEvent(event));
      BaseTable table = getTable();
      Attribute attribute = table.getAttribute(_column);
      int numRows = table.getRowCount();
      ConfigurableTableRow row;
      FormControl ctrl;
      
      for (int i = 0; i < numRows; i++) {
        row = (ConfigurableTableRow)table.getRow(i);
        ctrl = (FormControl)row.getControl(attribute);
        // Controls that are not editable keep their current value.
        if (ctrl.isEditable()) {
          ctrl.setValue(value);
        }
        // Column 2 is the DEFAULT radio. Deselecting any boolean column clears the default on
        // every row, including rows whose control in this column was not editable.
        FormControl radioControl = (FormControl)row.getControl(table.getAttribute(2));
        if (value.equals(false)) {
          radioControl.setValue(false);
        } 
      }
    }
  }

}
