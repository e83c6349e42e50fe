/*
 * Backs one row of the event configuration condition table, which holds a group/role set, a
 * condition expression and an action value at column indexes 0, 1 and 2. createControl builds an
 * edit-mode control for each column from the row's stored values. applyChanges reads those
 * controls back into the persistent EventConfigCondition, its condition groups and its actions.
 * The row owns _condition and, for validation events, _validationAction; applyChanges may create
 * either one, and the table later reads them through the getters. A condition left with no
 * expression and no groups is handed to the table for deletion and then cleared.
 */
package com.jalvolio.app.admin.group;

import com.jalvolio.config.component.EventConfigActionControl;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.model.metadata.AdfGroup;
import com.jalvolio.model.metadata.EventConfig;
import com.jalvolio.model.metadata.EventConfigAction;
import com.jalvolio.model.metadata.EventConfigCondition;
import com.jalvolio.model.metadata.EventConfigConditionGroup;
import com.jalvolio.or.PersistentSet;
import com.jalvolio.or.expression.ComponentExpression;
import com.jalvolio.security.Group;
import com.jalvolio.security.GroupManager;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.TextAreaControl;
import com.jalvolio.ui.misc.expression.ComponentExpressionControl;
import com.jalvolio.ui.table.EditableTableRow;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import nextapp.echo2.app.Component;

class EventConfigConditionRow extends EditableTableRow
{

    //
    // Data
    //----------------------------------------------------------------------------------------------------------------

    private BaseForm _baseForm;
    private ConfigurableForm _form;
    private FormControl _ctrl;
    private Group _group;
    /**
     * Used only for validation events, where the row holds a single message action rather than a
     * list of actions.
     */
    private EventConfigAction _validationAction;
    /**
     * Condition edited by this row. It is null for a blank or default row until applyChanges
     * creates one, and applyChanges resets it to null once it becomes empty.
     */
    private EventConfigCondition _condition;
    private String _eventType;
    /**
     * Condition groups unpacked from the stored role value while the role control is built, so
     * applyChanges can reattach matching entries. It stays null when the stored value is not a
     * PersistentSet.
     */
    private ArrayList<EventConfigConditionGroup> _conditionGroups;

    //
    // Constructors
    //----------------------------------------------------------------------------------------------------------------

    /**
     * Construct a new EventConfigConditionRow
     */
    EventConfigConditionRow(BaseForm baseForm, ConfigurableForm form, Group group, FormControl ctrl, 
        EventConfigConditionTable table, EventConfigCondition condition, String eventType)
    {
        // Leaves the validation action null; for validation events applyChanges creates one when
        // it first runs.
        this(baseForm,form, group, ctrl, table, condition, null, eventType);
    }

    /**
     * Construct a new EventConfigConditionRow
     */
    EventConfigConditionRow(BaseForm baseForm, ConfigurableForm form, Group group, FormControl ctrl, 
        EventConfigConditionTable table, EventConfigCondition condition, EventConfigAction validationAction, String eventType)
    {
        super(table, 0);

        _baseForm = baseForm;
        _form = form;
        _ctrl = ctrl;
        _group = group;
        _condition = condition;
        _eventType = eventType;
        _validationAction = validationAction;
    }

    //   
    // EventConfigConditionRow Implementation
    //----------------------------------------------------------------------------------------------------------------

