/*
 * Provides an editable table of event configuration entries for one group, form control and event
 * type, where each row holds groups, an optional condition, and either a list of actions or, for
 * the on-validation event type, a single validation message action. When given an existing
 * configuration, setEventConfig records a baseline of cloned actions, cloned conditions and copied
 * group sets keyed by id, then builds one row per condition. applyChanges later rebuilds the
 * configuration's actions from the rows and compares each row with that baseline, appending create
 * and update entries to a tracking list and removing matched ids from the baseline maps. Whatever
 * remains in the baseline afterwards is recorded as deleted.
 */
package com.jalvolio.app.admin.group;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.i18n.MessageCommon;
import com.jalvolio.log.Logger;
import com.jalvolio.model.ConfigurationTracking;
import com.jalvolio.model.metadata.AdfGroup;
import com.jalvolio.model.metadata.EventConfig;
import com.jalvolio.model.metadata.EventConfigAction;
import com.jalvolio.model.metadata.EventConfigCondition;
import com.jalvolio.model.metadata.EventConfigConditionGroup;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.ComponentExpression;
import com.jalvolio.or.expression.InvalidExpressionException;
import com.jalvolio.security.Group;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.expression.ComponentExpressionControl;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.BaseTableAdapter;
import com.jalvolio.ui.table.BaseTableEvent;
import com.jalvolio.ui.table.TableRowInterval;
import com.jalvolio.util.ResourcePath;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import nextapp.echo2.app.event.ActionEvent;

/**
 * Rows are never loaded by query; they come only from setEventConfig or from the Add button.
 */
class EventConfigConditionTable extends BaseTable {

	/**
	 * Null until setEventConfig supplies one; applyChanges creates a new instance if rows exist
	 * and this is still null.
	 */
	private EventConfig _eventConfig;
	private BaseForm _baseForm;
	private ConfigurableForm _form;
	private FormControl _ctrl;
	private Group _group;
	private String _eventType;
	private BaseButton _remove;
	final static String ROLE_ATTRIBUTE_NAME = "role";
	final static String CONDITION_ATTRIBUTE_NAME = "condition";
	final static String ACTION_ATTRIBUTE_NAME = "action";
	/**
	 * Created lazily by addPendingDeleteConditions, so it stays null until a row holding a
	 * condition is removed.
	 */
	private List<EventConfigCondition> _pendingDeleteConditions;
	/**
	 * Baseline of cloned actions keyed by id; applyChanges removes each id it matches, so
	 * remaining entries are treated as deleted actions.
	 */
	private Map<Long, EventConfigAction> _eventConfigActions = new HashMap<Long, EventConfigAction>();
	/**
	 * Baseline of cloned conditions keyed by id, consumed in the same way as the action baseline.
	 */
	private Map<Long, EventConfigCondition> _eventConfigConditions = new HashMap<Long, EventConfigCondition>();
	/**
	 * Baseline group sets keyed by condition id; only conditions that had at least one group get
	 * an entry.
	 */
	private Map<Long, Set<EventConfigConditionGroup>> _eventConfigGroupsByCondition = new HashMap<Long, Set<EventConfigConditionGroup>>();
	/**
	 * Accumulates every create, update and delete entry produced by applyChanges; the getter hands
	 * out this same list.
	 */
	private List<ConfigurationTracking> _eventTracking = new ArrayList<ConfigurationTracking>();
	private static final Logger s_log = Logger
			.getLogger(EventConfigConditionTable.class.getName());

