/*
 * Edits the event configurations (on change, on set, on validation) of one form control within one
 * security group. The constructor builds an event-type selector, three "enabled" checkboxes and
 * three condition-table groups, loads the stored EventConfig rows into them, and then shows only
 * the checkbox and group for the selected type. Switching type first validates the group being
 * left. Saving applies table edits, then commits each group: a config with no actions is deleted
 * and gets a deletion tracking row, and any other config is stored with its enabled flag. Tracking
 * rows are committed too, and the tracking query follows the current type.
 */
package com.jalvolio.app.admin.group;

import com.jalvolio.exception.RMException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.model.ConfigurationTracking;
import com.jalvolio.model.metadata.EventConfig;
import com.jalvolio.model.metadata.EventConfigAction;
import com.jalvolio.model.metadata.EventConfigCondition;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.OrderBy;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.SortDirection;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.security.Group;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.PlainForm;
import com.jalvolio.ui.form.control.CheckBoxControl;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.form.group.CollapsableControlGroup;
import com.jalvolio.ui.form.group.ControlGroup;
import com.jalvolio.ui.form.group.TableControlGroup;
import com.jalvolio.ui.misc.NoteLabel;
import com.jalvolio.ui.table.TableMode;
import com.jalvolio.util.ObjectUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import nextapp.echo2.app.event.ActionEvent;

@SuppressWarnings({"serial", "unchecked"})
public class EventConfigForm extends PlainForm {
	
	private BaseForm _baseForm;
	
	private ConfigurableForm _form;
	
	// Control whose events are configured; its ref and the group id select the stored configs and
	// label the tracking rows.
	private FormControl _ctrl;

	private Group _group;
	
	private SelectControl _eventTypeCtrl;
	
	private EventConfigConditionGroup _onChangeGroup;
	
	private EventConfigConditionGroup _onSetGroup;
	
	private EventConfigConditionGroup _onValidationGroup;

	// Stored configs loaded by initObject, one slot per event type; getEventConfigs clears a slot
	// to null when its config has no actions.
	private EventConfig _onChangeEventConfig;

	private EventConfig _onSetEventConfig;

	private EventConfig _onValidationEventConfig;

	private CheckBoxControl _enableOnChangeCtrl;
	
	private CheckBoxControl _enableOnSetCtrl;

	private CheckBoxControl _enableOnValidationCtrl;

	private CollapsableControlGroup _helpGroup;
	
	// Event type whose group is currently shown; doEventTypeChanged compares it with the selector
	// value to decide which group must validate before the switch.
	private String _currentEventType;
	
	private ConfigurationTrackingAction _configurationTrackingAction;

