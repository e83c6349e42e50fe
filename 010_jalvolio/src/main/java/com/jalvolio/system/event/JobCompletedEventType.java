/*
 * Declares the job-completed cluster event, which is sent to one server (unicast) rather than
 * broadcast, goes only to job and integrated servers, and takes its event data as free text.
 */
package com.jalvolio.system.event;

import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.TextFieldControl;
import com.jalvolio.util.ServerType;

@SuppressWarnings("serial")
public class JobCompletedEventType extends EventType {

  protected JobCompletedEventType() {
    super("jobCompleted", BroadcastType.UNICAST, ServerType.JOB_SERVER, ServerType.INTEGRATED_SERVER);
    setRequiresApplicationInstance(true);
    setDisplayName(MessageAdministration.JOB_COMPLETED);
  }

  @Override
  public EventHandler getHandler() {
    return new JobCompletedEventHandler();
  }

  @Override
  public FormControl createEventDataControl() {
    TextFieldControl ctrl = new TextFieldControl(MessageAdministration.EVENT_DATA, true);
    // The help text shows the user the expected job ID format, since a plain text field accepts
    // any text.
    ctrl.setHelpText(MessageAdministration.FORMAT_JOB_ID);
    return ctrl;
  }
}
