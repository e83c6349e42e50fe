/*
 * Edits a general announcement and, once it is saved, the translations of its text into each
 * enabled language. New or edited text uses a rich text editor, while a saved announcement is
 * first shown as rendered HTML; setMode switches back to the editor in EDIT mode. setObject builds
 * one embedded phrase form per enabled language, loads any stored phrase matching the text and
 * remembers that text in _origMessage. validateControls checks the dates and text length and
 * cleans the HTML; applyChanges saves modified translations, first resetting them when the text no
 * longer matches _origMessage.
 */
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
 * Form that displays the announcement details.
 */
public class AnnouncementForm extends DynamicForm {
  private static final Logger s_log = Logger.getLogger(AnnouncementForm.class.getName());

  /**
   * Both controls are bound to ANNOUNCEMENT_TEXT; setObject and setMode keep exactly one of them
   * visible.
   */
  private HtmlControl _announcementTextCtrlHtml;
  private RichTextAreaControl _announcementTextCtrlRTC;
  /**
   * One embedded phrase form per enabled language, filled once by addLanguagePhraseForms and
   * reused by later setObject calls.
   */
  private List<AnnouncementLanguagePhraseForm> _forms = new ArrayList<AnnouncementLanguagePhraseForm>();
  /**
   * Untranslated announcement text as last loaded or reset; while null, checkMessageModified
   * reports no change and no reset happens.
   */
  private String _origMessage;

  /**
   * Default constructor.
   */
  public AnnouncementForm() {
    super(Announcement.DEFINITION,Announcement.DEFINITION.getName(),Announcement.TYPE);

    addGroup(Message.GENERAL_INFO);
    FormControl startDateCtrl = addControl(Announcement.START_TIME);
    ((DateControl)startDateCtrl).setTimeVisible();
    addControl(Announcement.ENABLED);
    FormControl endtDateCtrl = addControl(Announcement.END_TIME);
    ((DateControl)endtDateCtrl).setTimeVisible();
    addControl(Announcement.ANNOUNCEMENT_NAME);

    // Called before the text group is added, so subclass controls land in the general info group.
    addAdditionalControls();

    addGroup(MessageAdministration.ANNOUNCEMENT_TEXT_GROUP, 1);

    _announcementTextCtrlHtml = new HtmlControl(null);
    _announcementTextCtrlHtml.setVisible(false);
    _announcementTextCtrlHtml.setLabel(Announcement.ANNOUNCEMENT_TEXT.getFormLabel());
    addControl(Announcement.ANNOUNCEMENT_TEXT, _announcementTextCtrlHtml);

    _announcementTextCtrlRTC = new RichTextAreaControl();
    _announcementTextCtrlRTC.setHeight(new Extent(200));
    // Only the editor is required; the HTML view is for display.
    _announcementTextCtrlRTC.setRequired(true);
    _announcementTextCtrlRTC.setLabel(Announcement.ANNOUNCEMENT_TEXT.getFormLabel());
    addControl(Announcement.ANNOUNCEMENT_TEXT, _announcementTextCtrlRTC);

  }

  @Override
  public void setObject(Persistent object) {
    super.setObject(object);
    // Unsaved announcements keep the editor and get no translation forms or broadcast setup.
    if (object.isSaved()) {
      // Forms must exist before setLanguagePhrases, which iterates over _forms.
      addLanguagePhraseForms();
      setLanguagePhrases();
      FormControl announcementTextCtrl = getControl(Announcement.ANNOUNCEMENT_TEXT);
      _announcementTextCtrlRTC.setVisible(false);
      _announcementTextCtrlHtml.setHtml(announcementTextCtrl.getValue().toString());
      _announcementTextCtrlHtml.setVisible(true);

      // Prepares the broadcast action with the translated text as email body, a fixed subject and
      // the announcement owner.
      BroadcastAnnouncementAction broadcastAnnouncementAction = (BroadcastAnnouncementAction) getDataAction(BroadcastAnnouncementAction.class);
      if (announcementTextCtrl.getValue() != null) {
        broadcastAnnouncementAction.setEmailBody(new Message(announcementTextCtrl.getValue().toString()).getTranslatedText());
      }
      broadcastAnnouncementAction.setEmailSubject(MessageAdministration.ANNOUNCEMENT_EMAIL_SUBJECT.getTranslatedText());
      broadcastAnnouncementAction.setOwnerAccount(((Announcement)object).getOwnerAccount());
    }

  }

