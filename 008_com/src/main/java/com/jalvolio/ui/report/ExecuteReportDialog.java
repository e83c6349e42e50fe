/*
 * Dialog that runs a report inside an ExecuteReportForm and surrounds it with buttons: bulk
 * update, properties, reshare, edit, save, save as, export and close. The constructor decides
 * which buttons appear from the report type, the application and user, whether the report was
 * saved, who owns it, and the form's filter state. Bulk update builds a filter from the selected
 * table rows, falling back to the form's own filter. When the bulk update dialog closes without
 * being cancelled, the report is refreshed. notifyReportSaved puts the dialog into the saved state
 * for the given report.
 */
package com.jalvolio.ui.report;

import com.jalvolio.app.IStoreApplication;
import com.jalvolio.app.report.CreateReportAction;
import com.jalvolio.app.report.ReshareReportAction;
import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.report.RelatedTabReportDefinition;
import com.jalvolio.report.ReportDefinition;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.action.ExportExportableAction;
import com.jalvolio.ui.action.SaveReportAction;
import com.jalvolio.ui.action.SaveReportAsAction;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.button.ActionButton;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.FormDialog;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.module.report.EditReportDialog;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.TableRowInterval;
import com.jalvolio.util.Mode;
import com.jalvolio.util.ResourcePath;

import java.util.ArrayList;
import java.util.List;

import nextapp.echo2.app.event.ActionEvent;

public class ExecuteReportDialog extends FormDialog {

	private ReportDefinition _report;
	private BaseButton       _edit;
	private SaveReportAction _save;
	private SaveReportAsAction _saveAs;
	private ReshareReportAction reshareReportAction;


	public ExecuteReportDialog(ReportDefinition report, ReportMode mode, boolean saved) {
		// No object is passed to the form.
		this(report, mode, saved, null);
	}

	public ExecuteReportDialog(ReportDefinition report, ReportMode mode, boolean saved, Persistent object) {
		super(new ExecuteReportForm(report, mode, report.getDefaultStyle(), report.getDefaultSize(), object),
		      getButtons(report), true, true);

		_report = report;

		// Every button except close is dropped in any of these cases: a related-tab report, an
		// IStoreApplication, Clarity disabled, a user who is not a Clarity user, or a form with a
		// filter error.
		boolean addButtons = !(report instanceof RelatedTabReportDefinition);

		if(Application.getInstance() instanceof IStoreApplication ||
		   !ApplicationProperties.IS_CLARITY_ENABLED ||
		   !Application.getInstance().isClarityUser()) {
			addButtons = false;
		}

		if(((ExecuteReportForm)getForm()).hasFilterError()) {
			addButtons = false;
		}

		if(addButtons) {
			if(report.isBulkUpdateEnabled()) {
				BaseButton bulkUpdate = new BaseButton(Message.BULK_UPDATE.append("..."));
				bulkUpdate.setIconName("bulk-update");
				bulkUpdate.addActionListener(new BaseActionListener() {
					public void actionPerformed(ActionEvent e) {
						doBulkUpdate();
					}
				});
				addButton(bulkUpdate);
			}

			// Properties and reshare appear only for saved reports; reshare also needs the current
			// user to be allowed to reshare.
			if(saved) {
				BaseButton properties = new BaseButton(Message.PROPERTIES.append("..."));
				properties.setIcon(BaseImage.getImage(ResourcePath.IMAGE_REPORT, report.getDefaultStyle().getIconName() + "-edit"));
				properties.addActionListener(new BaseActionListener() {
					public void actionPerformed(ActionEvent e) {
						doProperties();
					}
				});
				addButton(properties);

				if(_report.canCurrentUserReshare()) {
					// The reshare action exists only when its button is added, so the field is
					// null otherwise.
					reshareReportAction = new ReshareReportAction();
					BaseButton reshareButton = new BaseButton(MessageAdministration.RESHARE_REPORT.append("..."));
					reshareButton.setIconName("group");

					reshareButton.addActionListener(new BaseActionListener() {
						public void actionPerformed(ActionEvent e) {
							reshareReportAction.doReshare(_report);
						}
					});
					addButton(reshareButton);
				}

			}

			// Edit is offered outside TEST mode when creating reports is allowed. Base reports can
			// be edited only in dev mode.
			if((mode != ReportMode.TEST) && (new CreateReportAction().isAllowed()) && (!report.isBase() || Mode.isDev())) {
				_edit = new BaseButton(Message.EDIT);
				_edit.setIcon(BaseImage.getImage(ResourcePath.IMAGE_REPORT, report.getDefaultStyle().getIconName() + "-edit"));
				_edit.addActionListener(new BaseActionListener() {
					public void actionPerformed(ActionEvent e) {
						doEdit();
					}
				});
				addButton(_edit);
			}

			ExecuteReportForm form = (ExecuteReportForm)getForm();

			// _save is created whenever buttons are added, but a base report gets no button for
			// it. The action is hidden for unsaved reports and for saved reports the user doesn't
			// own; notifyReportSaved can make it visible later.
			_save = new SaveReportAction(form);
			if(!report.isBase()) addButton(new ActionButton(_save));

			if(saved) {
				if(!report.isOwnedByCurrentUser()) {
					_save.setVisible(false);
				}
			}
			else {
				_save.setVisible(false);
			}

			// For an unsaved report the save-as action carries a "Save..." label, which
			// notifyReportSaved later changes to Save As.
			Message saveAsLabel = Message.SAVE_AS;

			if(!saved) {
				saveAsLabel = Message.SAVE.append("...");
			}

			_saveAs = new SaveReportAsAction(form, saveAsLabel, saveAsLabel);
			addButton(new ActionButton(_saveAs));

			if(saved) {
				// Export is offered only for saved reports.
				addButton(new ActionButton(new ExportExportableAction(_report)));
			}
		}

		BaseButton close = new BaseButton(Message.CLOSE);
		close.setIconName("cancel");
		close.addActionListener(new BaseActionListener() {
			public void actionPerformed(ActionEvent e) {
				doCancel();
			}
		});
		addButton(close);

		setTitle(((ExecuteReportForm)getForm()).getTitle());
	}

