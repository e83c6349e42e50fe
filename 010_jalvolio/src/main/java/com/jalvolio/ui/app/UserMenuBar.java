/*
 * Builds the menu bar for the signed-in user. A menu titled with the user's display name holds the
 * inbox, an optional profile entry, an optional options entry and logout, and a separate icon-only
 * help menu holds the about entry. Everything is read from the current Application when the bar is
 * constructed, and newInstance repeats that by building a fresh bar.
 */
package com.jalvolio.ui.app;

import com.jalvolio.app.user.ViewPreferencesAction;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.log.Logger;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.expression.RuntimeParameter;
import com.jalvolio.ui.action.EditOptionsAction;
import com.jalvolio.ui.action.HelpAboutAction;
import com.jalvolio.ui.action.InboxAction;
import com.jalvolio.ui.action.LogoutAction;
import com.jalvolio.ui.action.UserProfileAction;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.menu.BaseMenu;
import com.jalvolio.ui.menu.BaseMenuBar;
import com.jalvolio.util.ResourcePath;

import java.io.Serializable;

import nextapp.echo2.app.Insets;

public class UserMenuBar extends BaseMenuBar {

    private static final Logger s_log = Logger.getLogger(UserMenuBar.class.getName());

    public UserMenuBar() {
        super(true);
        String userDisplayName;
        Application app = Application.getInstance();
        // With no application or no signed-in user the bar stays empty: neither the user menu nor
        // the help menu is added.
        if (app == null || app.getApplicationUser() == null)
            return;
        userDisplayName = app.getApplicationUser().getDisplayName();
        BaseMenu userMenu = addMenu(new Message(userDisplayName));
        userMenu.setLineWrap(true);
        InboxAction inboxAction = app.getInboxAction();
        // The inbox count is refreshed each time a bar is built, before the item is added.
        inboxAction.updateCount();
        userMenu.addMenuItem(inboxAction);
        try {
            // the profile entry is only offered when the current user can be loaded
            ApplicationUser.DEFINITION.findByKey((Serializable) RuntimeParameter.USER_ID.resolve());
            userMenu.addMenuItem(new UserProfileAction());
        } catch (NoSuchObjectException e) {
            // ignore
        } catch (RMException e) {
            s_log.error(e);
        }
        ViewPreferencesAction viewPreferencesAction = new ViewPreferencesAction();
        // The ViewPreferencesAction check decides whether the options entry appears, not the added
        // action itself.
        if (viewPreferencesAction.isAllowed())
            userMenu.addMenuItem(new EditOptionsAction());
        userMenu.addSeparator();
        userMenu.addMenuItem(new LogoutAction());
        // No text is passed to this menu; the help icon set next is what shows.
        BaseMenu help = new BaseMenu(null, true, true);
        help.setIcon(BaseImage.getImage(ResourcePath.IMAGE_ICON, "help"));
        help.setInsets(new Insets(0, 9, 0, 9));
        add(help);
        help.addMenuItem(new HelpAboutAction());
    }

    @Override
    public BaseMenuBar newInstance() {
        return new UserMenuBar();
    }
}
