/*
 * Lists the cached bulk update queries in a table under the administrator role, with a title, an
 * icon and a data action for creating new queries. Search, saved queries and the advanced search
 * link are hidden.
 */
package com.jalvolio.app.admin.util.bulkupdate;

import com.jalvolio.app.admin.group.ConfigurableTable;
import com.jalvolio.app.admin.group.ConfigurableTreeNode;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.i18n.Message;
import com.jalvolio.security.GroupManager;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.util.ResourcePath;

import java.util.ArrayList;
import java.util.List;

public class BulkUpdateQueryTable extends ConfigurableTable {

    BulkUpdateQueryTable(ConfigurableTreeNode root) {

        super(root,
              GroupManager.getInstance().getRole("Roles.Root.Administrator"),
              Message.NAME,
              "query2",
              false);
        // getQueries returns a new list, so the rows given here reflect the cache at construction
        // and later additions to the cache are not in it.
        setConfigurableObjects(BulkUpdateQuery.getQueries());
        setActionBarVisible(true);
        NewBulkUpdateQueryAction action =
            new NewBulkUpdateQueryAction(root,
                                         GroupManager.getInstance().getRole("Roles.Root.Administrator"));
        addDataAction(action);
        setIcon(BaseImage.getImage(ResourcePath.IMAGE_ICON, "query24"));
        setTitle(Message.BULK_UPDATE_UTILITY);
        setSearchVisible(false);
        setQueriesVisible(false);
        setAdvanceSearchLinkVisible(false);
    }

    @Override
    protected List<ConfigurableProperty> getEditableProperties() {
        // No properties are editable in place; a new empty list is built on each call.
        ArrayList<ConfigurableProperty> properties = new ArrayList<ConfigurableProperty>();
        return properties;
    }

    @Override
    protected Message getRevertPrompt() {
        // Reverting is not supported for this table, so asking for either revert prompt throws.
        throw new UnsupportedOperationException();
    }

    @Override
    protected Message getRevertRecursivelyPrompt() {
        throw new UnsupportedOperationException();
    }
}
