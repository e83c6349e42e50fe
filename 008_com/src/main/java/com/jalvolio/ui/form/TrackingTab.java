/*
 * Builds a read-only tab that shows a persistent object's system data: an account, creator,
 * creation and modification group with an optional batch upload link, then tables of comments,
 * workflows, jobs and the change log. createRelatedContent creates every control and table once
 * and then calls setObject, which fills them. Because setObject dereferences those fields, it must
 * not run before the content exists. setObject merges creator and date values from the object's
 * own attributes, from the change-log rows (queried newest first) and from fallback attribute
 * names. It keeps the earliest creation date and the latest modification date.
 */
package com.jalvolio.ui.form;

import com.jalvolio.bpm.BusinessProcess;
import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.job.Job;
import com.jalvolio.log.Logger;
import com.jalvolio.mail.Email;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.format.Format;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.model.BatchUpload;
import com.jalvolio.model.FieldTracking;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.OrderBy;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.SortDirection;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.ui.action.AddCommentAction;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.action.RefreshTableAction;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.HyperlinkControl;
import com.jalvolio.ui.form.control.TextFieldControl;
import com.jalvolio.ui.form.group.CollapsableControlGroup;
import com.jalvolio.ui.image.ActionIcon;
import com.jalvolio.ui.misc.Hyperlink;
import com.jalvolio.ui.table.BaseTable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import nextapp.echo2.app.Color;
import nextapp.echo2.app.Column;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.event.ActionEvent;

/**
 * The tracking controls and tables are assigned while the content is built and are read again on
 * every setObject call, so one instance serves one built component tree.
 */
public class TrackingTab extends RelatedTab {
	
	/**
	 * Shared by the nested workflow table, which logs a failed per-row refresh and carries on.
	 */
	private static final Logger s_log = Logger.getLogger(TrackingTab.class.getName());
	/**
	 * Read-only system controls; each shows its null text (unknown, unspecified) when setObject
	 * passes null.
	 */
	private FormControl _createdDate;
	private FormControl _createdBy;
	private FormControl _modifiedDate;
	private FormControl _modifiedBy;
	private FormControl _applicationAccount;
	
	/**
	 * Holds only rows whose type is "comment"; _nonComments holds every other type, so a tracking
	 * row appears in exactly one of them.
	 */
	private CommentsTable _comments;
	private FieldTrackingTable _nonComments;
	
	/**
	 * Groups are kept as fields so setObject can hide them when their table has no rows.
	 */
	private CollapsableControlGroup _workflowsGroup;
	private WorkflowsTable _workflows;
	
	private CollapsableControlGroup _jobsGroup;
	private JobsTable _jobs;

	// Batch upload the object came from, value is batch upload record 
	private FormControl _batchUpload;

	
	public TrackingTab() {
		this(FieldTracking.DEFINITION, Message.CHANGE_HISTORY);
		// By default no need to store stateful information of tracking table 
		setStateful(false);
	}

	/**
	 * Lets subclasses track another definition under another label. Unlike the no-argument
	 * constructor, it leaves the stateful setting untouched.
	 */
	protected TrackingTab(BusinessObjectDefinition<? extends Persistent> bod, Message label) {
		super(bod, label);
	}

