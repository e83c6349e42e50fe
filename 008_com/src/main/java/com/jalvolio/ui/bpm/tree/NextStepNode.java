/*
 * Builds a process-tree node for a NextStep, either as a condition label ("IF ... THEN...") or as
 * the step itself, and creates its children only when the tree asks for them. A next step that has
 * a condition gets a condition node, and that node's single child shows the same NextStep as a
 * step. A step node lists its own next steps as children directly. Non-link step nodes are
 * registered in the ProcessTree by id, so a clicked link node can look up and select the step it
 * points to. Clicking a condition node opens a read-only expression dialog, and clicking a step
 * node opens a view-mode step editor.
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
	 * When true, this node stands for the condition of its NextStep rather than the step, and its
	 * only child shows the step.
	 */
	private boolean _justShowCondition;

	NextStepNode(BaseTree tree, AbstractTreeNode parent, NextStep nextStep, boolean justShowCondition) {
		super(tree, parent, nextStep);

		_justShowCondition = justShowCondition;

		StringBuffer sb = new StringBuffer();
		if (justShowCondition) {
			// Just show the condition for this next step.
			try {
				sb.append("IF ").append(nextStep.getCondition()).append(" THEN...");
			} 
			catch (InvalidExpressionException e) {
				// An unparsable condition still yields a label, with the exception message in
				// brackets where the expression would be.
				sb.append("IF [").append(e.getMessage()).append("] THEN...");
			}
			setIcon(BaseImage.getImage(
					ResourcePath.IMAGE_BPM, 
					"prompt-user"));
		}
		else {
			// Show the next step.
			sb.append(nextStep.getId());
			sb.append(". "); 
			sb.append(nextStep.toString());
			setIcon(BaseImage.getImage(
					ResourcePath.IMAGE_BPM, 
					nextStep.getStep().getIconName()));
		}
		setDisplayValue(new Message(sb.toString()), false);
	}
	
	@Override
	protected Collection<? extends AbstractTreeNode> createChildren() {
		NextStep parentNextStep = (NextStep) getValue();
		List<NextStepNode> children = new ArrayList<>();
		// A link shown as a step gets no children, which stops loops in the process at the link. A
		// link shown as a condition still gets one child showing the link itself.
		if (!parentNextStep.isLink()) {
			if (!_justShowCondition) {
				for (NextStep child : parentNextStep.getNextSteps()) {
				
					boolean conditional = false;
					try {
						// For example, a child with a non-null condition becomes a condition node,
						// and a child without one becomes a step node directly.
						conditional = child.getCondition() != null;
					}
					catch (InvalidExpressionException e) {
						// Treat problem expressions as "conditional."
						conditional = true;
					}
					boolean justShowCondition = conditional;
					
					NextStepNode childNode = new NextStepNode(getTree(), this, child, justShowCondition);
					children.add(childNode);
					// Only non-link nodes are registered, so each id maps to the real step node
					// that link nodes select.
					if (!child.isLink()) {
						((ProcessTree) getTree()).putNode(child.getId(), childNode);
					}
				}		
			}
			else {
				// This is a condition node, so its single child is the same NextStep shown as a
				// step, with that step's next steps below it.
				children.add(new NextStepNode(getTree(), this, parentNextStep, false));
			}
		}
		else if (_justShowCondition) {
			children.add(new NextStepNode(getTree(), this, parentNextStep, false));
		}
		
		return children;
	}

	@Override
	public void doTreeNodeClicked() {
		NextStep nextStep = (NextStep) getValue();
		if (!nextStep.isLink()) {
			if (_justShowCondition) {
				BusinessObjectDefinition<? extends Persistent> bod = 
						(BusinessObjectDefinition<? extends Persistent>) MetadataManager.getInstance().getType(
								nextStep.getStep().getBusinessProcess().getBusinessObjectClassName());
				try {
					ExpressionDialog ed = new ExpressionDialog(
							new Message("Condition"), 
							bod, 
							nextStep.getCondition(), 
							AttributeSelectionMode.EXPRESSIONS_THAT_CAN_BE_EVALUATED_IN_MEMORY, 
							null);
					// Disabling OK leaves the dialog for viewing only, so the condition cannot be
					// changed from here.
					ed.setOkButtonEnabled(false);
					ed.setVisible(true);
				} catch (InvalidExpressionException e) {
					new ErrorDialog(e).setVisible(true);
				}
			}
			else {
				boolean link = nextStep.isLink();
				nextStep.setLink(false);
				{
					// Exclude start steps.
					if (!(nextStep instanceof StartStep)) {
						StepEditor editor = StepEditorFactory.getInstance().createEditor(nextStep);
						nextStep.setLink(link);
						StepEditorDialog d = new StepEditorDialog(null, editor);
						// View mode and the disabled OK button together keep the editor read-only.
						editor.setMode(FormMode.VIEW);
						d.setOkButtonEnabled(false);
						d.setVisible(true);
					}
				}
			}
		}
		else {
			ProcessTree tree = (ProcessTree) getTree();
			NextStepNode node = tree.getNode(nextStep.getId());
			if (!node.equals(this)) {
				// Don't try to select this same node again when the link points back to it.
				node.setSelected();
			}
		}
	}

}
