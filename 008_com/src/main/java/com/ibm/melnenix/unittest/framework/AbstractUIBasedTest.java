package com.ibm.melnenix.unittest.framework;

import com.jalvolio.app.user.ApplicationUserForm;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.app.ApplicationWithModules;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.InternalDialogPane;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.dialog.PromptDialog;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormDialog;
import com.jalvolio.ui.form.PlainForm;
import com.jalvolio.ui.form.control.CurrencyControl;
import com.jalvolio.ui.form.control.DateControl;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.PopupListControl;
import com.jalvolio.ui.form.control.PopupListDialog;
import com.jalvolio.ui.form.control.RadioButtonControl;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.form.control.TextAreaControl;
import com.jalvolio.ui.form.control.TextFieldControl;
import com.jalvolio.ui.form.group.CollapsableControlGroup;
import com.jalvolio.ui.form.group.ControlGroup;
import com.jalvolio.ui.form.group.TableControlGroup;
import com.jalvolio.ui.menu.BaseMenu;
import com.jalvolio.ui.module.Module;
import com.jalvolio.ui.module.ModuleWithSubModules;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.module.table.TableSubModule;
import com.jalvolio.ui.tab.BaseTab;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.InternalTable;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.window.BaseWindow;

import echopointng.Menu;
import echopointng.MenuBar;
import echopointng.MenuItem;

import java.util.ArrayList;
import java.util.List;

import nextapp.echo2.app.CheckBox;
import nextapp.echo2.app.Column;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.RadioButton;

/**
 * This is an abstract Test class that tests with the user interface of an
 * application. This may involve searching, inserting and updating objects
 * etc.
 */
public abstract class AbstractUIBasedTest extends AbstractTest {
    /**
     * Activates the first module whose label matches the message's untranslated text, ignoring
     * case. Matching on untranslated text keeps lookups independent of the active locale.
     */
    protected void selectModule(Message label) {
        for (Module module : ApplicationWithModules.getInstanceWithModules().getModules()) {
            if (module.getLabel().equalsIgnoreCase(label.getUnTranslatedText())) {
                ApplicationWithModules.getInstanceWithModules().selectModule(module);
                return;
            }
        }
        // Reached only when no module label matches, so a typo in the label fails loudly instead
        // of leaving the previous module selected.
        throw new RMRuntimeException("Module '" + label + "' not found!");
    }

    /**
     * Searches only the sub-modules of the currently selected module, so selectModule must run
     * first. Returns the selected sub-module so callers can keep working with it.
     */
    protected SubModule selectSubModule(Message label) {
        Module module = ApplicationWithModules.getInstanceWithModules().getSelectedModule();
        if (module instanceof ModuleWithSubModules) {
            ModuleWithSubModules mws = (ModuleWithSubModules) module;
            for (SubModule subModule : mws.getSubModules()) {
                if (subModule.getLabel().equalsIgnoreCase(label.getUnTranslatedText())) {
                    mws.selectSubModule(subModule);
                    return subModule;
                }
            }
        }
        // Also thrown when the selected module has no sub-modules at all, not only when the label
        // is absent.
        throw new RMRuntimeException("SubModule '" + label + "' not found!");
    }

    /**
     * Returns null when the selected sub-module is not a TableSubModule. Throws, through
     * getTableSubModule, when no table sub-module is selected.
     */
    protected BaseTable getTable() {
        SubModule tsm = getTableSubModule();
        BaseTable table = null;
        if (tsm instanceof TableSubModule) {
            table = ((TableSubModule) tsm).getTable();
        }
        return table;
    }

    /**
     * Most table helpers start here, so they all need a module and a table sub-module to be
     * selected beforehand.
     */
    protected TableSubModule getTableSubModule() {
        Module module = ApplicationWithModules.getInstanceWithModules().getSelectedModule();
        if (module instanceof ModuleWithSubModules) {
            ModuleWithSubModules mws = (ModuleWithSubModules) module;
            SubModule subModule = mws.getSelectedSubModule();
            if (subModule instanceof TableSubModule) {
                return (TableSubModule) subModule;
            }
        }
        throw new RMRuntimeException("TableSubModule is not currently selected!");
    }

    /**
     * Returns the first BaseForm found in the top dialog
     * 
     * @return
     */
    public BaseForm getFirstTopForm() {
        // Unlike getTopDialog, this fails for any top dialog that is not a FormDialog.
        BaseDialog topDialog = getTopDialog();

        // An error dialog is reported with its own message text, so a failed save shows the
        // server's reason instead of a generic "no form" error.
        if (topDialog instanceof FormDialog) {
            return ((FormDialog) topDialog).getForm();
        } else if ((topDialog instanceof MessageDialog && topDialog.getTitle().toString()
                .equalsIgnoreCase(Message.ERROR.toString())) || topDialog instanceof ErrorDialog) {
            throw new ComponentNotFoundException(getTopDialogMessage());
        }

        throw new RMRuntimeException("No Base Form found open!");
    }

    /**
     * Returns the currently open dialog at the top level (assumed to be the
     * most-recently opened).
     * 
     * @return
     */
    protected BaseDialog getTopDialog() {
        // The most recently opened window is taken to be the one in front. Every top-dialog helper
        // depends on that ordering.
        BaseWindow topWindow = Application.getInstance().getMostRecentlyOpenedWindow();

        if (topWindow == null) {
            throw new RMRuntimeException("No windows are open!");
        } else if (!(topWindow instanceof BaseDialog)) {
            throw new ComponentNotFoundException("Top window is not a BaseDialog, it's a "
                    + topWindow.getClass().getName() + "!");
        }

        return (BaseDialog) topWindow;
    }

