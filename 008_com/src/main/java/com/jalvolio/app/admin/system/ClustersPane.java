/*
 * Builds an administration screen that shows read-only facts about the running node, then one
 * group per cluster with its file repository home, system job and event controls, and a grid of
 * node icons. The pane holds a single form, and refresh throws it away and builds a new one, so
 * creating a cluster, saving, or closing a node dialog all end in a full reload from persistence.
 * The form hides most inherited data actions and adds a Create button. It remembers each cluster's
 * repository home control so saveChanges can write edited values back, and it keeps the job and
 * event selectors editable in every form mode. Node icons pick their image and caption from the
 * server type and the active and enabled flags, and open the node's detail dialog when clicked.
 */
package com.jalvolio.app.admin.system;

import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.job.system.BusinessProcessEngineSystemJob;
import com.jalvolio.job.system.JobPurgerSystemJob;
import com.jalvolio.job.system.MailSystemJob;
import com.jalvolio.job.system.MaintenanceNotificationSystemJob;
import com.jalvolio.job.system.SystemJob;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.system.Cluster;
import com.jalvolio.system.Node;
import com.jalvolio.system.event.EventType;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.action.EditAction;
import com.jalvolio.ui.action.RefreshAction;
import com.jalvolio.ui.action.SaveAction;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.button.ActionButton;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.dialog.PromptDialog;
import com.jalvolio.ui.form.FormDialog;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.PlainForm;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.form.control.TextFieldControl;
import com.jalvolio.ui.image.ActionIcon;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.image.Icon;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.BaseGrid;
import com.jalvolio.ui.misc.Hyperlink;
import com.jalvolio.util.ObjectUtil;
import com.jalvolio.util.ResourcePath;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nextapp.echo2.app.Column;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.layout.ColumnLayoutData;
import nextapp.echo2.app.layout.GridLayoutData;

/**
 * Provides functionality to configure and view clusters.
 */
class ClustersPane extends Column {

	/**
	 * The form is built right away, so the pane is filled from persistence as soon as it is
	 * constructed.
	 */
	ClustersPane() {
		refresh();
	}

	/**
	 * Replaces the whole content instead of updating controls, so every cluster, node and info
	 * value is queried again and any unsaved edits in the old form are dropped.
	 */
	final void refresh() {
		removeAll();
		add(new ClustersForm(this));
	}

	/**
	 * The form used to manage the cluster details as well as its associated nodes.
	 */
	static final class ClustersForm extends PlainForm {

		/**
		 * The parent pane.
		 */
		private ClustersPane _pane;

		/**
		 * The RMS Home controls accessible to this form for each cluster.
		 */
		private Map<Cluster, FormControl> _rmsHomeControlsByCluster = new HashMap<Cluster, FormControl>();

		/**
		 * The selectors of every cluster group, kept editable in every form mode.
		 */
		private List<SelectControl> _selectors = new ArrayList<SelectControl>();

		/**
		 * Creates the form for the given pane.
		 */
		private ClustersForm(ClustersPane pane) {
			super(Cluster.DEFINITION);
			_pane = pane;

			// Only the refresh icon and the Edit and Save buttons stay visible; any other
			// ActionIcon or ActionButton, and any other component, falls through to be hidden.
			for (Component c : getDataActions()) {
				if (c instanceof ActionIcon) {
					if (((ActionIcon) c).getAction() instanceof RefreshAction) {
						continue;
					}
				}
				else if (c instanceof ActionButton) {
					if (((ActionButton) c).getAction() instanceof EditAction) {
						continue;
					}
					else if (((ActionButton) c).getAction() instanceof SaveAction) {
						continue;
					}
				}

				c.setVisible(false);
			}

			BaseButton create = new BaseButton(Message.CREATE.append("..."));
			create.setToolTipText(Message.CREATE_A_NEW_OBJECTS.args(Cluster.DEFINITION.getName()).getTranslatedText());
			create.setIconName("new");
			create.addActionListener(new BaseActionListener() {
				public void actionPerformed(ActionEvent e) {
					doCreate();
				}
			});
			// The Create button is added after the inherited actions have been filtered, so the
			// loop above never hides it.
			addDataAction(create);
			addClusterInfo();
			// The form object is set to the cluster whose id matches the running node's cluster;
			// if no selected cluster matches, setObject is not called.
			Cluster thisCluster = null;
			// Each cluster's group is appended after the node info group, in the order the query
			// returns the clusters.
			for (Cluster cluster : Cluster.select().execute()) {
				addCluster(cluster);
				if (ObjectUtil.equals(cluster.getId(), Cluster.getInstance().getId())) {
					thisCluster = cluster;
				}
			}
			if (thisCluster != null) {
				setObject(thisCluster);
			}
		}

