/*
 * Saves the pending edits of a tab to its business object and reports any failure in a dialog.
 * Validation errors list every reason, while persistence errors are logged and their reason shown.
 */
package com.jalvolio.ui.action;

import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageBuffer;
import com.jalvolio.i18n.MessageCommon;
import com.jalvolio.log.Logger;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.tab.BaseTab;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.event.ActionEvent;

/**
 * <p>Saves tab changes to the business object.
 */
public final class SaveTabAction extends DataAction  {

    /** <code>Message</code> for describing the action */
    public static final Message SAVE_OBJECTS = MessageCommon.SAVE_OBJECTS;
    
    /**
     * Used only to log persistence failures.
     */
    private static final Logger s_log = Logger.getLogger(SaveTabAction.class.getName());
    
    private BaseTab _tab;
    
    /**
     * Creates a new <code>SaveTabAction</code> that will save the changes in the specified <code>BaseTab</code>.
     * 
     * @param tab the <code>BaseTab</code> to save changes from
     */
    public SaveTabAction(BaseTab tab) {
        // The icon is the "save" image; the description comes from getDescription, so a tab
        // without a definition still gets a label.
        super(tab.getBusinessObjectDefinition(), Message.SAVE, getDescription(tab), BaseImage.getImage(ResourcePath.IMAGE_ICON, "save"), false, false);
        _tab = tab;
    }

    /**
     * With a definition, the description names its object type; with none, the plain save message
     * is used.
     */
    private static Message getDescription(BaseTab tab) {
        if (tab.getBusinessObjectDefinition() != null) {
            return SAVE_OBJECTS.args(tab.getBusinessObjectDefinition().getName());
        } else {
            return Message.SAVE;
        }
    }
    
    /**
     * @see nextapp.echo2.app.event.ActionListener#actionPerformed(nextapp.echo2.app.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent e) {
        try {
            // On success nothing is shown; any other exception type is not caught here.
            _tab.saveChanges();
        } catch (ValidationException validationEx) {
            MessageBuffer text = new MessageBuffer();
            // Reasons are joined one per line, so reasons "A" and "B" show as "A", a newline, "B".
            for (Message reason : validationEx.getReasons()) {
                if (text.length() > 0) {
                    text.append("\n");
                }
                text.append(reason);
            }
            new MessageDialog(Message.ERROR, text.toMessage(), Buttons.OK).setVisible(true);
        } catch (PersistenceException persistenceEx) {
            s_log.error(persistenceEx);
            persistenceEx.printStackTrace();
            // The exception's reason is shown, while the full trace goes to the log and standard
            // error.
            new MessageDialog(Message.ERROR, persistenceEx.getReason(), Buttons.OK).setVisible(true);
        }
    }

}
