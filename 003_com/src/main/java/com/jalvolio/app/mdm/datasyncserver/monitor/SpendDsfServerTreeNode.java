package com.jalvolio.app.mdm.datasyncserver.monitor;

import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;

/**
 * The data synchronization server of the Spend application, whose URIs are listed in the
 * "spend.dsf.server.urls" system property.
 */
class SpendDsfServerTreeNode extends DsfServerTreeNode {

    SpendDsfServerTreeNode(BaseTree tree, AbstractTreeNode parent, SubModule subModule) {
        // Uses the server id "spend", distinct from the standard server's "dsf", and its own URI
        // property.
        super(tree, parent, subModule, MessageVSM.SPEND_ANALYSIS, "spend", "spend.dsf.server.urls");
    }
}
