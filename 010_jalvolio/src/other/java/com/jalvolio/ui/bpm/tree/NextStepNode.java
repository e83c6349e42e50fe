/*
 * Tree node for one NextStep, shown either as a condition node labelled IF ... THEN... or as a
 * plain node labelled with the step id and name. A conditional step appears as a condition node
 * whose single child is a plain node for the same step, and plain nodes list the following steps.
 * Non-link children are registered in ProcessTree so that clicks on link nodes can select them.
 * Other clicks open a read-only condition or step view.
 */
package com.jalvolio.ui.bpm.tree;

import com.jalvolio.bpm.step.NextStep;
import com.jalvolio.bpm.step.StartStep;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.InvalidExpressionException;
import com.jalvolio.ui.bpm.editor.StepEditor;
import com.jalvolio.ui.bpm.editor.StepEditorDialog;
import com.jalvolio.ui.bpm.editor.StepEditorFactory;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.misc.expression.AttributeSelectionMode;
import com.jalvolio.ui.misc.expression.ExpressionDialog;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;
import com.jalvolio.util.ResourcePath;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

class NextStepNode extends AbstractTreeNode {
	/**
	 * True for a condition node, which wraps its step instead of listing the step's successors.
	 */
	private boolean _justShowCondition;
	
	NextStepNode(BaseTree tree, AbstractTreeNode parent, NextStep nextStep, boolean justShowCondition) {
		super(tree, parent, nextStep);
		_justShowCondition = justShowCondition;
		StringBuffer sb = new StringBuffer();

		if (justShowCondition) {
			try {
				sb.append("IF " + nextStep.getCondition() + " THEN...");
			} catch (InvalidExpressionException e) {
				// A condition that cannot be parsed still gets a label, with the parse error in
				// brackets, so building the tree does not stop.
				sb.append("IF [" + e.getMessage() + "] THEN...");
			}
			setIcon(BaseImage.getImage(ResourcePath.IMAGE_BPM, "prompt-user"));
		} else {
			// For example, id 4 gives a label that starts with "4. " and is followed by the step's
			// toString.
			sb.append(nextStep.getId());
			sb.append(". ");
			sb.append(nextStep.toString());
			setIcon(BaseImage.getImage(ResourcePath.IMAGE_BPM, nextStep.getStep().getIconName()));
		}
		setDisplayValue(new Message(sb.toString()), false);		
	}	
	
	protected Collection<? extends AbstractTreeNode> createChildren() {
		NextStep parentNextStep = (NextStep) getValue();
		List<NextStepNode> children = new ArrayList<NextStepNode>();
		
		if (!parentNextStep.isLink()) {
			if (_justShowCondition) {
				// A condition node's only child is the same step as a plain node, and that plain
				// node then lists the actual successors.
				children.add(new NextStepNode(getTree(), this, parentNextStep, false));
			} else {
				for (NextStep child: parentNextStep.getNextSteps()) {
					boolean conditional = false;
					
					try {
						conditional = child.getCondition() != null;
					} catch (InvalidExpressionException e) {
						// A condition that fails to parse counts as present, so the step is still
						// shown behind a condition node.
						conditional = true;
					}
					
					boolean justShowCondition = conditional;
					NextStepNode childNode = new NextStepNode(getTree(), this, child, justShowCondition);
					children.add(childNode);
					
					// Link children are never registered, so a link id resolves to the node where
					// that step appears as a non-link.
					if (!child.isLink()) {
						((ProcessTree) getTree()).putNode(child.getId(), childNode);
					}
				}
			}
		} else {
			// A plain link node gets no children, while a conditional link still shows its plain
			// node under the condition.
			if (_justShowCondition) {
				children.add(new NextStepNode(getTree(), this, parentNextStep, false));
			}
		}
		return children;
	}
	
	@Override
	public void doTreeNodeClicked() {
		NextStep nextStep = (NextStep) getValue();
		if (nextStep.isLink()) {
			ProcessTree tree = (ProcessTree) getTree();
			NextStepNode node = tree.getNode(nextStep.getId());
			// getNode returns null if the target was never registered; nothing is selected then.
			if (node != null && !node.equals(this)) {
				node.setSelected();
			}
		} else {
			if (_justShowCondition) {
				@SuppressWarnings("unchecked")
				BusinessObjectDefinition<? extends Persistent> bod =
					(BusinessObjectDefinition) MetadataManager.getInstance().
						getType(nextStep.getStep().getBusinessProcess().getBusinessObjectClassName());
				ExpressionDialog ed;
				try {
					ed = new ExpressionDialog(new Message("Condition"), bod, nextStep.getCondition(),
						AttributeSelectionMode.EXPRESSIONS_THAT_CAN_BE_EVALUATED_IN_MEMORY, null);
					// With OK disabled, the condition can be viewed but not changed.
					ed.setOkButtonEnabled(false);
					ed.setVisible(true);
				} catch (InvalidExpressionException e) {
					new ErrorDialog(e).setVisible(true);
				}
			} else {
				boolean link = nextStep.isLink();
				nextStep.setLink(false);
				
				// Start steps open no editor.
				if (!(nextStep instanceof StartStep)) {
					StepEditor editor = StepEditorFactory.getInstance().createEditor(nextStep);
					nextStep.setLink(link);
					StepEditorDialog d = new StepEditorDialog(null, editor);
					// The editor is in view mode and OK is disabled, so the dialog only displays
					// the step.
					editor.setMode(FormMode.VIEW);
					d.setOkButtonEnabled(false);
					d.setVisible(true);
				}
			}
		}
	}
}