    /**
     * This will get the message for any top open dialogs. Used as a debugging
     * aid when dialog isn't opened as expected
     * 
     * @return the message contained within the top dialog
     */
    protected String getTopDialogMessage() {
        BaseDialog topDialog = getTopDialog();
        String messageText = null;

        // Returns null for any dialog that is not a MessageDialog. Callers building error text
        // must expect the string "null".
        if (topDialog instanceof MessageDialog) {
            MessageDialog dialog = (MessageDialog) topDialog;
            messageText = dialog.getMessage();
        }

        return messageText;
    }

    /**
     * Clicks the button with the label specified on the top-level dialog
     * screen.
     * 
     * @param label
     * @throws ComponentNotFoundException
     */
    protected void click(Message label) {
        // "OK" is matched against the untranslated text, ignoring case. It goes straight to the
        // dialog's doOK and skips the button lookup, so it works even on dialogs whose OK button
        // is not a data action.
        if (label.getUnTranslatedText().equalsIgnoreCase("ok")) {
            getTopDialog().doOK();
            return;
        }

        BaseButton button = getDataActionOnTopDialog(label);
        button.doAction();
    }

    /**
     * Handles out(if data action cannot be found for given label message
     * object) after gathering the data actions on the top dialog with defined
     * message object label.
     * 
     * @param label is label of Message defined
     * @return BaseButton which is also a data action is returned for given
     *         label
     */
    private BaseButton getDataActionOnTopDialog(Message label) throws ComponentNotFoundException {
        // On a FormDialog only the form's data actions are searched. On any other dialog only the
        // internal dialog pane's buttons are searched. Buttons are never taken from both.
        BaseDialog topDialog = getTopDialog();
        ArrayList<BaseButton> buttons = new ArrayList<BaseButton>();

        if (topDialog instanceof FormDialog) {
            FormDialog fd = (FormDialog) topDialog;
            BaseForm form = fd.getForm();

            for (Component dataAction : form.getDataActions()) {
                if (dataAction instanceof BaseButton) {
                    buttons.add((BaseButton) dataAction);
                }
            }

        } else { // check if there's an InternalDialogPanel with buttons
            InternalDialogPane idp = topDialog.getInternalDialogPane();

            for (Component button : idp.getButtons()) {
                if (button instanceof BaseButton) {
                    buttons.add((BaseButton) button);
                }
            }
        }

        StringBuffer actionsFound = new StringBuffer();

        for (BaseButton button : buttons) {
            if (actionsFound.length() > 0) {
                actionsFound.append(", ");
            }

            actionsFound.append(button.getText());

            // The button text is compared with label.toString(), unlike the other lookups here,
            // which use getUnTranslatedText. The first matching button in list order wins.
            if (button.getText().equalsIgnoreCase(label.toString())) {
                return button;
            }
        }

        // This is an unchecked exception, so callers that do not catch it fail the test directly.
        throw new ComponentNotFoundException("Data action '" + label + "' not found! ");
    }

    /**
     * Asserts that the firstRow of the table of current Submodule has the
     * values as provided by given object expression. It will throw
     * RMRuntimeException otherwise
     * 
     * @param object
     */
    protected void assertFirstRowEquals(Expression object) {
        // Needs a selected table sub-module. Only row index 0 is checked, whatever the table's
        // sort order is.
        TableSubModule tsm = getTableSubModule();
        BaseTable table = tsm.getTable();
        if (table.getTotalRowCount() < 1)
            throw new RMRuntimeException("No rows found!");
        Persistent o = table.getObject(0);
        if (!object.evaluate(o))
            throw new RMRuntimeException(object + " does not resolve to true for first object");
    }

    /**
     * Selects the row specified, and returns the object of the
     * <tt>BaseForm</tt> displayed.
     * 
     * @param row
     * @return
     */
    protected Persistent selectRow(int row) {
        // Opening the row's form may throw the checked RMException. It is wrapped as unchecked so
        // tests need no throws clause.
        TableSubModule tsm = getTableSubModule();
        BaseTable table = tsm.getTable();

        try {
            BaseForm form = table.doActionPerformed(row);
            return form.getObject();
        } catch (RMException e) {
            throw new RMRuntimeException(e);
        }
    }

    /**
     * Get the node with given label Message
     * 
     * @param nodeLabel
     * @return
     */
    protected Component getContentOfNode(Message nodeLabel) {
        // Only selected sub-modules are looked at. A selected sub-module whose tree has no such
        // node is skipped, and the search goes on to the rest.
        Module module = ApplicationWithModules.getInstanceWithModules().getSelectedModule();
        if (module instanceof ModuleWithSubModules) {
            ModuleWithSubModules mws = (ModuleWithSubModules) module;
            for (SubModule subModule : mws.getSubModules()) {
                if (subModule.isSelected()) {
                    AbstractTreeNode node = subModule.getSubModuleRoot().getChild(nodeLabel);
                    if (node != null) {
                        // Clicking the node is what swaps the sub-module content, so getContent
                        // must come after this call.
                        node.doTreeNodeClicked();
                    } else {
                        continue;
                    }

                    Component contentOfNode = subModule.getContent();
                    // PlainForm content is validated before it is returned, so the caller sees the
                    // form's validation state without saving first.
                    if (contentOfNode instanceof PlainForm) {
                        ((PlainForm) contentOfNode).invokeValidate();
                    }
                    return contentOfNode;
                }
            }
        }
        // The message is built from the translated text, unlike the untranslated text used for
        // matching elsewhere.
        throw new RMRuntimeException(Message.CHILD_NODE_NOT_FOUND_OBJECTS.args(nodeLabel)
                .getTranslatedText());
    }

