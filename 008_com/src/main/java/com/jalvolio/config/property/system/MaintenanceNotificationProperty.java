package com.jalvolio.config.property.system;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.ComponentFactory;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.DataActionBar;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.TextAreaControl;
import com.jalvolio.ui.form.control.TextFieldControl;
import com.jalvolio.ui.misc.BaseAlignment;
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

import nextapp.echo2.app.Column;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.layout.ColumnLayoutData;

/**
 * Creates the property to handle the maintenance notification.
 * 
 */
public class MaintenanceNotificationProperty extends PropertyDefinition {
    //semi-colon, comma, space separated
    private final String _tokenSeparator = ";, ";

    /**
     * Constructs a new instance of the MaintenanceNotificationProperty class.
     */
    public MaintenanceNotificationProperty() {
        super("LOTS.system.Maintenance_Notification", null); //$NON-NLS-1$

        setCategory(Message.SYSTEM);
        setControlType(ControlType.CUSTOM);
        setGroup(MessageAdministration.MAINTENANCE_NOTIFICATION);
        setLabel(MessageAdministration.MAINTENANCE_NOTIFICATION_RECIPIENT);
        setDescription(MessageAdministration.MAINTENANCE_NOTIFICATION_RECIPIENT);
    }
    
	/**
	 * Same as super class, but used to create property group with multiple properties.
	 * 
	 * @return the view control for this property.
	 */
	@Override	
	public FormControl createControl() {
        // Returns the custom control we will use as the view control for this property.
		FormControl notification = new MaintenanceNotificationFormControl();
        // The control is seeded with the stored value, so it opens with the current recipients.
        notification.setValue(getValue());
        return notification;		
	}
     
	/**
	 * Overridden to validate the length, count and format of the email addresses.
	 * 
	 * @param proposedValue the proposed value to validate.
	 * @throws ValidationException on failure to validate.
	 */
	@Override	
	public synchronized void validate(final Object proposedValue) throws ValidationException {
		// The superclass checks run first; the checks below apply only when something has been
		// entered.
		super.validate(proposedValue);
		        
		//Only validate if something was entered
		if(!StringUtil.isEmptyString((String)proposedValue)) {
		
			//Make sure there are not too many characters.
	    	final int length = ((String) proposedValue).length();
	    	// The limit of 999 applies to the raw text, including separators.
	    	if(length > 999) {
	    		throw new ValidationException(MessageAdministration.VALUE_IS_TOO_LONG_FOR.args(MessageAdministration.MAINTENANCE_NOTIFICATION_RECIPIENT));	    		
	    	}
	    		    		    	
			//Verify all of the tokens.
	    	final StringTokenizer tokens = new StringTokenizer((String) proposedValue, _tokenSeparator);

	    	//Validate the maximum number of tokens.
	    	if(tokens.countTokens() > 50) {
	    		throw new ValidationException(MessageAdministration.EMAIL_MAX_LIMIT_EXCEEDED);
	    	}
	    	
	    	//Validate the email addresses.
			while(tokens.hasMoreTokens()) {
				final String email = tokens.nextToken();
				// One invalid address rejects the whole value.
				if(!StringUtil.isValidEmailAddress(email)) {
		    		throw new ValidationException(MessageAdministration.MAINTENANCE_NOTIFICATION_INVALID);	    					
				}
			}
		}
	}
	
	/**
	 * 
	 * The control for the property.
	 *
	 */
    protected class MaintenanceNotificationFormControl extends FormControl implements BaseActionListener {

    	/** Stores a reference to the button used to select the email addresses */
    	BaseButton _selectEmails = null;

    	/** Stores a reference to the text field used to store the email addresses ~ semicolon separated */
    	TextFieldControl _emailAddresses = null;

