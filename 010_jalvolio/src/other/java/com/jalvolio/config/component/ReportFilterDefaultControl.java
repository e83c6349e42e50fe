/*
 * Popup form control for editing a report filter's default value. doPopup wraps the filter's own
 * control in a small form seeded with the current value and sizes the dialog by filter type. On
 * OK, it both notifies the popup and stores the new expression on the filter. setTextfieldValue
 * formats what the text field shows. Both methods read the filter's type, so the filter must be
 * set before either runs.
 */
package com.jalvolio.config.component;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageReport;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.report.ReportException;
import com.jalvolio.report.filter.ReportFilter;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.form.FormDialog;
import com.jalvolio.ui.form.PlainForm;
import com.jalvolio.ui.form.control.PopupControl;
import com.jalvolio.ui.report.filtercontrol.ReportFilterControl;
import com.jalvolio.util.StringUtil;

public class ReportFilterDefaultControl extends PopupControl
 {
	private ReportFilter _filter;

	ReportFilterDefaultControl(ReportFilter filter)
	 {
		super(ControlType.POPUP_FORM, Message.DEFAULT, false);

		_filter = filter;
	}

	public void setFilter(ReportFilter filter)
	 {
		_filter = filter;
	}

	@Override
	public void doPopup()
	 {
		// The control's current value is treated as an Expression and seeds the form.
		Expression defaultValue = (Expression) getControlValue();

		ReportFilterDefaultForm form = null;
		try
		 {
			form = new ReportFilterDefaultForm(_filter, defaultValue);
		}
		catch (ReportException e)
		 {
			// If the filter cannot build its control, an error dialog is shown and no popup opens.
			new ErrorDialog(e).setVisible(true);
			return;
		}

		FormDialog dialog = new FormDialog(form, Buttons.OK_CANCEL, true);
		dialog.addListener(new DialogListener()
		 {
			@Override
			public void dialogClosed(BaseDialog d)
			 {
				// Cancelling leaves both the control and the filter unchanged.
				if (!d.isCanceled())
				 {
					ReportFilterDefaultForm f = (ReportFilterDefaultForm) ((FormDialog) d).getForm();
					Object newValue = f.getDefault();
					// The control is notified before the filter is updated, so both end up holding
					// the same new expression.
					ReportFilterDefaultControl.this.notifyPopupClosed(newValue);

					ReportFilterDefaultControl.this._filter.setDefault((Expression) newValue);
				}
			}
		});

		// Multi-value filters get the largest dialog (900 by 500) and top-results filters the
		// narrowest (400 by 200); the rest use 600 by 200. An unlisted type throws before the
		// dialog is shown.
		switch(_filter.getType())
		 {
			case DATE_RANGE:
			 {
				dialog.setWidth(600);
				dialog.setHeight(200);
				break;
			}
			case MULTI_VALUE:
			 {
				dialog.setWidth(900);
				dialog.setHeight(500);
				break;
			}
			case SINGLE_VALUE:
			 {
				dialog.setWidth(600);
				dialog.setHeight(200);
				break;
			}
			case TOP_RESULTS:
			 {
				dialog.setWidth(400);
				dialog.setHeight(200);
				break;
			}
			case ENTER_TEXT:
			 {
				dialog.setWidth(600);
				dialog.setHeight(200);
				break;
			}
			case EXPRESSION:
			 {
				dialog.setWidth(600);
				dialog.setHeight(200);
				break;
			}
			default:
			 {
				throw new RMRuntimeException();
			}
		}
		dialog.setTitle(MessageReport.EDIT_DEFAULT);
		dialog.setVisible(true);
	}

	@Override
	protected void setTextfieldValue(Object value)
	 {
		if (value != null)
		 {
			switch(_filter.getType())
			 {
				case TOP_RESULTS:
				 {
					// The right side of the expression is read as the integer N, so a right side
					// of 10 shows the top-10 message; a non-numeric right side throws
					// NumberFormatException.
					int topResults = Integer.parseInt(((Expression) value).getRight().toString());

					value = MessageReport.LIMIT_RESULTS_TO_THE_TOP_N_RESULTS.args(topResults);
					break;
				}
				default:
				{
					// Other values display as their string with the parentheses stripped, so "(a =
					// 1)" shows as "a = 1".
					value = StringUtil.replace(value.toString(), "(", "");
					value = StringUtil.replace(value.toString(), ")", "");
					break;
				}
			}
		}

		super.setTextfieldValue(value);
	}

	//
	// Popup Form
	//

	private static final class ReportFilterDefaultForm extends PlainForm
	 {
		private ReportFilterControl _ctrl;

		/**
		 * A one-group form holding a non-required control created by the filter and preloaded with
		 * the current default; getDefault reads that control's value back after the dialog closes.
		 */
		private ReportFilterDefaultForm(ReportFilter filter, Expression defaultValue) throws ReportException
		 {
			addGroup(Message.DEFAULT, 1);

			_ctrl = filter.createControl();
			_ctrl.setRequired(false);
			_ctrl.setValue(defaultValue);

			addControl(_ctrl);
		}

		private Object getDefault()
		 {
			return _ctrl.getValue();
		}
	}
}
