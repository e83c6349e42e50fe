package com.jalvolio.app.admin.language;

import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.LanguagePhrase;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.form.control.HtmlControl;

/**
 * Form for the translation of an announcement into one language. The from-phrase is the
 * announcement's HTML text: an HTML control shows it rendered in place of the text area, and it
 * is the phrase saved as the from-phrase.
 */
public class AnnouncementLanguagePhraseForm extends LanguagePhraseForm
{
   private final HtmlControl _fromPhraseHtml;

   public AnnouncementLanguagePhraseForm()
   {
      super();

      // The text area stays on the form but is hidden, so only the rendered HTML is visible.
      getControl(LanguagePhrase.FROM_PHRASE).setVisible(false);
      // Added last, so it is the control the form gives for the from-phrase.
      _fromPhraseHtml = new HtmlControl(LanguagePhrase.FROM_PHRASE.getFormLabel());
      addControl(LanguagePhrase.FROM_PHRASE, _fromPhraseHtml);
   }

   @Override
   public void setObject(Persistent object)
   {
      super.setObject(object);

      // Set after super.setObject, so the control shows this object's phrase.
      _fromPhraseHtml.setHtml(((LanguagePhrase)object).getFromPhrase());
   }

   /**
    * The from-phrase is taken from the HTML the control shows, which has no value of its own.
    */
   @Override
   public void applyChanges() throws ValidationException
   {
      // Applied first, so the from-phrase then set from the HTML replaces whatever super applied
      // to it.
      super.applyChanges();

      ((LanguagePhrase)getObject()).setFromPhrase(_fromPhraseHtml.getHtml());
   }
}
