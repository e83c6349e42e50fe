/*
 * Edits how one form is configured for one group or role: it shows the form with buttons to
 * reorder groups or fields, add a group or field, delete, clone and, for system administrators,
 * change the implementation. Clicking a group or field in the tree calls selectGroup or
 * selectControl, which set _selectedGroup and _selectedControl; reorder, add and delete then act
 * on them. Most edits follow the same chain: a confirmation, an optional configuration-comment
 * prompt, then a transactional method that writes values with setValue, commits the group and
 * saves a ConfigurationTracking record. When the form is the default form, add, delete, reorder
 * and revert are repeated for each non-default registry entry and each custom form name by
 * rewriting the form-name part of the ref and restoring it afterwards. The inherited
 * comment-prompt flag and comment text are set before processing and reset after it.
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
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.ConfigurableObject;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.model.ConfigurationTracking;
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
import com.jalvolio.ui.dialog.ConfigurationCommentPromptDialog;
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import nextapp.echo2.app.Insets;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.layout.RowLayoutData;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * The action buttons act on _selectedGroup and _selectedControl, so these fields must be set
 * through selectGroup or selectControl before an add, delete or field reorder.
 */
class FormForm extends ConfigurableForm {
	private static final Logger s_log = Logger.getLogger(FormForm.class.getName());

	/**
	 * The wrapped form. Its ref and its class's simple name are the text that gets swapped to
	 * reach the matching parts of related forms.
	 */
	private BaseForm _form;
	/**
	 * The registry entry for the form. A non-base form keeps its group order here instead of on
	 * the form.
	 */
	private FormRegistryEntry _entry;
	private BaseButton _reorder;
	private BaseButton _addGroup;
	private BaseButton _addControl;
	private BaseButton _delete;
	/**
	 * Group used by field reorder, add-field and group delete. A null value makes doReorder
	 * reorder groups instead.
	 */
	private CollapsableControlGroup _selectedGroup;
	/**
	 * Set only by selectControl. When it is not null, doDeletePrompt deletes this field rather
	 * than the group.
	 */
	private FormControl _selectedControl;
	
