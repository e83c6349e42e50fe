/*
 * Admin form for one table within one group: it shows the table and lets an administrator reorder
 * columns, add a column, delete a column or a non-base table, clone a base table, and revert it.
 * The adding, deleting and reordering steps write configured values through the inherited
 * setValue, then commit the group and refresh the tree root. When tracking is enabled, each change
 * first opens a comment prompt, then re-enters the same step with the entered comment and records
 * a ConfigurationTracking entry. Attribute checks run with the security manager switched to the
 * form's group, and it is restored afterwards.
 */
package com.jalvolio.app.admin.group;

import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.ConfigurationTracking;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.security.Group;
import com.jalvolio.security.PersonalGroup;
import com.jalvolio.ui.ComponentFactory;
import com.jalvolio.ui.action.Action;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.app.TableManager;
import com.jalvolio.ui.app.TableRegistryEntry;
import com.jalvolio.ui.button.ActionButton;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.ConfigurationCommentPromptDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.FormDialog;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.PlainForm;
import com.jalvolio.ui.form.control.TextFieldControl;
import com.jalvolio.ui.misc.CollectionEditor;
import com.jalvolio.ui.misc.expression.AttributeControl;
import com.jalvolio.ui.misc.expression.AttributeSelectionMode;
import com.jalvolio.ui.misc.expression.ExpressionTableControl;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.BaseTableColumn;
import com.jalvolio.ui.table.BaseTableEvent;
import com.jalvolio.ui.table.BaseTableListener;
import com.jalvolio.ui.table.BaseTableRow;
import com.jalvolio.ui.table.CustomTable;
import com.jalvolio.ui.table.TableRow;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.util.ClassUtil;
import com.jalvolio.util.ObjectUtil;
import com.jalvolio.util.StringUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nextapp.echo2.app.Component;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.layout.RowLayoutData;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Form which displays information for a group/table combination.
 */
class TableForm extends ConfigurableForm {
	private static final Logger s_log = Logger.getLogger(TableForm.class.getName());
	/**
	 * The table shown in the form; each action reads or changes its columns, ref and column order.
	 */
	private BaseTable _table;
	/**
	 * Kept as a field so the table listener can enable or disable it as the table changes.
	 */
	private BaseButton _delete;
	/**
	 * Registry entry of the table; null when built through the three-argument constructor. A new
	 * column order is written here only when the table is not base.
	 */
	private TableRegistryEntry _entry;
    /**
     * Set once in the constructor; it turns tracking off and selects the personal attribute
     * chooser.
     */
    private boolean _isPersonalGroup = false;
	    
    TableForm(ConfigurableTreeNode root, Group group, BaseTable table) {
    	this(root, group, table, null);
    }
	
