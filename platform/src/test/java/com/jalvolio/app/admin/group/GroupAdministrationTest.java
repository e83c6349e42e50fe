/*
 * Works through Administration › Groups and Roles as a desktop user would, using the base test's
 * module, dialog and click helpers. Tree nodes are found by their child Message names, clicked,
 * and their content cast to the expected table or form. Names carry the current milliseconds so
 * repeated runs do not clash. PersistenceService.closeInstance is called before steps that the
 * desktop runs in a request of their own.
 */
package com.jalvolio.app.admin.group;

import com.ibm.melnenix.unittest.framework.AbstractUIBasedTest;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.model.metadata.AdfGroup;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.PromptDialog;
import com.jalvolio.ui.module.SubModuleTreeNode;
import com.jalvolio.ui.form.group.CollapsableControlGroupTitle;
import com.jalvolio.ui.misc.BaseCheckBox;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.app.user.ApplicationUserForm;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.security.ApplicationSecurityManager;
import com.jalvolio.security.Group;
import com.jalvolio.ui.module.Module;
import com.jalvolio.ui.module.ModuleWithSubModules;
import com.jalvolio.ui.module.SubModule;

import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.ui.misc.BaseSplitPane;
import com.jalvolio.ui.misc.explorer.ExplorerTreePane;
import com.jalvolio.ui.ComponentFinder;
import com.jalvolio.ui.table.TableRow;
import com.jalvolio.ui.table.cell.HyperlinkTableCell;
import com.jalvolio.ui.tree.BaseTree;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.model.Country;
import com.jalvolio.report.CustomTabularReportDefinition;
import com.jalvolio.ui.action.SaveReportAsAction;
import com.jalvolio.ui.misc.FolderBrowseDialog;
import com.jalvolio.ui.report.ExecuteReportForm;
import com.jalvolio.ui.report.ReportMode;
import com.jalvolio.ui.report.folder.SharedReportsFolder;

import java.util.Arrays;
import java.util.Collections;

import nextapp.echo2.app.Component;
import echopointng.tree.TreePath;
import nextapp.echo2.app.event.ActionEvent;

/**
 * Groups as the administrator keeps them under Administration › Groups: a group made through
 * Add › Create New Group, and its clone, are listed in the tree by their names.
 */
public class GroupAdministrationTest extends AbstractUIBasedTest {

    /**
     * The UI base class supplies the desktop; nothing more is prepared per test.
     */
    @Override
    public void doSetup() throws RMException {
    }

    @Override
    public void doTearDown() throws RMException {
    }

    public void testNewAndClonedGroupsAreListedByName() throws Exception {
        // The millisecond suffix keeps the group name unique across runs.
        String name = "Testers " + System.currentTimeMillis();
        selectModule(new Message("Administration"));
        SubModuleTreeNode groups = selectSubModule(Message.GROUPS).getSubModuleRoot();
        groups.doTreeNodeClicked();
        // Clicking the Groups root makes its content the group table used for inserting.
        GroupTable table = (GroupTable) groups.getContent();

        table.doInsert();
        getFirstTopForm().getControl(AdfGroup.NAME).setValue(name);
        // OK on the new-group form stores the group and adds its node under Groups.
        click(Message.OK);

        AbstractTreeNode node = groups.getChild(new Message(name));
        assertNotNull("The new group is not listed under Groups", node);
        assertTrue(node.isSelected());
        // The new node must be selected and show the group under the typed name.
        assertEquals(name, ((GroupNode) node).getGroup().toString());

        node.doTreeNodeClicked();
        ((GroupForm) ((GroupNode) node).getContent()).doClonePrompt();
        ((PromptDialog) getTopDialog()).setText(new Message(name + " clone"));
        click(Message.OK);
        assertNotNull("The cloned group is not listed under Groups", groups.getChild(new Message(name + " clone")));
    }

