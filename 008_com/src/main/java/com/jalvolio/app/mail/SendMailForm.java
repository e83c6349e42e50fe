/*
 * Drives a form that composes or displays an Email, and sends it when saved. setObject fills the
 * read-only from field and the three contact fields from the email, copies any attachment files
 * into a temporary upload directory, and picks the body control. In the contact fields, the parsed
 * address map is rebuilt only as a side effect of reading the field's value, so getValue is called
 * before the map is read. validateControls checks those maps, applyChanges writes them back onto
 * the email, saveChanges sends an unsent email, and commitChanges then moves the temporary
 * directory to the permanent attachment directory. A popup contact table appends chosen contacts
 * to a field, and resend prompts after an update either resend the email or close the form.
 */
package com.jalvolio.app.mail;

import com.jalvolio.app.contact.ContactTable;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.file.AttachmentUtil;
import com.jalvolio.file.FileException;
import com.jalvolio.file.FileInfo;
import com.jalvolio.file.FileManager;
import com.jalvolio.i18n.Message;
import com.jalvolio.mail.Email;
import com.jalvolio.mail.EmailAddress;
import com.jalvolio.model.Contact;
import com.jalvolio.model.FieldTracking;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.action.DeleteAction;
import com.jalvolio.ui.action.SaveAction;
import com.jalvolio.ui.action.SendObjectAction;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.file.DefaultFileControl;
import com.jalvolio.ui.file.FileControl;
import com.jalvolio.ui.file.FileControlFactory;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.ControlLabel;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.HtmlControl;
import com.jalvolio.ui.form.control.RichTextAreaControl;
import com.jalvolio.ui.form.control.TextFieldControl;
import com.jalvolio.ui.form.group.ControlGroup;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.BaseTableEvent;
import com.jalvolio.ui.table.BaseTableListener;
import com.jalvolio.ui.table.TableMode;
import com.jalvolio.ui.table.TableRowInterval;
import com.jalvolio.util.StringUtil;

import java.io.File;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

import nextapp.echo2.app.Component;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.event.ActionEvent;

/**
 * SendMailForm is a form that can be used to send e-mail.
 * <p> 
 * <ul>
 * <li><code>SaveAction</code>: Sends the e-mail for actual delivery.</li>
 * </ul>
 */
