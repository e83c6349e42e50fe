/*
 * Builds the administration screen that edits one form's layout for one security group, wrapping
 * the live form and adding actions to reorder groups or fields, add a group or field, delete,
 * clone and, for system administrators, change the implementation. Tree selections arrive through
 * selectControl and selectGroup, which set the shared selection that reorder, add and delete act
 * on. Every change is written through setValue against a component ref. When the form is the
 * default form, the change is repeated for each non-default registry entry and each custom form by
 * rewriting the form-name part of that ref. Each mutating path ends in commitAndRefresh, which
 * commits the group and rebuilds the tree.
 */
package com.jalvolio.app.admin.group;

import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.config.component.ImplementationControl;
import com.jalvolio.config.component.ImplementationListener;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.ConfigurableObject;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.model.metadata.EventConfig;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.security.Group;
import com.jalvolio.security.GroupManager;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.app.FormManager;
import com.jalvolio.ui.app.FormRegistryEntry;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.dialog.PromptDialog;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormDialog;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.PlainForm;
import com.jalvolio.ui.form.control.CheckBoxControl;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.TextFieldControl;
import com.jalvolio.ui.form.group.BasicControlGroup;
import com.jalvolio.ui.form.group.CollapsableControlGroup;
import com.jalvolio.ui.form.group.ControlGroup;
import com.jalvolio.ui.form.group.SeparatorControlGroup;
import com.jalvolio.ui.form.group.TableControlGroup;
import com.jalvolio.ui.misc.CollectionEditor;
import com.jalvolio.ui.misc.PopupCollectionDialog;
import com.jalvolio.ui.misc.expression.AttributeSelectionMode;
import com.jalvolio.ui.misc.expression.ExpressionTableControl;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.BaseTableRow;
import com.jalvolio.ui.table.TableRow;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;
import com.jalvolio.util.ClassUtil;
import com.jalvolio.util.ObjectUtil;
import com.jalvolio.util.StringUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import nextapp.echo2.app.Insets;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.layout.RowLayoutData;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

class FormForm extends ConfigurableForm {
  /**
   * The form being configured; its ref is switched temporarily during the group-order cascade and
   * put back afterwards.
   */
  private BaseForm _form;
  /**
   * Registry entry for the form; it receives the group order when the form is not base, is the
   * source of a clone and backs the implementation control.
   */
  private FormRegistryEntry _entry;
  private BaseButton _reorder;
  private BaseButton _addGroup;
  private BaseButton _addControl;
  private BaseButton _delete;

  /**
   * Selection state set only by selectControl and selectGroup; a null group sends reorder to the
   * form's groups and leaves add-field unusable.
   */
  private CollapsableControlGroup _selectedGroup;
  private FormControl _selectedControl;

  FormForm(ConfigurableTreeNode root, Group group, BaseForm form, FormRegistryEntry entry) {
    super(root, group, form, false, false, true, true, false);
    _form = form;
    _entry = entry;

    _reorder = new BaseButton(Message.REORDER.append("..."));
    _reorder.setIconName("reorder-fields");
    _reorder.addActionListener(new BaseActionListener() {
      public void actionPerformed(ActionEvent e) {
        doReorder();
      }
    });
    addStandardDataAction(_reorder);

    _addGroup = new BaseButton(Message.ADD_GROUP.append("..."));
    _addGroup.setIconName("control-group");
    _addGroup.addActionListener(new BaseActionListener() {
      public void actionPerformed(ActionEvent e) {
        doAddGroup();
      }
    });
    addStandardDataAction(_addGroup);

    _addControl = new BaseButton(Message.ADD_FIELD.append("..."));
    // Adding a field needs a target group, so this button stays off until selectGroup turns it on.
    _addControl.setEnabled(false);
    _addControl.setIconName("control");
    _addControl.addActionListener(new BaseActionListener() {
      public void actionPerformed(ActionEvent e) {
        doAddControl();
      }
    });

    RowLayoutData rld = new RowLayoutData();
    rld.setInsets(new Insets(5, 0, 0, 0));
    _addControl.setLayoutData(rld);

    addStandardDataAction(_addControl);

    _delete = new BaseButton(Message.DELETE);
    // Delete starts disabled; a selection turns it on, and so does the check below for non-base
    // forms.
    _delete.setEnabled(false);
    _delete.setIconName("delete");
    _delete.addActionListener(new BaseActionListener() {
      public void actionPerformed(ActionEvent e) {
        doDeletePrompt();
      }
    });

    rld = new RowLayoutData();
    rld.setInsets(new Insets(5, 0, 0, 0));
    _delete.setLayoutData(rld);

    addStandardDataAction(_delete);

    if(!form.isBase()) {
      _delete.setEnabled(true);
    }

    BaseButton clone = new BaseButton(Message.CLONE.append("..."));
    clone.setIconName("clone");
    clone.addActionListener(new BaseActionListener() {
      public void actionPerformed(ActionEvent e) {
        doClonePrompt();
      }
    });
    addStandardDataAction(clone);

    // Only system administrators get the implementation control; each change is saved at once, and
    // any failure is shown in an error dialog instead of propagating.
    if(Application.getInstance().isSystemAdministrator()) {
      ImplementationControl implCtrl = (ImplementationControl)FormRegistryEntry.IMPLEMENTATION.createControl(group, _entry);
      implCtrl.addListener(new ImplementationListener() {
        public void implementationChanged() {
          try {
            saveChanges();
          }
          catch(ValidationException e) {
            new ErrorDialog(e).setVisible(true);
          }
          catch(PersistenceException e) {
            new ErrorDialog(e).setVisible(true);
          }
          catch(RMException e) {
            new ErrorDialog(e).setVisible(true);
          }
        }
      });
      addStandardDataAction(implCtrl);
    }

    // The form itself is added after all actions have been registered.
    add(form);
  }

