/*
 * Builds and saves the row-level security settings of one group for one business object
 * definition. The constructor assembles a "view" checkbox group, an optional "allow all" checkbox,
 * an embedded query form for the view expression and, where the definition supports it, a list of
 * explicitly assigned objects. saveChanges validates, applies the edits, then either shows a
 * warning dialog or completes the save. commitChanges also revokes sub-module view permissions
 * when view is unchecked. doRevert resets the stored properties and the view query, and deletes
 * the group's explicit assignments for the class.
 */
package com.jalvolio.app.admin.group;

import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.AdfGroupObject;
import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.model.Reference;
import com.jalvolio.model.metadata.AdfGroup;
import com.jalvolio.or.AttributeList;
import com.jalvolio.or.DefaultObjectList;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.QueryUtil;
import com.jalvolio.security.Group;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.app.ApplicationWithModules;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.AddRemoveControl;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.group.CollapsableControlGroup;
import com.jalvolio.ui.form.group.CollapsableControlGroupTitle;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.BaseCheckBox;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.ui.module.Module;
import com.jalvolio.ui.module.ModuleWithSubModules;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.util.ObjectUtil;
import com.jalvolio.util.ResourcePath;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nextapp.echo2.app.CheckBox;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.Row;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.layout.RowLayoutData;

public class RowLevelSecurityForm extends ConfigurableForm {
    
    /**
     * Definitions whose form omits the allow-all checkbox; the static block adds only
     * ApplicationAccount.DEFINITION, and the constructor checks it with contains.
     */
    private static final List<BusinessObjectDefinition<? extends Persistent>> s_hideAllowAll = new ArrayList();
    
    /**
     * Stays null when the definition is AdfGroup.DEFINITION, because the constructor returns
     * before creating it; that is why most methods null-check it.
     */
    private ViewControlGroup _viewGroup;
    /**
     * Null for AdfGroup.DEFINITION and for definitions in s_hideAllowAll; checked before every
     * use.
     */
    private FormControl _allowAll;
    /**
     * Query form that edits the stored row-level security expression; null only in the
     * AdfGroup.DEFINITION case.
     */
    private QueryForm _viewExpressionForm;
    /**
     * Created only when the definition supports explicit row-level security; otherwise null and
     * skipped by applyChanges.
     */
    protected ExplicitlyAssignedObjectsGroup _explicitlyAssignedObjectsGroup;
    protected BusinessObjectDefinition<? extends Persistent> _bod = null;
    
    static {
        s_hideAllowAll.add(ApplicationAccount.DEFINITION);
    }

