/*
 * Saves the report held by an execute or edit report form under its current folder and name, after
 * the form has been used to change it. A click runs actionPerformed, then doSave, which writes the
 * folder, name and the execute form's style onto the report. It then calls saveReport, which
 * prepares, persists and announces it, and finally clears the report's cache entry. saveReport,
 * showSavedMessage and getCurrentStyle are protected so that the save-as subclass can reuse the
 * same persistence path.
 */
package com.jalvolio.ui.action;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.report.CompositeReportDefinition;
import com.jalvolio.report.ReportDefinition;
import com.jalvolio.report.ReportManager;
import com.jalvolio.report.ReportStyle;
import com.jalvolio.report.cache.ReportCacheManager;
import com.jalvolio.report.filter.ReportFilter;
import com.jalvolio.security.Group;
import com.jalvolio.security.PersonalGroup;
import com.jalvolio.security.SystemGroup;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.app.ApplicationWithModules;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.module.Folder;
import com.jalvolio.ui.module.report.ClarityModule;
import com.jalvolio.ui.module.report.EditReportForm;
import com.jalvolio.ui.report.ExecuteReportForm;
import com.jalvolio.ui.report.folder.MyReportsFolder;
import com.jalvolio.ui.report.folder.SharedReportsFolder;
import com.jalvolio.util.ResourcePath;

import java.util.Date;
import java.util.Map;

import nextapp.echo2.app.event.ActionEvent;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

public class SaveReportAction extends AbstractAction {

	/**
	 * Expected to be an ExecuteReportForm or an EditReportForm; getReport and setReport throw
	 * RMRuntimeException for any other form.
	 */
	private BaseForm _form;

	public SaveReportAction(ExecuteReportForm form) {
		this(form, Message.SAVE, Message.SAVE);
	}

	protected SaveReportAction(BaseForm form, Message label, Message description) {
		super(label, description, BaseImage.getImage(ResourcePath.IMAGE_REPORT, "save"));
		_form = form;
	}

	protected ReportDefinition getReport() {
		if (_form instanceof ExecuteReportForm) {
			return ((ExecuteReportForm) _form).getReport();
		}
		else if (_form instanceof EditReportForm) {
			return ((EditReportForm) _form).getReport();
		}

		throw new RMRuntimeException();
	}

	protected void setReport(ReportDefinition report) {
		if (_form instanceof ExecuteReportForm) {
			getExecuteReportForm().setReport(report);
		}
		else if (_form instanceof EditReportForm) {
			((EditReportForm) _form).setReport(report);
		}
		else {
			throw new RMRuntimeException();
		}
	}

	protected ExecuteReportForm getExecuteReportForm() {
		return (ExecuteReportForm) _form;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Passes the report's own folder and untranslated name, so a plain save keeps its location
		// and name and only persists its current state.
		doSave(getReport().getFolder(), getReport().getName().getUnTranslatedText());
	}

	@Transactional(propagation = Propagation.REQUIRED, rollbackFor = Throwable.class)
	private void doSave(Folder folder, String name) {
		ReportDefinition report = getReport();
		report.setFolder(folder);
		report.setName(new Message(name));
		report.setDefaultStyle(getExecuteReportForm().getReportStyle());

		try {
			saveReport(report);
			// The cache entry is cleared only after saveReport returns normally; a
			// PersistenceException skips invalidation and shows an ErrorDialog instead.
			ReportCacheManager.getInstance().invalidate(report);
		} catch (PersistenceException e) {
			new ErrorDialog(e).setVisible(true);
		}
	}

	protected void saveReport(ReportDefinition report) throws PersistenceException {
		// Reports in the My Reports folder are saved through the personal group; every other
		// folder, including shared ones, uses the system group.
		Group group;
		if (report.getFolder() instanceof MyReportsFolder) {
			group = PersonalGroup.getInstance();
		} else {
			group = SystemGroup.getInstance();
		}

		// Filter values entered on an execute form become the saved defaults. A plain report
		// stores each filter's current expression on that filter, while a composite report
		// receives the whole filter-to-value map at once.
		if (_form instanceof ExecuteReportForm) {
			if (!(report instanceof CompositeReportDefinition)) {
				for (ReportFilter filter : report.getFilters()) {
					Expression expr = getExecuteReportForm().getFilterValue(filter);
					filter.setDefault(expr);
				}
			}
			else {
				Map filterValuesByFilter =
					getExecuteReportForm().getFilterValuesByFilter();

				((CompositeReportDefinition) report).setFilterDefaults(filterValuesByFilter);
			}
		}

		// An existing creation date is kept and only filled in when still null; the modification
		// date is set on every save.
		if (report.getCreationDate() == null) {
			report.setCreationDate(new Date());
		}

		report.setModificationDate(new Date());

		// A report in a shared folder is always stored with immediate execution switched off.
		if (report.getFolder() instanceof SharedReportsFolder) {
			report.setExecuteImmediate(false);
		}

		// Everything after this call runs only if the save succeeds; a PersistenceException
		// propagates to the caller before any notification or saved message.
		report.save(group);

		if (_form instanceof ExecuteReportForm) {
			getExecuteReportForm().notifyReportSaved(report);
		}

		// Shared reports are added to or updated in the ReportManager so that it holds the
		// definition just saved.
		if (report.getFolder() instanceof SharedReportsFolder) {
			ReportManager.getInstance().addOrUpdate(report);
		}

		Application app = Application.getInstance();
		if (app instanceof ApplicationWithModules) {
			ApplicationWithModules awm = (ApplicationWithModules) app;
			// The report module is told about the save only when it is the module currently
			// selected in the application.
			if (awm.getSelectedModule() != null && awm.getSelectedModule() instanceof ClarityModule) {
				((ClarityModule) awm.getSelectedModule()).notifyReportSaved(report);
			}
		}

		showSavedMessage();
	}

	protected void showSavedMessage() {
		(new MessageDialog(Message.REPORT_SAVED, Message.REPORT_WAS_SAVED_SUCCESSFULLY, Buttons.OK)).setVisible(true);
	}

	/**
	 * Prefers the style currently shown on an execute form over the style stored on the report, so
	 * a copy keeps what the user is looking at.
	 */
	protected ReportStyle getCurrentStyle(ReportDefinition report) {
		if (_form instanceof ExecuteReportForm) {
			return getExecuteReportForm().getReportStyle();
		} else {
			return report.getDefaultStyle();
		}
	}
}