    @Override
    public Component createControl(Attribute attribute)
    {
        FormControl ctrl = null;
        
        // Role column: the control value is a list of groups resolved from the stored condition
        // groups. It is null when there are none, so an empty set and a missing set look the same
        // to applyChanges.
        if(attribute.getName().equals(EventConfigConditionTable.ROLE_ATTRIBUTE_NAME))
        {
            ctrl = new RolesGroupPopupControl(MessageAdministration.GROUPS_N_ROLES, false, MessageAdministration.GROUPS_N_ROLES);
            Object value = getValue(getRoleAttributeIndex());
            ArrayList<AdfGroup> groups = new ArrayList<AdfGroup>();

            // Only a PersistentSet of condition groups is unpacked; a new row stores null in this
            // column.
            if(value != null && value instanceof PersistentSet)
            {
                Iterator it = ((PersistentSet)value).iterator();

                while(it.hasNext())
                {
                    EventConfigConditionGroup conditionGroup = (EventConfigConditionGroup)it.next();
                    
                    if(_conditionGroups == null)
                    {
                        _conditionGroups = new ArrayList<EventConfigConditionGroup>();
                    }

                    _conditionGroups.add(conditionGroup);
                    // Each entry is resolved through GroupManager by its group's reference, and it
                    // is also kept in _conditionGroups for reuse.
                    groups.add(GroupManager.getInstance().getGroupOrRole(conditionGroup.getGroup().getRef()));
                }
            }

            if(!groups.isEmpty())
            {
                ctrl.setValue(groups);
            }
            else
            {
                ctrl.setValue(null);
            }
        }
        else if(attribute.getName().equalsIgnoreCase(EventConfigConditionTable.CONDITION_ATTRIBUTE_NAME))
        {
            ctrl = new ComponentExpressionControl(_baseForm, _group);
            EventConfigCondition condition = (EventConfigCondition)getValue(getConditionAttributeIndex());

            if(condition != null)
            {
                String xml = condition.getCondition();
                ComponentExpression expr = null;

                try
                {
                    // The stored condition is XML. Parse failures are rethrown unchecked, so the
                    // control is not built for a stored condition that cannot be read.
                    expr = ComponentExpression.fromXML(_baseForm, xml);
                }
                catch(Exception e)
                {
                    throw new RMRuntimeException(e);
                }

                ctrl.setValue(expr);
            }
            else
            {
                ctrl.setValue(null);
            }

            // For validation events this control is marked required.
            if(_eventType.equals(EventConfig.EVENT_TYPE_ON_VALIDATION))
            {
                ctrl.setRequired(true);
            }
        }
        else if(attribute.getName().equalsIgnoreCase(EventConfigConditionTable.ACTION_ATTRIBUTE_NAME))
        {
            Object value = getValue(getActionAttributeIndex());

            // Validation events edit a free-text message capped at 1000 characters. Other events
            // edit the row's action list through EventConfigActionControl.
            if(_eventType.equals(EventConfig.EVENT_TYPE_ON_VALIDATION))
            {
                ctrl = new TextAreaControl();
                ((TextAreaControl)ctrl).setMaxLength(1000);
                ctrl.setLabel(MessageAdministration.VALIDATION_MESSAGE);
            }
            else
            {
                ctrl = new EventConfigActionControl(MessageAdministration.ACTION, false, _baseForm, _form, _group, _ctrl, _eventType);
            }

            ctrl.setValue(value);
            ctrl.setRequired(true);
        }
        else
        {
            // Only the role, condition and action columns are supported.
            throw new RMRuntimeException("Invalid column index");
        }
        
        // Every control is created in edit mode, whatever mode the surrounding form is in.
        ctrl.setMode(FormMode.EDIT);
        return ctrl;
    }

