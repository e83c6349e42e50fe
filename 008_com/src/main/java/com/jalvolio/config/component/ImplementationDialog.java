/*
 * Builds a maximized OK/Cancel dialog for editing implementation text of one or more properties,
 * with a property selector, that property's instructions and a text area. OK runs in two passes
 * when the selected property's text changed or the dialog is marked new. The first pass validates
 * and asks for a tracking comment. The comment dialog's OK sets the comment and calls doOK again,
 * and this second pass runs doApply. doApply stores the trimmed text and its validated instance
 * per property and, when a group and configurable exist, writes the value to the group. For a
 * control on a default form, it also writes the value to the matching control of every custom form
 * before committing.
 */
package com.jalvolio.config.component;

import com.jalvolio.app.admin.group.ConfigurableForm;
import com.jalvolio.config.Configurable;
import com.jalvolio.config.SystemProperties;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.or.ObjectList;
import com.jalvolio.security.Group;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.app.FormManager;
import com.jalvolio.ui.app.FormRegistryEntry;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.ConfigurationCommentPromptDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.BaseColor;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.ui.misc.BaseSelectField;
import com.jalvolio.ui.misc.BaseTextArea;
import com.jalvolio.ui.misc.HeadingLabel;
import com.jalvolio.ui.misc.NoteLabel;
import com.jalvolio.util.ClassUtil;
import com.jalvolio.util.ObjectUtil;
import com.jalvolio.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nextapp.echo2.app.Column;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.Row;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.layout.ColumnLayoutData;
import nextapp.echo2.app.layout.RowLayoutData;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

public class ImplementationDialog extends BaseDialog {
   private Group _group;
   private ConfigurableForm _form;
   private Configurable _configurable;
   private ImplementationProperty _property;
   private BaseSelectField _properties;
   private BaseLabel _instructions;
   private BaseTextArea _implementation;
   /**
    * Current text per property, first loaded from the form's control values and replaced for the
    * selected property in doApply; blank text is stored as null.
    */
   private Map<ImplementationProperty, String> _implementationsByProperty = new HashMap<ImplementationProperty, String>();
   /**
    * Instance returned by the property's validator when the text was applied, or null when the
    * text was blank or not applied yet.
    */
   private Map<ImplementationProperty, Object> _instancesByProperty = new HashMap<ImplementationProperty, Object>();
   /**
    * Copy of the loaded texts taken before any edit; isChangeFound compares against it, and it is
    * cleared after a successful OK.
    */
   private Map<ImplementationProperty, Object> _origValuesMapForTracking = new HashMap<ImplementationProperty, Object>();
   private String _configurationCommentForTracking = null;
   /**
    * Set to false by completeSave so that the second doOK pass skips validation and prompting and
    * goes straight to doApply.
    */
   private boolean _shouldDisplayCommentPromptForTracking = true;
   /**
    * When true, OK takes the validate-and-prompt path even if the text is unchanged.
    */
   private boolean _isNew = false;
   
   public ImplementationDialog(Group group, String impl, Message instructions, ImplementationValidator validator, boolean isNew) {
      // Delegates with no form and no configurable, so the selector holds only this unregistered
      // property and the maps start empty.
      this(null, null, new MyProperty(instructions, validator));
      _group = group;
      // The only option is at index 0; _property is assigned only by these two group constructors
      // and backs the no-argument getters.
      _property = (ImplementationProperty) _properties.getModel().get(0);
      _implementation.setText(impl);
      _isNew = isNew;
   }
   
   public ImplementationDialog(Group group, String impl, Message instructions, ImplementationValidator validator) {
      this(null, null, new MyProperty(instructions, validator));
      _group = group;
      _property = (ImplementationProperty) _properties.getModel().get(0);
      _implementation.setText(impl);
   }
   
