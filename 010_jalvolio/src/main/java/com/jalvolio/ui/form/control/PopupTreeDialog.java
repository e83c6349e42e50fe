/*
 * Dialog that shows a tree, optionally expanded and selected at a given path, and returns the
 * value of the chosen node. Selecting a node triggers doOK through valueChanged. doOK validates
 * through the owning PopupTreeControl if there is one, stores the value, may mark an
 * AttributeDefinition as top-level in the PersonalGroup, closes, and notifies the control. doClear
 * nulls the value and notifies the control with null.
 */
package com.jalvolio.ui.form.control;

import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributeDefinition;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.security.PersonalGroup;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;

import echopointng.tree.TreePath;
import echopointng.tree.TreeSelectionEvent;
import echopointng.tree.TreeSelectionListener;

public class PopupTreeDialog extends BaseDialog implements TreeSelectionListener
{
	private PopupTreeControl _control;
	private Object _value;
	/**
	 * When true, choosing a node whose value is an AttributePath ending in an AttributeDefinition
	 * flags that definition as TOP_LEVEL. Only the constructor taking a boolean turns it off.
	 */
	private boolean _shouldSetTopLevelAttribute = true;
	
	public PopupTreeDialog(Message title, Buttons buttons, BaseTree tree,
		TreePath path, PopupTreeControl control)
	{
		this(title, buttons, tree, path);
		_control = control;
	}
	
	public PopupTreeDialog(Message title, Buttons buttons, BaseTree tree,
		TreePath path)
	{
		super(title, 400, 300, true, buttons);

		setContent(tree);
		
		if (path != null)
		{
			// Expanding before selecting makes the preselected node visible. The listener is added
			// only afterwards, so this preselection does not fire doOK.
			tree.expandPath(path);
			tree.setSelectionPath(path);
		}
		
		// selecting a node closes the dialog with that node's value
		tree.addTreeSelectionListener(this);
	}

	public PopupTreeDialog(Message title, Buttons buttons, BaseTree tree,
			TreePath path, boolean shouldSetTopLevelAttribute)
		{
			this(title, buttons, tree, path);
			_shouldSetTopLevelAttribute = shouldSetTopLevelAttribute;
		}

	public void doOK()
	{
		BaseTree tree = (BaseTree) getContent();
		TreePath path = tree.getSelectionPath();
		if (path == null)
		{
			new MessageDialog(Message.ERROR,
				Message.PLEASE_SELECT_A_VALUE, Buttons.OK).setVisible(true);
			return;
		}
		
		AbstractTreeNode lastNode = (AbstractTreeNode) path.getLastPathComponent();
		Object value = lastNode.getValue();
		if (_control != null)
		{
			try
			{
				_control.validateSelection(value);
			}
			catch
			(ValidationException e)
			{
				new ErrorDialog(e).setVisible(true);
				return;
			}
		}
		// Validation runs before _value is assigned, so a rejected node leaves the earlier result
		// in place and keeps the dialog open.
		_value = value;

		// check to see if we should set a top-level attribute for this dialog
		if (_shouldSetTopLevelAttribute)
		{
			if (value != null && value instanceof AttributePath)
			{
				// if the chosen path ends in an attribute definition, mark it as a top-level attribute
				AttributePath attributePath = (AttributePath) lastNode.getValue();
				Attribute attribute = attributePath.getRight();
				if (attribute instanceof AttributeDefinition)
				{
					PersonalGroup personalGroup = PersonalGroup.getInstance();
					personalGroup.setValue(attribute, AttributeDefinition.TOP_LEVEL, true);
					personalGroup.commit();
				}
			}
		}
				
		super.doOK();
		if (_control != null)
		{
			_control.notifyPopupClosed(_value);
		}
	}
	
	public void valueChanged(TreeSelectionEvent e)
	{
		BaseTree tree = (BaseTree) getContent();
		
		// only act on an actual selection, not on a cleared one
		if (tree.getSelectionPath() != null)
		{
			doOK();
		}
	}

	public void close()
	{
		BaseTree tree = (BaseTree) getContent();
		// The listener is removed before closing, so later selection changes on the same tree no
		// longer call doOK on this closed dialog.
		tree.removeTreeSelectionListener(this);
		
		super.close();
	}
	
	public Object getValueSelected()
	{
		return _value;
	}

	public void doClear()
	{
		_value = null;

		super.doClear();
		
		if (_control != null)
		{
			_control.notifyPopupClosed(null);
		}
	}
}
