package com.jalvolio.app.admin.group;

import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributeDefinition;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;
import com.jalvolio.security.Group;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog for configuring all attributes of a business object at once for a group: besides
 * whether each is viewable and editable, as in the attribute table, whether it can be searched
 * and sorted on and its form label. Saving refreshes the tree the dialog was opened from.
 */
class BulkConfigurationDialog extends BaseDialog
{
    /**
     * The root node is handed to the table and refreshed when the settings are saved.
     */
    BulkConfigurationDialog(ConfigurableTreeNode root, Group group,
                            BusinessObjectDefinition<? extends Persistent> bod)
    {
        super(MessageAdministration.BULK_CONFIGURATION, 800, 500, true, Buttons.CLOSE);
        setMaximized(true);
        setContent(new BulkConfigurationTable(root, group, bod));
    }

    private static final class BulkConfigurationTable extends ConfigurableTable
    {
        private BulkConfigurationTable(ConfigurableTreeNode root, Group group,
                                       BusinessObjectDefinition<? extends Persistent> bod)
        {
            super(root, group, Message.ATTRIBUTE, "attribute", true, false);

            ArrayList<Configurable> configurableObjects = new ArrayList<Configurable>();
            // Only attributes that are AttributeDefinitions can be configured; any other attribute
            // gets no row. With none, the table is empty.
            for (Attribute attribute : bod.getAttributes())
            {
                if (attribute instanceof AttributeDefinition)
                {
                    configurableObjects.add((AttributeDefinition) attribute);
                }
            }
            setConfigurableObjects(configurableObjects);
        }

        @Override
        protected List<ConfigurableProperty> getEditableProperties()
        {
            ArrayList<ConfigurableProperty> properties = new ArrayList<ConfigurableProperty>();
            // The properties are handed to the table in this order.
            properties.add(AttributeDefinition.ALLOWED);
            properties.add(AttributeDefinition.EDITABLE);
            properties.add(AttributeDefinition.SEARCHABLE);
            properties.add(AttributeDefinition.SORTABLE);
            properties.add(AttributeDefinition.FORM_LABEL);
            return properties;
        }

        /**
         * Any caller asking for a revert prompt here gets an UnsupportedOperationException, so the
         * table must not offer reverting.
         */
        @Override
        protected Message getRevertPrompt()
        {
            // Reverting is not offered here; the attribute table does it.
            throw new UnsupportedOperationException();
        }

        /**
         * Same as the single revert: asking for the prompt throws.
         */
        @Override
        protected Message getRevertRecursivelyPrompt()
        {
            throw new UnsupportedOperationException();
        }
    }
}
