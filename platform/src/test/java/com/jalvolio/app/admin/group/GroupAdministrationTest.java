package com.jalvolio.app.admin.group;

import com.ibm.melnenix.unittest.framework.AbstractUIBasedTest;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.model.metadata.AdfGroup;
import com.jalvolio.ui.dialog.PromptDialog;
import com.jalvolio.ui.module.SubModuleTreeNode;
import com.jalvolio.ui.tree.AbstractTreeNode;

/**
 * Groups as the administrator keeps them under Administration › Groups: a group made through
 * Add › Create New Group, and its clone, are listed in the tree by their names.
 */
public class GroupAdministrationTest extends AbstractUIBasedTest {

    @Override
    public void doSetup() throws RMException {
    }

    @Override
    public void doTearDown() throws RMException {
    }

    public void testNewAndClonedGroupsAreListedByName() throws Exception {
        String name = "Testers " + System.currentTimeMillis();
        selectModule(new Message("Administration"));
        SubModuleTreeNode groups = selectSubModule(Message.GROUPS).getSubModuleRoot();
        groups.doTreeNodeClicked();
        GroupTable table = (GroupTable) groups.getContent();

        table.doInsert();
        getFirstTopForm().getControl(AdfGroup.NAME).setValue(name);
        click(Message.OK);

        AbstractTreeNode node = groups.getChild(new Message(name));
        assertNotNull("The new group is not listed under Groups", node);
        assertTrue(node.isSelected());
        assertEquals(name, ((GroupNode) node).getGroup().toString());

        node.doTreeNodeClicked();
        ((GroupForm) ((GroupNode) node).getContent()).doClonePrompt();
        ((PromptDialog) getTopDialog()).setText(new Message(name + " clone"));
        click(Message.OK);
        assertNotNull("The cloned group is not listed under Groups", groups.getChild(new Message(name + " clone")));
    }
}