    @Override
    public void applyChanges()
    {
        super.applyChanges();

        // The condition and role controls are read directly from the row, not from its stored
        // values.
        ComponentExpressionControl exprCtrl = 
            (ComponentExpressionControl)getControl(getTable().getAttribute(getConditionAttributeIndex()));
        ComponentExpression expr = (ComponentExpression)exprCtrl.getValue();

        //
        // Add or update the condition            
        //----------------------------------------------------------------------------------------------------------------
        
        if(expr != null)
        {
            // A condition object is created only when there is an expression to store. Clearing
            // the expression keeps any existing object but sets its XML to null.
            if(_condition == null)
            {
                _condition = EventConfigCondition.DEFINITION.newInstance();
            }
            
            _condition.setCondition(expr.toXML());
        }
        else if(_condition != null)
        {
            _condition.setCondition(null);
        }

        //
        // Add or update the groups fields
        //----------------------------------------------------------------------------------------------------------------

        RolesGroupPopupControl roleControl = (RolesGroupPopupControl)getControl(
            getTable().getAttribute(getRoleAttributeIndex()));
        
        // A null role value means no groups were chosen, and the condition's groups are removed.
        if(roleControl.getValue() == null)
        {
            // With no selection, an existing condition loses all its groups; no condition is
            // created.
            if(_condition != null)
            {
                _condition.removeAllGroups();
            }
        }
        else
        {
            // True only when the condition is created here. In that case there are no earlier
            // condition groups to reuse.
            boolean isNew = false;
            
            //
            // Set flag for a new condition exists. Otherwise, remove all existing group from table 
            //----------------------------------------------------------------------------------------------------------------

            if(_condition == null)
            {
                _condition = EventConfigCondition.DEFINITION.newInstance();
                isNew = true;
            }
            else
            {
                // Existing groups are removed first and the selected ones are re-added below, so
                // the condition ends with exactly the selected groups.
                _condition.removeAllGroups();
            }
            
            ArrayList<Group> selectedGroups = (ArrayList<Group>)roleControl.getValue();

            for(Group selectedGroup : selectedGroups)
            {
                boolean found = false;

                //
                // Add selected group if doesn't exist already
                //----------------------------------------------------------------------------------------------------------------
                
                if(!isNew && _conditionGroups != null && !_conditionGroups.isEmpty())
                {
                    for(Iterator iter = _conditionGroups.iterator(); iter.hasNext();)
                    {
                        EventConfigConditionGroup conditionGroup = (EventConfigConditionGroup)iter.next();

                        // Groups are compared with ==, so only the same AdfGroup instance counts
                        // as a match. A match reattaches the existing condition group instead of
                        // creating another.
                        if(conditionGroup.getGroup() == (selectedGroup.getAdfGroup()))
                        {
                            found = true;
                            _condition.addGroup(conditionGroup);
                            break;
                        }
                    }
                }

                if(!found)
                {
                    // When nothing matched, a new condition group is linked to both this condition
                    // and the selected group.
                    EventConfigConditionGroup newConditionGroup = 
                        EventConfigConditionGroup.DEFINITION.newInstance();
                    newConditionGroup.setCondition(_condition);
                    newConditionGroup.setGroup(selectedGroup.getAdfGroup());
                    _condition.addGroup(newConditionGroup);
                }
            }
        }

        //
        // Flag that this condition should be deleted
        //----------------------------------------------------------------------------------------------------------------

        if(expr == null && _condition != null && _condition.getGroupCount() == 0)
        {
            ((EventConfigConditionTable)getTable()).addPendingDeleteConditions(_condition);
            // Example: the expression was cleared and every group was deselected, so the group
            // count is 0. The condition is queued on the table for deletion, the row drops it, and
            // the actions below are linked to null.
            _condition = null;
        }
        
        //
        // Add or update the Validation Action field            
        //----------------------------------------------------------------------------------------------------------------
        
        if(_eventType.equals(EventConfig.EVENT_TYPE_ON_VALIDATION))
        {
            // The message text comes from the stored action value. It is written to the validation
            // action, created on first use, and linked to the current condition, which may be
            // null.
            String value = getValue(getActionAttributeIndex()).toString();
            
            if(_validationAction == null)
            {
                _validationAction = EventConfigAction.DEFINITION.newInstance();
            }
            
            _validationAction.setValue(value);
            _validationAction.setCondition(_condition);
        }
        else
        {
            // For other events the action column holds a list. Each action in it is relinked to
            // the current condition, which may have just become null.
            List<EventConfigAction> actions = (List<EventConfigAction>)getValue(getActionAttributeIndex());
    
            for(EventConfigAction action : actions)
            {
                action.setCondition(_condition);
            }
        }
    }

    /**
     * Read by the table's applyChanges for validation rows. It is null on a row created without an
     * action until applyChanges runs.
     */
    EventConfigAction getValidationAction()
    {
        return _validationAction;
    }

    /**
     * Current condition after any creation or clearing done by applyChanges.
     */
    EventConfigCondition getCondition()
    {
        return _condition;
    }
    
    /**
     * These fixed positions match the order in which the table adds its columns and row values:
     * role 0, condition 1, action 2.
     */
    private Integer getRoleAttributeIndex()
    {
        return 0;
    }

    Integer getConditionAttributeIndex()
    {
        return 1;
    }

    Integer getActionAttributeIndex()
    {
        return 2;
    }

}