public class SendMailForm extends BaseForm
   {
   //======================================
   //------------------ Fields ------------
   //======================================

   //------ GUI Components -------

   private TextFieldControl _fromAddressControl;
   /**
    * Text field whose label becomes a contact-picker button while the email is unsaved; it holds
    * the typed text and a map of parsed addresses.
    */
   private MyContactControl _toAddressControl;
   private MyContactControl _ccAddressControl;
   private MyContactControl _bccAddressControl;
   private HtmlControl      _bodyCtrlHtml;
   private RichTextAreaControl _bodyCtrlRTC;
   /**
    * The temporary upload directory is used here, as the target for copied attachments in
    * setObject, and as the source that attachFile moves.
    */
   private String _tempDirectoryName;
   private FileControl _attachmentsControl;
   //======================================
   //------------- Constructors -----------
   //======================================

   /**
    * Constructs a blank send email form.
    */
   public SendMailForm()
      {
      super(Email.DEFINITION);
      
      addGroup(Message.HEADER,1);
      addControl(Email.STATUS_TO_DISPLAY);
      addControl(Email.CREATION_DATE);
      FormControl sentDate = addControl(Email.SENT_DATE);
      // An email that has not been sent shows the Message.NEVER text instead of an empty date.
      sentDate.setNullText(Message.NEVER);
      
      //------------------------------------------------------------------------------------------
      // From
      //------------------------------------------------------------------------------------------
      _fromAddressControl = new TextFieldControl(Message.FROM,true);
      // The from address is filled in setObject only; applyChanges never writes it back, so the
      // email keeps the from value it was given.
      _fromAddressControl.setEditable(false);
      addControl(_fromAddressControl);

      //------------------------------------------------------------------------------------------
      // To
      //------------------------------------------------------------------------------------------
      _toAddressControl = new MyContactControl(Message.TO, true);
      // Only To is required; Cc and Bcc are built with required set to false.
      addControl(_toAddressControl);
      
      //------------------------------------------------------------------------------------------
      // Cc
      //------------------------------------------------------------------------------------------
      _ccAddressControl = new MyContactControl(Message.CC, false);
      addControl(_ccAddressControl);

      //------------------------------------------------------------------------------------------
      // BCc
      //------------------------------------------------------------------------------------------
      _bccAddressControl = new MyContactControl(Message.BCC, false);
      addControl(_bccAddressControl);
      
      FormControl subjectControl = addControl(Email.SUBJECT);
      subjectControl.setRequired(true);
      
      //------------------------------------------------------------------------------------------
      // Files
      //------------------------------------------------------------------------------------------
      _tempDirectoryName = AttachmentUtil.getTempFileUploadDirectory();
      // Both directory arguments are the temporary directory, so uploads stay there until
      // attachFile moves the directory after commit.
      _attachmentsControl = FileControlFactory.getInstance().createFileControl(Message.ATTACHMENTS, false, _tempDirectoryName, _tempDirectoryName, FormMode.EDIT);
      ControlGroup attachmentsGroup = addGroup(Message.ATTACHMENTS,1);

      // The control and its group start hidden and disabled; setObject shows them only for an
      // unsaved email.
      _attachmentsControl.setVisible(false);
      _attachmentsControl.setEnabled(false);
      addControl(_attachmentsControl);
      attachmentsGroup.setVisible(false);
      
      //
      // build GUI components
      //
      addGroup(Message.BODY,1);
      // Two controls are bound to Email.BODY: this hidden HTML view, shown by setObject for a
      // saved email that has a body, and the rich-text editor below.
      _bodyCtrlHtml=new HtmlControl(null);
      addControl(Email.BODY, _bodyCtrlHtml);
      _bodyCtrlHtml.setVisible(false);
      
      _bodyCtrlRTC = new RichTextAreaControl();
      _bodyCtrlRTC.setRequired(true);
      addControl(Email.BODY, _bodyCtrlRTC);
      // Both body labels are blank; validateControls briefly sets the body label so that a
      // required-field message can name the body.
      _bodyCtrlHtml.setLabel(Message.BLANK);
      _bodyCtrlRTC.setLabel(Message.BLANK);
      _bodyCtrlRTC.setHeight(new Extent(250));

      setPreferredWidth(850);
      setPreferredHeight(550);
      
      // The two post-update prompts are answered in handlePostActionPrompt.
      addPostUpdatePrompt(Message.RESEND_NOW,true);
      addPostUpdatePrompt(Message.RESEND_LATER);
      }
   
   @Override
   public void setObject(Persistent object)
      {
      // The contact controls only record the object; getLabelControl later uses it to choose
      // between a plain label and a picker button.
      _toAddressControl.setObject(object);
      _ccAddressControl.setObject(object);
      _bccAddressControl.setObject(object);

      super.setObject(object);
      // The cast fails with ClassCastException if the object is not an Email.
      Email email = (Email) getObject();


      //
      // a saved body is shown in the html control instead of the editor
      if (email.isSaved() && email.getBody() != null)
         {
         // A saved email with a body hides the editor and shows the stored body as HTML.
         _bodyCtrlRTC.setVisible(false);
         _bodyCtrlHtml.setHtml(email.getBody().toString());
         _bodyCtrlHtml.setVisible(true);
         }

      //
      // the 'from' address must be set before this form is called
      if (email.getFrom() == null)
         {
         // This throws after super.setObject has already bound the object to the form.
         throw new RMRuntimeException("SendMailForm requires the email to already have the 'from' address set!");
         }
      //
      // allow form to update values but do not display buttons
      getDataAction(EditEmailAction.class).setVisible(false);
      getDataAction(DeleteAction.class).setVisible(false);
      getDataAction(SendObjectAction.class).setVisible(false);
      //
      // set the from address
      _fromAddressControl.setValue(email.getFrom());

      //
      // set the To address
      //
      if (email.getToAddresseCount() > 0)
         {
         // addAddress appends each entry to the field text and skips any address already in it;
         // null entries and entries with no address are dropped.
         Set<EmailAddress> toAddresses = email.getToAddresses();
         for (EmailAddress emailAddress : toAddresses)
            {
            if (emailAddress != null && emailAddress.getAddress() != null)
               {
               _toAddressControl.addAddress(emailAddress.getName(), emailAddress.getAddress());
               }
            }
         }

      //
      // set the Cc address
      //
      if (email.getCcAddresseCount() > 0)
         {
         Set<EmailAddress> ccAddresses = email.getCcAddresses();
         for (EmailAddress emailAddress : ccAddresses)
            {
            if (emailAddress != null && emailAddress.getAddress() != null)
               {
               _ccAddressControl.addAddress(emailAddress.getName(), emailAddress.getAddress());
               }
            }
         }

      //
      // set the Bcc address
      //
      if (email.getBccAddresseCount() > 0)
         {
         Set<EmailAddress> bccAddresses = email.getBccAddresses();
         for (EmailAddress emailAddress : bccAddresses)
            {
            if (emailAddress != null && emailAddress.getAddress() != null)
               {
               _bccAddressControl.addAddress(emailAddress.getName(), emailAddress.getAddress());
               }
            }
         }

      //
      // an unsaved email may carry attachments to copy from another directory
      if (!object.isSaved())
         {
         //
         // copy all files from the dir to the temp dir which is always available
         if (email.getCopyAttachmentsDirName() != null)
            {
            try
               {
               // Every file listed in the copy directory is copied into the temporary directory; a
               // FileException is rethrown unchecked and stops setObject.
               Collection<FileInfo> listing = FileManager.getDirectoryListing(email.getCopyAttachmentsDirName());
               for(FileInfo nextFile : listing)
                  {
                  FileManager.copyFile(email.getCopyAttachmentsDirName() + File.separator + nextFile.getName(), _tempDirectoryName);
                  }
               }
            catch (FileException e1)
               {
               throw new RMRuntimeException(e1);
               }
            }
         // Only a DefaultFileControl exposes a table; any other control type gets no refresh here.
         if (_attachmentsControl instanceof DefaultFileControl)
            {
            //
            // now refresh the table so the new files show up
            ((DefaultFileControl) _attachmentsControl).getTable().refresh();
            }
         // Attachments can be added only while the email is unsaved; a saved email hides and
         // disables them.
         _attachmentsControl.setVisible(true);
         _attachmentsControl.setEnabled(true);
         getGroup(Message.ATTACHMENTS).setVisible(true);
         }
      else
         {
         _attachmentsControl.setVisible(false);
         _attachmentsControl.setEnabled(false);
         getGroup(Message.ATTACHMENTS).setVisible(false);
         }
      }
   
   @Override
   public void setMode(FormMode mode)
      {
      super.setMode(mode);

      // EDIT enables the picker buttons and VIEW disables them; any other mode leaves them as they
      // were.
      if (mode == FormMode.EDIT)
         {
         _toAddressControl._button.setEnabled(true);
         _ccAddressControl._button.setEnabled(true);
         _bccAddressControl._button.setEnabled(true);
         }
      else if (mode == FormMode.VIEW)
         {
         _toAddressControl._button.setEnabled(false);
         _ccAddressControl._button.setEnabled(false);
         _bccAddressControl._button.setEnabled(false);
         }
      // The save action is relabelled as send on every mode change, since saving here also sends.
      getDataAction(SaveAction.class).setText(Message.SEND_E_MAIL);
      getDataAction(SaveAction.class).setDescription(Message.SEND_E_MAIL);
      }

   @Override
   public void applyChanges() throws ValidationException
      {
      // Super applies the bound fields first; the address lists are then rebuilt from the contact
      // controls.
      super.applyChanges();

      Email email = (Email)getObject();
      
      //
      // to addresses
      //
      email.removeAllToAddresses();
      _toAddressControl.getValue();
      for(String toAddress : _toAddressControl._addresses.keySet())
         {
         // The map is keyed by the address text, so an address typed twice is added once, and the
         // later entry wins.
         email.addToAddresse(_toAddressControl._addresses.get(toAddress));
         }
      
      //
      // cc addresses
      //
      email.removeAllCcAddresses();
      _ccAddressControl.getValue();
      // The map can be null here once validateControls has found an invalid address in this field.
      if (_ccAddressControl._addresses != null)
         {
         for(String ccAddress : _ccAddressControl._addresses.keySet())
            {
            email.addCcAddresse(_ccAddressControl._addresses.get(ccAddress));
            }
         }

      //
      // bcc addresses
      //
      email.removeAllBccAddresses();
      _bccAddressControl.getValue();
      if (_bccAddressControl._addresses != null)
         {
         for(String bccAddress : _bccAddressControl._addresses.keySet())
            {
            email.addBccAddresse(_bccAddressControl._addresses.get(bccAddress));
            }
         }
      }

   @Override
   public void saveChanges() throws ValidationException, PersistenceException, RMException
      {
      // The email is saved first and sent only if it is not yet marked as sent; an RMException
      // from send propagates to the caller.
      super.saveChanges();
      Email email = (Email)getObject();

      if (!email.isSent())
         {
         email.send();
         }
      }

   @Override
   public void saveOrUpdate(Persistent object) throws PersistenceException
      {
      super.saveOrUpdate(object);
      }

   @Override
   public void commitChanges(Persistent object) throws PersistenceException
      {
      // Attachments are moved only after the commit succeeds, because the permanent directory is
      // derived from the saved object.
      super.commitChanges(object);
      attachFile();
      }
   /**
    * Moves the temporary attachment directory to the permanent attachment directory.
    * @throws PersistenceException if the attachment directory can't be determined or moved
    */
   public void attachFile() throws PersistenceException
      {
      String tmpDir = StringUtil.replace(_attachmentsControl.getDirectory(), "\\", "/");
      String actualDir = null;
      try
         {
         // An RMException while working out the permanent directory is rethrown as a
         // PersistenceException, so commitChanges reports it as a persistence failure.
         actualDir = StringUtil.replace(AttachmentUtil.getActualAttachmentDirectory(getObject()), "\\", "/");
         }
      catch (RMException e)
         {
         throw new PersistenceException(e);
         }
      try
         {
         // The whole temporary directory is renamed to the permanent path, carrying every uploaded
         // file with it.
         FileManager.renameFile(tmpDir,actualDir);
         }
      catch (FileException e)
         {
         throw new PersistenceException(e);
         }
      }

   @Override
   public void validateControls() throws ValidationException
      {
      Message warningMessage = null;
      // getValue re-parses the field, so the keys checked below match the current text.
      Object addressValue = _toAddressControl.getValue();
      // An empty field is not checked here; the required check on To is left to
      // super.validateControls.
      if (addressValue != null && addressValue.toString().length() > 0)
         {
         //
         // parsing the addresses doesn't validate them, so they are checked here
         for(String toAddress : _toAddressControl._addresses.keySet())
            {
            if (!StringUtil.isValidEmailAddress(toAddress))
               {
               warningMessage = Message.INVALID_TO_ADDRESS;
               // The map is cleared, but the loop keeps going over the old map's keys, so later
               // invalid entries are still looked at.
               _toAddressControl._addresses = null;
               }
            }
         }
      addressValue = _ccAddressControl.getValue();
      if (addressValue != null && addressValue.toString().length() > 0)
         {
         for(String ccAddress : _ccAddressControl._addresses.keySet())
            {
            if (!StringUtil.isValidEmailAddress(ccAddress))
               {
               if (warningMessage != null)
                  {
                  // Messages for several fields are chained with a newline; an invalid To and an
                  // invalid Bcc give two lines in one ValidationException.
                  warningMessage = warningMessage.append("\n").append(Message.INVALID_CC_ADDRESS);
                  }
               else
                  {
                  warningMessage = Message.INVALID_CC_ADDRESS;
                  }
               _ccAddressControl._addresses = null;
               }
            }
         }
      addressValue = _bccAddressControl.getValue();
      if (addressValue != null && addressValue.toString().length() > 0)
         {
         for(String bccAddress : _bccAddressControl._addresses.keySet())
            {
            if (!StringUtil.isValidEmailAddress(bccAddress))
               {
               if (warningMessage != null)
                  {
                  warningMessage = warningMessage.append("\n").append(Message.INVALID_BCC_ADDRESS);
                  }
               else
                  {
                  warningMessage = Message.INVALID_BCC_ADDRESS;
                  }
               _bccAddressControl._addresses = null;
               }
            }
         }
      // Throwing here means the subject and body checks in super do not run while any address is
      // invalid.
      if (warningMessage != null)
         {
         throw new ValidationException(warningMessage);
         }
      // The label is set only for the duration of the super check and then blanked again.
      getControl(Email.BODY).setLabel(Message.BODY);
      super.validateControls();
      getControl(Email.BODY).setLabel(Message.BLANK);
      }
   
   @Override
   protected void handlePostActionPrompt(Message prompt) throws RMException
      {
      // Resend now: a failure shows an ErrorDialog and leaves the form open; success closes the
      // form and then shows a confirmation.
      if (prompt.equals(Message.RESEND_NOW))
         {
         //
         // here we resend the Email
         Email email = (Email)getObject();
         try
            {
            email.resend();
            }
         catch (RMException e)
            {
            new ErrorDialog(e).setVisible(true);
            return;
            }

         close();
         new MessageDialog(Message.RESEND_E_MAIL, Message.E_MAIL_HAS_BEEN_RESUBMITTED_FOR_DELIVERY, Buttons.OK).setVisible(true);
         }
      else if (prompt.equals(Message.RESEND_LATER))
         {
         close();
         }
      else
         {
         // Any other prompt is passed to the base form.
         super.handlePostActionPrompt(prompt);
         }
      }
   
   //======================================
   //------------- Inner Classes ----------
   //======================================
   private class MyContactControl extends TextFieldControl implements BaseActionListener
      {
      /**
       * Picker button labelled with the field label plus "...", shown as the label for unsaved
       * emails.
       */
      private BaseButton      _button;
      private ControlLabel    _controlLabel;
      private Persistent      _formObject;
      /**
       * Keyed by mail address with the parsed EmailAddress as value; a new map is built on each
       * getControlValue call.
       */
      private HashMap<String, EmailAddress> _addresses;

      public MyContactControl(Message label, boolean required)
         {
         super(label, required);
         _button = new BaseButton(label.append("..."));
         _button.setHeight(new Extent(16));
         _button.setWidth(new Extent(65));
         _button.addActionListener(this);
         // Plain label shown instead of the button once the email is saved.
         _controlLabel = new ControlLabel(getLabel(), null, false);
         }
      
      @Override
      public void setObject(Persistent object)
         {
         // Only stores the object and does not call super; this control's value comes from the
         // text and addAddress.
         _formObject = object;
         }
      
      @Override
      public Component getLabelControl(boolean buildIfRequired)
         {
         // Saved object: plain label, so no picking. Unsaved or no object yet: the picker button.
         if (_formObject != null)
            {
            if (_formObject.isSaved())
               {
               associateLabel(_controlLabel,true);
               return _controlLabel;
               }
            else
               {
               associateLabel(_button,false);
               return _button;
               }
            }
         else
            {
            associateLabel(_button,false);
            return _button; 
            }
         }

      @Override
      public void actionPerformed(ActionEvent e)
         {
         // The dialog is given this control so that its selections are appended here.
         new PopupContactDialog(this, Message.SELECT_CONTACT).setVisible(true);
         }

      private void doContactSelected(Contact contact)
         {
         // The display name is first and last name joined by a space; a null part becomes the text
         // "null" through string concatenation.
         addAddress(contact.getFirstName() + " " + contact.getLastName(), contact.getEmail());
         }

      
      @Override
      protected Object getControlValue()
         {
         // Parses the field text into _addresses as a side effect; callers that call getValue()
         // and ignore the result rely on this to refresh the map. An empty field leaves an empty
         // map.
         Object value = super.getControlValue();
         // The map is replaced on every call, so it always reflects the current text, and an empty
         // or null field leaves it empty.
         _addresses = new HashMap<String, EmailAddress>();
         if (value != null)
            {
            String emailAddrString = (String)value;

            if (emailAddrString.length() > 0)
               {
               //
               // There are multiple addresses so we need to tokenize them
               if (emailAddrString.indexOf(";") > 0 || emailAddrString.indexOf(",") > 0)
                  {
                  //
                  // tokenize the email addresses
                  StringTokenizer emailList = new StringTokenizer(emailAddrString, ";,");

                  while (emailList.hasMoreTokens())
                     {
                     String address = emailList.nextToken().trim();
                     if (address.indexOf("<") >= 0 && address.indexOf(">") >= 0)
                        {
                        // The name is the text before the first '<' and is not trimmed, so "A
                        // <a@b>" gives the name "A " and the address "a@b".
                        String name = address.substring(0, address.indexOf("<"));
                        EmailAddress emailAddress = EmailAddress.DEFINITION.newInstance();
                        emailAddress.setName(name);
                        // The address is the text between the first '<' and the first '>'.
                        String mailAddress = address.substring(address.indexOf("<") + 1, address.indexOf(">"));
                        emailAddress.setAddress(mailAddress);
                        _addresses.put(mailAddress, emailAddress);
                        }
                     else
                        {
                        //
                        // there are no names parsed for this address
                        EmailAddress emailAddress = EmailAddress.DEFINITION.newInstance();
                        emailAddress.setAddress(address);
                        _addresses.put(address, emailAddress);
                        }
                        
                     }
                  }
               else
                  {
                  //
                  // there is only one address, parse the name if there is one
                  if (emailAddrString.indexOf("<") >= 0 && emailAddrString.indexOf(">") >= 0)
                     {
                     // Same name and address parsing as for a token, applied to the whole
                     // untrimmed text.
                     String name = emailAddrString.substring(0, emailAddrString.indexOf("<"));
                     EmailAddress emailAddress = EmailAddress.DEFINITION.newInstance();
                     emailAddress.setName(name);
                     String mailAddress = emailAddrString.substring(emailAddrString.indexOf("<") + 1, emailAddrString.indexOf(">"));
                     emailAddress.setAddress(mailAddress);
                     _addresses.put(mailAddress, emailAddress);
                     }
                  else
                     {
                     //
                     // there was no name parsed for this address
                     EmailAddress emailAddress = EmailAddress.DEFINITION.newInstance();
                     emailAddress.setAddress(emailAddrString);
                     _addresses.put(emailAddrString, emailAddress);
                     }
                  }
               }
            }
         return value;
         }
      
      private void addAddress(String name, String address)
         {
         // Reading the value here also re-parses the map.
         String currentValue = (String)getControlValue();
         // The duplicate check is a substring test on the whole text, so "b@c" is skipped if
         // "ab@c" is already present.
         if (currentValue == null || (currentValue != null && currentValue.indexOf(address) == -1)) // don't add duplicates
            {
            // Existing text gets a ';' separator unless it already ends with one; null text starts
            // empty.
            if (currentValue != null && !currentValue.endsWith(";"))
               currentValue += ";";
            if (currentValue == null)
               currentValue = "";
            String nextAddress = address;
            if (name != null)
               nextAddress = name + " " + "<" + address + ">";
            currentValue += nextAddress;
            // Both the raw control text and the bound value are updated so that they match.
            setControlValue(currentValue);
            setValue(currentValue);
            }
         }
      }

   //======================================
   //------------- Inner Classes ----------
   //======================================
   private class PopupContactDialog extends BaseDialog implements BaseTableListener
      {
      private MyContactControl _myContactControl;

      private PopupContactDialog(MyContactControl myContactControl, Message title)
         {
         // Dialog of 650 by 400 with OK and Cancel buttons, holding a contact table.
         super(title, 650, 400, true, Buttons.OK_CANCEL);

         _myContactControl = myContactControl;
         ContactTable table = new ContactTable();
         table.setMode(TableMode.POPUP_LIST);
         table.setPageSize(BaseTable.PREFERENCE_DEFAULT_PAGE_SIZE.getInt());
         // Multi-select lets doOK append several contacts at once.
         table.setMultiSelectMode(true);
         table.addListener(this);
         // The query restricts the table to contacts with a non-null e-mail, so every row can give
         // an address.
         ObjectQuery <Contact> objectQuery = Contact.selectAllContacts().where(Contact.EMAIL.isNotNull());
         objectQuery.setName(Message.CONTACTS_WITH_E_MAIL);
         table.setRowLevelSecurity(objectQuery);
         table.executeDefaultQuery();
         setContent(table);
         }

      @Override
      public void doOK()
         {
         BaseTable table = (BaseTable)getContent();
         // An empty table or no selection shows an error and keeps the dialog open.
         if (table.getRowCount() == 0)
            {
            new MessageDialog(Message.ERROR, Message.NO_VALUE_TO_SELECT, Buttons.OK).setVisible(true);
            return;
            }
         if (table.getSelectionCount() == 0)
            {
            new MessageDialog(Message.ERROR, Message.PLEASE_SELECT_A_ROW, Buttons.OK).setVisible(true);
            return;
            }
         // Each interval is an inclusive row range; rows are rechecked with isSelected before
         // their contacts are appended, in interval order.
         List<TableRowInterval> contactIntervals = table.getSelectionIntervals();
         for(TableRowInterval interval : contactIntervals)
            {
            int firstRow = interval.getFirstRow();
            int lastRow  = interval.getLastRow();
            for (int i=firstRow; i<=lastRow; i++)
               {
               if (table.isSelected(i))
                  {
                  Contact contact = (Contact)table.getObject(i);
                  _myContactControl.doContactSelected(contact);
                  }
               }
            }
         // The dialog closes through super only after all selected contacts have been appended.
         super.doOK();
         }

      @Override
      public void actionPerformed(BaseTableEvent e)
         {
         BaseTable table = (BaseTable)getContent();
         // A table action appends just the single selected contact and closes the dialog without
         // the OK checks.
         _myContactControl.doContactSelected((Contact)table.getSelectedObject());
         close();
         }

      /**
       * The remaining listener methods are required by BaseTableListener and do nothing.
       */
      @Override
      public void selectionChanged(BaseTableEvent e)
         {
         }

      @Override
      public void tableChanged(BaseTableEvent e)
         {
         }

      @Override
      public void tableStyleChanged(BaseTableEvent e)
         {
         }

      @Override
      public void newObjectCreated(Persistent object)
         {
         }
      }
   @Override
   protected void insertAdditionalTrackingForInsert()
      {
      // Besides the base tracking, this logs a send record against the table and id that the email
      // is linked to.
      super.insertAdditionalTrackingForInsert();
      Email email = (Email)getObject();
      String tableId = email.getTableId();
      String tableName = email.getTableName();
      // No record is written unless both the table name and the table id are set.
      if(tableName != null && tableId != null)
         {
         Set<EmailAddress> emailToAddress = email.getToAddresses();
         String toAddressList = getToAddressList(emailToAddress);
         // The message lists the To addresses built by getToAddressList.
         FieldTracking tracking = FieldTracking.createTrackingForAdditionalInsert(tableId, tableName, Message.USER_CLICKED_SEND_EMAIL_MAIL_SENT_TO_0_.args(toAddressList));
         tracking.setCategory("email");
         tracking.setField("Email");
         tracking.setType("action");
         tracking.setDescription(email.getId().toString());
         try
            {
            PersistenceService.getInstance().saveOrUpdate(tracking);
            }
         catch (PersistenceException e)
            {
            // A failure to save the tracking record is rethrown unchecked.
            throw new RMRuntimeException(e);
            }
         }
      }

   private String getToAddressList(Set<EmailAddress> emailToAddress)
      {
      // Joins the addresses with ", "; two addresses give "a@b, c@d" and an empty set gives an
      // empty string.
      StringBuilder toAddress = new StringBuilder();
      for(EmailAddress emailAddress : emailToAddress)
         {
         if(toAddress.length() != 0)
            {
            toAddress.append(", ");
            }
         toAddress.append(emailAddress.getAddress());
         }
      return toAddress.toString();
      }
   }
