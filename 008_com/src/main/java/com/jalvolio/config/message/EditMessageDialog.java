/*
 * Shows a dialog for editing the translations of one message in each enabled language. For each
 * language, in name order, it gets or creates the phrase that maps the message's untranslated text
 * to the current translation and shows it in an edit form. A header form above the language forms
 * opens the change history of all phrases with that source text. On OK, every modified form is
 * validated before any is saved, and the dialog closes only if both steps succeed.
 */
package com.jalvolio.config.message;

import com.jalvolio.app.admin.language.LanguagePhraseForm;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Language;
import com.jalvolio.i18n.LanguagePhrase;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.TextManager;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.model.FieldTracking;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.OrderBy;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.QueryUtil;
import com.jalvolio.or.SortDirection;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.form.BaseFieldTrackingTable;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.PlainForm;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.util.ResourcePath;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import nextapp.echo2.app.Column;
import nextapp.echo2.app.event.ActionEvent;

class EditMessageDialog extends BaseDialog
{
   /**
    * Holds one form per enabled language, in display order. doOK works only on these forms.
    */
   private List<LanguagePhraseForm> _forms = new ArrayList<LanguagePhraseForm>();


   EditMessageDialog(Message label, Message msg,
      com.jalvolio.metadata.BusinessObjectDefinition<? extends Persistent> anchor)
   {
      super(label, 850, 550, true, Buttons.OK_CANCEL);
      ObjectList<Language> languages = Language.select()
         .where(Language.ENABLED.isTrue())
         .orderBy(Language.NAME).execute();
      Column col = new Column();
      String fromPhrase = msg.getUnTranslatedText();
      ApplicationAccount customer = Application.getInstance()
         .getApplicationAccount();
      TopHeaderForm headerForm = new TopHeaderForm(fromPhrase);
      col.add(headerForm);

      for (Language language : languages)
      {
         Locale locale = language.getLocale();
         TextManager textMgr = TextManager.getInstance(locale, customer);
         // The translation comes from a text manager for the language's locale and the current
         // application account, and it is passed along when the phrase is looked up or created.
         String toPhrase = msg.getTranslatedText(textMgr);
         LanguagePhrase phrase = language.getOrCreateLanguagePhrase(
            fromPhrase, toPhrase);
         LanguagePhraseForm form = new LanguagePhraseForm(anchor);
         form.setPlain();
         // The forms lose their own data actions and their post-save behaviour, so the dialog's OK
         // button drives saving.
         form.setPostInsertAction(BaseForm.PostInsertAction.DO_NOTHING);
         form.setPostUpdateAction(BaseForm.PostUpdateAction.DO_NOTHING);
         form.removeAllDataActions();
         form.setObject(phrase);
         form.setMode(FormMode.EDIT);
         col.add(form);
         _forms.add(form);
      }

      setContent(col);
   }


   @Override
   public void doOK()
   {
      try
      {
         // All modified forms are validated before any is saved, so one invalid form blocks every
         // save and the dialog stays open showing the error.
         for (LanguagePhraseForm form : _forms)
         {
            if (form.isModified())
               form.validateControls();
         }
      }
      catch (ValidationException e)
      {
         new ErrorDialog(e).setVisible(true);
         return;
      }

      try
      {
         // A save failure stops the loop, so forms earlier in the list may already be saved when
         // the error dialog appears.
         for (LanguagePhraseForm form : _forms)
         {
            if (form.isModified())
               form.saveChanges();
         }
      }
      catch (RMException e)
      {
         new ErrorDialog(e).setVisible(true);
         return;
      }

      // Reached only when every modified form has saved.
      super.doOK();
   }


   static final class TopHeaderForm extends PlainForm
   {
      /**
       * Source text shared by the phrases, used to select their change history.
       */
      private String _fromPhrase;


      private TopHeaderForm(String fromPhrase)
      {
         _fromPhrase = fromPhrase;

         BaseButton changeHistoryAction =
            new BaseButton(Message.CHANGE_HISTORY,
               BaseImage.getImage(ResourcePath.IMAGE_ICON, "field_tracking"));
         changeHistoryAction.addActionListener(new BaseActionListener()
            {
               @Override
               public void actionPerformed(ActionEvent e)
               {
                  displayChangeHistory();
               }
            });
         addStandardDataAction(changeHistoryAction);
      }


      final void displayChangeHistory()
      {
         BaseDialog changeHistoryDialog =
            new BaseDialog(Message.CHANGE_HISTORY, 1200, 600, true, Buttons.NONE);
         // The dialog is shown before its content is set. The table runs its query while it is
         // being constructed.
         changeHistoryDialog.setVisible(true);
         BaseTable changeHistoryTable =
            new NotificationsChangeHistoryTable(_fromPhrase);
         changeHistoryDialog.setContent(changeHistoryTable);
      }
   }


   private static final class NotificationsChangeHistoryTable
      extends BaseFieldTrackingTable
   {
      private NotificationsChangeHistoryTable(String fromPhrase)
      {
         // The tracking query is applied as row-level security, which limits the default query to
         // entries for these phrases.
         setRowLevelSecurity(createTrackingQuery(fromPhrase));
         executeDefaultQuery();
      }


      /**
       * Collects the ids of every phrase with this source text in any language. It then selects
       * tracking rows whose table equals the phrase table mapping in upper case and whose key is
       * one of those ids, newest first, with the id breaking ties between equal dates.
       */
      private ObjectQuery<FieldTracking> createTrackingQuery(String fromPhrase)
      {
         BusinessObjectDefinition<? extends Persistent> bod =
            LanguagePhrase.DEFINITION;
         String tableName = bod.getTableMapping().toUpperCase();

         ObjectQuery query = LanguagePhrase.select()
            .where(LanguagePhrase.FROM_PHRASE.isEqualTo(fromPhrase));
         ObjectList<LanguagePhrase> phrases = query.execute();
         ArrayList<Long> tableIds = new ArrayList<Long>();

         for (LanguagePhrase phrase : phrases)
         {
            tableIds.add(phrase.getLanguagePhraseId());
         }

         Expression where = FieldTracking.TABLE.isEqualTo(tableName).and(
            QueryUtil.createInClause(FieldTracking.KEY, tableIds));
         List<OrderBy> orderByList = new ArrayList<OrderBy>();
         orderByList.add(new OrderBy(FieldTracking.DATE, SortDirection.DESCENDING));
         orderByList.add(new OrderBy(FieldTracking.ID, SortDirection.DESCENDING));

         ObjectQuery<FieldTracking> trackingQuery =
            FieldTracking.select().where(where).orderBy(orderByList);
         return trackingQuery;
      }
   }
}
