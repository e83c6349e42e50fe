/*
 * Base for utilities shown as a single edit form: a subclass supplies a title, instructions, an
 * icon, prompts and an execute method. createUtility builds the form, which calls getPrompts and
 * lays out each prompt's control in its group, then adds the action buttons. Pressing the execute
 * button validates every control. If any check fails, the errors are gathered into one dialog;
 * otherwise the control values are collected by prompt name and passed to execute, and the
 * returned text is shown. Prompt construction is delegated to UtilityPromptFactory's current
 * instance.
 */
package com.jalvolio.app.util;

import com.jalvolio.exception.UtilityException;
import com.jalvolio.file.FileInfo;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageBuffer;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.format.Format;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.file.FileControl;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.PlainForm;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.group.ControlGroup;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.BaseLabel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import nextapp.echo2.app.Component;
import nextapp.echo2.app.Row;
import nextapp.echo2.app.event.ActionEvent;

public abstract class SimpleUtility implements Utility {

    /**
     * Assigned only while the form is being built in createUtility, so reading values or running
     * the execute button depends on that having happened first.
     */
    private List<UtilityPrompt> _prompts;

    /**
     * Replaced on every createUtility call.
     */
    private SimpleUtilityForm _utilityForm = null;

    /**
     * @see com.jalvolio.app.util.Utility#createUtility()
     */
    @Override
    public Component createUtility() {
        _utilityForm = new SimpleUtilityForm(getTitleMsg(), getInstructionsMsg(), getIconName());
        return _utilityForm;
    }

    /**
     * Each construct method below forwards to the factory installed in UtilityPromptFactory, so
     * replacing that instance changes the controls for all utilities.
     */
    protected UtilityPrompt constructCheckBoxPrompt(Message groupName, Message label, boolean isRequired) {
        return  UtilityPromptFactory.getInstance().constructCheckBoxPrompt(groupName, label, isRequired);
    }

    protected UtilityPrompt constructTextAreaPrompt(Message groupName, Message label, boolean isRequired) {
        return  UtilityPromptFactory.getInstance().constructTextAreaPrompt(groupName, label, isRequired);
    }

    protected UtilityPrompt constructTextFieldPrompt(Message groupName, Message label, boolean isRequired) {
        return UtilityPromptFactory.getInstance().constructTextFieldPrompt(groupName, label, isRequired);
    }

    protected UtilityPrompt constructDatePrompt(Message groupName, Message label, boolean isRequired) {
        return UtilityPromptFactory.getInstance().constructDatePrompt(groupName, label, isRequired);
    }

    protected UtilityPrompt constructSelectPrompt(Message groupName, Message label, boolean isRequired,
            HashMap<String, String> options) {
        return UtilityPromptFactory.getInstance().constructSelectPrompt(groupName, label, isRequired, options);
    }

    protected UtilityPrompt constructSelectPrompt(Message groupName, Message label, boolean isRequired, ArrayList<String> options) {
        return UtilityPromptFactory.getInstance().constructSelectPrompt(groupName, label, isRequired, options);
    }

    protected UtilityPrompt constructVendorSelectPrompt(Message groupName, Message label, boolean isRequired) {
        return UtilityPromptFactory.getInstance().constructVendorSelectPrompt(groupName, label, isRequired);
    }

    protected UtilityPrompt constructSelectPromptByReferenceCategory(Message groupName, Message label, boolean isRequired,
            String referenceCategory) {
        return UtilityPromptFactory.getInstance().constructSelectPromptByReferenceCategory(groupName, label, isRequired,
                referenceCategory);
    }

    protected UtilityPrompt constructSelectPromptBySQL(Message groupName, Message label, boolean isRequired, String sql) {
        return UtilityPromptFactory.getInstance().constructSelectPromptBySQL(groupName, label, isRequired, sql);
    }

    protected UtilityPrompt constructPopupListPrompt(Message groupName, Message label, boolean isRequired,
            BusinessObjectDefinition<? extends Persistent> bod) {
        return UtilityPromptFactory.getInstance().constructPopupListPrompt(groupName, label, isRequired, bod);
    }

    protected UtilityPrompt constructFilePrompt(Message groupName, Message label, boolean isRequired) {
        return UtilityPromptFactory.getInstance().constructFilePrompt(groupName, label, isRequired);
    }

    protected UtilityPrompt constructAuditRuleDialogPrompt(Message groupName, Message label, boolean isRequired) {
        return UtilityPromptFactory.getInstance().constructAuditRuleDialogPrompt(groupName, label, isRequired);
    }

    /**
     * Builds the map handed to execute. A file control yields its directory path rather than its
     * contents, a Date is turned into text with the standard date format, and any other value is
     * passed through unchanged.
     */
    private HashMap<String, UtilityPromptValue> getPromptValues() {
        HashMap<String, UtilityPromptValue> values = new HashMap<String, UtilityPromptValue>();
        for (UtilityPrompt prompt : _prompts) {
            FormControl control =  prompt.getControl();
            Object value = null;
            if (control instanceof FileControl) {
                String directory = ((FileControl)control).getDirectory();
                value =  directory;
            } else {
                value = control.getValue();
                if (value instanceof Date) {
                    value = Format.DATE.getFormattedValue(value);
                }
            }
            // Keyed by prompt name; if two prompts share a name, the later one in the list
            // replaces the earlier one in the map.
            values.put(prompt.getName(), new UtilityPromptValue(prompt, value));
        }
        return values;
    }