    public RowLevelSecurityForm(ConfigurableTreeNode root, Group group, BusinessObjectDefinition<? extends Persistent> bod) {
        super(root, group, bod, false, true, true, true, false);
        _bod=bod;
        // For AdfGroup.DEFINITION no controls are built at all, so getValuesByProperty returns an
        // empty map and isViewSelected returns false.
        if(bod == AdfGroup.DEFINITION)return;
        _viewGroup = new ViewControlGroup(this);
        addGroup(_viewGroup);
        // Loads the stored ALLOWED flag into the title checkbox and collapses the group when
        // viewing is not allowed.
        _viewGroup.setValue(group, bod);
        
        if(!s_hideAllowAll.contains(bod)) {
            // The control is bound to the ALLOW_ALL property; its listener keeps the view
            // expression disabled while allow-all is checked.
            _allowAll = getControl(bod, BusinessObjectDefinition.ALLOW_ALL);
            _allowAll.addActionListener(new BaseActionListener(){
                public void actionPerformed(ActionEvent e){
                    doAllowAllChanged();
                }
            });
            Row row = new Row();
            row.add(_allowAll);
            // The 10-pixel left inset separates the explanatory label from the checkbox on the
            // same row.
            RowLayoutData rld = new RowLayoutData();
            rld.setInsets(new Insets(10,0,0,0));
            BaseLabel l = new BaseLabel(MessageAdministration.MEMBERS_OF_THIS_0_CAN_VIEW_ALL_1_SUPERCEDES_OTHER_2_ROW_LEVEL_SECURITY_SETTINGS.args(
                group.getTypeName().toLowerCase(), bod.getPlural(), group.getTypeName().toLowerCase()));
            l.setLayoutData(rld);
            row.add(l);
            addControl(row);
        }
        
        // A stored query, if present, seeds the query form so editing starts from the saved
        // expression; otherwise the form starts from the bare definition.
        ObjectQuery<? extends Persistent> rls = getGroup().getRowLevelSecurity(bod);
        _viewExpressionForm = null;
        if(rls == null) {
            _viewExpressionForm = QueryForm.newRowLevelSecurityForm(root, group, bod);
        }
        else {
            _viewExpressionForm = QueryForm.newRowLevelSecurityForm(root, group, rls);
        }
        addControl(_viewExpressionForm);
        
        if(bod.supportsExplicitRLS()) {
            _explicitlyAssignedObjectsGroup = new ExplicitlyAssignedObjectsGroup(group, bod);
            addGroup( _explicitlyAssignedObjectsGroup);
        }
        //Security for line item, subline item and additional item is based on its parent invoice security
        if(bod.getClassName().equals("com.jalvolio.model.finance.LineItem") || bod.getClassName().equals("com.jalvolio.model.finance.SubLineItem")
            || bod.getClassName().equals("com.jalvolio.model.finance.InvoiceAdditionalItem")) {
            boolean invoiceViewable=(Boolean)getValue(BusinessObjectDefinition.getInstance("com.jalvolio.model.finance.Invoice"),BusinessObjectDefinition.ALLOWED);
            if(!invoiceViewable) {
                _viewGroup.setVisible(false);
                addGroup(Message.GENERAL);
                BaseLabel l=new BaseLabel(Message.THE_ABILITY_TO_VIEW_PLURAL_IS_DISABLED_BECAUSE_ABILITY_TO_VIEW_INVOICES_IS_DISABLED.args(bod.getPlural()));
                addControl(l);
                getSaveAction().setVisible(false);
                return;
            }
        }
        // Initial sync, same as doAllowAllChanged: a stored allow-all of true clears and locks the
        // expression.
        if(_allowAll!=null && (Boolean)_allowAll.getValue()) {
            _viewExpressionForm.setWhere(null);
            _viewExpressionForm.setWhereEnabled(false);
        }
    }
    
    /**
     * Checking allow-all clears the where clause and disables it. Unchecking only re-enables it,
     * so an expression cleared earlier is not restored.
     */
    protected void doAllowAllChanged() {
        if(_allowAll!=null) {
            if((Boolean)_allowAll.getValue()){
                _viewExpressionForm.setWhere(null);
                _viewExpressionForm.setWhereEnabled(false);
            }
            else {
                _viewExpressionForm.setWhereEnabled(true);
            }
        }
    }
    /**
     * The argument is ignored; the title icon always comes from getComponentTypeIconName.
     */
    protected Row createTitle(String componentTypeIconName) {
        return super.createTitle(getComponentTypeIconName());
    }
    
    protected String getComponentTypeIconName() {
        return "rls";
    }
    
    /**
     * Only ALLOWED and ALLOW_ALL are edited here; doRevert passes this list to revert exactly
     * these two properties on the definition.
     */
    protected List<ConfigurableProperty> getEditableProperties() {
        ArrayList<ConfigurableProperty> properties = new ArrayList();
        properties.add(BusinessObjectDefinition.ALLOWED);
        properties.add(BusinessObjectDefinition.ALLOW_ALL);
        return properties;
    }
    
    /**
     * Applies the view expression and the explicitly assigned objects only when the "view" option is checked.
     */
    public void applyChanges() {
        // The base form's values are applied first. The view expression and explicit assignments
        // follow only while the view box is checked, so an unchecked view leaves them untouched.
        super.applyChanges();
        if (_viewGroup != null && _viewGroup.isSelected()) {
            _viewExpressionForm.applyChanges();
            if(_explicitlyAssignedObjectsGroup != null) {
                _explicitlyAssignedObjectsGroup.applyChanges(getGroup());
            }
        }
    }
    