	// Groups are created before initObject because initObject calls setObject on them, and the
	// tracking action exists before the final doEventTypeChanged call refreshes its query.
	public EventConfigForm(BaseForm baseForm, ConfigurableForm form, Group group, FormControl ctrl) {
		_baseForm = baseForm;
		_form = form;
		_group = group;
		_ctrl = ctrl;
		
		addGroup(Message.GENERAL);
		_currentEventType = EventConfig.EVENT_TYPE_ON_CHANGE;
		_eventTypeCtrl = (SelectControl) EventConfig.EVENT_TYPE.createDefaultControl();
		_eventTypeCtrl.setDisplayNullOption(false);
		
		// Resolves the effective control type: the configured type first, then the control's own
		// type, then the attribute default when the type is DEFAULT.
		ControlType controlType = ctrl.getConfiguredControlType();
		if (controlType == null) controlType = ctrl.getControlType();
		if (controlType == ControlType.DEFAULT && ctrl.getAttribute() != null)
			controlType = ctrl.getAttribute().getDefaultControlType();
		// Text fields and areas lose the on-change option and start on the on-set type instead;
		// the option is removed by the integer value of the on-change constant.
		if (controlType == ControlType.TEXT_FIELD || controlType == ControlType.TEXT_AREA) {
			_eventTypeCtrl.removeOption(Integer.parseInt(EventConfig.EVENT_TYPE_ON_CHANGE));
			_currentEventType = EventConfig.EVENT_TYPE_ON_SET;
		}
		
		_eventTypeCtrl.addActionListener(new BaseActionListener() {
			public void actionPerformed(ActionEvent e) {
				doEventTypeChanged();
			}
		});
		addControl(_eventTypeCtrl);
		
		// All three checkboxes start checked; initObject overwrites them with the stored flags of
		// any existing config.
		_enableOnChangeCtrl = new CheckBoxControl(Message.ENABLED);
		_enableOnChangeCtrl.setValue(Boolean.valueOf(true));
		_enableOnSetCtrl = new CheckBoxControl(Message.ENABLED);
		_enableOnSetCtrl.setValue(Boolean.valueOf(true));
		_enableOnValidationCtrl = new CheckBoxControl(Message.ENABLED);
		_enableOnValidationCtrl.setValue(Boolean.valueOf(true));
		addControl(_enableOnChangeCtrl);
		addControl(_enableOnSetCtrl);
		addControl(_enableOnValidationCtrl);
		
		_configurationTrackingAction = new ConfigurationTrackingAction();
		_configurationTrackingAction.setEnabled(true);
		// Configs are not loaded yet here, so this first query falls to the deletion-record branch
		// of getTrackingExpression; the call at the end of the constructor rebuilds it.
		_configurationTrackingAction.setTrackingQuery(getTrackingQuery());
		addStandardDataAction(_configurationTrackingAction);

		_helpGroup = (CollapsableControlGroup) addGroup(MessageAdministration.HELP_INFORMATION);
		addControl(new NoteLabel(MessageAdministration.EVENT_CONFIG_FORM_HELP_INFO));
		_helpGroup.setCollapsed();
		
		EventConfigConditionTable onChangeConditionTable = new EventConfigConditionTable(_baseForm, _form, _group, _ctrl, EventConfig.EVENT_TYPE_ON_CHANGE);
		_onChangeGroup = new EventConfigConditionGroup(this, onChangeConditionTable);
		// Only the on-change table is switched to FORM_EDIT mode.
		_onChangeGroup.setTableEditMode(TableMode.FORM_EDIT);
		_onChangeGroup.setVisible(false);
		addGroup(_onChangeGroup);
		
		EventConfigConditionTable onSetConditionTable = new EventConfigConditionTable(_baseForm, _form, _group, _ctrl, EventConfig.EVENT_TYPE_ON_SET);
		_onSetGroup = new EventConfigConditionGroup(this, onSetConditionTable);
		_onSetGroup.setVisible(false);
		addGroup(_onSetGroup);
		
		EventConfigConditionTable onValidationConditionTable = new EventConfigConditionTable(_baseForm, _form, _group, _ctrl, EventConfig.EVENT_TYPE_ON_VALIDATION);
		_onValidationGroup = new EventConfigConditionGroup(this, onValidationConditionTable);
		_onValidationGroup.setVisible(false);
		addGroup(_onValidationGroup);
		
		initObject();
		
		// The selector value equals _currentEventType here, so doEventTypeChanged skips validation
		// and only sets visibility and the tracking query.
		_eventTypeCtrl.setValue(_currentEventType);
		doEventTypeChanged();
	}
	
	// Re-collapses the help group on every mode change; the null check covers any call made before
	// the constructor has created it.
	@Override
	public void setMode(FormMode mode){
		super.setMode(mode);
		if(_helpGroup != null)
			_helpGroup.setCollapsed();
	}

	// Loads configs matching the control ref and group id, ordered by id. Any type other than on
	// change or on set goes to the validation slot, and if two rows share a type the later id
	// wins.
	private void initObject() {
		Expression where = EventConfig.REF.isEqualTo(_ctrl.getRef());
		where = where.and(EventConfig.group().id().isEqualTo(_group.getId()));
		ObjectQuery<EventConfig> query = EventConfig.select().where(where).orderBy(EventConfig.ID);
		ObjectList<EventConfig> list = query.execute();
		
		for (EventConfig eventConfig : list) {
			if (eventConfig.getEventType().equals(EventConfig.EVENT_TYPE_ON_CHANGE)){
				_onChangeEventConfig = eventConfig;
				_enableOnChangeCtrl.setValue(eventConfig.isEnabled());
				_onChangeGroup.setObject(_onChangeEventConfig);
			} else if (eventConfig.getEventType().equals(EventConfig.EVENT_TYPE_ON_SET)){
				_onSetEventConfig = eventConfig;
				_enableOnSetCtrl.setValue(eventConfig.isEnabled());
				_onSetGroup.setObject(_onSetEventConfig);
			} else {
				_onValidationEventConfig = eventConfig;
				_enableOnValidationCtrl.setValue(eventConfig.isEnabled());
				_onValidationGroup.setObject(_onValidationEventConfig);
			}
				
		}
	}
	
