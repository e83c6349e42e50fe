/*
 * Builds a configurable form whose body is one property sheet of editable controls, with a
 * right-aligned row below it holding an Apply button and, when showRevert allows, a Revert button.
 * The constructor adds the controls, switches to view mode and then edit mode, and only then
 * records each control's starting value so that later changes can be detected. Apply saves the
 * changes. A validation failure shows its reasons in a message dialog that refreshes the form when
 * it is closed; persistence and other failures open an error dialog.
 */
package com.jalvolio.app.admin.group;

import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageBuffer;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.security.Group;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.group.PropertySheetControlGroup;
import com.jalvolio.ui.misc.BaseAlignment;

import nextapp.echo2.app.Row;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.layout.ColumnLayoutData;

public abstract class ConfigurablePropertySheetForm extends ConfigurableForm {
   
   
   protected ConfigurablePropertySheetForm(ConfigurableTreeNode root, Group group, 
         Configurable configurable) {
      super(root, group, configurable, false, false, false, false, false);
      
      // Hide the action bar.
      setActionBarVisible(false);
      
      // Create and add property sheet.
      PropertySheetControlGroup pscg = new PropertySheetControlGroup(this);
      addGroup(pscg);
      
      // Add controls to property sheet.
      addPropertySheetControls();
      
      // Row --------------------------------------------------
      
      Row row = new Row();
      
      if (showRevert()) {
         // Revert button.
         BaseButton revert = new BaseButton(Message.REVERT);
         revert.addActionListener(new BaseActionListener() {
            public void actionPerformed(ActionEvent e) {
               doRevertPrompt();
            }
         });
         row.add(revert);
      }
      
      // Apply button.
      BaseButton apply = new BaseButton(Message.APPLY);
      apply.addActionListener(new BaseActionListener() {
         public void actionPerformed(ActionEvent e) {
            doApply();
         }
      });
      row.add(apply);
      
      ColumnLayoutData cld = new ColumnLayoutData();
      cld.setAlignment(BaseAlignment.EAST);
      row.setLayoutData(cld);
      
      add(row);
      
      setMode(FormMode.VIEW); // MUST initialize in view mode
      setMode(FormMode.EDIT);
      
      // Runs after the controls exist and edit mode is set, so the recorded originals are the
      // values the controls hold at that point.
      initOrigValuesMapForTracking();
      
   }
   
   @Override
   protected void initOrigValuesMapForTracking() {
      super.initOrigValuesMapForTracking();
      // On top of whatever the superclass records, this adds one entry per property-backed
      // control, keyed by the property and holding the control's current value.
      for (ConfigurableProperty configurableProperty : getControlsByProperty().keySet()) {
         getOrigValuesMapForTracking().put(configurableProperty, getControlsByProperty().get(configurableProperty).getValue());
      }
   }
   
   
   protected void addPropertySheetControls() {
      // Controls are added in the order returned by getEditableProperties, which subclasses
      // define.
      for (ConfigurableProperty property : getEditableProperties()) {
         FormControl ctrl = getControl(getConfigurable(), property);
         addControl(ctrl);
      }
   }
   
   /**
    * Revert is offered only for a base configurable; subclasses may override this.
    */
   protected boolean showRevert() {
      return getConfigurable().isBase();
   }
   
   
   
   /**
    * saveChanges comes from the superclass. The persistence and general failure branches both show
    * the exception in an error dialog and leave the form as it is.
    */
   protected void doApply() {
      try {
         saveChanges();
      } catch (ValidationException e) {
         // Reasons are joined with newlines and no leading separator; for example, reasons A and B
         // give "A\nB".
         MessageBuffer text = new MessageBuffer();
         for (Message reason : e.getReasons()) {
            if (text.length() > 0) {
               text.append("\n");
            }
            text.append(reason);
         }
         MessageDialog md = new MessageDialog(Message.ERROR, text.toMessage(), Buttons.OK);
         md.setVisible(true);
         // The refresh runs only after the user dismisses the message.
         md.addListener(new DialogListener() {
            public void dialogClosed(BaseDialog baseDialog) {
               refresh();
            }
         });
         return;
      } catch (PersistenceException e) {
         new ErrorDialog(e).setVisible(true);
      } catch (RMException e) {
         new ErrorDialog(e).setVisible(true);
      }
   }
   
   

   
   
   
   
}