        /**
         * Constructs a new instance of the MaintenanceNotificationFormControl class. 
         */
        protected MaintenanceNotificationFormControl() {    	        	
            // The column holds an action bar with the select button, with the text area below it.
            super(ControlType.CUSTOM, new Column(), MessageAdministration.MAINTENANCE_NOTIFICATION_RECIPIENT, false);
            
            //Get the view control and align it.
            Column column = (Column)getControl();
            final ColumnLayoutData cld = new ColumnLayoutData();
            cld.setAlignment(BaseAlignment.EAST);
            column.setLayoutData(cld);
            
            //Create the select email button
            _selectEmails = new BaseButton(MessageAdministration.SELECT_EMAIL_ADDRESSES);
        	_selectEmails.addActionListener(this);
        	_selectEmails.setVisible(true);
        	
            //Add the button to the data action bar and add the data action bar to the top of the column.
            DataActionBar _dataActionBar = new DataActionBar();
            _dataActionBar.addRightDataAction(_selectEmails);
            column.add(_dataActionBar);
            
            //Create the text field control used to hold the email addresses
            _emailAddresses = new TextAreaControl();
            _emailAddresses.setMode(FormMode.EDIT);
            _emailAddresses.setEditable(true);
            column.add(_emailAddresses);
                        
            //Set the help text.
			setHelpText(MessageAdministration.MAINTENANCE_NOTIFICATION_HELP_TEXT);                       
            setMode(FormMode.EDIT);
        }
                
        @Override
        public void setValue(Object value) {
        	super.setValue(value);
        	//Set value on text fields
        	_emailAddresses.setValue(value);
        }
        
        
		@Override
		protected void setControlValue(Object value) {
			// Only the text area is updated; setValue also updates the stored form value.
			_emailAddresses.setValue(value);
		}

		/**
		 * Returns the entered email addresses lower-cased, without duplicates and separated by semicolons.
		 */
		@Override
		protected Object getControlValue() {
			String value = (String) _emailAddresses.getValue();

			if(!StringUtil.isEmptyString(value)) {
				HashMap<String, String> duplicateCheck = new HashMap<String, String>(50);		        
				StringTokenizer tokens = new StringTokenizer(value, _tokenSeparator);	        
				StringBuilder buffer = new StringBuilder();
	        
				boolean isFirstEntry = true;
	            while(tokens.hasMoreTokens()) {
	                String token = tokens.nextToken().trim();
	                if(!StringUtil.isEmptyString(token)) {
	                    token = token.toLowerCase();
	                    if(!duplicateCheck.containsKey(token)) {
	                        duplicateCheck.put(token, "");
	                        if(!isFirstEntry) {
	                            buffer.append(';');
	                        }
	                        else {
	                            isFirstEntry = false;
	                        }
	                        buffer.append(token);
	                    } 
	                }
	            }
	            
	            value = buffer.toString();	        
			}
			
			return value;
		}

		/**
		 * The control width stays fixed, so width requests are ignored and no width is reported.
		 */
		@Override
		public void setWidth(Extent width) {
		}
		
		@Override
		public Extent getWidth() {
			return null;
		}
		
		/**
		 * Adds the selected contact email address to the text field control.
		 * 
		 * @param user the user whose email will be included.
		 */
		private void doContactSelected(ApplicationUser user) {
			addEmailAddress(user.getEmail());
		}
		
		/**
		 * Adds the selected email address to the text field control.
		 * 
		 * @param address the email address
		 */
		private void addEmailAddress(String address) {
			// The address is lower-cased to match the form produced by getControlValue, so the
			// duplicate check compares like with like.
			address = address.toLowerCase();
        	
        	String currentValue = (String) getControlValue();
        	// Compare whole entries so that an address contained in another one is still added.
        	if (currentValue==null || (currentValue!=null && (";" + currentValue + ";").indexOf(";" + address + ";")==-1)){
            	//Make sure the last email ended with a semicolon.
            	if(currentValue!=null && !currentValue.endsWith(";")){
            		currentValue  =  currentValue  + ";";
            	}
            	
            	if(currentValue ==null){
            		currentValue = "";
            	}

            	//Add the selected user's email to the rest of the current values.
            	currentValue += address;
            	// The text area and the stored form value are both updated, so they stay in step.
            	setControlValue(currentValue);
        		setValue(currentValue);
            }
		}
		
        @Override
        public void actionPerformed(ActionEvent event) {

        	//Get the current form.
        	getForm();

        	//Define the dialog to search/select the contacts.
        	PopupApplicationUserAndContactDialog dlg = new PopupApplicationUserAndContactDialog(this, Message.SELECT_CONTACT);        	        	
    		
            //Now popup the dialog
    		dlg.setVisible(true);
		}
    }

