/*
 * Shows tasks in a status table with a fixed set of columns and a custom cell provider that draws
 * the percent complete, contract and sourcing event columns. When the current user has the "ECM"
 * or "ESP" suite app enabled, the provider resolves a URL, stores it on the task row and draws a
 * hyperlink. Clicking that cell makes doActionPerformed open the stored URL in a new browser
 * window, so the cell must be drawn before the click, because the click reads only the link the
 * task already holds. Downloads also fetch the assigned party, so an empty assigned-user value can
 * be filled from the party's user.
 */
package com.jalvolio.app.pm.task;

import com.jalvolio.app.pm.StatusTable;
import com.jalvolio.app.pm.contract.ContractHelper;
import com.jalvolio.app.pm.project.ProjectForm;
import com.jalvolio.app.pm.sourcingevent.SourcingEventHelper;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.file.download.DownloadColumn;
import com.jalvolio.file.download.DownloadData;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributeDefinition;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.model.mdm.ApplicationUser;
import com.jalvolio.model.pm.Party;
import com.jalvolio.model.pm.Task;
import com.jalvolio.or.AttributeListObject;
import com.jalvolio.or.DisplayValueCache;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.RowSelectionAction;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.cell.DefaultTableCellProvider;
import com.jalvolio.ui.table.cell.HyperlinkTableCell;
import com.jalvolio.ui.table.cell.TableCell;

import java.util.List;

import nextapp.echo2.app.Component;
import nextapp.echo2.webcontainer.command.BrowserOpenWindowCommand;

public class TaskTable extends StatusTable {

	/**
	 * Draws the three special columns itself and leaves every other column, and any percent
	 * complete other than the hundred-percent code, to the default provider at the end.
	 */
	private class CustomValueCellProvider extends DefaultTableCellProvider {

		@SuppressWarnings("unused")
		private CustomValueCellProvider(BaseTable table) {
			super(table);
		}

		@Override
		public Component createHeaderCell(BaseTable table, Attribute attribute) {
			return super.createHeaderCell(table, attribute);
		}

		@Override
		public Component createTableCell(BaseTable table, int row, Attribute attribute) {
			if (Task.PERCENT_COMPLETE.equals(attribute))
			{
				// Compares the stored code, not the display text; on a match the cell shows
				// ONE_HUNDRED_PERCENT's display text.
				if (TaskForm.ONE_HUNDRED_PERCENT.getCode().equals(((Task) table.getObject(row)).getPercentComplete())) {
					return new TableCell(TaskForm.ONE_HUNDRED_PERCENT.getDisplay(), row, BaseAlignment.WEST, false);
				}
			}
			else if (Task.CONTRACT_LINK.equals(attribute)){
				Task task = ((Task) table.getObject(row));
				if (task.getContract() != null) {
					// Reads the outer table's flag when the cell is created, not when the provider
					// is built, so the flag assigned later in the constructor still applies.
					if (!isContractAppEnbled) {
						return new TableCell(task.getContract().getName(), row, BaseAlignment.WEST, false);
					}
					else {
						String ecmId = task.getContract().getEcmId();
						String contractUrl = ContractHelper.getInstance().getContractUrl(ecmId);
						// Stores the URL on the task so that doActionPerformed can open it when
						// this hyperlink cell is clicked.
						task.setContractLink(contractUrl);
						return new HyperlinkTableCell(row, Task.CONTRACT_LINK, task.getContract().getName(), BaseAlignment.WEST, false);
					}
				}
				else {
					return new TableCell(Message.NONE, row, BaseAlignment.WEST, false);
				}
			}
			else if (Task.SOURCING_LINK.equals(attribute)) {
				Task task = ((Task) table.getObject(row));
				if (task.getSourcingEventCode() != null) {
					if (!isSourcingAppEnabled) {
						return new TableCell(task.getSourcingEventCode(), row, BaseAlignment.WEST, false);
					}
					else {
						// Takes two lookups: the event code gives an id, and the id gives the URL
						// that is stored below.
						String sourcingEventId = SourcingEventHelper.getInstance().getSourcingEventId(task.getSourcingEventCode());
						String goToEventUrl = SourcingEventHelper.getInstance().getSourcingEventUrl(sourcingEventId);
						task.setSourcingLink(goToEventUrl);
						return new HyperlinkTableCell(row, Task.SOURCING_LINK, task.getSourcingEventCode(), BaseAlignment.WEST, false);
					}
				}
				else {
					return new TableCell(Message.NONE, row, BaseAlignment.WEST, false);
				}
			}
			return super.createTableCell(table, row, attribute);
		}
	}

	/**
	 * Both flags are set once in the constructor from the current application user's "ECM" and
	 * "ESP" suite apps. They decide whether the link columns are drawn as hyperlinks or as plain
	 * text.
	 */
	private boolean isContractAppEnbled;
	private boolean isSourcingAppEnabled;

