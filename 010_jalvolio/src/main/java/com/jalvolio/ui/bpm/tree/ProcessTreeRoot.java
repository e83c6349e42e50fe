/*
 * Root node holding a business process. Its single child is a plain node for the first step,
 * registered in the ProcessTree map under that step's id; clicking the root does nothing.
 */
package com.jalvolio.ui.bpm.tree;

import com.jalvolio.bpm.BusinessProcess;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

class ProcessTreeRoot extends AbstractTreeNode {
	private BusinessProcess _process;
	
	ProcessTreeRoot(BaseTree tree, BusinessProcess process) {
		super(tree);
		_process = process;
	}
	
	protected Collection<? extends AbstractTreeNode> createChildren() {
		List<NextStepNode> children = new ArrayList<NextStepNode>();
		// Passing false shows the first step by number and name even when it has a condition.
		NextStepNode childNode = new NextStepNode(getTree(), this, _process.getFirstStep(), false);
			
		children.add(childNode);
		
		((ProcessTree) getTree()).putNode(_process.getFirstStep().getId(), childNode);
		
		return children;
	}
	
	@Override
	public void doTreeNodeClicked() {
	}
}