		@Override
		public void doRefresh() {
			// Delegates to the pane so the form itself is replaced rather than reloaded in place.
			_pane.refresh();
		}

		/**
		 * Creates a new cluster.
		 */
		final void doCreate() {
			PromptDialog prompt = new PromptDialog(Message.CREATE_A_NEW_OBJECTS.args(Cluster.DEFINITION.getName()), ControlType.TEXT_FIELD, Cluster.NAME.getFormLabel(), Buttons.OK_CANCEL);
			prompt.addListener(new DialogListener() {
				public void dialogClosed(BaseDialog d) {
					// Canceled prompts and blank names are ignored; for example "  " trims to
					// length 0 and nothing is created, while a non-blank name is passed on
					// untrimmed.
					if (!d.isCanceled()) {
						String clusterName = ((PromptDialog) d).getEnteredText();
						if (clusterName.trim().length() > 0) {
							createCluster(clusterName);
						}
					}
				}
			});
			prompt.setVisible(true);
		}

		/**
		 * Creates a cluster with the given name.
		 * 
		 * @param name
		 *            the cluster name
		 */
		final void createCluster(String name) {
			// Uniqueness is checked with an equality query on the name as entered; a duplicate
			// shows an error and nothing is created.
			if (!Cluster.select().where(Cluster.NAME.isEqualTo(name)).execute().isEmpty()) {
				new MessageDialog(Message.ERROR, MessageAdministration.A_CLUSTER_WITH_THAT_NAME_ALREADY_EXISTS, Buttons.OK).setVisible(true);
				return;
			}
			Cluster cluster = Cluster.DEFINITION.newInstance();
			cluster.setName(name);
			try {
				// The form is rebuilt only after a successful commit; a PersistenceException is
				// shown in a dialog and the form stays as it was.
				cluster.commit();
				doRefresh();
			} catch (PersistenceException e) {
				new ErrorDialog(e).setVisible(true);
			}
		}

		/**
		 * Adds the details for the current cluster and node.
		 */
		private void addClusterInfo() {
			// These entries describe the running node and its own cluster, not the clusters listed
			// in the groups after it.
			addGroup(MessageAdministration.THIS_NODE.args(Node.getInstance().getDisplayName()), 1);
			addInfo(MessageAdministration.MULTI_CUSTOMER_FEATURES_ENABLED, ApplicationProperties.MULTI_CUSTOMER_ENABLED);
			addInfo(MessageAdministration.LOG_FILE, Logger.getLogServiceProvider().getLogFilePath());
			addInfo(Message.INTERNAL_ACCESS_URL, Node.getInstance().getUrl());
			addInfo(Message.EXTERNAL_ACCESS_URL, Node.getInstance().getExternalAccessUrl());
			addInfo(MessageAdministration.CLUSTER, Cluster.getInstance().getName());
			addInfo(MessageAdministration.FILE_REPOSITORY_HOME, Cluster.getInstance().getRmsHome());
			// The existence check uses this node's file system, so the result can differ between
			// nodes of the same cluster.
			boolean rmsHomeExists = new File(Cluster.getInstance().getRmsHome()).exists();
			boolean shouldUseSharedJalvolioHome = ApplicationProperties.shouldUseSharedJalvolioHome();
			addInfo(MessageAdministration.FILE_REPOSITORY_HOME_EXISTS_ON_THIS_NODE, rmsHomeExists);
			// Three outcomes: a shared home shows Yes; otherwise an existing home shows that it
			// can be enabled; a missing home shows that it cannot, with the configured path as an
			// argument.
			if (shouldUseSharedJalvolioHome) {
				addInfo(MessageAdministration.SHARED_FILE_REPOSITORY_HOME, true);
			}
			else if (rmsHomeExists) {
				addInfo(MessageAdministration.SHARED_FILE_REPOSITORY_HOME, MessageAdministration.NO_BUT_CAN_BE_ENABLED);
			}
			else {
				addInfo(MessageAdministration.SHARED_FILE_REPOSITORY_HOME, MessageAdministration.NO_CANNOT_BE_ENABLED.args(Cluster.getInstance().getRmsHome()));
			}
		}