	// Validates and applies all table edits, then returns only configs holding at least one
	// action. Clearing the other slots also moves getTrackingExpression to its deletion-record
	// branch for those types.
	public List<EventConfig> getEventConfigs() throws ValidationException {
		validateControls();
		applyChanges();
		List<EventConfig> eventConfigs = new ArrayList<EventConfig>();
		if(_onChangeEventConfig != null && _onChangeEventConfig.getActionCount() > 0){
			eventConfigs.add(_onChangeEventConfig);
		} else {
			_onChangeEventConfig = null;
		}
		if(_onSetEventConfig != null && _onSetEventConfig.getActionCount() > 0){
			eventConfigs.add(_onSetEventConfig);
		} else {
			_onSetEventConfig = null;
		}
		if(_onValidationEventConfig != null && _onValidationEventConfig.getActionCount() > 0){
			eventConfigs.add(_onValidationEventConfig);
		} else {
			_onValidationEventConfig = null;
		}
		return eventConfigs;
	}

	// Reacts to the selector. If the type changes, the group being left must validate; on failure
	// the selector is reset and nothing else changes. Example: current type on set, user picks on
	// validation, on-set group invalid, so the selector returns to on set.
	private void doEventTypeChanged(){

		String value = (String) _eventTypeCtrl.getValue();

		if (!ObjectUtil.equals(_currentEventType, value)){
			if (ObjectUtil.equals(_currentEventType, EventConfig.EVENT_TYPE_ON_CHANGE)){
				try {
					_onChangeGroup.validateControls();
				} catch (ValidationException e) {
					_eventTypeCtrl.setValue(_currentEventType);
					return;
				}
			} else if (ObjectUtil.equals(_currentEventType, EventConfig.EVENT_TYPE_ON_SET)){
				try {
					_onSetGroup.validateControls();
				} catch (ValidationException e) {
					_eventTypeCtrl.setValue(_currentEventType);
					return;
				}
			}

			// A separate if, not an else-if, but only one of the three comparisons can match the
			// current type.
			if (ObjectUtil.equals(_currentEventType, EventConfig.EVENT_TYPE_ON_VALIDATION)){
				try {
					_onValidationGroup.validateControls();
				} catch (ValidationException e) {
					_eventTypeCtrl.setValue(_currentEventType);
					return;
				}
			}
		}
		
		// An unrecognised value leaves visibility unchanged, though _currentEventType is still
		// updated below.
		if (value.equals(EventConfig.EVENT_TYPE_ON_CHANGE)){
			_enableOnChangeCtrl.setVisible(true);
			_onChangeGroup.setVisible(true);
			_enableOnSetCtrl.setVisible(false);
			_onSetGroup.setVisible(false);
			_enableOnValidationCtrl.setVisible(false);
			_onValidationGroup.setVisible(false);
		} else if (value.equals(EventConfig.EVENT_TYPE_ON_SET)){
			_enableOnChangeCtrl.setVisible(false);
			_onChangeGroup.setVisible(false);
			_enableOnSetCtrl.setVisible(true);
			_onSetGroup.setVisible(true);
			_enableOnValidationCtrl.setVisible(false);
			_onValidationGroup.setVisible(false);
		} else if (value.equals(EventConfig.EVENT_TYPE_ON_VALIDATION)){
			_enableOnChangeCtrl.setVisible(false);
			_onChangeGroup.setVisible(false);
			_enableOnSetCtrl.setVisible(false);
			_onSetGroup.setVisible(false);
			_enableOnValidationCtrl.setVisible(true);
			_onValidationGroup.setVisible(true);
		}
		// Updated after the checks so the next switch validates the newly shown group; the
		// tracking query is rebuilt for the new type.
		_currentEventType = value;
		_configurationTrackingAction.setTrackingQuery(getTrackingQuery());
	}
	
	// After the superclass save, the group's cached event configs for the base form's ref are
	// reset.
	@Override
	public void saveChanges() throws ValidationException, PersistenceException, RMException {
		super.saveChanges();
		_group.resetEventConfigCache(_baseForm.getRef());
	}
	
	// Pushes each table's edits into its config through the table; the argument passed to the
	// group is ignored.
	@Override
	public void applyChanges(){
		_onChangeGroup.applyChanges(null);
		_onSetGroup.applyChanges(null);
		_onValidationGroup.applyChanges(null);
	}
	
	// Commits all three groups, each with the value of its own enabled checkbox.
	@Override
	public void commitChanges() throws PersistenceException {
		commitChanges(_onChangeGroup, _enableOnChangeCtrl.getValue());
		commitChanges(_onSetGroup, _enableOnSetCtrl.getValue());
		commitChanges(_onValidationGroup, _enableOnValidationCtrl.getValue());
	}
	