   public ImplementationDialog(ConfigurableForm form, Configurable configurable, ImplementationProperty... properties) {
      super(Message.EDIT_IMPLEMENTATION, 800, 500, true, Buttons.OK_CANCEL);
      _form = form;
      if (form != null) {
         _group = form.getGroup();
      }
      _configurable = configurable;
      
      Column col = new Column();

      _properties = new BaseSelectField();
      for (ImplementationProperty property : properties) {
         _properties.addOption(property);
         if (form != null) {
            // Implementations are loaded only when a form is given; otherwise the text area starts
            // empty until a caller sets its text.
            String impl = (String) form.getControlValue(property);
            _implementationsByProperty.put(property, impl);
         }
      }
      // This map will store original implementation values for all corresponding properties
      _origValuesMapForTracking.putAll(_implementationsByProperty);
      _properties.addActionListener(new BaseActionListener() {
         @Override
         public void actionPerformed(ActionEvent e) {
            doPropertyChanged();
         }
      });
      Row row = new Row();
      BaseLabel l = new BaseLabel(Message.EVENT.append(":"));
      row.add(l);
      RowLayoutData rld = new RowLayoutData();
      rld.setInsets(new Insets(10, 0, 0, 0));
      rld.setAlignment(BaseAlignment.WEST);
      _properties.setLayoutData(rld);
      _properties.associateLabel(l);
      row.add(_properties);
      // The selector row is added to the layout only with more than one property; with a single
      // property it exists but is not shown.
      if (properties.length > 1) {
         ColumnLayoutData cld = new ColumnLayoutData();
         cld.setAlignment(BaseAlignment.WEST);
         cld.setInsets(new Insets(0, 0, 0, 20));
         row.setLayoutData(cld);
         col.add(row);
      }
      
      l = new HeadingLabel(Message.INSTRUCTIONS.append(":"), 2);
      l.setFont(BaseFont.DEFAULT_BOLD);
      ColumnLayoutData cld = new ColumnLayoutData();
      cld.setAlignment(BaseAlignment.WEST);
      l.setLayoutData(cld);
      col.add(l);
      _instructions = new NoteLabel(Message.BLANK);
      cld = new ColumnLayoutData();
      cld.setAlignment(BaseAlignment.WEST);
      _instructions.setLayoutData(cld);
      col.add(_instructions);
      
      _implementation = new BaseTextArea();
      _implementation.associateLabel(Message.EDIT_IMPLEMENTATION);
      _implementation.setHeight(new Extent(400));
      _implementation.setWidth(new Extent(100, Extent.PERCENT));
      cld = new ColumnLayoutData();
      cld.setInsets(new Insets(0, 10, 0, 0));
      _implementation.setLayoutData(cld);

      // When SQL access is disabled, the text area is disabled and greyed, and a red bold notice
      // is added below it.
      if (!SystemProperties.SQL_ACCESS_ENABLED) {
         _implementation.setEnabled(false);
         _implementation.setBackground(BaseColor.DISABLED_BACKGROUND);
      }
      col.add(_implementation);
      if (!SystemProperties.SQL_ACCESS_ENABLED) {
         l = new NoteLabel(MessageAdministration.CREATION_OR_EDIT_OF_BEANSHELL_IS_DISABLED);
         l.setFont(BaseFont.DEFAULT_BOLD);
         l.setForeground(BaseColor.DEFAULT_RED);
         cld = new ColumnLayoutData();
         cld.setAlignment(BaseAlignment.WEST);
         l.setLayoutData(cld);
         col.add(l);
      }
      // Selecting index 0 and calling doPropertyChanged directly fills the instructions and text
      // for the first property before the dialog is shown.
      _properties.setSelectedIndex(0);
      doPropertyChanged();
      setContent(col);
      setMaximized(true);
   }

   private ImplementationProperty getProperty() {
      return _property;
   }
   
   /**
    * Switching properties replaces the text area with the stored text of the new property, so
    * unapplied edits to the previous property are not kept.
    */
   private void doPropertyChanged() {
      ImplementationProperty property = (ImplementationProperty) _properties.getSelectedItem();
      _instructions.setText(property.getInstructions());
      _implementation.setText(getImplementation(property));
   }
   
   public String getImplementation() {
      return getImplementation(getProperty());
   }
   
   public String getImplementation(ImplementationProperty property) {
      return _implementationsByProperty.get(property);
   }

