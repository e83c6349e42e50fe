/*
 * Editable table listing the conditions of one event configuration, tied to a group, a control
 * reference and an event type, with one EventConfigConditionRow per condition. setEventConfig
 * fills rows from an existing EventConfig, doInsert adds blank rows, and doDelete queues the
 * conditions of selected rows in a pending-delete list before removing the rows. applyChanges runs
 * the base handling and then rebuilds the EventConfig's action list from the rows, creating the
 * EventConfig when none was set. validateControls allows at most one row without a condition, and
 * the Remove button is enabled only while rows are selected.
 */
package com.jalvolio.app.admin.group;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.model.metadata.EventConfig;
import com.jalvolio.model.metadata.EventConfigAction;
import com.jalvolio.model.metadata.EventConfigCondition;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.security.Group;
import com.jalvolio.ui.action.BaseActionListener;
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
import java.util.List;

import nextapp.echo2.app.event.ActionEvent;

class EventConfigConditionTable extends BaseTable
{

    //
    // Data
    //----------------------------------------------------------------------------------------------------------------

    private EventConfig _eventConfig;
    /**
     * Context passed unchanged to each row. The control's reference, the group and the event type
     * also seed a newly created EventConfig.
     */
    private BaseForm _baseForm;
    private ConfigurableForm _form;
    private FormControl _ctrl;
    private Group _group;
    private String _eventType;
    /**
     * Kept as a field so the selection listener can enable or disable it.
     */
    private BaseButton _remove;

    //
    // Statics
    //----------------------------------------------------------------------------------------------------------------

    static final String ROLE_ATTRIBUTE_NAME = "role";
    /**
     * Column names that rows compare in createControl: role exactly, condition and action ignoring
     * case.
     */
    static final String CONDITION_ATTRIBUTE_NAME = "condition";
    static final String ACTION_ATTRIBUTE_NAME = "action";

    //
    // Pending Delete Conditions
    //----------------------------------------------------------------------------------------------------------------

    private List<EventConfigCondition> _pendingDeleteConditions;

    //
    // Constructors
    //----------------------------------------------------------------------------------------------------------------

