/*
 * Builds an email step form with To, Cc and Bcc address fields, a required subject and a rich-text
 * body, each loaded from the SendEmailStep and written back in applyEditorChanges. Each address
 * field is a MyContactControl. It parses its text into an address map and can open
 * PopupContactDialog, which appends the chosen contacts to the field. StepEditor.saveChanges runs
 * validateControls first, and validateControls tests the parsed To, Cc and Bcc addresses. A
 * failure there stops both the parent move and all step changes, and the base validation runs only
 * after these checks pass.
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
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import nextapp.echo2.app.Component;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.event.ActionEvent;

/**
 * Contains a form for editing a SendEmailStep.
 */
public class SendEmailStepEditor
extends StepEditor
{
    /**
     * validateControls reads the _addresses maps of these three fields directly, which is why they
     * are typed as the inner control.
     */
    private MyContactControl _toAddressControl,
                              _ccAddressControl,
                              _bccAddressControl;
    private TextFieldControl _subjectControl;
    private RichTextAreaControl _bodyControl;

    /**
     * Package-level entry that passes the send-email title to the protected constructor.
     */
    SendEmailStepEditor(
        NextStep nextStep)
    {
        this(
            nextStep,
            MessageAdministration.SEND_EMAIL);
    }

    
    /**
     * Lets subclasses reuse the whole form under their own title.
     */
    protected SendEmailStepEditor(
        NextStep nextStep,
        Message title)
    {
        super(
            nextStep,
            title);

        // StepEditorDialog reads these through getPreferredWidth and getPreferredHeight when it
        // sizes the dialog.
        setPreferredWidth(700);
        setPreferredHeight(700);

        SendEmailStep step = (SendEmailStep)getStep();

        addGroup(
            Message.HEADER,
            1);
        addControl(Email.STATUS_TO_DISPLAY);
        // All three address controls are built as required. Cc and Bcc are then relaxed with
        // setRequired(false), so only To stays mandatory.
        _toAddressControl = new MyContactControl(
            Message.TO,
			true);
        _toAddressControl.setValue(step.getToAddress());
        addControl(_toAddressControl);

        _ccAddressControl = new MyContactControl(
            Message.CC,
			true);
        _ccAddressControl.setValue(step.getCcAddress());
        _ccAddressControl.setRequired(false);
        addControl(_ccAddressControl);

        _bccAddressControl = new MyContactControl(
            Message.BCC,
			true);
        _bccAddressControl.setValue(step.getBccAddress());
        _bccAddressControl.setRequired(false);
        addControl(_bccAddressControl);

        _subjectControl = new TextFieldControl(
            Message.SUBJECT,
            true); // required
        _subjectControl.setValue(step.getSubject());
        _subjectControl.setRequired(true);
        addControl(_subjectControl);
    
        addGroup(
            Message.BODY,
            1);
        _bodyControl = new RichTextAreaControl();
        _bodyControl.setValue(step.getBody());
        
        // RequestContext may be absent, so it is null-checked before the browser test. On Firefox
        // the body's label is replaced with Message.BLANK.
        if ( (RequestContext.getInstance() != null) &&
             ( RequestContext.getInstance().isFirefox()) )
            _bodyControl.setLabel(Message.BLANK);
        
        // Fixes the rich-text area at 250 pixels high inside the 700-high form and makes a body
        // mandatory.
        _bodyControl.setHeight(new Extent(250));
        _bodyControl.setRequired(true);
        addControl(_bodyControl);
    }

    
    /**
     * Copies each control's value back onto the step as a String. StepEditor.applyChanges calls
     * this after setting the description, and saveChanges reaches it only once validation has
     * passed.
     */
    @Override
    protected void applyEditorChanges()
    {
        SendEmailStep step = (SendEmailStep)getStep();

        String toAddress = (String)_toAddressControl.getValue();
        step.setToAddress(toAddress);

        String ccAddress = (String)_ccAddressControl.getValue();
        step.setCcAddress(ccAddress);

        String bccAddress = (String)_bccAddressControl.getValue();
        step.setBccAddress(bccAddress);

        String subject = (String)_subjectControl.getValue();
        step.setSubject(subject);

        String body = (String)_bodyControl.getValue();
        step.setBody(body);
    }
    
    /**
     * A text field for an address list separated by semicolons or commas. Its label is either a
     * plain label or a button that opens the contact picker.
     */
    private class MyContactControl
	extends TextFieldControl
	implements BaseActionListener
	{
    	private BaseButton _button;
    	private ControlLabel _controlLabel;
    	private Persistent _formObject;
    	/**
    	 * Parsed addresses keyed by mail address, rebuilt on each non-empty getControlValue call.
    	 * A repeated address keeps only its last entry, and an empty or null value leaves the
    	 * previous map in place.
    	 */
    	private HashMap<String,EmailAddress> _addresses;
    	
    	public MyContactControl(
            Message label,
        	boolean required)
        {
        	super(label, required);
        	// The caption is the field label with "..." appended, on a button 16 high and 30 wide.
        	_button = new BaseButton(label.append("..."));
        	_button.setHeight(new Extent(16));
        	_button.setWidth(new Extent(30));
        	_button.addActionListener(this);
        	
        	// Label shown instead of the button once the form object is saved.
        	_controlLabel = new ControlLabel(getLabel(), null, false);
        }

    	public void setObject(Persistent object)
    	{
    		_formObject = object;
    	}
    	
    	/**
    	 * The button is returned unless a form object has been set through setObject and is
    	 * already saved. In that case the plain label is returned, so no contact picker is
    	 * offered.
    	 */
    	@Override
        public Component getLabelControl()
        {
    		if (_formObject != null)
    		{
    			if (_formObject.isSaved())
    			{
    				return _controlLabel;
    			}
    			else
    			{
    				return _button;
    			}
    		}
    		else
    			return _button;
        }

    	@Override
        public void actionPerformed(
            ActionEvent e)
        {
            // Each press opens a new modal picker bound to this control.
            new PopupContactDialog(this, Message.SELECT_CONTACT).setVisible(true);
        }
        
        private void doContactSelected(Contact contact)
        {
        	// A name is always passed, so the contact is appended in "First Last <address>" form.
        	addAddress(contact.getFirstName() + " " + contact.getLastName(), contact.getEmail());
        }
        
        /**
         * Returns the entered value and parses it into the address map,
         * keyed by mail address.
         */
        @Override
        protected Object getControlValue()
        {
            Object value = super.getControlValue();
            if (value != null)
            {
            	String emailAddrString = (String)value;
            	if (emailAddrString.length() > 0)
            	{
            		// A fresh map replaces the old one, so addresses deleted from the text do not
            		// linger.
            		_addresses = new HashMap<String,EmailAddress>();
	            	//loop through addresses and create EmailAddress objects
	            	if (emailAddrString.indexOf(";") > 0 || emailAddrString.indexOf(",") > 0)
	            	{
	            		StringTokenizer emailList = new StringTokenizer(emailAddrString,";,");
	            		while (emailList.hasMoreTokens())
	            		{
	            			String address = emailList.nextToken();

	            			if (address.indexOf("<") >= 0 && address.indexOf(">") >= 0)
	            			{
	            				String name = address.substring(0,address.indexOf("<"));
	            				EmailAddress emailAddress = EmailAddress.DEFINITION.newInstance();
	            				emailAddress.setName(name);
	            				String mailAddress = address.substring(address.indexOf("<")+1,address.indexOf(">"));
	            				emailAddress.setAddress(mailAddress);
	            				_addresses.put(mailAddress,emailAddress);
	            			}
	            			else
	            			{
	            				EmailAddress emailAddress = EmailAddress.DEFINITION.newInstance();
	            				emailAddress.setAddress(address);
	            				_addresses.put(address,emailAddress);
	            			}
	            		}
	            	}
	            	else
	            	{
	            		// With no separator, the whole text is one entry, parsed the same way as a
	            		// single token.
	            		if (emailAddrString.indexOf("<") >= 0 && emailAddrString.indexOf(">") >= 0)
	            		{
	            			String name = emailAddrString.substring(0,emailAddrString.indexOf("<"));
            				EmailAddress emailAddress = EmailAddress.DEFINITION.newInstance();
            				emailAddress.setName(name);
            				String mailAddress = emailAddrString.substring(emailAddrString.indexOf("<")+1,emailAddrString.indexOf(">"));
            				emailAddress.setAddress(mailAddress);
            				_addresses.put(mailAddress,emailAddress);
	            		}
	            		else
	            		{
	            			EmailAddress emailAddress = EmailAddress.DEFINITION.newInstance();
	            			emailAddress.setAddress(emailAddrString);
	            			_addresses.put(emailAddrString,emailAddress);
	            		}
	            		
	            	}
            	}    	
            }
            // The raw text is returned unchanged. The map is only a side result, read later by
            // validateControls.
            return value;
        }
        /**
         * Appends the address to the control's value unless it is already present.
         */
        private void addAddress(
        	String name, String address)
        {
        	// Reading through getControlValue also reparses the current text into _addresses.
        	String currentValue = (String)getControlValue();

            // The duplicate test is a plain substring search for the address in the current text.
            if (currentValue == null || (currentValue != null && currentValue.indexOf(address) == -1))
            {
	            if (currentValue != null && !currentValue.endsWith(";"))
	            	currentValue += ";";
	
	            // With no current value, the new entry becomes the whole value.
	            if (currentValue == null)
	            	currentValue = "";
	
            	String nextAddress = address;
            	
            	if (name != null)
            		nextAddress = name + " <" + address + ">";
            	
            	currentValue = currentValue + nextAddress;
                
            	setControlValue(currentValue);
            	setValue(currentValue);
            }
        }

    	
    }

    
    /**
     * Modal picker listing only contacts whose email is not null. OK adds every selected row,
     * while a table action adds that one contact and closes.
     */
    private class PopupContactDialog
    extends BaseDialog
    implements BaseTableListener
    {
        private MyContactControl _myContactControl;

        private PopupContactDialog(
            MyContactControl myContactControl,
            Message title)
        {
            super(
                    title,
                650,
                400,
                true,
                Buttons.OK_CANCEL);

            _myContactControl = myContactControl;

            // Popup-list mode with multi-select lets several contacts be chosen before OK. The
            // page size comes from the default page-size preference.
            ContactTable table = new ContactTable();
            table.setMode(TableMode.POPUP_LIST);
            table.setPageSize(BaseTable.PREFERENCE_DEFAULT_PAGE_SIZE.getInt());
            table.setMultiSelectMode(true);
            table.addListener(this);

            // Limits rows to contacts with an email, names the query, and loads it through the
            // row-level security setting.
            ObjectQuery<Contact> objectQuery = Contact.selectAllContacts().where(
                Contact.EMAIL.isNotNull());
                
            objectQuery.setName(Message.CONTACTS_WITH_E_MAIL);
            table.setRowLevelSecurity(objectQuery);
            table.executeDefaultQuery();

            setContent(table);
        }


        @Override
        public void doOK()
        {
        	
        	BaseTable table = (BaseTable)getContent();

            // An empty table or an empty selection shows an error and returns without calling
            // super.doOK, so the picker stays open.
            if (table.getRowCount() == 0)
            {
                new MessageDialog(
                    Message.ERROR,
                    Message.NO_VALUE_TO_SELECT,
                    Buttons.OK).setVisible(true);
                return;
            }
            
            if (table.getSelectionCount() == 0)
            {
                new MessageDialog(
                    Message.ERROR,
                    Message.PLEASE_SELECT_A_ROW,
                    Buttons.OK).setVisible(true);
                return;
            }

        	// Each interval is walked row by row, and each row is checked again with isSelected,
        	// so selected contacts are appended in row order.
        	List<TableRowInterval> contactIntervals = table.getSelectionIntervals();
        	for (TableRowInterval interval : contactIntervals)
        	{
        		int firstRow = interval.getFirstRow();
        		int lastRow = interval.getLastRow();
        		
        		for (int i = firstRow; i <= lastRow; i++)
        		{
        			if (table.isSelected(i))
        			{
        				Contact contact = (Contact)table.getObject(i);
        				_myContactControl.doContactSelected(contact);
        			}
        		}
        	}
            
            // Reached only after all selected contacts have been appended.
            super.doOK();
        }

        
        @Override
        public void actionPerformed(
            BaseTableEvent e)
        {
        	// A table action adds just the table's selected object and closes the dialog, skipping
        	// doOK's empty-table and selection checks.
        	BaseTable table = (BaseTable)getContent();
        	_myContactControl.doContactSelected((Contact)table.getSelectedObject());
            close();
        }

        
        /**
         * Selection changes do nothing; contacts are read only on OK or on a table action.
         */
        @Override
        public void selectionChanged(BaseTableEvent e)
        {
        	// nothing to do here
        }


        @Override
        public void tableChanged(BaseTableEvent e)
        {
        	// nothing to do here
        }
		
		/**
		 * @see com.jalvolio.ui.table.BaseTableListener#tableStyleChanged(com.jalvolio.ui.table.BaseTableEvent)
		 */
		public void tableStyleChanged(BaseTableEvent e)
		{
			// nothing to do here
		}
        
        public void newObjectCreated(Persistent object)
        {
        	// nothing to do here
        }
    }
    
    @Override
	public void validateControls() throws ValidationException
	{
		Message warningMessage = null;
		// Only non-empty fields are checked. Each key of the control's last parsed map is tested
		// with StringUtil.isValidEmailAddress, and an invalid address sets the field's message and
		// sets that control's map to null.
		Object addressValue = _toAddressControl.getValue();
		if (addressValue != null && addressValue.toString().length() > 0)
		{
			Iterator<String> addrIterator = _toAddressControl._addresses.keySet().iterator();
			while (addrIterator.hasNext())
			{
				String toAddress = addrIterator.next();
				if (!StringUtil.isValidEmailAddress(toAddress))
				{
					warningMessage =  Message.INVALID_TO_ADDRESS;
					_toAddressControl._addresses = null;
				}
			}
			
		}

		addressValue = _ccAddressControl.getValue();
		if (addressValue != null && addressValue.toString().length() > 0)
		{
			Iterator<String> addrIterator = _ccAddressControl._addresses.keySet().iterator();
			while (addrIterator.hasNext())
			{
				String ccAddress = addrIterator.next();
				if (!StringUtil.isValidEmailAddress(ccAddress))
				{
					// Cc and Bcc messages are appended after a newline to any message already
					// collected, so problems in several fields are reported together.
					if (warningMessage != null)
					{
						warningMessage =  warningMessage.append("\n").append(Message.INVALID_CC_ADDRESS);
					}
					else
						warningMessage =  Message.INVALID_CC_ADDRESS;
					
					_ccAddressControl._addresses = null;
				}
			}
			
		}

		addressValue = _bccAddressControl.getValue();
		if (addressValue != null && addressValue.toString().length() > 0)
		{
			Iterator<String> addrIterator = _bccAddressControl._addresses.keySet().iterator();
			while (addrIterator.hasNext())
			{
				String bccAddress = addrIterator.next();
				if (!StringUtil.isValidEmailAddress(bccAddress))
				{
					if (warningMessage != null)
					{
						warningMessage =  warningMessage.append("\n").append(Message.INVALID_BCC_ADDRESS);
					}
					else
						warningMessage =  Message.INVALID_BCC_ADDRESS;
					
					_bccAddressControl._addresses = null;
				}
			}
			
		}

		// A collected message aborts with a ValidationException, which StepEditorDialog shows in
		// an ErrorDialog while keeping itself open. Otherwise the base checks run.
		if (warningMessage != null)
		{
			throw new ValidationException(warningMessage);
		}
		else
			super.validateControls();
	}
}
