/*
 * Toolbar action that moves its FileTable to the parent directory; the table does nothing at a
 * filesystem root.
 */
package com.jalvolio.ui.file;

import com.jalvolio.i18n.Message;
import com.jalvolio.ui.action.AbstractAction;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.event.ActionEvent;

class UpOneLevelAction extends AbstractAction {
	private FileTable _table;

	UpOneLevelAction(FileTable table) {
		super(Message.UP_ONE_LEVEL, Message.UP_ONE_LEVEL, BaseImage.getImage(ResourcePath.IMAGE_ICON, "folder-up"));
		_table = table;
		setEnabled(true);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		_table.upOneLevel();
	}
}