	@Override
	protected Component createRelatedContent(final Persistent object) {
		// Sections are added top to bottom: system, comments, workflows, jobs, change log.
		Column col = new Column();
		
		col.add(createSystemGroup(object));
		
		CollapsableControlGroup commentsGroup = new CollapsableControlGroup(getForm(), Message.COMMENTS, 1);
		_comments = new CommentsTable();
		commentsGroup.addControl(_comments);
		col.add(commentsGroup);
		
		_workflowsGroup = new CollapsableControlGroup(getForm(), Message.WORKFLOWS, 1);
		_workflows = new WorkflowsTable();
		_workflowsGroup.addControl(_workflows);
		col.add(_workflowsGroup);
		
		_jobsGroup = new CollapsableControlGroup(getForm(), Message.JOBS, 1);
		_jobs = new JobsTable();
		_jobsGroup.addControl(_jobs);
		col.add(_jobsGroup);

		CollapsableControlGroup nonCommentsGroup = new CollapsableControlGroup(getForm(), Message.CHANGE_LOG, 1);
		_nonComments = new FieldTrackingTable();
		nonCommentsGroup.addControl(_nonComments);
		col.add(nonCommentsGroup);
		
		// Runs last because it fills every table and group created above; calling it earlier would
		// hit null fields.
		setObject(object);
		
		return col;
	}
	
	
	/**
	 * <p>Creates the group of system controls for viewing. It includes:</p> <ul> <li><i>Created by</i></li> <li><i>Created
	 * at</i></li> <li><i>Last modified by</i></li> <li><i>Last modified at</i></li> </ul>
	 * 
	 * @return the group of system controls for viewing
	 */
	protected Component createSystemGroup(Persistent object) {
		// Two-column group. Besides the four controls in the doc, it holds the account control
		// first and, when showBatchUpload allows it, a batch upload link last.
		CollapsableControlGroup group = new CollapsableControlGroup(getForm(), Message.SYSTEM, 2);
		
		_applicationAccount = new TextFieldControl(Message.CUSTOMER, false);
		_applicationAccount.setNullText(Message.UNSPECIFIED);
		group.addControl(_applicationAccount);
		
		_createdBy = new TextFieldControl(Message.CREATED_BY_0, false);
		_createdBy.setNullText(Message.UNKNOWN);
		group.addControl(_createdBy);

		_createdDate = new TextFieldControl(Message.CREATED, false);
		_createdDate.setNullText(Message.UNKNOWN);
		group.addControl(_createdDate);
		// Additional system information link on the created date
		if (showAdditionalInfo()) {
			_createdDate.setViewModeComponent(new AdditionalInfoViewModeComponent(getForm(), object));
		}

		_modifiedBy = new TextFieldControl(Message.LAST_MODIFIED_BY, false);
		_modifiedBy.setNullText(Message.UNKNOWN);
		group.addControl(_modifiedBy);
		
		_modifiedDate = new TextFieldControl(Message.LAST_MODIFIED, false);
		_modifiedDate.setNullText(Message.UNKNOWN);
		group.addControl(_modifiedDate);

		// When this is false _batchUpload stays null, and setObject skips it on that null check.
		if(showBatchUpload()){
			_batchUpload = new HyperlinkControl(new Message("Batch Upload"), false);
			_batchUpload.setNullText(Message.NONE);
			
			// Drill Down to the Batch Upload record.
			final Long batchUploadId = getBatchUploadId(object);
			// The listener captures the id read at build time, so a drill-down uses that id even
			// after a later setObject shows another value.
			_batchUpload.addActionListener((new BaseActionListener(){
				@Override
				public void actionPerformed(ActionEvent e) {
					doDrillBatchUpload(batchUploadId);
				}
			}));
			
			group.addControl(_batchUpload);			
		}
		
		return group;
	}

	/**
	 * Hook for subclasses; returning false keeps the created date's default view instead of the
	 * info link.
	 */
	protected boolean showAdditionalInfo() {
		return true;
	}
	
	/**
	 * Hook for subclasses; returning false leaves out the batch upload link entirely.
	 */
	protected boolean showBatchUpload(){
		return true;
	}

	
	/**
	 * Blank dark-gray link that replaces the created date's view component; it registers itself as
	 * its own listener, so a click opens the information dialog.
	 */
	private final static class AdditionalInfoViewModeComponent extends Hyperlink implements BaseActionListener {


		private Persistent _persistentObject;

		private BaseForm _baseForm;

