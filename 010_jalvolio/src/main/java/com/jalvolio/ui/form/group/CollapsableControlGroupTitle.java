/*
 * Shows a collapsable group's title as a row holding a label, with an optional help icon in front
 * of it. The owning title bar forwards its title and help-text calls here, and the help icon
 * carries the help message.
 */
package com.jalvolio.ui.form.group;

import com.jalvolio.i18n.Message;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.image.InformationIcon;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.Component;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.Row;
import nextapp.echo2.app.layout.RowLayoutData;

public class CollapsableControlGroupTitle extends Row
{
	private BaseLabel _label;
	private Message _helpText;
	private InformationIcon _icon;
	
	public CollapsableControlGroupTitle(Message title)
	{
		_label = new CollapsableControlGroupLabel(title);
		add(_label);
	}

	/**
	 * Any earlier icon is removed first, so the row holds at most one. The new icon goes in at
	 * index 0, ahead of the label, with a 5-pixel right inset separating the two.
	 */
	void addHelpText(Message helpText) {
		_helpText = helpText;
		if(_icon!=null) {
			remove(_icon);
		}
		_icon = new InformationIcon(BaseImage.getImage(ResourcePath.IMAGE_ICON, "help"), helpText);
		RowLayoutData rld = new RowLayoutData();
		rld.setInsets(new Insets(0,0,5,0));
		_icon.setLayoutData(rld);
		add(_icon, 0);
		_icon.setText(helpText);
	}

	Message getHelpText() {
		return _helpText;
	}

	void removeHelpText() {
		if(_icon!=null) {
			remove(_icon);
		}
	}

	BaseLabel getTitleLabel() {
		return _label;
	}

	/**
	 * The help icon while it is in the row, otherwise null.
	 */
	Component getHelpTextComponent() {
		return _icon != null && _icon.getParent() == this ? _icon : null;
	}

	public void setText(Message title) {
		_label.setText(title);
	}

	public String getText() {
		return _label.getText();
	}

}
