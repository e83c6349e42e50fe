/*
 * Builds the admin form for one module as configured for a group, with the module's label and
 * short label as editable fields. Custom modules also get an HTML control and a Delete button.
 * Modules with sub-modules get an embedded SubModuleTable whose rows mirror the SubModuleNode
 * children of the tree node. In that table, a system administrator editing a default role can add
 * a sub-module: they pick a business object, optionally enter a configuration comment, and the
 * code commits and records a tracking entry. Change detection, tracking queries and tracking
 * records cover both the form and the table, and committing first marks the business objects of
 * visible sub-modules as allowed.
 */
package com.jalvolio.app.admin.group;

import com.jalvolio.app.security.role.DefaultRole;
import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageReport;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.metadata.Type;
import com.jalvolio.model.ConfigurationTracking;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.security.Group;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.ConfigurationCommentPromptDialog;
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

class ModuleForm extends ConfigurableForm
{
    /**
     * Table of the module's sub-modules, shown inside ModuleForm and tracked together with it.
     */
    static final class SubModuleTable extends ConfigurableTable
    {
        /**
         * Module whose existing sub-modules are checked in doAddSubModule so that no business
         * object is offered twice.
         */
        private ModuleWithSubModules _module;

        private SubModuleTable(ConfigurableTreeNode parentNode, Group group, ModuleWithSubModules module)
        {
            super(parentNode, group, MessageReport.SUB_MODULE, null, false);
            _module = module;
            // Rows come only from SubModuleNode children of the tree node, so the table lists
            // exactly the sub-modules that ModuleNode.createChildren let through; any other child
            // node type is skipped.
            List<ConfigurableObject> subModules = new ArrayList<ConfigurableObject>();
            for (AbstractTreeNode childNode : parentNode.getChildren())
            {
                if (childNode instanceof SubModuleNode)
                {
                    SubModuleNode subModuleNode = (SubModuleNode)childNode;
                    subModules.add((SubModule)subModuleNode.getValue());
                }
            }
            setConfigurableObjects(subModules);

            // The add button appears only when both conditions hold; other users see the existing
            // rows only.
            if (Application.getInstance().isSystemAdministrator() && group instanceof DefaultRole)
            {
                BaseButton addSubModuleButton = new BaseButton(Message.ADD_SUB_MODULE.append("..."));
                addSubModuleButton.setIconName("new");
                addSubModuleButton.addActionListener(new BaseActionListener()
                {
                    public void actionPerformed(ActionEvent e)
                    {
                        doAddSubModule();
                    }
                });
                addDataAction(addSubModuleButton);
            }
        }

        /**
         * The inherited tracking action is suppressed here; tracking for this table is reached
         * through ModuleForm.getTrackingsForUpdateConfiguration instead.
         */
        @Override
        protected void addTrackingAction()
        {
            // The sub-module table adds no tracking action
            return;
        }

        /**
         * Offers only types that are BusinessObjectDefinitions, are top level, are either table
         * registered or have registry entries for this group, and have no sub-module in _module
         * yet. For example, a top-level definition already used by one sub-module is left out, as
         * is any non-definition type.
         */
        final void doAddSubModule()
        {
            SelectControl businessObjectSelect = new SelectControl(Message.BUSINESS_OBJECT, false);
            for (Type type : MetadataManager.getInstance().getTypes())
            {
                boolean existsSubModuleForBOD = false;
                if (type instanceof BusinessObjectDefinition<?>)
                {
                    BusinessObjectDefinition<?> bod = (BusinessObjectDefinition<?>)type;
                    if (!bod.isTopLevel())
                    {
                        continue;
                    }
                    if (!bod.isTableRegistered() && getGroup().getTableRegistryEntries(bod).isEmpty())
                    {
                        continue;
                    }
                    for (SubModule subModule : _module.getSubModules())
                    {
                        // Definitions are compared by reference, not by equals.
                        if (subModule.getBusinessObjectDefinition() == type)
                        {
                            existsSubModuleForBOD = true;
                            break;
                        }
                    }
                    if (!existsSubModuleForBOD)
                    {
                        businessObjectSelect.addOption(type, type.getName());
                    }
                }
            }
            businessObjectSelect.setMode(FormMode.EDIT);
            PromptDialog promptDialog = new PromptDialog(Message.CREATE_SUB_MODULE, businessObjectSelect,
                Message.CREATE_A_NEW_SUB_MODULE_FOR_WHICH_BUSINESS_OBJECT, Buttons.OK_CANCEL);
            promptDialog.addListener(new DialogListener()
            {
                public void dialogClosed(BaseDialog d)
                {
                    if (!d.isCanceled())
                    {
                        SelectControl sc = (SelectControl)((PromptDialog)d).getComponent();
                        // Pressing OK with nothing selected closes the dialog without adding
                        // anything.
                        if (sc.getValue() != null)
                        {
                            promptCommentDialogForAddSubmodule((BusinessObjectDefinition<?>)sc.getValue());
                        }
                    }
                }
            });
            promptDialog.setVisible(true);
        }