    /**
     * Clicks on popup list control of the passed control.
     * 
     * @param formControl
     */
    protected void clickPopUpControl(FormControl formControl) {
        // The parameter is typed broadly for callers' convenience, but only a PopupListControl can
        // open a popup.
        if (!(formControl instanceof PopupListControl)) {
            throw new RMRuntimeException("Only popup list control should be taken!");
        }
        PopupListControl popupListControl = (PopupListControl) formControl;
        popupListControl.doPopup();
    }

    /**
     * Returns the popup dialog table.
     * 
     * @param formControl
     * @return
     */
    protected BaseTable getPopupTable(FormControl formControl) {
        // Opening the popup first makes it the most recently opened window, so getTopDialog then
        // returns the popup.
        clickPopUpControl(formControl);
        BaseDialog popupDialog = getTopDialog();

        // Returns the content of the first InternalDialogPane that holds a BaseTable. Panes with
        // other content are passed over.
        for (Component component : popupDialog.getComponents()) {
            if (component instanceof InternalDialogPane) {
                InternalDialogPane dialogPane = (InternalDialogPane) component;
                Component content = dialogPane.getContent();
                if (content instanceof BaseTable) {
                    return (BaseTable) content;
                }
            }
        }
        throw new RMRuntimeException("No Popup table found");
    }

    /**
     * Get all menu items.
     * 
     * @param baseMenuLabel
     * @param subMenuLabel1
     * @param subMenuLabel2
     * @return
     */
    protected Component[] getMenuOptions(String baseMenuLabel, String subMenuLabel1,
            String subMenuLabel2) {
        // Labels are compared exactly and case-sensitively against displayed text, at three fixed
        // levels. Every menu bar child is cast to BaseMenu, and every second-level child is cast
        // to Menu, so other component types there cause a ClassCastException.
        MenuBar menuBar = ApplicationWithModules.getInstanceWithModules().getMenuBar();
        for (Component component : menuBar.getComponents()) {
            Menu baseMenu = (BaseMenu) component;
            if (baseMenu.getText().equals(baseMenuLabel)) {
                for (Component component1 : baseMenu.getComponents()) {
                    Menu subMenu1 = (Menu) component1;
                    if (subMenu1.getText().equals(subMenuLabel1)) {
                        for (Component component2 : subMenu1.getComponents()) {
                            MenuItem subMenu2 = (MenuItem) component2;
                            if (subMenu2.getText().equals(subMenuLabel2)) {
                                // Returns the children of the third-level item, not the item
                                // itself.
                                return subMenu2.getComponents();
                            }
                        }
                    }
                }
            }
        }
        // A path that is not found gives null here, while clickMenu throws for the same case.
        return null;
    }

    /**
     * Clicks the menu options.
     * 
     * @param baseMenuLabel
     * @param subMenuLabel1
     * @param subMenuLabel2
     */

    protected void clickMenu(String baseMenuLabel, String subMenuLabel1, String subMenuLabel2) {
        MenuBar menuBar = ApplicationWithModules.getInstanceWithModules().getMenuBar();
        for (Component component : menuBar.getComponents()) {
            Menu baseMenu = (BaseMenu) component;
            if (baseMenu.getText().equals(baseMenuLabel)) {
                for (Component component1 : baseMenu.getComponents()) {
                    Menu subMenu1 = (Menu) component1;
                    if (subMenu1.getText().equals(subMenuLabel1)) {
                        for (Component component2 : subMenu1.getComponents()) {
                            MenuItem subMenu2 = (MenuItem) component2;
                            if (subMenu2.getText().equals(subMenuLabel2)) {
                                // Only the first matching path is acted on. Duplicate labels
                                // further along are never reached.
                                subMenu2.doAction();
                                return;
                            }
                        }
                    }
                }
            }
        }
        throw new RMRuntimeException("Invalid menu/menu item specified");
    }

    /**
     * Select the query on TreeNode of the current <tt>TableSubModule</tt>
     * based on the label message object.
     * 
     * @param label
     */
    protected void selectQuery(Message label) {
        TableSubModule tsm = getTableSubModule();
        // Needs a selected table sub-module. The query is chosen by label from its tree.
        tsm.selectChild(label);
    }

    /**
     * Performs a search on the current table using the given expression.
     * 
     * @param object
     */
    protected void search(Expression object) {
        search(object, false);
    }

    /**
     * Performs a search on the current table using the given expression.
     * 
     * @param object
     * @param showLogicallyDeleted
     */
    protected void search(Expression object, boolean showLogicallyDeleted) {
        TableSubModule tsm = getTableSubModule();
        // Switching to the search view first is what makes the following table.search apply to the
        // search results.
        tsm.selectSearch();

        BaseTable table = tsm.getTable();

        // The table's definition is untyped here, so a raw query is built and the warnings are
        // suppressed.
        @SuppressWarnings({ "rawtypes", "unchecked" })
        ObjectQuery query = new ObjectQuery(table.getBusinessObjectDefinition());
        query = query.where(object);
        // Logically deleted rows are left out unless the caller asks for them. The one-argument
        // overload always passes false.
        query.setShowLogicalDeletes(showLogicallyDeleted);
        table.search(query);
    }

