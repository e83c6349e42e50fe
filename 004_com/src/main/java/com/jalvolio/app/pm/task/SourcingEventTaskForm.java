/*
 * Shows a task's related sourcing event as a popup control for the event code, whose button runs
 * the link action, plus summary and go-to links. On each setObject the links get URLs from the
 * sourcing event helper. They are shown only when the sourcing app is installed, the task's event
 * code resolves to an id, and the user has ESP enabled.
 */
package com.jalvolio.app.pm.task;

import com.jalvolio.app.pm.sourcingevent.SourcingEventHelper;
import com.jalvolio.app.pm.task.action.LinkSourcingEventToTaskAction;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessagePGM;
import com.jalvolio.model.mdm.ApplicationUser;
import com.jalvolio.model.pm.Task;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.misc.Anchor;
import com.jalvolio.ui.misc.Hyperlink;

public class SourcingEventTaskForm extends TaskForm {
    private Hyperlink _eventSummaryLink;
    private Anchor _eventAnchor;

    public SourcingEventTaskForm() {
        super("SourcingEvent");

        addGroup(Message.RELATED_DATA, 3);
        SourcingEventPopUpControl srcEventPopUpCtrl = new SourcingEventPopUpControl(MessagePGM.SOURCING_EVENT);
        addControl(Task.SOURCING_EVENT_CODE, srcEventPopUpCtrl);
        _eventSummaryLink = new Hyperlink(MessagePGM.EVENT_SUMMARY);
        // Both links start hidden, and setObject alone decides whether they appear.
        _eventSummaryLink.setVisible(false);
        addControl(_eventSummaryLink);
        _eventAnchor = new Anchor(MessagePGM.GO_TO_EVENT.getTranslatedText(), "", "SSM_ANCHOR");
        _eventAnchor.setVisible(false);
        addControl(_eventAnchor);
        LinkSourcingEventToTaskAction linkAction = new LinkSourcingEventToTaskAction();
        // The action gets this form before it is attached, so when the popup button fires it works
        // on this form.
        linkAction.setMyForm(this);
        srcEventPopUpCtrl.getButton().addActionListener(linkAction);

    }

    @Override
    public void setObject(Persistent object) {
        // The base form takes the object first, and only then are the links adjusted for the task.
        super.setObject(object);

        Task task = (Task) object;
        if (_sourcingAppInstalled) {
            if (task.getSourcingEventCode() != null) {
                String sourcingEventId = SourcingEventHelper.getInstance().getSourcingEventId(
                        task.getSourcingEventCode());
                // If the code resolves to no id, the links keep the visibility left by the
                // previous object.
                if (sourcingEventId != null) {
                    String summaryUrl = SourcingEventHelper.getInstance().getSourcingEventSummaryUrl(sourcingEventId);
                    _eventSummaryLink.setURL(summaryUrl);
                    _eventSummaryLink.setVisible(true);

                    String goToEventUrl = SourcingEventHelper.getInstance().getSourcingEventUrl(sourcingEventId);
                    _eventAnchor.setUrl(goToEventUrl);
                    _eventAnchor.setVisible(true);
                }
                ApplicationUser user = (ApplicationUser) Application.getInstance().getApplicationUser();
                // This check runs after the URLs are set, so a user without ESP never sees the
                // links, even for an event that resolves.
                if (!user.isSuiteAppEnabled("ESP")) {
                    _eventSummaryLink.setVisible(false);
                    _eventAnchor.setVisible(false);
                }
            } else {
                _eventSummaryLink.setVisible(false);
                _eventAnchor.setVisible(false);
            }
        }
    }

}