    public void testAGroupGrantsItsNewUserASubModule() throws Exception {
        String name = "Grantees " + System.currentTimeMillis();
        // Spaces become dots and the result is lower-cased, so "Grantees 42" would give
        // "grantees.42".
        String username = name.replace(' ', '.').toLowerCase();
        ApplicationUserForm form = new ApplicationUserForm();
        form.setObject(ApplicationUser.DEFINITION.newInstance());
        form.setMode(FormMode.EDIT);
        form.getControl(ApplicationUser.contact().firstName()).setValue("Gina");
        form.getControl(ApplicationUser.contact().lastName()).setValue("Grantee");
        form.getControl(ApplicationUser.DISPLAY_NAME).setValue("Gina Grantee");
        form.getControl(ApplicationUser.USERNAME).setValue(username);
        form.getControl(ApplicationUser.contact().email()).setValue("gina@example.com");
        // The user is created through the user form, so the form's rules for contact, display name
        // and username apply.
        form.saveChanges();
        ApplicationUser user = ApplicationUser.findByUsername(username);

        selectModule(new Message("Administration"));
        SubModuleTreeNode groups = selectSubModule(Message.GROUPS).getSubModuleRoot();
        groups.doTreeNodeClicked();
        ((GroupTable) groups.getContent()).doInsert();
        getFirstTopForm().getControl(AdfGroup.NAME).setValue(name);
        click(Message.OK);
        Group group = ((GroupNode) groups.getChild(new Message(name))).getGroup();

        AddUsersToGroupAction add = new AddUsersToGroupAction();
        add.setGroup(group.getAdfGroup());
        // The new user is added to the group before any permission is granted.
        add.associateUsers(Collections.singletonList(user));

        // what ticking a sub-module under the group's Modules and saving does
        ModuleNode module = null;
        for (AbstractTreeNode node : groups.getChild(new Message(name)).getChildren()) {
            if (node instanceof ModulesNode) {
                // The Administration module node sits under the group's Modules node.
                module = (ModuleNode) node.getChild(new Message("Administration"));
            }
        }
        SubModule subModule = null;
        for (SubModule each : ((ModuleWithSubModules) module.getValue()).createSubModules(true, false)) {
            // Picks the first sub-module the new user is not yet allowed; a fresh security manager
            // is built for each check.
            if (!Boolean.TRUE.equals(new ApplicationSecurityManager(user).getProperty(each.getRef(), SubModule.ALLOWED))) {
                subModule = each;
                break;
            }
        }
        // The module and the chosen sub-module are both set allowed, and commit(true) stores them.
        group.setValue((Module) module.getValue(), Module.ALLOWED, true);
        group.setValue(subModule, SubModule.ALLOWED, true);
        group.commit(true);

        // A new security manager for the user must now report the sub-module allowed;
        // String.valueOf makes a null read as "null" and fail.
        assertEquals("true", String.valueOf(new ApplicationSecurityManager(user).getProperty(subModule.getRef(), SubModule.ALLOWED)));
    }

    public void testAModuleAddedToTheDefaultRoleIsListed() throws Exception {
        String name = "Module " + System.currentTimeMillis();
        selectModule(new Message("Administration"));
        SubModuleTreeNode roles = selectSubModule(Message.ROLES).getSubModuleRoot();
        ModulesNode modules = null;
        // The Modules node is taken from the Default role's children.
        for (AbstractTreeNode node : roles.getChild(new Message("Default")).getChildren()) {
            if (node instanceof ModulesNode) {
                modules = (ModulesNode) node;
            }
        }
        modules.doTreeNodeClicked();
        // Add Module opens a prompt whose text becomes the new module's name.
        button(modules.getContent(), MessageAdministration.ADD_MODULE).doAction();
        ((PromptDialog) getTopDialog()).setText(new Message(name));
        // the OK comes in a request of its own, with no transaction open
        PersistenceService.closeInstance();
        click(Message.OK);

        assertNotNull("The new module is not listed under Modules", modules.getChild(new Message(name)));
        ModuleTable table = (ModuleTable) modules.getContent();
        // validate builds the table before it is rendered, so every cell is in place for the Error
        // check.
        table.validate();
        // each module is shown with its View check box and Default radio button, no cell in Error
        for (Component cell : doRenderTable(table).getComponents()) {
            // No rendered cell may be a label whose text is the translated Error message.
            assertFalse(cell instanceof BaseLabel && Message.ERROR.getTranslatedText().equals(((BaseLabel) cell).getText()));
        }
        boolean listed = false;
        for (int i = 0; i < table.getRowCount(); i++) {
            TableRow row = table.getRow(i);
            // The new module must appear with column 1 true and column 2 false: viewed, and not
            // the default.
            listed |= name.equals(row.getValue(0)) && Boolean.TRUE.equals(row.getValue(1)) && Boolean.FALSE.equals(row.getValue(2));
        }
        assertTrue("The new module is not listed as viewed and not default", listed);
    }