    /**
     * A convenience method that selects the "Recently Viewed" tree node.
     */
    protected void selectRecentlyViewed() {
        TableSubModule tsm = getTableSubModule();
        tsm.selectRecentlyViewed();
    }

    /**
     * Select row number in table.
     * 
     * @param rowNumber
     */
    protected void setTableRowSelection(int rowNumber) {
        TableSubModule tsm = getTableSubModule();
        BaseTable table = tsm.getTable();
        // rowNumber must be below the total row count. With 3 rows, indexes 0 to 2 are accepted
        // and 3 is rejected. An out-of-range index gets the same "No rows found!" message as an
        // empty table.
        if (table.getTotalRowCount() >= 1 && table.getTotalRowCount() > rowNumber) {
            table.selectRow(rowNumber);
            return;
        } else {
            throw new RMRuntimeException("No rows found!");
        }
    }

    /**
     * Performs a search using given attribute and value.
     * 
     * @param attribute
     * @param value
     */
    protected void search(Attribute attribute, Object value) {
        TableSubModule tsm = getTableSubModule();
        // Same ordering as the expression search: select the search view, then run an equality
        // query on a single attribute.
        tsm.selectSearch();
        BaseTable table = tsm.getTable();

        ObjectQuery<? extends Persistent> query = table.getBusinessObjectDefinition().select()
                .where(attribute.isEqualTo(value));

        table.search(query);
    }

    /**
     * Asserts that each of the first n rows of the table evaluates the
     * expression passed. Test will fail otherwise.
     * 
     * @param object
     * @param rowCount
     */
    protected void assertNRowEquals(Expression object, int rowCount) {
        TableSubModule tsm = getTableSubModule();
        BaseTable table = tsm.getTable();
        // rowCount may equal the total row count. With 5 rows and rowCount 5, rows 0 to 4 are
        // checked. With rows present and rowCount 0, nothing is checked and the assertion passes.
        if (table.getTotalRowCount() >= 1 && table.getTotalRowCount() >= rowCount) {
            for (int i = 0; i < rowCount; i++) {
                Persistent o = table.getObject(i);
                if (!object.evaluate(o)) {
                    // The error names the first index that fails, and checking stops there.
                    throw new RMRuntimeException(object + " does not resolve to true for object("
                            + i + ")");
                }
            }
        } else {
            throw new RMRuntimeException("No rows found!");
        }
    }

    /**
     * Asserts the last row of the table to evaluate the expression passed.
     * Test will fail otherwise.
     * 
     * @param object
     */
    protected void assertLastRowEquals(Expression object) {
        TableSubModule tsm = getTableSubModule();
        BaseTable table = tsm.getTable();
        if (table.getTotalRowCount() < 1)
            throw new RMRuntimeException("No rows found!");
        // Index total minus one is the last row. With 4 rows, row 3 is checked.
        Persistent o = table.getObject(table.getTotalRowCount() - 1);
        if (!object.evaluate(o))
            throw new RMRuntimeException(object + " does not resolve to true for last object");
    }

    /**
     * Returns the persistent object for the row specified. Handles out if not
     * found
     * 
     * @param rowNumber
     * @return Persistent object
     */
    protected Object getRow(int rowNumber) {
        TableSubModule tsm = getTableSubModule();
        BaseTable table = tsm.getTable();
        // Same bound as setTableRowSelection. The index must be lower than the total row count.
        if (table.getTotalRowCount() >= 1 && table.getTotalRowCount() > rowNumber) {
            return table.getObject(rowNumber);
        } else {
            throw new RMRuntimeException("No rows found!");
        }
    }

    /**
     * Clicks on action with the specified label on DialogPane. Action should
     * already be existing on the dialog pane passed for a successfull run.
     * 
     * @param dialogPane
     * @param label
     */
    protected void clickActionOnDialogPane(InternalDialogPane dialogPane, Message label) {
        clickAction(dialogPane.getButtons(), label);
    }

    /**
     * Clicks on action with the specified label on form. Action should already
     * be existing on the form for a successful run.
     * 
     * @param form
     * @param label
     */
    protected void clickActionOnForm(BaseForm form, Message label) {
        clickAction(form.getDataActions(), label);
    }

    /**
     * Search the given List; check components that are of type BaseButton, and
     * find the one matches the label.
     * 
     * @param buttons
     * @param label
     */
    private void clickAction(List<Component> buttons, Message label) {
        // Only BaseButton entries count, and they are matched on untranslated text, ignoring case.
        // If nothing matches, nothing happens and no exception is thrown, so a later assertion has
        // to find the missing effect.
        for (Component button : buttons) {
            // only consider if the button is of instance of BaseButton
            if (!(button instanceof BaseButton)) {
                continue;
            }

            BaseButton nextButton = (BaseButton) button;
            if (nextButton.getText().equalsIgnoreCase(label.getUnTranslatedText())) {
                nextButton.doAction();
                // Stops after the first match, so duplicate labels trigger only one action.
                break;
            }
        }
    }

    /**
     * Asserts that the action with given label exists on the top dialog.
     * 
     * @param label
     */

