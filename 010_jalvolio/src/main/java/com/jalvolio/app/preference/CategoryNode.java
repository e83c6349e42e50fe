/*
 * Tree node for one preference category. Its children are group nodes, one per distinct group
 * found among the user preferences of that category, in sorted order. Its content is a form
 * listing every preference of the category.
 */
package com.jalvolio.app.preference;

import com.jalvolio.app.admin.group.ConfigurableTreeNode;
import com.jalvolio.i18n.Message;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.personalization.Preference;
import com.jalvolio.personalization.UserPreferences;
import com.jalvolio.security.PersonalGroup;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import nextapp.echo2.app.Component;

class CategoryNode
extends
    ConfigurableTreeNode
{
    private Message _category;

    CategoryNode(
        BaseTree tree,
        AbstractTreeNode parent,
        SubModule subModule,
        Message category
    ) {
        super(tree, parent, subModule, category, PersonalGroup.getInstance());
        _category = category;
    }

    @Override
    public boolean isLeaf() {
        // Always reports children. When no preference of the category exists, createChildren still
        // returns an empty list.
        return false;
    }

    @Override
    protected Collection<? extends AbstractTreeNode> createChildren() {
        ArrayList<Message> groupNames = new ArrayList<Message>();
        for (Preference preference : UserPreferences.getInstance().getPreferences()) {
            // The contains check on the list keeps each group once by Message.equals. For example,
            // preferences in groups B, A, B give the list B, A.
            if (preference.getCategory().equals(_category) && !groupNames.contains(preference.getGroup())) {
                groupNames.add(preference.getGroup());
            }
        }

        // Sorts by the natural order of Message, so the earlier B, A list becomes the nodes A then
        // B.
        Collections.sort(groupNames);
        ArrayList<GroupNode> children = new ArrayList<GroupNode>();
        for (Message groupName : groupNames) {
            children.add(new GroupNode(getTree(), this, getSubModule(), _category, groupName));
        }

        return children;
    }

    @Override
    public Component createContent() {
        return new PreferencesForm(this, _category);
    }

    @Override
    protected boolean isChildProperty(AdfConfiguredProperty property) {
        // A property belongs here when its ref starts with the category's string form plus a dot.
        // For example, a category printing as display matches display.font but not displayfont.
        if (property.getRef().startsWith(_category + ".")) {
            return true;
        } else {
            return false;
        }
    }
}