   /**
    * Returns the last instance "compiled" from the implementation when it was
    * applied by the user, so that callers can avoid re-creating it.  If this is
    * "null" then the caller must instead build it from the implementation.
    * 
    * @return the pre-instantiated object, or null if it must be re-created from the implementation
    */
   public Object getLastInstanceCompiled() {
      return getLastInstanceCompiled(getProperty());
   }

   public Object getLastInstanceCompiled(ImplementationProperty property) {
      return _instancesByProperty.get(property);
   }
   
   // This method will check whether implementation value for currently selected property has changed,
   // or whether the implementation is new
   private boolean isChangeFound() {
      // Only the selected property's entry is compared; all other keys are skipped. Text that is
      // blank after trimming is treated as null, so original null and text of three spaces count
      // as unchanged.
      boolean changeFound = false;
      for (ImplementationProperty origValuesForProperty : _origValuesMapForTracking.keySet()) {
         ImplementationProperty property = (ImplementationProperty) _properties.getSelectedItem();
         if (!property.equals(origValuesForProperty)) {
            continue;
         }
         String currentImpl = null;
         if (_implementation.getText() != null && !_implementation.getText().trim().equals("")) {
            currentImpl = _implementation.getText();
         }
         // Untrimmed text is compared, so adding trailing spaces to an existing implementation
         // counts as a change.
         if (!ObjectUtil.equals(_origValuesMapForTracking.get(origValuesForProperty), currentImpl)) {
            changeFound = true;
            break;
         }
      }
      if (!changeFound && !_isNew) {
         // Implementation values have not changed so not proceed saving
         return false;
      }
      return true;
   }
   
   @Override
   public void doOK() {
      try {
         // When nothing changed and the dialog is not new, OK skips validation and the comment
         // prompt and applies directly.
         boolean changesFound = isChangeFound();
         if (_shouldDisplayCommentPromptForTracking && changesFound) {
            doValidate();
            // The first pass ends here; when the prompt is accepted, completeSave re-enters doOK
            // with the prompt flag cleared, and when it is cancelled nothing is saved and this
            // dialog's OK has not completed.
            promptCommentDialogForTracking();
            // Configuration comment dialog will display and once the comment entered, OK will call again
            return;
         }
         doApply();
         super.doOK();
         // Clearing the snapshot makes any later isChangeFound call report a change only when the
         // dialog is new.
         _origValuesMapForTracking.clear();
         if (_form != null) {
            _form.refresh();
         }
      }
      catch (ValidationException e) {
         // A ValidationException from doValidate or doApply shows an ErrorDialog, and the
         // BaseDialog OK handling is skipped.
         new ErrorDialog(e).setVisible(true);
      }
   }
   
   private boolean promptCommentDialogForTracking() {
      if (ConfigurationCommentPromptDialog.shouldDisplayCommentPrompt()) {
         final ConfigurationCommentPromptDialog promptDialog = new ConfigurationCommentPromptDialog();
         promptDialog.addListener(new DialogListener() {
            public void dialogClosed(BaseDialog commentDialog) {
               if (!commentDialog.isCanceled()) {
                  completeSave(promptDialog.getEnteredText());
               }
            }
         });
         promptDialog.setVisible(true);
      }
      else {
         // When no prompt is required, the save proceeds at once with a null comment.
         completeSave(null);
      }
      // Always returns false; doOK does not use the result.
      return false;
   }

   private void completeSave(String configurationComment) {
      // Clearing the flag before calling doOK is what stops the second pass from prompting again
      // and makes it apply the edit.
      _shouldDisplayCommentPromptForTracking = false;
      _configurationCommentForTracking = configurationComment;
      doOK();
   }
   
   private void doValidate() throws ValidationException {
      ImplementationProperty property = (ImplementationProperty) _properties.getSelectedItem();
      String impl = _implementation.getText();
      // Trimming matches doApply, so blank text is never passed to the validator.
      if (impl != null) {
         impl = impl.trim();
         if (impl.length() == 0) {
            impl = null;
         }
      }
      if (impl != null) {
         property.getValidator().validate(_configurable, impl);
      }
   }
   
