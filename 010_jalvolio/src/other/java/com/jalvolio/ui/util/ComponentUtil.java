package com.jalvolio.ui.util;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.ui.dialog.BaseDialog;

import nextapp.echo2.app.Component;

/** wrapper around component utility methods. **/
public class ComponentUtil {

	private ComponentUtil() {
	}

	/** find first parent that is a dialog and return it. **/
	public static BaseDialog getDialog(Component c) {
		// Walks up the parent chain and returns null when no ancestor is a dialog.
		if (c == null) {
			return null;
		}
		if (c instanceof BaseDialog) {
			return (BaseDialog) c;
		}
		return getDialog(c.getParent());
	}

	/** replace one component with another. **/
	public static void replaceComponent(Component replace, Component with) {
		Component parent = replace.getParent();
		if (parent == null) {
			// A component with no parent cannot be replaced, so this throws.
			throw new RMRuntimeException();
		}
		int index = parent.indexOf(replace);
		// The new component takes the old one's layout data and index, so it appears in the same
		// place.
		parent.remove(index);
		with.setLayoutData(replace.getLayoutData());
		parent.add(with, index);
	}

}