    /**
     * Only reasons thrown by the no-argument validateControls are collected and rethrown as one
     * ValidationException. Changes are applied before the warning check, so they are already on
     * the group when the dialog appears.
     */
    public void saveChanges() throws ValidationException, PersistenceException, RMException {
        ArrayList<Message> errors = new ArrayList();
        validateControls(true);
        try {
            validateControls();
        }
        catch (ValidationException ve) {
            errors.addAll(ve.getReasons());
        }
        if (!errors.isEmpty()) {
            throw new ValidationException(errors);
        }
        applyChanges();
        MessageDialog md = getPromptValidateWarning();
        if (md != null) {
            md.setVisible(true);
        }
        else {
            completeSaveChanges();
        }
    }
    
    /**
     * Keys are added only for controls that exist. For AdfGroup.DEFINITION the map is empty; for
     * hidden allow-all it holds only ALLOWED.
     */
    protected Map<ConfigurableProperty, Object> getValuesByProperty() {
        HashMap<ConfigurableProperty, Object> valuesByProperty = new HashMap();
        if(_viewGroup != null)
            valuesByProperty.put(BusinessObjectDefinition.ALLOWED, _viewGroup.isSelected());
        if(_allowAll != null)
            valuesByProperty.put(BusinessObjectDefinition.ALLOW_ALL, _allowAll.getValue());
        return valuesByProperty;
    }
    
    /**
     * Called when the view checkbox is clicked: turning view off also forces allow-all off, since
     * allowing all rows without view makes no sense.
     */
    protected void doViewSelected(boolean selected) {
        if(!selected && _allowAll != null) {
            _allowAll.setValue(false);
        }
    }
    
    /**
     * Not supported for RowLevelSecurityForm
     * @param configurable
     */
    protected void setRef(Configurable configurable) {
        throw new UnsupportedOperationException();
    }
    
    /**
     * Validate the values of all Controls on this Form.
     */
    public void validateControls() throws ValidationException {
        // The view expression is validated only while view is checked, so an invalid expression on
        // an unchecked view does not block a save.
        super.validateControls();
        if (_viewGroup != null && _viewGroup.isSelected()) {
            _viewExpressionForm.validateControls();
        }
    }
    
    protected boolean isViewSelected() {
        if(_viewGroup != null)
            return _viewGroup.isSelected();
        else
            return false;
    }
    
    public void commitChanges() throws PersistenceException {
        super.commitChanges();
        // Stays false when there is no view group, so for AdfGroup.DEFINITION the sub-module
        // revocation below runs on every commit.
        boolean viewable=false;
        if(_viewGroup != null)
            viewable = _viewGroup.isSelected();
        @SuppressWarnings(value={"unchecked"})
        BusinessObjectDefinition<? extends Persistent> bod = (BusinessObjectDefinition) getConfigurable();
        
        // The hook runs before the viewable check, so subclasses act on the same flag that drives
        // revocation.
        commitChanges(viewable,bod); // run any custom code before the next bit checks the viewable flag.

        if(!viewable) {
            //View is unchecked, so the sub modules of the BO are revoked as well.
            ArrayList<SubModule> allSubModules = new ArrayList<SubModule>();
            // Sub-modules are gathered from every module that has them, then filtered to this
            // definition by revokeSubModules; the group is committed again to persist the revoked
            // flags.
            for(Module module: ApplicationWithModules.getInstanceWithModules().getAllModules()) {
                if(module instanceof ModuleWithSubModules) {
		                allSubModules.addAll(((ModuleWithSubModules)module).createSubModules(true, false));//get all the sub modules.
		            }
		        }
		        revokeSubModules(allSubModules, bod);//revoke them
		        getGroup().commit(true);//commit them
            }
    }

    /**
     * Override to do extra processing during commitChanges, when the view flag for a group is subclass-dependent
     * @param viewable
     * @param bod
     */
    protected void commitChanges(boolean viewable, BusinessObjectDefinition<? extends Persistent> bod) {
        // Default hook does nothing; subclasses override it for definition-specific processing.
        return;
    }