   @Transactional(propagation = Propagation.REQUIRED, rollbackFor = Throwable.class) 
   private void doApply() throws ValidationException {
      ImplementationProperty property = (ImplementationProperty) _properties.getSelectedItem();
      String impl = _implementation.getText();
      // The old instance is cleared first, so if validation throws, the property has no stale
      // instance while its new text is already stored.
      _instancesByProperty.put(property, null);
      if (impl != null) {
         impl = impl.trim();
         if (impl.length() == 0) {
            impl = null;
         }
      }
      
      _implementationsByProperty.put(property, impl);
      if (impl != null) {
         // The validator's return value is the compiled instance later read through
         // getLastInstanceCompiled.
         Object instance = property.getValidator().validate(_configurable, impl);
         _instancesByProperty.put(property, instance);
      }
      // The implementation is only persisted when both a group and a configurable
      // are available; otherwise the dialog just edits a temporary value
      if (_group == null || _configurable == null) {
         return;
      }
      _group.setValue(_configurable, property, impl);
      String ref = _configurable.getRef();
      // Edits to a control on a default form are copied to the same control on every custom form
      // by temporarily changing the control's ref.
      if (_configurable instanceof FormControl && isDefaultForm()) {
         BaseForm form = getForm();
         FormControl ctrl = (FormControl)_configurable;
         String ctrlRef = ctrl.getRef();
         // Example: a control ref "OrderForm.notes" on form class OrderForm becomes
         // "CustomOrderForm.notes" for a registry entry whose form class is CustomOrderForm.
         String defaultFormName = ClassUtil.getSimpleName(form.getClass()) + ".";
         for (FormRegistryEntry entry : getFormManager().getRegistry()) {
            if (!entry.isDefault()) {
               String customFormName = ClassUtil.getSimpleName(entry.getFormClass()) + ".";
               String newRef = StringUtil.replace(ctrlRef, defaultFormName, customFormName);
               ctrl.setRef(newRef);
               _group.setValue(ctrl, property, impl);
            }
         }
         // Custom forms known only from stored form registry properties get the same value, using
         // their stored names as the prefix.
         for (String customFormName : getCustomForms()) {
            String newRef = StringUtil.replace(ctrlRef, defaultFormName, customFormName + ".");
            ctrl.setRef(newRef);
            _group.setValue(ctrl, property, impl);
         }
      }
      // just making sure
      _configurable.setRef(ref);
      _group.commit();
   }
   
   boolean isDefaultForm() {
      return getForm().isDefault();
   }
   
   
   FormManager getFormManager() {
      return FormManager.getFormManager(_form.getBusinessObjectDefinition());
   }
   public static List<String> getCustomForms() {
      List<String> customForms = new ArrayList<String>();
      // Reads every stored configured property with component type "formRegistryEntry".
      ObjectList<AdfConfiguredProperty> customFormProperties = AdfConfiguredProperty.select().where(AdfConfiguredProperty.COMPONENT_TYPE.isEqualTo("formRegistryEntry")).execute();
      // figure our the name of each custom form
      for (AdfConfiguredProperty property : customFormProperties){
         // Takes the part of the ref after its last dot, such as "CustomOrderForm" from
         // "forms.CustomOrderForm"; a ref without a dot is used whole.
         String formName = property.getRef().substring(property.getRef().lastIndexOf(".") + 1,property.getRef().length());
         // Repeated names are dropped, and first-seen order is kept.
         if (!customForms.contains(formName)){
            customForms.add(formName);            
         }
      }
      return customForms;
   }
   
   private BaseForm getForm() {
      BaseForm form = null;
      if (_configurable instanceof FormControl) {
         form = ((FormControl)_configurable).getForm();
      }
      return form;
   }

   
   /**
    * Property with null identifiers, used by the standalone constructors; shouldRegister returns
    * false for it.
    */
   private final static class MyProperty extends ImplementationProperty {
      private MyProperty(Message instructions, ImplementationValidator validator) {
         super(null, null, instructions, validator);
      }

      @Override
      protected boolean shouldRegister() {
         return false;
      }
   }

   public String getConfigurationCommentForTracking() {
      return _configurationCommentForTracking;
   }
}