	// Reads the config back from the group's table, where setObject placed it; a null config
	// commits nothing. The id and type are read before delete so the deletion tracking row can
	// still name them, and that branch commits at once.
	private void commitChanges(EventConfigConditionGroup eventConfigConditionGroup, Object enabledCtrlValue) throws PersistenceException{
		EventConfig eventConfig = ((EventConfigConditionTable) eventConfigConditionGroup.getTable()).getEventConfig();

		if (eventConfig != null){
			// A config without any actions is removed entirely
			if ((eventConfig.getActionCount() == 0)){
				eventConfig.removeAllActions();
				long eventConfigId = eventConfig.getId();
				String eventType = eventConfig.getEventType();
				deletePendingDeleteConditions(eventConfigConditionGroup);
				eventConfig.delete();
				insertTrackingForEventConfigDeletion(eventConfigId, eventType);
				PersistenceService.getInstance().commit();
			} else{

				// Pending condition deletions run before the config is stored, in both branches.
				deletePendingDeleteConditions(eventConfigConditionGroup);

				if(enabledCtrlValue != null)
					eventConfig.setEnabled((Boolean)enabledCtrlValue);
				
				super.commitChanges(eventConfig);
			}
		
			// Runs after either branch, keying the table's tracking rows by the config id.
			insertTracking(eventConfig, eventConfigConditionGroup);
		}
	}

	// Stamps each tracking row gathered by the table with group id, key, ref, component type and
	// date, saves it, and commits once after the loop.
	private void insertTracking(EventConfig eventConfig, EventConfigConditionGroup eventConfigConditionGroup) throws PersistenceException {
		EventConfigConditionTable table = ((EventConfigConditionTable) eventConfigConditionGroup.getTable());
		List<ConfigurationTracking> eventConfigurationTrackings = table.getEventTracking();
		
		for (ConfigurationTracking eventConfigurationTracking : eventConfigurationTrackings) {
			eventConfigurationTracking.setGroupId(_group.getId());

			if(eventConfig != null) {
				eventConfigurationTracking.setKey(eventConfig.getId() +"");
			}
			eventConfigurationTracking.setRef(_ctrl.getRef());
			
			// Controls outside the base form are tracked under their containing group's ref
			if(!_ctrl.isBase()){
				// Example: ref "app.form.grp.ctl" gives groupRef "app.form.grp". For a matching
				// non-base group titled "Extra" on base form "Main" with control name "ctl", the
				// ref becomes "app.Main.Extra.ctl"; a base group gives "app.form.grp.ctl".
				// Matching uses substring containment, and when several groups match the last one
				// sets the ref.
				String groupRef = _ctrl.getRef().substring(0, _ctrl.getRef().lastIndexOf("."));
				List<ControlGroup> controlgroups = _baseForm.getControlGroups();
				for (ControlGroup controlGroup : controlgroups) {
					if(controlGroup instanceof CollapsableControlGroup && controlGroup.getRef().contains(groupRef)){
						if(!((CollapsableControlGroup) controlGroup).isBase()){
							String groupName = ((CollapsableControlGroup) controlGroup).getTitle().getUnTranslatedText();
							String newRef = _ctrl.getRef().substring(0, _ctrl.getRef().indexOf(".")) + "." +
									_baseForm.getName() + "." +
									groupName + "." + 
									_ctrl.getName();
							eventConfigurationTracking.setRef(newRef);
						} else {
							eventConfigurationTracking.setRef(groupRef + "." + _ctrl.getName());
						}
					}
				}
			}
			
			eventConfigurationTracking.setComponentType("control");
			eventConfigurationTracking.setDate(new Date());
			PersistenceService.getInstance().saveOrUpdate(eventConfigurationTracking);
		}
		PersistenceService.getInstance().commit();
	}
	
	// Writes a standalone "Delete" tracking row for a removed config and commits it immediately. The
	// event type goes into the property name, where getTrackingExpression looks for it.
	private void insertTrackingForEventConfigDeletion(Long eventConfigId, String eventType) throws PersistenceException {
		ConfigurationTracking tracking = ConfigurationTracking.DEFINITION.newInstance();
		tracking.setPropName(eventType);
		tracking.setComponentType("control");
		tracking.setGroupId(_group.getId());
		// The untranslated text of the delete message is stored as the category.
		tracking.setCategory(Message.DELETE.getUnTranslatedText());
		tracking.setDate(new Date());
		tracking.setKey(eventConfigId +"");
		tracking.setTable("EVENT_CONFIG");
		tracking.setType(MessageAdministration.EVENT_CONFIGURATION.getUnTranslatedText());
		tracking.setUser(Application.getInstance().getApplicationUser());
		tracking.setRef(_ctrl.getRef());
		PersistenceService.getInstance().saveOrUpdate(tracking);
		PersistenceService.getInstance().commit();
	}
	
