/*
 * Edits a send-email step of a business process. The form shows To, Cc and Bcc address fields, a
 * subject and a rich-text body, all seeded from the step, and on save copies them back onto the
 * step. Each address field has a button that opens a contact picker dialog, and picked contacts
 * are appended to the field's text as "Name <address>" entries separated by semicolons. Reading a
 * field's value also parses its text into a map of addresses keyed by the mail address.
 * validateControls checks every key of the three maps before the base class validation runs.
 */
package com.jalvolio.ui.bpm.editor;

import com.jalvolio.app.contact.ContactTable;
import com.jalvolio.bpm.step.NextStep;
import com.jalvolio.bpm.step.SendEmailStep;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.mail.Email;
import com.jalvolio.mail.EmailAddress;
import com.jalvolio.model.Contact;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.control.ControlLabel;
import com.jalvolio.ui.form.control.RichTextAreaControl;
import com.jalvolio.ui.form.control.TextFieldControl;
import com.jalvolio.ui.servlet.RequestContext;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.BaseTableEvent;
import com.jalvolio.ui.table.BaseTableListener;
import com.jalvolio.ui.table.TableMode;
import com.jalvolio.ui.table.TableRowInterval;
import com.jalvolio.util.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.StringTokenizer;

import nextapp.echo2.app.Component;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.event.ActionEvent;

public class SendEmailStepEditor extends StepEditor
{
  /**
   * The address fields use the inner contact control so that validation can read each field's
   * parsed _addresses map.
   */
  private MyContactControl _toAddressControl;
  private MyContactControl _ccAddressControl;
  private MyContactControl _bccAddressControl;
  private TextFieldControl _subjectControl;
  private RichTextAreaControl _bodyControl;

  /**
   * Package-private entry that uses the default send-email title; the protected constructor lets
   * subclasses supply their own title.
   */
  SendEmailStepEditor(NextStep nextStep)
  {
    this(nextStep, MessageAdministration.SEND_EMAIL);
  }

  protected SendEmailStepEditor(NextStep nextStep, Message title)
  {
    super(nextStep, title);
    setPreferredWidth(700);
    setPreferredHeight(700);

    SendEmailStep step = (SendEmailStep) getStep();

    // The header group has one column. The To field stays required, while Cc and Bcc are made
    // optional below.
    addGroup(Message.HEADER, 1);
    addControl(Email.STATUS_TO_DISPLAY);

    _toAddressControl = new MyContactControl(Message.TO, true);
    _toAddressControl.setValue(step.getToAddress());
    addControl(_toAddressControl);

    _ccAddressControl = new MyContactControl(Message.CC, true);
    _ccAddressControl.setValue(step.getCcAddress());
    _ccAddressControl.setRequired(false);
    addControl(_ccAddressControl);

    _bccAddressControl = new MyContactControl(Message.BCC, true);
    _bccAddressControl.setValue(step.getBccAddress());
    _bccAddressControl.setRequired(false);
    addControl(_bccAddressControl);

    _subjectControl = new TextFieldControl(Message.SUBJECT, true);
    _subjectControl.setValue(step.getSubject());
    _subjectControl.setRequired(true);
    addControl(_subjectControl);

    addGroup(Message.BODY, 1);

    _bodyControl = new RichTextAreaControl();
    _bodyControl.setValue(step.getBody());
    // RequestContext is checked for null before asking about the browser; under Firefox the body
    // gets a blank label.
    if(RequestContext.getInstance() != null && RequestContext.getInstance().isFirefox())
    {
      _bodyControl.setLabel(Message.BLANK);
    }

    _bodyControl.setHeight(new Extent(250));
    _bodyControl.setRequired(true);
    addControl(_bodyControl);
  }

  @Override
  protected void applyEditorChanges()
  {
    // Called from StepEditor.applyChanges after the description is set. It copies each control's
    // raw text to the step unchanged, so the step stores the address strings as typed, not the
    // parsed maps.
    SendEmailStep step = (SendEmailStep) getStep();

    String toAddress = (String) _toAddressControl.getValue();
    step.setToAddress(toAddress);

    String ccAddress = (String) _ccAddressControl.getValue();
    step.setCcAddress(ccAddress);

    String bccAddress = (String) _bccAddressControl.getValue();
    step.setBccAddress(bccAddress);

    String subject = (String) _subjectControl.getValue();
    step.setSubject(subject);

    String body = (String) _bodyControl.getValue();
    step.setBody(body);
  }

