/*
 * Saves a copy of the form's report into a folder the user picks, or moves the report there when
 * built in move mode. actionPerformed opens a FolderBrowseDialog, prefilled with the report's name
 * and folder, that lists My Reports and also the shared folders if sharing is allowed. When the
 * dialog closes with a folder chosen, doSaveAs rejects names already used in that folder and
 * otherwise calls saveAs. saveAs either relocates the same report object or builds a clone with
 * reset statistics. It then persists the result through the inherited saveReport, grants personal
 * access, reshares it if it is shared, and points the form at the clone.
 */
package com.jalvolio.ui.action;

import com.jalvolio.app.report.ReshareReportAction;
import com.jalvolio.app.report.ShareReportAction;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.i18n.MessageReport;
import com.jalvolio.metadata.ConfigurableObject;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.report.ReportDefinition;
import com.jalvolio.report.ReportManager;
import com.jalvolio.security.PersonalGroup;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.misc.FolderBrowseDialog;
import com.jalvolio.ui.module.Folder;
import com.jalvolio.ui.report.ExecuteReportForm;
import com.jalvolio.ui.report.folder.MyReportsFolder;
import com.jalvolio.ui.report.folder.SharedReportsFolder;
import com.jalvolio.ui.tree.DefaultFolderNodeFactory;
import com.jalvolio.ui.tree.FolderNodeFactory;
import com.jalvolio.util.ResourcePath;

import java.util.Collection;
import java.util.Date;

import nextapp.echo2.app.event.ActionEvent;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

public class SaveReportAsAction extends SaveReportAction {

	/**
	 * Fixed at construction; it selects the icon, the visibility, the dialog mode, how the name is
	 * chosen, move versus copy, and the success message.
	 */
	private boolean _moveMode;

	public SaveReportAsAction(ExecuteReportForm form, Message label,
			Message description) {

		this(form, label, description, false);
	}

	/**
	 * @param moveMode
	 *            if true, the "move" icon is used, the report is moved instead of copied, and the action is hidden for base reports and for reports not owned by the current user.
	 */
	protected SaveReportAsAction(BaseForm form, Message label,
			Message description, boolean moveMode) {
		super(form, label, description);
		_moveMode = moveMode;

		if (_moveMode) {
			setIcon(BaseImage.getImage(ResourcePath.IMAGE_ICON, "move"));
			// Visibility is decided once, from the report the form holds at construction time.
			if (getReport().isBase() || !getReport().isOwnedByCurrentUser())
				setVisible(false);
		}
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		Folder myReports = Application.getInstance().getMyReportsFolder();

		// Whether the user may share reports decides if the shared folder tree is offered
		// alongside My Reports.
		boolean canShareReports = (new ShareReportAction()).isAllowed();

		FolderNodeFactory factory = null;
		if (canShareReports) {
			factory = new DefaultFolderNodeFactory(SharedReportsFolder.getInstance(), myReports);
		}
		else {
			factory = new DefaultFolderNodeFactory(myReports);
		}

		FolderBrowseDialog.SelectionMode selectionMode = FolderBrowseDialog.SelectionMode.SAVE;
		Message title = Message.SAVE_REPORT;

		if (_moveMode) {
			// Move mode only needs a folder, because the report keeps its existing name.
			selectionMode = FolderBrowseDialog.SelectionMode.SELECT;
			title = MessageReport.MOVE_REPORT;
		}

		FolderBrowseDialog dialog = new FolderBrowseDialog(title,
				selectionMode, factory);

		ReportDefinition report = getReport();


		if (report.getName() != null) {
			// A report with no name is offered the translated "untitled" label as the proposed
			// name.
			dialog.setName(report.getName().getTranslatedText());
		}
		else {
			dialog.setName(MessageReport.UNTITLED.getTranslatedText());
		}

		if (report.getFolder() != null) {
			dialog.setSelectedFolder(report.getFolder());
		}
		else {
			Application app = Application.getInstance();
			dialog.setSelectedFolder(app.getMyReportsFolder());
		}

		dialog.addListener(new DialogListener() {
			@Override
			public void dialogClosed(BaseDialog d) {
				// A cancelled dialog, or one closed without a selected folder, leaves the report
				// untouched.
				if (!d.isCanceled()) {
					Folder folder = ((FolderBrowseDialog) d).getSelectedFolder();

					if (folder != null) {
						String name = null;

						if (_moveMode) {
							// If moving, use the existing name
							name = getReport().getName().getUnTranslatedText();
						}
						else {
							name = ((FolderBrowseDialog) d).getName();
						}

						doSaveAs(folder, name);
					}
				}
			}
		});

		dialog.setVisible(true);
	}

