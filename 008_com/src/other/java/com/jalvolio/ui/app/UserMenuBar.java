/*
 * Builds the user menu in the application header from the current application and user. The
 * constructor chooses between a compact icon styling and a text menu showing the user's display
 * name. It then adds inbox, profile, options, help and logout items, and newInstance builds a
 * fresh bar the same way.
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
import com.jalvolio.ui.menu.BaseMenuItem;
import com.jalvolio.ui.misc.BaseColor;
import com.jalvolio.ui.misc.BaseXhtmlFragment;
import com.jalvolio.ui.style.StyledProperty;
import com.jalvolio.ui.util.RenderIdentifierUtil;
import com.jalvolio.util.Mode;
import com.jalvolio.util.ResourcePath;

import java.io.Serializable;

import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Insets;

public class UserMenuBar
        extends BaseMenuBar
{

    private static final Logger s_log = Logger.getLogger(UserMenuBar.class.getName());

    public UserMenuBar()
    {
        super(true);
        Application app = Application.getInstance();
        // Without an application or a logged-in user the bar is left empty.
        if (app == null || app.getApplicationUser() == null)
        {
            return;
        }

        BaseMenu userMenu = null;

        // The icon styling applies only when the header logo alignment property reads exactly "3".
        boolean isUXStyling =
                String.valueOf(3)
                        .equals(Application.getInstance().getStyledPropertyAsString(StyledProperty.ALIGN_HEADER_LOGO));
        if (isUXStyling)
        {
            userMenu = new BaseMenu(null, true, true);
            String style = "icon-user-profile_24-darkgrey";
            userMenu.setText(new BaseXhtmlFragment("<div class=\"" + style + "\"></div>"));
            // The render id is taken from the style name, so the icon menu gets a fixed
            // identifier.
            RenderIdentifierUtil.setRenderId(userMenu, new Message(style));
            add(userMenu);
        }
        else
        {
            userMenu = addMenu(new Message(app.getApplicationUser().getDisplayName()));
            userMenu.setLineWrap(true);
        }

        InboxAction inboxAction = app.getInboxAction();
        // The count is refreshed before the item is added, so the item starts with a current
        // count.
        inboxAction.updateCount();
        ((BaseMenuItem) userMenu.addMenuItem(inboxAction)).applyUXStyle();

        if (!Mode.isDesign())
        {
            try
            {
                // The lookup only checks that a user record exists for the current user id; the
                // profile item is added only when it does.
                ApplicationUser.DEFINITION.findByKey((Serializable) RuntimeParameter.USER_ID.resolve());
                ((BaseMenuItem) userMenu.addMenuItem(new UserProfileAction())).applyUXStyle();
            }
            catch (NoSuchObjectException e)
            {
                // no user record, so no profile menu item
            }
            catch (RMException e)
            {
                // Other lookup failures are logged and the profile item is skipped, but building
                // the menu continues.
                s_log.error(e);
            }
            ViewPreferencesAction viewPreferencesAction = new ViewPreferencesAction();
            // The options item depends on permission for viewing preferences.
            if (viewPreferencesAction.isAllowed())
            {
                ((BaseMenuItem) userMenu.addMenuItem(new EditOptionsAction())).applyUXStyle();
            }
        }

        userMenu.addSeparator(isUXStyling);

        if (isUXStyling)
        {
            ((BaseMenuItem) userMenu.addMenuItem(new HelpAboutAction())).applyUXStyle();
            ((BaseMenuItem) userMenu.addMenuItem(new LogoutAction())).applyUXStyle();
            setWidth(new Extent(64, Extent.PX));
            setBackground(BaseColor.DEFAULT_WHITE);
        }
        else
        {
            // In text styling only logout stays in the user menu, and the about item moves to a
            // separate help icon menu with an accessible label.
            userMenu.addMenuItem(new LogoutAction());
            BaseMenu help = new BaseMenu(null, true, true);
            help.setIcon(BaseImage.getImage(ResourcePath.IMAGE_ICON, "help"));
            help.setInsets(new Insets(0, 9, 0, 9));
            add(help);
            help.setElementAttribute("aria-label", Message.HELP.getTranslatedText());
            help.addMenuItem(new HelpAboutAction());
        }
    }

    @Override
    public BaseMenuBar newInstance()
    {
        return new UserMenuBar();
    }

}
