/*
 * Cancel-only popup dialog, 500 by 400, that shows a FileTree rooted at the given directory.
 */
package com.jalvolio.ui.file;

import com.jalvolio.i18n.Message;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.form.control.PopupTreeDialog;

import java.io.File;

public class PopupFileTreeDialog extends PopupTreeDialog {

	public PopupFileTreeDialog(Message title, File root, boolean showFilesInTree) {
		super(title, Buttons.CANCEL, new FileTree(root, showFilesInTree), null);
		setWidth(500);
		setHeight(400);
	}
}