    protected void assertActionAvailableOnForm(Message label) {
        try {
            // Presence check only. The button that is found is not clicked.
            getDataActionOnTopDialog(label);
        } catch (ComponentNotFoundException e) {
            // The not-found exception is rewrapped as RMRuntimeException.
            throw new RMRuntimeException(e);
        }
    }

    /**
     * Asserts tha action with given label exists for the table specified.
     * 
     * @param table
     * @param label
     */
    protected void assertActionAvailableOnTable(BaseTable table, Message label) {
        try {
            getDataActionOnTable(table, label);
        } catch (ComponentNotFoundException e) {
            throw new RMRuntimeException(e);
        }
    }

    /**
     * Clicks the action with given label on table. If a window is open, the
     * table of the popup dialog will be used instead.
     * 
     * @param label
     */
    protected void clickTableAction(Message label) {
        BaseTable table = null;

        // With no window open, the main table is used. With any window open, the popup table is
        // used. That is null unless the top dialog is a PopupListDialog, so the null check below
        // reports it.
        if (Application.getInstance().getMostRecentlyOpenedWindow() == null) {
            table = getTable();
        } else {
            table = getPopupDialogTable();
        }

        if (table == null) {
            throw new RMRuntimeException("Cannot proceed with data action " + label
                    + ". No table found.");
        }

        DataAction action = getDataActionOnTable(table, label);
        action.doAction();
    }

    /**
     * Clicks the action with given label on the first table found on the tab.
     * 
     * @param tab
     * @param actionLabel
     */
    protected void clickTableActionOnTab(BaseTab tab, Message actionLabel) {
        // Checked before any lookup so that a missing tab gets its own message.
        if (tab == null) {
            throw new RMRuntimeException("Cannot proceed without a tab");
        }

        BaseTable table = getTableOnTab(tab);

        if (table == null) {
            throw new RMRuntimeException("Cannot proceed with data action " + actionLabel
                    + ". No table found.");
        }

        DataAction action = getDataActionOnTable(table, actionLabel);
        action.doAction();
    }

    /**
     * Returns the data action that should already exist on table. Else handles
     * out.
     * 
     * @param table
     * @param label
     * @return DataAction
     */
    private DataAction getDataActionOnTable(BaseTable table, Message label) {
        // The first table action whose text matches the untranslated label, ignoring case, is
        // returned.
        for (DataAction action : table.getDataActions()) {
            if (action.getText().equalsIgnoreCase(label.getUnTranslatedText())) {
                return action;
            }
        }
        throw new ComponentNotFoundException("Data action '" + label + "' not found!");
    }

    /**
     * Get the popup table from the Popup dialog.
     * 
     * @return
     */
    protected BaseTable getPopupDialogTable() {
        BaseTable table = null;
        // When more than one InternalDialogPane is present, the last one's content is used because
        // the loop does not stop. That content is cast to BaseTable, so other content throws
        // ClassCastException.
        if (getTopDialog() instanceof PopupListDialog) {
            PopupListDialog dialog = (PopupListDialog) getTopDialog();
            for (Component component : dialog.getComponents()) {
                if (component instanceof InternalDialogPane) {
                    InternalDialogPane dialogPane = (InternalDialogPane) component;
                    table = (BaseTable) dialogPane.getContent();
                }
            }
        }
        return table;
    }

    /**
     * Selects the tab and returns the object. Handles out if not found.
     * 
     * @param tabLabel
     * @return
     */
    protected BaseTab clickTab(String tabLabel) {
        // Only tabs of a FormDialog's form are searched. A top dialog of any other kind ends in
        // the not-found exception.
        BaseDialog topDialog = getTopDialog();

        if (topDialog instanceof FormDialog) {
            FormDialog fd = (FormDialog) topDialog;
            BaseForm form = fd.getForm();

            BaseTab tab = getRelatedTab(form, tabLabel);

            if (tab != null) {
                // Returns the result of form.selectTab, so the caller works with the tab the form
                // reports as selected.
                return form.selectTab(tab);
            }
        }

        throw new RMRuntimeException("Tab Selected '" + tabLabel + "'not found!");
    }

    /**
     * Retrieves the related tab for given tab label. Returns null if related
     * tab not found.
     * 
     * @param form
     * @param tabLabel
     * @return BaseTab object
     */
    private static BaseTab getRelatedTab(BaseForm form, String tabLabel) {
        for (BaseTab tab : form.getTabs()) {
            // Tab labels must match exactly, including case, unlike the ignore-case matching used
            // for buttons and controls.
            if (tab.getLabel().equals(tabLabel)) {
                return tab;
            }
        }
        return null;
    }

    /**
     * Returns the first BaseTable found on the tab. Handles out if table not
     * found. Calls getFirstChildTable to obtain the baseTable
     * 
     * @param tab
     * @return
     */
    protected BaseTable getTableOnTab(BaseTab tab) {
        // The search starts at the tab's content, not the tab itself.
        Component parent = tab.getContent();

        return getFirstChildTable(parent);
    }

    /**
     * Finds the <tt>Table</tt> object from the specified form. If the form
     * has a table then it is returned, else returns null.
     * 
     * @param form
     * @return
     */
    protected BaseTable getTableOnForm(BaseForm form) {
        // Only direct control groups are checked. The first TableControlGroup's table is returned,
        // or null when there is none.
        BaseTable table = null;

        for (ControlGroup group : form.getControlGroups()) {
            if (group instanceof TableControlGroup) {
                TableControlGroup tableControlGroup = (TableControlGroup) group;
                table = tableControlGroup.getTable();
                return table;
            }
        }
        return table;
    }

