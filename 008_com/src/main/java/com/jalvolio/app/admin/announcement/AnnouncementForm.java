package com.jalvolio.app.admin.announcement;

import com.jalvolio.app.DynamicForm;
import com.jalvolio.app.admin.language.AnnouncementLanguagePhraseForm;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.html.antisamy.HtmlUtil;
import com.jalvolio.i18n.Language;
import com.jalvolio.i18n.LanguagePhrase;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.log.Logger;
import com.jalvolio.model.Announcement;
import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.DateControl;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.HtmlControl;
import com.jalvolio.ui.form.control.RichTextAreaControl;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import nextapp.echo2.app.Extent;

/**
 * Announcement form
 */
public class AnnouncementForm extends DynamicForm {

    private static final Logger s_log = Logger.getLogger(AnnouncementForm.class.getName());
    private HtmlControl _announcementTextCtrlHtml;
    private RichTextAreaControl _announcementTextCtrlRTC;
    private List<AnnouncementLanguagePhraseForm> _forms = new ArrayList<>();
    private String _origMessage;

    /**
     * Constructor - set up the form
     */
    public AnnouncementForm() {
        super(Announcement.DEFINITION, Announcement.DEFINITION.getName(), Announcement.TYPE);
        addGroup(Message.GENERAL_INFO);
        FormControl startDateCtrl = addControl(Announcement.START_TIME);
        ((DateControl) startDateCtrl).setTimeVisible();
        addControl(Announcement.ENABLED);
        FormControl endtDateCtrl = addControl(Announcement.END_TIME);
        ((DateControl) endtDateCtrl).setTimeVisible();
        addControl(Announcement.ANNOUNCEMENT_NAME);
        // Allow subclasses to add additional controls
        addAdditionalControls();
        // Create "Announcement Text" group once, and reserve 1 column for it
        addGroup(MessageAdministration.ANNOUNCEMENT_TEXT_GROUP, 1);
        // Add the "announcement text" control twice - one instance will be a HTML control
        // the other instance will be an RTC control.
        //
        // The HTML control starts hidden; setObject() and setMode() switch
        // which of the two is visible
        _announcementTextCtrlHtml = new HtmlControl(null);
        _announcementTextCtrlHtml.setVisible(false);
        _announcementTextCtrlHtml.setLabel(Announcement.ANNOUNCEMENT_TEXT.getFormLabel());
        addControl(Announcement.ANNOUNCEMENT_TEXT, _announcementTextCtrlHtml);
        _announcementTextCtrlRTC = new RichTextAreaControl();
        _announcementTextCtrlRTC.setHeight(new Extent(200));
        _announcementTextCtrlRTC.setRequired(true);
        _announcementTextCtrlRTC.setLabel(Announcement.ANNOUNCEMENT_TEXT.getFormLabel());
        addControl(Announcement.ANNOUNCEMENT_TEXT, _announcementTextCtrlRTC);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setObject(Persistent object) {
        super.setObject(object);
        // Only saved announcements get translation forms, a read-only HTML view and broadcast
        // settings; a new announcement keeps the rich text editor and nothing here is loaded from
        // the database.
        if (object.isSaved()) {
            addLanguagePhraseForms();
            setLanguagePhrases();
            FormControl announcementTextCtrl = getControl(Announcement.ANNOUNCEMENT_TEXT);
            _announcementTextCtrlRTC.setVisible(false);
            // This line calls toString() on the value before the null check below, so a saved
            // announcement with no text reaches the null check only if the value is non-null here.
            _announcementTextCtrlHtml.setHtml(announcementTextCtrl.getValue().toString());
            _announcementTextCtrlHtml.setVisible(true);

            BroadcastAnnouncementAction broadcastAnnouncementAction = (BroadcastAnnouncementAction) getDataAction(BroadcastAnnouncementAction.class);
            if (announcementTextCtrl.getValue() != null) {
                broadcastAnnouncementAction.setEmailBody(new Message(announcementTextCtrl.getValue().toString()).getTranslatedText());
            }
            broadcastAnnouncementAction.setEmailSubject(MessageAdministration.ANNOUNCEMENT_EMAIL_SUBJECT.getTranslatedText());
            broadcastAnnouncementAction.setOwnerAccount(((Announcement)object).getOwnerAccount());
        }
    }

    /**
     * {@inheritDoc}
     * <p>In addition to superclass checks, checks that the start and end dates are in order.
     */
    @Override
    public void validateControls() throws ValidationException  {
        super.validateControls();
        DateControl startDateControl = (DateControl) getControl(Announcement.START_TIME);
        DateControl endDateControl = (DateControl) getControl(Announcement.END_TIME);

        Date startDate = null;
        Date endDate = null;
        Date today = new Date();

        if (startDateControl != null) {
            if (startDateControl.getValue() != null) {
                startDate = (Date) startDateControl.getValue();
            }
        }
        if (endDateControl != null) {
            if (endDateControl.getValue() != null) {
                endDate = (Date) endDateControl.getValue();
            }
        }

        if ((startDate != null) && (endDate != null)) {
            if (endDate.before(startDate)) {
                throw new ValidationException(Message.END_DATE_CANNOT_BE_BEFORE_START_DATE);
            }
            // The start date may lie in the past only for an announcement that is already saved,
            // so an existing announcement can still be edited after it starts. A new one must
            // start now or later.
            if (startDate.before(today) && !getObject().isSaved()) {
                throw new ValidationException(Message.START_DATE_CANNOT_BE_BEFORE_TODAY_S_DATE);
            }
        }
        FormControl announcementTextControl = getControl(Announcement.ANNOUNCEMENT_TEXT);
        // The length is checked against the raw text before clean-up. Text that is too long is
        // rejected even if cleaning would have shortened it below the limit.
        if(announcementTextControl.getValue().toString().length() > Announcement.ANNOUNCEMENT_TEXT.getSize()){
            throw new ValidationException(
                    MessageAdministration.ANNOUNCEMENT_TEXT_LENGTH_CANNOT_BE_MORE_THAN_VALUE.args(Announcement.ANNOUNCEMENT_TEXT.getSize()));
        }

        String input = announcementTextControl.getValue().toString();
        String output = input;
        HtmlUtil htmlUtil = new HtmlUtil();
        if (htmlUtil != null) {
            // The cleaned text replaces the control value, so the later save stores the sanitised
            // HTML and not what the user typed.
            output = htmlUtil.cleanUp(input);
            announcementTextControl.setValue(output);
        }
        // The dialog only tells the user that the text was changed, and validation still passes.
        // The comparison ignores case, so a change in case alone does not show the dialog.
        if (!output.equalsIgnoreCase(input))
            new MessageDialog(Message.INFO, MessageAdministration.ANNOUNCEMENT_TEXT_VALIDATED_AND_CLEANED, Buttons.OK).setVisible(true);

        // Translation forms exist only for saved announcements, and only modified ones are
        // validated. Untouched languages do not block the save.
        if (getObject().isSaved()) {
            for (AnnouncementLanguagePhraseForm form : _forms) {
                if (form.isModified())
                    form.validateControls();
            }
        }
    }

    /**
     * {@inheritDoc}
     * <p>In addition to superclass processing, saves changes to language phrases if necessary.
     */
    @Override
    public void applyChanges() throws ValidationException {
        super.applyChanges();

        ((Announcement)getObject()).setValue(Announcement.OWNER_ACCOUNT, Application.getInstance().getApplicationAccount());

        try {
            if (getObject().isSaved()) {
                // The text is compared with the untranslated text loaded in setLanguagePhrases. If
                // it changed, each language form is bound to a new phrase before the loop below
                // saves it. The old phrases then stay matched to the old text.
                if (checkMessageModified())
                    //modified message; reset form so user can start fresh
                    resetLanguagePhraseForm();
                for (AnnouncementLanguagePhraseForm form : _forms) {
                    if (form.isModified()) {
                        //there are changes in the phrase translation form, user hasn't saved before leaving to another form
                        //so complete the save here
                        ((HtmlControl)form.getControl(LanguagePhrase.FROM_PHRASE)).setHtml(getControl(Announcement.ANNOUNCEMENT_TEXT).getValue().toString());
                        form.saveChanges();
                    }
                }
            }

        } catch (RMException e) {
            s_log.debug(e.getMessage());
            new ErrorDialog(e).setVisible(true);
        }
    }

    /**
     * {@inheritDoc}
     * <p>In addition to superclass processing, selects the appriate rich text control according
     * to the Form Mode.
     */
    @Override
    public void setMode(FormMode mode) {
        super.setMode(mode);

        // Only EDIT switches to the rich text editor and cascades to the language forms. Other
        // modes leave the visibility set by setObject.
        if (mode == FormMode.EDIT) {
            for (AnnouncementLanguagePhraseForm form : _forms) {
                form.setMode(FormMode.EDIT);
            }
            _announcementTextCtrlRTC.setVisible(true);
            _announcementTextCtrlHtml.setVisible(false);
        }
    }

    /**
     * Subclasses can override this to add their own additional controls into the form
     */
    protected void addAdditionalControls() {

    }

    /**
     * Add a form for each enabled language, unless the forms were already added.
     * Each form is added to the list _forms.
     */
    private void addLanguagePhraseForms() {
        // This guard makes the method run only once. Calling setObject again reuses the existing
        // forms and does not add a second group or duplicate controls.
        if (_forms.size() != 0) {
            return;
        }
        //Create "Announcement Text in Other Languages" group once, and reserve 1 column for it
        addGroup(MessageAdministration.ANNOUNCEMENT_TEXT_GROUP_OTHER_LANGUAGES, 1);
        // select enabled languages
        ApplicationAccount appAccount = Application.getInstance().getApplicationAccount();
        ObjectList<Language> languages = Language.select()
                .where(Language.ENABLED.isTrue())
                .orderBy(Language.NAME)
                .execute();

        for (Language language : languages) {
            LanguagePhrase phrase = LanguagePhrase.DEFINITION.newInstance();
            // Application account becomes owner account for this entry

            phrase.setOwnerAccount(appAccount);
            // The from-phrase and to-phrase start out empty. setLanguagePhrases then replaces this
            // placeholder with a stored phrase, or keeps it when none exists.
            phrase.setFromPhrase("");
            phrase.setToPhrase("");
            phrase.setLanguage(language);

            // create and specialize form that uses phrases
            AnnouncementLanguagePhraseForm form = new AnnouncementLanguagePhraseForm();
            form.setPlain();
            form.setPostInsertAction(BaseForm.PostInsertAction.DO_NOTHING);
            form.setPostUpdateAction(BaseForm.PostUpdateAction.DO_NOTHING);
            // The embedded forms are stripped of their own actions and follow-up navigation. They
            // are saved only through this form's applyChanges.
            form.removeAllDataActions();
            // install persistent entry in form so control values bind
            form.setObject(phrase);
            addControl(form);
            _forms.add(form);
        } // for
    }

    /**
     * Set the phrase and the translated phrases after checking db.
     */
    private void setLanguagePhrases() {
        FormControl announcementTextCtrl = getControl(Announcement.ANNOUNCEMENT_TEXT);

        Message msg = null;
        String fromPhrase = "";
        if (announcementTextCtrl.getValue() != null) {
            // The Message is built from the stored text, and its untranslated text is used as the
            // lookup key. The same value is kept in _origMessage for later change detection.
            msg = new Message((String)announcementTextCtrl.getValue());
            fromPhrase = msg.getUnTranslatedText();
            _origMessage = fromPhrase;
        }

        for (AnnouncementLanguagePhraseForm form : _forms) {

            LanguagePhrase phrase = (LanguagePhrase) form.getObject();
            Language language = phrase.getLanguage();
            ObjectQuery<LanguagePhrase> query = LanguagePhrase.select()
                    .where(LanguagePhrase.LANGUAGE.isEqualTo(language)
                            .and(LanguagePhrase.FROM_PHRASE.isEqualTo(fromPhrase)));

            ApplicationAccount appAccount = Application.getInstance().getApplicationAccount();
            // The lookup is limited to the current application account's phrases. With no account,
            // only phrases without an owner are matched.
            if (appAccount != null) {
                query = query.and(LanguagePhrase.OWNER_ACCOUNT.isEqualTo(appAccount));
            }
            else {
                query = query.and(LanguagePhrase.OWNER_ACCOUNT.isNull());
            }

            // use an existing phrase for this language if one is stored
            ObjectList<LanguagePhrase> phrases = query.execute();
            if (!phrases.isEmpty()) {
                // When more than one stored phrase matches, the first is used. With none, the form
                // keeps the empty placeholder from addLanguagePhraseForms.
                phrase = phrases.get(0);
            }

            // install the entry in the form for this language; activate it
            form.setObject(phrase);
            form.setVisible(true);
            form.setMode(FormMode.VIEW);
        }
    }

    /**
     *
     * Compare currently entered message text with originally loaded message text,
     * and determine if the message has been modified.
     *
     * @return true if it has been modified, false otherwise
     */
    private boolean checkMessageModified() {
        //Get the original announcement text value that was loaded onto page
        String orig = _origMessage;

        // _origMessage is null when no text was loaded. In that case a newly typed text never
        // triggers a reset.
        if (orig == null) {
            //no announcement text was loaded, so treat the message as not modified
            return false;
        }
        // Both sides are trimmed, so leading or trailing whitespace alone does not count as a
        // modification. The comparison is case-sensitive.
        orig = orig.trim();

        //the current announcement text value that is entered
        String current = (String)getControl(Announcement.ANNOUNCEMENT_TEXT).getValue();

        if (current == null) {
            current  = "";
        }
        else {
            current  = current.trim();
        }

        //compare
        boolean modified = !orig.equals(current );


        return modified;
    }

    /**
     * Reset each forms language phrase to the new From Phrase.
     * The result is that the To Phrase currently associated
     * with the From Phrase(eventhough not saved), will be presented
     * if the user chooses to enter a new translation.
     */
    private void resetLanguagePhraseForm() {
        FormControl announcementTextCtrl = getControl(Announcement.ANNOUNCEMENT_TEXT);

        Message msg = null;
        String fromPhrase = "";
        // The old from-phrase is captured before _origMessage is overwritten. It is used below to
        // decide whether a to-phrase was only an echo of the original text.
        String origFromPhrase = _origMessage;
        if (announcementTextCtrl.getValue() != null) {
            msg = new Message((String)announcementTextCtrl.getValue());
            fromPhrase = msg.getUnTranslatedText();
            _origMessage = fromPhrase;
        }

        //create a new LanguagePhrase object to bind to each form
        ApplicationAccount appAccount = Application.getInstance().getApplicationAccount();
        for (AnnouncementLanguagePhraseForm form : _forms) {
            String origToPhrase = "";
            // The translation typed so far is read before the form is rebound. After setObject,
            // the control shows the new empty phrase.
            if (form.getControl(LanguagePhrase.TO_PHRASE).getValue() != null) {
                origToPhrase = (String)form.getControl(LanguagePhrase.TO_PHRASE).getValue();
            }

            LanguagePhrase phrase = LanguagePhrase.DEFINITION.newInstance();
            // Application account becomes owner account for this entry

            phrase.setOwnerAccount(appAccount);
            phrase.setFromPhrase("");
            phrase.setToPhrase("");
            phrase.setLanguage(((LanguagePhrase)form.getObject()).getLanguage());

            form.setPlain();
            form.setPostInsertAction(BaseForm.PostInsertAction.DO_NOTHING);
            form.setPostUpdateAction(BaseForm.PostUpdateAction.DO_NOTHING);

            form.removeAllDataActions();
            // install persistent entry in form so control values bind
            form.setObject(phrase);

            //if origFromPhrase and origToPhrase are same, then assume
            //automatic displayed of origFromPhrase (set during execution of
            //form.setObject above) is intended
            if (!origToPhrase.equalsIgnoreCase(origFromPhrase)) {
                //keep showing the previously entered translation
                form.getControl(LanguagePhrase.TO_PHRASE).setValue(origToPhrase);
            }
        }
    }
}