        /**
         * When the comment prompt is enabled, the add finishes only after the comment dialog
         * closes with OK. Otherwise it finishes at once with a null comment. It returns false in
         * both branches.
         */
        final boolean promptCommentDialogForAddSubmodule(
            final BusinessObjectDefinition<? extends Persistent> bod)
        {
            if (ConfigurationCommentPromptDialog.shouldDisplayCommentPrompt())
            {
                final ConfigurationCommentPromptDialog promptDialog = new ConfigurationCommentPromptDialog();
                promptDialog.addListener(new DialogListener()
                {

                    public void dialogClosed(BaseDialog commentDialog)
                    {
                        if (!commentDialog.isCanceled())
                        {
                            completeAddSubmodule(bod, promptDialog.getEnteredText());
                        }
                        else
                        {
                            // Cancelling the comment reopens the business object picker rather
                            // than dropping the add altogether.
                            doAddSubModule();
                        }
                    }
                });
                promptDialog.setVisible(true);
            }
            else
            {
                completeAddSubmodule(bod, null);
            }
            return false;
        }

        final void completeAddSubmodule(BusinessObjectDefinition<? extends Persistent> bod,
            String configurationComment)
        {
            // The comment is stored first so that the tracking record created in addSubModule can
            // read it back.
            this.setConfigurationCommentForTracking(configurationComment);
            addSubModule(bod);
        }

        /**
         * Creates the sub-module as allowed, labelled with the definition's plural name and not
         * default, then commits. On a validation or persistence error it shows the error and
         * returns before any tracking is written. A failure while tracking is only logged, so the
         * committed sub-module stays in place.
         */
        @Transactional(propagation = Propagation.REQUIRED, rollbackFor = Throwable.class)
        private void addSubModule(BusinessObjectDefinition<? extends Persistent> bod)
        {

            CustomSubModule subModule = new CustomSubModule(_module, bod, true);

            setValue(subModule, SubModule.ALLOWED, true);
            setValue(subModule, SubModule.LABEL, bod.getPlural());
            setValue(subModule, SubModule.DEFAULT, false);
            try
            {
                // The comment has already been gathered by promptCommentDialogForAddSubmodule, so
                // this turns off the prompt before the commit.
                setShouldDisplayCommentPromptForTracking(false);
                commitAndRefresh();
            }
            catch (ValidationException ve)
            {
                new ErrorDialog(ve).setVisible(true);
                return;
            }
            catch (PersistenceException pe)
            {
                new ErrorDialog(pe).setVisible(true);
                return;
            }
            // Track the addition of the sub-module
            try
            {
                // The record is tied to the new sub-module and the group's underlying group, and
                // it is categorised as an addition.
                ConfigurationTracking configurationTracking = ConfigurationTracking
                    .createTrackingForConfiguration(subModule, getGroup().getAdfGroup(),
                        getConfigurationCommentForTracking());
                configurationTracking.setCategory(ConfigurationTracking.CATEGORY_ADD);
                configurationTracking.commit();
            }
            catch (Exception e)
            {
                s_log.error(e);
            }

        }

        @Override
        protected List<ConfigurableProperty> getEditableProperties()
        {
            List<ConfigurableProperty> properties = new ArrayList<ConfigurableProperty>();
            properties.add(SubModule.ALLOWED);
            properties.add(SubModule.DEFAULT);
            // The PRIMARY column is offered only when the current style sheet is a
            // GladdenStyleSheet.
            if (Application.getInstance().getStyleSheet() instanceof GladdenStyleSheet)
            {
                properties.add(SubModule.PRIMARY);
            }
            return properties;
        }