	/**
	 * Builds the toolbar actions before adding the table, then hides the tracking action if
	 * needed. Clone is offered only for a non-personal group, a base table, and a definition whose
	 * tables can be cloned.
	 */
	TableForm(ConfigurableTreeNode root, Group group, BaseTable table, TableRegistryEntry entry) {
		super(root, group, table, false, false, true, true, false);
		_table = table;
		_entry = entry;
		if(group instanceof PersonalGroup){
			_isPersonalGroup = true;
		}
		
		BaseButton reorder = new BaseButton(Message.REORDER_COLUMNS.append("..."));
		reorder.setIconName("reorder-columns");
		reorder.addActionListener(new BaseActionListener() {
			public void actionPerformed(ActionEvent e) {
				doReorderColumns();
			}
		});
		addStandardDataAction(reorder);

		BaseButton addColumn = new BaseButton(Message.ADD_COLUMN.args("..."));
		addColumn.setIconName("column");
		addColumn.addActionListener(new BaseActionListener() {
			public void actionPerformed(ActionEvent e) {
				doAddColumn();
			}
		});
		addStandardDataAction(addColumn);

		// Disabled until the table listener first reports a change and decides whether deletion
		// applies.
		_delete = new BaseButton(Message.DELETE);
		_delete.setEnabled(false);
		_delete.setIconName("delete");
		_delete.addActionListener(new BaseActionListener() {
			public void actionPerformed(ActionEvent e) {
				doDeleteTableOrColumn();
			}
		});
		RowLayoutData rld = new RowLayoutData();
		// Gives the delete button a 5-pixel left inset in its row.
		rld.setInsets(new Insets(5, 0, 0, 0));
		_delete.setLayoutData(rld);
		addStandardDataAction(_delete);

		if (!(getGroup() instanceof PersonalGroup) && table.isBase() && table.getBusinessObjectDefinition().canTableBeCloned()) {
			BaseButton clone = new BaseButton(Message.CLONE.append("..."));
			clone.setIconName("clone");
			clone.addActionListener(new BaseActionListener() {
				public void actionPerformed(ActionEvent e) {
					doClonePrompt();
				}
			});
			addStandardDataAction(clone);
		}
		
		add(table);
		
		// Re-evaluates the delete button on every table change. Under a TableNode root, only a
		// non-base table can be deleted. Under any other root, which is cast to TableColumnNode,
		// deletion is off while that column is hidden.
		table.addListener(new BaseTableListener() {
			public void tableChanged(BaseTableEvent e) {
                if (getRoot() instanceof TableNode) {
                    if (_table.isBase()) {
                        _delete.setEnabled(false);
                    }
                    else {
                        _delete.setEnabled(true);
                    }
                }
                else {
                    if(((TableColumnNode) getRoot()).isHidden()){
                        _delete.setEnabled(false);
                    } else{
                        _delete.setEnabled(true);
                    }  
                }
			}
			public void tableStyleChanged(BaseTableEvent e) {
				// Ignore.
			}
			public void selectionChanged(BaseTableEvent e) {
				// Ignore.
			}
			public void actionPerformed(BaseTableEvent e) {
				// Ignore.
			}
			public void newObjectCreated(Persistent object) {
				// Ignore.
			}

		});
		// Runs after all actions are registered, so any tracking action inherited from the
		// superclass is found as well.
		hideAdditionalTrackingAction();
	}

	/**
	 * Looks through the data actions for ActionButtons that wrap a ConfigurationTrackingAction,
	 * and makes that action invisible when tracking is disabled. Other actions are left alone.
	 */
	private void hideAdditionalTrackingAction(){
		for(Component dataAction : getDataActions()){
			if(dataAction instanceof ActionButton){
				Action action = ((ActionButton)dataAction).getAction();
				if(action instanceof ConfigurationTrackingAction){
					if(!shouldEnableTracking()){
						action.setVisible(false);
					}
				}
			}
		}
	}
	
	/**
	 * Returns an Expression that represents the full metadata tracking criteria.
	 * 
	 * @return an Expression that represents the full metadata tracking criteria.
	 */
	@SuppressWarnings("unchecked")
	protected Expression getTrackingExpression() {
		// Tracking entries are limited to the three component types below. If there is a
		// configurable, they are further limited to its ref or to refs under it. Example: for ref
		// "A.b", "A.b" and "A.b.c" match, but "A.bc" does not, because the prefix includes the
		// dot.
		Expression trackingExpression = ConfigurationTracking.COMPONENT_TYPE.isContainedIn(getComponentTypeNamesForTracking());

		// Restrict to entries for this table itself and for refs below it.
		if (getConfigurable() != null) {
			Expression refExpression = ConfigurationTracking.REF.isEqualTo(getConfigurable().getRef()).or(ConfigurationTracking.REF.startsWith(getConfigurable().getRef() + "."));
			trackingExpression = trackingExpression.and(refExpression); 
		}		
		return trackingExpression;
	}
	
	
    @SuppressWarnings("unchecked")
	private List<String> getComponentTypeNamesForTracking() {
    	List<String> componentTypes = new ArrayList();
    	componentTypes.add("tableRegistryEntry");
    	componentTypes.add("table");
    	componentTypes.add("column");
        return componentTypes;
    }	    

    
    /**
     * Whether this form will support tracking of configuration.
     * Tracking is never enabled for personal groups.
     * 
     * @return true if this component supports tracking, false otherwise
     */
    protected boolean shouldEnableTracking() {
		if (_isPersonalGroup) {
			return false;
		}
		return super.shouldEnableTracking();
	}
    
	protected void doClonePrompt() {
		CloneTableDialog dialog = new CloneTableDialog(this);
		dialog.setVisible(true);
	}