  @Override
  public void validateControls() throws ValidationException {
    super.validateControls();

    DateControl startDateControl = (DateControl)getControl(Announcement.START_TIME);
    DateControl endDateControl = (DateControl)getControl(Announcement.END_TIME);
    Date startDate = null;
    Date endDate = null;
    // Holds the current time, not midnight, so a new announcement starting earlier today is
    // rejected.
    Date today = new Date();
    if (startDateControl != null && startDateControl.getValue() != null) {
      startDate = (Date)startDateControl.getValue();
    }
    if (endDateControl != null && endDateControl.getValue() != null) {
      endDate = (Date)endDateControl.getValue();
    }

    // Both dates must be set for either rule to apply. Example: start 10:00 and end 09:00 on the
    // same day fails the first rule; a past start fails the second only for unsaved announcements.
    if (startDate != null && endDate != null) {
      if (endDate.before(startDate)) {
        throw new ValidationException(Message.END_DATE_CANNOT_BE_BEFORE_START_DATE);
      }
      if (startDate.before(today) && !getObject().isSaved()) {
        throw new ValidationException(Message.START_DATE_CANNOT_BE_BEFORE_TODAY_S_DATE);
      }
    }

    FormControl announcementTextControl = getControl(Announcement.ANNOUNCEMENT_TEXT);
    // Length is checked on the raw input, before HTML cleanup could shorten it.
    if (announcementTextControl.getValue().toString().length() > Announcement.ANNOUNCEMENT_TEXT.getSize()) {
      throw new ValidationException(MessageAdministration.ANNOUNCEMENT_TEXT_LENGTH_CANNOT_BE_MORE_THAN_VALUE.args(Announcement.ANNOUNCEMENT_TEXT.getSize()));
    }

    String input = announcementTextControl.getValue().toString();
    String output = input;
    HtmlUtil htmlUtil = new HtmlUtil();
    if (htmlUtil != null) {
      output = htmlUtil.cleanUp(input);
      announcementTextControl.setValue(output);
    }

    // The comparison ignores case, so a cleanup that changes only letter case shows no dialog; the
    // dialog is informational and validation continues.
    if (!output.equalsIgnoreCase(input)) {
      new MessageDialog(Message.INFO, MessageAdministration.ANNOUNCEMENT_TEXT_VALIDATED_AND_CLEANED, Buttons.OK).setVisible(true);
    }

    // Only translations the user touched are validated, and only for saved announcements.
    if (getObject().isSaved()) {
      for (AnnouncementLanguagePhraseForm form : _forms) {
        if (form.isModified()) {
          form.validateControls();
        }
      }
    }
  }

  @Override
  public void applyChanges() throws ValidationException {
    super.applyChanges();

    ((Announcement)getObject()).setValue(Announcement.OWNER_ACCOUNT, Application.getInstance().getApplicationAccount());

    try {
      if (getObject().isSaved()) {
        // The reset runs before saving, so modified forms are saved against the new text rather
        // than the stale one.
        if (checkMessageModified()) {
          // when the original message is modified, reset the stale Language Phrase Forms.
          resetLanguagePhraseForm();
        }
        for (AnnouncementLanguagePhraseForm form : _forms) {
          if (form.isModified()) {
            ((HtmlControl)form.getControl(LanguagePhrase.FROM_PHRASE)).setHtml(getControl(Announcement.ANNOUNCEMENT_TEXT).getValue().toString());
            form.saveChanges();
          }
        }
      }
    } catch (RMException rme) {
      // The error is logged and shown, and the method returns normally, so callers see no
      // exception.
      s_log.debug(rme.getMessage());
      new ErrorDialog(rme).setVisible(true);
      return;
    }

  }

  @Override
  public void setMode(FormMode mode) {
    super.setMode(mode);

    // Only EDIT changes visibility; other modes keep whatever setObject chose.
    if (mode == FormMode.EDIT) {
      for (AnnouncementLanguagePhraseForm form : _forms) {
        form.setMode(FormMode.EDIT);
      }
      _announcementTextCtrlRTC.setVisible(true);
      _announcementTextCtrlHtml.setVisible(false);
    }
  }

  /**
   * Override it if you have additional controls
   */
  protected void addAdditionalControls() {

  }

  private void addLanguagePhraseForms() {
    // Guards against adding a second set of groups and forms when setObject runs again.
    if (_forms.size() == 0) {
      addGroup(MessageAdministration.ANNOUNCEMENT_TEXT_GROUP_OTHER_LANGUAGES, 1);

      ApplicationAccount appAccount = Application.getInstance().getApplicationAccount();
      ObjectList<Language> languages = Language.select().where(Language.ENABLED.isTrue()).orderBy(Language.NAME).execute();
      for (Language language : languages) {
        // Empty placeholder phrase owned by the current account, used until setLanguagePhrases
        // finds a stored one.
        LanguagePhrase phrase = (LanguagePhrase)LanguagePhrase.DEFINITION.newInstance();
        phrase.setOwnerAccount(appAccount);
        phrase.setFromPhrase("");
        phrase.setToPhrase("");
        phrase.setLanguage(language);
        AnnouncementLanguagePhraseForm form = new AnnouncementLanguagePhraseForm();
        form.setPlain();
        // Saving an embedded form triggers no follow-up action of its own after insert or update.
        form.setPostInsertAction(BaseForm.PostInsertAction.DO_NOTHING);
        form.setPostUpdateAction(BaseForm.PostUpdateAction.DO_NOTHING);
        form.removeAllDataActions();
        form.setObject(phrase);
        addControl(form);
        _forms.add(form);
      }
    }
  }

