/*
 * Static helpers over the Echo2 component tree: one walks up the parents to the enclosing dialog,
 * one swaps a component in place, and one searches down the tree depth-first for a focus target.
 */
package com.jalvolio.ui.util;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.misc.BaseHtml;

import nextapp.echo2.app.Button;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.Label;

public class ComponentUtil {
	
	private ComponentUtil() {
		// to prevent instantiation
	}
	
	/**
	 * Returns the dialog that contains this component.  <code>null</code> returned only if not contained
	 * in a dialog.
	 */
	public static BaseDialog getDialog(Component c) {
		if (c == null) {
			return null;
		} else if (c instanceof BaseDialog) {
			return (BaseDialog) c;
		} else {
			return(getDialog(c.getParent()));
		}
	}
	
	public static void replaceComponent(Component replace, Component with) {
		
		Component parent = replace.getParent();
		
		if (parent == null) {
			// A detached component has no slot to swap, so this fails before anything is removed.
			throw new RMRuntimeException();
		}
		
		int index = parent.indexOf(replace);
		
		parent.remove(index);
		
		// Copying the layout data and reinserting at the saved index keeps the replacement in the
		// old slot and layout.
		with.setLayoutData(replace.getLayoutData());
		parent.add(with, index);
		
	}
	
	/**
	 * Returns the first visible component that can hold the focus.
	 */
	public static Component getFirstVisibleComponent(Component comp) {
		// A component that passes these checks but is not a Button, Label or BaseHtml is not
		// returned, and the search goes on into its children.
		if (comp.isEnabled() && comp.isVisible() && comp.isFocusTraversalParticipant()) {
			if (comp instanceof Button) {
				return(comp);
			} else if (comp instanceof Label) {
				return(comp);
			} else if (comp instanceof BaseHtml) {
				return(comp);
			}
		}
		Component childTarget = null;
		if (comp.getComponentCount() > 0) {
			// The first non-null child result wins, so the answer is the first match in
			// depth-first order, or null.
			for (Component child : comp.getComponents()) {
				childTarget = getFirstVisibleComponent(child);
				if (childTarget != null) {
					break;
				}
			}			
		}
		return(childTarget);
	}
	
}