	/**
	 * Collects only viewable columns while the form's group is active in the security manager, so
	 * visibility is judged for that group. The editor and dialog are created after the group is
	 * reset.
	 */
	protected void doReorderColumns() {
		overrideGroup();
		ArrayList columns = new ArrayList();
		for (BaseTableColumn column : _table.getColumns()) {
			if (column.isViewable()) {
				columns.add(column);
			}
		}
		resetOverrideGroup();

		ReorderColumnsEditor editor = new ReorderColumnsEditor(this, columns);
		ReorderColumnsDialog dialog = new ReorderColumnsDialog(Message.REORDER_COLUMNS, 500, 400, editor);
		dialog.setVisible(true);
	}

	/**
	 * With the prompt enabled, completion waits for the comment dialog; cancelling reopens the
	 * attribute chooser instead of dropping the change. Without the prompt, the column is added at
	 * once with no comment. Both paths return false.
	 */
	private boolean promptCommentDialogForAddColumn(final Attribute attribute) {
		if (ConfigurationCommentPromptDialog.shouldDisplayCommentPrompt()) {
    		 final ConfigurationCommentPromptDialog promptDialog = new ConfigurationCommentPromptDialog();
    		 promptDialog.addListener(new DialogListener() {
    			public void dialogClosed(BaseDialog commentDialog) {
    				if (!commentDialog.isCanceled()) {
    					completeAddColumn(attribute, promptDialog.getEnteredText());
    				} else {
    					doAddColumn();
    				}
    			}
    		});
    		promptDialog.setVisible(true);
    	} else {
    		completeAddColumn(attribute, null);
    	}	
		return false;
	}
	
	/**
	 * Stores the comment first, so that the tracking entry created during processing can read it.
	 */
	private void completeAddColumn(Attribute attribute, String configurationComment) {
		setConfigurationCommentForTracking(configurationComment);
		doAddColumnProcessing(attribute);
	}

	/**
	 * Opens an attribute chooser over the table's business object. Personal groups use the
	 * personalize-table selection mode; other groups are limited to non-collection attributes. The
	 * choice is validated in the listener and then processed.
	 */
	private void doAddColumn() {
		AttributeControl attributeCtrl;
		if(_isPersonalGroup){
			attributeCtrl = new AttributeControl(_table.getBusinessObjectDefinition(),
				ComponentFactory.getInstance().createAttributeTreeNodeChildFactory(AttributeSelectionMode.PERSONALIZE_TABLE));
		}else{
			attributeCtrl= new AttributeControl(_table.getBusinessObjectDefinition(),
			        ComponentFactory.getInstance().createAttributeTreeNodeChildFactory(AttributeSelectionMode.NON_COLLECTIONS));
		}
		attributeCtrl.addActionListener(new BaseActionListener() {
			public void actionPerformed(ActionEvent e) {
				final Attribute attribute = (Attribute) attributeCtrl.getValue();

				// The permission and existing-column checks run under the form's group. The
				// finally block restores the assigned groups on every early return.
				overrideGroup();

				try {
					// Rejects an attribute the current role may not view, and likewise one whose
					// type is a business object definition the role may not view.
					if (!attribute.isAllowed()) {
						MessageDialog dialog = new MessageDialog(Message.ERROR, Message.THE_CURRENT_ROLE_HAS_NOT_BEEN_GRANTED_VIEW_PERMISSION_ON_THE_SELECTED_ATTRIBUTE, Buttons.OK);
						dialog.setVisible(true);
						return;
					}
					if (attribute.getType() instanceof BusinessObjectDefinition) {
						if (!((BusinessObjectDefinition)attribute.getType()).isAllowed()) {
							MessageDialog dialog = new MessageDialog(Message.ERROR, Message.THE_CURRENT_ROLE_HAS_NOT_BEEN_GRANTED_VIEW_PERMISSION_ON_OBJECTS_OF_TYPE.args(attribute.getType().getName()), Buttons.OK);
							dialog.setVisible(true);
							return;
						}
					}
					// An existing column may be either allowed or hidden.
					if (_table.getColumn(attribute) != null) {
						if (_table.getColumn(attribute).isAllowed()) {
							MessageDialog dialog = new MessageDialog(Message.ERROR, Message.THE_SELECTED_COLUMN_ALREADY_EXISTS_IN_THIS_TABLE, Buttons.OK);
							dialog.setVisible(true);
						} else {
							MessageDialog dialog = new MessageDialog(Message.ERROR, Message.TO_ADD_COLUMN_ATTRIBUTE_CHECK_THE_ALLOWED_PROPERTY_FROM_PROPERTY_SHEET_IN_THE_LEFT_PANE.args(attribute), Buttons.OK);
							dialog.setVisible(true);
							TableNode parnetNode = null;
							if(getRoot() instanceof TableColumnNode){
								parnetNode = (TableNode) getRoot().getParent();
							}else {
								parnetNode = (TableNode) getRoot();
							}
							AbstractTreeNode selectedNode = parnetNode.getChild(new Message(attribute.toString()));
							if(selectedNode != null){
								selectedNode.setSelected();
							}
							
						}
						return;
					}
				} finally {
					resetOverrideGroup();
				}

				// The prompt helper returns false, so the early return is not reached; once the
				// dialog closes, processing continues in completeAddColumn.
				if(shouldEnableTracking()){
					if (promptCommentDialogForAddColumn(attribute)) {
						return;
					}
				} else{
					doAddColumnProcessing(attribute);
				}
			}
		});
		attributeCtrl.doPopup();
	}
	