	public TaskTable() {
		super(Task.DEFINITION, Task.STATUS);
		addColumn(Task.NAME, true);
		addColumn(Task.DESCRIPTION);
		addColumn(Task.ASSIGNED_USER);
		addColumn(Task.OWNER);
		addColumn(Task.MILESTONE);
		addColumn(Task.PROJECT);
		addColumn(Task.DURATION);
		addColumn(Task.SCHEDULED_START_DATE);
		addColumn(Task.SCHEDULED_END_DATE);
		addColumn(Task.PROJECTED_START_DATE);
		addColumn(Task.PROJECTED_END_DATE);
		addColumn(Task.PERCENT_COMPLETE);

		addColumn(Task.STATUS);

		// The provider is installed before the flags below are set; it reads them only when it
		// creates cells.
		setCellProvider(new CustomValueCellProvider(this));
		
		ApplicationUser user = (ApplicationUser) Application.getInstance().getApplicationUser();
		isContractAppEnbled = user.isSuiteAppEnabled("ECM");
		isSourcingAppEnabled = user.isSuiteAppEnabled("ESP");
	}

	@Override
	public BaseForm doActionPerformed(int row, Attribute attribute) throws RMException {
		try {
			if (Task.CONTRACT_LINK.equals(attribute)){
				String features= "resizable,scrollbars,addressbar,status,location";
				// Each click uses the current time in milliseconds as the window name, so repeated
				// clicks open separate windows instead of reusing one.
				BrowserOpenWindowCommand cmd = new BrowserOpenWindowCommand(((Task)getObject(row)).getContractLink(), "" + System.currentTimeMillis(), features);
				Application.getInstance().enqueueCommand(cmd);
				// The selection action stays DO_NOTHING only for the super call below. The finally
				// block restores POPUP_FORM even if super throws, so clicks on other columns still
				// get POPUP_FORM.
				setRowSelectionAction(RowSelectionAction.DO_NOTHING);
			}
			
			if (Task.SOURCING_LINK.equals(attribute)) {
				String features= "resizable,scrollbars,addressbar,status,location";
				BrowserOpenWindowCommand cmd = new BrowserOpenWindowCommand(((Task)getObject(row)).getSourcingLink(), "" + System.currentTimeMillis(), features);
				Application.getInstance().enqueueCommand(cmd);
				setRowSelectionAction(RowSelectionAction.DO_NOTHING);
			}
			
			return super.doActionPerformed(row, attribute);
		} finally {
			setRowSelectionAction(RowSelectionAction.POPUP_FORM);
		}

	}
	
	@Override
	public void doDelete() throws ValidationException, PersistenceException {
		super.doDelete();
		// Reloads the table once the inherited delete has returned without throwing.
		this.refresh();
	}

	@Override
	public boolean shouldRemoveRowsAfterDeleteOnForm() {
		// Inside a project form the rows are kept after a delete on the form; anywhere else the
		// inherited answer applies.
		if (getParentForm() instanceof ProjectForm) {
			return false;
		}
		return super.shouldRemoveRowsAfterDeleteOnForm();
	}

	/**
	 * Adds ASSIGNED_PARTY to the query when any download column's full name starts with the
	 * assigned user's name, so getDownloadValue has the party to fall back on. The passed list is
	 * changed in place and returned, so it must accept add; the contains check stops the party
	 * from being added twice.
	 */
	public List<Attribute> getAttributesToDownloadForQuery(List<Attribute> attributes, DownloadData data) {
		boolean shouldAddParty = false;
		List<DownloadColumn> columns = data.getHeader();
		for (DownloadColumn column : columns) {
			Attribute attribute = column.getAttribute();
			if (attribute.getFullName().startsWith(Task.ASSIGNED_USER.getName())) {
				shouldAddParty = true;
				break;
			}
		}
		if (shouldAddParty) {
			if (!attributes.contains(Task.ASSIGNED_PARTY)) {
				attributes.add(Task.ASSIGNED_PARTY);
			}
		}
		
		return attributes;
	}
	
	@Override
	public Object getDownloadValue(Attribute attribute, AttributeListObject attributeListObject, DisplayValueCache displayValueCache) {
		Object value = super.getDownloadValue(attribute, attributeListObject, displayValueCache);
		// The party fallback applies only to assigned-user columns whose own value came back null;
		// every other value is returned unchanged.
		if (attribute.getFullName().startsWith(Task.ASSIGNED_USER.getName()) && value == null) {
			Party party = (Party) super.getDownloadValue(Task.ASSIGNED_PARTY, attributeListObject, displayValueCache);
			if (party != null && party.getUser() != null) {
				// A plain definition column gets the party's user object itself. A path column
				// gets its right-hand attribute read from the party's user; if the path has no
				// right part, the null value is returned.
				if (attribute instanceof AttributeDefinition){
					return party.getUser();
				}
				if (attribute instanceof AttributePath) {
					Attribute child = ((AttributePath) attribute).getRight();
					if (child != null) {
						return party.getUser().getValue(child);
					}
				}
			}
		}
		
		return value;
	}
}
