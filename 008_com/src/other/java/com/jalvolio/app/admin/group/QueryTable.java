/*
 * Lists a group's queries for one business object definition and lets only their ALLOWED flag be
 * edited. Queries whose ROW_LEVEL_SECURITY value for the group is true are left out. A
 * create-query action opens a QueryForm in a dialog. When the group is not allowed on the
 * definition, that action and the table's save action are both disabled. Tracking records are
 * filtered by property or category and, when a definition is set, by its ref and refs below it.
 * Revert goes through a confirmation dialog to doRevertRecursively, while the plain prompt getters
 * throw.
 */
package com.jalvolio.app.admin.group;

import com.jalvolio.app.security.role.DefaultRole;
import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.ConfigurationTracking;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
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
    private BusinessObjectDefinition<? extends Persistent> _bod;

    QueryTable(ConfigurableTreeNode parentNode, Group group, BusinessObjectDefinition<? extends Persistent> bod) {
        // "query" is the same component type used in getTrackingExpression and
        // getComponentTypeNameForTracking.
        super(parentNode, group, Message.QUERY, "query", true);
        _bod = bod;
        setBusinessObjectName(Message.QUERY);
        setBusinessObjectPlural(Message.QUERIES);

        NewQueryAction addQuery = new NewQueryAction(parentNode, group, bod);
        addDataAction(addQuery);
        // A group that may not create queries cannot save here either; the superclass must already
        // hold a SaveAction, or the cast and call fail.
        if (!addQuery.isEnabled()) {
            SaveAction saveAction = (SaveAction) getDataAction(SaveAction.class);
            saveAction.setEnabled(false);
        }

        ArrayList<Configurable> configurableObjects = new ArrayList<Configurable>();
        for (ObjectQuery<? extends Persistent> query : group.getQueries(bod)) {
            // Queries with row-level security set to true are kept out of the list so their access
            // cannot be changed here.
            if (!isRequired(group, query)) {
                configurableObjects.add(query);
            }
        }

        this.setConfigurableObjects(configurableObjects);
    }

    @Override
    protected Expression getTrackingExpression() {
        Expression trackingExpression = ConfigurationTracking.COMPONENT_TYPE.isEqualTo("query").and(
                (ConfigurationTracking.PROP_NAME.isContainedIn(getPropertyNames())).or((ConfigurationTracking.CATEGORY.isContainedIn(getTrackingCategories()))));
        if (_bod != null) {
            // The "." keeps sibling refs out: with ref "Account", "Account" and "Account.Open"
            // match but "AccountType" does not.
            trackingExpression = trackingExpression.and(ConfigurationTracking.REF.isEqualTo(_bod.getRef()).or(ConfigurationTracking.REF.startsWith(_bod.getRef() + ".")));
        }
        return trackingExpression;
    }

    @Override
    public List<String> getPropertyNames() {
        List<String> propNames = new ArrayList<String>();
        for (ConfigurableProperty configurableProperty : getEditableProperties()) {
            propNames.add(configurableProperty.getName());
        }
        return propNames;
    }

    protected String getRefForCascadeTracking() {
        // With a definition set, cascade tracking uses its ref; without one it falls back to the
        // superclass.
        if (_bod != null) {
            return _bod.getRef();
        }
        return super.getRefForCascadeTracking();
    }

    /**
     * Return a list of the properties that should be editable for the table.
     *
     * @return a list of editable properties
     */
    protected List<ConfigurableProperty> getEditableProperties() {
        ArrayList<ConfigurableProperty> properties = new ArrayList<ConfigurableProperty>();
        properties.add(ObjectQuery.ALLOWED);
        return properties;
    }

    private static boolean isRequired(Group group, ObjectQuery<? extends Persistent> query) {
        // The group must return a non-null Boolean here; a null value fails on unboxing.
        return (Boolean) group.getValue(query, ObjectQuery.ROW_LEVEL_SECURITY);
    }

    private static class NewQueryAction extends AbstractAction implements FormCloseHandler {

        private ConfigurableTreeNode _root;
        private Group _group;
        private BusinessObjectDefinition<? extends Persistent> _bod;
        private FormDialog _dialog;

        private NewQueryAction(ConfigurableTreeNode root, Group group, BusinessObjectDefinition<? extends Persistent> bod) {
            super(Message.CREATE_QUERY.append("..."), Message.CREATE_A_NEW_QUERY, BaseImage.getImage(ResourcePath.IMAGE_ICON, "new"));
            _root = root;
            _group = group;
            _bod = bod;
            // Enabled state is worked out once, when the action is built.
            setEnabled(isBodAllowedForGroup(group, bod));
        }

        private boolean isBodAllowedForGroup(Group group, Configurable configurable) {
            // Fallback order is: the group's own value, then DefaultRole's (unless the group is
            // DefaultRole), then the group's unconfigured value, then false. Example: a group with
            // no setting while DefaultRole has true yields true.
            Boolean value = (Boolean) group.getValue(configurable, BusinessObjectDefinition.ALLOWED, false);
            if (value == null && !(group instanceof DefaultRole)) {
                value = (Boolean) DefaultRole.getInstance().getValue(configurable, BusinessObjectDefinition.ALLOWED, false);
            }
            if (value == null) {
                value = (Boolean) group.getUnconfiguredValue(configurable, BusinessObjectDefinition.ALLOWED);
            }
            if (value == null) {
                value = false;
            }
            return value;
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            QueryForm form = QueryForm.newQueryForm(_root, _group, _bod);
            // _dialog holds the latest dialog, which the close callbacks close.
            _dialog = new FormDialog(form, Buttons.OK_CANCEL, false);
            form.setCloseHandler(this);
            _dialog.setVisible(true);
        }

        public void closeFormAfterSave(BaseForm form) {
            _dialog.close();
        }

        public void closeFormAfterDelete(BaseForm form) {
        }

        public void closeFormAfterCancel(BaseForm form) {
            _dialog.close();
        }
    }

    protected void doRevertPrompt() {
        // On OK, the table reverts recursively and a PersistenceException is shown in an
        // ErrorDialog. On cancel, nothing happens.
        MessageDialog revertDialog = new MessageDialog(Message.REVERT_QUERIES, Message.THIS_WILL_REVERT_THESE_QUERIES_BACK_TO_THEIR_BASE_CONFIGURATION_OK_TO_PROCEED, Buttons.OK_CANCEL);
        revertDialog.addListener(new DialogListener() {
            public void dialogClosed(BaseDialog dialog) {
                if (!dialog.isCanceled()) {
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
        revertDialog.setVisible(true);
    }

    protected ConfigurationTracking createTrackingForRevert(String category) {
        // A revert record is tagged with the definition's ref when one is set.
        ConfigurationTracking tracking = super.createTrackingForRevert(category);
        if (_bod != null) {
            tracking.setRef(_bod.getRef());
        }
        return tracking;
    }

    protected Message getRevertPrompt() {
        // Both getters throw UnsupportedOperationException; this table's prompt is built in
        // doRevertPrompt instead.
        throw new UnsupportedOperationException();
    }

    protected Message getRevertRecursivelyPrompt() {
        throw new UnsupportedOperationException();
    }

    @Override
    protected String getComponentTypeNameForTracking() {
        return "query";
    }

    @Override
    protected String getFieldNameForTracking() {
        // The field name is the untranslated text of QUERIES.
        return Message.QUERIES.getUnTranslatedText();
    }
}
