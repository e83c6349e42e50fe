/*
 * File attachment control that only shows an error message in red. It holds no value: its listing
 * is always empty, its value is null, and the width and value setters do nothing.
 */
package com.jalvolio.ui.file;

import com.jalvolio.exception.RMException;
import com.jalvolio.file.FileInfo;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.ui.misc.BaseLabel;

import java.util.ArrayList;
import java.util.Collection;

import nextapp.echo2.app.Color;
import nextapp.echo2.app.Column;
import nextapp.echo2.app.Extent;

class FileControlWithErrors extends FileControl {
	FileControlWithErrors(Message label, boolean required, String displayDirectory, Message error) {
		super(ControlType.FILE_ATTACHMENT, displayDirectory, label, required);

		// The base constructor passes a new Column as the control, so this cast holds.
		Column col = (Column) getControl();
		BaseLabel l = new BaseLabel(error);
		l.setForeground(Color.RED);
		col.add(l);
	}

	public Collection<FileInfo> getDirectoryListing() throws RMException {
		return new ArrayList<FileInfo>();
	}

	protected Object getControlValue() {
		return null;
	}

	public Extent getWidth() {
		return null;
	}

	protected void setControlValue(Object value) {
	}

	public void setWidth(Extent width) {
	}
}