		/**
		 * Adds a information text field for the given label and value.
		 * 
		 * @param label
		 *            the label of the information
		 * @param value
		 *            the information value
		 */
		private void addInfo(Message label, Object value) {
			// Booleans become localized Yes/No messages; any other value, including null, reaches
			// the control unchanged.
			if (value != null && value instanceof Boolean) {
				if (((Boolean) value).booleanValue()) {
					value = Message.YES_BIG_Y;
				}
				else {
					value = Message.NO_BIG_N;
				}
			}
			TextFieldControl ctrl = new TextFieldControl(label, false);
			ctrl.setValue(value);
			ctrl.setEditable(false);
			addControl(ctrl);
		}

		/**
		 * Adds the details for the given cluster.
		 * 
		 * @param cluster
		 *            the cluster
		 */
		private void addCluster(Cluster cluster) {
			addGroup(new Message(cluster.getName()), 1);
			// The control comes from the RMS_HOME attribute and is stored per cluster, because
			// saveChanges reads the edited home back through this map.
			FormControl rmsHome = Cluster.RMS_HOME.createDefaultControl();
			rmsHome.setValue(cluster.getRmsHome());
			_rmsHomeControlsByCluster.put(cluster, rmsHome);
			addControl(rmsHome);

			// The options are the four system job prototypes themselves, so getValue returns a job
			// object that the execute and schedule handlers cast back to SystemJob.
			final SelectControl systemJobs = new SelectControl(MessageAdministration.EXECUTE_SYSTEM_JOB, false);
			systemJobs.setDisplayNullOption(false);
			systemJobs.addOption(BusinessProcessEngineSystemJob.PROTOTYPE, BusinessProcessEngineSystemJob.PROTOTYPE.getName());
			systemJobs.addOption(MailSystemJob.PROTOTYPE, MailSystemJob.PROTOTYPE.getName());
			systemJobs.addOption(JobPurgerSystemJob.PROTOTYPE, JobPurgerSystemJob.PROTOTYPE.getName());
			systemJobs.addOption(MaintenanceNotificationSystemJob.PROTOTYPE, MaintenanceNotificationSystemJob.PROTOTYPE.getName());

			// Preselecting a job keeps getValue non-null, so the initial trailer check below and
			// the first button click always have a job.
			systemJobs.setValue(BusinessProcessEngineSystemJob.PROTOTYPE);
			final BaseButton executeButton = new BaseButton(Message.EXECUTE);
			executeButton.addActionListener(new BaseActionListener() {
				public void actionPerformed(ActionEvent e) {
					doExecuteSystemJob(systemJobs);
				}
			});
			final BaseButton scheduleButton = new BaseButton(Message.SCHEDULE);
			scheduleButton.addActionListener(new BaseActionListener() {
				public void actionPerformed(ActionEvent e) {
					doScheduleSystemJob(systemJobs, executeButton);
				}
			});
			// On each new selection the trailer is swapped: a job not scheduled on the running
			// node shows Schedule, a scheduled one shows Execute. The check uses the running node,
			// not the cluster this group belongs to.
			systemJobs.addActionListener(new BaseActionListener() {
				public void actionPerformed(ActionEvent e) {
					if (!SystemJob.isScheduled((SystemJob) systemJobs.getValue(), Node.getInstance())) {
						systemJobs.setTrailer(scheduleButton);
					}
					else {
						systemJobs.setTrailer(executeButton);
					}
				}
			});
			// Same choice as the listener, made once for the preselected job.
			if (SystemJob.isScheduled((SystemJob) systemJobs.getValue(), Node.getInstance())) {
				systemJobs.setTrailer(executeButton);
			}
			else {
				systemJobs.setTrailer(scheduleButton);
			}

			addControl(systemJobs);
			// Registered so setMode can force it back to EDIT after each mode change; the EDIT set
			// here covers the initial state.
			_selectors.add(systemJobs);
			systemJobs.setMode(FormMode.EDIT);

			final SelectControl events = new SelectControl(MessageAdministration.BROADCAST_EVENT, false);
			events.setDisplayNullOption(false);

			// One option per known event type, in the order EventType returns them.
			for (EventType eventType : EventType.getEventTypes()) {
				events.addOption(eventType, eventType.getDisplayName());
			}

			BaseButton b = new BaseButton(MessageAdministration.BROADCAST);
			b.addActionListener(new BaseActionListener() {
				public void actionPerformed(ActionEvent e) {
					doBroadcastEvent(events);
				}
			});
			events.setTrailer(b);
			addControl(events);
			_selectors.add(events);
			events.setMode(FormMode.EDIT);

			// Only nodes whose cluster id equals this cluster's id are shown in its grid.
			List<Node> nodes = Node.select().where(Node.cluster().id().isEqualTo(cluster.getId())).execute();
			BaseGrid grid = new BaseGrid(2);

			// Two passes over the same list fill the two-column grid: this pass adds design
			// console, telco, app and integrated nodes, the next adds job servers, so job servers
			// always follow all other nodes. Types matching neither switch are skipped.
			for (Node node : nodes) {
				switch (node.getServerType()) {
				case DESIGN_CONSOLE:
				case TELCO_INTERFACE:
				case APP_SERVER:
				case INTEGRATED_SERVER:
					NodeIcon icon = new NodeIcon(_pane, node);
					GridLayoutData gld = new GridLayoutData();
					gld.setInsets(new Insets(10, 10, 10, 0));
					icon.setLayoutData(gld);
					grid.add(icon);
					break;
				default: {
					break;
				}
				}
			}
			for (Node node : nodes) {
				switch (node.getServerType()) {
				case JOB_SERVER:
					NodeIcon icon = new NodeIcon(_pane, node);
					GridLayoutData gld = new GridLayoutData();
					gld.setInsets(new Insets(10, 10, 10, 0));
					// Only job server icons are centered within their cell.
					gld.setAlignment(BaseAlignment.CENTERED);
					icon.setLayoutData(gld);
					grid.add(icon);
					break;
				default: {
					break;
				}
				}
			}
			addControl(grid);
		}