        @Override
        protected void doRevertPrompt()
        {
            // Reverting from the table calls the non-recursive doRevert, which differs from the
            // form's own prompt below.
            MessageDialog dialog = new MessageDialog(Message.REVERT_MODULE,
                Message.THIS_WILL_REVERT_ALLOWED_AND_DEFAULT_SETTINGS_BACK_TO_THEIR_BASE_CONFIGURATION_OK_TO_PROCEED,
                Buttons.OK_CANCEL);
            dialog.addListener(new DialogListener()
            {

                public void dialogClosed(BaseDialog d)
                {
                    if (!d.isCanceled())
                    {
                        doRevert();
                    }
                }
            });
            dialog.setVisible(true);
        }

        /**
         * doRevertPrompt builds its own dialog here, so these prompt getters throw if anything
         * calls them.
         */
        @Override
        protected Message getRevertPrompt()
        {
            throw new UnsupportedOperationException();
        }

        @Override
        protected Message getRevertRecursivelyPrompt()
        {
            throw new UnsupportedOperationException();
        }

    }

    /**
     * Shared with SubModuleTable, which logs its tracking failures through it.
     */
    private static final Logger s_log = Logger.getLogger(ModuleForm.class.getName());
    /**
     * Stays null unless the module has sub-modules; every method that uses it checks for null
     * first.
     */
    private SubModuleTable _subModuleTable;