  /**
   * Text field whose label slot is a button that opens PopupContactDialog. Selected contacts are
   * appended to its text, and getControlValue parses the text into _addresses again each time it
   * sees non-empty text.
   */
  private class MyContactControl extends TextFieldControl implements BaseActionListener
  {
    private BaseButton _button;
    private ControlLabel _controlLabel;
    /**
     * Holds whatever the form passes to setObject; it only decides which label component is shown.
     */
    private Persistent _formObject;
    /**
     * Maps each mail address to its EmailAddress. It keeps the result of the last non-empty parse,
     * and validation may set it to null.
     */
    private HashMap<String,EmailAddress> _addresses;

    public MyContactControl(Message label, boolean required)
    {
      super(label, required);

      _button = new BaseButton(label.append("..."));
      _button.setHeight(new Extent(16));
      _button.setWidth(new Extent(30));
      _button.addActionListener(this);
      _controlLabel = new ControlLabel(getLabel(), null, false);
    }

    @Override
    public void setObject(Persistent object)
    {
      _formObject = object;
    }

    @Override
    public Component getLabelControl(boolean buildIfRequired)
    {
      // A saved form object gets the plain label instead of the picker button; an unsaved or
      // absent object keeps the button.
      if (_formObject != null)
      {
        if (_formObject.isSaved()) return _controlLabel;
        return _button;
      }
      
      return _button;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
      new PopupContactDialog(this, Message.SELECT_CONTACT).setVisible(true);
    }

    private void doContactSelected(Contact contact)
    {
      // The display name joins the first and last name with one space.
      addAddress(contact.getFirstName() + " " + contact.getLastName(), contact.getEmail());
    }
    @Override
    protected Object getControlValue()
    {
      // Returns the raw text unchanged; parsing only refills _addresses as a side effect. A fresh
      // map is made only for non-empty text, so empty or null text leaves the previous map in
      // place.
      Object value = super.getControlValue();
      if(value != null)
      {
        String emailAddrString = (String)value;
        if(emailAddrString.length() > 0)
        {
          _addresses = new HashMap<String,EmailAddress>();
          // The separator test uses > 0, so the list form is taken only when ';' or ',' occurs
          // after the first character. Either character splits the text.
          if(emailAddrString.indexOf(";") > 0 || emailAddrString.indexOf(",") > 0)
          {
            StringTokenizer emailList = new StringTokenizer(emailAddrString,";,");
            while(emailList.hasMoreTokens())
            {
              String address = emailList.nextToken().trim();
              if(address.indexOf("<") >= 0 && address.indexOf(">") >= 0)
              {
                String name = address.substring(0,address.indexOf("<"));
                EmailAddress emailAddress = (EmailAddress)EmailAddress.DEFINITION.newInstance();
                emailAddress.setName(name);
                String mailAddress = address.substring(address.indexOf("<")+1,address.indexOf(">"));
                emailAddress.setAddress(mailAddress);
                _addresses.put(mailAddress,emailAddress);
              }
              else
              {
                EmailAddress emailAddress = (EmailAddress)EmailAddress.DEFINITION.newInstance();
                emailAddress.setAddress(address);
                _addresses.put(address,emailAddress);
              }
            }
          }
          else
          {
            if(emailAddrString.indexOf("<") >= 0 && emailAddrString.indexOf(">") >= 0)
            {
              String name = emailAddrString.substring(0,emailAddrString.indexOf("<"));
              EmailAddress emailAddress = (EmailAddress)EmailAddress.DEFINITION.newInstance();
              emailAddress.setName(name);
              String mailAddress = emailAddrString.substring(emailAddrString.indexOf("<")+1,emailAddrString.indexOf(">"));
              emailAddress.setAddress(mailAddress);
              _addresses.put(mailAddress,emailAddress);
            }
            else
            {
              EmailAddress emailAddress = (EmailAddress)EmailAddress.DEFINITION.newInstance();
              emailAddress.setAddress(emailAddrString);
              _addresses.put(emailAddrString,emailAddress);
            }
          }
        }
      }
      return value;
    }

    private void addAddress(String name, String address)
    {
      // The duplicate check is a substring search over the whole current text, so an address
      // already contained in it is not added again.
      String currentValue = (String) getControlValue();
      if (currentValue == null
          || currentValue != null && currentValue.indexOf(address) == -1)
      {
        if (currentValue != null && !currentValue.endsWith(";"))
        {
          currentValue = currentValue + ";";
        }

        if (currentValue == null) currentValue = "";
        
        String nextAddress = address;
        if(name != null)
        {
          nextAddress = name +" <"+address+">"; 
        }
        currentValue = currentValue + nextAddress;

        // Both the displayed control value and the stored value are updated.
        setControlValue(currentValue);
        setValue(currentValue);
      }

    }
  }

