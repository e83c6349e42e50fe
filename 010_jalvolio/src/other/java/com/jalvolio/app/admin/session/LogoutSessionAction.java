/*
 * Ends user sessions from a table or a form by broadcasting a REMOVE_SESSION event carrying each
 * session's servlet session id. Its base rule limits it to sessions with status "Active".
 * isEnabledFor also turns it off for the session serving the current request, so the caller cannot
 * log out the session in use. From a table it handles every selected row and then refreshes; from
 * a form it handles the shown session and closes the form.
 */
package com.jalvolio.app.admin.session;

import com.jalvolio.i18n.Message;
import com.jalvolio.or.Persistent;
import com.jalvolio.system.UserSession;
import com.jalvolio.system.event.EventType;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.servlet.RequestContext;
import com.jalvolio.util.ObjectUtil;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.event.ActionEvent;

public class LogoutSessionAction extends DataAction
{
   public LogoutSessionAction()
   {
      super(UserSession.DEFINITION,
            Message.LOGOUT,
            new Message("Logout Session"),
            BaseImage.getImage(ResourcePath.IMAGE_ICON, "logout-session"),
            true, true);

      setBaseRule(UserSession.STATUS.isEqualTo("Active"));
   }

   @Override
   public boolean isEnabledFor(Persistent object)
   {
      boolean enabled = super.isEnabledFor(object);
      if (enabled)
      {
         UserSession session = (UserSession) object;
         // Compares the current HTTP session id with the stored servlet session id;
         // ObjectUtil.equals is used so a null stored id does not throw.
         if (ObjectUtil.equals(RequestContext.getInstance().getRequest().getSession().getId(), session.getSessionId()))
         {
            enabled = false;
         }
      }
      return enabled;
   }

   @Override
   public void actionPerformed(ActionEvent event)
   {
      if (getTable() != null)
      {
         // Only indexes from the lowest to the highest selected index are scanned, and isSelected
         // skips unselected rows in that span. Example: rows 2 and 5 selected scans 2 through 5
         // and logs out two sessions.
         int minSelectedRow = getTable().getMinSelectedIndex();
         int maxSelectedRow = getTable().getMaxSelectedIndex();
         for (int i = minSelectedRow; i <= maxSelectedRow; ++i)
         {
            if (getTable().isSelected(i))
            {
               UserSession userSession = (UserSession) getTable().getObject(i);
               doLogoutSession(userSession);
            }
         }
         getTable().refresh();
      }
      else if (getForm() != null)
      {
         UserSession session = (UserSession) getForm().getObject();
         doLogoutSession(session);
         getForm().close();
      }
   }

   private void doLogoutSession(UserSession session)
   {
      // The session object is not changed here; the broadcast only carries its servlet session id
      // to REMOVE_SESSION listeners.
      EventType.REMOVE_SESSION.broadcast(session.getSessionId());
   }
}
