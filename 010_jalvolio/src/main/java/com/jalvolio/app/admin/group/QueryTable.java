/*
 * Lists a group's queries for one business object definition, leaving out row-level security
 * queries. Only each query's allowed flag is editable in the table. A "create query" action opens
 * a QueryForm in a dialog and closes it after save or cancel. That action is enabled only when the
 * definition is allowed for the group; when it is not, saving is disabled too. Revert asks for
 * confirmation and then reverts every listed query recursively, showing any persistence error in a
 * dialog.
 */
package com.jalvolio.app.admin.group;

import com.jalvolio.app.security.role.DefaultRole;
import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.security.Group;
import com.jalvolio.ui.action.AbstractAction;
import com.jalvolio.ui.action.SaveAction;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormCloseHandler;
import com.jalvolio.ui.form.FormDialog;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.util.ResourcePath;

import java.util.ArrayList;
import java.util.List;

import nextapp.echo2.app.event.ActionEvent;

class QueryTable extends ConfigurableTable {
    QueryTable(ConfigurableTreeNode root, Group group, BusinessObjectDefinition<? extends Persistent> bod) {
        super(root, group, Message.QUERY, "query", true);
        setBusinessObjectName(Message.QUERY);
        setBusinessObjectPlural(Message.QUERIES);
        NewQueryAction queryAction = new NewQueryAction(root, group, bod);
        addDataAction(queryAction);
        // When the group may not use this definition, the table's save action is disabled along
        // with creation.
        if (!queryAction.isEnabled()) {
            SaveAction save = (SaveAction)getDataAction(SaveAction.class);
            save.setEnabled(false);
        }
        ArrayList<Configurable> configurableObjects = new ArrayList<Configurable>();
        for (ObjectQuery<? extends Persistent> query : group.getQueries(bod)) {
            // Row-level security queries are handled elsewhere, so only plain queries appear in
            // this table.
            if (!isRequired(group, query)) {
                configurableObjects.add(query);
            }
        }
        setConfigurableObjects(configurableObjects);
    }

    @Override
    protected List<ConfigurableProperty> getEditableProperties() {
        ArrayList<ConfigurableProperty> properties = new ArrayList<ConfigurableProperty>();
        properties.add(ObjectQuery.ALLOWED);
        return properties;
    }

    private static boolean isRequired(Group group, ObjectQuery<? extends Persistent> query) {
        // Unboxes the group's ROW_LEVEL_SECURITY value, so the group must return a non-null
        // Boolean.
        return (Boolean)group.getValue(query, ObjectQuery.ROW_LEVEL_SECURITY);
    }

    private static class NewQueryAction extends AbstractAction implements FormCloseHandler {
        private ConfigurableTreeNode _root;
        private Group _group;
        private BusinessObjectDefinition<? extends Persistent> _bod;
        /**
         * Set when the action fires and closed by the close handler callbacks.
         */
        private FormDialog _dialog;
        private NewQueryAction(ConfigurableTreeNode root, Group group, BusinessObjectDefinition<? extends Persistent> bod) {
            super(Message.CREATE_QUERY.append("..."), Message.CREATE_A_NEW_QUERY, BaseImage.getImage(ResourcePath.IMAGE_ICON, "new"));
            _root = root;
            _group = group;
            _bod = bod;
            setEnabled(isBodAllowedForGroup(group, bod));
        }
        private boolean isBodAllowedForGroup(Group group, Configurable configurable) {
            // Falls back in order: the group's own value, then the default role's value (unless
            // the group is the default role), then the unconfigured value, then false. Example: a
            // group with no setting and a default role set to true yields true.
            Boolean value = (Boolean)group.getValue(configurable, BusinessObjectDefinition.ALLOWED, false);
            if (value == null && !(group instanceof DefaultRole)) {
                value = (Boolean)DefaultRole.getInstance().getValue(configurable, BusinessObjectDefinition.ALLOWED, false);
            }
            if (value == null) {
                value = (Boolean)group.getUnconfiguredValue(configurable, BusinessObjectDefinition.ALLOWED);
            }
            if (value == null) {
                value = false;
            }
            return value;
        }
        @Override
        public void actionPerformed(ActionEvent e) {
            QueryForm form = QueryForm.newQueryForm(_root, _group, _bod);
            _dialog = new FormDialog(form, Buttons.OK_CANCEL, false);
            // Registering this action as close handler lets a save or cancel close the dialog it
            // opened.
            form.setCloseHandler(this);
            _dialog.setVisible(true);
        }
        @Override
        public void closeFormAfterSave(BaseForm form) {
            _dialog.close();
            
        }
        @Override
        public void closeFormAfterDelete(BaseForm form) {            
        }
        @Override
        public void closeFormAfterCancel(BaseForm form) {
            _dialog.close();
        }
    }
    
    @Override
    protected void doRevertPrompt() {
        MessageDialog dialog = new MessageDialog(Message.REVERT_QUERIES, Message.THIS_WILL_REVERT_THESE_QUERIES_BACK_TO_THEIR_BASE_CONFIGURATION_OK_TO_PROCEED, Buttons.OK_CANCEL);
        dialog.addListener(new DialogListener() {
            @Override
            public void dialogClosed(BaseDialog d) {
                if (!d.isCanceled()) {
                    // Reverts all listed queries; a PersistenceException is shown in an error
                    // dialog rather than thrown.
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

    @Override
    protected Message getRevertPrompt() {
        // This table builds its own prompt in doRevertPrompt; the two prompt getters throw
        // UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }

    @Override
    protected Message getRevertRecursivelyPrompt() {
        throw new UnsupportedOperationException();
    }    

}
