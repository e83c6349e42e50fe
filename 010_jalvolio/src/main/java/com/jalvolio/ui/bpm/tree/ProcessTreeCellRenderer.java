/*
 * Colours process tree cells by step state, but only when the process is an instance; definition
 * trees keep the base renderer's look.
 */
package com.jalvolio.ui.bpm.tree;

import com.jalvolio.bpm.step.NextStep;
import com.jalvolio.ui.tree.BaseTreeCellRenderer;
import com.jalvolio.ui.tree.TreeCellLabel;

import echopointng.Tree;

import nextapp.echo2.app.Color;
import nextapp.echo2.app.Component;

class ProcessTreeCellRenderer extends BaseTreeCellRenderer {
	@Override
	public Component getTreeCellRendererComponent(Tree tree, Object value, boolean selected, boolean expanded, boolean leaf) {
		TreeCellLabel l = (TreeCellLabel) super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf);
		if (value instanceof NextStepNode) {
			NextStep nextStep = (NextStep) ((NextStepNode) value).getValue();
			
			if (nextStep.getStep().getBusinessProcess().isInstance()) {
				Color bg = null;
				
				// The checks run in order, so a failed step shows red even if it is also active or
				// executed. A step in none of the three states gets light grey, and every coloured
				// cell gets black text.
				if (nextStep.isFailed()) {
					bg = Color.RED;
				} else if (nextStep.isActive()) {
					bg = Color.YELLOW;
				} else if (nextStep.hasExecuted()) {
					bg = Color.GREEN;
				} else {
					bg = new Color(240, 240, 240);
				}
				
				l.setBackground(bg);
				l.setForeground(Color.BLACK);
			}
		}
		
		return l;
	}
}