	@Transactional(propagation = Propagation.REQUIRED, rollbackFor = Throwable.class)
	private void doSaveAs(Folder folder, String name) {
		// A name is a duplicate when a report in the target folder has the same untranslated name
		// ignoring case, so "Sales" clashes with "sales". For My Reports, the candidates come from
		// the security manager's "report" instances. For shared folders, they come from
		// ReportManager.
		if (folder instanceof MyReportsFolder) {
			Collection reports =
				Application.getInstance().getSecurityManager().createInstances(null, null, "report");

			for (Object o : reports) {
				ReportDefinition aReport = (ReportDefinition) o;
				if (aReport.getFolder() != null && aReport.getFolder().equals(folder) &&
						aReport.getName().getUnTranslatedText().equalsIgnoreCase(name)) {

					// Reopen the dialog so the user can choose another name
					actionPerformed(null);
					(new MessageDialog(Message.ERROR, Message.ANOTHER_REPORT_NAMED_NAME_ALREADY_EXISTS.args(name),
						Buttons.OK)).setVisible(true);

					return;
				}
			}

			saveAs(folder, name);
		} else if (folder instanceof SharedReportsFolder) {
			// Shared folders that are not managed refuse the save with a permission message and
			// persist nothing.
			if (!folder.isManaged()) {
				(new MessageDialog(Message.ERROR, MessageAdministration.NO_PERMISSION_TO_SAVE_HERE, Buttons.OK)).setVisible(true);
			} else {
				Collection reports = ReportManager.getInstance().getReports(folder);

				for (Object o : reports) {
					ReportDefinition aReport = (ReportDefinition) o;
					if (aReport.getFolder() != null && aReport.getFolder().equals(folder) &&
							aReport.getName().getUnTranslatedText().equalsIgnoreCase(name)) {

						// Reopen the dialog so the user can choose another name
						actionPerformed(null);
						(new MessageDialog(Message.ERROR, Message.ANOTHER_REPORT_NAMED_NAME_ALREADY_EXISTS.args(name),
							Buttons.OK)).setVisible(true);

						return;
					}
				}

				saveAs(folder, name);
			}
		}
		else {
			// Only My Reports and shared folders are valid targets.
			throw new RMRuntimeException();
		}
	}

	private void saveAs(Folder folder, String name) {

		ReportDefinition report = getReport();
		ReportDefinition newReport = null;

		if (_moveMode) {
			// Moving changes the folder of the same object; saveReport then keeps its creation
			// date and updates its modification date.
			newReport = report;
			newReport.setFolder(folder);
		}
		else {
			// The clone starts as a fresh, non-base report owned by the current user. Its caching,
			// cache job, execution count and cumulative execution time are cleared, and its long
			// and short names are both set to the chosen name.
			newReport = (ReportDefinition) report.clone();
			newReport.setBase(false);
			newReport.setCachingEnabled(false);
			newReport.setCacheJobId(null);
			newReport.setCreatedBy(Application.getInstance().getApplicationUser());
			newReport.setCreationDate(new Date());
			newReport.setCumulativeExecutionTime(0);
			newReport.setDefaultStyle(getCurrentStyle(report));
			newReport.setExecutionCount(0);
			newReport.setFolder(folder);
			newReport.setModificationDate(new Date());
			newReport.setName(new Message(name));
			newReport.setShortName(new Message(name));

			// The clone needs a new ref. Without a source report it is the current time in
			// milliseconds. Otherwise it is derived from the source's ref: a source ref "R" and a
			// next ref id of 7 give "R.7".
			if (newReport.getFrom() == null) {
				newReport.setRef(String.valueOf(System.currentTimeMillis()));
			}
			else {
				newReport.setRef(newReport.getFrom().getRef() + "." + ConfigurableObject.getNextRefId());
			}

		}

		try {
			// saveReport picks the system or personal group by folder. Afterwards, the personal
			// group also marks the report as allowed and commits that value.
			saveReport(newReport);

			PersonalGroup personalGroup = PersonalGroup.getInstance();
			personalGroup.setValue(newReport, ReportDefinition.ALLOWED, true);
			personalGroup.commit();

			if (folder instanceof SharedReportsFolder) {
				ReshareReportAction reshareReportAction = new ReshareReportAction();
				reshareReportAction.doReshare(newReport);
			}
		} catch (PersistenceException e) {
			// On failure the form keeps its previous report, because the return skips setReport.
			new ErrorDialog(e).setVisible(true);
			return;
		}

		// Only a copy is a different object; in move mode the form already holds the moved report.
		if (newReport != report) {
			setReport(newReport);
		}
	}

	@Override
	protected void showSavedMessage() {
		// Called at the end of saveReport, so move mode reports a move rather than a save.
		if (_moveMode) {
			(new MessageDialog(MessageReport.REPORT_MOVED, MessageReport.REPORT_WAS_MOVED_SUCCESSFULLY, Buttons.OK)).setVisible(true);

		}
		else {
			super.showSavedMessage();
		}
	}
}