  protected void doClonePrompt() {
    new CloneFormDialog(this).setVisible(true);
  }

  /**
   * The control's group is recorded too, so reorder still targets that group's fields, while
   * delete targets the control because doDeletePrompt checks the control first; add-field is
   * turned off because fields are added to groups.
   */
  public void selectControl(CollapsableControlGroup group, FormControl ctrl) {
    _selectedControl = ctrl;
    _selectedGroup = group;
    _form.selectControl(ctrl);
    _delete.setEnabled(true);
    _addControl.setEnabled(false);
  }

  /**
   * Clearing the control makes delete act on the group; add-field is enabled because a target
   * group now exists.
   */
  public void selectGroup(CollapsableControlGroup group) {
    _selectedControl = null;
    _selectedGroup = group;
    _form.selectGroup(group);
    _delete.setEnabled(true);
    _addControl.setEnabled(true);
  }

  /**
   * With no group selected the form's groups are reordered; otherwise the selected group's fields
   * are, even when a control is selected, since selectControl also records its group.
   */
  private void doReorder() {
    if(_selectedGroup == null) {
      doReorderGroups();
    }
    else {
      doReorderFields();
    }
  }

  protected void doReorderFields() {
    // Field reordering needs a group selection; reaching here without one is a programming error.
    if(_selectedGroup == null) {
      throw new RMRuntimeException();
    }

    // run as the configured group so the allowed/viewable checks reflect it
    Application.getInstance().getSecurityManager().setGroup(getGroup());
    // Inverts the attribute-to-control map so each control can look up its attribute; if two
    // attributes share one control, the last put wins.
    Map<Attribute,FormControl> controlMap = _form.getControlMap();
    HashMap<FormControl,Attribute> attributesByControl = new HashMap<>();
    for(Attribute attribute : controlMap.keySet()) {
      attributesByControl.put(controlMap.get(attribute), attribute);
    }
    // Only controls allowed for the configured group are offered, and only if they have no
    // attribute or a viewable one. The order saved later is built from this list alone, so
    // controls filtered out here are absent from the stored order.
    ArrayList<FormControl> controls = new ArrayList<>();
    for(FormControl ctrl : _selectedGroup.getControls()) {
      if(ctrl.isAllowed()) {
        Attribute attribute = attributesByControl.get(ctrl);
        if(attribute == null || attribute.isViewable()) {
          controls.add(ctrl);
        }
      }
    }
    // reset security manager
    Application.getInstance().getSecurityManager().revertToAssignedGroups();

    // The editor keeps the selected group and writes the new order back through this form when the
    // dialog is accepted.
    ReorderFieldsEditor editor = new ReorderFieldsEditor(this, _selectedGroup, controls);
    PopupCollectionDialog dialog = new PopupCollectionDialog(Message.REORDER_FIELDS, 500, 300, editor);
    dialog.setVisible(true);
  }

  protected void doReorderGroups() {
    // run as the configured group so the allowed checks reflect it
    Application.getInstance().getSecurityManager().setGroup(getGroup());
    // Table, basic and separator groups are left out; every other group is offered if it is
    // allowed for the configured group.
    ArrayList<ControlGroup> groups = new ArrayList<>();
    for(ControlGroup group : _form.getControlGroups()) {
      if(!(group instanceof TableControlGroup) &&
        !(group instanceof BasicControlGroup) &&
        !(group instanceof SeparatorControlGroup)) {
        if(group.isAllowed()) {
          groups.add(group);
        }
      }
    }
    // reset security manager
    Application.getInstance().getSecurityManager().revertToAssignedGroups();

    ReorderGroupsEditor editor = new ReorderGroupsEditor(this, groups);
    PopupCollectionDialog dialog = new PopupCollectionDialog(Message.REORDER_GROUPS, 500, 300, editor);
    dialog.setVisible(true);
  }

  /**
   * Prompts for a title, then creates the group with two controls per row and a ref made from the
   * form ref plus a new ref id, for example "Order.OrderForm" and id 42 give "Order.OrderForm.42".
   */
  private void doAddGroup() {
    PromptDialog dialog = new PromptDialog(Message.ADD_GROUP, ControlType.TEXT_FIELD, Message.TITLE, Buttons.OK_CANCEL);
    dialog.addListener(new DialogListener() {
      public void dialogClosed(BaseDialog d) {
        if (!d.isCanceled()) {
          String title = ((PromptDialog)d).getEnteredText();
          CollapsableControlGroup newGroup = new CollapsableControlGroup(_form, new Message(title), 2);
          String groupRef = _form.getRef() + "." + ConfigurableObject.getNextRefId();
          newGroup.setRef(groupRef);
          doAddGroup(newGroup, title);

          // For the default form the same group is written under each related form by replacing
          // the default class's simple name plus "." in the ref, e.g. "Order.OrderForm.42" becomes
          // "Order.OrderSummaryForm.42". The tree search below uses the saved groupRef, not
          // newGroup's current ref, which is left at the last rewritten value.
          if(isDefaultForm()) {
            Class defaultFormClass = _form.getClass();
            String replace = ClassUtil.getSimpleName(defaultFormClass) + ".";
            for (FormRegistryEntry entry : getFormManager().getRegistry()) {
              if (!entry.isDefault()) {
                Class<? extends BaseForm> formClass = entry.getFormClass();
                String with = ClassUtil.getSimpleName(formClass) + ".";
                String newRef = StringUtil.replace(groupRef, replace, with);

                newGroup.setRef(newRef);
                doAddGroup(newGroup, title);
              }

            }
            for(String customFormName : getCustomForms()) {
              String newRef = StringUtil.replace(groupRef, replace, customFormName + ".");
              newGroup.setRef(newRef);
              doAddGroup(newGroup, title);
            }
          }
          // The commit must come before the tree lookup, because the refresh rebuilds the tree and
          // the new group's node only exists after it.
          commitAndRefresh();

          // The selection may be a group or a control node, so the walk goes up to the enclosing
          // FormNode and then selects the child group node whose ref equals the new group's ref.
          BaseTree tree = getRoot().getTree();
          AbstractTreeNode selectedNode = tree.getSelectedNode();
          while(!(selectedNode instanceof FormNode)) {
            selectedNode = selectedNode.getParent();
          }
          int numChildren = selectedNode.getChildCount();
          for(int i = 0; i < numChildren; i++) {
            if(selectedNode.getChildAt(i) instanceof ControlGroupNode) {
              ControlGroupNode cgn = (ControlGroupNode)selectedNode.getChildAt(i);
              if(ObjectUtil.equals(cgn.getConfigurable().getRef(), groupRef)) {
                cgn.setSelected();
                break;
              }
            }
          }
        }
      }
    });
    dialog.setVisible(true);
  }