    /**
     * Returns the first BaseTable found in the current parent container. If no
     * BaseTable is found, handles out appropriately.
     * 
     * @param parent
     * @return
     */
    protected BaseTable getFirstChildTable(Component parent) {
        // Direct children are checked in order. The first Column met is searched instead of its
        // later siblings, and its result is returned. A Column without a table therefore throws
        // even if a later sibling holds one.
        for (Component component : parent.getComponents()) {
            if (component instanceof BaseTable) {
                return (BaseTable) component;
            } else if (component instanceof Column) {
                return getFirstChildTable(component);
            }
        }
        throw new RMRuntimeException("No Table components found in tab");
    }

    /**
     * Returns the first check box control found in the top dialog
     * 
     * @return
     */
    protected CheckBox getFirstCheckBox() {
        BaseDialog topDialog = getTopDialog();

        // Searches the dialog content depth-first, so the first CheckBox in component order is
        // returned.
        CheckBox ctrl = getFirstCheckBox(topDialog.getContent());

        if (ctrl == null) {
            throw new RMRuntimeException("No checkboxes found!");
        }

        return ctrl;
    }

    /**
     * Returns the arrayList of all checkbox selected in the top dialog.
     * 
     * @return
     */
    protected ArrayList<CheckBox> getSelectedCheckBoxes() {
        BaseDialog topDialog = getTopDialog();
        // The list holds selected boxes only, in depth-first order. It is empty rather than null
        // when none is selected.
        return getSelectedCheckBoxes(topDialog.getContent());
    }

    /**
     * Attempts to close all open windows.
     * 
     */
    protected void closeAllWindows() {
        Application.getInstance().closeAllWindows();
    }

    /**
     * Depth-first pre-order search. The parent itself counts before its children, and null means
     * none was found in this subtree.
     */
    private CheckBox getFirstCheckBox(Component parent) {
        if (parent instanceof CheckBox) {
            return (CheckBox) parent;
        }

        for (Component child : parent.getComponents()) {
            CheckBox ctrl = getFirstCheckBox(child);

            if (ctrl != null) {
                return ctrl;
            }
        }

        return null;
    }

    /**
     * Returns the first radio button control found. Throws an exception if
     * none is found.
     * 
     * @return
     */
    protected RadioButtonControl getFirstRadioButtonControl() {
        BaseDialog topDialog = getTopDialog();

        RadioButtonControl ctrl = null;

        // On a FormDialog the form itself is searched. On other dialogs the dialog content is
        // searched.
        if (topDialog instanceof FormDialog) {
            ctrl = getFirstRadioButtonControl(((FormDialog) topDialog).getForm());
        } else {
            ctrl = getFirstRadioButtonControl(topDialog.getContent());
        }

        if (ctrl == null) {
            throw new RMRuntimeException("No radio button controls found!");
        }

        return ctrl;
    }

    /**
     * Same depth-first pre-order search as getFirstCheckBox, here for RadioButtonControl.
     */
    private RadioButtonControl getFirstRadioButtonControl(Component parent) {
        if (parent instanceof RadioButtonControl) {
            return (RadioButtonControl) parent;
        }

        for (Component child : parent.getComponents()) {
            RadioButtonControl ctrl = getFirstRadioButtonControl(child);

            if (ctrl != null) {
                return ctrl;
            }
        }

        return null;
    }

    /**
     * Unlike the getFirst searches, this walks the whole tree and collects every selected
     * CheckBox. The parent is added before its descendants.
     */
    private ArrayList<CheckBox> getSelectedCheckBoxes(Component parent) {
        ArrayList<CheckBox> selectedCheckBoxes = new ArrayList<CheckBox>();

        if (parent instanceof CheckBox) {
            CheckBox check = (CheckBox) parent;
            if (check.isSelected()) {
                selectedCheckBoxes.add(check);
            }
        }

        for (Component child : parent.getComponents()) {
            selectedCheckBoxes.addAll(getSelectedCheckBoxes(child));
        }

        return selectedCheckBoxes;
    }

    /**
     * Throws instead of returning null, so callers can use the control directly.
     */
    protected SelectControl getFirstSelectControl() {
        BaseDialog topDialog = getTopDialog();

        SelectControl ctrl = getFirstSelectControl(topDialog.getContent());

        if (ctrl == null) {
            throw new RMRuntimeException("No select control found!");
        }

        return ctrl;
    }

    /**
     * Depth-first pre-order. The first SelectControl in component order wins.
     */
    private SelectControl getFirstSelectControl(Component parent) {
        if (parent instanceof SelectControl) {
            return (SelectControl) parent;
        }

        for (Component child : parent.getComponents()) {
            SelectControl ctrl = getFirstSelectControl(child);

            if (ctrl != null) {
                return ctrl;
            }
        }

        return null;
    }

    protected DateControl getFirstDateControl() {
        BaseDialog topDialog = getTopDialog();

        DateControl ctrl = getFirstDateControl(topDialog.getContent());

        if (ctrl == null) {
            throw new RMRuntimeException("No date control found!");
        }

        return ctrl;
    }

    /**
     * Depth-first pre-order. The first DateControl in component order wins.
     */
    private DateControl getFirstDateControl(Component parent) {
        if (parent instanceof DateControl) {
            return (DateControl) parent;
        }

        for (Component child : parent.getComponents()) {
            DateControl ctrl = getFirstDateControl(child);

            if (ctrl != null) {
                return ctrl;
            }
        }

        return null;
    }

