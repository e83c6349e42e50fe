/*
 * Tree of a process's steps that, on construction, expands each node whose step is active,
 * executed or failed. It keeps a map from step id to node so that link nodes can select the node
 * they point at.
 */
package com.jalvolio.ui.bpm.tree;

import com.jalvolio.bpm.BusinessProcess;
import com.jalvolio.bpm.step.NextStep;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;

import java.util.HashMap;
import java.util.Map;

public class ProcessTree extends BaseTree {
	private Map<Integer, NextStepNode> _nodeById = new HashMap<Integer, NextStepNode>();
	
	public ProcessTree(BusinessProcess process) {
		setCellRender(new ProcessTreeCellRenderer());
		setRoot(new ProcessTreeRoot(this, process));
		setExpandedNodes(getRoot());
	}
	
	private void setExpandedNodes(AbstractTreeNode parent) {
		NextStep nextStep = (NextStep) parent.getValue();

		// Nodes without a step value are not expanded, but their children are still visited; nodes
		// already in the selection path are left unchanged.
		if (nextStep != null && (nextStep.isActive() || nextStep.hasExecuted() || nextStep.isFailed()) && !parent.isInSelectionPath()) {
			parent.setExpanded();
		}
		
		for (AbstractTreeNode child: parent.getChildren()) {
			setExpandedNodes(child);
		}
	}
	
	public void putNode(int id, NextStepNode node) {
		_nodeById.put(id, node);
	}
	
	public NextStepNode getNode(int id) {
		return _nodeById.get(id);
	}
}
