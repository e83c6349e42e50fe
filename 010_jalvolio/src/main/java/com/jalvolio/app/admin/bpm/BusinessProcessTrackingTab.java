/*
 * Shows the change history of a business process as a tab of field-tracking records. For a process
 * definition the tracking query covers only the definition itself. For a running process, the
 * query is widened with an OR clause for each business object attached to the process. setObject
 * also adds a details action to the tracking table. That action opens a dialog listing the
 * process's own tracking records, highest ID first, in the stripped-down nested table.
 */
package com.jalvolio.app.admin.bpm;

import com.jalvolio.bpm.BusinessProcess;
import com.jalvolio.bpm.BusinessProcessObject;
import com.jalvolio.bpm.ProcessTracking;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.log.Logger;
import com.jalvolio.model.FieldTracking;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.OrderBy;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.SortDirection;
import com.jalvolio.ui.action.AbstractAction;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.form.TrackingTab;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.TableDialog;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.event.ActionEvent;

/**
 * Custom field tracking for business processes
 */
class BusinessProcessTrackingTab
  extends TrackingTab
{
  private static final Logger s_log = Logger.getLogger(BusinessProcessTrackingTab.class.getName());

  BusinessProcessTrackingTab()
  {
    super(FieldTracking.DEFINITION, Message.CHANGE_HISTORY);
    setStateful(false);
  }

  @Override
  protected ObjectQuery<FieldTracking> createTrackingQuery(Persistent object, boolean commentsOnly)
  {
    // The cast assumes the tab is only given BusinessProcess objects; any other Persistent fails
    // here with a ClassCastException.
    BusinessProcess process = (BusinessProcess) object;
    ObjectQuery<FieldTracking> trackingQuery = super.createTrackingQuery(object, commentsOnly);

    // For process definitions, only show the definition's own tracking.
    if (process.isDefinition())
    {
      return trackingQuery;
    }

    //
    // For processes, include tracking of the BOs.
    //
    for (BusinessProcessObject bpo : process.getObjects())
    {
      try
      {
        Persistent relatedObject = bpo.getObject();
        // Only the where clause of each related object's query is OR-ed in, so the one result set
        // mixes all objects. For a process with two attached objects A and B, the result is own
        // tracking OR A's tracking OR B's tracking.
        trackingQuery = trackingQuery.or(super.createTrackingQuery(relatedObject, commentsOnly).getWhere());
      }
      catch (NoSuchObjectException e)
      {
        // An attached object that can no longer be loaded is logged and left out, while the
        // tracking of the remaining objects is still included.
        s_log.error(e);
      }
    }
    return trackingQuery;
  }

  @Override
  public void setObject(Persistent object)
  {
    // The base class must run first so that the tracking table exists before the details action is
    // attached to it.
    super.setObject(object);
    TrackingTab.FieldTrackingTable table = getTrackingTable();
    MoreDetailsAction action = new MoreDetailsAction();
    // The action keeps its own reference to the object, because it is triggered later from the
    // table, outside this call.
    action.setObject(object);
    table.addDataAction(action);
  }

  protected static final class MoreDetailsAction
    extends AbstractAction
  {
    private Persistent _object;

    public MoreDetailsAction()
    {
      super(Message.DETAILS.append("..."),
            Message.DETAILS,
            BaseImage.getImage(ResourcePath.IMAGE_ICON, "comment"));
    }

    @Override
    public boolean isVisible()
    {
      return true;
    }

    public void setObject(Persistent object)
    {
      _object = object;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
      // setObject must have been called before the action fires; without an object there is no
      // process to filter by, so it throws.
      if (_object == null)
      {
        throw new RMRuntimeException();
      }
      BusinessProcessTrackingTable trackingTable = new BusinessProcessTrackingTable();
      BusinessProcess process = (BusinessProcess) _object;
      // The filter is installed as row-level security rather than as a user query, so it stays in
      // force after the table strips its own queries. Sorting by ID descending lists the highest
      // IDs first.
      trackingTable.setRowLevelSecurity(ProcessTracking.select()
                                          .where(ProcessTracking.BUSINESS_PROCESS.isEqualTo(process))
                                          .orderBy(new OrderBy(ProcessTracking.ID, SortDirection.DESCENDING)));
      trackingTable.setTitle(MessageAdministration.WORKFLOW_LOG);
      trackingTable.executeDefaultQuery();

      // The dialog is fixed at 1024 by 768 and offers only a close button.
      TableDialog dialog = new TableDialog(trackingTable, 1024, 768, Buttons.CLOSE);
      dialog.setVisible(true);
    }
  }

  /**
   * A simple table to display a list of process tracking records.
   */
  private static final class BusinessProcessTrackingTable
    extends BaseTable
  {
    private BusinessProcessTrackingTable()
    {
      super(ProcessTracking.DEFINITION);
      setActionBarVisible(true);
      setQueriesVisible(false);
      setSearchVisible(false);
      setAdvanceSearchLinkVisible(false);
      // Inherited data actions and saved queries are removed so that only the columns added below
      // and the paging bar remain.
      removeAllDataActions();
      setRowSelectionColumnVisible(false);
      removeAllQueries();
      // Clearing any row-level security from the definition leaves the caller's
      // setRowLevelSecurity as the only filter in effect.
      setRowLevelSecurity(null);  // there might be some in the base table definition...
      setPageSize(BaseTable.PREFERENCE_DEFAULT_PAGE_SIZE.getInt());
      setPagingBarVisible(true);

      addColumn(ProcessTracking.LEVEL);
      addColumn(ProcessTracking.CREATION_DATE);
      addColumn(ProcessTracking.CREATED_BY);
      addColumn(ProcessTracking.STEP_NUMBER);
      addColumn(ProcessTracking.DESCRIPTION);
      addColumn(ProcessTracking.ERROR_DETAILS);
    }
  }
}
