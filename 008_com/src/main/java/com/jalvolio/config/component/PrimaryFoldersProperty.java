/*
 * Handles the "primaryFolders" property of sub-modules. The value is stored as a comma-joined list
 * of untranslated message texts and held as a list of Message objects. For editing, createControl
 * assembles the folder names the group can choose from for the sub-module's business object and
 * hands them to a message list control.
 */
package com.jalvolio.config.component;

import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.i18n.MessageCommon;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.security.Group;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.module.table.TableSubModule;
import com.jalvolio.util.StringUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class PrimaryFoldersProperty extends ConfigurableProperty {

    public PrimaryFoldersProperty() {

        super("subModule", "primaryFolders");

    }

    public Object toValue(AdfConfiguredProperty configured, Object currentValue) {

        List<Message> primaryFolders = new ArrayList<Message>();

        // Each listed text becomes a new Message, kept in order; the texts are not checked against
        // the folders that are actually available.
        for (String m : StringUtil.toList(configured.getValue())) {

            primaryFolders.add(new Message(m));

        }

        return primaryFolders;

    }

    public String toString(Object value) {

        if (value == null) {

            return null;

        } else if (value instanceof Collection) {

            // Joins each folder's untranslated text with "," and no spaces, so two folders give
            // "a,b".
            StringBuffer sb = new StringBuffer();

            for (Object element : (Collection) value) {

                if (sb.length() > 0)
                    sb.append(",");

                sb.append(((Message) element).getUnTranslatedText());

            }

            return sb.toString();

        } else {

            throw new RMRuntimeException("Expected a Collection, got a " + value.getClass().getName() + ", instead!");

        }

    }

    public FormControl createControl(Group group, Configurable configurable) {

        List<Message> folderNames = new ArrayList<Message>();

        SubModule sm = (SubModule) configurable;

        BusinessObjectDefinition bod = sm.getBusinessObjectDefinition();

        // Without a business object definition the control starts with no folder names.
        if (bod != null) {

            if (sm instanceof TableSubModule) {

                TableSubModule tsm = (TableSubModule) sm;
                // Row counts are switched off while the list is built and switched back on once
                // the table-specific entries at the end have been added.
                tsm.setExecuteRowCounts(false);

                // Table sub-modules list Home first. When all objects are visible, they also list
                // one entry named after the group's row-level security query, or ALL_OBJECTS with
                // the object's plural when that query or its name is missing.
                folderNames.add(Message.HOME);

                if (tsm.isAllVisible()) {

                    Message rlsName = null;

                    ObjectQuery query = group.getRowLevelSecurity(bod);
                    if (query != null) {
                        rlsName = query.getName();
                    }
                    if (rlsName == null) {
                        rlsName = Message.ALL_OBJECTS.args(bod.getPlural());
                    }

                    folderNames.add(rlsName);

                }

            }

            for (Iterator iterator = group.getQueries(bod).iterator(); iterator.hasNext();) {

                ObjectQuery query = (ObjectQuery) iterator.next();

                // Queries that the group marks with row-level security are left out; every other
                // query the group has for this definition is added by name, in iteration order.
                if (!isRequired(group, query)) {

                    folderNames.add(query.getName());

                }

            }

            if (sm instanceof TableSubModule) {

                // Table sub-modules end with Recently viewed and then the search label followed by
                // "...".
                folderNames.add(MessageCommon.RECENTLY_VIEWED);
                folderNames.add(Message.SEARCH.append("..."));

                ((TableSubModule) sm).setExecuteRowCounts(true);

            }

        }

        return new MessageListControl(MessageAdministration.PRIMARY_FOLDERS, folderNames, MessageAdministration.PRIMARY_FOLDERS);

    }

    /**
     * The group's ROW_LEVEL_SECURITY value for the query; a missing value counts as false.
     */
    private static boolean isRequired(Group group, ObjectQuery<? extends Persistent> query) {

        return Boolean.TRUE.equals(group.getValue(query, ObjectQuery.ROW_LEVEL_SECURITY));

    }

}