    /**
     * Get the Sub Modules applicable to the Business Object.
     * If there are Sub Modules for the current Business Object for which view permission is allowed,
     * revoke the permission. Show a dialog showing this.
     * @param allSubModules
     * @param bod
     */ 
    protected void revokeSubModules(ArrayList<SubModule> allSubModules, BusinessObjectDefinition<? extends Persistent> bod){
	    	// The helper returns null rather than an empty list when nothing matches, hence the
	    	// null check.
	    	ArrayList<SubModule> subModules = getSubModulesForBusinessObject(allSubModules, bod);
	        if(subModules != null) {
		        boolean showDialog = false;
		        // Every matching sub-module is set to not allowed, but the dialog appears once and
		        // only if at least one was allowed before; e.g. two matches, one allowed, gives
		        // both false and one dialog.
		        for(SubModule subModule : subModules) {
		                if((Boolean)getValue(subModule, SubModule.ALLOWED)) {
		                    showDialog = true;
		                }
		                setValue(subModule, SubModule.ALLOWED, false);
		            }
		            if(showDialog) {
		                MessageDialog dialog = new MessageDialog(MessageAdministration.REVOKE_SUB_MODULE,
		                    MessageAdministration.SUB_MODULE_VIEW_PERMISSION_IS_REVOKED_AS_THE_BO_VIEW_IS_TURNED_OFF,Buttons.OK);
		                dialog.setVisible(true);
		            }
		        }
    }
    
    /**
     * Gets the applicable sub-modules for the current Business Object.
     * @param allSubModules
     * @param bod
     * @return ArrayList<SubModule>
     */
    private static ArrayList<SubModule> getSubModulesForBusinessObject(List<SubModule> allSubModules,
	        BusinessObjectDefinition<? extends Persistent> bod) {
	    // Matching uses reference equality on the definition. The list is created lazily, so the
	    // result is null when no sub-module belongs to bod.
	    ArrayList<SubModule> subModules = null;
	    for(SubModule subModule : allSubModules) {
	        if(subModule.getBusinessObjectDefinition() == bod) {
	            if(subModules == null) {
	                subModules = new ArrayList<SubModule>();
	            }
            subModules.add(subModule);
        }
    }
	return subModules;
    }

    /**
     * Clears all four create, read, update and delete flags on the given definition through the
     * form's setValue.
     */
    protected void revokeCRUD(BusinessObjectDefinition<? extends Persistent> bod) {
          setValue(bod, BusinessObjectDefinition.INSERTABLE, false);
          setValue(bod, BusinessObjectDefinition.ALLOWED, false);
          setValue(bod, BusinessObjectDefinition.UPDATABLE, false);
          setValue(bod, BusinessObjectDefinition.DELETABLE, false);
    }

    /**
     * Collapsible group whose title carries the "allow view" checkbox; its selection state is the
     * view flag read by the form.
     */
    private static class ViewControlGroup extends CollapsableControlGroup {
        
        private ViewControlGroup(RowLevelSecurityForm form) {
            super(form, Message.ALLOW_VIEW,1);
        }
        
        /**
         * Swapping in ViewControlGroupTitle is what puts the checkbox into the header; the casts
         * in setValue, isSelected and setEnabled rely on this.
         */
        protected CollapsableControlGroupTitle createTitleComponent(Message title) {
            return new ViewControlGroupTitle(this, title);
        }
        
        /**
         * The modified marker comes from the group's own change tracking for ALLOWED, not from the
         * checkbox state. A disabled view collapses the group and locks it closed.
         */
        void setValue(Group group, BusinessObjectDefinition<? extends Persistent> bod) {
            RowLevelSecurityForm form = (RowLevelSecurityForm) getForm();
            boolean viewEnabled = form.getBoolean(BusinessObjectDefinition.ALLOWED);
            ViewControlGroupTitle title = (ViewControlGroupTitle)getTitleComponent();
            title.setSelected(viewEnabled);
            boolean modified = group.isModified(bod, BusinessObjectDefinition.ALLOWED);
            if(modified) {
                title.setModified(true);
            }
            else {
                title.setModified(false);
            }
            if(!viewEnabled) {
                setCollapsed();
                setExpandable(false);
            }
        }
        
        boolean isSelected() {
            return ((ViewControlGroupTitle)getTitleComponent()).isSelected();
        }
        /**
         * The title checkbox is enabled together with the group, so a disabled group cannot be
         * toggled from its header.
         */
        @Override
        public void setEnabled(boolean enabled) {
            super.setEnabled(enabled);
            ((ViewControlGroupTitle)getTitleComponent()).setEnabled(enabled);
        }
        
