/*
 * Shows the configurable attribute definitions of one business object in a paged table and lets
 * the user edit, revert and extend them. init filters the definition's attributes into rows and
 * adds the new-attribute and bulk-configuration actions. Both actions check the group again before
 * opening a dialog. doRevert deletes the extra configured properties of non-base attribute rows,
 * removes the matching attributes from the definition and sets needsGroupReload. afterCompletion
 * then reloads the group, refreshes the root and clears that flag. The tracking overrides limit
 * change tracking to attribute entries for this object's ref.
 */
package com.jalvolio.app.admin.group;

import com.ibm.melnenix.tx.synchronization.AfterCompletionSynchronizationTask;
import com.jalvolio.app.security.role.DefaultRole;
import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributeDefinition;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.metadata.MappingType;
import com.jalvolio.metadata.SimpleType;
import com.jalvolio.metadata.Type;
import com.jalvolio.metadata.format.Format;
import com.jalvolio.model.ConfigurationTracking;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.model.metadata.AdfGroup;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.security.Group;
import com.jalvolio.ui.action.AbstractAction;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.FormDialog;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.table.TableRow;
import com.jalvolio.util.ResourcePath;

import java.util.ArrayList;
import java.util.List;

import nextapp.echo2.app.event.ActionEvent;

import org.springframework.transaction.annotation.Transactional;

class AttributeTable extends ConfigurableTable implements AfterCompletionSynchronizationTask {

    /**
     * Data action that only delegates to doBulkConfiguration, which itself decides whether the
     * dialog may open.
     */
    private class BulkConfigurationAction extends AbstractAction {

        private BulkConfigurationAction() {
            super(MessageAdministration.BULK_CONFIGURATION.append(Message.THREE_DOTS), MessageAdministration.BULK_CONFIGURATION, BaseImage.getImage(ResourcePath.IMAGE_ICON, "new"));
        }

        @Override
        public void actionPerformed(ActionEvent event) {
            doBulkConfiguration();
        }

    }

    /**
     * Data action that delegates to doAddAttribute. init adds it only for system administrators on
     * a DefaultRole group, yet doAddAttribute checks the default role and the administrator flag
     * again when it runs.
     */
    private class NewAttributeAction extends AbstractAction {

        private NewAttributeAction() {
            super(Message.CREATE_ATTRIBUTE.append(Message.THREE_DOTS), Message.CREATE_A_NEW_ATTRIBUTE, BaseImage.getImage(ResourcePath.IMAGE_ICON, "new"));
        }

        public void actionPerformed(ActionEvent event) {
            doAddAttribute();
        }
    }

    private BusinessObjectDefinition<? extends Persistent> _bod;

    /**
     * Set by doRevert once its deletions finish without a persistence error, even when nothing was
     * deleted. It is cleared in afterCompletion's finally block, so each successful revert
     * triggers at most one reload.
     */
    private boolean needsGroupReload = false;

    /**
     * Tree-hosted variant: the node is passed as root and init is always asked to add the data
     * actions.
     */
    AttributeTable(ConfigurableTreeNode root, Group group, BusinessObjectDefinition<? extends Persistent> bod) {
        super(root, group, Message.ATTRIBUTE, "attribute", true);
        init(bod, true);
    }

    /**
     * Standalone variant without a tree root; the caller decides whether the data actions are
     * added.
     */
    AttributeTable(Group group, BusinessObjectDefinition<? extends Persistent> bod, boolean addDataActions) {
        super(group, Message.ATTRIBUTE, Message.ATTRIBUTES);
        init(bod, addDataActions);
    }

    private void init(BusinessObjectDefinition<? extends Persistent> bod, boolean addDataActions) {
        _bod = bod;
        // Twenty rows per page with the paging bar shown.
        setPageSize(20);
        setPagingBarVisible(true);
        setOptionsVisible(false);
        List<AttributeDefinition> configurableObjects = new ArrayList<AttributeDefinition>();

        for (Attribute attribute : bod.getAttributes()) {
            if (!(attribute instanceof AttributeDefinition)) {
                continue;
            } else {
                // Only AttributeDefinition instances become rows. Attributes of type
                // InvoiceAdditionalItem are left out unless they are collections, the same filter
                // AttributesNode uses for its child nodes.
                if (!attribute.getType().getClassName().equals("com.jalvolio.model.finance.InvoiceAdditionalItem") || attribute.isCollection()) {
                    configurableObjects.add((AttributeDefinition) attribute);
                }
            }
        }
        setConfigurableObjects(configurableObjects);
        // Associations never get data actions. Otherwise the bulk action is added for every group,
        // while the new-attribute action needs a system administrator and a DefaultRole group.
        if (addDataActions && !bod.isAssociation()) {
            if (Application.getInstance().isSystemAdministrator() && getGroup() instanceof DefaultRole) {
                addDataAction(new NewAttributeAction());
            }
            addDataAction(new BulkConfigurationAction());
        }
    }

