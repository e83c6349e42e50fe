/*
 * Admin table screen for references that builds one query per distinct category, each sorted by
 * subcategory. The screen is kept out of the menu bar. Subclasses can hide categories through
 * showCategory. After a new object is created, the screen keeps the current tree selection where
 * it can.
 */
package com.jalvolio.app.admin.reference;

import com.jalvolio.i18n.Message;
import com.jalvolio.model.Reference;
import com.jalvolio.or.AttributeList;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.ui.module.ModuleWithSubModules;
import com.jalvolio.ui.module.table.RecentlyViewedNode;
import com.jalvolio.ui.module.table.TableSubModule;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.util.StringUtil;

public class ReferenceSubModule extends TableSubModule {

    public ReferenceSubModule(ModuleWithSubModules module) {
        super(module, Reference.DEFINITION);
        setAllVisible(false);
    }

    protected BaseTable createTable() {
        ReferenceTable table = new ReferenceTable();
        // Distinct, category-ordered values, so queries are added to the table in category order.
        AttributeQuery categoryQuery = Reference.select(Reference.CATEGORY).orderBy(Reference.CATEGORY);
        categoryQuery.setDistinct(true);
        for (String category : (AttributeList<String>) categoryQuery.execute()) {
            if (showCategory(category)) {
                ObjectQuery<Reference> query = Reference.select().where(Reference.CATEGORY.isEqualTo(category)).orderBy(Reference.SUBCATEGORY);
                // Each query is named with the plural form of the label created from the category
                // message.
                query.setName(StringUtil.getPlural(StringUtil.createLabel(new Message(category))));
                table.addQuery(query);
            }
        }
        return table;
    }

    /**
     * Extension hook; by default every category is shown.
     */
    protected boolean showCategory(String category) {
        return true;
    }

    public boolean shouldBeAddedInMenuBar() {
        return false;
    }

    protected void selectOnNewObjectCreate() {
        AbstractTreeNode selectedNode = getCurrentSelectedNode();
        // Falls back to the default selection when nothing is selected or a recently-viewed node
        // is selected; otherwise the current node is re-selected.
        if (selectedNode == null || selectedNode instanceof RecentlyViewedNode) {
            super.selectOnNewObjectCreate();
        } else {
            selectedNode.setSelected();
        }
    }
}