	FormForm(ConfigurableTreeNode root, Group group, BaseForm form, FormRegistryEntry entry) {
		super(root, group, form, false, false, true, true, false);
		_form = form;
        _entry = entry;
		
		// The same button reorders groups or fields, depending on whether a group is selected when
		// it is clicked.
		_reorder = new BaseButton(Message.REORDER.append("..."));
		_reorder.setIconName("reorder-fields");
		_reorder.addActionListener(new BaseActionListener() {
			public void actionPerformed(ActionEvent e) {
				doReorder();
			}
		});
		addStandardDataAction(_reorder);

		_addGroup = new BaseButton(Message.ADD_GROUP.append("..."), null, MessageAdministration.ADD_GROUP_SET_PROPERTIES_USING_PROPERTY_SHEET);
		_addGroup.setIconName("control-group");
		_addGroup.addActionListener(new BaseActionListener() {
			public void actionPerformed(ActionEvent e) {
				doAddGroup(null);
			}
		});
		addStandardDataAction(_addGroup);

		_addControl = new BaseButton(Message.ADD_FIELD.append("..."), null, MessageAdministration.ADD_FIELD_SET_PROPERTIES_USING_PROPERTY_SHEET);
		// Stays off until selectGroup, because a new field can only go into a selected group.
		_addControl.setEnabled(false);
		_addControl.setIconName("control");
		_addControl.addActionListener(new BaseActionListener() {
			public void actionPerformed(ActionEvent e) {
				doAddControl();
			}
		});
		RowLayoutData rld = new RowLayoutData();
		rld.setInsets(new Insets(5, 0 , 0, 0));
		_addControl.setLayoutData(rld);
		addStandardDataAction(_addControl);

		_delete = new BaseButton(Message.DELETE);
		// Starts disabled and is enabled by any selection. The test below enables it at once for a
		// non-base form, because then the whole form can be deleted, which doDeletePrompt refuses
		// for a base form.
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
		
		if (!form.isBase()) {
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

		// The implementation chooser is only shown to system administrators.
		if (Application.getInstance().isSystemAdministrator()) {
			ImplementationControl implCtrl = (ImplementationControl) FormRegistryEntry.IMPLEMENTATION.createControl(group, _entry);
			implCtrl.addListener(new ImplementationListener() {
				public void implementationChanged() {
					try {
						// The prompt flag is cleared before the save, so an implementation change
						// goes straight to saveChanges. Validation, persistence and other errors
						// are each shown in an error dialog.
						setShouldDisplayCommentPromptForTracking(false);
						saveChanges();
					}
					catch (ValidationException ex) {
						new ErrorDialog(ex).setVisible(true);
					}
					catch (PersistenceException ex) {
						new ErrorDialog(ex).setVisible(true);
					}
					catch (RMException ex) {
						new ErrorDialog(ex).setVisible(true);
					}
				}
			});
			addStandardDataAction(implCtrl);
		}
		
		add(form);
	}
	
	/**
	 * @see com.jalvolio.app.admin.group.ConfigurableForm#getTrackingExpression()
	 */
	@Override
	protected Expression getTrackingExpression() {
		// Tracking entries are filtered by the four component types and, when a configurable is
		// set, by ref: either the ref itself or anything under it. For ref "Forms.AssetForm" this
		// matches "Forms.AssetForm" and "Forms.AssetForm.Details" but not "Forms.AssetFormOld",
		// because of the added ".".
		Expression trackingExpression = ConfigurationTracking.COMPONENT_TYPE.isContainedIn(getComponentTypeNamesForTracking());
		if (this.getConfigurable() != null) {
			Expression refExpression = ConfigurationTracking.REF.isEqualTo(this.getConfigurable().getRef())
				.or(ConfigurationTracking.REF.startsWith(this.getConfigurable().getRef()+"."));
			trackingExpression = trackingExpression.and(refExpression);
		}
		return trackingExpression;
	}

	/**
	 * These names match the component types that the add, delete, reorder and revert paths here
	 * record against. A new list is built on each call.
	 */
	private List<String> getComponentTypeNamesForTracking() {
		List componentTypes = new  ArrayList<String>();
		componentTypes.add("control");
		componentTypes.add("controlGroup");
		componentTypes.add("form");
		componentTypes.add("formRegistryEntry");
		return componentTypes;
	}
	
	protected void doClonePrompt() {
		new CloneFormDialog(this).setVisible(true); 
	}
	
	/**
	 * A modal OK/Cancel dialog that asks for the clone's name and use, clones the form with its
	 * event configurations, refreshes the forms tree and selects the new form.
	 */
	private static final class CloneFormDialog extends FormDialog {
		private final FormForm _formForm;
		
		private CloneFormDialog(FormForm formForm) {
			super(new CloneFormForm(formForm), Buttons.OK_CANCEL, true);
			_formForm = formForm;
			setTitle(MessageAdministration.CLONE_FORM);
			setHeight(250);
		}

		public void doOK() {

            CloneFormForm form = (CloneFormForm)getForm();
			String newFormName = (String)form._name.getValue();
			// The cascade box only exists for the default role. When it is absent, the value stays
			// false and no cascade happens.
			Boolean cascadeCloneForm = false;
			if(form._cascadeForm != null) {
				cascadeCloneForm = (Boolean)form._cascadeForm.getValue();
			}
			// If the name or the controls are not valid, OK returns without closing, so the user
			// can fix the input. validateName has already shown its own message.
			try {
				validateName(newFormName);
				form.validateControls();
			}
			catch(ValidationException e) {
				return;
			}

            BusinessObjectDefinition bod = this._formForm._form.getBusinessObjectDefinition();
            Group group = this._formForm.getGroup();
            FormRegistryEntry cloneOfForm = this._formForm._entry;
            boolean named = (Boolean)form._namedForm.getValue();
            Expression selectionExpression = (Expression)form._selectionCriteria.getValue();
            List<Group> groups = new ArrayList<Group>();
			// Only the default role with cascade checked clones into every group and role from
			// GroupManager. Any other case clones into the configured group alone.
			if(group.getRef().equals("Roles.Root.Default") && cascadeCloneForm) {
				groups.addAll(GroupManager.getInstance().getGroupsAndRoles());
				FormRegistryEntry.cloneForm(bod, group, cloneOfForm, newFormName, named, selectionExpression, groups, true, true, ConfigurationTracking.CATEGORY_CLONE);
			}
			else {
				groups.add(group);
				FormRegistryEntry.cloneForm(bod, group, cloneOfForm, newFormName, named, selectionExpression, groups, true, ConfigurationTracking.CATEGORY_CLONE);
			}

			// The clone above gets the name as typed. Only the event configurations and the tree
			// lookup below use this suffixed name. Example: "AssetCopy" becomes "AssetCopyForm";
			// "Assetform" is kept as it is, because the check is made on the upper-case text.
			if(!newFormName.toUpperCase().endsWith("FORM")){
				newFormName = newFormName + "Form";
			}
			// Strips the business object ref and the dot that follows it. With object ref "Asset"
			// and form ref "Asset.DetailForm", the old name is "DetailForm".
			String oldFormName = _formForm._form.getRef().toString().substring(_formForm._form.getBusinessObjectDefinition().getRef().length() + 1);
			try {
				// If copying the event configurations fails, an error is shown and the dialog
				// stays open.
				EventConfig.cloneEventConfigurations(oldFormName, cloneOfForm.getRef(), newFormName);
			} catch (RMException e) {
				new ErrorDialog(e).setVisible(true);
				return;
			}

			// Walks up from this panel's root node to the nearest FormsNode, refreshes it so the
			// clone appears, and then selects the child labelled with the suffixed name.
			AbstractTreeNode nodeToRefresh = (AbstractTreeNode)_formForm.getRoot();
			while(!(nodeToRefresh instanceof FormsNode)) {
				nodeToRefresh = nodeToRefresh.getParent();
			}
			
			nodeToRefresh.refresh();
			nodeToRefresh.getChild(new Message(newFormName)).setSelected();

            close();
		}
		
		/**
		 * Rejects only a name equal to the simple class name of the current form. A null name
		 * passes. The message dialog is shown before the exception, so callers only need to stop.
		 */
		private void validateName(String name) throws ValidationException {
			if(name != null && name.equals(ClassUtil.getSimpleName(_formForm._form.getName()))){
				Message text = Message.THE_FORM_NAME_CANNOT_BE_THE_SAME_PLEASE_ENTER_A_VALID_NAME;
				new MessageDialog(Message.ERROR, text, Buttons.OK).setVisible(true);
				throw new ValidationException(text);
			}
		}
	}
	
	/**
	 * Input form for the clone dialog. The name starts as "Copy of " plus the form ref with the
	 * business object prefix removed. The "when to use" expression is required unless the form is
	 * marked as named.
	 */
	static final class CloneFormForm extends PlainForm {
		private final TextFieldControl _name;
		private final ExpressionTableControl _selectionCriteria;
		private final CheckBoxControl _namedForm;
		private CheckBoxControl _cascadeForm;
		
		private CloneFormForm(FormForm formForm) {
			addGroup(Message.GENERAL, 1);
			_name = new TextFieldControl(Message.FORM_NAME, true);
			String newFormName = "Copy of "+formForm._form.getRef().toString().substring(formForm._form.getBusinessObjectDefinition().getRef().length() + 1);
			_name.setValue(newFormName);
            addControl(_name);

            // The attribute chooser only offers expressions that can be evaluated in memory for
            // this business object.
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
			
			// The cascade box is added only when the configured group is the default role.
			// Otherwise _cascadeForm stays null, which doOK checks for.
			if(formForm.getGroup().getRef().equals("Roles.Root.Default")){
				_cascadeForm = new CheckBoxControl(MessageAdministration.CASCADE_CHANGES_TO_OTHER_GROUPS_ROLES);
				addControl(_cascadeForm);
			}

			setMode(FormMode.EDIT);
		}
		
		/**
		 * A named form needs no selection expression, so the criteria control is hidden and made
		 * optional. Clearing the box restores both.
		 */
		final void doNamedFormChanged() {
			if ((Boolean)_namedForm.getValue()) {
				_selectionCriteria.setRequired(false);
				_selectionCriteria.setVisible(false);
			}
			else {
				_selectionCriteria.setRequired(true);
				_selectionCriteria.setVisible(true);	
			}
		}
	}
	
	/**
	 * Selecting a field also records its group. Add-field is disabled because a field cannot
	 * contain fields.
	 */
	public void selectControl(CollapsableControlGroup group, FormControl ctrl) {
		_selectedControl = ctrl;
		_selectedGroup = group;
		_form.selectControl(ctrl);
		_delete.setEnabled(true);
        _addControl.setEnabled(false);
	}

	/**
	 * Clears the field selection so that delete and reorder act on the group, and allows a new
	 * field to be added to it.
	 */
	public void selectGroup(CollapsableControlGroup group) {
		_selectedControl = null;
		_selectedGroup = group;
		_form.selectGroup(group);
		_delete.setEnabled(true);
        _addControl.setEnabled(true);
	}

	/**
	 * With no group selected, the groups are reordered; otherwise the fields of the selected group
	 * are.
	 */
	private void doReorder() {
		if (_selectedGroup == null) {
			this.doReorderGroups();
		}
		else {
			this.doReorderFields();
		}
	}
	
    /**
     * Lists the selected group's fields that the configured group may see and opens the reorder
     * dialog. Fails if no group is selected.
     */
    @Transactional(propagation=Propagation.REQUIRED, rollbackFor = Throwable.class)
	protected void doReorderFields() {
        
		if (_selectedGroup == null) {
			throw new RMRuntimeException();
		}
		
		// Act as the configured group while collecting the controls.
		Application.getInstance().getSecurityManager().setGroup(getGroup());
		
		// The control map is keyed by attribute. It is inverted here so that each control can find
		// its attribute below.
		Map controlMap = _form.getControlMap();
		Map attributesByControl = new HashMap();
		Iterator iterator = controlMap.keySet().iterator();
		while(iterator.hasNext()) {
			Attribute attribute = (Attribute)iterator.next();					
			attributesByControl.put(controlMap.get(attribute), attribute);
		}
				
		List controls = new ArrayList();
		Iterator ctrlIter = _selectedGroup.getControls().iterator();
		while(ctrlIter.hasNext()) {
			FormControl ctrl = (FormControl)ctrlIter.next();	
			// A field is listed only if it is allowed. A field bound to an attribute must also
			// have a viewable attribute. A field with no attribute is kept.
			if (ctrl.isAllowed()) {
				Attribute attribute = (Attribute)attributesByControl.get(ctrl);
				if (attribute == null || attribute.isViewable()) {
					controls.add(ctrl);
				}
			}
		}
		
		// Switches back to the user's own groups once the visibility checks are done and before
		// the dialog opens.
		Application.getInstance().getSecurityManager().revertToAssignedGroups();

		ReorderFieldsEditor editor = new ReorderFieldsEditor(this, _selectedGroup, controls);
		ReorderFieldsDialog dialog = new ReorderFieldsDialog(Message.REORDER_FIELDS, 500, 300, editor);
		dialog.setVisible(true);
	}

	/**
	 * OK can run twice. The first time, if rows were moved, it asks for a comment.
	 * completeReorderColumn then clears the flag and calls doOK again, which applies the changes.
	 * Cancelling the comment prompt leaves this dialog open with the flag still set.
	 */
	private class ReorderFieldsDialog extends BaseDialog {
		private ReorderFieldsEditor _editor;
        private boolean _shouldDisplayCommentPromptForTracking = true;
        
		/**
		 * Constructs a new <code>ReorderFieldsDialog</code>
		 */
		public ReorderFieldsDialog(Message title, int width, int height, ReorderFieldsEditor editor) {
			super(title, width, height, true, Buttons.OK_CANCEL);
			_editor = editor;
			setContent(editor);
		}

		
        /**
         * The comment prompt can be turned off. In that case the second doOK runs at once with a
         * null comment. The false return is not used by the callers shown.
         */
        private boolean promptCommentDialogForReorderColumn() {
            if (ConfigurationCommentPromptDialog.shouldDisplayCommentPrompt()) {
                final ConfigurationCommentPromptDialog promptDialog = new ConfigurationCommentPromptDialog();
                promptDialog.addListener(new DialogListener() {
                    public void dialogClosed(BaseDialog commentDialog) {
                        if (!commentDialog.isCanceled()) {
                            completeReorderColumn(promptDialog.getEnteredText());
                        }
                    }
                });

                promptDialog.setVisible(true);
            }
            else {
                this.completeReorderColumn(null);
            }
            
            return false;
        }
		
        /**
         * Marking the comment as set is what lets the editor's saveChanges write a tracking
         * record.
         */
        private void completeReorderColumn(final String configurationComment) {
            this._shouldDisplayCommentPromptForTracking = false;
            this._editor._configurationCommentForTracking = configurationComment;
            this._editor._configurationCommentHasBeenSet = true;
            this.doOK();
        }
        
		/**
		 * With no change found, the order is applied and the dialog closes without a prompt. The
		 * reset after closing means the next reorder asks again.
		 */
		public void doOK() {
	        boolean changesFound = _editor.isChangeFound();
            if (_shouldDisplayCommentPromptForTracking && changesFound) {
                this.promptCommentDialogForReorderColumn();
            }
            else {
            	_editor.applyChanges();
                super.doOK();
                _editor._configurationCommentForTracking = null;
                _editor._configurationCommentHasBeenSet = false;
                _shouldDisplayCommentPromptForTracking = true;
            }
		}
	}
	
	/**
	 * A one-column list of the group's fields. Adding, editing and removing are hidden, so only
	 * the order can change. The original list is kept under "control" for change detection and as
	 * the old value in tracking.
	 */
	static final class ReorderFieldsEditor extends CollectionEditor {
		private final FormForm _form;
		private final CollapsableControlGroup _group;
        private String _configurationCommentForTracking = null;
        private Map<String, Object> _origColumns = new HashMap<String, Object>();
        private Collection _currentValues;
        private boolean _configurationCommentHasBeenSet = false;
		
		ReorderFieldsEditor(FormForm form, CollapsableControlGroup group, Collection controls) {
			super(createColumns(), controls);
			_form = form;
			_group = group;
			this.setEditVisible(false);
			this.setAddVisible(false);
			this.setRemoveVisible(false);
            _origColumns.put("control", controls);
		}
        
		@Transactional(propagation=Propagation.REQUIRED, rollbackFor = Throwable.class)
		public void applyChanges() {
			super.applyChanges();
		}
		
		/**
		 * checks for changes
		 */
		private boolean isChangeFound() {

			boolean changeFound = false;
            
            if (!ObjectUtil.equals(_origColumns.get("control"), (this.getCurrentValues()))) {
            	changeFound = true;
            }
            
            return changeFound;
		}

		/**
		 * Rebuilds the list from the table on each call. _currentValues only keeps the latest
		 * result.
		 */
		private Collection getCurrentValues() {
			ArrayList values = new ArrayList();
            int numRows = this.getTable().getRowCount();
            for (int i = 0; i < numRows; i++) {
                values.add(this.createElement(getTable(), i));
            }
            _currentValues = values;
            return _currentValues;
        }
		
		private static List<Message> createColumns() {
			ArrayList columns = new ArrayList();
			columns.add(Message.FIELD);
			return columns;
		}	

		/**
		 * Each row holds the element itself in its only column (see createRow), so this returns
		 * the FormControl object.
		 */
		protected Object createElement(BaseTable table, int row) {
			Attribute firstAttribute = (Attribute)table.getAttribute(0);
			return table.getValueAt(row, firstAttribute);
		}

		/**
		 * Joins each field's last ref segment into a comma-separated order, writes it to the
		 * selected group's FIELD_ORDER and saves.
		 */
		public void setValue(Collection values) {
			StringBuffer fieldOrder = new StringBuffer();
			String groupRef = _group.getRef();
			Iterator iter = values.iterator();
			while (iter.hasNext()) {
				Object ctrl = iter.next();
				if (fieldOrder.length() > 0) {
					fieldOrder.append(",");
				}
				String ref = ((FormControl)ctrl).getRef();
				
				/*
				 * Extract the field name.
				 * ref = field reference string e.g. Forms.AssetForm.Details.Part
				 * groupRef = group reference string e.g. Forms.AssetForm.Details
				 * we want to extract the "Part" so removing the rest
				 * lastRefElement = Part
				 * */
				String lastRefElement = ref.substring(groupRef.length()+1);
				// A literal comma in a field name is escaped as "&comma;" because the comma
				// separates entries in the stored field order.
				lastRefElement = StringUtil.replace(lastRefElement, ",", "&comma;");
				fieldOrder.append(lastRefElement);
			}
			// _form is the outer panel. Its setValue records the property against the selected
			// group's current ref.
			_form.setValue(_form._selectedGroup, CollapsableControlGroup.FIELD_ORDER, fieldOrder.toString());
			// On the default form, the same order is also written for every related form. The
			// group's ref is changed for each write, with "DefaultSimpleName." replaced by the
			// other form's name and a dot, e.g. "Forms.AssetForm.Details" to
			// "Forms.AssetEditForm.Details". The trailing dot restricts the match to a whole ref
			// segment.
			if (_form.isDefaultForm()) {
				String origRef = _form._selectedGroup.getRef();
				Class defaultFormClass = _form._form.getClass();
				String replace = ClassUtil.getSimpleName(defaultFormClass) + ".";
				Iterator exts = _form.getFormManager().getRegistry().iterator();
				while(exts.hasNext()) {
					FormRegistryEntry entry = (FormRegistryEntry)exts.next();
					if (!entry.isDefault()) {
						Class formClass = entry.getFormClass();
						String with = ClassUtil.getSimpleName(formClass) + ".";
						String newRef = StringUtil.replace(groupRef, replace, with);
						_form._selectedGroup.setRef(newRef);
						_form.setValue(_form._selectedGroup, CollapsableControlGroup.FIELD_ORDER, fieldOrder.toString());
					}
				}	
            	Iterator customForms = FormForm.getCustomForms().iterator();
            	while(customForms.hasNext()) {
					String customFormName = (String)customForms.next();
					String newRef = StringUtil.replace(groupRef, replace, customFormName+".");
					_form._selectedGroup.setRef(newRef);
					_form.setValue(_form._selectedGroup, CollapsableControlGroup.FIELD_ORDER, fieldOrder.toString());
            	}
				// Puts back the group's own ref. Until this line the group carries the last
				// related form's ref.
				_form._selectedGroup.setRef(origRef);
			}
			saveChanges(values);
		}
		
        /**
         * Commits first, then checks for changes again. A tracking record is written only when the
         * comment step ran, which doOK skips when nothing moved. A tracking failure is logged and
         * does not undo the commit.
         */
        @Transactional(propagation=Propagation.REQUIRED, rollbackFor = Throwable.class)
		private void saveChanges(Collection values) {
			_form.commitAndRefresh();
			boolean changesFound = isChangeFound();
            if (changesFound && _configurationCommentHasBeenSet) {
    			try {
    				ConfigurationTracking configurationTracking = ConfigurationTracking.createTrackingForUpdateConfiguration(_form.getConfigurable(), _form.getGroup().getAdfGroup(), 
    						_configurationCommentForTracking, _origColumns.get("control"), values, CollapsableControlGroup.FIELD_ORDER);
    				configurationTracking.setCategory(ConfigurationTracking.CATEGORY_REORDER);
    				configurationTracking.saveOrUpdate();
    			}
    			catch (Exception e) {
    				s_log.error(e);
    			}
            }
		}

		/**
		 * A row holding only the element. createElement reads it back from the first column.
		 */
		protected TableRow createRow(BaseTable table, Object element) {
			BaseTableRow row = new BaseTableRow(table);
			row.addValue(element);
			return row;
		}

		/**
		 * Unreachable through the UI, because the constructor hides the edit and add buttons.
		 */
		protected void doEdit(BaseTable table, int selectedRow) {
			throw new UnsupportedOperationException();
		}

		protected void doAdd(BaseTable table) {
			throw new UnsupportedOperationException();
		}
	}

    /**
     * Lists the reorderable control groups, checking permissions as the configured group, and
     * opens the reorder dialog.
     */
    @Transactional(propagation=Propagation.REQUIRED, rollbackFor = Throwable.class)
	protected void doReorderGroups() {

		// Act as the configured group while collecting the groups.
		Application.getInstance().getSecurityManager().setGroup(getGroup());

		List groups = new ArrayList();
		Iterator groupIter = _form.getControlGroups().iterator();
		while(groupIter.hasNext()) {
			ControlGroup group = (ControlGroup)groupIter.next();
			// Table, basic and separator groups are left out, as are groups not allowed for the
			// configured group. Only the rest take part in the order.
			if (group instanceof TableControlGroup || group instanceof BasicControlGroup
					|| group instanceof SeparatorControlGroup || !group.isAllowed()) {
				continue;
			}
			groups.add(group);
		}

		Application.getInstance().getSecurityManager().revertToAssignedGroups();

		ReorderGroupsEditor editor = new ReorderGroupsEditor(this, groups);
		ReorderGroupsDialog dialog = new ReorderGroupsDialog(Message.REORDER_GROUPS, 500, 300, editor);
		dialog.setVisible(true);
	}

	/**
	 * Works like ReorderFieldsDialog. The first OK with changes asks for a comment, and the
	 * completion callback runs OK again to apply.
	 */
	private class ReorderGroupsDialog extends BaseDialog {
		private ReorderGroupsEditor _editor;
        private boolean _shouldDisplayCommentPromptForTracking = true;

		/**
		 * Constructs a new <code>ReorderGroupsDialog</code>
		 */
		public ReorderGroupsDialog(Message title, int width, int height, ReorderGroupsEditor editor) {
			super(title, width, height, true, Buttons.OK_CANCEL);
			_editor = editor;
			setContent(editor);
		}

        private boolean promptCommentDialogForReorderColumn() {
            if (ConfigurationCommentPromptDialog.shouldDisplayCommentPrompt()) {
                final ConfigurationCommentPromptDialog promptDialog = new ConfigurationCommentPromptDialog();
                promptDialog.addListener(new DialogListener() {
                    public void dialogClosed(BaseDialog commentDialog) {
                        if (!commentDialog.isCanceled()) {
                            completeReorderColumn(promptDialog.getEnteredText());
                        }
                    }
                });

                promptDialog.setVisible(true);
            }
            else {
                this.completeReorderColumn(null);
            }

            return false;
        }

        private void completeReorderColumn(final String configurationComment) {
            this._shouldDisplayCommentPromptForTracking = false;
            this._editor._configurationCommentForTracking = configurationComment;
            this._editor._configurationCommentHasBeenSet = true;
            this.doOK();
        }

		public void doOK() {
	        boolean changesFound = _editor.isChangeFound();
            if (_shouldDisplayCommentPromptForTracking && changesFound) {
                this.promptCommentDialogForReorderColumn();
            }
            else {
            	_editor.applyChanges();
                super.doOK();
                _editor._configurationCommentForTracking = null;
                _editor._configurationCommentHasBeenSet = false;
                _shouldDisplayCommentPromptForTracking = true;
            }
		}
	}

	/**
	 * Lists the control groups for reordering. Unlike the field editor, the order is stored on the
	 * form or on its registry entry, and the target and property are recorded for the tracking
	 * record.
	 */
	static final class ReorderGroupsEditor extends CollectionEditor {
		private final FormForm _form;
        private String _configurationCommentForTracking = null;
        private boolean _configurationCommentHasBeenSet = false;
        private Map<String, Object> _origColumns = new HashMap<String, Object>();
        private Collection _currentValues;
        // Component and property that received the new group order, used for tracking
        private Configurable _conConfigurable;
        private ConfigurableProperty _configurableProperty;

		ReorderGroupsEditor(FormForm form, Collection groups) {
			super(createColumns(), groups);
			_form = form;
			this.setEditVisible(false);
			this.setAddVisible(false);
			this.setRemoveVisible(false);
            _origColumns.put("controlGroup", groups);
		}

		@Transactional(propagation=Propagation.REQUIRED, rollbackFor = Throwable.class)
		public void applyChanges() {
			super.applyChanges();
		}

		/**
		 * checks for changes
		 */
		private boolean isChangeFound() {

			boolean changeFound = false;

            if (!ObjectUtil.equals(_origColumns.get("controlGroup"), (this.getCurrentValues()))) {
            	changeFound = true;
            }

            return changeFound;
		}

		private Collection getCurrentValues() {
			ArrayList values = new ArrayList();
            int numRows = this.getTable().getRowCount();
            for (int i = 0; i < numRows; i++) {
                values.add(this.createElement(getTable(), i));
            }
            _currentValues = values;
            return _currentValues;
        }

		private static List<Message> createColumns() {
			ArrayList columns = new ArrayList();
			columns.add(Message.GROUP);
			return columns;
		}

		protected Object createElement(BaseTable table, int row) {
			Attribute firstAttribute = (Attribute)table.getAttribute(0);
			return table.getValueAt(row, firstAttribute);
		}

		public void setValue(Collection values) {
			StringBuffer groupOrder = new StringBuffer();
			Iterator iter = values.iterator();
			while (iter.hasNext()) {
				Object value = iter.next();
				if (groupOrder.length() > 0) {
					groupOrder.append(",");
				}
				String ref = ((ControlGroup)value).getRef();
				// Keeps the text after the last dot, e.g. "Forms.AssetForm.Details" gives
				// "Details". Unlike field names, commas are not escaped here.
				int index = ref.lastIndexOf(".");
				groupOrder.append(ref.substring(index + 1));
			}
			// A base form stores the order on itself. Other forms store it on their registry
			// entry.
			if (_form._form.isBase()) {
				_conConfigurable = _form._form;
				_configurableProperty = BaseForm.GROUP_ORDER;
				_form.setValue(_form._form, BaseForm.GROUP_ORDER, groupOrder.toString());
			}
			else {
				_conConfigurable = _form._entry;
				_configurableProperty = FormRegistryEntry.GROUP_ORDER;
				_form.setValue(_form._entry, FormRegistryEntry.GROUP_ORDER, groupOrder.toString());
			}
			String formRef = _form._form.getRef();
			// The form ref ends with the class's simple name, so no trailing dot is added to the
			// match. "Forms.AssetForm" becomes "Forms.AssetEditForm". The form's ref is changed
			// for each related write and restored afterwards.
			if (_form.isDefaultForm()) {
				Class defaultFormClass = _form._form.getClass();
				String replace = ClassUtil.getSimpleName(defaultFormClass);
				Iterator exts = _form.getFormManager().getRegistry().iterator();
				while(exts.hasNext()) {
					FormRegistryEntry entry = (FormRegistryEntry)exts.next();
					if (!entry.isDefault()) {
						Class formClass = entry.getFormClass();
						String with = ClassUtil.getSimpleName(formClass);
						String newRef = StringUtil.replace(formRef, replace, with);
						_form._form.setRef(newRef);
						_form.setValue(_form._form, BaseForm.GROUP_ORDER, groupOrder.toString());
					}
				}
            	Iterator customForms = FormForm.getCustomForms().iterator();
            	while(customForms.hasNext()) {
					String customFormName = (String)customForms.next();
					String newRef = StringUtil.replace(formRef, replace, customFormName);
					_form._form.setRef(newRef);
					_form.setValue(_form._form, BaseForm.GROUP_ORDER, groupOrder.toString());
            	}
				_form._form.setRef(formRef);
			}
			saveChanges(values);
		}

        /**
         * As in the field editor: commit, recheck for changes, and track only after the comment
         * step, using the target chosen in setValue. Tracking errors are only logged.
         */
        @Transactional(propagation=Propagation.REQUIRED, rollbackFor = Throwable.class)
		private void saveChanges(Collection values) {
			_form.commitAndRefresh();
			boolean changesFound = isChangeFound();
            if (changesFound && _configurationCommentHasBeenSet) {
    			try {
    				ConfigurationTracking configurationTracking = ConfigurationTracking.createTrackingForUpdateConfiguration(_conConfigurable, _form.getGroup().getAdfGroup(),
    						_configurationCommentForTracking, _origColumns.get("controlGroup"), values, _configurableProperty);
    				configurationTracking.setCategory(ConfigurationTracking.CATEGORY_REORDER);
    				configurationTracking.saveOrUpdate();
    			}
    			catch (Exception e) {
    				s_log.error(e);
    			}
            }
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
	 * Asks for the new group's title. enteredText is null the first time, or the earlier title
	 * when the comment prompt was cancelled and the dialog reopened.
	 */
	private void doAddGroup(String enteredText) {
		PromptDialog dialog = new PromptDialog(Message.ADD_GROUP, ControlType.TEXT_FIELD, true, Message.TITLE, Buttons.OK_CANCEL);
		dialog.setText(new Message(enteredText));
		dialog.addListener(new DialogListener() {
			public void dialogClosed(BaseDialog d) {
                if (!d.isCanceled()) {
                    // A prompt flag left cleared by an earlier action is reset so the group is
                    // always added through the comment step.
                    setShouldDisplayCommentPromptForTracking(true);
                    promptCommentDialogForAddGroup(((PromptDialog)d).getEnteredText());
                }
            }
		});
		dialog.setVisible(true);
	}
	
    /**
     * Cancelling the comment prompt does not drop the add. It reopens the title prompt with the
     * title entered. The return value is always false.
     */
    private boolean promptCommentDialogForAddGroup(final String groupTitle) {

        if (ConfigurationCommentPromptDialog.shouldDisplayCommentPrompt()) {
            final ConfigurationCommentPromptDialog promptDialog = new ConfigurationCommentPromptDialog();
            promptDialog.addListener(new DialogListener() {
                public void dialogClosed(BaseDialog commentDialog) {
                    if (!commentDialog.isCanceled()) {
                        completeAddGroup(groupTitle, promptDialog.getEnteredText());
                    }
                    else {
                        // Reopen the group title prompt with the entered title
                        doAddGroup(groupTitle);
                        return;
                    }
                }
            });

            promptDialog.setVisible(true);
        }
        else {
            this.completeAddGroup(groupTitle, null);
        }
        
        return false;
    }
	
	
    /**
     * Clears the prompt flag and stores the comment before processing, then selects the new
     * group's tree node by the ref that processing returns.
     */
    private void completeAddGroup(final String groupTitle, final String configurationComment) {
		this.setShouldDisplayCommentPromptForTracking(false);
		this.setConfigurationCommentForTracking(configurationComment);
		String newGroupRef = doAddGoupProcessing(groupTitle);
		this.setNewGroupSelected(newGroupRef);
	}
	
    /**
     * Creates a collapsible group with two controls per row under the ref "<form ref>.<next ref
     * id>". It writes its properties for this form and, on the default form, for each related
     * form, commits, tracks the add and returns this form's ref.
     */
    @Transactional(propagation=Propagation.REQUIRED, rollbackFor = Throwable.class)
	private String doAddGoupProcessing(String grouptitle) {
        CollapsableControlGroup newGroup = new CollapsableControlGroup(_form, new Message(grouptitle), 2);
        String groupRef = _form.getRef() + "." + ConfigurableObject.getNextRefId();
        newGroup.setRef(groupRef);
        doAddGroup(newGroup, grouptitle);
        // For related forms the same group object is reused with a rewritten ref, e.g.
        // "Forms.AssetForm.<id>" becomes "Forms.AssetEditForm.<id>". Its own ref is restored
        // before the commit and the tracking call.
        if (isDefaultForm()) {
        	Class defaultFormClass = _form.getClass();
        	String replace = ClassUtil.getSimpleName(defaultFormClass) + ".";
        	Iterator exts = getFormManager().getRegistry().iterator();
        	while(exts.hasNext()) {
        		FormRegistryEntry entry = (FormRegistryEntry)exts.next();
        		if (!entry.isDefault()) {
        			Class formClass = entry.getFormClass();
        			String with = ClassUtil.getSimpleName(formClass) + ".";
        			String newRef = StringUtil.replace(groupRef, replace, with);
   	                newGroup.setRef(newRef);
	                doAddGroup(newGroup, grouptitle);
        	    }
        	}
        	Iterator customForms = getCustomForms().iterator();
        	while(customForms.hasNext()) {
				String customFormName = (String)customForms.next();
				String newRef = StringUtil.replace(groupRef, replace, customFormName+".");
	            newGroup.setRef(newRef);
	            doAddGroup(newGroup, grouptitle);
        	}
        	newGroup.setRef(groupRef);
        }
        
        this.commitAndRefresh();
        try {
        	ConfigurationTracking configurationTracking = ConfigurationTracking.createTrackingForConfiguration(newGroup, this.getGroup().getAdfGroup(), 
        				this.getConfigurationCommentForTracking());
        	configurationTracking.setCategory(ConfigurationTracking.CATEGORY_ADD);
        	configurationTracking.saveOrUpdate();
        }
        catch (Exception e) {
        	s_log.error(e);
        }
        // Resets the prompt flag and the comment so the next action starts with a clean state.
        this.setShouldDisplayCommentPromptForTracking(true);
        this.setConfigurationCommentForTracking(null);
        return groupRef;
	}
	

	/**
	 * Walks up from the selected tree node to its FormNode, then selects and focuses the child
	 * group node whose ref matches. If none matches, the selection stays as it is.
	 */
	private void setNewGroupSelected(final String groupRef) {
        BaseTree tree = this.getRoot().getTree();
        AbstractTreeNode selectedNode = (AbstractTreeNode) tree.getSelectedNode();
        while ( !(selectedNode instanceof FormNode) ) {
			selectedNode = selectedNode.getParent();
		}
        int numChildren = selectedNode.getChildCount();
        ControlGroupNode cgn = null;
        for (int i=0; i<numChildren; i++ ) {
        	if (selectedNode.getChildAt(i) instanceof ControlGroupNode) {
        		cgn = (ControlGroupNode)selectedNode.getChildAt(i);
        		if (ObjectUtil.equals(cgn.getConfigurable().getRef(), groupRef)) {
        			cgn.setSelected();
        			cgn.setFocusToPropertySheet();
        			return;
        		}
        	}
        }
	}
	
    /**
     * Marks the group as non-base, which makes deleteGroup remove it rather than hide it. It is
     * made visible, and its row width and title are set to match the group built in
     * doAddGoupProcessing.
     */
    @Transactional(propagation=Propagation.REQUIRED, rollbackFor = Throwable.class)
	private void doAddGroup(CollapsableControlGroup group, String title) {
		
		group.setBase(false);
		setValue(group, CollapsableControlGroup.ALLOWED, Boolean.TRUE);
		setValue(group, CollapsableControlGroup.CONTROLS_PER_ROW, new Integer(2));
		setValue(group, CollapsableControlGroup.TITLE, new Message(title));
		
	}
	


    /**
     * Unlike adding a group, cancelling the comment prompt here drops the add.
     */
    private void promptCommentDialogForAddControl() {
        if (ConfigurationCommentPromptDialog.shouldDisplayCommentPrompt()) {
            final ConfigurationCommentPromptDialog promptDialog = new ConfigurationCommentPromptDialog();
            promptDialog.addListener(new DialogListener() {
                public void dialogClosed(BaseDialog commentDialog) {
                    if (!commentDialog.isCanceled()) {
                        completeAddControl(promptDialog.getEnteredText());
                    }
                }
            });

            promptDialog.setVisible(true);
        }
        else {
            this.completeAddControl(null);
        }
    }
    
    
    /**
     * This does not clear the prompt flag, unlike completeAddGroup. doAddControlProcessing sets
     * the flag to true at the end in either case.
     */
    private void completeAddControl(final String configurationComment) {
        this.setConfigurationCommentForTracking(configurationComment);
        String newCtrlRef = doAddControlProcessing();
        this.setNewControlSelected(newCtrlRef);
    }
    
    
    /**
     * The button is only enabled after selectGroup, but a missing group is still checked before
     * any prompt is shown.
     */
    private void doAddControl() {
		if (_selectedGroup == null) {
			throw new RMRuntimeException();
		}
        promptCommentDialogForAddControl();
    }
	
    
    @Transactional(propagation=Propagation.REQUIRED, rollbackFor = Throwable.class)
	private String doAddControlProcessing() {
        // A new field is an optional text field labelled NEW_FIELD and is not bound to an
        // attribute.
        FormControl ctrl = new TextFieldControl(Message.NEW_FIELD, false);
        // Adds a new text field to the selected group and copies it to all related forms when this
        // is the default form. The control's ref is restored afterwards, and the original ref is
        // returned.
        String ctrlRef = _selectedGroup.getRef() + "." + ConfigurableObject.getNextRefId();
        ctrl.setRef(ctrlRef);
        doAddControl(ctrl, null);
        // Example swap for a related form: "Forms.AssetForm.Details.<id>" becomes
        // "Forms.AssetEditForm.Details.<id>".
        if (isDefaultForm()) {
        	Class defaultFormClass = _form.getClass();
        	String replace = ClassUtil.getSimpleName(defaultFormClass) + ".";
        	Iterator exts = getFormManager().getRegistry().iterator();
        	while(exts.hasNext()) {
        		FormRegistryEntry entry = (FormRegistryEntry)exts.next();
        		if (!entry.isDefault()) {
        			Class formClass = entry.getFormClass();
        			String with = ClassUtil.getSimpleName(formClass) + ".";
        			String newRef = StringUtil.replace(ctrlRef, replace, with);
   	                ctrl.setRef(newRef);
	                doAddControl(ctrl, null);
        	    }
        	}
        	Iterator customForms = getCustomForms().iterator();
        	while(customForms.hasNext()) {
				String customFormName = (String)customForms.next();
				String newRef = StringUtil.replace(ctrlRef, replace, customFormName+".");
	            ctrl.setRef(newRef);
	            doAddControl(ctrl, null);
        	}
        	ctrl.setRef(ctrlRef);
        }
        
        this.commitAndRefresh();
        try {
        ConfigurationTracking configurationTracking = ConfigurationTracking.createTrackingForConfiguration(ctrl, this.getGroup().getAdfGroup(), 
        		this.getConfigurationCommentForTracking());
        configurationTracking.setCategory(ConfigurationTracking.CATEGORY_ADD);
        configurationTracking.saveOrUpdate();
        }
        catch (Exception e) {
        	s_log.error(e);
        }
        this.setShouldDisplayCommentPromptForTracking(true);
        this.setConfigurationCommentForTracking(null);
        return ctrlRef;
	}
	
	
	/**
	 * Searches only the direct children of the currently selected tree node, which is expected to
	 * be the group's node after the refresh. No match leaves the selection unchanged.
	 */
	private void setNewControlSelected(final String ctrlRef) {
        AbstractTreeNode selectedNode = (AbstractTreeNode) this.getRoot().getTree().getSelectedNode();

        int numChildren = selectedNode.getChildCount();
        FormControlNode fcn = null;
        for (int i=0; i<numChildren; i++ ) {
        	if (selectedNode.getChildAt(i) instanceof FormControlNode) {
        		fcn = (FormControlNode)selectedNode.getChildAt(i);
        		if (ObjectUtil.equals(fcn.getConfigurable().getRef(), ctrlRef)) {
        			fcn.setSelected();
        			fcn.setFocusToPropertySheet();
        			return;
        		}
        	}
        }
	}
	
	
	/**
	 * Writes every property a new field needs. With no attribute, the label falls back to
	 * NEW_FIELD. The field is always placed in _selectedGroup and marked non-base, so deleting it
	 * later removes it instead of hiding it.
	 */
	private void doAddControl(FormControl ctrl, Attribute attribute) {
		ctrl.setBase(false);
		setValue(ctrl, FormControl.ALLOWED, Boolean.TRUE);
		if (attribute != null) {
			setValue(ctrl, FormControl.ATTRIBUTE, attribute);
			setValue(ctrl, FormControl.LABEL, attribute.getFormLabel());
		}
		else {
			setValue(ctrl, FormControl.LABEL, Message.NEW_FIELD);
		}
		setValue(ctrl, FormControl.GROUP, _selectedGroup);
		setValue(ctrl, FormControl.CONTROL_TYPE, ctrl.getControlType());
		setValue(ctrl, FormControl.READ_ONLY, Boolean.FALSE);
		setValue(ctrl, FormControl.REQUIRED, Boolean.FALSE);
		// Range and length values come from the control's own defaults rather than from an
		// attribute.
		setValue(ctrl, FormControl.RANGE_MIN, ctrl.getRangeMin());
		setValue(ctrl, FormControl.RANGE_MAX, ctrl.getRangeMax());
		setValue(ctrl, FormControl.MIN_LENGTH, ctrl.getMinLength());
		setValue(ctrl, FormControl.UPPER_CASE, ctrl.isUpperCase() ? Boolean.TRUE : Boolean.FALSE);
		setValue(ctrl, FormControl.ROW_LEVEL_SECURITY_QUERY, ctrl.getRowLevelSecurityQuery());
	}
	
	boolean isDefaultForm() {
		return _form.isDefault();
	}
	
	/**
	 * The form manager is looked up by the form's business object, so its registry lists the
	 * related forms swept by the default-form loops.
	 */
	FormManager getFormManager() {
		return FormManager.getFormManager(_form.getBusinessObjectDefinition());
	}
	
	/**
	 * Every add, delete, reorder and revert path here calls this to commit the configured group's
	 * pending changes.
	 */
	@Transactional(propagation=Propagation.REQUIRED, rollbackFor = Throwable.class)
	private void commitAndRefresh() {
		getGroup().commit();
	}
	
	/**
	 * After a commit the whole subtree from this panel's root is rebuilt, so tree nodes held
	 * before the commit may be stale.
	 */
	@Override
	public void afterCommit() {
		super.afterCommit();
		this.getRoot().refresh();
	}
	
	/**
	 * Picks what to delete: the whole form when this panel's root is a FormNode, otherwise the
	 * selected field, otherwise the selected group. With none of these it throws.
	 */
	private void doDeletePrompt() {
		if (getRoot() instanceof FormNode) {
			if (getConfigurable().isBase()) {
				throw new RMRuntimeException("Delete is supposed to be disabled for base forms!");
			}
			MessageDialog dialog = new MessageDialog(Message.DELETE_FORM, Message.ARE_YOU_SURE, Buttons.YES_NO);
			dialog.addListener(new DialogListener() {
				public void dialogClosed(BaseDialog d) {
					if (!d.isCanceled()) {
						try {
							doDelete();
						}
						catch (ValidationException ex) {
							new ErrorDialog(ex).setVisible(true);
						}
						catch (PersistenceException ex) {
							new ErrorDialog(ex).setVisible(true);
						}
					}
				}
			});
			dialog.setVisible(true);
		}
		else if (_selectedControl != null) {
			Message msg = Message.ARE_YOU_SURE;
			// On the default form the message warns that the field is also removed from related
			// forms.
			if (isDefaultForm()) {
				msg = Message.THIS_FIELD_WILL_ALSO_BE_REMOVED_FROM_ALL_RELATED_FORMS_ARE_YOU_SURE_YOU_WANT_TO_REMOVE_IT;
				}
            boolean isEventCtrl = false;
            String ctrlRef = _selectedControl.getRef();
            // Event configurations are only checked for the default role. The count includes
            // logically deleted rows, so any match at all adds the event-configuration
            // confirmation.
            if (this.getGroup().isRole() && this.getGroup().isDefault()) {
    			AttributeQuery query = EventConfig.selectCount().where(EventConfig.REF.isEqualTo(ctrlRef));
    			query.setShowLogicalDeletes(true);
    			int count = ((Integer)query.execute().get(0)).intValue();
    			if (count > 0) {
                    isEventCtrl = true;
                }
            }	
            // A final copy is needed so the anonymous listener can read the result.
            final boolean wasEventCtrl = isEventCtrl;
			MessageDialog dialog = new MessageDialog(Message.DELETE_FIELD, msg, Buttons.YES_NO);
			dialog.addListener(new DialogListener() {
				public void dialogClosed(BaseDialog d) {
					if (!d.isCanceled()) {
						if (wasEventCtrl) {
							promptBeforeDelete(false, true);
						} else {
							promptCommentDialogForDeleteControl(false);
						}
					}
				}
			});
			dialog.setVisible(true);
		}
		else if (_selectedGroup != null) {
			Message msg = Message.ARE_YOU_SURE;
			if (isDefaultForm()) {
				msg = Message.THIS_GROUP_WILL_ALSO_BE_REMOVED_FROM_ALL_RELATED_FORMS_ARE_YOU_SURE_YOU_WANT_TO_REMOVE_IT;
				}
            // Collects the refs of the group's fields. An empty group skips the query, so no empty
            // "contained in" list is sent.
            boolean hasEventChild = false;
            if (this.getGroup().isRole() && this.getGroup().isDefault()) {
    			List childRefs = new ArrayList();
    			Iterator children = _selectedGroup.getControls().iterator();
    			while(children.hasNext()) {		
            	    childRefs.add(((FormControl)children.next()).getRef());
                }
    			if (!childRefs.isEmpty()) {
    				AttributeQuery query = EventConfig.selectCount().where(EventConfig.REF.isContainedIn(childRefs));
    				query.setShowLogicalDeletes(true);
    				int count = ((Integer)query.execute().get(0)).intValue();
    				if (count > 0) {
    					hasEventChild = true;
    				}
    			}
            }
			final boolean hadEventChild = hasEventChild;
			MessageDialog dialog = new MessageDialog(Message.DELETE_GROUP, msg, Buttons.YES_NO);
			dialog.addListener(new DialogListener() {
				public void dialogClosed(BaseDialog d) {
					if (!d.isCanceled()) {
						if (hadEventChild) {
							promptBeforeDelete(true, true);
						} else {
							promptCommentDialogForDeleteGroup();
						}
					}
				}
			});
			dialog.setVisible(true);
		}
		else {
			throw new RMRuntimeException();
		}
	}
	

    /**
     * Cancelling the comment prompt restarts from the delete confirmation instead of dropping the
     * delete silently. The return value is always false.
     */
    private boolean promptCommentDialogForDeleteControl(final boolean isEventDelete) {
        if (ConfigurationCommentPromptDialog.shouldDisplayCommentPrompt()) {
            final ConfigurationCommentPromptDialog promptDialog = new ConfigurationCommentPromptDialog();
            promptDialog.addListener(new DialogListener() {
                public void dialogClosed(BaseDialog commentDialog) {
                    if (!commentDialog.isCanceled()) {
                        completeDeleteControl(promptDialog.getEnteredText(), isEventDelete);
                    }
                    else {
                        doDeletePrompt();
                    }
                }
            });

            promptDialog.setVisible(true);
        }
        else {
            this.completeDeleteControl(null, isEventDelete);
        }
        
        return false;
    }


    private void completeDeleteControl(final String configurationComment, boolean isEventDelete) {
        this.setShouldDisplayCommentPromptForTracking(false);
        this.setConfigurationCommentForTracking(configurationComment);
        deleteControl(false, isEventDelete);
    }
	

    /**
     * A field that other event configurations refer to is not deleted; their refs are listed
     * instead. Otherwise the field is deleted, with or without its own event configurations, and
     * the delete is tracked.
     */
    @Transactional(propagation=Propagation.REQUIRED, rollbackFor = Throwable.class)
	private void deleteControl(boolean isChildControlDelete, boolean isEventDelete) {
    	Set sourceControlRefs = EventConfig.getEventConfigReferences(_selectedControl);
    	if (sourceControlRefs.isEmpty() == false) {
    		MessageDialog promptDialog = new MessageDialog(Message.DELETE, MessageAdministration.CANNOT_DELETE_CONTROL.args(sourceControlRefs.toString()), Buttons.OK);
        	promptDialog.setVisible(true);
    	}
    	else {
            // The event path commits only inside deleteFormControlWithEventConfigurations, and
            // only for the default role. The plain path commits here.
            if (isEventDelete) {
                deleteFormControlWithEventConfigurations(_selectedControl, _selectedControl.getRef());
            } else {
                deleteFormControl(_selectedControl.getRef());
                commitAndRefresh();
            }
            ConfigurationTracking configurationTracking;
            try {
            configurationTracking = ConfigurationTracking.createTrackingForConfiguration(_selectedControl, this.getGroup().getAdfGroup(), 
                    this.getConfigurationCommentForTracking());
            configurationTracking.setCategory(ConfigurationTracking.CATEGORY_DELETE);
            configurationTracking.saveOrUpdate();
            }
            catch (Exception e) {
            	s_log.error(e);
            }
            this.setShouldDisplayCommentPromptForTracking(true);
            // When called for each field of a deleted group, the comment is kept so the group's
            // own tracking record can still use it.
            if (!isChildControlDelete) {
            	this.setConfigurationCommentForTracking(null);
            }
        }
	}
	

    /**
     * Deletes the selected field, and on the default form its copies in related forms, by
     * rewriting the field's ref for each one and restoring it afterwards.
     */
    private void deleteFormControl(final String ctrlRef) {
        deleteControl(_selectedControl);
        if (isDefaultForm()) {
        	FormManager formMgr = getFormManager();
        	Class defaultFormClass = _form.getClass();
        	String replace = ClassUtil.getSimpleName(defaultFormClass) + ".";
        	Iterator exts = formMgr.getRegistry().iterator();
        	while(exts.hasNext()) {
        		FormRegistryEntry entry = (FormRegistryEntry)exts.next();
        		if (entry.isDefault() == false) {
        			Class formClass = entry.getFormClass();
        			String with = ClassUtil.getSimpleName(formClass) + ".";
        			String newRef = StringUtil.replace(ctrlRef, replace, with);
   	                _selectedControl.setRef(newRef);
   	                deleteControl(_selectedControl);
        	    }
        	}
        	Iterator customForms = getCustomForms().iterator();
        	while(customForms.hasNext()) {
				String customFormName = (String)customForms.next();
				String newRef = StringUtil.replace(ctrlRef, replace, customFormName+".");
	            _selectedControl.setRef(newRef);
	            deleteControl(_selectedControl);
        	}
        	_selectedControl.setRef(ctrlRef);
        }
        // A non-base field's tree node no longer exists after the delete, so the parent of this
        // panel's root is selected. A base field is only hidden.
        if (!_selectedControl.isBase()) {
		    AbstractTreeNode parent = (AbstractTreeNode) this.getRoot().getParent();
		    parent.setSelected();
        }
    }
	
    /**
     * Second confirmation when event configurations are involved. isChildControlDelete true
     * continues with the group delete, false with the field delete. Errors from either are shown
     * in a dialog.
     */
    private void promptBeforeDelete(final boolean isChildControlDelete, final boolean isEventDelete) {
        MessageDialog promptDialog = new MessageDialog(Message.DELETE_FIELD, MessageAdministration.DELETE_EVENT_CONFIGS, Buttons.YES_NO);

        promptDialog.addListener(new DialogListener() {
            public void dialogClosed(BaseDialog d) {
                if (!d.isCanceled()) {
                    try {
                        if(isChildControlDelete) {
                            promptCommentDialogForDeleteGroup();
                        }
                        else {
                            promptCommentDialogForDeleteControl(isEventDelete);
                        }
                    }
                    catch (Exception ex) {
                        new ErrorDialog(ex).setVisible(true);
                    }
                }
            }
        });

        promptDialog.setVisible(true);
    }

    /**
     * Deletes the field and, only for the default role, commits, removes the event configurations
     * for its ref and clears that role's cached event configurations for the field's form. Any
     * other group returns after the field delete without committing here.
     */
    @Transactional(propagation=Propagation.REQUIRED, rollbackFor = Throwable.class)
	private void deleteFormControlWithEventConfigurations(FormControl control, String ctrlRef) {
        deleteFormControl(ctrlRef);
        if ((this.getGroup() == null) || !this.getGroup().getRef().equalsIgnoreCase("Roles.Root.Default")) {
            return;
        }
        try{
            getGroup().commit();
            EventConfig.deleteEventConfigurations(ctrlRef);
            Group group = GroupManager.getInstance().getRole("Roles.Root.Default");
            group.resetEventConfigCache(control.getForm().getRef());
        } catch (RMException e) {
            new ErrorDialog(e).setVisible(true);
        }
    }

	/**
	 * A base field cannot be removed, so it is hidden by setting ALLOWED to false. A non-base
	 * field has its configuration deleted from the group by ref.
	 */
	private void deleteControl(FormControl ctrl) {
		if (ctrl.isBase()) {
			setValue(ctrl, FormControl.ALLOWED, Boolean.FALSE);
		}
		else {
			getGroup().delete(ctrl.getRef(), false);
		}
	}
	
	/**
	 * Cancelling the comment prompt returns to the delete confirmation. The return value is always
	 * false.
	 */
	private boolean promptCommentDialogForDeleteGroup() {
        
        if (ConfigurationCommentPromptDialog.shouldDisplayCommentPrompt()) {
            final ConfigurationCommentPromptDialog promptDialog = new ConfigurationCommentPromptDialog();
            promptDialog.addListener(new DialogListener() {
                public void dialogClosed(BaseDialog commentDialog) {
                    if (!commentDialog.isCanceled()) {
                        completeDeleteGroup(promptDialog.getEnteredText());
                    }
                    else {
                        doDeletePrompt();
                    }
                }
            });

            promptDialog.setVisible(true);
        }
        else {
            this.completeDeleteGroup(null);
        }

        return false;
	}


	private void completeDeleteGroup(final String configurationTracking) {
		this.setShouldDisplayCommentPromptForTracking(false);
		this.setConfigurationCommentForTracking(configurationTracking);
		deleteGroup();
	}


    /**
     * Deletes the selected group and its fields here and, on the default form, the group in each
     * related form. Then it commits, tracks the delete and rebuilds this form's node in the tree.
     */
    @Transactional(propagation=Propagation.REQUIRED, rollbackFor = Throwable.class)
	private void deleteGroup() {
		BaseTree tree = this.getRoot().getTree();
		// The forms node, two levels above the selected tree node, is found before the deletes and
		// the refresh change the tree.
		FormsNode formsNode = (FormsNode) tree.getSelectedNode().getParent().getParent();
		final String groupRef = _selectedGroup.getRef();

		deleteGroup(_selectedGroup);
		// Each field goes through deleteControl, which also removes its copies in related forms.
		// The loop below therefore only deletes the group for related forms.
		deleteGroupControls(_selectedGroup);
		if (isDefaultForm()) {
			Class defaultFormClass = _form.getClass();
			String replace = ClassUtil.getSimpleName(defaultFormClass) + ".";
			Iterator exts = getFormManager().getRegistry().iterator();
			while(exts.hasNext()) {
				FormRegistryEntry entry = (FormRegistryEntry)exts.next();
				if (!entry.isDefault()) {
					Class formClass = entry.getFormClass();
					String with = ClassUtil.getSimpleName(formClass) + ".";
					String newRef = StringUtil.replace(groupRef, replace, with);
		                _selectedGroup.setRef(newRef);
		                deleteGroup(_selectedGroup);
				}
			}
        	Iterator customForms = getCustomForms().iterator();
        	while(customForms.hasNext()) {
				String customFormName = (String)customForms.next();
				String newRef = StringUtil.replace(groupRef, replace, customFormName+".");
	            _selectedGroup.setRef(newRef);
	            deleteGroup(_selectedGroup);
        	}
        	_selectedGroup.setRef(groupRef);
		}

		// The tracking record is written after the selected group's ref has been restored to this
		// form's ref.
		this.commitAndRefresh();
		ConfigurationTracking configurationTracking;
		try {
			configurationTracking = ConfigurationTracking.createTrackingForConfiguration(_selectedGroup, this.getGroup().getAdfGroup(), 
					this.getConfigurationCommentForTracking());
			configurationTracking.setCategory(ConfigurationTracking.CATEGORY_DELETE);
			configurationTracking.saveOrUpdate();
		}
		catch (Exception e) {
			s_log.error(e);
		}
		this.setShouldDisplayCommentPromptForTracking(true);
		this.setConfigurationCommentForTracking(null);

        // After refreshing the parent, the node for this form is found among the forms node's
        // children by ref. Collapsing and expanding it rebuilds its child nodes without the
        // deleted group.
        AbstractTreeNode parent = (AbstractTreeNode) this.getRoot().getParent();
        parent.refresh();
		Iterator iter = formsNode.getChildren().iterator();
		FormNode parentNode = null;

		Configurable configurableValue = null;

		while(iter.hasNext()) {
			AbstractTreeNode child = (AbstractTreeNode)iter.next();
			if (child instanceof FormNode) {
				configurableValue = ((FormNode)child).getConfigurable();
				if (configurableValue == null) {
					continue;
				}
				if (ObjectUtil.equals(configurableValue.getRef(), _form.getRef())) {
					parentNode = (FormNode) child;
					break;
				}
			}
		}
		if (parentNode != null) {
			parentNode.setCollapsed();
			parentNode.setExpanded();
		}	
	}
	
	/**
	 * The parameter shadows the field of the same name. Each field is selected in turn because
	 * deleteControl works on _selectedControl, and true keeps the shared comment. Selecting the
	 * group at the end clears _selectedControl.
	 */
	private void deleteGroupControls(CollapsableControlGroup _selectedGroup) {
		boolean defaultGroup = this.getGroup().isRole() && this.getGroup().isDefault();
		Iterator iter = _selectedGroup.getControls().iterator();
		while(iter.hasNext()) {
			FormControl ctrl = (FormControl) iter.next();
			selectControl(_selectedGroup, ctrl);
			// For the default role, each field's event configurations, logically deleted ones
			// included, decide whether they are deleted with it.
			if (defaultGroup) {
				AttributeQuery query = EventConfig.selectCount().where(EventConfig.REF.isEqualTo(ctrl.getRef()));
				query.setShowLogicalDeletes(true);
				int count = ((Integer)query.execute().get(0)).intValue();
				deleteControl(true, count > 0);
			} else {
				deleteControl(true, false);
			}
		}
		selectGroup(_selectedGroup);
	}
	
	/**
	 * Same rule as for fields: a base group is hidden with ALLOWED false, and a non-base group is
	 * deleted from the configured group by ref.
	 */
	private void deleteGroup(CollapsableControlGroup group) {
		if (group.isBase()) {
			setValue(group, CollapsableControlGroup.ALLOWED, Boolean.FALSE);
		}
		else {
			getGroup().delete(group.getRef(), false);
		}		
	}

	/**
	 * @see com.jalvolio.app.admin.group.ConfigurableForm#getEditableProperties()
	 */
	@Override
	protected List<ConfigurableProperty> getEditableProperties() {
		// No properties of the form are edited on this panel.
		return new ArrayList<ConfigurableProperty>();
	}

	/**
	 * @see com.jalvolio.app.admin.group.ConfigurableForm#setRef(com.jalvolio.config.Configurable)
	 */
	@Override
	protected void setRef(Configurable configurable) {
		throw new UnsupportedOperationException();
	}
	
    private void promptCommentDialogForRevertRecursively() {
        if (ConfigurationCommentPromptDialog.shouldDisplayCommentPrompt()) {
            final ConfigurationCommentPromptDialog promptDialog = new ConfigurationCommentPromptDialog();
            promptDialog.addListener(new DialogListener() {
                public void dialogClosed(BaseDialog baseDialog) {
                    if (!baseDialog.isCanceled()) {
                        completeRevertRecursively(promptDialog.getEnteredText());
                    }
                }
            });

            promptDialog.setVisible(true);
        }
        else {
            this.completeRevertRecursively(null);
        }
    }


    /**
     * Clears the prompt flag so that the second call to doRevertRecursively does the revert. Any
     * failure is shown and logged.
     */
    private void completeRevertRecursively(final String configurationComment) {
        try {
            this.setShouldDisplayCommentPromptForTracking(false);
            this.setConfigurationCommentForTracking(configurationComment);
            doRevertRecursively();
        }
        catch (Exception e) {            
            new ErrorDialog(e).setVisible(true);
            s_log.error(e);
        }
    }
    
    
    /**
	 * @see com.jalvolio.app.admin.group.ConfigurableForm#doRevertRecursively()
	 */
	@Override
	protected void doRevertRecursively() throws PersistenceException {
		if (!getConfigurable().isBase()) {
			throw new RMRuntimeException("Not supposed to have revert available for non-base components!");
		}
        // Ask for a configuration comment first when tracking requires one.
        if (shouldDisplayCommentPromptForTracking()) {
            this.setConfigurationCommentForTracking(null);
            promptCommentDialogForRevertRecursively();
        }
        else {
    		// Reverts this form's ref and, on the default form, each related form's ref. The
    		// simple name is swapped without a dot because the ref ends with it.
    		String ref = _form.getRef();
    		doRevertRecursively(ref);
    		if (isDefaultForm()) {
    			Class defaultFormClass = _form.getClass();
    			String replace = ClassUtil.getSimpleName(defaultFormClass);
    			Iterator exts = getFormManager().getRegistry().iterator();
    			while(exts.hasNext()) {
    				FormRegistryEntry entry = (FormRegistryEntry)exts.next();
    				if (!entry.isDefault()) {
    					Class formClass = entry.getFormClass();
    					String with = ClassUtil.getSimpleName(formClass);
    					String newRef = StringUtil.replace(ref, replace, with);
    					doRevertRecursively(newRef);
    				}
    			}
            	Iterator customForms = getCustomForms().iterator();
            	while(customForms.hasNext()) {
   					String customFormName = (String)customForms.next();
					String newRef = StringUtil.replace(ref, replace, customFormName);
					doRevertRecursively(newRef);
            	}
    		}
			// After the commit, one revert tracking record is written and the prompt flag is set
			// again for the next action.
			this.commitAndRefresh();
            this.insertTrackingForRevert(ConfigurationTracking.CATEGORY_REVERT_RECURSIVELY);
            this.setShouldDisplayCommentPromptForTracking(true);
        }
	}
	
	/**
	 * Reverts the group order on the given ref, then reverts under it using the "controlGroup" and
	 * "control" component names also used by the tracking filter.
	 */
	private void doRevertRecursively(String ref) {
		Group group = getGroup();
		group.revert(ref, BaseForm.GROUP_ORDER);

		group.revert(ref, "controlGroup", "control");
	}
	
	/**
	 * @see com.jalvolio.app.admin.group.ConfigurableForm#doRevertPrompt()
	 */
	@Override
	protected void doRevertPrompt() {
		// The warning for the default form says that related forms will be reverted too.
		Message msg = Message.THIS_WILL_REVERT_THIS_FORM_BACK_TO_ITS_BASE_CONFIGURATION_OK_TO_PROCEED;
		if (isDefaultForm()) {
			msg = Message.THIS_WILL_REVERT_THIS_FORM_BACK_TO_ITS_BASE_CONFIGURATION_BECAUSE_THIS_IS_THE_DEFAULT_FORM_THIS_WILL_ALSO_REVERT_ALL_RELATED_FORMS_OK_TO_PROCEED;
		}
		
		MessageDialog dialog = new MessageDialog(Message.REVERT_FORM, msg, Buttons.OK_CANCEL);
        dialog.addListener(new DialogListener() {
            public void dialogClosed(BaseDialog d) {
                if (!d.isCanceled()) {
                    try {
						doRevertRecursively();
					} catch (PersistenceException e) {
						new ErrorDialog(e).setVisible(true);
					}
                }
            }
        });
        dialog.setVisible(true);
	}
	
	/**
	 * @see com.jalvolio.app.admin.group.ConfigurableForm#getRevertPrompt()
	 */
	@Override
	protected Message getRevertPrompt() {
		// This panel uses its own doRevertPrompt, so the base class's prompt texts are not
		// supported here.
		throw new UnsupportedOperationException();
	}

	/**
	 * @see com.jalvolio.app.admin.group.ConfigurableForm#getRevertRecursivelyPrompt()
	 */
	@Override
	protected Message getRevertRecursivelyPrompt() {
		throw new UnsupportedOperationException();
	}

	BaseForm getForm() {
		return _form;
	}

	/**
	 * Lists form names taken from configured properties of type "formRegistryEntry". Each name is
	 * the text after the ref's last dot, and a duplicate is kept once in first-seen order. For
	 * example, "Forms.AssetEditForm" gives "AssetEditForm".
	 */
	public static List<String> getCustomForms() {
		ArrayList<String> customForms = new ArrayList<String>();
		
		ObjectList<AdfConfiguredProperty> customFormProperties = AdfConfiguredProperty.select().where(AdfConfiguredProperty.COMPONENT_TYPE.isEqualTo("formRegistryEntry")).execute();
		for(AdfConfiguredProperty property : customFormProperties) {
			String formName = property.getRef().substring(property.getRef().lastIndexOf(".") + 1, property.getRef().length());
			if(!customForms.contains(formName)) {
				customForms.add(formName);
			}
		}
	
		return customForms;
	}

	/**
	 * Null until a group or field has been selected.
	 */
	public ControlGroup getSelectedGroup() {
		return _selectedGroup;
	}
}