	// Limits tracking rows to this group and the event config table, adds the type-specific
	// expression from getTrackingExpression, and sorts newest first.
	private ObjectQuery<ConfigurationTracking> getTrackingQuery() {
		ObjectQuery<ConfigurationTracking> trackingQuery =  ConfigurationTracking.select()
		.
		where(ConfigurationTracking.GROUP_ID.isEqualTo(_group.getId()))
		.and(ConfigurationTracking.TABLE.isEqualTo(EventConfig.DEFINITION.getTableMapping()));
		
		if ( getTrackingExpression() != null ){
			trackingQuery = trackingQuery.and(getTrackingExpression());
		} else {
			return null;
		}
		
		if (getOrderByClause() != null)
			trackingQuery.setOrderBy(getOrderByClause());
		
		return trackingQuery;
	}

	// A single ordering, newest first by tracking date.
	private List<OrderBy> getOrderByClause() {
		List<OrderBy> orderByClauseList = new ArrayList<OrderBy>();
		
		orderByClauseList.add(new OrderBy(ConfigurationTracking.DATE, SortDirection.DESCENDING));
		
		return orderByClauseList;
	}

	// When the current type has a stored config, rows are matched by its id as the key; otherwise
	// the fallback below applies.
	protected Expression getTrackingExpression() {
		Expression trackingExpression = null;
		
		if( _onChangeEventConfig != null && ObjectUtil.equals(_currentEventType, EventConfig.EVENT_TYPE_ON_CHANGE) ){
			trackingExpression = ConfigurationTracking.KEY.isEqualTo(_onChangeEventConfig.getId());
		} else if( _onSetEventConfig != null && ObjectUtil.equals(_currentEventType, EventConfig.EVENT_TYPE_ON_SET)){
			trackingExpression = ConfigurationTracking.KEY.isEqualTo(_onSetEventConfig.getId());
		} else if( _onValidationEventConfig != null && ObjectUtil.equals(_currentEventType, EventConfig.EVENT_TYPE_ON_VALIDATION)) {
			trackingExpression = ConfigurationTracking.KEY.isEqualTo(_onValidationEventConfig.getId());
		} else {
			// No stored config for the current event type: show its deletion records
			trackingExpression = ConfigurationTracking.REF.isEqualTo(_ctrl.getRef()).and(ConfigurationTracking.PROP_NAME.isEqualTo(_currentEventType).and(ConfigurationTracking.CATEGORY.isEqualTo("Delete")));
		}
		return trackingExpression;
	}
	
	// Each action of a condition is detached before the condition is deleted, so deleting the
	// condition does not carry the actions with it. The list is then cleared so a later commit
	// does not delete the same conditions again.
	private void deletePendingDeleteConditions(EventConfigConditionGroup eventConfigConditionGroup) throws PersistenceException{
		List<EventConfigCondition> conditions = ((EventConfigConditionTable) eventConfigConditionGroup.getTable()).getPendingDeleteConditions();
		
		if (conditions != null){
			for(EventConfigCondition condition : conditions){
				for(EventConfigAction action : condition.getActions())
					action.setCondition(null);

				condition.delete();
			}
			conditions.clear();
		}
	}

	@Override
	public void validateControls() throws ValidationException {
		super.validateControls();
	}

	// Table group bound to one EventConfig; it forwards the config and edits to its
	// EventConfigConditionTable.
	protected class EventConfigConditionGroup extends TableControlGroup {
		private static final long serialVersionUID = -4378038190244036787L;

		protected EventConfig _eventConfig;

		protected EventConfigConditionGroup(EventConfigForm form, EventConfigConditionTable conditionTable) {

			super(form, Message.CONFIGURATION, conditionTable, false);

		}
		
		@Override
		protected Message getTitle(Persistent object) {
			
			return Message.CONFIGURATION;
		}
		
		@Override
		public void setObject(Persistent object){
			_eventConfig = (EventConfig) object;
			EventConfigConditionTable conditionTable = (EventConfigConditionTable) getTable();
			conditionTable.setEventConfig(_eventConfig);
		}
		
		@Override
		public Persistent getObject(){
			return _eventConfig;
		}
		
		@Override
		public void applyChanges(Persistent object){
			EventConfigConditionTable conditionTable = (EventConfigConditionTable) getTable();
			
			conditionTable.applyChanges();
		}
		
		@Override
		public void validateControls() throws ValidationException {
			super.validateControls();
		}
		
	}
	
}