  @Transactional(propagation = Propagation.REQUIRED, rollbackFor = Throwable.class)
  private void doAddGroup(CollapsableControlGroup group, String title) {
    // Marking the group non-base means a later delete removes its configuration instead of hiding
    // it. Each call writes title, visibility and row width for whatever ref the group holds at
    // that moment.
    group.setBase(false);
    setValue(group, CollapsableControlGroup.ALLOWED, true);
    setValue(group, CollapsableControlGroup.CONTROLS_PER_ROW, 2);
    setValue(group, CollapsableControlGroup.TITLE, new Message(title));
  }

  private void doAddControl() {
    // A target group is required; add-field is enabled only after selectGroup.
    if(_selectedGroup == null) {
      throw new RMRuntimeException();
    }
    // The new field's ref is the selected group's ref plus a new ref id, so FormControlNode lookup
    // and field-order entries can find it under that group.
    FormControl ctrl = new TextFieldControl(Message.NEW_FIELD, false);
    String ctrlRef = _selectedGroup.getRef() + "." + ConfigurableObject.getNextRefId();
    ctrl.setRef(ctrlRef);
    doAddControl(ctrl, null);

    // Same cascade as for groups: the field is written under each related form's copy of the group
    // by rewriting the class-name prefix, and then under each custom form name.
    if(isDefaultForm()) {
      Class defaultFormClass = _form.getClass();
      String replace = ClassUtil.getSimpleName(defaultFormClass) + ".";
      for(FormRegistryEntry entry : getFormManager().getRegistry()) {
        if(!entry.isDefault()) {
          Class<? extends BaseForm> formClass = entry.getFormClass();
          String with = ClassUtil.getSimpleName(formClass) + ".";
          String newRef = StringUtil.replace(ctrlRef, replace, with);

          ctrl.setRef(newRef);
          doAddControl(ctrl, null);
        }
      }
      for(String customFormName : getCustomForms()) {
        String newRef = StringUtil.replace(ctrlRef, replace, customFormName + ".");
        ctrl.setRef(newRef);
        doAddControl(ctrl, null);
      }
    }
    commitAndRefresh();

    // The selected tree node is taken to be the group's node, so only its direct children are
    // searched for the new field's ref.
    BaseTree tree = getRoot().getTree();
    AbstractTreeNode selectedNode = tree.getSelectedNode();
    int numChildren = selectedNode.getChildCount();
    for(int i = 0; i < numChildren; i++) {
      if(selectedNode.getChildAt(i) instanceof FormControlNode) {
        FormControlNode fcn = (FormControlNode)selectedNode.getChildAt(i);
        if(ObjectUtil.equals(fcn.getConfigurable().getRef(), ctrlRef)) {
          fcn.setSelected();
          break;
        }
      }
    }
  }

  @Transactional(propagation = Propagation.REQUIRED, rollbackFor = Throwable.class)
  private void doAddControl(FormControl ctrl, Attribute attribute) {
    // With no attribute the label falls back to the new-field message. The remaining values are
    // copied from the control object itself, so the stored configuration starts out matching the
    // new text field's defaults; the group written is the current selection.
    ctrl.setBase(false);
    setValue(ctrl, FormControl.ALLOWED, true);
    if(attribute != null) {
      setValue(ctrl, FormControl.ATTRIBUTE, attribute);
      setValue(ctrl, FormControl.LABEL, attribute.getFormLabel());
    }
    else {
      setValue(ctrl, FormControl.LABEL, Message.NEW_FIELD);
    }
    setValue(ctrl, FormControl.GROUP, _selectedGroup);
    setValue(ctrl, FormControl.CONTROL_TYPE, ctrl.getControlType());
    setValue(ctrl, FormControl.READ_ONLY, false);
    setValue(ctrl, FormControl.REQUIRED, false);
    setValue(ctrl, FormControl.RANGE_MIN, ctrl.getRangeMin());
    setValue(ctrl, FormControl.RANGE_MAX, ctrl.getRangeMax());
    setValue(ctrl, FormControl.MIN_LENGTH, ctrl.getMinLength());
    setValue(ctrl, FormControl.UPPER_CASE, ctrl.isUpperCase());
    setValue(ctrl, FormControl.ROW_LEVEL_SECURITY_QUERY, ctrl.getRowLevelSecurityQuery());
  }