	private static Buttons getButtons(ReportDefinition report) {
		// Returns CUSTOM for every report, because the constructor adds all buttons itself.
		return Buttons.CUSTOM;
	}

	private void doProperties() {
		new ReportPropertiesDialog(_report, this).setVisible(true);
	}

	private void doBulkUpdate() {
		try {
			// getWhere can throw before the bulk update dialog is built; its reason is then shown
			// in an error message dialog.
			BulkUpdateDialog dialog = new BulkUpdateDialog(_report, getWhere());
			dialog.addListener(new DialogListener() {
				public void dialogClosed(BaseDialog d) {
					if(!d.isCanceled()) {
						refresh();
					}
				}
			});
			dialog.setVisible(true);
		}
		catch(ValidationException e) {
			new MessageDialog(Message.ERROR, e.getReason(), Buttons.OK).setVisible(true);
		}
	}

	/**
	 * The filter is computed as follows. With no view the report hasn't run, so validation fails.
	 * With a table view, the key value of each selected row is collected. For example, an interval
	 * of rows 2 to 4 with only rows 2 and 4 selected gives two keys, and the filter is the key
	 * contained in those two values. With no table view or no selection, the form's own filter is
	 * used.
	 */
	private Expression getWhere() throws ValidationException {
		Expression where = null;
		ExecuteReportForm form = (ExecuteReportForm)getForm();
		ReportView view = form.getView();

		if(view == null) {
			throw new ValidationException(new Message("Please run this report before attempting to bulk update."));
		}

		if(view instanceof BaseTable) {
			BaseTable table = (BaseTable)view;

			Attribute keyAttribute = _report.getFrom().getKeyAttribute();
			List selectedKeys = new ArrayList();

			for(TableRowInterval interval : table.getSelectionIntervals()) {
				// Each row inside an interval is checked again with isSelected, and only selected
				// rows add a key.
				for(int i = interval.getFirstRow(); i <= interval.getLastRow(); i++) {
					if(table.isSelected(i)) {
						selectedKeys.add(table.getObject(i).getValue(keyAttribute));
					}
				}
			}

			if(!selectedKeys.isEmpty()) {
				where = keyAttribute.isContainedIn(selectedKeys);
			}
		}

		if(where == null) {
			where = form.getWhere();
		}

		return where;
	}

	private void doEdit() {
		// This dialog closes before the report editor opens.
		close();
		new EditReportDialog(_report).setVisible(true);
	}

	void notifyReportSaved(ReportDefinition report) {
		// The given report replaces the stored one, both save actions become visible, save-as gets
		// its Save As label, and the title is read again from the form.
		_report = report;
		_save.setVisible(true);
		_saveAs.setVisible(true);
		_saveAs.setText(Message.SAVE_AS);
		setTitle(((ExecuteReportForm)getForm()).getTitle());
	}

	public void refresh() {
		((ExecuteReportForm)getForm()).refresh();
		setTitle(((ExecuteReportForm)getForm()).getTitle());
	}
}