	@Transactional(propagation = Propagation.REQUIRED, rollbackFor={ Throwable.class })
    private void doAddColumnProcessing(Attribute attribute) {
		Message label = attribute.getColumnLabel();
		BaseTableColumn newColumn = new BaseTableColumn(_table, attribute, attribute.getColumnLabel(), -1, attribute.getPreferredAlignment(), false, attribute.getType().getJavaClass());
		StringBuffer ref= new StringBuffer();	 
		if(_table.getRowLevelSecurity()!=null && _table.getRowLevelSecurity().getRef() != null){
			ref.append(_table.getRowLevelSecurity().getRef());
		}
		else{
			ref.append(_table.getRef());
		}
		ref.append(".");
		ref.append(System.currentTimeMillis());
		newColumn.setRef(ref.toString());
        newColumn.setBase(false);
       
		setValue(newColumn, BaseTableColumn.ATTRIBUTE, attribute);
		setValue(newColumn, BaseTableColumn.LABEL, label);
		setValue(newColumn, BaseTableColumn.ALLOWED, Boolean.TRUE);
		commitAndRefresh();
		if(shouldEnableTracking()){
			try{					
				ConfigurationTracking configurationTracking = ConfigurationTracking.createTrackingForConfiguration(newColumn,getGroup().getAdfGroup(),getConfigurationCommentForTracking());
				configurationTracking.setCategory(ConfigurationTracking.CATEGORY_ADD);
				configurationTracking.commit();
			}catch(Exception e){
				s_log.error(e);
			}
			// Resets the prompt flag and the comment after each tracked add, so the next change
			// asks for a new comment.
			setShouldDisplayCommentPromptForTracking(true);
			setConfigurationCommentForTracking(null);
		}				
    }
	
	/**
	 * Commits the group's pending configuration, then refreshes the tree from the root; every
	 * change in this form ends here.
	 */
	private void commitAndRefresh() {
		getGroup().commit();
		getRoot().refresh();
	}

	/**
	 * Returns false in both branches. Cancelling the comment dialog ends the delete with nothing
	 * changed.
	 */
	private boolean promptCommentDialogForDeleteColumn() {
		if (ConfigurationCommentPromptDialog.shouldDisplayCommentPrompt()) {
    		 final ConfigurationCommentPromptDialog promptDialog = new ConfigurationCommentPromptDialog();
    		 promptDialog.addListener(new DialogListener() {
    			public void dialogClosed(BaseDialog commentDialog) {
    				if (!commentDialog.isCanceled()) {
    					completeDeleteColumn(promptDialog.getEnteredText());
    				}
    			}
    		});
    		promptDialog.setVisible(true);
    	} else {
    		completeDeleteColumn(null);
    	}	
		return false;
	}
	
	/**
	 * Turns the prompt flag off before re-entering the delete, so the second pass skips the prompt
	 * and performs the deletion.
	 */
	private void completeDeleteColumn(String configurationComment) {
		setShouldDisplayCommentPromptForTracking(false);
		setConfigurationCommentForTracking(configurationComment);
		doDeleteTableOrColumn();
	}
	