  /**
   * Decides whether every add, delete, reorder and revert is repeated for the related and custom
   * forms.
   */
  boolean isDefaultForm() {
    return _form.isDefault();
  }

  FormManager getFormManager() {
    // One manager per business object definition; its registry supplies the non-default forms that
    // cascades iterate.
    return FormManager.getFormManager(_form.getBusinessObjectDefinition());
  }

  private void commitAndRefresh() {
    // Commits the group's pending changes first, so that the tree refresh reads the saved
    // configuration.
    getGroup().commit();
    getRoot().refresh();
  }

  /**
   * The checks run in order: a form root deletes the whole form, then a selected control, then a
   * selected group. The control is checked before the group because selecting a control also
   * records its group. Anything else is an error.
   */
  private void doDeletePrompt() {
    if(getRoot() instanceof FormNode) {
      // Whole-form deletion is refused for base forms.
      if(getConfigurable().isBase()) {
        throw new RMRuntimeException("Delete is supposed to be disabled for base forms!");
      }
      MessageDialog dialog = new MessageDialog(Message.DELETE_FORM, Message.ARE_YOU_SURE,
                                               Buttons.YES_NO);
      dialog.addListener(new DialogListener() {
        public void dialogClosed(BaseDialog d) {
          if(!d.isCanceled()) {
            try {
              doDelete();
            }
            catch (ValidationException e) {
              new ErrorDialog(e).setVisible(true);
            }
            catch (PersistenceException e) {
              new ErrorDialog(e).setVisible(true);
            }
          }
        }
      });
      dialog.setVisible(true);
    }
    else if(_selectedControl != null) {
      // For the default form the prompt warns that the deletion also reaches every related form.
      Message msg = Message.ARE_YOU_SURE;
      if(isDefaultForm())  {
        msg = Message.THIS_FIELD_WILL_ALSO_BE_REMOVED_FROM_ALL_RELATED_FORMS_ARE_YOU_SURE_YOU_WANT_TO_REMOVE_IT;
      }
      MessageDialog dialog = new MessageDialog(Message.DELETE_FIELD, msg, Buttons.YES_NO);
      dialog.addListener(new DialogListener() {
        public void dialogClosed(BaseDialog d) {
          if(!d.isCanceled()) {
           deleteControl();
          }
        }
      });
      dialog.setVisible(true);
    }
    else if(_selectedGroup != null) {
      Message msg = Message.ARE_YOU_SURE;
      if(isDefaultForm())  {
        msg = Message.THIS_GROUP_WILL_ALSO_BE_REMOVED_FROM_ALL_RELATED_FORMS_ARE_YOU_SURE_YOU_WANT_TO_REMOVE_IT;
      }
      MessageDialog dialog = new MessageDialog(Message.DELETE_GROUP, msg, Buttons.YES_NO);
      dialog.addListener(new DialogListener() {
        public void dialogClosed(BaseDialog d) {
          if(!d.isCanceled()) {
           deleteGroup();
          }
        }
      });
      dialog.setVisible(true);
    }
    else {
      throw new RMRuntimeException();
    }
  }

  @Transactional(propagation = Propagation.REQUIRED, rollbackFor = Throwable.class)
  private void deleteControl() {
    // Deletion is refused while event configurations refer to this control; the referencing refs
    // are listed in the message.
    String ctrlRef = _selectedControl.getRef();

    Set<String> sourceControlRefs = EventConfig.getEventConfigReferences(_selectedControl);

    if(!sourceControlRefs.isEmpty()) {
      MessageDialog promptDialog = new MessageDialog(Message.DELETE, MessageAdministration.CANNOT_DELETE_CONTROL.args(sourceControlRefs.toString()), Buttons.OK);
      promptDialog.setVisible(true);
    }
    else {
      AttributeQuery query = EventConfig.selectCount().where(EventConfig.REF.isEqualTo(ctrlRef));
      // include logically deleted EventConfig records in the count
      query.setShowLogicalDeletes(true);
      // The count query returns a single row whose first value is the number of EventConfig rows
      // with this control's ref.
      int count = (Integer)query.execute().get(0);

      // Any existing event configurations, including logically deleted ones, lead to a second
      // confirmation; with none, the field is removed and committed at once.
      if(count > 0) {
        promptBeforeDelete(_selectedControl);
      }
      else {
        deleteFormControl(ctrlRef);
        commitAndRefresh();
      }
    }
  }

  /**
   * Deletes the selected control, then, for the default form, the matching control in each related
   * and custom form by rewriting its ref. The original ref is restored so the selection still
   * names the control under this form. Nothing is committed here; callers commit.
   */
  private void deleteFormControl(String ctrlRef) {
    deleteControl(_selectedControl);
    if(isDefaultForm()) {
      FormManager formMgr = getFormManager();
      Class defaultFormClass = _form.getClass();
      String replace = ClassUtil.getSimpleName(defaultFormClass) + ".";

      for(FormRegistryEntry entry : formMgr.getRegistry()) {
        if(!entry.isDefault()) {
          Class<? extends BaseForm> formClass = entry.getFormClass();
          String with = ClassUtil.getSimpleName(formClass) + ".";
          String newRef = StringUtil.replace(ctrlRef, replace, with);

          _selectedControl.setRef(newRef);
          deleteControl(_selectedControl);
        }
      }
      for(String customFormName : getCustomForms()) {
        String newRef = StringUtil.replace(ctrlRef, replace, customFormName + ".");
        _selectedControl.setRef(newRef);
        deleteControl(_selectedControl);
      }

      _selectedControl.setRef(ctrlRef);
    }
  }

