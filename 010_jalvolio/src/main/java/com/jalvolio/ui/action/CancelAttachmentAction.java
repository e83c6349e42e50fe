package com.jalvolio.ui.action;

import com.jalvolio.i18n.Message;
import com.jalvolio.ui.form.AttachmentTab;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.event.ActionEvent;

/**
 * The cancel action subclass.
 */
public final class CancelAttachmentAction extends DataAction
{
	/**
	 * The attachment tab instance.
	 */
	private AttachmentTab _tab;
	
	
	public CancelAttachmentAction(AttachmentTab tab)
	{
		super(Message.CANCEL, Message.CANCEL_CHANGES, BaseImage.getImage(ResourcePath.IMAGE_ICON, "cancel"), true, true);
		_tab = tab;
		// Enabled and visible are set here because this action has no form mode to derive its
		// state from.
		setEnabled(true);
		setVisible(true);
	}

	
	/**
	 * This simply invokes the attachment tab's cancel.
	 * @param e The action event.
	 */
	public void actionPerformed(ActionEvent e)
	{
		_tab.doCancel();
	}
}
