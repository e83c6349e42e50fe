/*
 * Binds one form at construction and calls its doRefresh on every click, using the shared refresh
 * label, tooltip and icon.
 */
package com.jalvolio.ui.action;

import com.jalvolio.i18n.Message;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.event.ActionEvent;

/**
 * Action to refresh a form
 */
public class RefreshAction extends AbstractAction
{
	private BaseForm _form;
	
	public RefreshAction(BaseForm form)
	{
		super(Message.REFRESH, Message.REFRESH, BaseImage.getImage(ResourcePath.IMAGE_ICON, "refresh"));
		_form = form;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		_form.doRefresh();
	}
}