    /**
     * The dialog used to search for a user and contact.
     */
    private class PopupApplicationUserAndContactDialog extends BaseDialog implements BaseTableListener {

        /**
         * The myFormControl that we will return the selected User to.
         */
    	private MaintenanceNotificationFormControl _myContactControl;	

        /**
         * Constructs a new instance of the PopupApplicationUserAndContactDialog class.
         * 
         * @param myUserControl my UserControl
         * @param title the title to be used
         */
        private PopupApplicationUserAndContactDialog(MaintenanceNotificationFormControl myUserControl, Message title) {
            super(title, 700, 400, true, Buttons.OK_CANCEL);
            _myContactControl = myUserControl;
                                    
            //Create and configure the table.
            BaseTable table = ComponentFactory.getInstance().getUserNotificationContactTable();
            table.setMode(TableMode.POPUP_LIST);            
            table.setPageSize(BaseTable.PREFERENCE_DEFAULT_PAGE_SIZE.getInt());
            table.setMultiSelectMode(true);
            table.addListener(this);
      		// The username and last-access columns are replaced by the contact email column, since
      		// that column is what the dialog picks from.
      		table.removeColumn(ApplicationUser.USERNAME);
      		table.removeColumn(ApplicationUser.LAST_ACCESS_DATE);
      		table.addColumn(ApplicationUser.contact().email());
      		
      		//Filter the records to only include those where the contact has an email address
            ObjectQuery objectQuery = ApplicationUser.select().where(ApplicationUser.contact().email().isNotNull()).
            								 and(ApplicationUser.USER_STATUS.isEqualTo(ApplicationUser.ACTIVE).
            								 or(ApplicationUser.USER_STATUS.isEqualTo("None")));

            objectQuery.setName(Message.CONTACTS_WITH_E_MAIL);
            table.setRowLevelSecurity(objectQuery);

            table.removeAllDataActions();
            table.executeDefaultQuery();
            setContent(table);
        }

        /**
         * On the OK of the dialog, we will add the email addresses of the selected users to the calling control.
         */
        @Override
        public void doOK() {

            BaseTable table = (BaseTable) getContent();

            // On an error the dialog stays open; super.doOK runs only after the addresses have
            // been added.
            if (table.getRowCount() == 0) {
            	new MessageDialog(Message.ERROR, Message.NO_VALUE_TO_SELECT, Buttons.OK).setVisible(true);
            }
            else if (table.getSelectionCount() == 0) {
                new MessageDialog(Message.ERROR, Message.PLEASE_SELECT_A_ROW, Buttons.OK).setVisible(true);
            }
            else {
            	List<TableRowInterval> contactIntervals = table.getSelectionIntervals();
            	Iterator<TableRowInterval> iterator = contactIntervals.iterator();
				while (iterator.hasNext()) {
					TableRowInterval interval = iterator.next();
					int firstRow = interval.getFirstRow();
					int lastRow = interval.getLastRow();
					// An interval is inclusive at both ends. Each row is checked again with
					// isSelected before its user is added.
					for (int i = firstRow; i <= lastRow; i++) {
						if (table.isSelected(i)) {
			        		ApplicationUser applicationUser = (ApplicationUser)table.getObject(i);					            		            		    					                           
			        		_myContactControl.doContactSelected(applicationUser);
						}
					}				
				}            	
                super.doOK();
            }
        }

        /**
         * When the event is selected on the table, we will mark the selected row and close the dialog popup.
         */
        @Override
        public void actionPerformed(BaseTableEvent event) {
            BaseTable table = (BaseTable) getContent();          
            // A row action adds that one user and closes the dialog without going through doOK.
            _myContactControl.doContactSelected((ApplicationUser) table.getSelectedObject());                      
            close();
        }

        @Override
        public void tableStyleChanged(BaseTableEvent event) {}

        @Override
        public void tableChanged(BaseTableEvent event) {}

        @Override
        public void newObjectCreated(Persistent obj) {}

        @Override
        public void selectionChanged(BaseTableEvent event) {}
    }
}