	@Transactional(propagation = Propagation.REQUIRED, rollbackFor={ Throwable.class })
    private void doDeleteTableOrColumn() {
		BaseTableColumn selectedColumn = _table.getSelectedColumn();
		if (selectedColumn == null) {
			if (_table.isBase()) {
				throw new RMRuntimeException();
			}
			doDeleteTablePrompt();
		} else {
			if(shouldEnableTracking() && shouldDisplayCommentPromptForTracking()){
				// The deletion continues once the comment dialog is closed.
				promptCommentDialogForDeleteColumn();
				return;
			}
    		
    		// Matches columns by identity of the attribute object. Only the first match is
    		// handled, because of the break.
    		for(BaseTableColumn column : _table.getColumns()) {
    			if(column.getAttribute() == selectedColumn.getAttribute()) {
    				
    				// Base columns, and columns created by the group ref "Roles.Root.Default", are
    				// only marked not allowed. Their ref keeps its last segment but is moved under
    				// this table's ref. Example: column "X.y.amount" with table ref "G.t" becomes
    				// "G.t.amount". Any other column is deleted by its ref.
    				if(column.isBase() || (column.getCreatedByGroupRef() != null  && column.getCreatedByGroupRef().equals("Roles.Root.Default"))){
                        // Hide the column under this table's ref instead of deleting it.
                        StringBuffer ref= new StringBuffer();	 
                        if(_table.getRowLevelSecurity()!=null && _table.getRowLevelSecurity().getRef() != null){
                            ref.append(_table.getRowLevelSecurity().getRef());
                        }
                        else{
                            ref.append(_table.getRef());
                        }
                        ref.append(".");
                        String lastRefElement = column.getRef().substring(column.getRef().lastIndexOf(".")+1);
                        ref.append(lastRefElement);
                        column.setRef(ref.toString());
                        setValue(column, BaseTableColumn.ALLOWED,Boolean.FALSE);
                    }else {
                  getGroup().delete(column.getRef(), false);
            }
    				commitAndRefresh();
    				if(shouldEnableTracking()){
    					try{		    					
    						ConfigurationTracking configurationTracking = ConfigurationTracking.createTrackingForConfiguration(column,getGroup().getAdfGroup(),getConfigurationCommentForTracking());
    						configurationTracking.setCategory(ConfigurationTracking.CATEGORY_DELETE);
    						configurationTracking.commit();
    					}catch(Exception e){
    						s_log.error(e);
    					}
    				}
    				break;
    			}
    		}
				// Restores the prompt flag and clears the comment after a completed column delete,
				// matched or not.
				setShouldDisplayCommentPromptForTracking(true);
				setConfigurationCommentForTracking(null);
		}
	}

	/**
	 * Asks for confirmation before deleting the table. Validation and persistence failures from
	 * doDelete are shown in an error dialog rather than thrown.
	 */
	private void doDeleteTablePrompt() {
		MessageDialog dialog = new MessageDialog(Message.DELETE_TABLE, Message.ARE_YOU_SURE, Buttons.YES_NO);
		dialog.addListener(new DialogListener() {
			public void dialogClosed(BaseDialog d) {
				if (!d.isCanceled()) {
					try {
						doDelete();
					} catch (ValidationException e) {
						ErrorDialog errorDialog = new ErrorDialog(e);
						errorDialog.setVisible(true);
						return;
					} catch (PersistenceException e) {
						ErrorDialog errorDialog = new ErrorDialog(e);
						errorDialog.setVisible(true);
						return;
					}
				}
			}
		});
		dialog.setVisible(true);
	}

	/**
	 * The form offers no editable properties.
	 */
	protected List<ConfigurableProperty> getEditableProperties() {
		return new ArrayList();
	}

	protected void setRef(Configurable configurable) {
		throw new UnsupportedOperationException();
	}
	
	/**
	 * Allowed only for base components. Reverting resets both the column order and every column
	 * entry under the table's ref, then commits and records a revert entry. The first tracked call
	 * only opens the comment prompt.
	 */
	protected void doRevert() {
		if (!getConfigurable().isBase()) {
			throw new RMRuntimeException("Not supposed to have revert available for non-base components!");
		}
		
	    if(shouldEnableTracking() && shouldDisplayCommentPromptForTracking()){
			promptCommentDialogForTracking(ConfigurationTracking.CATEGORY_REVERT);
			return;				
	    }
		
		Group group = getGroup();
		group.revert(_table, BaseTable.COLUMN_ORDER);
		group.revert(_table.getRef(), "column");
		commitAndRefresh();
		
		if (shouldEnableTracking()){ 
			insertTrackingForRevert(ConfigurationTracking.CATEGORY_REVERT);
			setShouldDisplayCommentPromptForTracking(true);
		}
	}

