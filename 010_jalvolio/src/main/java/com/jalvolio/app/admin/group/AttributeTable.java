/*
 * Paged table that lists a business object's attributes so they can be configured under a group,
 * with allowed and editable as the changeable settings. init chooses which attributes appear and
 * adds the create and bulk-configuration actions, and both actions proceed only for the default
 * role. A revert first clears ordinary settings through the parent class. It then deletes the
 * non-update configured properties of non-base attributes and removes those attributes from the
 * business object definition, before committing and refreshing the tree.
 */
package com.jalvolio.app.admin.group;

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
import com.jalvolio.metadata.ValidationValue;
import com.jalvolio.metadata.format.Format;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.model.metadata.AdfGroup;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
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
import java.util.Iterator;
import java.util.List;

import nextapp.echo2.app.event.ActionEvent;

class AttributeTable extends ConfigurableTable
{
    /**
     * Business object whose attributes are listed; it is kept for the actions and for removing
     * deleted attributes.
     */
    private BusinessObjectDefinition<? extends Persistent> _bod;

    /**
     * Tree-attached variant: it passes the root node, which the actions and revert later use to
     * open dialogs and refresh the tree, and it always adds data actions.
     */
    AttributeTable(ConfigurableTreeNode root, Group group,
                   BusinessObjectDefinition<? extends Persistent> bod)
    {
        super(root, group, Message.ATTRIBUTE, "attribute", true);
        init(bod, true);
    }

    /**
     * Variant without a root node, where the caller decides whether data actions are added.
     */
    AttributeTable(Group group, BusinessObjectDefinition<? extends Persistent> bod,
                   boolean addDataActions)
    {
        super(group, Message.ATTRIBUTE, Message.ATTRIBUTES);
        init(bod, addDataActions);
    }

    private void init(BusinessObjectDefinition<? extends Persistent> bod,
                      boolean addDataActions)
    {
        _bod = bod;
        // Long attribute lists are shown twenty rows per page.
        setPageSize(20);
        setPagingBarVisible(true);
        setOptionsVisible(false);

        // Set the configurable objects.
        ArrayList<Configurable> configurableObjects = new ArrayList<Configurable>();
        // Only AttributeDefinition instances can be configured. An attribute whose type is the
        // InvoiceAdditionalItem class is kept only when it is a collection, so a single-valued one
        // is skipped. AttributesNode applies the same filter to build its tree children.
        for (Iterator<Attribute> it = bod.getAttributes().iterator();
             it.hasNext(); )
        {
            Attribute attribute = it.next();
            // TODO: This check may need to be removed at some point.
            if ((attribute instanceof AttributeDefinition) &&
                ((!attribute.getType().getClassName().equals("com.jalvolio.model.finance.InvoiceAdditionalItem")) ||
                 (attribute.isCollection())))
            {
                configurableObjects.add((AttributeDefinition) attribute);
            }
        }
        setConfigurableObjects(configurableObjects);

        if (addDataActions)
        {
            // The create action needs a system administrator viewing a DefaultRole. Bulk
            // configuration is offered in every case, and its handler then checks the group
            // itself.
            if (Application.getInstance().isSystemAdministrator() &&
                getGroup() instanceof DefaultRole)
            {
                addDataAction(new NewAttributeAction());
            }
            addDataAction(new BulkConfigurationAction());
        }
    }

    private class NewAttributeAction extends AbstractAction
    {
        private NewAttributeAction()
        {
            super(Message.CREATE_ATTRIBUTE.append("..."),
                  Message.CREATE_A_NEW_ATTRIBUTE,
                  BaseImage.getImage(ResourcePath.IMAGE_ICON, "new"));
        }

        public void actionPerformed(ActionEvent e)
        {
            doAddAttribute();
        }
    }

    private class BulkConfigurationAction extends AbstractAction
    {
        private BulkConfigurationAction()
        {
            super(MessageAdministration.BULK_CONFIGURATION.append("..."),
                  Message.CREATE_A_NEW_ATTRIBUTE,
                  BaseImage.getImage(ResourcePath.IMAGE_ICON, "new"));
        }

        public void actionPerformed(ActionEvent e)
        {
            doBulkConfiguration();
        }
    }

    /**
     * Opens the bulk configuration dialog only for the default role; any other group gets an
     * explanatory message instead.
     */
    private void doBulkConfiguration()
    {
        if (getGroup().isRole() && getGroup().isDefault())
        {
            BulkConfigurationDialog dialog =
                new BulkConfigurationDialog(getRoot(), getGroup(), _bod);
            dialog.setVisible(true);
        }
        else
        {
            new MessageDialog(Message.ADD_ATTRIBUTE, Message.ATTRIBUTES_CAN_ONLY_BE_ADDED_FROM_THE_DEFAULT_ROLE,
                              Buttons.OK).setVisible(true);
        }

    }