    @Override
    protected Expression getTrackingExpression() {
        // Matches tracking rows of component type attribute whose property name is one of this
        // table's property names, or whose category is one of its tracking categories.
        Expression trackingExpr = ConfigurationTracking.COMPONENT_TYPE.isEqualTo("attribute").and(ConfigurationTracking.PROP_NAME.isContainedIn(getPropertyNames()).or(ConfigurationTracking.CATEGORY.isContainedIn(getTrackingCategories())));
        // With a definition set, rows are further limited to its own ref or refs beneath it; for
        // ref X, both X and X.name match but XY does not.
        if (_bod != null) {
            trackingExpr = trackingExpr.and(ConfigurationTracking.REF.isEqualTo(_bod.getRef()).or(ConfigurationTracking.REF.startsWith(_bod.getRef() + ".")));
        }
        return trackingExpr;
    }

    private void doBulkConfiguration() {
        // Bulk configuration opens only for a group that is both a role and the default; any other
        // group gets an explanatory message instead.
        if (getGroup().isRole() && getGroup().isDefault()) {
            BulkConfigurationDialog bulkConfigurationDialog = new BulkConfigurationDialog(getRoot(), getGroup(), _bod);
            bulkConfigurationDialog.setVisible(true);
        } else {
            MessageDialog dialog = new MessageDialog(Message.ADD_ATTRIBUTE, Message.ATTRIBUTES_CAN_ONLY_BE_ADDED_FROM_THE_DEFAULT_ROLE, Buttons.OK);
            dialog.setVisible(true);
        }
    }

    @SuppressWarnings("unchecked")
    private void doAddAttribute() {
        if (getGroup().isRole() && getGroup().isDefault()) {
            // Even on the default role, a user who is not a system administrator gets a message
            // and no form.
            if (!Application.getInstance().isSystemAdministrator()) {
                MessageDialog dialog = new MessageDialog(Message.ADD_ATTRIBUTE, Message.ATTRIBUTES_CAN_ONLY_BE_ADDED_BY_SYSTEM_ADMINISTRATORS, Buttons.OK);
                dialog.setVisible(true);
                return;
            } else {
                // Builds a blank template for the form: an unmapped, non-editable, non-required
                // string attribute of size 255, display order 2 and no name or labels.
                AttributeDefinition attr;
                String validationReferenceCategory = null;
                String validationSQL = null;
                List possibleValues = null;
                Message label = null;
                Message columnLabel = label;
                ControlType type = ControlType.DEFAULT;
                String defaultValue = null;
                Message description = null;
                int displayOrder = 2;
                boolean editable = false;
                Message formLabel = label;
                Format format = Format.NONE;
                String getterImpl = null;
                MappingType mappingType = MappingType.UNMAPPED;
                String mapping = null;
                String name = null;
                boolean required = false;
                boolean searchable = false;
                String setterImpl = null;
                int size = 255;
                boolean sortable = false;
                int precision = 0;
                Type valueType = SimpleType.STRING;
                boolean unique = false;

                attr = new AttributeDefinition(_bod, columnLabel, type, defaultValue, description, displayOrder, editable, formLabel, format, getterImpl, mappingType, mapping, name, required, searchable, setterImpl, size, sortable, precision, valueType, unique, validationReferenceCategory, validationSQL, possibleValues);
                // The ref is cleared after construction, so nothing the constructor assigned
                // reaches the form.
                attr.setRef(null);

                AttributeForm form = new AttributeForm(getRoot(), getGroup(), attr, true);

                // The template is edited through AttributeForm inside an OK/Cancel dialog.
                FormDialog formDialog = new FormDialog(form, Buttons.OK_CANCEL, true);
                formDialog.setVisible(true);
            }
        } else {
            MessageDialog dialog = new MessageDialog(Message.ADD_ATTRIBUTE, Message.ATTRIBUTES_CAN_ONLY_BE_ADDED_FROM_THE_DEFAULT_ROLE, Buttons.OK);
            dialog.setVisible(true);
        }
    }

    @Override
    protected List<ConfigurableProperty> getEditableProperties() {
        // Only the allowed and editable flags are offered for editing in this table.
        List<ConfigurableProperty> properties;
        properties = new ArrayList<ConfigurableProperty>();
        properties.add(AttributeDefinition.ALLOWED);
        properties.add(AttributeDefinition.EDITABLE);
        return properties;
    }

