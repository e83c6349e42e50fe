/*
 * Offers an action on UserSession records that ends sessions by broadcasting a REMOVE_SESSION
 * event with each session's id. The base rule limits it to sessions whose status equals "Active".
 * isEnabledFor also turns it off for the session that belongs to the current HTTP request. From a
 * table it handles every selected row and then refreshes; from a form it handles the form's single
 * object and closes the form.
 */
package com.jalvolio.app.admin.session;

import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.or.Persistent;
import com.jalvolio.system.UserSession;
import com.jalvolio.system.event.EventType;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.servlet.RequestContext;
import com.jalvolio.util.ObjectUtil;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.event.ActionEvent;

/**
 * Logs out a user (session).
 */
@SuppressWarnings("serial")
public class LogoutSessionAction extends DataAction {
    public LogoutSessionAction(){
        super(UserSession.DEFINITION,
              Message.LOGOUT,
              MessageAdministration.LOGOUT_SESSION,
              BaseImage.getImage(ResourcePath.IMAGE_ICON, "logout-session"),
              true,
              true);

        this.setBaseRule(UserSession.STATUS.isEqualTo("Active"));
    }

    @Override
    public boolean isEnabledFor(Persistent object) {
        boolean enabled = super.isEnabledFor(object);
        if (enabled){
            UserSession session = (UserSession) object;
            // Compares the servlet session id of the request being served with the stored id, so
            // users cannot end their own session through this action.
            if (ObjectUtil.equals(RequestContext.getInstance().getRequest().getSession().getId(), session.getSessionId())){
                enabled = false;
            }
        }
        return enabled;
    }

    public void actionPerformed(ActionEvent event) {
        if (this.getTable() != null){
            int minSelectedRow = this.getTable().getMinSelectedIndex();
            int maxSelectedRow = this.getTable().getMaxSelectedIndex();
            // The selection may have gaps, so each index between the lowest and highest selected
            // row is checked with isSelected.
            for (int i = minSelectedRow; i <= maxSelectedRow; i++){
                if (this.getTable().isSelected(i)){
                    UserSession userSession = (UserSession) this.getTable().getObject(i);
                    doLogoutSession(userSession);
                }
            }
            this.getTable().refresh();
        }else if (this.getForm() != null){
            UserSession session = (UserSession) this.getForm().getObject();
            doLogoutSession(session);
            this.getForm().close();
        }
    }

    private void doLogoutSession(UserSession session){
        // The session is not ended here; only the event carrying its id is broadcast.
        EventType.REMOVE_SESSION.broadcast(session.getSessionId());
    }
}