    protected CurrencyControl getFirstCurrencyControl() {
        BaseDialog topDialog = getTopDialog();

        CurrencyControl ctrl = getFirstCurrencyControl(topDialog.getContent());

        if (ctrl == null) {
            throw new RMRuntimeException("No currency control found!");
        }

        return ctrl;
    }

    /**
     * Depth-first pre-order. The first CurrencyControl in component order wins.
     */
    private CurrencyControl getFirstCurrencyControl(Component parent) {
        if (parent instanceof CurrencyControl) {
            return (CurrencyControl) parent;
        }

        for (Component child : parent.getComponents()) {
            CurrencyControl ctrl = getFirstCurrencyControl(child);

            if (ctrl != null) {
                return ctrl;
            }
        }

        return null;
    }

    protected TextAreaControl getFirstTextAreaControl() {
        BaseDialog topDialog = getTopDialog();

        TextAreaControl ctrl = getFirstTextAreaControl(topDialog.getContent());

        if (ctrl == null) {
            throw new RMRuntimeException("No textarea control found!");
        }

        return ctrl;
    }

    /**
     * Depth-first pre-order. The first TextAreaControl in component order wins.
     */
    private TextAreaControl getFirstTextAreaControl(Component parent) {
        if (parent instanceof TextAreaControl) {
            return (TextAreaControl) parent;
        }

        for (Component child : parent.getComponents()) {
            TextAreaControl ctrl = getFirstTextAreaControl(child);

            if (ctrl != null) {
                return ctrl;
            }
        }

        return null;
    }

    /**
     * Throws when no control matches. The public two-argument version returns null instead.
     */
    protected FormControl getControlByLabel(Message label) {
        BaseDialog topDialog = getTopDialog();

        FormControl ctrl = getControlByLabel(topDialog.getContent(), label);

        if (ctrl == null) {
            throw new RMRuntimeException("No control found with label '" + label + "'");
        }

        return ctrl;
    }

    /**
     * Labels are matched against the untranslated text, ignoring case. A FormControl with another
     * label is still searched through its children.
     */
    public FormControl getControlByLabel(Component parent, Message label) {
        if (parent instanceof FormControl
                && ((FormControl) parent).getLabel()
                        .equalsIgnoreCase(label.getUnTranslatedText())) {
            return (FormControl) parent;
        }

        for (Component child : parent.getComponents()) {
            FormControl ctrl = getControlByLabel(child, label);

            if (ctrl != null) {
                return ctrl;
            }
        }

        return null;
    }

    /**
     * Only direct children of the dialog content are checked, and titles must match exactly.
     * Returns null when there is no match; nothing is thrown.
     */
    public CollapsableControlGroup getGroup(Message label) {
        BaseDialog topDialog = getTopDialog();
        Component parent = topDialog.getContent();
        for (Component child : parent.getComponents()) {
            if (child instanceof CollapsableControlGroup) {
                CollapsableControlGroup group = (CollapsableControlGroup) child;
                if (group.getTitle().equals(label.getUnTranslatedText())) {
                    return group;
                }
            }
        }

        return null;
    }

    protected TextFieldControl getFirstTextFieldControl() {
        BaseDialog topDialog = getTopDialog();

        TextFieldControl ctrl = getFirstTextFieldControl(topDialog.getContent());

        if (ctrl == null) {
            throw new RMRuntimeException("No textfield control found!");
        }

        return ctrl;
    }

    /**
     * Depth-first pre-order. The first TextFieldControl in component order wins.
     */
    private TextFieldControl getFirstTextFieldControl(Component parent) {
        if (parent instanceof TextFieldControl) {
            return (TextFieldControl) parent;
        }

        for (Component child : parent.getComponents()) {
            TextFieldControl ctrl = getFirstTextFieldControl(child);

            if (ctrl != null) {
                return ctrl;
            }
        }

        return null;
    }

    /**
     * Searches for the first FormControl associated with the provided
     * <tt>Attribute</tt> and returns it (if one is found)
     * 
     * @param attribute
     * @return
     */
    protected FormControl getFormControl(Attribute attribute) {
        Component parent = getTopDialog().getContent();

        return getFormControl(attribute, parent);
    }

    /**
     * A FormControl ends its branch whether or not it matches, so controls nested inside another
     * FormControl are never reached. Controls with no attribute are skipped.
     */
    private FormControl getFormControl(Attribute attribute, Component parent) {
        if (parent instanceof FormControl) {
            FormControl control = (FormControl) parent;

            if (control.getAttribute() != null && control.getAttribute().equals(attribute)) {
                return control;
            }
            return null;
        }

        for (Component child : parent.getComponents()) {
            FormControl control = getFormControl(attribute, child);
            if (control != null) {
                return control;
            }
        }
        return null;
    }

