package com.jalvolio.ui.tree;

import com.jalvolio.ui.action.Action;
import com.jalvolio.ui.button.BaseRadioButton;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.misc.Hyperlink;

import java.util.ArrayList;
import java.util.List;

/**
 * Tree node holding action hyperlinks and radio buttons whose visibility and enabled state follow
 * a FormMode.
 */
@SuppressWarnings("serial")
public abstract class RadioButtonTreeNode extends AbstractTreeNode {

	/** The list of actions associated to the node. */
	private List<Hyperlink> _actions = new ArrayList<Hyperlink>();
	
	/** The list of radio buttons. */
	private List<BaseRadioButton> _radionButtons = new ArrayList<BaseRadioButton>();

	/**
	 * Contains the mode of this tree node. The value is set using
	 * the {@link #setMode(FormMode)} method.
	 */
	FormMode _mode;

	/**
	 * Create a {@link RadioButtonTreeNode} with a <code>null</code> value.
	 */
	protected RadioButtonTreeNode(BaseTree tree) {
		super(tree);
	}

	/**
	 * Create a {@link RadioButtonTreeNode} with the given value and set the
	 * parent of that node.
	 * @param parent The parent to set.
	 * @param value The value to associate.
	 */
	protected RadioButtonTreeNode(
		BaseTree tree, 
		AbstractTreeNode parent, 
		Object value) {

		super(tree, parent, value);
	}

	/** Does nothing. */
	@Override
	public void doTreeNodeClicked() {}
	
	/**
	 * Return the list of actions associated with this tree node.
	 * @return The list of actions associated with this tree node.
	 */
	public List<Hyperlink> getActions() {
		return _actions;
	}

	/**
	 * Set the list of actions associated with this tree node.
	 * @param actions The list of actions to associate with this tree node.
	 */
	void setActionIcons(List<Hyperlink> actions) {
		// Replaces the list instead of copying it, so later addAction calls modify the caller's
		// list.
		_actions = actions;
	}

	/**
	 * Return the list of radio buttons associated with this tree node.
	 * @return The list of radio buttons associated with this tree node.
	 */
	public List<BaseRadioButton> getRadionButtons() {
		return _radionButtons;
	}

	/**
	 * Set the list of radio buttons. The buttons will be disabled or not
	 * based on the {@link FormMode}.
	 * @param radionButtons The list of radio buttons.
	 */
	void setRadionButtons(List<BaseRadioButton> radionButtons) {
		// Replaces the list instead of copying it, so later addButton calls modify the caller's
		// list.
		_radionButtons = radionButtons;
	}

	/**
	 * Utility method which add a new radio button to the {@link #_radionButtons}
	 * list.
	 * @param button The radio button.
	 */
	protected void addButton(BaseRadioButton button) {
		_radionButtons.add(button);
	}

	/**
	 * Utility method which create a new {@link Hyperlink} from the given
	 * {@link Action} instance and add it to the {@link #_actions} list.
	 * @param action The action to associate with the tree node.
	 */
	protected void addAction(Action action) {
		_actions.add(new Hyperlink(action));
	}

	/**
	 * Set the mode of the tree node. This method will change the visibility of the
	 * hyperlinks or the enabled status of the radio buttons. It will also iterate
	 * over the children of the current node and set the mode of the children.
	 * @param mode The mode of the tree node.
	 */
	public void setMode(FormMode mode) {
		// Any mode other than EDIT hides the actions and disables the buttons, null included.
		_mode =  mode;

		for (Hyperlink action : getActions()) {
			if (mode == FormMode.EDIT) {
				action.setVisible(true);
			} else {
				action.setVisible(false);
			}
		}

		for (BaseRadioButton button : getRadionButtons()) {
			if (mode == FormMode.EDIT) {
				button.setEnabled(true);
			} else {
				button.setEnabled(false);
			}
		}

		// Every child must also be a RadioButtonTreeNode, or the cast throws ClassCastException;
		// getChildren may create the children, and the mode reaches the whole subtree.
		for (AbstractTreeNode child : getChildren()) {
			((RadioButtonTreeNode) child).setMode(mode);
		}
	}	

	/**
	 * Return the mode associated with the tree node. 
	 * @return The mode associated with the tree node.
	 */
	public FormMode getMode() {
		return _mode;
	}	
}