		/**
		 * Broadcasts the event selected in the given cluster's selector.
		 */
		final void doBroadcastEvent(SelectControl events) {
			// The event type decides whether data is needed: a null data control means the event
			// is broadcast at once with no payload.
			EventType eventType = (EventType) events.getValue();
			final FormControl eventDataCtrl = eventType.createEventDataControl();
			if (eventDataCtrl == null) {
				eventType.broadcast();
				new MessageDialog(MessageAdministration.BROADCAST_EVENT, Message.DONE, Buttons.OK).setVisible(true);
			}
			else {
				// The control is put into edit mode before it is embedded in the prompt. Help
				// text, if present, is appended to the label, so label "Text" with help "shown to
				// users" becomes "Text (shown to users)".
				eventDataCtrl.setMode(FormMode.EDIT);
				Message label = eventDataCtrl.getLabel();
				if (eventDataCtrl.getHelpText() != null) {
					label = label.append(" (").append(eventDataCtrl.getHelpText()).append(")");
				}
				PromptDialog prompt = new PromptDialog(MessageAdministration.BROADCAST_EVENT, eventDataCtrl, label, Buttons.OK_CANCEL);
				prompt.addListener(new DialogListener() {
					public void dialogClosed(BaseDialog d) {
						if (!d.isCanceled()) {
							// The payload is the control's value converted with toString,
							// broadcast only when the prompt is confirmed.
							eventType.broadcast(eventDataCtrl.getValue().toString());
							new MessageDialog(MessageAdministration.BROADCAST_EVENT, Message.DONE, Buttons.OK).setVisible(true);
						}
					}
				});
				prompt.setVisible(true);
			}
		}

		/**
		 * Schedules the job selected in the given cluster's selector for one time execution.
		 */
		final void doExecuteSystemJob(SelectControl systemJobs) {
			// Runs the selected prototype once, whether or not it is scheduled on this node.
			SystemJob job = (SystemJob) systemJobs.getValue();
			job.scheduleOneTimeExecution();
			new MessageDialog(MessageAdministration.EXECUTE_SYSTEM_JOB, MessageAdministration.SYSTEM_JOB_SCHEDULED, Buttons.OK).setVisible(true);
		}

