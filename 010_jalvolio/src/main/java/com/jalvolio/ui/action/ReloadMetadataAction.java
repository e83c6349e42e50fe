/*
 * Reloads metadata only after the user confirms a warning dialog. The reload runs inside the
 * dialog's close listener, so nothing happens until that dialog closes without cancel. Success
 * shows a completion message, and an RMException from the reload is shown in an error dialog
 * instead.
 */
package com.jalvolio.ui.action;

import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.util.SystemUtil;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.event.ActionEvent;

public class ReloadMetadataAction extends AbstractAction
{
	public ReloadMetadataAction()
	{
		super(Message.RELOAD_METADATA.append("..."), Message.RELOADS_METADATA_DUE_TO_MAPPING_CHANGES, BaseImage.getImage(ResourcePath.IMAGE_ICON, "refresh"));
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		MessageDialog dialog = new MessageDialog(Message.RELOAD_METADATA, Message.THIS_WILL_RELOAD_METADATA_DUE_TO_MAPPING, Buttons.OK_CANCEL);
		dialog.addListener(new DialogListener() {
			@Override
			public void dialogClosed(BaseDialog d)
			{
				if(!d.isCanceled())
				{
					try
					{
						SystemUtil.reload();
						// Reached only when reload returned without throwing, so the message never
						// follows a failed reload.
						new MessageDialog(Message.METADATA_RELOADED, Message.METADATA_RELOAD_IS_COMPLETE, Buttons.OK).setVisible(true);
					}
					catch (RMException e2)
					{
						new ErrorDialog(e2).setVisible(true);
					}
				}
			}
		});
		dialog.setVisible(true);
	}
}
