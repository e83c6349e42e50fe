package com.jalvolio.app.admin.language;

import com.jalvolio.exception.RMException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.html.jsoup.HtmlUtil;
import com.jalvolio.i18n.Language;
import com.jalvolio.i18n.LanguagePhrase;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.TextManager;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.LineControl;
import com.jalvolio.ui.form.control.TextAreaAttributeControl;
import com.jalvolio.ui.form.control.TextAreaControl;
import com.jalvolio.ui.form.group.CollapsableControlGroup;

import java.util.Locale;

import nextapp.echo2.app.Extent;

/**
 * Form for editing one language phrase; the to-phrase is the edited value, the from-phrase becomes
 * read-only once set.
 */
public class LanguagePhraseForm extends BaseForm
{
   private CollapsableControlGroup _general = (CollapsableControlGroup) addGroup(Message.GENERAL, 1);
   private String _origToPhrase;
   
   public LanguagePhraseForm()
   {
      this(null);
   }

   public LanguagePhraseForm(BusinessObjectDefinition<? extends Persistent> anchor)
   {
      super(LanguagePhrase.DEFINITION);

      FormControl fromPhraseCtrl = addControl(LanguagePhrase.FROM_PHRASE, ControlType.TEXT_AREA);
      fromPhraseCtrl.setTranslateTextEnabled(false);

      addControl(new LineControl());

      FormControl toPhraseCtrl = null;

      // With no anchor the to-phrase is a plain text area; with one it is built from the anchor
      // definition, both 100 pixels high.
      if (anchor == null)
      {
         toPhraseCtrl = addControl(LanguagePhrase.TO_PHRASE, ControlType.TEXT_AREA);
         ((TextAreaControl)  toPhraseCtrl).setHeight(new Extent(100));
      }
      else
      {
         toPhraseCtrl = new TextAreaAttributeControl(LanguagePhrase.TO_PHRASE.getFormLabel(), LanguagePhrase.TO_PHRASE.isRequired(), anchor);
         ((TextAreaAttributeControl)  toPhraseCtrl).setHeight(new Extent(100));
         addControl(LanguagePhrase.TO_PHRASE, toPhraseCtrl);
      }

      // Both phrases are raw text, so translation of their content is turned off.
      toPhraseCtrl.setTranslateTextEnabled(false);
   }

   @Override
   public void saveChanges() throws ValidationException, PersistenceException, RMException
   {
      // The text manager of the phrase's locale and owner account (none for a phrase made with
      // Create) is refreshed only after the save succeeds, so lookups pick up the new phrase.
      super.saveChanges();

      LanguagePhrase phrase = (LanguagePhrase)getObject();
      Language language = phrase.getLanguage();
      Locale locale = language.getLocale();
      TextManager manager = TextManager.getInstance(locale, phrase.getOwnerAccount());
      manager.refresh();
   }

   @Override
   public void setObject(Persistent object)
   {
      super.setObject(object);

      LanguagePhrase phrase = (LanguagePhrase)object;
      _general.setTitle(new Message(phrase.getLanguage().getName()));

      // A saved phrase keeps its key; only a new one with no from-phrase yet lets it be typed.
      if (phrase.getFromPhrase() != null)
         getControl(LanguagePhrase.FROM_PHRASE).setEditable(false);

      FormControl toPhraseCtrl = getControl(LanguagePhrase.TO_PHRASE);
      // Kept so isModified can compare against what was loaded rather than against the control.
      _origToPhrase = phrase.getToPhrase();
      toPhraseCtrl.setValue(_origToPhrase);
   }

   /**
    * Only the trimmed to-phrase is compared against its original value.
    */
   public boolean isModified()
   {
      // A null original and a blank current value count as equal, and so do values differing only
      // in outer whitespace.
      String orig = _origToPhrase;
      if (orig == null)
         orig = "";
      else
         orig = orig.trim();

      String current = getToPhrase();
      if (current == null)
         current = "";
      else
         current = current.trim();

      boolean modified = !orig.equals(current);
      return modified;
   }

   /**
    * Uniqueness is checked manually, and only for phrases not yet saved.
    */
   @Override
   protected void validateUniqueness() throws ValidationException
   {
      // Unsaved phrases only; a saved phrase cannot change its from-phrase, so it cannot clash.
      if (_object != null && (! _object.isSaved()))
         _object.validateUniqueness(false);
   }

   @Override
   public void applyChanges() throws ValidationException
   {
      super.applyChanges();

      LanguagePhrase languagePhrase = (LanguagePhrase)getObject();
      // Escaped line breaks are turned into real ones before the HTML is cleaned and stored.
      languagePhrase.setToPhrase(HtmlUtil.cleanUp(getToPhrase()));
   }

   /**
    * We get the phrase, "un-Java-escapening" any existing escaped line breaks on the way thru.
    * These get saved in the database unescapened.
    */
   private String getToPhrase()
   {
      FormControl toPhraseCtrl = getControl(LanguagePhrase.TO_PHRASE);
      String toPhrase = (String)toPhraseCtrl.getValue();

      // An empty control yields a single space, which trims to "" in isModified.
      if (toPhrase == null)
         toPhrase = " ";
      else
         toPhrase = toPhrase.replace("\\n", "\n");

      return toPhrase;
   }

   /**
    * The language name is prefixed to the label displayed in the change log.
    */
   @Override
   protected Message getTrackingControlLabel(FormControl control)
   {
      if (getObject() != null)
      {
         // For example "French : To Phrase", so entries for different languages can be told apart.
         return new Message(((LanguagePhrase)getObject()).getLanguage().getName()).
          append(" : ")
           .append(control.getLabel());
     }

      return super.getTrackingControlLabel(control);
   }

   @Override
   protected void insertTrackingForInsert() throws PersistenceException
   {
      // Inserts are tracked the same way as updates.
      insertTrackingForUpdate();
   }

}
