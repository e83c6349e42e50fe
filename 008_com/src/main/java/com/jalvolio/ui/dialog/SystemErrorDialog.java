/*
 * Shows a system-error dialog for a throwable and can report the error to a support user through
 * the notification manager. The constructor logs the throwable, flushes the loggers, records the
 * time and a copy of the application's recent activity, then builds the short view. When the
 * property allows it, a detail button switches to an ErrorForm that lists the exception, the
 * activity, the stack frames of each throwable in the cause chain and the log messages. Sending
 * looks up the user keyed by ApplicationProperties.TECH_SUPPORT_USER_ID, sends a subject and an
 * HTML-line-broken body built from the same snapshot, and closes the dialog. Pressing OK in
 * production mode with that id set sends the report without a confirmation dialog.
 */
package com.jalvolio.ui.dialog;

import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.config.SystemProperties;
import com.jalvolio.i18n.Message;
import com.jalvolio.inbox.NotificationManager;
import com.jalvolio.log.Logger;
import com.jalvolio.log.db.LogMessage;
import com.jalvolio.metadata.format.Format;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.form.PlainForm;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.TextFieldControl;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.ui.misc.NoteLabel;
import com.jalvolio.util.Mode;
import com.jalvolio.util.StringUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import nextapp.echo2.app.Column;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.layout.ColumnLayoutData;

@SuppressWarnings("serial")
public class SystemErrorDialog extends MessageDialog {

    private final static Logger s_log = Logger.getLogger(ErrorDialog.class.getName());

    /**
     * Taken once at construction and used as the "Thrown" time in both the details form and the
     * sent body, so the two always agree.
     */
    private Date _date;
    private BaseButton _moreLess;
    private BaseButton _send;
    /**
     * The reported throwable; its class, message and cause chain are read again each time the
     * details form or the body is built.
     */
    private Throwable _t;
    private List<String> _recentActivity;
    private List<LogMessage> _logMessages;
    
    public SystemErrorDialog(Throwable t) {
        // getTitle runs as an argument to the superclass constructor, so the throwable is logged
        // before any field of this dialog is set.
        super(getTitle(t), Message.BLANK, Buttons.OK);

        // Flush any pending log output
        Logger.flushLoggers();
        
        _logMessages = new ArrayList<LogMessage>();
        _date = new Date();
        _t = t;
        // Copied into a new list so that activity recorded after the error does not change what is
        // shown or sent.
        _recentActivity = new ArrayList<String>(Application.getInstance().getRecentActivity());

        // The toggle is created only when this property is on; otherwise _moreLess stays null and
        // doMoreLess cannot be reached.
        if (ApplicationProperties.shouldDisplayDetailsOnSystemErrorDialogs()) {
            _moreLess = new BaseButton(Message.MORE_DETAIL);
            _moreLess.addActionListener(new BaseActionListener() {
                public void actionPerformed(ActionEvent e) {
                    doMoreLess();
                }
            } );
            addButton(_moreLess);
        }

        _send = new BaseButton(Message.SEND_TO_SUPPORT);
        _send.addActionListener(new BaseActionListener() {
            public void actionPerformed(ActionEvent e) {
                doSend();
            }
        });
        addButton(_send);

        // The send button starts hidden, and createContent(false) hides it again each time the
        // short view is rebuilt.
        _send.setVisible(false);

        setContent(createContent(false));
     
    }

    /**
     * Static so it can be called inside the super(...) argument list. It logs the throwable as a
     * side effect and returns the same title whatever t is.
     */
    private static Message getTitle(Throwable t) {
        s_log.error(t);
        return Message.SYSTEM_ERROR;
    }

    /**
     * The normal OK handling runs first. Then, in production with a support id configured, the
     * error is reported without a confirmation dialog; if that fails, doSend only logs it.
     */
    public void doOK() {
        super.doOK();
        if (Mode.isProduction() && ApplicationProperties.TECH_SUPPORT_USER_ID != null) {
            doSend(false);
        }
    }
    
