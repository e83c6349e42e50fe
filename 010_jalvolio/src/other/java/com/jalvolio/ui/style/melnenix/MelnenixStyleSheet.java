/*
 * Melnenix theme stylesheet, a single eagerly built instance that getInstance returns; the private
 * constructor rules out other instances and subclasses. The constructor runs the parent
 * stylesheet's setup first. It then registers Melnenix styles keyed by component class and style
 * name for bars, windows, group icons, table header cells, tab buttons, and the header and login
 * icons. Most of these style classes only call their parent's constructor; the header icon and
 * login dialog icon styles set their own sizes and layout.
 */
package com.jalvolio.ui.style.melnenix;

import com.jalvolio.i18n.Message;
import com.jalvolio.ui.app.HeaderIcon;
import com.jalvolio.ui.dialog.LoginDialogIcon;
import com.jalvolio.ui.form.group.CollapseIcon;
import com.jalvolio.ui.form.group.RestoreIcon;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.BaseBar;
import com.jalvolio.ui.style.melnenix.app.HeaderIconStyle;
import com.jalvolio.ui.style.melnenix.app.LoginDialogIconStyle;
import com.jalvolio.ui.style.melnenix.bar.BaseBarStyle;
import com.jalvolio.ui.style.melnenix.group.CollapseIconStyle;
import com.jalvolio.ui.style.melnenix.group.RestoreIconStyle;
import com.jalvolio.ui.style.melnenix.tab.TabButtonLeftStyle;
import com.jalvolio.ui.style.melnenix.tab.TabButtonMiddleStyle;
import com.jalvolio.ui.style.melnenix.tab.TabButtonRightStyle;
import com.jalvolio.ui.style.melnenix.tab.TabButtonRowStyle;
import com.jalvolio.ui.style.melnenix.table.SelectAllHeaderCellRowStyle;
import com.jalvolio.ui.style.melnenix.table.TableHeaderCellRowStyle;
import com.jalvolio.ui.style.melnenix.window.WindowStyle;
import com.jalvolio.ui.style.windows.WindowsStyleSheet;
import com.jalvolio.ui.tab.TabButtonLeft;
import com.jalvolio.ui.tab.TabButtonMiddle;
import com.jalvolio.ui.tab.TabButtonRight;
import com.jalvolio.ui.tab.TabButtonRow;
import com.jalvolio.ui.table.cell.SelectAllHeaderCellRow;
import com.jalvolio.ui.table.cell.TableHeaderCellRow;
import com.jalvolio.ui.window.BaseWindow;

/**
 * StyleSheet for "Melnenix" theme.  This class is a singleton.
 * Use <code>getInstance()</code> to obtain a reference to instance.
 */
public class MelnenixStyleSheet
extends WindowsStyleSheet {

    /**
     * Singleton instance.
     */
    private static final MelnenixStyleSheet s_instance = new MelnenixStyleSheet();

    /**
     * Initializes new instance of <code>MelnenixStyleSheet</code>.
     */
    private MelnenixStyleSheet() {
        // Parent stylesheet registrations come first; every addStyle below runs after them.
        super();

        /* misc package. */
        this.addStyle(BaseBar.class, "default", new BaseBarStyle());
        
        /* window package. */
        this.addStyle(BaseWindow.class, "default", 
                new WindowStyle());
        
        /* form.group package. */
        this.addStyle(CollapseIcon.class, "default", 
                new CollapseIconStyle());
        this.addStyle(RestoreIcon.class, "default", 
                new RestoreIconStyle());
        
        /* table.cell package. */
        this.addStyle(SelectAllHeaderCellRow.class, 
                "default", 
                new SelectAllHeaderCellRowStyle());
        // The same header cell class gets two styles: thcl is aligned west and thcr is aligned
        // east.
        this.addStyle(TableHeaderCellRow.class, "thcl", 
                new TableHeaderCellRowStyle(BaseAlignment.WEST));
        this.addStyle(TableHeaderCellRow.class, "thcr", 
                new TableHeaderCellRowStyle(BaseAlignment.EAST));
        
        /* tab package. */
        this.addStyle(TabButtonLeft.class, "ts", 
                new TabButtonLeftStyle(true));
        // Only the ts variants are registered here, unlike the Gladden sheet, which also adds tus
        // for each part.
        this.addStyle(TabButtonMiddle.class, "ts", 
                new TabButtonMiddleStyle(true));
        this.addStyle(TabButtonRight.class, "ts", 
                new TabButtonRightStyle(true));
        
        // Each row style receives the name it is registered under.
        this.addStyle(TabButtonRow.class, "tbra", 
                new TabButtonRowStyle("tbra"));
        this.addStyle(TabButtonRow.class, "tbrs", 
                new TabButtonRowStyle("tbrs"));
        
        /* app and dialog packages. */
        this.addStyle(HeaderIcon.class, "default", 
                new HeaderIconStyle());
        // Sets the icon-48 image and grid placement for the login dialog's icon.
        this.addStyle(LoginDialogIcon.class, "default", 
                new LoginDialogIconStyle());
    }

    /**
     * Retrieves reference to singleton instance. 
     * 
     * @return the instance
     */
    public static MelnenixStyleSheet getInstance() {
        // Eager static initialization means this always returns the same non-null instance.
        return s_instance;
    }

    @Override
    public String toString() {
        return "Melnenix";
    }

    @Override
    public Message getDisplayName() {
        // Builds a new Message from the literal theme name on each call, unlike Gladden, which
        // returns a shared constant.
        return new Message("Melnenix");
    }
}