		/**
		 * Schedules the system job selected in the given cluster's selector, whose trailer then
		 * becomes that cluster's Execute button.
		 */
		final void doScheduleSystemJob(SelectControl systemJobs, BaseButton executeButton) {
			SystemJob job = (SystemJob) systemJobs.getValue();
			Message name = job.getName();
			Node node = Node.getInstance();
			// Without a customer id nothing is scheduled and a message explains that the job
			// cannot run.
			String aaId = SystemJob.getCustomer();
			if (aaId == null) {
				new MessageDialog(MessageAdministration.SCHEDULE_SYSTEM_JOB, MessageAdministration.UNABLE_TO_RUN_SYSTEM_JOB, Buttons.OK).setVisible(true);
				return;
			}
			// The job is matched by its name message: mail and maintenance notification get new
			// instances every five minutes, and the business process engine gets one daily. Only
			// this branch shows the scheduled message and swaps the trailer.
			if (SystemJob.isSystemJobScheduled(node, job)) {
				if (name.equals(MessageAdministration.MAIL_SYSTEM_JOB)) {
					SystemJob.scheduleEveryFiveMinutes(node, new MailSystemJob(), aaId);
				}
				else if (name.equals(MessageAdministration.BUSINESS_PROCESS_ENGINE_SYSTEM_JOB)) {
					SystemJob.scheduleDaily(node, new BusinessProcessEngineSystemJob(), 1, 0, aaId);
				}
				else if (name.equals(MessageAdministration.MAINTENANCE_NOTIFICATION_SYSTEM_JOB)) {
					SystemJob.scheduleEveryFiveMinutes(node, new MaintenanceNotificationSystemJob(), aaId);
				}
				new MessageDialog(MessageAdministration.SCHEDULE_SYSTEM_JOB, MessageAdministration.SYSTEM_JOB_SCHEDULED, Buttons.OK).setVisible(true);
				// The button was created for this cluster's selector in addCluster, so only this
				// selector changes.
				systemJobs.setTrailer(executeButton);
			}
			else {
				new MessageDialog(MessageAdministration.SCHEDULE_SYSTEM_JOB, MessageAdministration.UNABLE_TO_SCHEDULED_SYSTEM_JOB, Buttons.OK).setVisible(true);
			}
		}

		@Override
		public void saveChanges() throws ValidationException, PersistenceException, RMException {
			// All clusters are saved through one persistence service and committed together after
			// the loop.
			PersistenceService ps = PersistenceService.getInstance();
			boolean changedThisCluster = false;
			String thisClusterRmsHome = null;
			for (Cluster cluster : _rmsHomeControlsByCluster.keySet()) {
				String rmsHome = (String) _rmsHomeControlsByCluster.get(cluster).getValue();
				// A null value leaves that cluster's home unchanged. Clusters are visited in
				// hash-map order.
				if (rmsHome != null) {
					cluster.setRmsHome(rmsHome);
					ps.saveOrUpdate(cluster);
					// Records whether the running node's own cluster was saved, because its
					// in-memory instance is updated separately after the commit.
					if (ObjectUtil.equals(cluster.getId(), Cluster.getInstance().getId())) {
						changedThisCluster = true;
						thisClusterRmsHome = rmsHome;
					}
				}
			}
			ps.commit();
			// The in-memory home and the logger are changed only after the commit succeeds, and
			// only when this node's cluster home was written.
			if (changedThisCluster) {
				Cluster.getInstance().setRmsHome(thisClusterRmsHome);
				Logger.reset();
			}
			// Other listeners are told that the cluster configuration changed, and then the form
			// is rebuilt from the saved data.
			EventType.CLUSTER_CONFIGURATION_CHANGED.broadcast();
			doRefresh();
			new MessageDialog(MessageAdministration.CHANGES_SAVED, MessageAdministration.CHANGES_SAVED, Buttons.OK).setVisible(true);
		}


		@Override
		public void setMode(FormMode mode) {
			// The selectors of every cluster are reset after the superclass call so they stay
			// editable whatever mode the form is switched to.
			super.setMode(mode);

			// Runs after the superclass call, so it overrides whatever mode the superclass gave
			// the selectors.
			for (SelectControl selector : _selectors) {
				selector.setMode(FormMode.EDIT);
			}
		}
	}

	/**
	 * Icon for a node.
	 */
	static final class NodeIcon extends Column {

		/**
		 * The parent pane.
		 */
		ClustersPane _pane;

		/**
		 * The node represented by this icon.
		 */
		Node _node;