        /**
         * Forwards checkbox clicks to the owning form so it can clear allow-all.
         */
        private void doCheckboxClicked(boolean selected) {
            ((RowLevelSecurityForm)getForm()).doViewSelected(selected);
        }
    }
    
    /**
     * Title row with the checkbox inserted before the title text and a "modified" label appended
     * after it; it listens to its own checkbox.
     */
    private static class ViewControlGroupTitle extends CollapsableControlGroupTitle implements BaseActionListener {
        
        private ViewControlGroup _controlGroup;
        private CheckBox _cbx;
        private BaseLabel _modified;
        
        private ViewControlGroupTitle(ViewControlGroup controlGroup, Message title) {
            super(title);
            _controlGroup = controlGroup;
            _cbx = new BaseCheckBox();
            _cbx.addActionListener(this);
            RowLayoutData rld = new RowLayoutData();
            rld.setInsets(new Insets(5,0,0,0));
            _cbx.setLayoutData(rld);
            add(_cbx, 0);//add before the title
            _modified = new BaseLabel(Message.BLANK);
            rld = new RowLayoutData();
            rld.setInsets(new Insets(5,0,0,0));
            rld.setAlignment(BaseAlignment.WEST);
            _modified.setLayoutData(rld);
            add(_modified);
        }
        
        /**
         * Checking reopens the group and allows expanding; unchecking collapses and locks it. The
         * form is notified afterwards so allow-all follows.
         */
        public void actionPerformed(ActionEvent e) {
            if(_cbx.isSelected()) {
                _controlGroup.setRestored();
                _controlGroup.setExpandable(true);
            }
            else {
                _controlGroup.setCollapsed();
                _controlGroup.setExpandable(false);
            }
            _controlGroup.doCheckboxClicked(_cbx.isSelected());
        }
        
        void setSelected(boolean selected) {
            _cbx.setSelected(selected);
        }
        
        /**
         * Shows the modified message when the ALLOWED flag differs from its saved state, and an
         * empty text otherwise.
         */
        void setModified(boolean modified) {
            if(modified) {
                _modified.setText(MessageAdministration._MODIFIED_);
            }
            else {
                _modified.setText("");
            }
        }
        
        boolean isSelected() {
            return _cbx.isSelected();
        }
        
        /**
         * When disabled, both state icons are the same disabled image, so checked and unchecked
         * look alike. Enabling resets them to null, which brings back the default icons.
         */
        @Override
        public void setEnabled(boolean enabled) {
            _cbx.setEnabled(enabled);
            if(enabled) {
                _cbx.setStateIcon(null);
                _cbx.setSelectedStateIcon(null);
            }
            else {
              _cbx.setStateIcon(BaseImage.getImage(ResourcePath.IMAGE_ICON.createPath("disabled-checkbox")));
                _cbx.setSelectedStateIcon(BaseImage.getImage(ResourcePath.IMAGE_ICON.createPath("disabled-checkbox")));
            }
        }
    }
    
    /**
     * Revert runs only when the dialog closes without cancel; the work happens in the dialog
     * callback, after this method has returned.
     */
    protected void doRevertPrompt() {
        MessageDialog dialog = new MessageDialog(Message.REVERT_ROW_LEVEL_SECURITY,
                Message.THIS_WILL_REVERT_THE_ROW_LEVEL_SECURITY_OF_THIS_BUSINESS_OBJECT_BACK, Buttons.OK_CANCEL);
        dialog.addListener(new DialogListener() {
            public void dialogClosed(BaseDialog d) {
                if(!d.isCanceled()) {
                    doRevert();
                }
            }
        });
        dialog.setVisible(true);
    }
    
