/*
 * Popup form control whose value is a list of event-configuration actions. The field shows each
 * action's display text joined by " AND ". Opening the popup builds an action table and a dialog
 * seeded with the current list. On OK the dialog validates the table and reads the actions back,
 * and closing without cancel stores them as the new value and fires the control's action.
 * validateValue enforces the required flag outside view mode.
 */
package com.jalvolio.config.component;

import com.jalvolio.app.admin.group.ConfigurableForm;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.model.metadata.EventConfigAction;
import com.jalvolio.security.Group;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.PopupControl;
import com.jalvolio.ui.form.group.CollapsableControlGroup;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.ui.table.TableDialog;

import java.util.List;

import nextapp.echo2.app.Extent;

public class EventConfigActionControl extends PopupControl
{
    /**
     * The base form, configurable form, group, field control and event type are passed unchanged
     * to each new action table.
     */
    BaseForm _baseForm;
    ConfigurableForm _form;

    private FormControl _ctrl;

    private Group _group;
    /**
     * Holds the current list of actions; setControlValue and the dialog's doOK both assign it.
     */
    List<EventConfigAction> _actions = null;

    private String _eventType;


    public EventConfigActionControl(Message label, boolean required, BaseForm baseForm, ConfigurableForm form, Group group, FormControl ctrl, String eventType)
    {
        super(ControlType.POPUP_LIST, label, required);
        _baseForm = baseForm;
        _form = form;
        _group = group;
        _ctrl = ctrl;
        _eventType = eventType;
        setWidth(new Extent(100, Extent.PERCENT));
    }

    public void doPopup()
    {
        // A new table and dialog are built on every popup, and the dialog hands the current list
        // to the table.
        EventConfigActionTable table = new EventConfigActionTable(_baseForm, _form, _group, _ctrl, _eventType);
        EventConfigActionDialog dialog = new EventConfigActionDialog(table, (List<EventConfigAction>) getValue());
        dialog.setEnforceRowSelection(false);
        dialog.addListener(new DialogListener()
        {
            public void dialogClosed(BaseDialog dialog)
            {
                if (!dialog.isCanceled())
                {
                    try
                    {
                        // getActions validates and rebuilds the list again here, after doOK has
                        // already read it. A ValidationException is shown in an error dialog and
                        // the value is not updated.
                        notifyPopupClosed(((EventConfigActionDialog) dialog).getActions());
                    }
                    catch (ValidationException e)
                    {
                        new ErrorDialog(e).setVisible(true);
                    }
                }
            }
        });
        dialog.setVisible(true);
    }

    @SuppressWarnings({"unchecked"})
    protected List<EventConfigAction> getControlValue()
    {
        return _actions;
    }

    protected void setControlValue(Object value)
    {
        // Example: two actions whose display texts are X and Y show as "X AND Y". A null list
        // clears the shown text, while an empty list shows an empty string.
        _actions = (List<EventConfigAction>) value;
        StringBuffer buffer = new StringBuffer();
        if (_actions != null)
        {
            for (EventConfigAction action : _actions)
            {
                if (buffer.length() > 0)
                {
                    buffer.append(" AND ");
                }
                buffer.append(action.toDisplay(_baseForm));
            }
            super.setControlValue(buffer.toString());
        }
        else
        {
            super.setControlValue(null);
        }
    }

    public void notifyPopupClosed(Object newValue)
    {
        // The value is set before doActionPerformed so that action listeners read the new list.
        setValue(newValue);
        doActionPerformed();
    }

    class HelpGroup extends CollapsableControlGroup
    {
        HelpGroup()
        {
            // Collapsed help section shown in the dialog together with the action table.
            super(MessageAdministration.HELP_INFORMATION, 1);
            addControl(new BaseLabel(MessageAdministration.EVENT_CONFIG_ACTION_HELP_INFO));
            setCollapsed();
        }
    }

    class EventConfigActionDialog extends TableDialog
    {
        public EventConfigActionDialog(EventConfigActionTable actionTable, List<EventConfigAction> actions)
        {
            // Dialog of 800 by 600 with the help group, the table and OK and Cancel buttons. A
            // non-null list is loaded into the table as rows.
            super(new HelpGroup(), actionTable, 800, 600, Buttons.OK_CANCEL);
            setTitle(MessageAdministration.ACTION_EDITOR);
            if (actions != null)
            {
                ((EventConfigActionTable) getTable()).setActions(actions);
            }
            setEnforceRowSelection(false);
        }


        public List<EventConfigAction> getActions() throws ValidationException
        {
            return ((EventConfigActionTable) getTable()).getActions();
        }

        public void doOK()
        {
            try
            {
                // On a ValidationException the error is shown and super.doOK is skipped, so the OK
                // does not complete.
                _actions = getActions();
            }
            catch (ValidationException e)
            {
                new ErrorDialog(e).setVisible(true);
                return;
            }
            super.doOK();
        }
    }

    public void validateValue(boolean skipRequiredFieldsValidation) throws ValidationException
    {
        if (getMode() != FormMode.VIEW)
        {
            // In view mode the value is never checked. In other modes a null or empty list fails
            // only when the control is required and required checks are not skipped. The error
            // message is cleared on every path that returns normally.
            if ((_actions == null || _actions.isEmpty()) && isRequired() && !skipRequiredFieldsValidation)
            {
                setErrorMessage(Message.VALUE_IS_REQUIRED);
                throw new ValidationException(Message.YOU_MUST_SUPPLY_A_VALUE_FOR_OBJECT.args(getLabel()));
            }
        }
        clearErrorMessage();
    }
}