  private void promptBeforeDelete(final FormControl control) {
    // The ref is captured before the dialog so the listener works on the ref the user confirmed.
    final String ctrlRef = control.getRef();
    MessageDialog promptDialog = new MessageDialog(Message.DELETE, MessageAdministration.DELETE_EVENT_CONFIGS, Buttons.YES_NO);
    promptDialog.addListener(new DialogListener() {
      @Transactional(propagation = Propagation.REQUIRED, rollbackFor = Throwable.class)
      public void dialogClosed(BaseDialog d) {
        if(!d.isCanceled()){
          try {
            deleteFormControl(ctrlRef);
            // Committing, removing the control's event configurations and resetting the role's
            // event cache for the form happen only when the group's ref is "Roles.Root.Default";
            // other groups go straight to the refresh.
            if(getGroup()!=null && (getGroup()).getRef().equalsIgnoreCase("Roles.Root.Default")) {
              try {
                getGroup().commit();
                EventConfig.deleteEventConfigurations(ctrlRef);
                Group group = GroupManager.getInstance().getRole("Roles.Root.Default");
                group.resetEventConfigCache(control.getForm().getRef());
              }
              catch (RMException e){
                new ErrorDialog(e).setVisible(true);
                // Returning here skips the tree refresh after a failed cleanup.
                return;
              }
            }
            getRoot().refresh();
          }
          catch (Exception e) {
            new ErrorDialog(e).setVisible(true);
          }

        }
      }
    });
    promptDialog.setVisible(true);
  }

  private void deleteControl(FormControl ctrl) {
    // Base controls cannot be removed from configuration, so they are hidden by clearing ALLOWED;
    // non-base controls have their configuration deleted by ref.
    if(ctrl.isBase()) {
      setValue(ctrl, FormControl.ALLOWED, false);
    }
    else {
      getGroup().delete(ctrl.getRef(), false);
    }
  }

  @Transactional(propagation = Propagation.REQUIRED, rollbackFor = Throwable.class)
  private void deleteGroup() {
    // The selected node is taken to be the group node under a form node under the forms node; the
    // forms node is captured before the refresh rebuilds the tree.
    BaseTree tree = getRoot().getTree();
    FormsNode formsNode = (FormsNode)tree.getSelectedNode().getParent().getParent();
    String groupRef = _selectedGroup.getRef();
    deleteGroup(_selectedGroup);
    if(isDefaultForm()) {
      Class defaultFormClass = _form.getClass();
      String replace = ClassUtil.getSimpleName(defaultFormClass) + ".";

      for(FormRegistryEntry entry : getFormManager().getRegistry()) {
        if(!entry.isDefault()) {
          Class<? extends BaseForm> formClass = entry.getFormClass();
          String with = ClassUtil.getSimpleName(formClass) + ".";
          String newRef = StringUtil.replace(groupRef, replace, with);
          _selectedGroup.setRef(newRef);
          deleteGroup(_selectedGroup);
        }
      }
      for(String customFormName : getCustomForms()) {
        String newRef = StringUtil.replace(groupRef, replace, customFormName + ".");
        _selectedGroup.setRef(newRef);
        deleteGroup(_selectedGroup);
      }
      _selectedGroup.setRef(groupRef);
    }
    // As in the field and field-order paths, _selectedGroup is restored to groupRef here.
    commitAndRefresh();

    // Refreshing the root's parent rebuilds its children, so the matching FormNode is then located
    // by comparing each node's configurable ref with this form's ref.
    AbstractTreeNode parent = getRoot().getParent();
    parent.refresh();

    // collapse and re-expand the parent form node
    FormNode parentNode = null;
    Configurable configurableValue = null;
    for(AbstractTreeNode child: formsNode.getChildren()) {
      if(!(child instanceof FormNode)) {
        continue;
      }
      configurableValue = ((FormNode)child).getConfigurable();
      if(configurableValue!=null && ObjectUtil.equals(configurableValue.getRef(), _form.getRef())) {
        parentNode = (FormNode) child;
        break;
      }
    }
    if(parentNode!=null) {
      parentNode.setCollapsed();
      parentNode.setExpanded();
    }
  }

  private void deleteGroup(CollapsableControlGroup group) {
    // Base groups are only hidden; non-base groups have their configuration deleted by ref.
    if(group.isBase()) {
      setValue(group, CollapsableControlGroup.ALLOWED, false);
    }
    else {
      getGroup().delete(group.getRef(), false);
    }
  }

  /**
   * Returns a new empty list, so this form offers no properties for direct editing.
   */
  protected List<ConfigurableProperty> getEditableProperties() {
    return new ArrayList<>();
  }

  protected void setRef(Configurable configurable) {
    // Refs here are derived from form, group and id, so setting one directly is not supported.
    throw new UnsupportedOperationException();
  }

  /**
   * Reverts all groups and fields in this form to base.
   */
  @Transactional(propagation = Propagation.REQUIRED, rollbackFor = Throwable.class)
  protected void doRevertRecursively() throws PersistenceException {
    // Revert applies only to base forms; the prompt path calls this after confirmation. For the
    // default form the same revert runs for each related and custom form ref before the single
    // commit.
    if(!getConfigurable().isBase()) {
      throw new RMRuntimeException("Not supposed to have revert available for non-base components!");
    }

    String ref = _form.getRef();
    doRevertRecursively(ref);

    if(isDefaultForm()) {
      Class defaultFormClass = _form.getClass();
      String replace = ClassUtil.getSimpleName(defaultFormClass) + "";
      for (FormRegistryEntry entry : getFormManager().getRegistry()) {
        if (!entry.isDefault()) {
          Class<? extends BaseForm> formClass = entry.getFormClass();
          String with = ClassUtil.getSimpleName(formClass) + "";
          String newRef = StringUtil.replace(ref, replace, with);

          doRevertRecursively(newRef);
        }
      }
      for(String customFormName : getCustomForms()) {
        String newRef = StringUtil.replace(ref, replace , customFormName + "");
        doRevertRecursively(newRef);
      }
    }
    commitAndRefresh();
  }