    /**
     * Revert the row level security and remove the explicitly assigned objects
     */
    protected void doRevert() {
        // Reverts the definition's two editable properties first, then the stored view query's
        // name, logical-delete, where and order-by, and commits the group before deleting
        // assignments.
        doRevert(getGroup(), getConfigurable(), getEditableProperties(), false);
        BusinessObjectDefinition<? extends Persistent> bod = (BusinessObjectDefinition)getConfigurable();
        ObjectQuery<? extends Persistent> rls = getGroup().getRowLevelSecurity(bod);
        ArrayList<ConfigurableProperty> editableProperties = new ArrayList();
        editableProperties.add(ObjectQuery.NAME);
        editableProperties.add(ObjectQuery.SHOW_LOGICAL_DELETES);
        editableProperties.add(ObjectQuery.WHERE);
        editableProperties.add(ObjectQuery.ORDER_BY);
        doRevert(getGroup(), rls, editableProperties, false);
        getGroup().commit();
        
        //delete the explicitly assigned objects
        Group group = getGroup();
        String objClassName = _bod.getClassName();
        PersistenceService ps = PersistenceService.getInstance();
        // Assignments are matched by group id and the definition's class name, the same key used
        // when saving them.
        List<AdfGroupObject> existingAssignments = AdfGroupObject.select().where(
            AdfGroupObject.group().id().isEqualTo(group.getId()).and(AdfGroupObject.OBJECT_CLASS_NAME.isEqualTo(objClassName))).execute();
        
        // On a persistence failure an error dialog is shown and the method returns, so flags and
        // the tree are refreshed only after a successful delete.
        try {
            for(AdfGroupObject assignment : existingAssignments) {
                ps.delete(assignment);
            }
            ps.commit();
        }
        catch(PersistenceException e) {
            new ErrorDialog(e).setVisible(true);
            return;
        }
        // Recomputes the definition's explicit-assignment flags and redraws the tree so the
        // reverted state shows.
        bod.refreshExplicitlyAssignedObjectsFlags();
        getRoot().refresh();

    }
    
    /**
     * Reverting goes through doRevertPrompt with its own message, so the base prompts are
     * unsupported.
     */
    @Override
    protected Message getRevertPrompt() {
        throw new UnsupportedOperationException();
    }
    
    @Override
    protected Message getRevertRecursivelyPrompt() {
        throw new UnsupportedOperationException();
    }
    
    /**
     * Collapsible section that starts collapsed and creates its add/remove control lazily in
     * initControls. Until then _ctrl is null and both save methods do nothing.
     */
    public static final class ExplicitlyAssignedObjectsGroup extends CollapsableControlGroup {

        private Group _group;
        private BusinessObjectDefinition<? extends Persistent> _bod;
        public ExplicitlyAssignedObjectsControl _ctrl;
       
        private ExplicitlyAssignedObjectsGroup(Group group, BusinessObjectDefinition<? extends Persistent> bod) {
            super(Message.EXPLICITLY_ASSIGNED_OBJECT.args(bod.getPlural()), 1, BaseAlignment.WEST, true);
            _group = group;
            _bod = bod;
            setCollapsed();
        }
        
        @Override
        protected void initControls() {
            if(_ctrl == null) {
                _ctrl = new ExplicitlyAssignedObjectsControl(_group, _bod);
                addControl(_ctrl);
            }
        }
           
