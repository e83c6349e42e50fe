/*
 * Root node of the preferences tree. It collects the distinct categories of all user preferences,
 * sorts them, and makes one CategoryNode for each. The root itself has no content.
 */
package com.jalvolio.app.preference;

import com.jalvolio.i18n.Message;
import com.jalvolio.personalization.Preference;
import com.jalvolio.personalization.UserPreferences;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.module.SubModuleTreeNode;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import nextapp.echo2.app.Component;

class PreferencesSubModuleRoot
extends
    SubModuleTreeNode
{
    PreferencesSubModuleRoot(
        BaseTree tree,
        AbstractTreeNode parent,
        SubModule subModule
    ) {
        // Passes the fixed string Preferences to the base class, where the category and group
        // nodes pass a Message.
        super(tree, parent, subModule, "Preferences");
        setIconName("preference");
    }

    @Override
    protected Collection<? extends AbstractTreeNode> createChildren() {
        ArrayList<Message> categories = new ArrayList<Message>();
        for (Preference prefeference : UserPreferences.getInstance().getPreferences()) {
            // The contains check keeps each category once. For example, five preferences spread
            // over two categories give two nodes.
            if (!categories.contains(prefeference.getCategory())) {
                categories.add(prefeference.getCategory());
            }
        }

        Collections.sort(categories);

        ArrayList<AbstractTreeNode> children = new ArrayList<AbstractTreeNode>();
        for (Message category : categories) {
            children.add(new CategoryNode(getTree(), this, getSubModule(), category));
        }

        return children;
    }

    @Override
    public Component createContent() {
        // No content here; the category nodes below supply the forms.
        return null;
    }
}
