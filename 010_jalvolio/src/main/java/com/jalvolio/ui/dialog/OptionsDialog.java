/*
 * Wraps the preferences form from ComponentFactory in a FormDialog with OK and Cancel buttons,
 * opens it maximized in view mode, selects the first tab that is not a GeneralTab and then hides
 * the first GeneralTab.
 */
package com.jalvolio.ui.dialog;

import com.jalvolio.i18n.Message;
import com.jalvolio.ui.ComponentFactory;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.form.FormDialog;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.GeneralTab;
import com.jalvolio.ui.tab.BaseTab;

public class OptionsDialog extends FormDialog {

    public OptionsDialog() {
        super(ComponentFactory.getInstance().createPreferencesForm(),
                Buttons.OK_CANCEL,
                true);

        this.setWidth(800);
        this.setHeight(425);
        this.setMaximized(true);

        this.setTitle(Message.EDIT_PREFERENCES);

        this.getForm().setMode(FormMode.VIEW);

        // Selection runs before hiding, so the selected tab is never the one hidden below; if
        // every tab is a GeneralTab, nothing is selected here.
        for (BaseTab tab : getForm().getTabs()) {
            if (!(tab instanceof GeneralTab)) {
                this.getForm().selectTab(tab);
                break;
            }
        }

        // Only the first GeneralTab found is hidden; any later GeneralTab stays visible.
        for (BaseTab tab : getForm().getTabs()) {
            if (tab instanceof GeneralTab) {
                tab.setVisible(false);
                break;
            }
        }
    }
}
