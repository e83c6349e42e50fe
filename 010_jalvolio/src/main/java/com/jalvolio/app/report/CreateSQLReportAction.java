/*
 * Defines a data action on the Report definition whose label and description are both the
 * CREATE_SQL_REPORT message, with the "share" report image as its icon and both trailing
 * constructor flags false.
 */
package com.jalvolio.app.report;

import com.jalvolio.i18n.Message;
import com.jalvolio.model.Report;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.event.ActionEvent;

public class CreateSQLReportAction extends DataAction
{
	public CreateSQLReportAction()
	{
		super(Report.DEFINITION, Message.CREATE_SQL_REPORT, Message.CREATE_SQL_REPORT, BaseImage.getImage(ResourcePath.IMAGE_REPORT, "share"), false, false);
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		throw new UnsupportedOperationException();
	}
}