    /**
     * Returns whether the tree child starting with the given value is selected
     * in the given selected sub module.
     * 
     * @param subModuleLabel
     * @param childDisplayValue
     * @return
     */
    protected boolean isSelected(Message subModuleLabel, Message childDisplayValue) {
        // The sub-module must be both selected and carry the given label. The tree child is found
        // by prefix, not by exact match.
        Module module = ApplicationWithModules.getInstanceWithModules().getSelectedModule();
        if (module instanceof ModuleWithSubModules) {
            ModuleWithSubModules mws = (ModuleWithSubModules) module;
            for (SubModule subModule : mws.getSubModules()) {
                if (subModule.getLabel().equalsIgnoreCase(subModuleLabel) && subModule.isSelected()) {
                    AbstractTreeNode child = subModule.getSubModuleRoot().getChildStartingWith(
                            childDisplayValue);
                    return child.isSelected();
                }
            }
        }
        throw new RMRuntimeException("Path not found " + subModuleLabel + "->" + childDisplayValue);
    }

    /**
     * Selects search on the current <tt>TableSubModule</tt>.
     */
    protected void selectSearch() {
        TableSubModule tsm = getTableSubModule();
        tsm.selectSearch();
    }

    /**
     * Renders the table without any user intervention.
     * 
     * @param table
     * @return
     */
    protected InternalTable doRenderTable(BaseTable table) {
        // Every InternalTable child is rendered. When there are several, the last one is returned.
        // Returns null when there are none.
        InternalTable internalTable = null;
        for (Component component : table.getComponents()) {
            if (component instanceof InternalTable) {
                internalTable = (InternalTable) component;
                internalTable.doRender();
            }
        }
        return internalTable;
    }

    /**
     * Only direct children of the dialog content are counted. Returns the second RadioButton in
     * order, or null when there are fewer than two.
     */
    protected RadioButton getSecondRadioButtonControl() {
        BaseDialog topDialog = getTopDialog();
        boolean secondRadioControl = false;

        Component parent = topDialog.getContent();

        for (Component child : parent.getComponents()) {
            if (child instanceof RadioButton) {
                RadioButton radioButton = (RadioButton) child;
                if (secondRadioControl) {
                    return radioButton;
                } else {
                    secondRadioControl = true;
                }
            }
        }

        return null;
    }

    /**
     * Preforms the search on the object occurring in popup using the query
     * passed and selects the first row. In the end returns to the main/parent
     * form.
     * 
     * @param query
     */

    protected void searchAndSelectFromPopup(ObjectQuery<? extends Persistent> query) {
        BaseDialog topDialog = getTopDialog();
        if (topDialog instanceof PopupListDialog) {
            PopupListDialog popupListDialog = (PopupListDialog) topDialog;
            // Assumes the popup pane holds a BaseTable. Other content throws ClassCastException.
            BaseTable table = (BaseTable) popupListDialog.getInternalDialogPane().getContent();
            table.search(query);

            // At least one row must match, or selecting row 0 below would have nothing to pick.
            assertTrue(table.getRowCount() > 0);

            // Selecting the interval 0 to 0 selects exactly the first row. doOK then confirms it
            // back to the parent form.
            table.setSelectionInterval(0, 0);
            getTopDialog().doOK();
        } else {
            fail("PopUp is not selected.");
        }
    }

    /**
     * Creates the application user and confirms the two dialogs that are
     * opened one by one.
     * 
     * @param userName
     */
    public void createApplicationUser(String userName) {
        // Navigation has to come first, because getTable needs the Users table sub-module to be
        // selected.
        selectModule(MessageAdministration.ADMINISTRATION);
        selectSubModule(Message.USERS);
        ApplicationUserForm userForm = (ApplicationUserForm) getTable().doInsert();

        // The same userName fills the names, display name, username and email local part, so it
        // has to suit every one of those fields.
        userForm.getControl(ApplicationUser.contact().firstName()).setValue(userName);
        userForm.getControl(ApplicationUser.contact().lastName()).setValue(userName);
        userForm.getControl(ApplicationUser.DISPLAY_NAME).setValue(userName);
        userForm.getControl(ApplicationUser.USERNAME).setValue(userName);
        userForm.getControl(ApplicationUser.contact().email()).setValue(userName + "@test.com");

        // The order matters. Save, then confirm the two dialogs that open one after the other,
        // then close the form dialog left on top.
        click(Message.SAVE);
        click(Message.OK);
        click(Message.OK);

        getTopDialog().close();

    }

    /**
     * deletes all the users with the specified user name
     * 
     * @param userName
     */
    protected void deleteUser(String userName) throws RMException {
        // Every user with this exact username is deleted, so duplicates are removed too.
        ObjectList<ApplicationUser> users = ApplicationUser.select()
                .where(ApplicationUser.USERNAME.isEqualTo(userName)).execute();
        if (users != null && !users.isEmpty()) {
            for (ApplicationUser user : users) {
                user.delete();
            }
        }

        // Commits even when nothing matched, so pending changes made earlier in the same
        // persistence session are flushed as well.
        PersistenceService.getInstance().commit();
    }

    /**
     * Submits comments on prompt dialog, this will check if top window is
     * Prompt Dialog then will add entered comments and click OK button.(Assert
     * error if top dialog is not prompt dialog)
     * 
     * @param comments to set on prompt dialog
     */
    protected void submitCommentsOnPromptDialog(Message comments) {
        BaseDialog dialog = getTopDialog();
        if (dialog instanceof PromptDialog) {
            PromptDialog promptDialog = (PromptDialog) getTopDialog();
            // The comment text is set before OK, because doOK submits whatever the prompt holds at
            // that moment.
            promptDialog.setText(comments);
            promptDialog.doOK();

        } else {
            // Fails the test instead of throwing RMRuntimeException, unlike most helpers here.
            fail("Top dialog is not a prompt dialog");
        }
    }
}
