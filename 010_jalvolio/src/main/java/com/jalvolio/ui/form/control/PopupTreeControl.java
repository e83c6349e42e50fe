/*
 * Form control whose value is chosen from a tree shown in a popup dialog. doPopup asks the
 * subclass's findPath where the current value sits, then opens a PopupTreeDialog with the
 * configured size and buttons. That dialog calls back validateSelection before it accepts a node
 * and notifyPopupClosed afterwards.
 */
package com.jalvolio.ui.form.control;

import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.tree.BaseTree;

import echopointng.tree.TreePath;

public abstract class PopupTreeControl extends PopupControl
{
	private BaseTree _tree;
	
	private int _popupWidth = 400;
	private int _popupHeight = 300;
	
	private Buttons _popupButtons = Buttons.CANCEL_CLEAR;

	private boolean _normalEditability = true;
	
	public PopupTreeControl(Message label, boolean required, BaseTree tree)
	{
		super(ControlType.POPUP_TREE, label, required);

		setTree(tree);
	}

	/**
	 * A null tree saves the current editability and makes the control read-only. A non-null tree
	 * restores the saved flag, so the control stays uneditable while it has nothing to pick from.
	 */
	public void setTree(BaseTree tree)
	{
		_tree = tree;
		if (_tree == null)
		{
			_normalEditability = isEditable();
			setEditable(false);
		}
		else
		{
			setEditable(_normalEditability);
		}
	}
	
	public BaseTree getTree()
	{
		return _tree;
	}

	protected void setPopupWidth(int popupWidth)
	{
		_popupWidth = popupWidth;
	}

	protected void setPopupHeight(int popupHeight)
	{
		_popupHeight = popupHeight;
	}	
	
	public void setPopupButtons(Buttons popupButtons)
	{
		_popupButtons = popupButtons;
	}

	public void doPopup()
	{
		Object value = getValue();
		TreePath path = null;
		if (value != null)
		{
			path = findPath(getTree(), value);
		}
				
		PopupTreeDialog dialog = new PopupTreeDialog(getTitle(), _popupButtons, getTree(), path, this);
		dialog.setWidth(_popupWidth);
		dialog.setHeight(_popupHeight);
		dialog.setVisible(true);
	}

	protected abstract TreePath findPath(BaseTree tree, Object value);
	
	public void validateSelection(Object value) throws ValidationException
	{
	}
}