		private AdditionalInfoViewModeComponent(final BaseForm form, final Persistent Object) {
			super(Message.BLANK);

			_persistentObject = Object;
			_baseForm = form;

			setForeground(Color.DARKGRAY);

			addActionListener(this);
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public void actionPerformed(ActionEvent actionEvent) {

			String key = _persistentObject.getKeyToDisplay();
			// Two lines of text: the object's display key, then the fully qualified class name of
			// the hosting form.
			String systemInformation = Message.JALVOLIO_ID + " : " + key;

			systemInformation += "\n" + Message.FORM + " : " + _baseForm.getClass().getName();

			MessageDialog messageDialog = new MessageDialog(Message.ADDITIONAL_SYSTEM_INFORMATION, new Message(systemInformation), Buttons.NONE);

		
			// The dialog has no buttons and a fixed size of 600 by 120, placed 10 units from the
			// top-left corner.
			messageDialog.setWidth(new Extent(600));
			messageDialog.setHeight(new Extent(120));
			messageDialog.setPositionX(new Extent(10));
			messageDialog.setPositionY(new Extent(10));
			messageDialog.setVisible(true);

		}

	}

	/**
	 * Gets its result in three passes: standard attributes, then change-log rows, then fallback
	 * attribute names. The tables are re-queried on every call, so repeated calls replace their
	 * rows.
	 */
	@Override
	public void setObject(Persistent object) {
		
		// Each attribute is read only if the definition declares it. The casts assume
		// ApplicationUser and Date values, and any other type fails with ClassCastException.
		BusinessObjectDefinition<? extends Persistent> bod = object.getDefinition();
		
		ApplicationUser createdBy = null;
		if (bod.isAttributeDefined("createdBy")) {
			
			Object createdByValue = object.getValue("createdBy");
			if(createdByValue != null) {
				createdBy = (ApplicationUser) createdByValue;
			}
		}
		Date createdDate = null;
		if (bod.isAttributeDefined("creationDate")) {
			
			Object createdDateValue = object.getValue("creationDate");
			if(createdDateValue != null) {
				createdDate = (Date) createdDateValue;
			}
		}
		Date lastModifiedDate = null;
		if (bod.isAttributeDefined("modificationDate")) {
			
			Object lastModifiedValue = object.getValue("modificationDate");
			if(lastModifiedValue != null) {
				lastModifiedDate = (Date) lastModifiedValue;
			}
		}
		ApplicationUser lastModifiedBy = null;
		if (bod.isAttributeDefined("modifiedBy")) {
			
			Object modifiedByValue = object.getValue("modifiedBy");
			
			if(modifiedByValue != null) {
				lastModifiedBy = (ApplicationUser) modifiedByValue;
			}
		}
		
		// Null when showBatchUpload was false at build time.
		if(_batchUpload!=null){
			_batchUpload.setValue(getBatchUploadId(object));
		}

		//
		// Populate comments table. Comments link to top level object only, not to sub-objects.
		//
		ObjectQuery<FieldTracking> query = createTrackingQuery(object, true);
		// The comment query is given to the table here and then run as its default query. Comments
		// match the top-level object's table and key only.
		_comments.setRowLevelSecurity(query);
		_comments.executeDefaultQuery();
		// Points the add-comment action at the current object, so a new comment belongs to it.
		_comments._addComment.setObject(object);
		
		//
		// Populate non comments table. Link to any child object displayed on form 
		//
		query = createTrackingQuery(object, false);
		_nonComments.setRowLevelSecurity(query);
		_nonComments.executeDefaultQuery();
		// This is a hack to do better. Should iterate over child definitions instead
		int numRows = _nonComments.getRowCount();
		// Example: the attribute gives a modification time of 9:30 with no modifier. Row A is an
		// update at 10:00 by U1, and row B is "created" at 9:00 by U2. Row A is after 9:30, so the
		// date becomes 10:00 and the modifier U1. Row B sets the creator to U2 and the created
		// date to 9:00.
		for(int i = 0;i<numRows;i++) {
			FieldTracking tracking = (FieldTracking) _nonComments.getObject(i);
			if(!tracking.getType().equals("created")) {
				Date trackingDate = tracking.getDate();
				if(lastModifiedDate==null || (trackingDate!=null && trackingDate.after(lastModifiedDate))) {
					lastModifiedDate = trackingDate;
					if(lastModifiedBy==null && tracking.getUser()!=null) {
						lastModifiedBy = tracking.getUser();
					}
				}
				// By this point lastModifiedDate is at least trackingDate, so the date test cannot
				// pass. This line only fills in a user while lastModifiedBy is still null.
				if((lastModifiedBy==null || (trackingDate!=null && trackingDate.after(lastModifiedDate))) && tracking.getUser()!=null) {
					lastModifiedBy = tracking.getUser();
				}
			}
			// Matched ignoring case, unlike the exact check above. Each match overwrites the
			// creator and date, even with a null user, so under newest-first order the oldest
			// created row wins.
			if(tracking.getType().equalsIgnoreCase("created")) {
				createdBy = tracking.getUser();
				createdDate = tracking.getDate();
			}
		}
		
		// Reloads the workflows linked to this object without re-reading the rows already shown.
		_workflows.refreshWorkflows(object);
		//
		// Hide workflows group if no workflows
		if(_workflows.getRowCount()==0){
			_workflowsGroup.setVisible(false);
		}else{
			_workflowsGroup.setVisible(true);
		}

		//
		// Populate jobs table.  
		//
		ObjectList<Job> jobs = Job.select()
			.where(Job.objects().objectClassName().isEqualTo(bod.getClassName())
			    .and(Job.objects().objectId().isEqualTo(object.getPrimaryKey().toString())))
			.execute();
		// Jobs are matched by the definition's class name and the primary key as a string. They
		// are set directly as objects, because the table has no query of its own.
		_jobs.setObjects(jobs);
		//
		// Hide jobs group if no jobs
		if(jobs.isEmpty()){
			_jobsGroup.setVisible(false);
		}else{
			_jobsGroup.setVisible(true);			
		}
		
		
		//
		// Populate fields
		if(bod.isAttributeDefined("creationDate")) {
			// Only the first declared name among creationDate, dateCreated and created is
			// consulted. If the attribute holds 9:05 and the log gave 9:00, the result stays 9:00.
			createdDate = getEarlierDate(object.getValue("creationDate"),createdDate);
		}else if(bod.isAttributeDefined("dateCreated")) {
			createdDate = getEarlierDate(object.getValue("dateCreated"),createdDate);
		}else if(bod.isAttributeDefined("created")) {
			createdDate = getEarlierDate(object.getValue("created"),createdDate);
		}
		_createdDate.setValue(formatDate(createdDate));
		// The creator falls back to createdBy, then to from, only while it is still null and only
		// when that attribute's type is ApplicationUser.
		if(createdBy==null && bod.isAttributeDefined("createdBy") && 
				bod.getAttribute("createdBy").getType().getClassName().equals(ApplicationUser.class.getName())){
			createdBy = (ApplicationUser)object.getValue("createdBy");
		}else if(createdBy==null && bod.isAttributeDefined("from") && 
				bod.getAttribute("from").getType().getClassName().equals(ApplicationUser.class.getName())){
			createdBy = (ApplicationUser)object.getValue("from");
		}
		_createdBy.setValue(createdBy);
		
		if(bod.isAttributeDefined("modificationDate")) {
			// Mirror of the creation case: the first declared name among modificationDate,
			// dateUpdated and lotsModDate is merged, keeping the later date.
			lastModifiedDate = getLaterDate(object.getValue("modificationDate"),lastModifiedDate);
		}else if(bod.isAttributeDefined("dateUpdated")) {
			lastModifiedDate = getLaterDate(object.getValue("dateUpdated"),lastModifiedDate);
		}else if(bod.isAttributeDefined("lotsModDate")) {
			lastModifiedDate = getLaterDate(object.getValue("lotsModDate"),lastModifiedDate);
		}
		_modifiedDate.setValue(formatDate(lastModifiedDate));
		_modifiedBy.setValue(lastModifiedBy);
		_applicationAccount.setValue(object.getApplicationAccount());
	}

