package com.jalvolio.app.pm.task;

import com.jalvolio.app.pm.sourcingevent.SourcingEventHelper;
import com.jalvolio.app.pm.sourcingevent.SourcingEventTable;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessagePGM;
import com.jalvolio.model.pm.SourcingEvent;
import com.jalvolio.or.DefaultObjectList;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.group.CollapsableControlGroupLabel;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.BaseTableEvent;
import com.jalvolio.ui.table.TableMode;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.Column;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.Row;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.layout.ColumnLayoutData;
import nextapp.echo2.app.layout.RowLayoutData;

/**
 * Dialog that searches the sourcing application for events by name or code and lets the user pick
 * one. OK is enabled once a row is selected; a row action in the table accepts the dialog as OK
 * does.
 */
public class SourcingEventDialog extends BaseDialog
{
	private SourcingEventTable _sourcingEventTable;
	private SourcingEventSearchForm _searchForm;

	public SourcingEventDialog(Message title)
	{
		// Buttons.OK_CANCEL gives the OK button that the selection listener below switches on and
		// off.
		super(title, 900, 500, true, Buttons.OK_CANCEL);

		_sourcingEventTable = new SourcingEventTable();
		_searchForm = new SourcingEventSearchForm();
		_sourcingEventTable.setActionBarVisible(false);
		_sourcingEventTable.setPagingBarVisible(true);
		// Single selection, so getSelectedSourcingEvent returns the one row picked.
		_sourcingEventTable.setMultiSelectMode(false);
		_sourcingEventTable.setMode(TableMode.EXPLORER);
		_sourcingEventTable.setOptionsVisible(false);
		// The page size comes from the shared table preference, so it follows the user's default
		// rather than a size fixed here.
		_sourcingEventTable.setPageSize(BaseTable.PREFERENCE_DEFAULT_PAGE_SIZE.getInt());

		BaseButton search = new BaseButton(Message.SEARCH, BaseImage.getImage(ResourcePath.IMAGE_ICON, "search"));
		search.addActionListener(new BaseActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				doSearch();
			}
		});

		// Search form with the search button beside it, then the matching events.
		Column col = new Column();
		Row formRow = new Row();
		RowLayoutData formLayout = new RowLayoutData();
		formLayout.setWidth(new Extent(100, Extent.PERCENT));
		formLayout.setInsets(new Insets(0, 5, 0, 0));
		_searchForm.setLayoutData(formLayout);
		formRow.add(_searchForm);
		RowLayoutData alignmentLayout = new RowLayoutData();
		alignmentLayout.setAlignment(BaseAlignment.EAST);
		alignmentLayout.setInsets(new Insets(10, 0, 0, 0));
		search.setLayoutData(alignmentLayout);
		formRow.add(search);
		col.add(formRow);

		CollapsableControlGroupLabel tableLabel = new CollapsableControlGroupLabel(MessagePGM.MATCHING_SOURCING_EVENTS);
		ColumnLayoutData labelLayout = new ColumnLayoutData();
		labelLayout.setInsets(new Insets(0, 10, 10, 0));
		tableLabel.setLayoutData(labelLayout);
		col.add(tableLabel);
		ColumnLayoutData tableLayout = new ColumnLayoutData();
		tableLayout.setInsets(new Insets(10, 0, 0, 0));
		_sourcingEventTable.setLayoutData(tableLayout);
		col.add(_sourcingEventTable);

		setContent(col);
		// OK stays disabled until a row is selected.
		setOkButtonEnabled(false);

		_sourcingEventTable.addListener(new SourcingTableListener()
		{
			@Override
			public void selectionChanged(BaseTableEvent e)
			{
				// This is recomputed on every selection change, so clearing the selection disables
				// OK again.
				setOkButtonEnabled(_sourcingEventTable.getSelectionCount() > 0);
			}

			@Override
			public void actionPerformed(BaseTableEvent e)
			{
				// A row action accepts the dialog straight away, without checking whether OK is
				// enabled.
				doOK();
			}
		});
	}

	/**
	 * Searches the sourcing application with the name and code entered. The criteria are kept on
	 * the table, so sorting a column searches again with them.
	 */
	private void doSearch()
	{
		// The NAME and CODE controls must hold strings, or this cast throws ClassCastException.
		String name = (String) _searchForm.getControl(SourcingEvent.NAME).getValue();
		String code = (String) _searchForm.getControl(SourcingEvent.CODE).getValue();
		// The criteria are stored before the search runs, so they are kept even when the search
		// fails or finds nothing.
		_sourcingEventTable.setSortCriteria(name, code);
		try
		{
			DefaultObjectList<SourcingEvent> sourcingEvents = SourcingEventHelper.getInstance().getSourcingEvents(name, code);
			// No answer means the sourcing application is not reachable, which differs from a
			// search that found nothing.
			if (sourcingEvents == null)
			{
				// The table is not reset here, so the rows of the previous search stay visible and
				// selectable.
				new MessageDialog(MessagePGM.SOURCING_EVENT_SEARCH, MessagePGM.SOURCING_APPLICATION_IS_NOT_RUNNING, Buttons.OK).setVisible(true);
			}
			else if (sourcingEvents.size() == 0)
			{
				// The rows of an earlier search are cleared, so no stale event can be picked and
				// accepted.
				_sourcingEventTable.reset();
				new MessageDialog(Message.NO_RECORDS_FOUND, Message.NO_RECORDS_FOUND, Buttons.OK).setVisible(true);
			}
			else
			{
				// This replaces the earlier rows with the events found.
				_sourcingEventTable.setObjects(sourcingEvents);
			}
		}
		catch (RMException e)
		{
			// The search error is shown to the user, and the table keeps whatever rows it had
			// before.
			new MessageDialog(Message.ERROR, MessagePGM.SOURCING_SEARCH_SERVICES_EXCEPTION.args(e.getMessage()), Buttons.OK).setVisible(true);
		}
	}

	/**
	 * @return the sourcing event selected in the table, or null
	 */
	public SourcingEvent getSelectedSourcingEvent()
	{
		// This is null when no row is selected, which can happen when a row action accepts the
		// dialog.
		return (SourcingEvent) _sourcingEventTable.getSelectedObject();
	}
}
