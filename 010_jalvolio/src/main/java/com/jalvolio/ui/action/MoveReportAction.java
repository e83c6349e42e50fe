package com.jalvolio.ui.action;

import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageReport;
import com.jalvolio.ui.module.report.EditReportForm;

/**
 * The <tt>AbstractAction</tt> for moving <tt>ReportDefinition</tt>.
 */
public class MoveReportAction extends SaveReportAsAction {

	/**
	 * Create the <tt>MoveReportAction</tt> action.
	 *
	 * @param form the <tt>EditReportForm</tt>
	 */
	public MoveReportAction(EditReportForm form) {
		// Reuses the save-as flow with a move label; the final true selects move behaviour in
		// SaveReportAsAction.
		super(form, Message.MOVE.append("..."), MessageReport.MOVE_THIS_REPORT_TO_ANOTHER_FOLDER, true);
	}
}