	/**
	 * Selects the tracking rows for one object by table mapping and primary key, split into
	 * comment and non-comment types. It adds the form's extra condition and, unless batch tracking
	 * is shown, drops rows for the batch upload id field.
	 */
	protected ObjectQuery<FieldTracking> createTrackingQuery(Persistent object, boolean commentsOnly) {
		BusinessObjectDefinition<? extends Persistent> bod = object.getDefinition();
		
		// The table mapping is upper-cased before comparison, so the stored table name is matched
		// in upper case. The key is the primary key's string form.
		String tableName = bod.getTableMapping().toUpperCase();
		String key = object.getPrimaryKey().toString();
		
		Expression where = 
			FieldTracking.TABLE.isEqualTo(tableName)
				.and(FieldTracking.KEY.isEqualTo(key));
			
			// For comments tab, include all comments.
			if (commentsOnly) {
				where = where.and(FieldTracking.TYPE.isEqualTo("comment"));
			}else {
				where = where.and(FieldTracking.TYPE.isNotEqualTo("comment"));
			}
			// Additional where for tracking tab of form.
			where = getForm().appendAdditionalWhereForTrackingTab(where);
			
			// Show Batch Upload ID only if ShowBatchTracking property set, otherwise hide.
			if (!ApplicationProperties.ShowBatchTrackingProperty()) {                                                                                                                                                 
				where = where.and(FieldTracking.FIELD.isNotEqualTo(MessageAdministration.BATCH_UPLOAD_ID.getUnTranslatedText()));
			}
				
			List<OrderBy> orderByList = new ArrayList<OrderBy>();
			orderByList.add(new OrderBy(FieldTracking.DATE,SortDirection.DESCENDING));
			// Id breaks ties between rows with the same date, which keeps the newest-first order
			// that setObject's loop relies on.
			orderByList.add(new OrderBy(FieldTracking.ID,SortDirection.DESCENDING));

			ObjectQuery<FieldTracking> trackingQuery = FieldTracking.select().where(where).orderBy(orderByList);
			// The table lists its queries by name
			trackingQuery.setName(commentsOnly ? Message.COMMENTS : Message.CHANGE_LOG);

			// Loads each row's user together with the query, since the tables and setObject read
			// it per row.
			trackingQuery.setEager(FieldTracking.USER);
			
			return trackingQuery;
	}