    /**
     * The button validates every prompt before running; validation and execution happen inside one
     * listener call.
     */
    protected BaseButton constructExecuteAction() {
        BaseButton executeAction = new BaseButton(getExecuteActionLabel());
        executeAction.addActionListener(new BaseActionListener(){
            @Override
            public void actionPerformed(ActionEvent e) {
                try {
                    MessageBuffer message = new MessageBuffer();
                    // All controls are validated, not just up to the first failure, so the dialog
                    // lists every problem, one per line.
                    for (UtilityPrompt prompt : _prompts) {
                        message.append(validateControl(prompt.getControl()));
                    }
                    // Any non-empty text means at least one control failed, and execute is then
                    // skipped entirely.
                    if (message.length() > 0) {
                        MessageDialog dlg = new MessageDialog(Message.ERROR, message.toMessage(), Buttons.OK);
                        dlg.setVisible(true);
                    } else {
                        // The returned string is wrapped in a Message and shown in a dialog titled
                        // with the utility's title.
                        Message returnMessage = new Message(execute(getPromptValues()));
                        if (returnMessage != null) {
                            new MessageDialog(getTitleMsg(), returnMessage, Buttons.OK).setVisible(true);
                        }
                    }
                } catch (UtilityException e1) {
                    // A UtilityException from execute produces a generic error naming the utility;
                    // the exception's own text is not shown.
                    new MessageDialog(Message.ERROR, Message.AN_ERROR_OCCURRED_WHILE_PROCCESSING_THE_OBJECTS.args(getTitleMsg()), Buttons.OK).setVisible(true);
                }
            }
        });
        return executeAction;
    }

    /**
     * Creates the prompt directly, without going through the factory; the name is the translated
     * label, just as in the factory's version.
     */
    protected UtilityPrompt constructPrompt( Message groupName, Message label, FormControl control) {
         return new UtilityPrompt(groupName, label.getTranslatedText(), control);
    }

    /**
     * Subclasses can override this to add buttons; each returned button gets its own row on the
     * form.
     */
    protected List<BaseButton> getActions() {
        BaseButton executeAction = constructExecuteAction();
        List<BaseButton> actions = new ArrayList<BaseButton>();
        actions.add(executeAction);
        return actions;
    }


    public abstract String getTitle() ;

    /**
     * Wraps the plain title string in a Message; the form header, the result dialog and the error
     * dialog all use this.
     */
    public Message getTitleMsg() {
        String title = getTitle();
        return new Message(title);
    }

    protected abstract String getInstructions();

    protected Message getInstructionsMsg() {
        String instructions = getInstructions();
        return new Message(instructions);
    }

    protected abstract String getIconName();

    protected abstract Message getExecuteActionLabel();

    protected abstract List<UtilityPrompt> getPrompts();

    /**
     * Receives the map from getPromptValues and returns the text shown to the user; throwing
     * UtilityException triggers the generic error dialog.
     */
    protected abstract String execute(HashMap<String, UtilityPromptValue> prompts) throws UtilityException;

    /**
     * An inner class, so its constructor can assign the outer _prompts field and call the outer
     * abstract hooks.
     */
    private class SimpleUtilityForm extends PlainForm {
        public SimpleUtilityForm(Message title, Message instructions, String iconName) {
            setMode(FormMode.EDIT);
            setTitle(title, iconName);

            // The instructions group is added only when a Message was supplied; getInstructionsMsg
            // always wraps one, even when the string is null.
            if (instructions != null) {
                addGroup(Message.INSTRUCTIONS, 1);
                addControl(new BaseLabel(instructions));
            }

            // getPrompts is called once per form, so the controls read on execute are the ones
            // placed on this form.
            _prompts = getPrompts();
            for (UtilityPrompt prompt : _prompts) {
                // Prompts with equal group names share one group, which is created the first time
                // that name appears, in list order.
                ControlGroup group = getGroup(prompt.getGroupName());
                if ( group == null ) {
                    group = addGroup(prompt.getGroupName(), 1 );
                }
                FormControl control =  prompt.getControl();
                group.addControl(control);
            }

            List<BaseButton> actions = getActions();
            for (BaseButton action : actions) {
                Row row = new Row();
                row.setAlignment(BaseAlignment.EAST);
                row.add(action);

                // An empty row is placed ahead of each button row, and the button row is aligned
                // to the east.
                addControl(new Row());
                addControl(row);
            }
        }
    }

    /**
     * Returns an empty string when the control is valid, or the error text followed by a newline.
     * The control's error marker is cleared only after validateValue succeeds.
     */
    protected String validateControl(FormControl control) {
        String message = "";
        try {
            control.validateValue();
            control.clearErrorMessage();
            // A required file control must hold exactly one uploaded file: an empty listing
            // reports that no files were uploaded, and two or more report that only one is
            // allowed. Either way the message is set on the control, and the thrown exception
            // carries the same text.
            if (control instanceof FileControl && control.isRequired()) {
                FileControl fc = (FileControl)control;
                Collection<FileInfo> listing = fc.getDirectoryListing();
                if (listing.isEmpty()) {
                    fc.setErrorMessage(Message.NO_FILES_HAVE_BEEN_UPLOADED);
                     throw new Exception(Message.NO_FILES_HAVE_BEEN_UPLOADED.getTranslatedText());
                 } else if(listing.size()> 1) {
                     fc.setErrorMessage(Message.ONLY_ONE_FILE_MAY_BE_UPLOADED);
                     throw new Exception(Message.ONLY_ONE_FILE_MAY_BE_UPLOADED.getTranslatedText());
                 }
            }
        } catch (Exception e) {
            message =  e.getMessage() + "\n";
        }
        return message;
    }

    /**
     * Always true; UtilityManager asks an instance for isAllowed only when it is a
     * GrantableUtility.
     */
    public boolean isAllowed() {
        return true;
    }
}
