/*
 * Builds a group's title bar as a row of a collapse icon, a restore icon and the title component,
 * and turns icon clicks into collapse or restore calls on the owning group. One icon is visible at
 * a time: the constructor picks it from the initial state, and setCollapsed and setRestored swap
 * it afterwards. Title and help-text calls are passed on to the title component.
 */
package com.jalvolio.ui.form.group;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.ui.action.BaseActionListener;

import nextapp.echo2.app.Row;
import nextapp.echo2.app.event.ActionEvent;

public class CollapsableControlGroupTitleBar extends Row implements BaseActionListener
{
	private CollapsableControlGroup _group;
	private CollapsableControlGroupTitle _titleComponent;
	private CollapseIcon _collapse;
	private RestoreIcon _restore;

	CollapsableControlGroupTitleBar(CollapsableControlGroup group, CollapsableControlGroupTitle titleComponent, boolean initiallyCollapsed)
	{
		_group = group;
		this.setStyleName("default");
		_collapse = new CollapseIcon();
		_collapse.addActionListener(this);
		if(initiallyCollapsed) {
			_collapse.setVisible(false);
		}
		add(_collapse);
		_restore = new RestoreIcon();
		_restore.addActionListener(this);
		if(!initiallyCollapsed) {
			_restore.setVisible(false);
		}
		add(_restore);
		_titleComponent = titleComponent;
		add(_titleComponent);
	}
	
	void setTitle(Message title) {
		_titleComponent.setText(title);
	}
	
	public String getTitle() {
		return _titleComponent.getText();
	}
	
	public Message getHelpText() {
		return _titleComponent.getHelpText();
	}
	
	void addHelpText(Message helpText) {
		_titleComponent.addHelpText(helpText);
	}
	
	void removeHelpText() {
		_titleComponent.removeHelpText();
	}

	CollapsableControlGroupTitle getTitleComponent() {
		return _titleComponent;
	}

	/**
	 * Dispatches on the event source. The bar registers itself only on its two icons, so any other
	 * source throws RMRuntimeException.
	 */
	public void actionPerformed(ActionEvent e)
	{
		if(e.getSource()==_collapse) {
			_group.setCollapsed();
		} else if(e.getSource()==_restore) {
			_group.setRestored();
		} else {
			throw new RMRuntimeException();
		}
	}

	void setCollapsed() {
		_collapse.setVisible(false);
		_restore.setVisible(true);
	}

	void setRestored() {
		_collapse.setVisible(true);
		_restore.setVisible(false);
	}

	/**
	 * Enables or disables both icons together and leaves their visibility alone.
	 */
	public void setExpandable(boolean expandable) {
		_collapse.setEnabled(expandable);
		_restore.setEnabled(expandable);
	}

}