	private static String formatDate(Date d) {
		return Format.DATE_WITH_TIME.getFormattedValue(d); 
	}
	
	/**
	 * A non-Date value is ignored. With no default, the result is the value if it is a Date and
	 * null otherwise. With a default, the value wins only if it is strictly earlier: 8:00 against
	 * 9:00 gives 8:00.
	 */
	private static Date getEarlierDate(Object value, Date defaultDate) {
		if(defaultDate==null) {
			if(value instanceof Date)
				return (Date) value;
			else 
				return null;
		}

		if(value!=null && value instanceof Date && ((Date)value).before(defaultDate))
			return (Date) value;
		
		return defaultDate;
	}
	
	/**
	 * Same rules as getEarlierDate, but the value wins only if it is strictly later: 10:00 against
	 * 9:00 gives 10:00.
	 */
	private static Date getLaterDate(Object value, Date defaultDate) {
		if(defaultDate==null) {
			if(value instanceof Date)
				return (Date) value;
			else 
				return null;
		}

		if(value!=null && value instanceof Date && ((Date)value).after(defaultDate))
			return (Date) value;
		
		return defaultDate;
	}
	
	protected static final class FieldTrackingTable extends BaseFieldTrackingTable {
		private FieldTrackingTable() {
			super();
		}
		// Shows the email referenced in the Description column of an emailed record.
		@Override
		public BaseForm doActionPerformed(int row, Attribute attribute) throws RMException {
			// Every click in the Description column takes this path, so the description must parse
			// as a Long; non-numeric text makes parseLong throw NumberFormatException.
			if (attribute.equals(FieldTracking.DESCRIPTION)) {
				FieldTracking tracking = (FieldTracking) getObject(row);
				Long emailId = Long.parseLong(tracking.getDescription());
				Email email = Email.findByKey(emailId);

				BaseForm form = Email.DEFINITION.createForm(email);
				form.doRefresh(); // initializes display
				FormDialog dialog = new FormDialog(form, Buttons.NONE, true, false);
				dialog.setVisible(true);
				// The opened email form is returned; clicks in other columns fall through to the
				// base table's handling.
				return form;
			}
			return super.doActionPerformed(row, attribute);
		}			
	}
	