    private void doSend() {
        doSend(true);
    }
    
    /**
     * The current persistence session is closed first, so the support user is read in a fresh one.
     * Any Throwable from the lookup or the notification is logged and the dialog is closed anyway.
     * The confirmation dialog appears only after a successful send, and only when showConfirmation
     * is true.
     */
    private void doSend(boolean showConfirmation) {
        // Close the current persistence session before looking up the support user
        PersistenceService.closeInstance();

        ApplicationUser to = null;
        try {
            to = ApplicationUser.findByKey(ApplicationProperties.TECH_SUPPORT_USER_ID);

            NotificationManager.getInstance().notifyUser(to, createSubject(), createBody(), "error");

            close();

            if (showConfirmation) {
                new MessageDialog(Message.SEND_TO_SUPPORT, Message.THIS_ERROR_HAS_BEEN_SUBMITTED_TO_SUPPORT, Buttons.OK).setVisible(true);
            }

        } catch (Throwable t) {
            s_log.error(t);
            close();
        }
    }

    private String createSubject() {
        StringBuffer subject = new StringBuffer();
        subject.append(Message.SYSTEM_ERROR);
        return subject.toString();
    }

    private String createBody() {
        StringBuffer body = new StringBuffer();
        body.append("Exception: "); body.append(_t.getClass().getName()); body.append(SystemProperties.LINE_SEPARATOR);
        // Concatenating "" turns a null message into the text "null".
        body.append("Message: "); body.append(_t.getMessage() + ""); body.append(SystemProperties.LINE_SEPARATOR);
        body.append("Thrown: "); body.append(Format.DATE_WITH_TIME.getFormattedValue(_date)); body.append(SystemProperties.LINE_SEPARATOR);
        body.append(SystemProperties.LINE_SEPARATOR);
        body.append("***  PRECEDING ACTIVITY  ***"); body.append(SystemProperties.LINE_SEPARATOR);
        body.append(SystemProperties.LINE_SEPARATOR);
        
        int counter = 1;
        for(String activity : _recentActivity) {
            // Activities are numbered from 1 in snapshot order, e.g. "1.  first", then "2.
            // second".
            body.append(counter); body.append(".  "); body.append(activity); body.append(SystemProperties.LINE_SEPARATOR);
            counter++;
        }

        String s = body.toString();
        // Long bodies are cut to 3995 characters plus "...", so a 5000-character body becomes 3998
        // characters. Line separators are replaced with <BR/> only after the cut, so the returned
        // string can exceed 4000 characters when it contains line breaks.
        if (s.length() > 4000) {
            s = s.substring(0, 3995);
            s = s + "...";
        }
        s = StringUtil.replace(s, SystemProperties.LINE_SEPARATOR, "<BR/>");
        return s;
    }

    /**
     * Chooses the direction by comparing the button's current text with the translated MORE_DETAIL
     * label. Expanding gives 800x600 with the details form; collapsing gives 400x200 without it.
     * The content is rebuilt from scratch on every toggle.
     */
    private void doMoreLess() {
        if (_moreLess.getText().equals(Message.MORE_DETAIL.getTranslatedText())) {
            setHeight(new Extent(600));
            setWidth(new Extent(800));
            setContent(createContent(true));
            _moreLess.setText(Message.LESS_DETAIL);        

        } else {
            setWidth(new Extent(400));
            setHeight(new Extent(200));

            setContent(createContent(false));
            _moreLess.setText(Message.MORE_DETAIL);        
        }
    }

