/*
 * Request form for sourcing-event requests. It adds a sourcing-event pop-up selector, plus an
 * event-summary hyperlink and a go-to-event anchor that both start hidden. The pop-up's button
 * runs a LinkSourcingEventToRequestAction tied to this form. setObject shows both links only when
 * all of the following hold: the ESP app is installed, the request's event code resolves to an
 * event id, and the current user has ESP enabled.
 */
package com.jalvolio.app.mdm.request;

import com.jalvolio.app.mdm.request.action.LinkSourcingEventToRequestAction;
import com.jalvolio.app.pm.sourcingevent.SourcingEventHelper;
import com.jalvolio.app.pm.task.SourcingEventPopUpControl;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessagePGM;
import com.jalvolio.model.mdm.ApplicationUser;
import com.jalvolio.model.mdm.Request;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.misc.Anchor;
import com.jalvolio.ui.misc.Hyperlink;

public class SourcingEventRequestForm extends RequestForm
{

    private Hyperlink _eventSummaryLink;
    private Anchor _eventAnchor;
    
    public SourcingEventRequestForm()
    {
        super("Sourcing Event");
        
        addGroup(Message.RELATED_DATA, 3);
        SourcingEventPopUpControl srcEventPopUpCtrl = new SourcingEventPopUpControl(MessagePGM.SOURCING_EVENT);
        addControl(Request.SOURCING_EVENT_CODE, srcEventPopUpCtrl);
        
        _eventSummaryLink = new Hyperlink(MessagePGM.EVENT_SUMMARY);
        _eventSummaryLink.setVisible(false);
        addControl(_eventSummaryLink);
        
        // The anchor starts with an empty URL, which setObject replaces once an event is found.
        _eventAnchor = new Anchor(MessagePGM.GO_TO_EVENT.getTranslatedText(), "","SSM_ANCHOR");
        _eventAnchor.setVisible(false);
        addControl(_eventAnchor);
        
        LinkSourcingEventToRequestAction linkAction = new LinkSourcingEventToRequestAction();
        linkAction.setMyForm(this);
        srcEventPopUpCtrl.getButton().addActionListener(linkAction);
        
    }
    
    @Override
    public void setObject(Persistent object)
    {
        super.setObject(object);
        Request request = (Request) object;

        // When ESP is not installed, neither link's visibility is changed here.
        if (_sourcingAppInstalled == true ) { 
        
        if (request.getSourcingEventCode() != null)
        {
            // The event code is resolved to an id, and both the summary URL and the go-to-event
            // URL are built from that id.
            String sourcingEventId = SourcingEventHelper.getInstance().getSourcingEventId(request.getSourcingEventCode());
            // When the code does not resolve to an id, both links keep their earlier visibility.
            if (sourcingEventId != null)
            {
                String summaryUrl = SourcingEventHelper.getInstance().getSourcingEventSummaryUrl(sourcingEventId);
                _eventSummaryLink.setURL(summaryUrl);

                String goToEventUrl = SourcingEventHelper.getInstance().getSourcingEventUrl(sourcingEventId);
                _eventSummaryLink.setVisible(true);
                _eventAnchor.setUrl(goToEventUrl);
                _eventAnchor.setVisible(true);
                
                // The user check runs after both links are shown, so a user without ESP always
                // ends with both hidden.
                ApplicationUser user = (ApplicationUser) Application.getInstance().getApplicationUser();
                if (!user.isSuiteAppEnabled("ESP")) {
                    _eventSummaryLink.setVisible(false);
                    _eventAnchor.setVisible(false);     
                }
            }
           
        }
        else
        {
            _eventSummaryLink.setVisible(false);
            _eventAnchor.setVisible(false);
        }
        }
    }
}