	/**
	 * Table shows comments entered by users
	 */
	private static final class CommentsTable extends BaseTable {
		
		/**
		 * Kept as a field so setObject can point it at the object whose comments are shown.
		 */
		private AddCommentAction _addComment;
		
		private CommentsTable() {
			super(FieldTracking.DEFINITION);
			
			setPageSize(0);
			setActionBarVisible(true);
			setQueriesVisible(false);
			setSearchVisible(false);
			setQuickSearchVisible(false);
			setAdvanceSearchLinkVisible(false);
			// All inherited data actions are cleared first, so add-comment is the table's only
			// data action.
			removeAllDataActions();
			setPagingBarVisible(false);
			setRowSelectionColumnVisible(false);
			
			_addComment = new AddCommentAction(this);
			addDataAction(_addComment);
			
			
			// The table keeps no queries of its own; setObject supplies the comment query each
			// time.
			removeAllQueries();
			
			setRowLevelSecurity(null);
			addColumn(FieldTracking.DATE);
			addColumn(FieldTracking.USER);
			addColumn(FieldTracking.DESCRIPTION, Message.COMMENT);
		}

	}

	/**
	 * Table shows workflows executed for this object
	 */
	private static final class WorkflowsTable extends BaseTable {
		
		/**
		 * Set by refreshWorkflows and read by refresh(boolean), so refreshWorkflows must run
		 * before any refresh of this table.
		 */
		private Persistent _object;
		
		private WorkflowsTable() {
			super(BusinessProcess.DEFINITION);
			
			setPageSize(PREFERENCE_DEFAULT_PAGE_SIZE.getInt());
			setActionBarVisible(true);
			setQueriesVisible(false);
			setSearchVisible(false);
			setQuickSearchVisible(false);
			setAdvanceSearchLinkVisible(false);
			removeAllDataActions();
			setOptionsVisible(false);
			setRowSelectionColumnVisible(false);
			// The refresh icon is the only data action left after the clear above.
			addDataAction(new ActionIcon(new RefreshTableAction(this)));
			
			removeAllQueries();
			
			setRowLevelSecurity(null);
			
			addColumn(BusinessProcess.ID,true);
			addColumn(BusinessProcess.NAME);
			addColumn(BusinessProcess.DESCRIPTION);
			addColumn(BusinessProcess.STATUS);
			addColumn(BusinessProcess.VERSION);
			addColumn(BusinessProcess.CREATED_BY);
			addColumn(BusinessProcess.CREATED);
		}

		private void refreshWorkflows(Persistent object) {
			_object = object;
			refresh(false);
		}
		
		@Override
		public void refresh() {
			super.refresh();
		}
		
