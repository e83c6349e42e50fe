/*
 * Builds the detail form for one user session: a single group of controls for its id, creation and
 * modification data, status, servlet session id and node.
 */
package com.jalvolio.app.admin.session;

import com.jalvolio.i18n.Message;
import com.jalvolio.system.UserSession;
import com.jalvolio.ui.form.BaseForm;

public class SessionForm extends BaseForm
{
   public SessionForm()
   {
      super(UserSession.DEFINITION);
      setPreferredHeight(525);
      addGroup(Message.SESSION_DETAILS);
      addControl(UserSession.ID);
      addControl(UserSession.CREATION_DATE);
      addControl(UserSession.CREATED_BY);
      addControl(UserSession.MODIFICATION_DATE);
      addControl(UserSession.STATUS);
      addControl(UserSession.SESSION_ID);
      addControl(UserSession.NODE);
   }
}
