/*
 * Builds the admin-tree node for one business object definition and decides which section nodes
 * appear under it. createChildren casts getConfigurable back to the definition. For the AdfGroup
 * definition it adds only a security node. For any other definition it adds attributes, forms,
 * queries, security and tables nodes in that order, each filtered by the static hide lists and the
 * definition's association flag. The public static shouldHide methods let other classes apply the
 * same visibility rules. isChildProperty decides by ref which configured properties belong under
 * this node.
 */
package com.jalvolio.app.admin.group;

import com.jalvolio.file.FileMetadata;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.model.BatchUpload;
import com.jalvolio.model.BatchUploadDefinition;
import com.jalvolio.model.branding.Branding;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.model.metadata.AdfGroup;
import com.jalvolio.or.Persistent;
import com.jalvolio.security.Group;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import nextapp.echo2.app.Component;

public class BusinessObjectNode extends ConfigurableTreeNode {

    /**
     * Definitions whose security node is suppressed. The lists are filled once in the static block
     * and only read afterwards, through contains, so a match depends on the definitions' equals.
     */
    private static final List<BusinessObjectDefinition<? extends Persistent>> s_hideSecurity = new ArrayList<BusinessObjectDefinition<? extends Persistent>>();

    private static final List<BusinessObjectDefinition<? extends Persistent>> s_hideFormsNode = new ArrayList<BusinessObjectDefinition<? extends Persistent>>();

    private static final List<BusinessObjectDefinition<? extends Persistent>> s_hideAttributesNode = new ArrayList<BusinessObjectDefinition<? extends Persistent>>();

    static {
        // Branding is in both the attributes and forms hide lists. Unless it is an association,
        // its node therefore gets only queries, security and tables children.
        s_hideAttributesNode.add(Branding.DEFINITION);
        s_hideSecurity.add(ApplicationAccount.DEFINITION);
        s_hideFormsNode.add(BatchUpload.DEFINITION);
        s_hideFormsNode.add(BatchUploadDefinition.DEFINITION);
        s_hideFormsNode.add(Branding.DEFINITION);
    }

    BusinessObjectNode(BaseTree tree, AbstractTreeNode parent, SubModule subModule, BusinessObjectDefinition<? extends Persistent> bod, Group group) {
        super(tree, parent, subModule, bod, group);

        setIconName("businessobject");
    }

    @Override
    protected Collection<? extends AbstractTreeNode> createChildren() {
        // The configurable handed to the constructor is the definition itself, so this cast
        // recovers it.
        BusinessObjectDefinition<? extends Persistent> bod = (BusinessObjectDefinition<?>) getConfigurable();
        List<AbstractTreeNode> children = new ArrayList<AbstractTreeNode>();
        // This is an identity comparison, so only the exact AdfGroup definition instance takes
        // this branch, and it gets a single security node.
        if (bod == AdfGroup.DEFINITION) {
            children.add(new SecurityNode(getTree(), this, getSubModule(), getGroup(), bod));
        } else {
            if (!shouldHideAttributesNode(bod)) {
                children.add(new AttributesNode(getTree(), this, getSubModule(), getGroup(), bod));
            }
            if (!shouldHideFormsNode(bod)) {
                children.add(new FormsNode(getTree(), this, getSubModule(), getGroup(), bod));
            }

            // Associations get neither queries nor tables. The shouldHide checks also hide forms
            // and security for them, which leaves at most an attributes node.
            if (!bod.isAssociation()) {
                children.add(new QueriesNode(getTree(), this, getSubModule(), getGroup(), bod));
            }

            if (!shouldHideSecurity(bod)) {
                children.add(new SecurityNode(getTree(), this, getSubModule(), getGroup(), bod));
            }
            // FileMetadata keeps its queries node but gets no tables node.
            if (!bod.isAssociation() && bod != FileMetadata.DEFINITION) {
                children.add(new TablesNode(getTree(), this, getSubModule(), getGroup(), bod));
            }
        }
        return children;
    }

    @Override
    public boolean isLeaf() {
        // Reported as non-leaf whatever children createChildren would build, so the tree treats
        // the node as expandable without building the children first.
        return false;
    }

    @Override
    protected Component createContent() {
        BusinessObjectDefinition<? extends Persistent> bod = (BusinessObjectDefinition<?>) getConfigurable();
        return new BusinessObjectForm(this, getGroup(), bod);
    }

    @Override
    protected boolean isChildProperty(AdfConfiguredProperty property) {
        String componentType = property.getComponentType();
        // A property set on the business object itself counts when its ref is exactly this
        // object's ref, e.g. a businessObject property with ref X under object X.
        if (componentType.equals("businessObject") && property.getRef().equals(getConfigurable().getRef())) {
            return true;
        }
        // Any component type other than module and subModule counts when its ref lies under this
        // object's ref, e.g. X.name under object X. The trailing dot keeps a ref such as XY from
        // matching X.
        if ((!componentType.equals("module") && (!componentType.equals("subModule")))) {
            if (property.getRef().startsWith(getConfigurable().getRef() + ".")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true if the security node should be hidden for the bod, else false.
     */
    public static boolean shouldHideSecurity(BusinessObjectDefinition<? extends Persistent> bod) {
        if (s_hideSecurity.contains(bod)) {
            return true;
        }
        if (bod.isAssociation()) {
            return true;
        }
        return false;
    }

    /**
     * Returns true if the forms node should be hidden for the bod, else false.
     */
    public static boolean shouldHideFormsNode(BusinessObjectDefinition<? extends Persistent> bod) {
        if (s_hideFormsNode.contains(bod)) {
            return true;
        }
        if (bod.isAssociation()) {
            return true;
        }

        return false;
    }

    /**
     * Unlike the other two checks, being an association does not hide the attributes node; only
     * the explicit list does.
     */
    public static boolean shouldHideAttributesNode(BusinessObjectDefinition<? extends Persistent> bod) {
        if (s_hideAttributesNode.contains(bod)) {
            return true;
        }
        return false;
    }

}