		/**
		 * Selects processes of type "workflow" linked to this object's class and key, newest
		 * first, with the dataset expression turned off. When the flag is true, it also re-reads
		 * each row currently shown and restores the page number afterwards.
		 */
		private void refresh(boolean refreshEachWorkflow) {
			ObjectQuery<BusinessProcess> workflowsQuery = BusinessProcess.select()
					.where(BusinessProcess.TYPE.isEqualTo("workflow")
							.and(BusinessProcess.objects().objectClassName().isEqualTo(_object.getDefinition().getClassName()))
							.and(BusinessProcess.objects().objectId().isEqualTo(_object.getPrimaryKey().toString()))
							)
							.orderBy(BusinessProcess.CREATED, SortDirection.DESCENDING);
			workflowsQuery.setApplyDatasetExpression(false);
			workflowsQuery.setName(Message.WORKFLOWS);
			setRowLevelSecurity(workflowsQuery);
			workflowsQuery.setPageSize(PREFERENCE_DEFAULT_PAGE_SIZE.getInt());
			
			ObjectList<BusinessProcess> workflows = workflowsQuery.execute();
			
			// The page is read before setObjects replaces the rows, so it can be restored
			// afterwards; page 0 is never restored.
			int currentPage = getPage();

			if (refreshEachWorkflow) {
				for(int i=0;i<getRowCount();i++){
					try {
						BusinessProcess workflow = (BusinessProcess)getObject(i);
						workflow.refresh();
					} catch (PersistenceException e) {
						// A failed re-read is logged, and the loop goes on with the next row.
						s_log.error(e);
					} 
				}
			}

			setObjects(workflows, workflowsQuery);
			
			if (refreshEachWorkflow && currentPage > 0) {
				setPage(currentPage);
			}

		}
		
	}

	/**
	 * Table shows jobs last run for this object
	 */
	private static final class JobsTable extends BaseTable {
		
		
		/**
		 * Rows come only from setObjects in TrackingTab.setObject, because all queries are removed
		 * and the action bar keeps only the refresh icon.
		 */
		private JobsTable() {
			super(Job.DEFINITION);
			
			setPageSize(-1);
			setActionBarVisible(true);
			setQueriesVisible(false);
			setSearchVisible(false);
			setQuickSearchVisible(false);
			setAdvanceSearchLinkVisible(false);
			removeAllDataActions();
			setPagingBarVisible(false);
			setRowSelectionColumnVisible(false);
			addDataAction(new ActionIcon(new RefreshTableAction(this)));
			
			removeAllQueries();
			
			setRowLevelSecurity(null);
			
			addColumn(Job.JOB_NAME,true);
			addColumn(Job.DESCRIPTION);
			addColumn(Job.STATUS);
			addColumn(Job.START_TIME);
			addColumn(Job.END_TIME);
		}
		
	}
	
	/**
	 * Returns null when the definition lacks the batchUpload attribute, because getAttribute
	 * throws RMRuntimeException, which is caught below. It also returns null when the attribute is
	 * empty; otherwise it returns the record's id.
	 */
	private Long getBatchUploadId(Persistent object) {
		try {
			BusinessObjectDefinition<? extends Persistent> bod = object.getDefinition();
			// Throws if the definition has no batch upload attribute
			bod.getAttribute("batchUpload");
			Object batchUploadObject = object.getValue("batchUpload");
			if (batchUploadObject == null) {
				return null;
			}
			BatchUpload batchUpload = (BatchUpload) batchUploadObject; 
			return batchUpload.getId();
		}catch (RMRuntimeException e) {
			return null;
		}
	}
	/**
	 * A null id does nothing. A record that no longer exists is rethrown as an unchecked
	 * RMRuntimeException.
	 */
	private void doDrillBatchUpload(Long batchUploadID) {
		if(batchUploadID!=null){
			try {
				Application.getInstance().drillTo(BatchUpload.DEFINITION, batchUploadID);
			} catch (NoSuchObjectException e) {
				throw new RMRuntimeException(e);
			}
		}
	}
	
	/**
	 * Gives subclasses the change-log table; it is null until createRelatedContent has run.
	 */
	protected FieldTrackingTable getTrackingTable() {
		return _nonComments;
	}

}
