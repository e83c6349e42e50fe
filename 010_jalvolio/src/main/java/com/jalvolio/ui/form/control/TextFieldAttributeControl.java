/*
 * Text field whose popup shows an attribute tree; choosing an attribute appends its full name to
 * the text already typed, normally in square brackets, so users can build expressions. The field
 * stays enabled for free typing and the popup offers only Cancel. findPath returns null, so no
 * tree path is looked up for the current value.
 */
package com.jalvolio.ui.form.control;

import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.ComponentFactory;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.misc.expression.AttributeSelectionMode;
import com.jalvolio.ui.misc.expression.AttributeTree;
import com.jalvolio.ui.misc.expression.AttributeTreeNodeChildFactory;
import com.jalvolio.ui.tree.BaseTree;

import echopointng.tree.TreePath;

public class TextFieldAttributeControl extends PopupTreeControl {
	private boolean _wrapAttributesWithBrackets = true;
	
	public TextFieldAttributeControl(Message labelText, boolean visible) {
		// The cast selects the AttributeTree overload; a bare null would be ambiguous with the
		// BusinessObjectDefinition overload.
		this(labelText, visible, (AttributeTree) null);
	}

	public TextFieldAttributeControl(Message labelText, boolean visible,
			BusinessObjectDefinition<? extends Persistent> bod) {
		this(labelText, visible, bod, ComponentFactory.getInstance().createAttributeTreeNodeChildFactory(AttributeSelectionMode.NON_COLLECTIONS));
	}

	public TextFieldAttributeControl(Message labelText, boolean visible, BusinessObjectDefinition<? extends Persistent> bod, AttributeTreeNodeChildFactory childFactory) {
		this(labelText, visible, new AttributeTree(bod, childFactory));
	}
	
	public TextFieldAttributeControl(Message labelText, boolean visible, AttributeTree tree) {
		super(labelText, visible, tree);
		getTextComponent().setEnabled(true);
		setNullText(Message.NONE);
		setPopupButtons(Buttons.CANCEL);
	}
	
	public void setWrapAttributesWithBrackets(boolean wrapAttributesWithBrackets){
		this._wrapAttributesWithBrackets = wrapAttributesWithBrackets;
	}
	
	/**
	 * Example: the text 'Total ' plus an attribute whose full name is 'order.amount' becomes
	 * 'Total [order.amount]'. A null or non-Attribute value leaves the text unchanged, but the
	 * value is still set and the action still fires.
	 */
	public void notifyPopupClosed(Object newValue) {
		StringBuffer text = new StringBuffer();
		text.append(getTextComponent().getText());
		if (newValue != null && newValue instanceof Attribute) {
			if (_wrapAttributesWithBrackets){
				text.append("[");
				text.append(((Attribute)newValue).getFullName());
				text.append("]");
			} else {
				text.append(((Attribute)newValue).getFullName());
			}
		}
		setValue(text.toString());
		doActionPerformed();
	}

	protected TreePath findPath(BaseTree tree, Object value){
		return null;
	}

	protected void setTextfieldValue(Object value){
		String stringValue = "";
		
		if (value != null) {
			stringValue = value.toString();
		}
		getTextComponent().setText(stringValue);
	}
	
	/**
	 * Blank or whitespace-only text reads as null; otherwise the trimmed text is returned.
	 */
	protected Object getControlValue() {
		String value = getTextComponent().getText().trim();
		if (value.length() == 0){ 
			return null;
		}
		return value;
	}
}
