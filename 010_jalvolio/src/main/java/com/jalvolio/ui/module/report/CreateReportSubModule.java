/*
 * Sub module entry for creating a new report; selecting it shows a fresh, empty EditReportForm.
 * Its compareTo overloads always report it as greater, so it goes after its siblings in an
 * ascending sort when it is the receiver of the comparison.
 */
package com.jalvolio.ui.module.report;

import com.jalvolio.config.Configurable;
import com.jalvolio.i18n.Message;
import com.jalvolio.ui.module.ModuleWithSubModules;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.module.SubModuleTreeNode;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.Component;

/**
 * Sub module for creating a new report.
 */
public class CreateReportSubModule extends SubModule {
    public CreateReportSubModule(ModuleWithSubModules module) {
        super(module, Message.CREATE_A_NEW_REPORT, "new");
        setAllowed();
        setIconPath(ResourcePath.IMAGE_REPORT);
    }

    protected SubModuleTreeNode createSubModuleRoot(BaseTree tree, AbstractTreeNode parent) {
        return new CreateReportSubModuleRoot(tree, parent, this);
    }

    protected Component createContent() {
        // A new form with no report on each call, so no earlier input carries over.
        return new EditReportForm();
    }

    /**
     * Returns a large positive value whatever the argument is. The Configurable, Comparable and
     * SubModule overloads are chosen by the argument's static type, and all three return the same
     * value.
     */
    public int compareTo(Configurable that) {
        return 2147483646;
    }

    /** @see Comparable#compareTo */
    public int compareTo(Comparable that) {
        return 2147483646;
    }

    /** @see Comparable#compareTo */
    public int compareTo(SubModule that) {
        return 2147483646;
    }
}
