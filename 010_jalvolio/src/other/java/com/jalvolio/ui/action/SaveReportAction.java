/*
 * Saves the report behind an execute or edit report form. A click keeps the report's current
 * folder and name, applies the form's current style and passes the report to saveReport.
 * saveReport picks the owning group from the folder and, for an execute form, copies filter values
 * in as defaults. It then stamps dates and saves, notifies the form, report manager and selected
 * module, and confirms to the user. Subclasses can supply other labels and override the protected
 * steps.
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

public class SaveReportAction extends AbstractAction
{
	private BaseForm _form;

	public SaveReportAction(ExecuteReportForm form)
	{
		this(form, Message.SAVE, Message.SAVE);
	}

	protected SaveReportAction(BaseForm form, Message label, Message description)
	{
		super(label, description, BaseImage.getImage(ResourcePath.IMAGE_REPORT, "save"));
		_form = form;
	}

	/**
	 * Only the two report form types are handled; any other form makes getReport and setReport
	 * throw an unchecked exception.
	 */
	protected ReportDefinition getReport()
	{
		if (_form instanceof ExecuteReportForm)
			return ((ExecuteReportForm)_form).getReport();
		else if (_form instanceof EditReportForm)
			return ((EditReportForm)_form).getReport();
		else
			throw new RMRuntimeException();
	}

	protected void setReport(ReportDefinition report)
	{
		if (_form instanceof ExecuteReportForm)
			getExecuteReportForm().setReport(report);
		else if (_form instanceof EditReportForm)
			((EditReportForm)_form).setReport(report);
		else
			throw new RMRuntimeException();
	}

	/**
	 * The cast assumes an execute form, so callers check the form's type first.
	 */
	protected ExecuteReportForm getExecuteReportForm()
	{
		return (ExecuteReportForm)_form;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		// Folder and name are read from the report itself, so this saves in place under the name's
		// untranslated text.
		doSave(getReport().getFolder(), getReport().getName().getUnTranslatedText());
	}

	private void doSave(Folder folder, String name)
	{
		ReportDefinition report = getReport();
		report.setFolder(folder);
		report.setName(new Message(name));
		report.setDefaultStyle(getCurrentStyle(report));

		try
		{
			saveReport(report);
			// Invalidation runs only after a successful save; a persistence failure goes to the
			// error dialog and leaves the cache as it was.
			ReportCacheManager.getInstance().invalidate(report); // Invalidate the old report format cache
		}
		catch (PersistenceException e)
		{
			new ErrorDialog(e).setVisible(true);
		}
	}

	protected void saveReport(ReportDefinition report) throws PersistenceException
	{
		// If the folder is "My Reports" then the group is the Personal Group.
		// Otherwise the System Group is used.
		Group group = null;
		if (report.getFolder() instanceof MyReportsFolder)
		{
			group = PersonalGroup.getInstance();
		}
		else
		{
			group = SystemGroup.getInstance();
		}

		// If the report has filters, set the defaults here
		if (_form instanceof ExecuteReportForm)
		{
			// A composite report takes all filter values at once as a map, while a plain report
			// gets each filter's current form value set as that filter's default, one by one.
			if (report instanceof CompositeReportDefinition)
			{
				// Get the filter values and set them
				Map<ReportFilter, Expression> filterValuesByFilter = getExecuteReportForm().getFilterValuesByFilter();
				((CompositeReportDefinition)report).setFilterDefaults(filterValuesByFilter);
			}
			else
			{
				for (ReportFilter filter : report.getFilters())
				{
					Expression expr = getExecuteReportForm().getFilterValue(filter);
					filter.setDefault(expr);
				}
			}
		}

		// An existing creation date is kept; the modification date is set to now on every save.
		if (report.getCreationDate() == null)
			report.setCreationDate(new Date());
		report.setModificationDate(new Date());
		// Reports in the shared folder are saved with immediate execution turned off.
		if (report.getFolder() instanceof SharedReportsFolder)
			report.setExecuteImmediate(false);

		// Save the report
		report.save(group);
		// Only an execute form is told about the saved report.
		if (_form instanceof ExecuteReportForm)
			getExecuteReportForm().notifyReportSaved(report);

		// For a Shared Report, add or update the cached report in the manager.
		if (report.getFolder() instanceof SharedReportsFolder)
			ReportManager.getInstance().addOrUpdate(report);

		// Notify the selected module if it is a clarity module
		Application app = Application.getInstance();
		if (app instanceof ApplicationWithModules)
		{
			ApplicationWithModules awm = (ApplicationWithModules)app;
			if (awm.getSelectedModule() != null && awm.getSelectedModule() instanceof ClarityModule)
			{
				((ClarityModule)awm.getSelectedModule()).notifyReportSaved(report);
			}
		}

		// Let the user know we saved things
		showSavedMessage();
	}

	protected void showSavedMessage()
	{
		new MessageDialog(Message.REPORT_SAVED, Message.REPORT_WAS_SAVED_SUCCESSFULLY, Buttons.OK).setVisible(true);
	}

	/**
	 * An execute form supplies its current style; any other form returns the report's own default,
	 * so doSave writes the same value back.
	 */
	protected ReportStyle getCurrentStyle(ReportDefinition report)
	{
		if (_form instanceof ExecuteReportForm)
			return getExecuteReportForm().getReportStyle();
		else
			return report.getDefaultStyle();
	}
}