  private void doRevertRecursively(String ref) {
    // Reverts the group-order setting under ref, then what the group's revert selects with
    // "controlGroup" and "control". No commit happens here; the caller commits once after all refs
    // are done.
    Group group = getGroup();
    group.revert(ref, BaseForm.GROUP_ORDER);
    group.revert(ref, "controlGroup", "control");
  }

  /**
   * Single-column table that offers ordering only, because edit, add and remove are hidden and
   * their handlers throw.
   */
  private static final class ReorderFieldsEditor extends CollectionEditor {
    private FormForm _form;
    private CollapsableControlGroup _group;

    ReorderFieldsEditor(FormForm form, CollapsableControlGroup group, Collection controls) {
      super(createColumns(), controls);
      _form = form;
      _group = group;
      setEditVisible(false);
      setAddVisible(false);
      setRemoveVisible(false);
    }

    private static List<Message> createColumns() {
      ArrayList<Message> columns = new ArrayList<>();
      columns.add(Message.FIELD);
      return columns;
    }

    protected Object createElement(BaseTable table, int row) {
      // Returns the value in the row's first column, which createRow filled with the element
      // itself, a FormControl.
      Attribute firstAttribute = table.getAttribute(0);
      Object ctrlRef = table.getValueAt(row, firstAttribute);
      return ctrlRef;
    }

    /**
     * Stores the field order as the last part of each field ref, comma separated, e.g.
     * "Form.G1.a","Form.G1.b" become "a,b". Commas inside a part are escaped as "&comma;". This
     * relies on each field ref starting with the group ref plus ".".
     */
    @Transactional(propagation = Propagation.REQUIRED, rollbackFor = Throwable.class)
    public void setValue(Collection values) {
      StringBuffer fieldOrder = new StringBuffer();
      String groupRef = _group.getRef();
      for(Object ctrl : values) {
        if(fieldOrder.length() > 0) {
          fieldOrder.append(",");
        }
        FormControl fc = (FormControl)ctrl;
        String ref = fc.getRef();
        String lastRefElement = ref.substring(groupRef.length() + 1);
        lastRefElement = StringUtil.replace(lastRefElement, ",", "&comma;");
        fieldOrder.append(lastRefElement);
      }
      // The order is stored on the outer form's selected group, which is the group this editor was
      // opened for.
      _form.setValue(_form._selectedGroup, CollapsableControlGroup.FIELD_ORDER, fieldOrder.toString());

      // For the default form the same order string is stored for each related and custom form's
      // copy of the group. Only the group ref is rewritten, because the order holds the last ref
      // parts, which are the same in every copy.
      if(_form.isDefaultForm()) {
        String origRef = _form._selectedGroup.getRef();
        Class defaultFormClass = _form._form.getClass();
        String replace = ClassUtil.getSimpleName(defaultFormClass) + ".";
        for (FormRegistryEntry entry : _form.getFormManager().getRegistry()) {
          if (!entry.isDefault()) {
            Class<? extends BaseForm> formClass = entry.getFormClass();
            String with = ClassUtil.getSimpleName(formClass) + ".";
            String newRef = StringUtil.replace(groupRef, replace, with);
            _form._selectedGroup.setRef(newRef);
            _form.setValue(_form._selectedGroup, CollapsableControlGroup.FIELD_ORDER, fieldOrder.toString());
          }
        }
        for(String customFormName : getCustomForms()) {
          String newRef = StringUtil.replace(groupRef, replace, customFormName + ".");
          _form._selectedGroup.setRef(newRef);
          _form.setValue(_form._selectedGroup, CollapsableControlGroup.FIELD_ORDER, fieldOrder.toString());
        }
        // keep original ref - set back to it
        _form._selectedGroup.setRef(origRef);
      }
      _form.commitAndRefresh();
    }

    protected TableRow createRow(BaseTable table, Object element) {
      BaseTableRow row = new BaseTableRow(table);
      row.addValue(element);
      return row;
    }

    protected void doEdit(BaseTable table, int selectedRow) {
      throw new UnsupportedOperationException();
    }

    protected void doAdd(BaseTable table) {
      throw new UnsupportedOperationException();
    }
  }

  /**
   * Single-column table for reordering the form's groups; it offers ordering only.
   */
  private static final class ReorderGroupsEditor extends CollectionEditor {
    private FormForm _form;

    ReorderGroupsEditor(FormForm form, Collection groups) {
      super(createColumns(), groups);
      _form = form;
      setEditVisible(false);
      setAddVisible(false);
      setRemoveVisible(false);
    }

    private static List<Message> createColumns() {
      ArrayList<Message> columns = new ArrayList<>();
      columns.add(Message.GROUP);
      return columns;
    }

    protected Object createElement(BaseTable table, int row) {
      Attribute firstAttribute = table.getAttribute(0);
      Object group = table.getValueAt(row, firstAttribute);
      return group;
    }

