/*
 * Opens a prompt that renames or deletes the table's current query, and shows a message instead
 * when the table has no current query. Delete removes the query through PersonalizationService,
 * refreshes the selected table submodule's tree, and in an IStoreApplication also drops the query
 * from the table and runs the default query. Rename checks the name, does nothing if it matches
 * the old one ignoring case, and otherwise saves under the new name. If that save fails, the old
 * name is put back. Any failure shows an error and leaves the dialog open.
 */
package com.jalvolio.ui.action;

import com.jalvolio.app.IStoreApplication;
import com.jalvolio.exception.PersonalizationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.personalization.PersonalizationService;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.app.ApplicationWithModules;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.dialog.PromptDialog;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.module.Module;
import com.jalvolio.ui.module.ModuleWithSubModules;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.module.table.TableSubModule;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.util.ResourcePath;
import com.jalvolio.util.StringUtil;

import nextapp.echo2.app.event.ActionEvent;

/**
 * Allows the Current Query to be renamed or deleted.
 *
 */
@SuppressWarnings("serial")
public class EditQueryAction extends AbstractAction {

    private BaseTable _table;

    /**
     * Constructor for EditQueryAction.
     * @param baseTable BaseTable
     */
    public EditQueryAction(BaseTable baseTable) {
        super(Message.EDIT_QUERY.append("..."), Message.EDIT_QUERY, BaseImage.getImage(ResourcePath.IMAGE_ICON, "edit"));
        _table = baseTable;
    }

    /**
     * Method actionPerformed.
     * @param e - ActionEvent
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        // The dialog reads the current query's name in its constructor, so a null query is stopped
        // here.
        if (_table.getCurrentQuery() == null) {
            MessageDialog dialog = new MessageDialog(Message.EDIT_QUERY,
                    Message.NO_QUERY_TO_EDIT,
                    Buttons.OK);
            dialog.setVisible(true);
            return;
        }
        QueryPromptDialog dialog = new QueryPromptDialog(_table);
        dialog.setVisible(true);
    }

    final static class QueryPromptDialog extends PromptDialog {

        private BaseTable _table;

        private QueryPromptDialog(BaseTable table) {
            super(Message.EDIT_QUERY_NAME_SMALL_Q,
                  ControlType.TEXT_FIELD,
                  Message.EDIT_QUERY_NAME_BIG_Q.append(":"),
                  Buttons.OK_CANCEL);
            setMaximizable(false);
            _table = table;
            // The field starts with the current name so the user edits it rather than retyping it.
            setText(_table.getCurrentQuery().getName());
            BaseButton delete = new BaseButton(Message.DELETE);
            delete.setIconName("cancel");
            delete.addActionListener(new BaseActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    doDelete();
                }
            });
            // Delete is added beside OK and Cancel and works on the query without reading the
            // entered text.
            getInternalDialogPane().addButton(delete);
        }

        @SuppressWarnings("unchecked")
        public void doDelete() {
            ObjectQuery query = _table.getCurrentQuery();
            // The name is read before deletion so the confirmation message can still show it.
            Message queryName = query.getName();
            try {
                // On failure an error dialog appears and the prompt stays open.
                PersonalizationService.getInstance().delete(query);
            } catch (PersonalizationException e) {
                ErrorDialog dialog = new ErrorDialog(e);
                dialog.setVisible(true);
                return;
            }

            // The navigation tree is refreshed only when the selected module has submodules and
            // the selected submodule is a table submodule.
            if (Application.getInstance() instanceof ApplicationWithModules) {
                Module module = ApplicationWithModules.getInstanceWithModules().getSelectedModule();
                if (module != null && module instanceof ModuleWithSubModules) {
                    SubModule subModule = ((ModuleWithSubModules)module).getSelectedSubModule();
                    if (subModule != null && subModule instanceof TableSubModule) {
                        ((TableSubModule)subModule).getSubModuleRoot().refresh();
                    }
                }
            }

            if (Application.getInstance() instanceof IStoreApplication) {
                // Query must be deleted from the BaseTable as well
                _table.removeQuery(_table.getCurrentQuery().getName());
                _table.executeDefaultQuery();
                _table._actionBar.updateNamedQueries();
                _table.refresh();
                _table.reloadOptionsMenu();
            }

            MessageDialog dialog = new MessageDialog(Message.INFORMATION,
                    new Message("Deleted query " + queryName),
                    Buttons.OK);
            dialog.setVisible(true);



            // Marked not cancelled before closing, as a completed action.
            _cancelled = false;
            close();
        }

        @Override
        public void doOK() {
            // Validate new name
            String queryName = getEnteredText();
            // Names rejected by isValidQueryName show a message and keep the prompt open.
            if (PersonalizationService.isValidQueryName(queryName)) {

                String name = queryName.toString();
                // A non-empty result is taken as a description of the invalid characters and is
                // shown in the error.
                String errMsg = StringUtil.isValidName(name);

                if (errMsg != null && errMsg.length() != 0) {
                    MessageDialog dialog = new MessageDialog(Message.ERROR,
                            Message.INVALID_CHARACTER_FOUND_IN.args(errMsg,
                            "Query Name"),
                            Buttons.OK);
                    dialog.setVisible(true);
                    return;
                }

                // The check ignores case, so renaming "Sales" to "sales" closes the dialog without
                // saving.
                if (_table.getCurrentQuery().getName().equalsIgnoreCase(queryName)) {
                    // Query name was not changed
                    super.doOK();
                    return;
                }

                try {
                    // If the save fails, editQuery has restored the old name, and the error keeps
                    // the prompt open.
                    editQuery(new Message(queryName));
                } catch (PersonalizationException e) {
                    ErrorDialog dialog = new ErrorDialog(e);
                    dialog.setVisible(true);
                    return;
                }
            } else {
                MessageDialog dialog = new MessageDialog(Message.INFORMATION,
                Message.PLEASE_ENTER_VALID_QUERY_NAME_LESS_THAN_OR_EQUAL_TO_50_CHARACTERS_LONG,
                Buttons.OK);
                dialog.setVisible(true);
                return;
            }
            // The dialog is closed only after a successful rename.
            super.doOK();
        }

        private void editQuery(Message queryName) throws PersonalizationException {
            ObjectQuery query = _table.getCurrentQuery();
            // The query is renamed in place before the edit is saved. If the save throws, the
            // previous in-memory name is restored.
            Message oldName = query.getName();
            query.setName(queryName);
            try {
                PersonalizationService.getInstance().edit(query);
            } catch (PersonalizationException e) {
                query.setName(oldName);
                throw e;
            }
            // After saving, the tree is refreshed and the child whose name starts with the new
            // name is selected.
            if (Application.getInstance() instanceof ApplicationWithModules) {
                Module module = ApplicationWithModules.getInstanceWithModules().getSelectedModule();
                if (module != null && module instanceof ModuleWithSubModules) {
                    SubModule subModule = ((ModuleWithSubModules)module).getSelectedSubModule();
                    if (subModule != null && subModule instanceof TableSubModule) {
                        ((TableSubModule)subModule).getSubModuleRoot().refresh();
                        ((TableSubModule)subModule).getSubModuleRoot().getChildStartingWith(queryName).setSelected();
                    }
                }
            }

            if (Application.getInstance() instanceof IStoreApplication) {
                // Update Dropdown list of named queries
                _table._actionBar.updateNamedQueries();
                // The table and its options menu are reloaded so they show the new name.
                _table.refresh();
                _table.reloadOptionsMenu();
            }

        }
    }
}