    @Override
    protected Message getRevertPrompt() {
        return Message.REVERT_SETTINGS_ON_THIS_SCREEN_ONLY;
    }

    @Override
    protected Message getRevertRecursivelyPrompt() {
        return Message.REVERT_ALL_ATTRIBUTES_BACK_TO_THEIR_BASE_CONFIGURATION;
    }

    /**
     * Removes the named attribute from the business object definition if it is still defined.
     */
    @SuppressWarnings("unchecked")
    public void refreshAfterDelete(String attributeName) {
        // The isAttributeDefined guard turns a repeated call for the same name, or a name the
        // definition never had, into a no-op.
        if (_bod.isAttributeDefined(attributeName)) {
            Attribute attributeToBeDeleted = _bod.getAttribute(attributeName);
            _bod.removeAttribute((AttributeDefinition) attributeToBeDeleted);
        }
    }

    /**
     * Unlike the node's isChildProperty, this matches only properties whose ref is exactly the
     * given attribute ref, not refs beneath it.
     */
    protected boolean isChildProperty(AdfConfiguredProperty property, String configurableRef) {
        if (property.getComponentType().equals("attribute") && property.getRef().equals(configurableRef)) {
            return true;
        }
        return false;
    }

    @Override
    @Transactional(rollbackFor = Throwable.class)
    protected void doRevert() {
        // The base revert runs first; only then are the remaining configured properties collected
        // from the group.
        super.doRevert();
        AdfGroup group = getGroup().getAdfGroup();
        int numRows = getRowCount();
        // Properties are gathered first and deleted in a second loop, so removeConfiguredProperty
        // never changes the group's collection while it is being iterated.
        List<AdfConfiguredProperty> propsToDelete = new ArrayList<AdfConfiguredProperty>();
        // collect the non-update configured properties of every non-base attribute row
        for (int i = 0; i < numRows; i++) {
            TableRow row = getRow(i);
            if (row instanceof ConfigurableTableRow) {
                ConfigurableTableRow ctr = (ConfigurableTableRow) row;
                // Rows for base attributes are skipped. From the others, only properties whose
                // isUpdate is false are collected, so update entries stay in place.
                if (!ctr.getConfigurable().isBase()) {
                    Configurable configurable = ctr.getConfigurable();
                    for (AdfConfiguredProperty property : group.getConfiguredProperties()) {
                        if (isChildProperty(property, configurable.getRef()) && !property.isUpdate()) {
                            propsToDelete.add(property);
                        }
                    }
                }
            }
        }
        try {
            for (AdfConfiguredProperty property : propsToDelete) {
                // The attribute name is the text after the last dot of the ref, e.g. X.customField
                // gives customField. A ref with no dot yields the whole ref, because lastIndexOf
                // returns -1.
                String attributeName = property.getRef().substring(property.getRef().lastIndexOf(".") + 1);
                // Each property is deleted from storage, then dropped from the in-memory group,
                // then its attribute is removed from the definition.
                property.delete();
                group.removeConfiguredProperty(property);
                refreshAfterDelete(attributeName);
            }
        } catch (PersistenceException e) {
            new ErrorDialog(e).setVisible(true);
            return;
        }
        needsGroupReload = true;
    }

    public void afterCompletion(int status) {
        // The finally block clears the flag even when reload or refresh throws, so a later
        // completion does not reload again.
        if (needsGroupReload) {
            try {
                getGroup().reload();
                getRoot().refresh();
            } finally {
                needsGroupReload = false;
            }
        }
    }

    @Override
    protected boolean shouldEnableTracking() {
        // Association tables never track changes, whatever the inherited setting says.
        if (_bod.isAssociation()) {
            return false;
        }
        return super.shouldEnableTracking();
    }

    @Override
    protected ConfigurationTracking createTrackingForRevert(String propName) {
        ConfigurationTracking t = super.createTrackingForRevert(propName);
        // Revert tracking entries get the business object's ref when one is set, which keeps them
        // inside the ref filter of getTrackingExpression.
        if (_bod != null) {
            t.setRef(_bod.getRef());
        }
        return t;
    }

    @Override
    protected String getComponentTypeNameForTracking() {
        return "attribute";
    }

    @Override
    protected String getFieldNameForTracking() {
        // The untranslated text is used, so the tracked field name does not depend on the user's
        // language.
        return Message.ATTRIBUTES.getUnTranslatedText();
    }

    @Override
    protected String getRefForCascadeTracking() {
        // Cascade tracking uses the business object's ref when there is one and otherwise falls
        // back to the inherited ref.
        if (_bod != null) {
            return _bod.getRef();
        } else {
            return super.getRefForCascadeTracking();
        }
    }

}
