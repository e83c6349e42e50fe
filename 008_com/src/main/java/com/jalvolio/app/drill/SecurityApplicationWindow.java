/*
 * Hosts one given dialog as the whole content of a window and uses the dialog's title as the
 * window title. When the dialog closes, the browser is redirected to post_login.jsp if the target
 * is "passwordExpired" and to login.jsp for any other target, with a language query parameter
 * added when a language was given.
 */
package com.jalvolio.app.drill;

import com.jalvolio.log.Logger;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.window.ApplicationWindow;

import nextapp.echo2.app.ContentPane;
import nextapp.echo2.webcontainer.ContainerContext;
import nextapp.echo2.webcontainer.command.BrowserRedirectCommand;
import nextapp.echo2.webrender.ClientProperties;

public class SecurityApplicationWindow extends ApplicationWindow implements DialogListener {

    private static final Logger s_log = Logger.getLogger(SecurityApplicationWindow.class.getName());

    /**
     * The constructor sets both fields and dialogClosed reads them to build the redirect.
     */
    private String _target;
    private String _language;

    public SecurityApplicationWindow(BaseDialog dialog, String target, String lang) {
        _target = target;
        _language = lang;
        ContainerContext context = (ContainerContext) Application.getInstance().getContextProperty(
                ContainerContext.CONTEXT_PROPERTY_NAME);
        ClientProperties clientProperties = context.getClientProperties();
        clientProperties.setProperty("quirkIESelectZIndex", false);
        clientProperties.setProperty("quirkIETablePercentWidthScrollbarError", false);
        ContentPane cp = new ContentPane();
        cp.add(dialog);
        // Registering this window as the dialog's listener is what triggers dialogClosed and the
        // redirect.
        dialog.addListener(this);
        setContent(cp);
        setTitle(dialog.getTitle());
        s_log.debug(getTitle());
    }

    public void dialogClosed(BaseDialog dialog) {
        // For example, target "passwordExpired" with language "fr" gives
        // "post_login.jsp?language=fr", and a null language gives plain "post_login.jsp".
        String redirectURL = "passwordExpired".equals(_target) ? "post_login.jsp" : "login.jsp";
        if (_language != null) {
            redirectURL += ("?language=" + _language);
        }
        BrowserRedirectCommand redirect = new BrowserRedirectCommand(redirectURL);
        Application.getInstance().enqueueCommand(redirect);
    }

}