	/**
	 * On confirmation, calls the inherited recursive revert rather than doRevert; a persistence
	 * failure is shown in an error dialog.
	 */
	protected void doRevertPrompt() {
		MessageDialog dialog = new MessageDialog(Message.REVERT_TABLE, Message.THIS_WILL_REVERT_THIS_TABLE_BACK_TO_ITS_BASE_CONFIGURATION, Buttons.OK_CANCEL);
		dialog.addListener(new DialogListener() {
			public void dialogClosed(BaseDialog d) {
				if (!d.isCanceled()) {
					try {
						doRevertRecursively();
					} catch (PersistenceException e) {
						ErrorDialog errorDialog = new ErrorDialog(e);
						errorDialog.setVisible(true);
						return;
					}
				}
			}
		});
		dialog.setVisible(true);
	}
	
	protected Message getRevertPrompt() {
		throw new UnsupportedOperationException();
	}
	
	protected Message getRevertRecursivelyPrompt() {
		throw new UnsupportedOperationException();
	}

	/**
	 * Modal dialog that creates a clone by writing two inserted tableRegistryEntry properties for
	 * the form's group, under the business object's ref plus the new name.
	 */
	private static final class CloneTableDialog extends FormDialog {
		private TableForm _tableForm;
		
		private CloneTableDialog(final TableForm tableForm) {
			super(new CloneTableForm(tableForm), Buttons.OK_CANCEL, true);
			_tableForm = tableForm;
			setTitle("Clone Table");
			setHeight(250);
		}
		
		/**
		 * Failed validation returns without closing, so the dialog stays open. The clone-of
		 * property holds the source table's class name, and the selection expression holds the
		 * criteria as text. Only the second save is followed by a commit, and either failure stops
		 * before the tree is touched.
		 */
		public void doOK() {
			CloneTableForm form = (CloneTableForm) getForm();
			try {
				form.validateControls();
			} catch (ValidationException e) {
				return;
			}
			
			String newTableName = (String) form._name.getValue();
			Expression selectionCriteria = (Expression) form._selectionCriteria.getValue();

			String ref = _tableForm._table.getBusinessObjectDefinition().getRef() + "." + newTableName;

			AdfConfiguredProperty property = (AdfConfiguredProperty) AdfConfiguredProperty.DEFINITION.newInstance();
			property.setGroup(_tableForm.getGroup().getAdfGroup());
			property.setInsert();
			property.setComponentType("tableRegistryEntry");
			property.setRef(ref);
			property.setName(TableRegistryEntry.CLONE_OF.getName());
			property.setValue(_tableForm._table.getClass().getName());
			try {
				PersistenceService.getInstance().saveOrUpdate(property);
			} catch (PersistenceException e) {
				ErrorDialog errorDialog = new ErrorDialog(e);
				errorDialog.setVisible(true);
				return;
			}

			property = (AdfConfiguredProperty) AdfConfiguredProperty.DEFINITION.newInstance();
			property.setGroup(_tableForm.getGroup().getAdfGroup());
			property.setInsert();
			property.setComponentType("tableRegistryEntry");
			property.setRef(ref);
			property.setName(TableRegistryEntry.SELECTION_EXPRESSION.getName());
			property.setValue(TableRegistryEntry.SELECTION_EXPRESSION.toString(selectionCriteria));
			try {
				PersistenceService.getInstance().saveOrUpdate(property);
				PersistenceService.getInstance().commit();
			} catch (PersistenceException e) {
				ErrorDialog errorDialog = new ErrorDialog(e);
				errorDialog.setVisible(true);
				return;
			}
			
			// Reloads the group so that the new registry entry becomes visible. The tables node is
			// the root's grandparent when the root is a column node, and otherwise its parent; it
			// is refreshed, and the new table is selected by name if found.
			_tableForm.getGroup().reload();
			AbstractTreeNode tablesNode = (_tableForm.getRoot() instanceof TableColumnNode) ? _tableForm.getRoot().getParent().getParent() : _tableForm.getRoot().getParent();
			tablesNode.refresh();
			AbstractTreeNode newNode = tablesNode.getChild(new Message(newTableName));
			if (newNode != null) {
				newNode.setSelected();
			}
			close();
		}
	}
	