        /**
         * Reconciles stored AdfGroupObject rows with the assigned table by primary key string.
         * Example: stored {A,B} and table {B,C}: B matches and is dropped from the list, C becomes
         * new, A remains and is deleted. Nothing is committed here; callers commit.
         */
        public void saveAssignedAndAvailableObjects(Group group) {
            if(_ctrl != null) {
                String objClassName  = _bod.getClassName();
                List<AdfGroupObject> existingAssignments = AdfGroupObject.select().where(
                    AdfGroupObject.group().id().isEqualTo(group.getId()).and(AdfGroupObject.OBJECT_CLASS_NAME.isEqualTo(objClassName))).execute();
                // Copied into a mutable list so matched rows can be removed and leftovers identify
                // deletions.
                existingAssignments = new ArrayList(existingAssignments);
                List<AdfGroupObject> newAssignments = new ArrayList();//List of items to add
                BaseTable table = _ctrl.getTable();
                int numObjects = table.getTotalRowCount();
                // The page size is widened to the full row count for the loop and set back to 50
                // afterwards, matching the constructor.
                table.setPageSize(numObjects);
                AdfGroup adfGroup = group.getAdfGroup();
                for(int i = 0; i < numObjects; i++) {
                    Persistent assignedObject = table.getObject(i);
                    String objId = assignedObject.getPrimaryKey().toString();
                     AdfGroupObject assignment = null;
                     for(AdfGroupObject anAssignment : existingAssignments) {
                         if(ObjectUtil.equals(anAssignment.getObjectId(), objId)) {
                             assignment = anAssignment;
                             break;
                         }
                     }
                     if(assignment == null) {
                          assignment = AdfGroupObject.DEFINITION.newInstance();
                          assignment.setGroup(adfGroup);
                          assignment.setObjectClassName(objClassName);
                          assignment.setObjectId(objId);
                          newAssignments.add(assignment);
                     }
                     else {
                          existingAssignments.remove(assignment);//Existing assignment found hence remove from the list
                     }
                }
               PersistenceService ps = PersistenceService.getInstance();
               try {
                 for(AdfGroupObject assignment : existingAssignments) {//existingAssignments now has only list of non-existing items that need to be deleted
                         ps.delete(assignment);
                 }
                 for(AdfGroupObject assignment : newAssignments) {
                     ps.saveOrUpdate(assignment);
                 }
               }
               catch(PersistenceException e) {
                   // Persistence failures are rethrown unchecked because this method declares no
                   // checked exceptions.
                   throw new RMRuntimeException(e);
               }
               _ctrl.getTable().setPageSize(50);
               _bod.refreshExplicitlyAssignedObjectsFlags();
            }
        }

        /**
         * Mismatch means the assigned list size differs from the table's row count, or the
         * available list size differs from the chooser's count. The user is then asked to reset
         * and save. That path saves and commits in the dialog callback, after this method returns;
         * cancel saves nothing.
         */
        public void applyChanges(Persistent object) {
            Group group = (Group)object;
            if(_ctrl != null) {
		            //Ask before resetting when the assigned or available lists are out of sync; otherwise save directly.
		         	int numObjects = _ctrl.getTable().getTotalRowCount();
		            if((_ctrl.getAssignedList().size() != numObjects) ||
		               (_ctrl.getChooseFrom().getTotalRowCount() != _ctrl.getAvailableList().size())) {
		                MessageDialog md = new MessageDialog(Message.CONFIRMATION, Message.THE_CURRENT_LIST_IS_MODIFIED_DO_YOU_WANT_TO_RESET_AND_SAVE, Buttons.OK_CANCEL);
		                md.addListener(new DialogListener() {
		                    public void dialogClosed(BaseDialog d) {
		                        if(!d.isCanceled()) {
		                            Attribute keyAttribute = _bod.getKeyAttribute();
		                            // Reloads the assigned table from the in-memory assigned key
		                            // list, so the saved set matches that list exactly.
		                            ObjectQuery<? extends Persistent> query = _bod.select().where(QueryUtil.createInClause(keyAttribute, _ctrl.getAssignedList()));
		                            _ctrl.setValue(query.execute()); 
                            saveAssignedAndAvailableObjects(group);
                            try {
                                PersistenceService.getInstance().commit();
                            }
                            catch(PersistenceException e) {
                                throw new RMRuntimeException(e);
                            }
                        }
                    }
                });
                md.setVisible(true);
                return;
            } 
            // Lists are in sync, so save directly; the commit is left to the caller.
            saveAssignedAndAvailableObjects(group);
        }
       }
    }
    
    /**
     * Add/remove control with the definition's default table on both sides: available objects and
     * assigned objects. Searches in both ignore row-level security, so objects outside the group's
     * expression can still be assigned.
     */
    public static final class ExplicitlyAssignedObjectsControl extends AddRemoveControl {