  private void setLanguagePhrases() {
    FormControl announcementTextCtrl = getControl(Announcement.ANNOUNCEMENT_TEXT);
    Message msg = null;
    String fromPhrase = "";
    // With no text, fromPhrase stays empty and _origMessage keeps its previous value.
    if (announcementTextCtrl.getValue() != null) {
      msg = new Message((String)announcementTextCtrl.getValue());
      fromPhrase = msg.getUnTranslatedText();
      _origMessage = fromPhrase;
    }
    for (AnnouncementLanguagePhraseForm form : _forms) {
      LanguagePhrase phrase = (LanguagePhrase)form.getObject();
      Language language = phrase.getLanguage();
      // Matches language and untranslated text, then owner: the current account, or a null owner
      // when there is none.
      ObjectQuery<LanguagePhrase> query = LanguagePhrase.select().where(LanguagePhrase.LANGUAGE.isEqualTo(language).and(LanguagePhrase.FROM_PHRASE.isEqualTo(fromPhrase)));
      ApplicationAccount appAccount = Application.getInstance().getApplicationAccount();
      if (appAccount != null) {
        query = query.and(LanguagePhrase.OWNER_ACCOUNT.isEqualTo(appAccount));
      } else {
        query = query.and(LanguagePhrase.OWNER_ACCOUNT.isNull());
      }
      ObjectList<LanguagePhrase> phrases = query.execute();

      // The first stored match replaces the placeholder; with no match the placeholder is shown.
      if (!phrases.isEmpty()) {
        phrase = phrases.get(0);
      }
      form.setObject(phrase);
      form.setVisible(true);
      form.setMode(FormMode.VIEW);
    }
  }

  private boolean checkMessageModified() {
    String orig = _origMessage;
    // Without a remembered original, the text is treated as unchanged.
    if (orig == null) {
      return false;
    } else {
      orig = orig.trim();
    }
    String current = (String)getControl(Announcement.ANNOUNCEMENT_TEXT).getValue();
    if (current == null) {
      // Both sides are trimmed and a null current value counts as empty, so "Hi " against "Hi" is
      // not a change.
      current = "";
    } else {
      current = current.trim();
    }

    // Unlike the cleanup check, this comparison is case-sensitive: "Hi" against "hi" counts as
    // modified.
    boolean modified = !orig.equals(current);

    return modified;
  }

  private void resetLanguagePhraseForm() {
    FormControl announcementTextCtrl = getControl(Announcement.ANNOUNCEMENT_TEXT);
    Message msg = null;
    String fromPhrase = "";
    // Captured before _origMessage is overwritten, so translations are compared against the old
    // text.
    String origFromPhrase = _origMessage;
    if (announcementTextCtrl.getValue() != null) {
      // get the new message
      msg = new Message((String)announcementTextCtrl.getValue());
      fromPhrase = msg.getUnTranslatedText();
      // reset _origMessage to be the new modified message
      _origMessage = fromPhrase;
    }
    ApplicationAccount appAccount = Application.getInstance().getApplicationAccount();

    for (AnnouncementLanguagePhraseForm form : _forms) {
      //get other value of To Phrase before replacing original LP.
      String origToPhrase = "";
      // The current translation is read before setObject replaces the form's phrase and discards
      // it.
      if (form.getControl(LanguagePhrase.TO_PHRASE).getValue() != null) {
        origToPhrase = (String)form.getControl(LanguagePhrase.TO_PHRASE).getValue();
      }
      LanguagePhrase phrase = (LanguagePhrase)LanguagePhrase.DEFINITION.newInstance();
      phrase.setOwnerAccount(appAccount);
      phrase.setFromPhrase("");
      phrase.setToPhrase("");
      phrase.setLanguage(((LanguagePhrase)form.getObject()).getLanguage());
      form.setPlain();
      form.setPostInsertAction(BaseForm.PostInsertAction.DO_NOTHING);
      form.setPostUpdateAction(BaseForm.PostUpdateAction.DO_NOTHING);
      form.removeAllDataActions();
      form.setObject(phrase);
      // Example: old text "Hello" with "Bonjour" keeps "Bonjour", while "hello" matches ignoring
      // case and is cleared as untranslated. A null origFromPhrase never matches, so the
      // translation is kept.
      if (!origToPhrase.equalsIgnoreCase(origFromPhrase)) {
        // the orig fromphrase is not equals the orig toPhrase (some translation availble)
        form.getControl(LanguagePhrase.TO_PHRASE).setValue(origToPhrase);
      }
    }
  }
}