	/**
	 * Both fields are read by CloneTableDialog.doOK after validation; the selection criteria must
	 * be filled in, and only expressions that can be evaluated in memory are offered.
	 */
	private static final class CloneTableForm extends PlainForm {
		private TextFieldControl _name;
		private ExpressionTableControl _selectionCriteria;
		
		private CloneTableForm(final TableForm tableForm) {
			addGroup(Message.GENERAL, 1);
			_name = new TextFieldControl(Message.TABLE_NAME, true);
			// Suggests "Copy of " plus the table's simple class name as the default name.
			String newTableName = "Copy of " + ClassUtil.getSimpleName(tableForm._table);
			_name.setValue(newTableName);
			addControl(_name);
			_selectionCriteria = new ExpressionTableControl(tableForm._table.getBusinessObjectDefinition(), AttributeSelectionMode.EXPRESSIONS_THAT_CAN_BE_EVALUATED_IN_MEMORY);
			_selectionCriteria.setLabel(Message.WHEN_TO_USE);
			_selectionCriteria.setRequired(true);
			addControl(_selectionCriteria);
			setMode(FormMode.EDIT);
		}
	}
	
	/**
	 * Inner class, so doOK can call the enclosing form's shouldEnableTracking. Its own prompt flag
	 * works the same way as the form's.
	 */
	private class ReorderColumnsDialog extends BaseDialog {
		private ReorderColumnsEditor _editor;
		private boolean _shouldDisplayCommentPromptForTracking = true;
		
		public ReorderColumnsDialog(Message title, int width, int height, ReorderColumnsEditor editor) {
			super(title, width, height, true, Buttons.OK_CANCEL);
			_editor = editor;
			setContent(editor);
		}
		
		/**
		 * Returns false in both branches. Cancelling the comment dialog leaves the reorder dialog
		 * open with nothing applied.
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
	    	} else {
	    		completeReorderColumn(null);
	    	}	
			return false;
		}
		
		private void completeReorderColumn(String configurationComment) {
			_shouldDisplayCommentPromptForTracking = false;
			_editor._configurationCommentForTracking = configurationComment;
			doOK();
		}
		
		/**
		 * Prompts only when tracking is on, the flag is set, and the order has changed. After the
		 * prompt, completeReorderColumn clears the flag and calls doOK again, which applies the
		 * changes. The comment is cleared and the flag reset only after the dialog's own doOK.
		 */
		public void doOK() {
			if(shouldEnableTracking() && _shouldDisplayCommentPromptForTracking && _editor.isChangeFound()){
				// The changes are applied once the comment dialog is closed.
				promptCommentDialogForReorderColumn();
				return;
			}
			_editor.applyChanges();
			super.doOK();
			_editor._configurationCommentForTracking = null;
			_shouldDisplayCommentPromptForTracking = true;
		}
	}
	
	/**
	 * Single-column list of the viewable columns with edit, add and remove hidden, so it can only
	 * reorder. The original collection is kept to detect changes and to fill tracking entries.
	 */
	static final class ReorderColumnsEditor extends CollectionEditor {
		private TableForm _form;
		private String _configurationCommentForTracking = null;
		private Map<String, Object> _origColumns = new HashMap();
	    private Collection _currentValues;
		
		ReorderColumnsEditor(TableForm form, Collection columns) {
			super(createColumns(), columns);
			_form = form;
			setEditVisible(false);
			setAddVisible(false);
			setRemoveVisible(false);
			_origColumns.put("column", columns);
		}
		
		/**
		 * Compares the original collection with the values now in the rows, in row order; a pure
		 * reordering counts as a change.
		 */
		private boolean isChangeFound(){
			boolean changeFound = false;
			if(!ObjectUtil.equals(_origColumns.get("column"), this.getCurrentValues())){
				changeFound = true;
			}
			return changeFound;    
		}
		