		/**
		 * The constructor.
		 * 
		 * @param pane
		 *            the parent pane
		 * @param node
		 *            the node
		 */
		private NodeIcon(ClustersPane pane, Node node) {
			_pane = pane;
			_node = node;
			String iconName = null;
			boolean active = node.isActive();
			boolean enabled = node.isEnabled();
			// Ids are compared by int value, so two distinct Integer objects with the same id
			// still match.
			if (node.getId().intValue() == Node.getInstance().getId().intValue()) {
				switch (node.getServerType()) {
				case INTEGRATED_SERVER:
					iconName = "this-int-server";
					break;
				case APP_SERVER:
				case TELCO_INTERFACE:
					iconName = "this-app-server";
					break;
				default: {
					break;
				}
				}
				// The running node is always shown as active. Only integrated, app and telco types
				// get a "this-" icon name here; other types leave the name null.
				active = true;
			}
			else {
				switch (node.getServerType()) {
				case INTEGRATED_SERVER:
					// For other nodes the disabled variant is chosen only when the node is active
					// but not enabled; unknown server types throw.
					if (!enabled && active) {
						iconName = "int-server-disabled";
					}
					else {
						iconName = "int-server";
					}
					break;
				case JOB_SERVER:
					if (!enabled && active) {
						iconName = "job-server-disabled";
					}
					else {
						iconName = "job-server";
					}
					break;
				case DESIGN_CONSOLE:
				case TELCO_INTERFACE:
				case APP_SERVER:
					if (!enabled && active) {
						iconName = "app-server-disabled";
					}
					else {
						iconName = "app-server";
					}
					break;
				default:
					throw new RMRuntimeException();
				}
			}
			Icon icon = null;
			// The flags pick the folder and the tooltip: active nodes load from the normal
			// 48-pixel folder, inactive ones from the disabled folder under the same name. For
			// example, an active but not enabled integrated server shows "int-server-disabled"
			// from the normal folder.
			if (active) {
				icon = new Icon(BaseImage.getImage(ResourcePath.IMAGE_ICON48, iconName), 48, 48);
				if (enabled) {
					icon.setToolTipText("This node is running.");
				}
				else {
					icon.setToolTipText("This node is running but has been disabled by the system administrator.");
				}
			}
			else {
				icon = new Icon(BaseImage.getImage(ResourcePath.IMAGE_ICON48_DISABLED, iconName), 48, 48);
				icon.setToolTipText("This node does not appear to be running.");
			}
			ColumnLayoutData cld = new ColumnLayoutData();
			cld.setAlignment(BaseAlignment.CENTERED);
			icon.setLayoutData(cld);
			add(icon);
			// The caption is the display name followed by counts in parentheses: integrated
			// servers show sessions and running jobs, job servers only jobs, and app, console and
			// telco nodes only sessions.
			StringBuffer text = new StringBuffer();
			text.append(node.getDisplayName());
			text.append(" (");
			switch (node.getServerType()) {
			case INTEGRATED_SERVER:
				text.append(node.getActiveUserSessionsCount());
				text.append(" ");
				text.append(MessageAdministration.SESSIONS.getTranslatedText());
				text.append(", ");
				text.append(node.getRunningJobCount());
				text.append(" ");
				text.append(MessageAdministration.JOBS_RUNNING.getTranslatedText());
				break;
			case JOB_SERVER:
				text.append(node.getRunningJobCount());
				text.append(" ");
				text.append(MessageAdministration.JOBS_RUNNING.getTranslatedText());
				break;
			case APP_SERVER:
			case DESIGN_CONSOLE:
			case TELCO_INTERFACE:
				text.append(node.getActiveUserSessionsCount());
				text.append(" ");
				text.append(MessageAdministration.SESSIONS.getTranslatedText());
				break;
			default:
				throw new RMRuntimeException();
			}
			text.append(")");
			Hyperlink l = new Hyperlink(new Message(text.toString()));
			l.setLineWrap(true);
			l.addActionListener(new BaseActionListener() {
				public void actionPerformed(ActionEvent e) {
					try {
						// Opens the node's form dialog as modal; closing it rebuilds the whole
						// pane so the node's changed state shows. If the node no longer exists, an
						// error dialog is shown instead.
						FormDialog dialog = Application.getInstance().drillTo(_node);
						dialog.setMinimizable(false);
						dialog.setModal(true);
						dialog.addListener(new DialogListener() {
							@Override
							public void dialogClosed(BaseDialog d) {
								_pane.refresh();
							}
						});
					} catch (NoSuchObjectException e2) {
						new ErrorDialog(e2).setVisible(true);
					}
				}
			});
			cld = new ColumnLayoutData();
			cld.setAlignment(BaseAlignment.CENTERED);
			l.setLayoutData(cld);
			add(l);
		}
	}
}