    /**
     * The note label is always shown first. With showDetails, a new ErrorForm built from the
     * snapshot fields is added with a 10-pixel inset; without it, the send button is hidden.
     */
    private Component createContent(boolean showDetails) {
        Column col = new Column();

        BaseLabel l = new NoteLabel(Message.A_SYSTEM_ERROR_HAS_OCCURRED);
        ColumnLayoutData cld = new ColumnLayoutData();
        cld.setAlignment(BaseAlignment.WEST);
        l.setLayoutData(cld);
        col.add(l);

        if (showDetails) {
            ErrorForm form = new ErrorForm(_t, _date, _recentActivity, _logMessages);
            cld = new ColumnLayoutData();
            cld.setAlignment(BaseAlignment.WEST);
            cld.setInsets(new Insets(0, 10, 0, 0));

            form.setLayoutData(cld);
            col.add(form);
            
        } else {
            _send.setVisible(false);
        }

        return col;
    }
    
    private static final class ErrorForm extends PlainForm {
        
        /**
         * Fills four groups in this order: error info, preceding activity, stack trace and system
         * log.
         */
        private ErrorForm(Throwable t, Date date, List<String> recentActivity, List<LogMessage> logMessages) {
            
            addGroup(Message.ERROR_INFO, 1);

            FormControl ctrl = new TextFieldControl(Message.EXCEPTION, false);
            ctrl.setValue(t.getClass().getName());
            addControl(ctrl);

            ctrl = new TextFieldControl(Message.MESSAGE, false);
            ctrl.setValue(t.getMessage());
            addControl(ctrl);

            ctrl = new TextFieldControl(Message.THROWN, false);
            ctrl.setValue(Format.DATE_WITH_TIME.getFormattedValue(date));
            addControl(ctrl);

            addGroup(Message.PRECEDING_ACTIVITY, 1);
            int counter = 1;
            for(String activity : recentActivity) {
                NoteLabel l = new NoteLabel(new Message(counter + ".  " + activity));
                addControl(l);
                counter++;
            }

            addGroup(Message.STACK_TRACE, 1);
            // Walks the cause chain until getCause returns null. The first throwable's frames are
            // listed directly. Each later cause first gets a bold "caused by" label with its class
            // name and, when present, its message. For example, a wrapper caused by an IOException
            // with message "disk full" yields the wrapper's frames, then "java.io.IOException:
            // disk full", then the IOException's frames.
            boolean addCausedBy = false;
            while(t != null) {
                if (addCausedBy) {
                    String msg = t.getClass().getName();
                    if (t.getMessage() != null) {
                        msg = msg + ": " + t.getMessage();
                    }
                   NoteLabel l = new NoteLabel(Message.CAUSED_BY_OBJECTS.args(msg));
                   l.setFont(BaseFont.DEFAULT_BOLD);
                   l.setInsets(new Insets(0, 10, 0, 0));
                   addControl(l);
                }
                
                // Each frame is written like a JDK trace line, e.g. "at a.B.run(B.java:42)". A
                // missing file name shows as "null", and an unknown line shows as a negative
                // number.
                for(StackTraceElement element : t.getStackTrace()) {
                    StringBuffer sb = new StringBuffer();
                    sb.append("at ");
                    sb.append(element.getClassName());
                    sb.append(".");
                    sb.append(element.getMethodName());
                    sb.append("(");
                    sb.append(element.getFileName());
                    sb.append(":");
                    sb.append(element.getLineNumber());
                    sb.append(")");
                    
                    NoteLabel l = new NoteLabel(new Message(sb.toString()));
                    l.setFont(BaseFont.DEFAULT_ITALIC);
                    addControl(l);
                  }
                  t = t.getCause();
                  addCausedBy = true;
                }
            
            addGroup(Message.SYSTEM_LOG, 1);
            // Each entry is shown as the string form of its creation date, a colon and the
            // message.
            for(LogMessage msg : logMessages) {
                NoteLabel l = new NoteLabel(new Message(msg.getCreationDate() + ": " + msg.getMessage()));
                l.setInsets(new Insets(0, 10, 0, 0));
                addControl(l);
            }
        }

    }

}