    /**
     * Construct a new EventConfigConditionTable
     */
    public EventConfigConditionTable(BaseForm baseForm, ConfigurableForm form, Group group, 
        FormControl ctrl, String eventType)
    {
        super();
        _baseForm = baseForm;
        _form = form;
        _ctrl = ctrl;
        _group = group;
        _eventType = eventType;

        // Columns are added in role, condition, action order, matching the fixed indexes 0, 1 and
        // 2 that the rows use.
        addColumn(ROLE_ATTRIBUTE_NAME, MessageAdministration.GROUPS_ROLES, 
            FormControl.class, BaseAlignment.WEST, false);
        addColumn(CONDITION_ATTRIBUTE_NAME, MessageAdministration.CONDITION, 
            FormControl.class, BaseAlignment.WEST, false);
        
        // The attribute name is the same either way; only the header changes, to the validation
        // message label for validation events.
        if(!eventType.equals(EventConfig.EVENT_TYPE_ON_VALIDATION))
        {
            addColumn(ACTION_ATTRIBUTE_NAME, MessageAdministration.ACTION, 
                FormControl.class, BaseAlignment.WEST, false);
        }
        else
        {
            addColumn(ACTION_ATTRIBUTE_NAME, MessageAdministration.VALIDATION_MESSAGE, 
                FormControl.class, BaseAlignment.WEST, false);
        }
        
        //
        // Add Button
        //----------------------------------------------------------------------------------------------------------------

        BaseButton add = new BaseButton(Message.ADD);
        add.setIcon(BaseImage.getImage(ResourcePath.IMAGE_ICON, "new"));
        
        add.addActionListener(new BaseActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    // The form returned by doInsert is ignored, since a row is edited in place.
                    doInsert();
                }
            });
        
        addDataAction(add);

        //
        // Remove Button
        //----------------------------------------------------------------------------------------------------------------

        _remove = new BaseButton(Message.REMOVE);
        _remove.setIcon(BaseImage.getImage(ResourcePath.IMAGE_ICON, "delete"));
        // Starts disabled because nothing is selected yet.
        _remove.setEnabled(false);
        
        _remove.addActionListener(new BaseActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    doRemove();
                }
            });

        addDataAction(_remove);
        
        //
        // Table Adapter 
        //----------------------------------------------------------------------------------------------------------------
        
        addListener(new BaseTableAdapter()
            {
                @Override
                public void selectionChanged(BaseTableEvent e)
                {
                    doSelectionChanged();
                }

                @Override
                public void newObjectCreated(Persistent object)
                {
                }
            });
        
        //
        // Remove common table options
        //----------------------------------------------------------------------------------------------------------------
        
        setQueriesVisible(false);
        // Search, queries and paging are hidden; the rows are held in memory here.
        setSearchVisible(false);
        setQuickSearchVisible(false);
        setPagingBarVisible(false);
    }

    //  
    // BaseTable Implementation
    //----------------------------------------------------------------------------------------------------------------

    /**
     * Method called to remove row.
     */
    private void doRemove()
    {
        // The checked exceptions from doDelete are wrapped unchecked because the button listener
        // cannot throw them.
        try
        {
            doDelete();
        }
        catch (ValidationException e)
        {
            throw new RMRuntimeException(e);
        }
        catch (PersistenceException e)
        {
            throw new RMRuntimeException(e);
        }
    }
    
    /**
     * Delete objects represented by the current selection.
     */
    @Override
    public void doDelete()
        throws ValidationException, PersistenceException
    {
        List<TableRowInterval> intervals = getSelectionIntervals();

        // Add pending deletes for existing conditions, and
        // remove the selected table rows
        
        for (TableRowInterval interval : intervals)
        {
            int firstRow = interval.getFirstRow();
            int lastRow = interval.getLastRow();
            for (int i = firstRow; i <= lastRow; i++)
            {
                // Only rows still reported as selected within each interval are considered.
                if (isSelected(i))
                {
                    EventConfigConditionRow row =
                        (EventConfigConditionRow)getRow(i);
                    EventConfigCondition condition = (EventConfigCondition)row.getValue(
                            row.getConditionAttributeIndex());
                    // Rows without a stored condition, such as newly inserted or default rows,
                    // have nothing to delete and are only removed.
                    if(condition != null)
                    {
                        addPendingDeleteConditions(condition);
                    }
                }
            }
        }
        // Rows are removed only after the whole scan, so the row indexes read above stay valid
        // during it.
        removeRows(intervals);
    }

    @Override
    public BaseForm doInsert()
    {
        // Three nulls fill the role, condition and action columns. The row has no condition and no
        // validation action until its applyChanges creates them.
        EventConfigConditionRow row = createRow();
        row.addValue(null);
        row.addValue(null);
        row.addValue(null);
        addRow(row);
        
        // No separate form is opened, so null is returned.
        return null;
    }

    protected EventConfigConditionRow createRow()
    {
        // Blank rows are created without a condition.
        return createRow(null);
    }

    private EventConfigConditionRow createRow(EventConfigCondition condition)
    {
        return new EventConfigConditionRow(_baseForm, _form, _group, _ctrl, this, condition, _eventType);
    }

    private EventConfigConditionRow createRow(EventConfigCondition condition, EventConfigAction validationAction)
    {
        return new EventConfigConditionRow(_baseForm, _form, _group, _ctrl, this, condition, validationAction, _eventType);
    }

    @Override
    public void applyChanges()
    {
        super.applyChanges();
        
        // Apply each row

        int numRows = getRowCount();
        
        // With no rows, an existing configuration is only emptied of actions; no new configuration
        // is created.
        if(numRows == 0)
        {
            if(_eventConfig != null)
            {
                _eventConfig.removeAllActions();
            }

            return;
        }
        
        if(_eventConfig == null)
        {
            // A new configuration is bound to the control's reference, the group's AdfGroup and
            // the event type given to the constructor.
            _eventConfig = (EventConfig)EventConfig.DEFINITION.newInstance();
            _eventConfig.setRef(_ctrl.getRef());
            _eventConfig.setGroup(_group.getAdfGroup());
            _eventConfig.setEventType(_eventType);
        }
        else
        {
            // Actions are cleared and re-added from the rows, so rows removed from the table leave
            // no actions behind.
            _eventConfig.removeAllActions();
        }

        // Add actions
        
        for(int i = 0; i < numRows; i++)
        {
            EventConfigConditionRow row = (EventConfigConditionRow)getRow(i);

            // A validation row contributes its single validation action; any other row contributes
            // every action in its action list.
            if(_eventType.equals(EventConfig.EVENT_TYPE_ON_VALIDATION))
            {
                EventConfigAction validationAction = row.getValidationAction();
                _eventConfig.addAction(validationAction);
            }
            else
            {
                List<EventConfigAction> actions = (List<EventConfigAction>)row.getValue(row.getActionAttributeIndex());
        
                for(EventConfigAction action : actions)
                {
                    _eventConfig.addAction(action);
                }                
            }
        }
    }
    
    @Override
    public Collection<Persistent> getObjects(int firstRow, int lastRow)
    {
        // Returns an empty list for any row range.
        ArrayList<Persistent> objects = new ArrayList<Persistent>();

        return objects;
    }
    
    //
    // EventConfigConditionTable Implementation
    //----------------------------------------------------------------------------------------------------------------

    /**
     * Return the list of Event Config Conditions pending deletion from the current set.
     */
    protected List<EventConfigCondition> getPendingDeleteConditions()
    {
        // Null until the first condition is queued, either by a row whose condition became empty
        // or by doDelete.
        return _pendingDeleteConditions;
    }

    /**
     * Add an Event Config Condition to pending deletion
     */
    protected void addPendingDeleteConditions(EventConfigCondition pendingDeleteCondition)
    {
        if(_pendingDeleteConditions == null)
        {
            // Created on first use.
            _pendingDeleteConditions = new ArrayList<EventConfigCondition>();
        }
        
        _pendingDeleteConditions.add(pendingDeleteCondition);
    }

    /**
     * Return current EventConfig object
     */
    protected EventConfig getEventConfig()
    {
        return _eventConfig;
    }

    /**
     * Set the EventConfig object.
     */
    protected void setEventConfig(EventConfig eventConfig)
    {
        // Add rows

        _eventConfig = eventConfig;

        // The event configuration is stored whether or not it is null. Rows are added only for a
        // non-null one and are appended to any rows already present.
        if(eventConfig != null)
        {
            List<EventConfigCondition> conditions = eventConfig.getConditions();
            
            // Add a row for the null (default) condition when it has actions

            if(!eventConfig.getActionsByCondition(null).isEmpty())
            {
                // A null entry is put first, so actions that have no condition get their own row
                // at the top of the table.
                conditions.add(0, null);
            }
            
            for(EventConfigCondition condition : conditions)
            {
                EventConfigConditionRow row = null;

                if(_eventConfig.getEventType().equals(EventConfig.EVENT_TYPE_ON_VALIDATION))
                {
                    // For validation events the first action for the condition becomes the row's
                    // validation action. The null-condition row is created without one.
                    EventConfigAction action = null;
                    
                    if(condition != null)
                    {
                        action = (EventConfigAction)eventConfig.getActionsByCondition(condition).get(0);
                    }
                    
                    row = createRow(condition, action);
                }
                else
                {
                    row = createRow(condition);
                }

                // Row values go in column order: the condition's groups, the condition itself,
                // then the action value. Both of the first two are null for the null-condition
                // row.
                if(condition != null)
                {
                    row.addValue(condition.getGroups());
                    row.addValue(condition);
                }
                else
                {
                    row.addValue(null);                
                    row.addValue(null);                
                }
                
                // Validation rows with a condition store the action's text for the message column.
                // All other rows store the list of actions for their condition, where null selects
                // the actions with no condition.
                if(_eventConfig.getEventType().equals(EventConfig.EVENT_TYPE_ON_VALIDATION) && condition != null)
                {
                    // There should only be one action on a validation/condition pair
                    row.addValue( 
                        eventConfig.getActionsByCondition(condition)
                            .get(0)
                            .toString());
                }
                else
                {
                    row.addValue(eventConfig.getActionsByCondition(condition));
                }
                
                addRow(row);
            }
        }
    }

    //  
    // BaseTable Implementation
    //----------------------------------------------------------------------------------------------------------------

    @Override
    public void validateControls()
        throws ValidationException
    {
        // Example: three rows whose condition controls hold null, an expression and null give a
        // count of 2, so validation fails. Only one row without a condition is accepted.
        super.validateControls();
       
        int numRows = getRowCount();
        int numRowsWithNoCondition = 0;
        
        for(int i = 0; i < numRows; i++)
        {
            EventConfigConditionRow row = (EventConfigConditionRow)getRow(i);
            ComponentExpressionControl exprCtrl = 
                (ComponentExpressionControl)row.getControl(
                    getAttribute(row.getConditionAttributeIndex()));
            Object value = exprCtrl.getValue();
            
            if(value == null)
            {
                numRowsWithNoCondition++;
            }
        }

        if(numRowsWithNoCondition > 1)
        {
            throw new ValidationException(MessageAdministration.EVENT_CONFIG_NO_CONDITION_VALIDATION_ERROR);
        }
    }

    //
    // Ui Methods
    //----------------------------------------------------------------------------------------------------------------
    
    /**
     * Update state when the selection changes.
     */
    private void doSelectionChanged()
    {
        // Remove is usable only while at least one row is selected.
        if(getSelectionCount() > 0)
        {
            _remove.setEnabled(true);
        }
        else
        {
            _remove.setEnabled(false);
        }
    }

}