    public void testANameInARoleConfigurationListSelectsItsNode() throws Exception {
        selectModule(new Message("Administration"));
        ModulesNode modules = null;
        AbstractTreeNode announcement = null;
        // One pass over Default's children picks both the Modules node and Announcement under the
        // business objects.
        for (AbstractTreeNode node : selectSubModule(Message.ROLES).getSubModuleRoot().getChild(new Message("Default")).getChildren()) {
            if (node instanceof ModulesNode) {
                modules = (ModulesNode) node;
            } else if (node instanceof BusinessObjectsNode) {
                announcement = node.getChild(new Message("Announcement"));
            }
        }
        // the name link in a node's list, clicked as the desktop does
        modules.doTreeNodeClicked();
        // Clicking the Administration name link must select that module's node in the tree.
        clickName((ModuleTable) modules.getContent(), "Administration");
        assertTrue("The module's node is not selected", modules.getChild(new Message("Administration")).isSelected());

        // and in a list of a node's form: Announcement's attributes
        announcement.doTreeNodeClicked();
        // The attribute table is found inside Announcement's content, and its Enabled link must
        // select the Enabled node under Attributes.
        clickName(ComponentFinder.find(((BusinessObjectNode) announcement).getContent(), AttributeTable.class), "Enabled");
        assertTrue("The attribute's node is not selected", announcement.getChild(Message.ATTRIBUTES).getChild(new Message("Enabled")).isSelected());
        assertFalse(Application.getInstance().getMostRecentlyOpenedWindow() instanceof ErrorDialog);
    }

    public void testAReportNameInARoleReportListIsClicked() throws Exception {
        // a report saved (Save...) in Shared Reports
        CustomTabularReportDefinition countries = new CustomTabularReportDefinition(Country.DEFINITION);
        countries.setColumns(Arrays.asList(Country.COUNTRY_CODE, Country.NAME));
        ExecuteReportForm run = new ExecuteReportForm(countries, ReportMode.TEST, countries.getDefaultStyle(), countries.getDefaultSize());
        new SaveReportAsAction(run, Message.SAVE, Message.SAVE).actionPerformed((ActionEvent) null);
        ((FolderBrowseDialog) getTopDialog()).setSelectedFolder(SharedReportsFolder.getInstance());
        ((FolderBrowseDialog) getTopDialog()).setName("Countries " + System.currentTimeMillis());
        // OK stores the report under Shared Reports with a unique name, and the windows are then
        // closed.
        click(Message.OK);
        closeAllWindows();

        selectModule(new Message("Administration"));
        // The Reports node under the Default role is found by its type.
        ReportsNode reports = (ReportsNode) MetadataConfigurationTest.first(
                selectSubModule(Message.ROLES).getSubModuleRoot().getChild(new Message("Default")), ReportsNode.class);
        // Roles › Default › Reports lists the shared reports; its children are Dashboards and the folders
        reports.doTreeNodeClicked();
        ConfigurableTable table = (ConfigurableTable) reports.getContent();
        table.validate();
        doRenderTable(table);
        // The first hyperlink cell in the rendered table is a report name, and clicking it must
        // not open an error dialog.
        HyperlinkTableCell report = ComponentFinder.find(table, HyperlinkTableCell.class);
        assertNotNull("No report is listed", report);
        report.doAction();
        assertFalse(Application.getInstance().getMostRecentlyOpenedWindow() instanceof ErrorDialog);
    }

    private void clickName(ConfigurableTable table, String name) {
        table.validate();
        doRenderTable(table);
        // Validates and renders the table, then clicks the hyperlink cell whose text equals the
        // name.
        ComponentFinder.find(table, HyperlinkTableCell.class, cell -> name.equals(cell.getText())).doAction();
    }