  /**
   * Dialog listing the contacts that have an e-mail address. OK adds every selected row's contact
   * to the owning field, while a table action adds the single selected contact and closes the
   * dialog.
   */
  private class PopupContactDialog extends BaseDialog implements BaseTableListener
  {
    private MyContactControl _myContactControl;

    private PopupContactDialog(MyContactControl myContactControl, Message title)
    {
      super(title, 650, 400, true, Buttons.OK_CANCEL);
      _myContactControl = myContactControl;

      ContactTable table = new ContactTable();
      table.setMode(TableMode.POPUP_LIST);
      table.setPageSize(BaseTable.PREFERENCE_DEFAULT_PAGE_SIZE.getInt());
      table.setMultiSelectMode(true);
      table.addListener(this);

      // The not-null e-mail query is set as row-level security, so the table shows only those
      // contacts; the default query then fills the table.
      ObjectQuery<Contact> objectQuery = Contact.selectAllContacts().where(Contact.EMAIL.isNotNull());
      objectQuery.setName(Message.CONTACTS_WITH_E_MAIL);
      table.setRowLevelSecurity(objectQuery);
      
      table.executeDefaultQuery();
      
      setContent(table);
    }

    @Override
    public void doOK()
    {
      // Each error case returns before super.doOK, so the dialog stays open.
      BaseTable table = (BaseTable) getContent();
      
      if(table.getRowCount() == 0)
      {
        new MessageDialog(Message.ERROR, Message.NO_VALUE_TO_SELECT, Buttons.OK).setVisible(true);
        return;
      } 

      if(table.getSelectionCount() == 0)
      {
        new MessageDialog(Message.ERROR, Message.PLEASE_SELECT_A_ROW, Buttons.OK).setVisible(true);
        return;
      } 
      
      List<TableRowInterval> contactIntervals = table.getSelectionIntervals();
      for (TableRowInterval interval : contactIntervals)
      {
        int firstRow = interval.getFirstRow();
        int lastRow = interval.getLastRow();
        // Interval bounds are inclusive, and each row is still checked with isSelected before its
        // contact is added.
        for (int i = firstRow; i <= lastRow; i++)
        {
          if (table.isSelected(i))
          {
            Contact contact = (Contact) table.getObject(i);
            _myContactControl.doContactSelected(contact);
          }
        }
      }

      super.doOK();
    }

    @Override
    public void actionPerformed(BaseTableEvent e)
    {
      BaseTable table = (BaseTable) getContent();
      // Handles an action on the table: only the single selected object is added, and the dialog
      // closes without the checks done in doOK.
      _myContactControl.doContactSelected((Contact) table.getSelectedObject());
      close();
    }

    /**
     * The remaining listener callbacks are required by BaseTableListener and do nothing here.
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
  
  /**
   * Reading each field's value refills that field's _addresses map, which the loops then iterate.
   * Each key failing StringUtil.isValidEmailAddress sets that field's message and clears its map.
   * Messages are joined with newlines: one bad To address and one bad Bcc address give
   * INVALID_TO_ADDRESS, a newline, then INVALID_BCC_ADDRESS. Any message throws before
   * super.validateControls runs.
   */
  @Override
  public void validateControls() throws ValidationException
  {
    Message warningMessage = null;
    
    Object addressValue = _toAddressControl.getValue();
    if(addressValue != null && addressValue.toString().length() > 0)
    {
      for(String toAddress : _toAddressControl._addresses.keySet())
      {
        if(!StringUtil.isValidEmailAddress(toAddress))
        {
          warningMessage = Message.INVALID_TO_ADDRESS;
          _toAddressControl._addresses = null;
        }
      }
    }
    addressValue = _ccAddressControl.getValue();
    if(addressValue != null && addressValue.toString().length() > 0)
    {
      for(String ccAddress : _ccAddressControl._addresses.keySet())
      {
        if(!StringUtil.isValidEmailAddress(ccAddress))
        {
          if(warningMessage != null)
          {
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
    if(addressValue != null && addressValue.toString().length() > 0)
    {
      for(String bccAddress : _bccAddressControl._addresses.keySet())
      {
        if(!StringUtil.isValidEmailAddress(bccAddress))
        {
          if(warningMessage != null)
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
    
    if(warningMessage != null)
    {
      throw new ValidationException(warningMessage);
    }
    super.validateControls();
  }

}
