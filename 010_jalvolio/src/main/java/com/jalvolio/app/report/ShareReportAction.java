/*
 * Defines a data action on the Report definition whose label and description are both the
 * SHARE_REPORT message, with the "share" report image as its icon and both trailing constructor
 * flags false.
 */
package com.jalvolio.app.report;

import com.jalvolio.i18n.Message;
import com.jalvolio.model.Report;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.event.ActionEvent;

public class ShareReportAction extends DataAction
{
	public ShareReportAction()
	{
		super(Report.DEFINITION, Message.SHARE_REPORT, Message.SHARE_REPORT, BaseImage.getImage(ResourcePath.IMAGE_REPORT, "share"), false, false);
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		throw new UnsupportedOperationException();
	}
}
