/*
 * Defines the execute-process event type, which asks a job or integrated server to run one
 * business process for one job. Its data is entered in a text field and has the form
 * "processId,jobId".
 */
package com.jalvolio.system.event;

import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.TextFieldControl;
import com.jalvolio.util.ServerType;

class ExecuteProcessEventType
    extends EventType
{
    ExecuteProcessEventType()
    {
        // With UNICAST the base broadcast skips the insert while a row with the same cluster, type
        // name and data already exists.
        super("executeProcess", BroadcastType.UNICAST, ServerType.JOB_SERVER, ServerType.INTEGRATED_SERVER);

        // The handler calls Application.getInstance() to set the account and to find a user to
        // notify, so an application instance must exist.
        setRequiresApplicationInstance(true);
        setDisplayName(Message.EXECUTE_PROCESS);
    }

    public EventHandler getHandler()
    {
        return new ExecuteProcessEventHandler();
    }

    public FormControl createEventDataControl()
    {
        TextFieldControl ctrl = new TextFieldControl(MessageAdministration.EVENT_DATA, true);
        ctrl.setHelpText(MessageAdministration.FORMAT_PROCESS_ID_JOB_ID);

        return ctrl;
    }
}