		 /**
		  * Rebuilds the list from the rows on each call and caches it in _currentValues.
		  */
		 private Collection getCurrentValues() {
		    	ArrayList values = new ArrayList();
		    	int numRows = getTable().getRowCount();
		    	for (int i = 0; i < numRows; ++i) {
		    		values.add(createElement(getTable(), i));
		    	}
		        _currentValues = values;
		        return _currentValues;
		  }
	    
		private static List<Message> createColumns() {
			ArrayList columns = new ArrayList();
			columns.add(Message.COLUMN);
			return columns;
		}

		/**
		 * Each row's element is the value under the table's first attribute, the single column
		 * created by createColumns.
		 */
		protected Object createElement(BaseTable table, int row) {
			Attribute firstAttribute = table.getAttribute(0);
			return table.getValueAt(row, firstAttribute);
		}
		
		@Transactional(propagation = Propagation.REQUIRED, rollbackFor={ Throwable.class })
	    public void setValue(Collection values) {
			StringBuffer columnOrder = new StringBuffer();
            for (Object column : values) {
                  if (columnOrder.length() > 0) {
                      columnOrder.append(",");
                  }
                  String ref = ((BaseTableColumn)column).getRef();
                  int index = ref.lastIndexOf(".");
                  columnOrder.append(ref.substring(index + 1));
            }
			if(_form._table.getClass() == CustomTable.class){
				_form._table.setBase(true);
			}
				
			if (_form._table.isBase()) {
				_form.setValue(_form._table, BaseTable.COLUMN_ORDER, columnOrder.toString());
			} else {
				_form.setValue(_form._entry, TableRegistryEntry.COLUMN_ORDER, columnOrder.toString());
			}
			
			if(_form._table.isBase()){
				 // For this table class, the same order is also written under each non-default
				 // registry table's ref. The table's ref is changed in place and is restored to
				 // its original ref afterwards.
				 if(_form._table.getClass().getName().equals("com.jalvolio.app.lineitem.table.DefaultLineItemTable")){
					 String origRef = _form._table.getRef();
					 String replace = ClassUtil.getSimpleName(_form._table.getClass());
					 for (TableRegistryEntry entry : TableManager.getTableManager(_form._table.getBusinessObjectDefinition()).getRegistry()) {
						 if (!entry.isDefault()) { 
							 Class tableClass = entry.getTableClass();
							 String with = ClassUtil.getSimpleName(tableClass);
							 String newRef = StringUtil.replace(origRef, replace, with);
							 _form._table.setRef(newRef);
							 _form.setValue(_form._table, BaseTable.COLUMN_ORDER, columnOrder.toString());
						 }
					 }
					 _form._table.setRef(origRef);
				}
			}
			saveChanges( values);
	    }
		
		/**
		 * Commits through the form. A reorder entry is recorded only when the comment is not null,
		 * so a change applied without a comment prompt is committed but not tracked; tracking
		 * errors are only logged.
		 */
		private void saveChanges( Collection values) {
			_form.commitAndRefresh();
			if(_form.shouldEnableTracking() && isChangeFound() && _configurationCommentForTracking != null){
				try{
					ConfigurationTracking configurationTracking = ConfigurationTracking.createTrackingForUpdateConfiguration(_form.getConfigurable(),_form.getGroup().getAdfGroup(),_configurationCommentForTracking ,_origColumns.get("column"),values,BaseTable.COLUMN_ORDER);
					configurationTracking.setCategory(ConfigurationTracking.CATEGORY_REORDER);
					configurationTracking.commit();
				}catch (Exception e) {
					s_log.error(e);
				}
			}
		}
		
		/**
		 * Each row holds one value, the column element, to match the single-column layout.
		 */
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
	 * Makes the form's group the active group in the security manager, except for personal groups.
	 * It must be paired with resetOverrideGroup.
	 */
	private void overrideGroup() {
		if (!(getGroup() instanceof PersonalGroup)) {
			Application.getInstance().getSecurityManager().setGroup(getGroup());
		}
	}

	/**
	 * Restores the assigned groups; personal groups are skipped here just as overrideGroup skips
	 * them.
	 */
	private void resetOverrideGroup() {
		if (!(getGroup() instanceof PersonalGroup)) {
			Application.getInstance().getSecurityManager().revertToAssignedGroups();
		}
	}

}