    @Transactional(propagation = Propagation.REQUIRED, rollbackFor = Throwable.class)
    public void setValue(Collection values) {
      // Builds the order from the part after each group ref's last ".", joined by commas, e.g.
      // "Order.OrderForm.general" and "Order.OrderForm.42" give "general,42".
      StringBuffer groupOrder = new StringBuffer();
      for(Object value : values) {
        if(groupOrder.length() > 0) {
          groupOrder.append(",");
        }
        String ref = ((ControlGroup)value).getRef();
        int index = ref.lastIndexOf(".");
        groupOrder.append(ref.substring(index + 1));
      }
      // A base form keeps its group order on the form, while other forms keep it on their registry
      // entry.
      if(_form._form.isBase()) {
        _form.setValue(_form._form, BaseForm.GROUP_ORDER, groupOrder.toString());
      }
      else {
        _form.setValue(_form._entry, FormRegistryEntry.GROUP_ORDER, groupOrder.toString());
      }

      String formRef = _form._form.getRef();

      // The cascade replaces the class simple name without a trailing "." and writes the order
      // onto the form's GROUP_ORDER under each related ref; the form's ref is then set back so
      // later saves target this form.
      if(_form.isDefaultForm()) {
        Class defaultFormClass = _form._form.getClass();
        String replace = ClassUtil.getSimpleName(defaultFormClass).toString();
        for(FormRegistryEntry entry : _form.getFormManager().getRegistry()) {
          if(!entry.isDefault()) {
            Class<? extends BaseForm> formClass = entry.getFormClass();
            String with = ClassUtil.getSimpleName(formClass).toString();
            String newRef = StringUtil.replace(formRef, replace, with);

            _form._form.setRef(newRef);
            _form.setValue(_form._form, BaseForm.GROUP_ORDER, groupOrder.toString());
          }
        }
        for(String customFormName : getCustomForms()) {
          String newRef = StringUtil.replace(formRef, replace, customFormName);
          _form._form.setRef(newRef);
          _form.setValue(_form._form, BaseForm.GROUP_ORDER, groupOrder.toString());
        }
        // revert form ref
        _form._form.setRef(formRef);
      }
      _form.commitAndRefresh();
    }

    protected TableRow createRow(BaseTable table, Object element) {
      BaseTableRow row = new BaseTableRow(table);
      row.addValue(element);
      return row;
    }

    protected void doEdit(BaseTable table, int selectedRow) {
      throw new UnsupportedOperationException();
    }

    protected void doAdd(BaseTable table) {
      throw new UnsupportedOperationException();
    }
  }

  protected void doRevertPrompt() {
    // For the default form the message warns that related forms are reverted too. On OK the whole
    // revert runs, and persistence errors are shown rather than thrown.
    Message msg = Message.THIS_WILL_REVERT_THIS_FORM_BACK_TO_ITS_BASE_CONFIGURATION_OK_TO_PROCEED;
    if(isDefaultForm()) {
      msg = Message.THIS_WILL_REVERT_THIS_FORM_BACK_TO_ITS_BASE_CONFIGURATION_BECAUSE_THIS_IS_THE_DEFAULT_FORM_THIS_WILL_ALSO_REVERT_ALL_RELATED_FORMS_OK_TO_PROCEED;
    }
    MessageDialog dialog = new MessageDialog(Message.REVERT_FORM, msg, Buttons.OK_CANCEL);
    dialog.addListener(new DialogListener() {
      public void dialogClosed(BaseDialog d) {
        if(!d.isCanceled()) {
          try {
            doRevertRecursively();
          }
          catch (PersistenceException e) {
            new ErrorDialog(e).setVisible(true);
          }
        }
      }
    });
    dialog.setVisible(true);
  }

  @Override
  protected Message getRevertPrompt() {
    throw new UnsupportedOperationException();
  }

  /**
   * Not supported; doRevertPrompt builds its own message.
   */
  protected Message getRevertRecursivelyPrompt() {
    throw new UnsupportedOperationException();
  }

  BaseForm getForm() {
    return _form;
  }
  
  /**
   * Modal dialog around CloneFormForm; OK performs the clone, copies event configurations and
   * selects the new form in the tree.
   */
  private static final class CloneFormDialog extends FormDialog {
    private FormForm _formForm;
    
    private CloneFormDialog(FormForm formForm) {
      super(new CloneFormForm(formForm), Buttons.OK_CANCEL, true);
      _formForm = formForm;
      setTitle("Clone Form");
      setHeight(250);
    }
    