        private BusinessObjectDefinition<? extends Persistent>  _bod;
        Group _group;
        private ExplicitlyAssignedObjectsControl(Group group, BusinessObjectDefinition<? extends Persistent> bod) {
            super(bod.createDefaultTable(), bod.createDefaultTable(), Message.AVAILABLE_OBJECTS.args(bod.getPlural()), 
                Message.ASSIGNED_OBJECTS.args(bod.getPlural()), false, 1080);
            _bod = bod;
            _group = group;
            getChooseFrom().setPageSize(50);
            getTable().setPageSize(50);
            getTable().setIgnoreRLSWhileSearch(true);
            getChooseFrom().setIgnoreRLSWhileSearch(true);
            getChooseFrom().setActionBarVisible(true);
            getChooseFrom().setSearchVisible(true);
            getChooseFrom().setAdvanceSearchLinkVisible(true);
            getTable().setActionBarVisible(true);
            getTable().setSearchVisible(true);
            getTable().setAdvanceSearchLinkVisible(true);
            // The stored object ids for this group and class seed both the assigned list and the
            // chooser's explicit set; the assigned table is then filled with a key-IN query over
            // the same ids.
            @SuppressWarnings({"unchecked"})
            AttributeList objectIds = AdfGroupObject.select(AdfGroupObject.OBJECT_ID).where(
                AdfGroupObject.group().id().isEqualTo(group.getId()).and(AdfGroupObject.OBJECT_CLASS_NAME.isEqualTo(bod.getClassName()))).execute(); 
            getChooseFrom().setExplicitlyAssignedObjects(objectIds);
            setAssignedList(objectIds);
            Attribute keyAttribute = bod.getKeyAttribute();
            ObjectQuery<? extends Persistent> query = bod.select().where(QueryUtil.createInClause(keyAttribute, objectIds)); 
            // For group definitions, the assigned objects pass through the same parent, default
            // and Root filter as the chooser.
            if(_bod.equals(AdfGroup.DEFINITION)){
                setValue(getGroupsOrRolesBasedOnType(query));
            }
            else{
                setValue(query.execute());
            }
            setMode(FormMode.EDIT);
        }

        @Override
        protected List getChooseFromObjects() {
            List objectIds = AdfGroupObject.select(AdfGroupObject.OBJECT_ID).where(
                AdfGroupObject.group().id().isEqualTo(_group.getId()).and(AdfGroupObject.OBJECT_CLASS_NAME.isEqualTo(_bod.getClassName()))).execute();
            if(getAssignedList().size() > 0 && objectIds.size() != getAssignedList().size()) {
                objectIds = getAssignedList();
            }
            ObjectQuery query = _bod.select().where(QueryUtil.createNotInClause(_bod.getKeyAttribute(), objectIds));
            
            //For circuit type and equip type restrict based on categories
            if(_bod.getClassName().equals("com.jalvolio.model.CircuitType")){
            	query = query.and(Reference.CATEGORY.isEqualTo("circuit_type"));
            }
            else if (_bod.getClassName().equals("com.jalvolio.model.EquipmentType")){
            	query = query.and(Reference.CATEGORY.isEqualTo("equip_type"));
            }
            
            // The group path returns the filtered list without updating the available list or the
            // assigned table.
            if(_bod.equals(AdfGroup.DEFINITION)){
                return getGroupsOrRolesBasedOnType(query);
            }
            setAvailableList(query.execute());
            getTable().setExplicitlyAvailableObjects(getAvailableList());
            return getAvailableList();
        }
                
        /**
         * Keeps only groups that have a parent, are not default and are not named "Root", so
         * top-level and default groups cannot be assigned.
         */
        private List getGroupsOrRolesBasedOnType(ObjectQuery objectQuery){
            ObjectList<Persistent> groupsOrRolesBasedOnRLS = objectQuery.execute();
            ObjectList<Persistent> requiredGroupsOrRolesBasedOnType = new DefaultObjectList();
            for (Persistent persistent : groupsOrRolesBasedOnRLS) {
                AdfGroup adfGroup = (AdfGroup)persistent;
                if(adfGroup.getParent() != null && !adfGroup.isDefault() && (!adfGroup.getName().equals("Root")))
                    requiredGroupsOrRolesBasedOnType.add(adfGroup);
            }
            return requiredGroupsOrRolesBasedOnType;
        }
    }

    /**
     * Post-save work is forwarded to the query form only while view is selected, the same
     * condition applyChanges uses.
     */
    @Override
    protected void doPostSaveChanges(boolean updating) throws RMException {
        if( _viewExpressionForm != null && isViewSelected() ){
            _viewExpressionForm.doPostSaveChanges(updating);
        }
    }
}