    /** A field and a column added to a business object are kept, and deleted again. */
    public void testAFieldAndAColumnAddedToABusinessObjectAreKept() throws Exception {
        selectModule(new Message("Administration"));
        AbstractTreeNode object = null;
        for (AbstractTreeNode node : selectSubModule(Message.ROLES).getSubModuleRoot().getChild(new Message("Default")).getChildren()) {
            if (node instanceof BusinessObjectsNode) {
                object = node.getChild(new Message("Announcement"));
            }
        }
        // Forms › DefaultForm › its group › Add Field..., in a request of its own with no transaction open
        ControlGroupNode group = (ControlGroupNode) object.getChild(new Message("Forms")).getChildAt(0).getChildAt(0);
        group.getSubModule().setContent(group.createContent());
        PersistenceService.closeInstance();
        // The Add Field... button label is the translated message with "..." appended.
        button(group.getContent(), Message.ADD_FIELD.append("...")).doAction();
        assertNotNull("The new field is not listed in its group", group.getChild(Message.NEW_FIELD));

        // Tables › DefaultTable › Add Column..., the attribute picked in the popup
        TableNode table = (TableNode) object.getChild(new Message("Tables")).getChildAt(0);
        table.doTreeNodeClicked();
        // Add Column... opens a popup tree of attributes, reached through the top dialog's
        // content.
        button(table.getContent(), Message.ADD_COLUMN.args("...")).doAction();
        BaseTree tree = (BaseTree) getTopDialog().getContent();
        AbstractTreeNode root = (AbstractTreeNode) tree.getModel().getRoot();
        for (AbstractTreeNode node : root.getChildren()) {
            if ("type".equals(((Attribute) node.getValue()).getName())) {
                PersistenceService.closeInstance();
                // Selecting the "type" attribute path adds the column; the instance is closed
                // first so the add runs in a fresh request.
                tree.setSelectionPath(new TreePath(new Object[] { root, node }));
            }
        }
        assertNotNull("The new column is not listed in its table", table.getChild(new Message("Type")));

        // the field, then the column, selected › Delete (Yes), each in a request with no transaction open
        FormControlNode field = (FormControlNode) group.getChild(Message.NEW_FIELD);
        field.getSubModule().setContent(field.createContent());
        PersistenceService.closeInstance();
        button(field.getContent(), Message.DELETE).doAction();
        PersistenceService.closeInstance();
        // The first Delete asks, and OK on the top dialog confirms it.
        getTopDialog().doOK();
        AbstractTreeNode forms = object.getChild(new Message("Forms"));
        // The Forms node is refreshed so its children are rebuilt from the stored metadata before
        // the check.
        forms.refresh();
        assertFalse("The deleted field is still listed", lists((AbstractTreeNode) forms.getChildAt(0).getChildAt(0), Message.NEW_FIELD));

        // the tree in the explorer's tree pane, as the desktop shows it, where a column shows its property sheet
        new ExplorerTreePane(new BaseSplitPane(BaseSplitPane.ORIENTATION_HORIZONTAL), table.getTree());
        TableColumnNode column = (TableColumnNode) table.getChild(new Message("Type"));
        column.setSelected();
        PersistenceService.closeInstance();
        button(column.getContent(), Message.DELETE).doAction();
        // The table node is refreshed before checking that no child is named Type.
        table.refresh();
        assertFalse("The deleted column is still listed", lists(table, new Message("Type")));
    }

    /**
     * True when any child's name equals the message; a node with no children gives false.
     */
    private static boolean lists(AbstractTreeNode node, Message name) {
        boolean listed = false;
        for (AbstractTreeNode child : node.getChildren()) {
            listed |= name.equals(child.getName());
        }
        return listed;
    }

    public void testUntickingViewHidesAnObjectsPermissions() throws Exception {
        selectModule(new Message("Administration"));
        AbstractTreeNode objects = MetadataConfigurationTest.first(
                selectSubModule(Message.ROLES).getSubModuleRoot().getChild(new Message("Default")), BusinessObjectsNode.class);
        // Announcement's Security node under the Default role's business objects.
        SecurityNode security = (SecurityNode) MetadataConfigurationTest.first(objects.getChild(new Message("Announcement")), SecurityNode.class);
        // Roles › Default › Business Objects › Announcement › Security, its View check box unticked
        security.doTreeNodeClicked();
        SecurityForm form = (SecurityForm) security.getContent();
        PermissionsTable permissions = ComponentFinder.find(form, PermissionsTable.class);
        assertNotNull("Announcement's permissions are not listed", permissions);
        // The View check box is the one whose parent is a collapsible group title.
        BaseCheckBox view = ComponentFinder.find(form, BaseCheckBox.class, box -> box.getParent() instanceof CollapsableControlGroupTitle);
        view.setSelected(false);
        // setSelected only changes the box; doAction runs the handler that hides the permissions.
        view.doAction();
        assertFalse("The permissions are still shown with View unticked", permissions.isRenderVisible());
    }

    /** The button with the label on the page part. */
    static BaseButton button(Component parent, Message label) {
        // Compares the label's translated text with each button's text, so it finds the button as
        // the user sees it.
        return ComponentFinder.find(parent, BaseButton.class, button -> label.getTranslatedText().equals(button.getText()));
    }
}
