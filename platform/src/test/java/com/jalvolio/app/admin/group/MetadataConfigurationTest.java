package com.jalvolio.app.admin.group;

import com.ibm.melnenix.unittest.framework.AbstractUIBasedTest;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.ui.module.SubModuleTreeNode;
import com.jalvolio.ui.tree.AbstractTreeNode;

/**
 * The metadata of a business object as the administrator opens it under Administration › Groups ›
 * a group › Business Objects: an attribute and a form control open in their forms.
 */
public class MetadataConfigurationTest extends AbstractUIBasedTest {

    @Override
    public void doSetup() throws RMException {
    }

    @Override
    public void doTearDown() throws RMException {
    }

    private static AbstractTreeNode first(AbstractTreeNode node, Class<?> type) {
        for (AbstractTreeNode child : node.getChildren()) {
            if (type.isInstance(child)) {
                return child;
            }
        }
        fail("No " + type.getSimpleName() + " under " + node.getDisplayValue());
        return null;
    }

    public void testAttributeAndFormControlOpen() throws Exception {
        selectModule(new Message("Administration"));
        SubModuleTreeNode groups = selectSubModule(Message.GROUPS).getSubModuleRoot();
        AbstractTreeNode objects = first(groups.getChild(new Message("Default")), BusinessObjectsNode.class);
        AbstractTreeNode currency = objects.getChild(new Message("Currency"));

        AttributeNode attribute = (AttributeNode) first(first(currency, AttributesNode.class), AttributeNode.class);
        attribute.doTreeNodeClicked();
        assertTrue(attribute.getContent() instanceof AttributeForm);

        AbstractTreeNode form = first(first(currency, FormsNode.class), FormNode.class);
        FormControlNode control = (FormControlNode) first(first(form, ControlGroupNode.class), FormControlNode.class);
        // a form control opens as its form, with its property sheet below the tree
        control.getSubModule().setContent(control.createContent());
        assertTrue(control.getContent() instanceof FormForm);
        assertTrue(control.createPropertySheet() instanceof FormControlForm);
    }
}
