/*
 * Sets up a category table for advanced search with just code and name columns, reading the name
 * in the user's language when the object is translatable, and hides options and queries.
 */
package com.jalvolio.app.mdm.category;

import com.jalvolio.app.mdm.hierarchy.HierarchyTranslationManager;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;

public class AdvancedSearchCategoryTable extends CategoryTable
{
    @Override
    protected void setTableColumns(BusinessObjectDefinition<? extends Persistent> bod)
    {
        String userSuffix = "";

        if (_isTranslatableObject)
        {
            userSuffix = HierarchyTranslationManager.getInstance().getUserLanguageSuffix();
        }

        addColumn(bod.getAttribute("code"), true);

        // Values come from the suffixed attribute, but the label comes from the base name
        // attribute; an empty suffix makes both the same.
        addColumn(bod.getAttribute("name" + userSuffix), bod.getAttribute("name").getColumnLabel(), true);

        setOptionsVisible(false);
        setQueriesVisible(false);
    }
}