	public EventConfigConditionTable(BaseForm baseForm, ConfigurableForm form,
			Group group, FormControl ctrl, String eventType) {
		super();
		_baseForm = baseForm;
		_form = form;
		_ctrl = ctrl;
		_group = group;
		_eventType = eventType;

		// Exactly three columns are added, which is why doInsert and setEventConfig each add three
		// values per row.
		addColumn(ROLE_ATTRIBUTE_NAME, MessageAdministration.GROUPS_ROLES,
				FormControl.class, BaseAlignment.WEST, false);
		addColumn(CONDITION_ATTRIBUTE_NAME, MessageAdministration.CONDITION,
				FormControl.class, BaseAlignment.WEST, false);
		// The third column holds the same attribute either way; only its header changes for the
		// on-validation event type.
		if (!(eventType.equals(EventConfig.EVENT_TYPE_ON_VALIDATION))) {
			addColumn(ACTION_ATTRIBUTE_NAME, MessageAdministration.ACTION,
					FormControl.class, BaseAlignment.WEST, false);
		} else {
			addColumn(ACTION_ATTRIBUTE_NAME,
					MessageAdministration.VALIDATION_MESSAGE, FormControl.class,
					BaseAlignment.WEST, false);
		}

		BaseButton add = new BaseButton(Message.ADD);
		add.setIcon(BaseImage.getImage(ResourcePath.IMAGE_ICON,
                "new"));
		// BaseTable's own insert is bypassed; the button goes straight to doInsert, which adds an
		// empty row instead of opening a form.
		add.addActionListener(new BaseActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				doInsert();
			}
		});
		addDataAction(add);

		_remove = new BaseButton(Message.REMOVE);
		_remove.setIcon(BaseImage.getImage(ResourcePath.IMAGE_ICON,
                "delete"));
		// Starts disabled because nothing is selected yet; doSelectionChanged toggles it
		// afterwards.
		_remove.setEnabled(false);
		_remove.addActionListener(new BaseActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				doRemove();
			}
		});
		addDataAction(_remove);

		addListener(new BaseTableAdapter() {

            @Override
			public void selectionChanged(BaseTableEvent e) {
				doSelectionChanged();
			}

            @Override
            public void newObjectCreated(Persistent object) {
                // Nothing to do here. This space intentionally left blank.
            }

        });

		// The table only shows rows built in memory, so query, search and paging controls have
		// nothing to act on.
		setQueriesVisible(false);
		setSearchVisible(false);
		setQuickSearchVisible(false);
		setPagingBarVisible(false);
	}
	/**
	 * The button listener cannot throw checked exceptions, so both checked failures of doDelete
	 * are rethrown wrapped in RMRuntimeException.
	 */
	private void doRemove() {
		try {
			doDelete();
		} catch (ValidationException e) {
			throw new RMRuntimeException(e);
		} catch (PersistenceException e) {
			throw new RMRuntimeException(e);
		}
	}

	@Override
	public void doDelete() throws ValidationException, PersistenceException {

		// Each interval is scanned row by row and isSelected is checked again, so only rows that
		// are actually selected contribute conditions.
		List<TableRowInterval> intervals = getSelectionIntervals();
		for (TableRowInterval interval : intervals) {
			final int firstRow = interval.getFirstRow();
			final int lastRow = interval.getLastRow();
			for (int i = firstRow; i <= lastRow; i++) {
				if (isSelected(i)) {
					EventConfigConditionRow row = (EventConfigConditionRow) getRow(i);
					EventConfigCondition condition = (EventConfigCondition) row
							.getValue(row.getConditionAttributeIndex());
					// Rows added through doInsert carry a null condition value and are dropped
					// without being queued for deletion.
					if (condition != null) {
						addPendingDeleteConditions(condition);
					}
				}
			}

		}
		// Rows are removed only after every selected condition has been collected, because removal
		// changes row indexes.
		removeRows(intervals);

	}

	@Override
	public BaseForm doInsert() {
		// Three nulls fill the role, condition and action columns; returning null means no
		// separate form is opened.
		final EventConfigConditionRow row = createRow();
		row.addValue(null);
		row.addValue(null);
		row.addValue(null);
		addRow(row);
		return null;
	}

	protected EventConfigConditionRow createRow() {
		return createRow(null);
	}

	private EventConfigConditionRow createRow(EventConfigCondition condition) {
		return new EventConfigConditionRow(_baseForm, _form, _group, _ctrl,
				this, condition, _eventType);
	}

	/**
	 * Used only for the on-validation event type, where the row also keeps the single action that
	 * carries the validation message.
	 */
	private EventConfigConditionRow createRow(EventConfigCondition condition,
			EventConfigAction validationAction) {
		return new EventConfigConditionRow(_baseForm, _form, _group, _ctrl,
				this, condition, validationAction, _eventType);
	}

	@Override
	public void applyChanges() {
		// The superclass runs first, presumably pushing control edits into the row values read
		// below.
		super.applyChanges();
		final int numRows = getRowCount();
		// if no rows remain, remove all actions of the event config and track
		// the deleted objects
		if (numRows == 0) {
			if (_eventConfig != null) {
				_eventConfig.removeAllActions();
			}
			createTrackingForDeletedObjects();
			return;
		}
		// A new configuration takes its ref from the form control and its group from the security
		// group's AdfGroup.
		if (_eventConfig == null) {
			_eventConfig = EventConfig.DEFINITION.newInstance();
			_eventConfig.setRef(_ctrl.getRef());
			_eventConfig.setGroup(_group.getAdfGroup());
			_eventConfig.setEventType(_eventType);
		} else {
			// Existing actions are cleared and re-added from the rows, so the rows become the sole
			// source of actions.
			_eventConfig.removeAllActions();
		}
		// handle the case when there may be multiple conditions
		for (int i = 0; i < numRows; i++) {
			final EventConfigConditionRow row = (EventConfigConditionRow) getRow(i);
			List<EventConfigAction> newActions = new ArrayList<EventConfigAction>();
			// For other event types the action column value is a list of actions; for
			// on-validation the row supplies one action.
			if (!(_eventType.equals(EventConfig.EVENT_TYPE_ON_VALIDATION))) {
				List<EventConfigAction> actions = (List<EventConfigAction>) row
						.getValue(row.getActionAttributeIndex());
				for (EventConfigAction action : actions) {
					_eventConfig.addAction(action);
					newActions.add(action);
				}
			} else {
				final EventConfigAction validationAction = row
						.getValidationAction();
				_eventConfig.addAction(validationAction);
				newActions.add(validationAction);
			}
			// Tracking runs per row so each row's actions, condition and groups are compared with
			// the baseline while its ids are still present.
			createTrackingForEventConfigAction(newActions);
			if (row.getCondition() != null) {
				createTrackingForEventConfigCondition(row.getCondition());
				createTrackingForEventConfigGroups(row.getCondition()
						.getGroups(), row.getCondition().getId());
				// remove/erase object since once the event config is saved
				// whatever remains will be deleted(created after comparing new
				// tracking entries with saved ones)
				_eventConfigGroupsByCondition.remove(row.getCondition().getId());

			}
		}
		// Must run after the loop, once every matched id has been taken out of the baseline maps.
		createTrackingForDeletedObjects();
	}

	/**
	 * Each leftover baseline entry becomes one delete entry with only an old value: actions by
	 * display text, conditions by their parsed expression text, groups as a comma list.
	 */
	private void createTrackingForDeletedObjects() {
		ConfigurationTracking tracking = null;
		// Delete Actions
		for (Iterator<Long> oldAction = _eventConfigActions.keySet().iterator(); oldAction
				.hasNext();) {
			tracking = createConfigurationObject(MessageAdministration.EVENT_CONFIG_ACTION
					.getUnTranslatedText());
			tracking.setOldValue((_eventConfigActions.get(oldAction.next())
					.toDisplay(_baseForm)));
			tracking.setNewValue(null);
			tracking.setCategory(Message.DELETE.getUnTranslatedText());
			_eventTracking.add(tracking);
		}
		// Delete Condition
		for (Iterator<Long> oldConditionId = _eventConfigConditions.keySet()
				.iterator(); oldConditionId.hasNext();) {
			// A condition whose stored XML cannot be parsed is logged and skipped, so no delete
			// entry is written for it.
			try {
				tracking = createConfigurationObject(MessageAdministration.EVENT_CONFIG_CONDITION
						.getUnTranslatedText());
				tracking.setOldValue(ComponentExpression.fromXML(_baseForm,
						_eventConfigConditions.get(oldConditionId.next())
								.getCondition()).toString());
				tracking.setNewValue(null);
				tracking.setCategory(Message.DELETE.getUnTranslatedText());
				_eventTracking.add(tracking);
			} catch (InvalidExpressionException e) {
				s_log
						.error("Error while creating entry for event config condition delete : "
								+ e);
			}
		}
		// Delete Groups as well
		for (Iterator<Long> oldGroupSetId = _eventConfigGroupsByCondition
				.keySet().iterator(); oldGroupSetId.hasNext();) {
			tracking = createConfigurationObject(MessageAdministration.EVENT_CONFIG_GROUP
					.getUnTranslatedText());
			tracking
					.setOldValue((createGroupCSVList(_eventConfigGroupsByCondition
							.get(oldGroupSetId.next()))));
			tracking.setNewValue(null);
			tracking.setCategory(Message.DELETE.getUnTranslatedText());
			_eventTracking.add(tracking);
		}
	}

	public List<ConfigurationTracking> getEventTracking() {
		return _eventTracking;
	}

	public void setEventTracking(List<ConfigurationTracking> actionTracking) {
		_eventTracking = actionTracking;
	}

	@Override
	public Collection<Persistent> getObjects(int firstRow, int lastRow) {
		// Always empty, since rows are not backed by query results.
		return new ArrayList<Persistent>();
	}

	/**
	 * Returns null when no row with a condition has been removed.
	 */
	protected List<EventConfigCondition> getPendingDeleteConditions() {
		return _pendingDeleteConditions;
	}

	protected void addPendingDeleteConditions(
			EventConfigCondition pendingDeleteCondition) {
		if (_pendingDeleteConditions == null) {
			_pendingDeleteConditions = new ArrayList<EventConfigCondition>();
		}
		_pendingDeleteConditions.add(pendingDeleteCondition);
	}

	protected EventConfig getEventConfig() {
		return _eventConfig;
	}

	/**
	 * Call once with the loaded configuration: each call adds to the baseline maps and appends
	 * rows rather than replacing them.
	 */
	protected void setEventConfig(EventConfig eventConfig) {
		_eventConfig = eventConfig;

		if (eventConfig != null) {
			try {
				for (EventConfigAction action : eventConfig.getActions()) {

					// Clones are stored so that later edits to the live actions and conditions do
					// not alter the baseline used for comparison.
					_eventConfigActions.put(new Long(action.getId()), (EventConfigAction) action.clone());
				}
				for (EventConfigCondition condition : eventConfig.getConditions()) {
					_eventConfigConditions.put(new Long(condition.getId()), (EventConfigCondition) condition.clone());
					if (condition.getGroups() != null
							&& condition.getGroups().size() > 0) {
						// The copied set holds the same group objects, which lets
						// createTrackingForEventConfigGroups compare groups by reference.
						_eventConfigGroupsByCondition.put(new Long(condition
								.getId()), new HashSet(condition.getGroups()));
					}
				}
			} catch (CloneNotSupportedException e) {
				// A clone failure stops the snapshot loop, leaving the baseline partly filled for
				// the rest of the edit.
				s_log.error("Failed to create configuration tracking "
						+ e.getMessage());
			}
		}
		if (eventConfig != null) {
			final List<EventConfigCondition> conditions = eventConfig
					.getConditions();
			// before paint, check this to see if there are any actions without
			// conditions
			if (!(eventConfig.getActionsByCondition(null).isEmpty())) {
				// getConditions builds a new list, so this leading null entry stays out of the
				// config itself; it gives the actions without a condition a row of their own.
				conditions.add(0, null);
			}
			// Example: conditions C1 and C2 plus one action without a condition give rows null,
			// C1, C2 in that order.
			for (EventConfigCondition condition : conditions) {
				EventConfigConditionRow row = null;
				if (_eventConfig.getEventType().equals(
						EventConfig.EVENT_TYPE_ON_VALIDATION)) {
					// On-validation rows use the first action of their condition as the validation
					// action; the row without a condition gets none.
					EventConfigAction action = null;
					if (condition != null) {
						action = eventConfig.getActionsByCondition(condition)
								.get(0);
					}
					row = createRow(condition, action);
				} else {
					row = createRow(condition);
				}
				if (condition != null) {
					row.addValue(condition.getGroups());
					row.addValue(condition);
				} else {
					// The row for unconditioned actions has neither groups nor a condition.
					row.addValue(null);
					row.addValue(null);
				}
				// On-validation rows with a condition show the first action as text; every other
				// row shows the full list of actions for its condition, or the unconditioned
				// actions for the null row.
				if (_eventConfig.getEventType().equals(
						EventConfig.EVENT_TYPE_ON_VALIDATION)
						&& condition != null) {
					row.addValue(eventConfig.getActionsByCondition(condition)
							.get(0).toString());
				} else {
					row.addValue(eventConfig.getActionsByCondition(condition));
				}

				addRow(row);
			}

		}
	}

	public Map<Long, Set<EventConfigConditionGroup>> getEventConfigGroupsByCondition() {
		return _eventConfigGroupsByCondition;
	}

	public void setEventConfigGroupsByCondition(
			Map<Long, Set<EventConfigConditionGroup>> eventConfigGroupsByCondition) {
		_eventConfigGroupsByCondition = eventConfigGroupsByCondition;
	}

	/**
	 * At most one row may lack a condition. Example: rows null, C1, null give a count of 2 and the
	 * save fails.
	 */
	@Override
	public void validateControls() throws ValidationException {
		super.validateControls();
		final int numRows = getRowCount();
		int numRowsWithNoCondition = 0;
		for (int i = 0; i < numRows; ++i) {
			final EventConfigConditionRow row = (EventConfigConditionRow) getRow(i);
			// The condition column's control is read directly, so an expression the user just
			// cleared counts as missing.
			final ComponentExpressionControl exprCtrl = (ComponentExpressionControl) row
					.getControl(getAttribute(row.getConditionAttributeIndex()));
			final Object value = exprCtrl.getValue();
			if (value == null) {
				++numRowsWithNoCondition;
			}
		}
		if (numRowsWithNoCondition > 1) {
			throw new ValidationException(
					MessageAdministration.EVENT_CONFIG_NO_CONDITION_VALIDATION_ERROR);
		}
	}

	private void doSelectionChanged() {
		if (getSelectionCount() > 0) {
			_remove.setEnabled(true);
		} else {
			_remove.setEnabled(false);
		}
	}

	/**
	 * Fills the fields every entry shares: the current time, the table name, the current
	 * application user and the given object type. Callers set old value, new value and category.
	 */
	private ConfigurationTracking createConfigurationObject(String objectType) {
		final ConfigurationTracking tracking = ConfigurationTracking.DEFINITION
				.newInstance();
		tracking.setDate(new Date());
		tracking.setTable("EVENT_CONFIG");
		tracking.setUser(Application.getInstance().getApplicationUser());
		tracking.setType(objectType);
		return tracking;
	}

	public Map<Long, EventConfigAction> getEventConfigActions() {
		return _eventConfigActions;
	}

	public void setEventConfigActions(
			Map<Long, EventConfigAction> eventConfigActions) {
		_eventConfigActions = eventConfigActions;
	}

	public Map<Long, EventConfigCondition> getEventConfigConditions() {
		return _eventConfigConditions;
	}

	public void setEventConfigConditions(
			Map<Long, EventConfigCondition> eventConfigConditions) {
		_eventConfigConditions = eventConfigConditions;
	}

	/**
	 * Returns null for a null or empty set. Names are joined with commas in the set's iteration
	 * order and the trailing comma is cut, so groups A and B give "A,B". Elements are checked at
	 * runtime as AdfGroup or EventConfigConditionGroup, and an empty string is returned when no
	 * element matches either type.
	 */
	private String createGroupCSVList(Set<EventConfigConditionGroup> groups) {
		final StringBuffer groupsList = new StringBuffer();
		if (groups == null || groups.size() == 0) {
			return null;
		}
		for (Object group : groups) {
			if (group instanceof AdfGroup) {
				groupsList.append(((AdfGroup) group).getName()).append(",");
			} else if (group instanceof EventConfigConditionGroup) {
				groupsList.append(
						((EventConfigConditionGroup) group).getGroup()
								.getName()).append(",");
			}
		}
		if (groupsList.length() > 0) {
			return (groupsList.substring(0, groupsList.length() - 1));
		} else {
			return "";
		}
	}

	/**
	 * New actions without an id produce create entries. For actions with an id the baseline copy
	 * is compared, and the id is then removed from the baseline whether or not anything changed.
	 */
	private void createTrackingForEventConfigAction(
			List<EventConfigAction> newActions) {

		ConfigurationTracking tracking = null;
		for (EventConfigAction newAction : newActions) {
			if (newAction.getId() != null) {
				EventConfigAction oldAction = _eventConfigActions
						.get(newAction.getId());
				boolean actionModified = false;
				// Without a target ref only the value is compared; otherwise target ref, property
				// and value are each compared. All comparisons ignore case, so a change from "Yes"
				// to "yes" produces no entry.
				if (newAction.getTargetRef() == null) {
					// A null new field, or an id missing from the baseline, never counts as a
					// modification.
					if (newAction.getValue() != null && oldAction != null
							&& !newAction.getValue().equalsIgnoreCase(
									oldAction.getValue())) {
						actionModified = true;
					}
				} else {
					if (newAction.getTargetRef() != null && oldAction != null
							&& !newAction.getTargetRef().equalsIgnoreCase(
									oldAction.getTargetRef())) {
						actionModified = true;
					}
					if (newAction.getProperty() != null && oldAction != null
							&& !newAction.getProperty().equalsIgnoreCase(
									oldAction.getProperty())) {
						actionModified = true;
					}
					if (newAction.getValue() != null && oldAction != null
							&& !newAction.getValue().equalsIgnoreCase(
									oldAction.getValue())) {
						actionModified = true;
					}
				}
				if (actionModified) {
					tracking = createConfigurationObject(MessageAdministration.EVENT_CONFIG_ACTION
							.getUnTranslatedText());
					tracking.setOldValue(oldAction.toDisplay(_baseForm));
					tracking.setNewValue(newAction.toDisplay(_baseForm));
					tracking.setCategory(MessageCommon.UPDATE
							.getUnTranslatedText());
					_eventTracking.add(tracking);
				}
				_eventConfigActions.remove(newAction.getId());
			} else {
				tracking = createConfigurationObject(MessageAdministration.EVENT_CONFIG_ACTION
						.getUnTranslatedText());
				tracking.setOldValue(null);
				tracking.setNewValue(newAction.toDisplay(_baseForm));
				tracking.setCategory(Message.CREATE.getUnTranslatedText());
				_eventTracking.add(tracking);
			}
		}
	}

	private void createTrackingForEventConfigCondition(
			EventConfigCondition newCondition) {
		ConfigurationTracking tracking = null;
		try {
			// A known id with changed condition XML gives an update entry; the comparison ignores
			// case and runs on the raw XML, while the entry stores the parsed expression text.
			if (newCondition.getId() != null) {
				EventConfigCondition oldCondition = _eventConfigConditions
						.get(newCondition.getId());
				if (newCondition.getCondition() != null
						&& oldCondition != null
						&& !newCondition.getCondition().equalsIgnoreCase(
								oldCondition.getCondition())) {

					tracking = createConfigurationObject(MessageAdministration.EVENT_CONFIG_CONDITION
							.getUnTranslatedText());
					tracking.setOldValue(ComponentExpression.fromXML(
							_baseForm, oldCondition.getCondition()).toString());
					tracking.setNewValue(ComponentExpression.fromXML(
							_baseForm, newCondition.getCondition()).toString());
					tracking.setCategory(MessageCommon.UPDATE
							.getUnTranslatedText());
					_eventTracking.add(tracking);
				}
				_eventConfigConditions.remove(newCondition.getId());
			} else if (newCondition.getCondition() != null) {
				tracking = createConfigurationObject(MessageAdministration.EVENT_CONFIG_CONDITION
						.getUnTranslatedText());
				tracking.setOldValue(null);
				tracking.setNewValue(ComponentExpression.fromXML(_baseForm,
						newCondition.getCondition()).toString());
				tracking.setCategory(Message.CREATE.getUnTranslatedText());
				_eventTracking.add(tracking);
			}
		} catch (InvalidExpressionException e) {
			s_log
					.error("Invalid expression found during event history logging "
							+ e);
		}
	}

	/**
	 * Compares a condition's groups with its baseline set. Example: old g1, g2 and new g1, g3 have
	 * equal sizes, but g3 is not in the old set, so an update entry with old "g1,g2" is written.
	 */
	private void createTrackingForEventConfigGroups(
			Set<EventConfigConditionGroup> newGroups, Long conditionId) {

		Set<EventConfigConditionGroup> oldGroups = null;
		// if condition id is not available, add the new groups without further
		// analysis.
		if (conditionId == null) {
			if (!(newGroups == null || newGroups.isEmpty())) {
				final ConfigurationTracking tracking = createConfigurationObject(MessageAdministration.EVENT_CONFIG_GROUP
						.getUnTranslatedText());
				tracking.setOldValue(null);
				tracking.setNewValue(createGroupCSVList(newGroups));
				tracking.setCategory(Message.CREATE.getUnTranslatedText());
				_eventTracking.add(tracking);
			}
			return;
		}

		// nothing to track if there are neither old nor new groups
		oldGroups = _eventConfigGroupsByCondition.get(conditionId);
		int oldGroupsSize = 0;
		int newGroupsSize = 0;
		if (oldGroups != null) {
			oldGroupsSize = oldGroups.size();
		}
		if (newGroups != null) {
			newGroupsSize = newGroups.size();
		}
		if (oldGroupsSize == 0 && newGroupsSize == 0) {
			return;
		}

		boolean groupFound = false;
		boolean createTracking = false;

		// In case groups count is same, now check if contents are different
		if (oldGroups != null && oldGroupsSize == newGroupsSize) {
			for (EventConfigConditionGroup newGroup : newGroups) {

				groupFound = false;
				for (EventConfigConditionGroup oldGroup : oldGroups) {
					// Groups are compared by reference, so an equal but distinct object counts as
					// a change.
					if (newGroup == oldGroup) {
						groupFound = true;
						break;
					}
				}
				if (groupFound == false) {
					createTracking = true;
					break;
				}
			}
			// when all the groups are same
			if (createTracking == false) {
				return;
			}
		}
		final ConfigurationTracking tracking = createConfigurationObject(MessageAdministration.EVENT_CONFIG_GROUP
				.getUnTranslatedText());
		// Category is update when the baseline had groups, otherwise create with no old value; a
		// new value of null means every group was removed.
		if (oldGroupsSize > 0) {// Update
			tracking.setCategory(MessageCommon.UPDATE.getUnTranslatedText());
			tracking.setOldValue(createGroupCSVList(oldGroups));
		} else {// create
			tracking.setCategory(Message.CREATE.getUnTranslatedText());
		}
		tracking.setNewValue(createGroupCSVList(newGroups));
		_eventTracking.add(tracking);
	}
}