    public void doOK() {
      CloneFormForm form = (CloneFormForm)getForm();
      String newFormName = (String)form._name.getValue();
      // The cascade checkbox exists only for the root default group, so otherwise the flag stays
      // false.
      Boolean cascadeCloneForm = false;
      if(form._cascadeForm != null) {
        cascadeCloneForm = (Boolean)form._cascadeForm.getValue();
      }

      // Validation failures return without closing, so the user can correct the input;
      // validateName has already shown its own dialog.
      try {
        validateName(newFormName);
        form.validateControls();
      }
      catch (ValidationException e) {
        return;
      }
      
      // get objects needed to do the clone
      BusinessObjectDefinition bod = _formForm._form.getBusinessObjectDefinition();
      Group group = _formForm.getGroup();
      FormRegistryEntry cloneOfForm = _formForm._entry;
      boolean named = (Boolean)form._namedForm.getValue();
      Expression selectionExpression = (Expression)form._selectionCriteria.getValue();

      List<Group> groups = new ArrayList<>();
      // Only the root default group with cascade checked clones into all groups and roles, using
      // the cloneForm overload with the extra true argument; otherwise just the current group is
      // cloned.
      if(group.getRef().equals("Roles.Root.Default") && cascadeCloneForm) {
        groups.addAll(GroupManager.getInstance().getGroupsAndRoles());
        FormRegistryEntry.cloneForm(bod, group, cloneOfForm, newFormName, named, selectionExpression, groups, true);
      }
      else {
        groups.add(group);
        FormRegistryEntry.cloneForm(bod, group, cloneOfForm, newFormName, named, selectionExpression, groups);
      }

      // The name gets a "Form" suffix unless it already ends with "FORM" in any case, e.g.
      // "Invoice" becomes "InvoiceForm". The suffixed name is used for the event-config copy and
      // for the tree lookup.
      if(!newFormName.toUpperCase().endsWith("FORM")) {
        newFormName = newFormName + "Form";
      }
      // The old name is the form ref minus the business object ref and its ".", e.g.
      // "Order.OrderForm" with "Order" gives "OrderForm".
      String oldFormName = _formForm._form.getRef().toString().substring(
        _formForm._form.getBusinessObjectDefinition().getRef().length() + 1);
      try {
        EventConfig.cloneEventConfigurations(oldFormName, cloneOfForm.getRef(), newFormName);
      }
      catch (RMException e) {
        new ErrorDialog(e).setVisible(true);
        return;
      }
      
      // Climbs from this form's root to the enclosing FormsNode, refreshes it so the clone
      // appears, and selects the child named after the new form.
      AbstractTreeNode nodeToRefresh = _formForm.getRoot();
      while(!(nodeToRefresh instanceof FormsNode)) {
        nodeToRefresh =  nodeToRefresh.getParent();
      }
      nodeToRefresh.refresh();
      nodeToRefresh.getChild(new Message(newFormName)).setSelected();
      close();
    }
    
    private void validateName(String name) throws ValidationException {
      // A null name passes this check. Only a name equal to the simple name of the current form's
      // name is rejected, after an error dialog is shown.
      if(name != null) {
        if(name.equals(ClassUtil.getSimpleName(_formForm._form.getName()))) {
          Message text = Message.THE_FORM_NAME_CANNOT_BE_THE_SAME_PLEASE_ENTER_A_VALID_NAME;
          MessageDialog dialog = new MessageDialog(Message.ERROR, text, Buttons.OK);
          dialog.setVisible(true);
          throw new ValidationException(text);
        }
      }
    }
  }

  /**
   * Input form for cloning. The name is prefilled with "Copy of " plus the form's name part, and
   * the selection expression is limited to expressions that can be evaluated in memory.
   */
  static final class CloneFormForm extends PlainForm {
    private TextFieldControl _name;
    private ExpressionTableControl _selectionCriteria;
    private CheckBoxControl _namedForm;
    private CheckBoxControl _cascadeForm;

    private CloneFormForm(FormForm formForm) {
      addGroup(Message.GENERAL, 1);
      _name = new TextFieldControl(Message.FORM_NAME, true);
      String newFormName = "Copy of " + formForm._form.getRef().toString().substring(
        formForm._form.getBusinessObjectDefinition().getRef().length() + 1);
      _name.setValue(newFormName);
      addControl(_name);
      
      _selectionCriteria = new ExpressionTableControl(formForm._form.getBusinessObjectDefinition(), AttributeSelectionMode.EXPRESSIONS_THAT_CAN_BE_EVALUATED_IN_MEMORY);
      _selectionCriteria.setLabel(Message.WHEN_TO_USE);
      _selectionCriteria.setRequired(true);
      addControl(_selectionCriteria);

      _namedForm = new CheckBoxControl(MessageAdministration.NAMED_FORM);
      _namedForm.addActionListener(new BaseActionListener() {
        public void actionPerformed(ActionEvent e) {
          doNamedFormChanged();
        }
      });
      addControl(_namedForm);

      // The cascade option appears only when the group's ref is "Roles.Root.Default", which
      // matches the check in CloneFormDialog.doOK.
      if(formForm.getGroup().getRef().equals("Roles.Root.Default")) {
        _cascadeForm = new CheckBoxControl(MessageAdministration.CASCADE_CHANGES_TO_OTHER_GROUPS_ROLES);
        addControl(_cascadeForm);
      }
      setMode(FormMode.EDIT);
    }
    
    void doNamedFormChanged() {
      // A named form needs no selection expression, so the control is hidden and made optional;
      // unchecking restores it as required.
      boolean named = (Boolean)_namedForm.getValue();
      if (named) {
        _selectionCriteria.setRequired(false);
        _selectionCriteria.setVisible(false);
      } else {
        _selectionCriteria.setRequired(true);
        _selectionCriteria.setVisible(true);
      }
    }
  }

  /**
   * Queries every configured property whose component type is "formRegistryEntry" and keeps the
   * text after the last "." of each ref. Duplicates are dropped and first-seen order is kept, e.g.
   * refs "a.b.MyForm" and "c.MyForm" give one "MyForm". The query runs again on every call.
   */
  public static List<String> getCustomForms() {
    ArrayList<String> customForms = new ArrayList<>();
    ObjectList<AdfConfiguredProperty> customFormProperties = AdfConfiguredProperty.select().where(AdfConfiguredProperty.COMPONENT_TYPE.isEqualTo("formRegistryEntry")).execute();
    for(AdfConfiguredProperty property : customFormProperties){
      String formName = property.getRef().substring(property.getRef().lastIndexOf(".") + 1, property.getRef().length());
      if(!customForms.contains(formName)){
        customForms.add(formName);
      }
    }
    return customForms;
  }
  
  /**
   * Returns the current group selection, or null when none has been made.
   */
  public ControlGroup getSelectedGroup() {
    return _selectedGroup;
  }
}
