/*
 * Builds the form for editing one group's access to a reports folder. When the folder's ref is
 * "Shared Reports", the form starts with a MANAGE checkbox; a folder table and a report table
 * follow, each kept in a field. Saving checks the controls and may open a tracking-comment dialog
 * and stop there. Otherwise it saves the form's own properties, then the folder table, then the
 * report table, and refreshes the tree node. Change detection and tracking comments are combined
 * across the form and both tables, so each of the three parts must be kept in step.
 */
package com.jalvolio.app.admin.group;

import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.model.ConfigurationTracking;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.report.ReportDefinition;
import com.jalvolio.security.Group;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.group.BasicControlGroup;
import com.jalvolio.ui.form.group.TableControlGroup;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.module.Folder;

import java.util.ArrayList;
import java.util.List;

public class ReportSecurityForm extends ConfigurableForm {

    private ConfigurableTreeNode _reportsNode;
    private Group _group;
    private Folder _folder;


    private ReportFolderTable folderTable;
    private ReportTable reportsTable;

    public ReportSecurityForm(ConfigurableTreeNode reportsNode, Group group, Folder reportsFolder) {
        super(reportsNode, group, reportsFolder, false, true, false, true, false);
        _reportsNode = reportsNode;
        _group = group;
        _folder = reportsFolder;
        // The folder and its ref must be non-null, since equals is called on the ref directly;
        // only the exact ref "Shared Reports" gets the checkbox.
        if (reportsFolder.getRef().equals("Shared Reports")) {
            BasicControlGroup controlGroup = new BasicControlGroup(this, 1, true, BaseAlignment.WEST);
            // The checkbox is bound to Folder.MANAGE, the one property returned by
            // getEditableProperties, and gets a folder-specific label.
            FormControl checkBoxControl = getControl(reportsFolder, Folder.MANAGE);
            checkBoxControl.setLabel(MessageAdministration.SAVE_TO_SHARE_REPORT_FOLDER);
            controlGroup.addControl(checkBoxControl);
            addGroup(controlGroup);
        }
        // add report folders
        folderTable = new ReportFolderTable(_reportsNode, _group, _folder);
        // Each table is prepared by the node before addConfigurableTable wraps it; the result is
        // cast to TableControlGroup so a title can be set.
        reportsNode.initConfigurableTable(folderTable);
        TableControlGroup folderControlGroup = (TableControlGroup) addConfigurableTable(folderTable);
        folderControlGroup.setTitle(MessageAdministration.FOLDERS);
        // add reports
        reportsTable = new ReportTable(reportsNode, _group, _folder);
        reportsNode.initConfigurableTable(reportsTable);
        TableControlGroup reportsControlGroup = (TableControlGroup) addConfigurableTable(reportsTable);
        reportsControlGroup.setTitle(Message.REPORTS);
        // Called only once every control and both tables have been added.
        initOrigValuesMapForTracking();
    }

    @Override
    protected List<? extends ConfigurableProperty> getEditableProperties() {
        // MANAGE is the only property the form edits itself; folder and report permissions are
        // edited through the two tables.
        ArrayList<ConfigurableProperty> properties = new ArrayList<ConfigurableProperty>();
        properties.add(Folder.MANAGE);
        return properties;
    }

    /**
     * Does nothing for this form.
     */
    protected void setRef(Configurable object) {
    }

    @Override
    protected Message getRevertPrompt() {
        return null;
    }

    @Override
    protected Message getRevertRecursivelyPrompt() {
        return null;
    }

    /**
     * Refreshes the reports node in the tree.
     */
    @Override
    public void refresh() {
        _reportsNode.refresh();
    }

    /**
     * Returns an Expression to query the folder and report tracking objects.
     *
     * @return an Expression that will match the folder and report tracking objects
     */
    @Override
    protected Expression getTrackingExpression() {
        List<String> folderProperties = new ArrayList<String>();
        folderProperties.add(Folder.ALLOWED.getName());
        folderProperties.add(Folder.MANAGE.getName());
        List<String> reportProperties = new ArrayList<String>();
        reportProperties.add(ReportDefinition.ALLOWED.getName());

        // Matches "folder" records whose property is ALLOWED or MANAGE, or whose category is one
        // of getTrackingCategories(). Matches "report" records whose property is ALLOWED or whose
        // category is in the same list. The two cases are joined by or.
        Expression folderTrackingExpression = ConfigurationTracking.COMPONENT_TYPE.isEqualTo("folder").and((ConfigurationTracking.PROP_NAME.isContainedIn(folderProperties)).
                or((ConfigurationTracking.CATEGORY.isContainedIn(getTrackingCategories()))));
        Expression reportTrackingExpression = ConfigurationTracking.COMPONENT_TYPE.isEqualTo("report").and((ConfigurationTracking.PROP_NAME.isContainedIn(reportProperties)).
                or((ConfigurationTracking.CATEGORY.isContainedIn(getTrackingCategories()))));
        return folderTrackingExpression.or(reportTrackingExpression);
    }

    @Override
    public void saveChanges() throws ValidationException, PersistenceException, RMException {
        // The controls are checked first, so a validation failure stops the save before anything
        // is written.
        validateControls();
        // With tracking and the prompt both on and a change found, only the comment dialog opens
        // and nothing is saved in this call.
        if (shouldEnableTracking() && shouldDisplayCommentPromptForTracking() && isChangeFound()) {
            promptCommentDialogForTracking(ConfigurationTracking.CATEGORY_EDIT);
            return;
        }
        // Order is form properties, then folders, then reports.
        super.saveChanges();
        folderTable.saveChanges();
        reportsTable.saveChanges();
        // Turns the prompt back on so the next save asks for a comment again.
        setShouldDisplayCommentPromptForTracking(true);
        refresh();
    }

    protected boolean isChangeFound() {
        // True when the form or either table has a change.
        if (super.isChangeFound() || folderTable.isChangesFound() || reportsTable.isChangesFound())
            return true;
        return false;
    }

    public void setConfigurationCommentForTracking(String configurationCommentForTracking) {
        // The comment goes only to the parts that changed, so an unchanged table gets no comment.
        if(super.isChangeFound())
            super.setConfigurationCommentForTracking(configurationCommentForTracking);
        if(folderTable.isChangesFound())
            folderTable.setConfigurationCommentForTracking(configurationCommentForTracking);
        if(reportsTable.isChangesFound())
            reportsTable.setConfigurationCommentForTracking(configurationCommentForTracking);
    }
}