    ModuleForm(ConfigurableTreeNode parentNode, Group group, Module module)
    {
        super(parentNode, group, module);
        if (module instanceof CustomModule)
        {
            // The HTML control is placed in the layout and also registered by property, so it is
            // handled like the other property controls.
            addControl(getControl(module, Module.HTML));
            getControlsByProperty().put(Module.HTML, getControl(module, Module.HTML));
            BaseButton delete = new BaseButton(Message.DELETE);
            delete.setIconName("delete");
            delete.addActionListener(new BaseActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    try
                    {
                        // Validation and persistence failures during delete are shown to the user;
                        // any other exception propagates.
                        doDelete();
                    }
                    catch (ValidationException e1)
                    {
                        new ErrorDialog(e1).setVisible(true);
                    }
                    catch (PersistenceException e2)
                    {
                        new ErrorDialog(e2).setVisible(true);
                    }
                }
            });
            addStandardDataAction(delete);
        }

        if (module instanceof ModuleWithSubModules)
        {
            _subModuleTable = new SubModuleTable(parentNode, group, (ModuleWithSubModules)module);
            addConfigurableTable(_subModuleTable);
        }
        // Called last, so that the baseline values used for tracking include the HTML control and
        // the sub-module table created above.
        initOrigValuesMapForTracking();
    }

    @Override
    protected Expression getTrackingExpression()
    {
        // Matches tracking rows of the module's own component type or "subModule" whose ref equals
        // the module ref or starts with it plus a dot. For example, ref "sales" matches "sales"
        // and "sales.orders" but not "salesReport".
        Expression whereExp = ConfigurationTracking.COMPONENT_TYPE.isContainedIn(getComponentTypes()).and(
            ConfigurationTracking.REF.isEqualTo(getConfigurable().getRef()).or(
                ConfigurationTracking.REF.startsWith((getConfigurable().getRef() + "."))));
        return whereExp;
    }

    /**
     * Names of the ALLOWED and DEFAULT properties, in that order.
     */
    public List<String> getTablePropertyNames()
    {
        List<String> propNames = new ArrayList<String>();
        propNames.add(Module.ALLOWED.getName());
        propNames.add(Module.DEFAULT.getName());
        return propNames;
    }

    public List<String> getComponentTypes()
    {
        List<String> componentTypes = new ArrayList<String>();
        componentTypes.add(getConfigurable().getComponentType());
        componentTypes.add("subModule");
        return componentTypes;
    }

    @Override
    protected boolean isChangeFound()
    {
        // Both the table and the form are checked, and the result is true if either reports a
        // change.
        boolean changesFoundFlag = false;
        if (_subModuleTable != null)
        {
            changesFoundFlag = _subModuleTable.isChangesFound();
        }
        if (!super.isChangeFound() && !changesFoundFlag)
        {
            return false;
        }
        return true;
    }

    @Override
    protected List<ConfigurationTracking> getTrackingsForUpdateConfiguration()
    {
        List<ConfigurationTracking> configurationTrackingsList = super.getTrackingsForUpdateConfiguration();
        if (_subModuleTable != null)
        {
            // The table is given the form's comment before its trackings are built, so that both
            // sets of records carry the same comment. The list returned by super is appended to in
            // place.
            _subModuleTable.setConfigurationCommentForTracking(getConfigurationCommentForTracking());
            configurationTrackingsList.addAll(_subModuleTable.getTrackingsForUpdateConfiguration());
        }
        return configurationTrackingsList;
    }

    /**
     * For each table row whose visibility checkbox is ticked and whose sub-module has a
     * definition, this marks that definition allowed. Non-top-level definitions also get their
     * insert, edit and delete actions allowed. Unticked rows are left alone, so nothing is revoked
     * here.
     */
    @Override
    public void commitChanges() throws PersistenceException
    {
        if (_subModuleTable != null)
        {
            int numRows = _subModuleTable.getRowCount();
            // The table's attribute at index 1 is taken as the visibility column, and each row's
            // control for it is read as a CheckBoxControl.
            Attribute viewableAttribute = _subModuleTable.getAttribute(1);
            for (int i = 0; i < numRows; i++)
            {
                ConfigurableTableRow row = (ConfigurableTableRow)_subModuleTable.getRow(i);
                SubModule subModule = (SubModule)row.getConfigurable();
                boolean visible = ((Boolean)((CheckBoxControl)row.getControl(viewableAttribute)).getValue())
                    .booleanValue();
                BusinessObjectDefinition subModuleBod = subModule.getBusinessObjectDefinition();
                if (visible && subModuleBod != null)
                {
                    setValue(subModuleBod, BusinessObjectDefinition.ALLOWED, true);
                    if (!subModuleBod.isTopLevel())
                    {
                        setValue(subModuleBod.createInsertAction(), BusinessObjectDefinition.ALLOWED, true);
                        setValue(subModuleBod.createEditAction(), BusinessObjectDefinition.ALLOWED, true);
                        setValue(subModuleBod.createDeleteAction(), BusinessObjectDefinition.ALLOWED, true);
                    }
                    // An Invoice sub-module also needs its line item, sub-line item and additional
                    // item definitions allowed.
                    if (subModuleBod.getClassName().equals("com.jalvolio.model.finance.Invoice"))
                    {
                        setValue(BusinessObjectDefinition.getInstance("com.jalvolio.model.finance.LineItem"),
                            BusinessObjectDefinition.ALLOWED, true);
                        setValue(BusinessObjectDefinition.getInstance("com.jalvolio.model.finance.SubLineItem"),
                            BusinessObjectDefinition.ALLOWED, true);
                        setValue(
                            BusinessObjectDefinition.getInstance("com.jalvolio.model.finance.InvoiceAdditionalItem"),
                            BusinessObjectDefinition.ALLOWED, true);
                    }
                }
            }
        }
        // Runs after the loop so the allowed flags set above are in place before the form's own
        // commit.
        super.commitChanges();
    }

    @Override
    protected List<ConfigurableProperty> getEditableProperties()
    {
        List<ConfigurableProperty> properties = new ArrayList<ConfigurableProperty>();
        // Only the label and short label are editable on the form; allowed and default are named
        // separately by getTablePropertyNames.
        properties.add(Module.LABEL);
        properties.add(Module.SHORT_LABEL);
        return properties;
    }

    @Override
    protected void setRef(Configurable configurable)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    protected void doRevertPrompt()
    {
        MessageDialog dialog = new MessageDialog(Message.REVERT_MODULE,
            Message.THIS_WILL_REVERT_THIS_MODULE_BACK_TO_ITS_BASE_CONFIGURATION_OK_TO_PROCEED,
            Buttons.OK_CANCEL);
        dialog.addListener(new DialogListener()
        {

            public void dialogClosed(BaseDialog d)
            {
                if (!d.isCanceled())
                {
                    try
                    {
                        // Reverts the module and whatever lies below it; persistence errors are
                        // shown in a dialog.
                        doRevertRecursively();
                    }
                    catch (PersistenceException pe)
                    {
                        new ErrorDialog(pe).setVisible(true);
                    }
                }
            }
        });
        dialog.setVisible(true);
    }

    @Override
    protected Message getRevertPrompt()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    protected Message getRevertRecursivelyPrompt()
    {
        throw new UnsupportedOperationException();
    }

}