    /**
     * Create a new attribute.
     */
    private void doAddAttribute()
    {
        // Only the default role may gain attributes, and only a system administrator may create
        // them. Any other caller sees a message and nothing is created.
        if (getGroup().isRole() && getGroup().isDefault())
        {
            if (!Application.getInstance().isSystemAdministrator())
            {
                new MessageDialog(Message.ADD_ATTRIBUTE,
                                  Message.ATTRIBUTES_CAN_ONLY_BE_ADDED_BY_SYSTEM_ADMINISTRATORS,
                                  Buttons.OK).setVisible(true);
                return;
            }

            // Starting values for a blank attribute: an unmapped string of size 255 with precision
            // 0 and edit-all setting 2. It has no name, labels or validation, and it is not
            // editable, required, searchable, sortable or unique.
            Message columnLabel = null;
            ControlType controlType = ControlType.DEFAULT;
            String defaultValue = null;
            Message description = null;
            int editAllSetting = 2;
            boolean editable = false;
            Message formLabel = null;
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
            Type type = SimpleType.STRING;
            boolean unique = false;
            String validationReferenceCategory = null;
            String validationSQL = null;
            List<ValidationValue> validationValues = null;
            AttributeDefinition attr = new AttributeDefinition(_bod, columnLabel,
                                                               controlType, defaultValue,
                                                               description, editAllSetting,
                                                               editable, formLabel,
                                                               format, getterImpl,
                                                               mappingType, mapping,
                                                               name, required, searchable,
                                                               setterImpl, size, sortable,
                                                               precision, type, unique,
                                                               validationReferenceCategory,
                                                               validationSQL,
                                                               validationValues);
            attr.setRef(null);

            // Uses the four-argument AttributeForm constructor with true, whereas AttributeNode
            // uses the three-argument one for attributes already on the business object.
            AttributeForm form = new AttributeForm(getRoot(), getGroup(), attr, true);
            FormDialog dialog = new FormDialog(form, Buttons.OK_CANCEL, true);
            dialog.setVisible(true);
        }
        else
        {
            new MessageDialog(Message.ADD_ATTRIBUTE, Message.ATTRIBUTES_CAN_ONLY_BE_ADDED_FROM_THE_DEFAULT_ROLE,
                              Buttons.OK).setVisible(true);
        }
    }

    /**
     * Only the allowed and editable flags can be changed per attribute from this table.
     */
    @Override
    protected List<ConfigurableProperty> getEditableProperties()
    {
        ArrayList<ConfigurableProperty> properties = new ArrayList<ConfigurableProperty>();
        properties.add(AttributeDefinition.ALLOWED);
        properties.add(AttributeDefinition.EDITABLE);
        return properties;
    }

    @Override
    protected Message getRevertPrompt()
    {
        return Message.REVERT_SETTINGS_ON_THIS_SCREEN_ONLY;
    }


    @Override
    protected Message getRevertRecursivelyPrompt()
    {
        return Message.REVERT_ALL_ATTRIBUTES_BACK_TO_THEIR_BASE_CONFIGURATION;
    }

    /**
     * Removes the named attribute from the business object definition if it is still defined; a
     * name that is no longer present is ignored, so repeated calls do nothing more.
     */
    public void refreshAfterDelete(String attributeName)
    {
        if (_bod.isAttributeDefined(attributeName))
        {
            Attribute attributeToBeDeleted = _bod.getAttribute(attributeName);
            _bod.removeAttribute((AttributeDefinition)attributeToBeDeleted);
        }
    }

    /**
     * Matches configured properties whose component type is attribute and whose ref equals the
     * given configurable's ref exactly.
     */
    protected boolean isChildProperty(AdfConfiguredProperty property,
                                      String configurableRef)
    {
        if ((property.getComponentType().equals("attribute")) &&
            (property.getRef().equals(configurableRef)))
        {
            return true;
        }
        return false;
    }


    @Override
    protected void doRevert()
    {
        // The parent revert runs first; the pass below handles non-base attributes.
        super.doRevert();

        AdfGroup group = getGroup().getAdfGroup();

        int numRows = getRowCount();
        ArrayList<AdfConfiguredProperty> propsToDelete = new ArrayList<AdfConfiguredProperty>();
        for (int i = 0; i < numRows; i++)
        {
            TableRow row = getRow(i);
            if (row instanceof ConfigurableTableRow)
            {
                ConfigurableTableRow ctr = (ConfigurableTableRow) row;
                // Base attributes are left to the parent revert, and only rows for non-base
                // attributes collect properties.
                if (!ctr.getConfigurable().isBase())
                {
                    Configurable configurable = ctr.getConfigurable();
                    for (AdfConfiguredProperty property : group.getConfiguredProperties())
                    {
                        if (isChildProperty(property, configurable.getRef()))
                        {
                            // Properties not flagged as updates are gathered for deletion, and
                            // update properties stay.
                            if (!property.isUpdate()) // then delete it
                            {
                                propsToDelete.add(property);
                            }
                        }
                    }
                }
            }
        }

        try
        {
            // Deletion happens after the scan, so the group's configured property collection is
            // not changed while it is being iterated.
            for (AdfConfiguredProperty property : propsToDelete)
            {
                // The attribute name is the text after the last dot of the ref. For example, a ref
                // of Order.discount gives discount, and a ref with no dot yields the whole ref
                // because lastIndexOf returns -1.
                String attributeName = property.getRef().substring(property.getRef().lastIndexOf(".")+1);

                property.delete();
                group.removeConfiguredProperty(property);
                refreshAfterDelete(attributeName);
            }
            // One commit covers all deletions. On failure an error is shown, and the group reload
            // and tree refresh are skipped.
            PersistenceService.getInstance().commit();
        }
        catch (PersistenceException e)
        {
            new ErrorDialog(e).setVisible(true);
            return;
        }
        // The group is reloaded so its configuration matches the stored state, and then the tree
        // is refreshed from the root.
        getGroup().reload();
        getRoot().refresh();
    }
}
