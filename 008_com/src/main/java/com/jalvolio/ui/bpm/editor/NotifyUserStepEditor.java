/*
 * Edits a business-process step that sends a notification to a user, inside a dialog. The
 * constructor builds controls for the type, subject, instructions, recipient and linked data, and
 * fills them from the step. applyEditorChanges writes the control values back into the step. The
 * recipient comes from one of two sources: an attribute of the process's business object, picked
 * in an attribute tree, or typed To/Cc/Bcc address lists that can also be filled from a contact
 * picker. Two radio buttons switch which set of controls is visible and which one is saved.
 * validateControls rejects a variable choice with no attribute before the base checks run.
 */
package com.jalvolio.ui.bpm.editor;

import com.jalvolio.app.contact.ContactTable;
import com.jalvolio.bpm.step.NextStep;
import com.jalvolio.bpm.step.NotifyUserStep;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.log.Logger;
import com.jalvolio.mail.EmailAddress;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.metadata.MappingType;
import com.jalvolio.model.Contact;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.ComponentFactory;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.button.BaseButtonGroup;
import com.jalvolio.ui.button.BaseRadioButton;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.control.CheckBoxControl;
import com.jalvolio.ui.form.control.PopupTreeDialog;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.form.control.TextAreaAttributeControl;
import com.jalvolio.ui.form.control.TextFieldAttributeControl;
import com.jalvolio.ui.form.control.TextFieldControl;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.ui.misc.BaseTextField;
import com.jalvolio.ui.misc.CollectionEditor;
import com.jalvolio.ui.misc.NoteLabel;
import com.jalvolio.ui.misc.expression.AttributeControl;
import com.jalvolio.ui.misc.expression.AttributeSelectionMode;
import com.jalvolio.ui.misc.expression.AttributeTree;
import com.jalvolio.ui.misc.expression.AttributeTreeNode;
import com.jalvolio.ui.misc.expression.AttributeTreeNodeChildFactory;
import com.jalvolio.ui.servlet.RequestContext;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.BaseTableEvent;
import com.jalvolio.ui.table.BaseTableListener;
import com.jalvolio.ui.table.BaseTableRow;
import com.jalvolio.ui.table.TableMode;
import com.jalvolio.ui.table.TableRow;
import com.jalvolio.ui.table.TableRowInterval;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;
import com.jalvolio.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.StringTokenizer;

import nextapp.echo2.app.Column;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.Row;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.layout.GridLayoutData;
import nextapp.echo2.app.layout.RowLayoutData;

/**
 * Subclasses can change the dialog title through the protected constructor, and can change the
 * type options and header labels through the protected create methods.
 */
public class NotifyUserStepEditor extends StepEditor {

	/** Our log */
	private static final Logger s_log = Logger.getLogger(NotifyUserStepEditor.class.getName());

	private SelectControl _notificationType;
	private TextFieldAttributeControl _shortDescription;
	private TextAreaAttributeControl _userInstructions;
	private CheckBoxControl _isSuppressLinkCtrl;
	/**
	 * Exactly one of this button and _namedUserRb is selected at a time, and that selection
	 * decides which recipient form applyEditorChanges saves.
	 */
	private BaseRadioButton _userVariableRb;
	private AttributeControl _userVariable;
	private BaseRadioButton _namedUserRb;
	private MyContactControl _toAddressControl;
	private MyContactControl _ccAddressControl;
	private MyContactControl _bccAddressControl;

	private RelevantDataEditor _relevantData;

	NotifyUserStepEditor(NextStep nextStep) {
		this(nextStep, Message.NOTIFY_USER);
	}

	protected NotifyUserStepEditor(NextStep nextStep, Message title) {
		super(nextStep, title);

		setPreferredWidth(700);
		setPreferredHeight(550);

		NotifyUserStep step = (NotifyUserStep) getStep();
		// This definition feeds the subject and instruction controls, the variable tree and the
		// relevant-data picker, so they all offer attributes of the same business object.
		BusinessObjectDefinition<? extends Persistent> bod = step.getBusinessProcess().getEffectiveDefinition();

		_notificationType = createNotificationTypeControl();
		_notificationType.setValue(step.getNotificationType());
		addControl(_notificationType);

		_shortDescription = new TextFieldAttributeControl(Message.NOTIFICATION_SUBJECT, true, bod);
		_shortDescription.setValue(step.getShortDescription());
		addControl(_shortDescription);

		_userInstructions = new TextAreaAttributeControl(Message.USER_INSTRUCTIONS, true, bod);
		_userInstructions.setValue(step.getUserInstructions());
		addControl(_userInstructions);

		addGroup(Message.NOTIFY_USER, 1);

		BaseLabel l = createAssignedUserHeaderLabel();
		l.setLineWrap(true);
		l.setInsets(new Insets(0, 0, 0, 10));
		addControl(l);

		Row userVariableRow = new Row();
		// Both radio buttons share one group, so selecting one clears the other; the listeners
		// below also set both states explicitly.
		BaseButtonGroup variableOrNamedUserRbGroup = new BaseButtonGroup();
		_userVariableRb = new BaseRadioButton(variableOrNamedUserRbGroup, Message.VARIABLE);
		userVariableRow.add(_userVariableRb);
		
		_userVariable = new AttributeControl(bod, new MyAttributeTreeNodeChildFactory());
		// In Internet Explorer the width of the variable control is cleared; the RequestContext
		// check also covers the case where no request context exists.
		if (RequestContext.getInstance() != null && RequestContext.getInstance().isInternetExplorer()) {
			_userVariable.setWidth(null);
		}

		RowLayoutData rld = new RowLayoutData();
		rld.setInsets(new Insets(10, 0, 0, 0));
		_userVariable.setLayoutData(rld);
		userVariableRow.add(_userVariable);

		addControl(userVariableRow);
		
		Row namedUserRow = new Row();
		_namedUserRb = new BaseRadioButton(variableOrNamedUserRbGroup, Message.NAMED_USER);
		namedUserRow.add(_namedUserRb);

		addControl(namedUserRow);

		// - To Address
		_toAddressControl = new MyContactControl(Message.TO, true);
		// The To value is loaded here and may be loaded again in the branch below; setting the
		// same string twice leaves the control unchanged.
		_toAddressControl.setValue(step.getToAddress());
		GridLayoutData gld = new GridLayoutData();
		gld.setInsets(new Insets(30, 0, 0, 0));
		_toAddressControl.setLayoutData(gld);
		addControl(_toAddressControl);
		
		_ccAddressControl = new MyContactControl(Message.CC, true);
		_ccAddressControl.setValue(step.getCcAddress());
		// To keeps the required flag from its constructor, while Cc and Bcc are made optional.
		_ccAddressControl.setRequired(false);
		gld = new GridLayoutData();
		gld.setInsets(new Insets(30, 0, 0, 0));
		_ccAddressControl.setLayoutData(gld);
		addControl(_ccAddressControl);
		
		_bccAddressControl = new MyContactControl(Message.BCC, true);
		_bccAddressControl.setValue(step.getBccAddress());
		_bccAddressControl.setRequired(false);
		gld = new GridLayoutData();
		gld.setInsets(new Insets(30, 0, 0, 0));
		_bccAddressControl.setLayoutData(gld);
		addControl(_bccAddressControl);
		
		// A stored variable spec means the step targets a user held in an attribute, so the
		// address controls are hidden. If the lookup throws, the error is logged and the control
		// gets null, which validateControls later reports as a missing user variable.
		String userVariableSpec = step.getUserVariableSpec();
		if (userVariableSpec != null) {
			Attribute attribute = null;
			try {
				attribute = bod.getAttribute(userVariableSpec);
			} catch (Throwable t) {
				s_log.error(t);
			}
			_userVariable.setValue(attribute);
			_userVariableRb.setSelected(true);
			_userVariable.setVisible(true);
			_namedUserRb.setSelected(false);
			_toAddressControl.setVisible(false);
			_ccAddressControl.setVisible(false);
			_bccAddressControl.setVisible(false);
		}
		else {
			if (step.getToAddress() != null)
				_toAddressControl.setValue(step.getToAddress());
			if (step.getToAddress() != null)
				_ccAddressControl.setValue(step.getCcAddress());
			if (step.getToAddress() != null)
				_bccAddressControl.setValue(step.getBccAddress());
			
			_userVariableRb.setSelected(false);
			_userVariable.setVisible(false);
			_namedUserRb.setSelected(true);
			_toAddressControl.setVisible(true);
			_ccAddressControl.setVisible(true);
			_bccAddressControl.setVisible(true);
		}
		
		// The two listeners repeat the two visibility states set above, so switching buttons shows
		// only the controls of the chosen recipient form.
		_userVariableRb.addActionListener(new BaseActionListener() {
			public void actionPerformed(ActionEvent e) {
				_userVariableRb.setSelected(true);
				_userVariable.setVisible(true);
				_namedUserRb.setSelected(false);
				_toAddressControl.setVisible(false);
				_ccAddressControl.setVisible(false);
				_bccAddressControl.setVisible(false);
			}
		});
		
		_namedUserRb.addActionListener(new BaseActionListener() {
			public void actionPerformed(ActionEvent e) {
				_userVariableRb.setSelected(false);
				_userVariable.setVisible(false);
				_namedUserRb.setSelected(true);
				_toAddressControl.setVisible(true);
				_ccAddressControl.setVisible(true);
				_bccAddressControl.setVisible(true);
			}
		});
		addGroup(Message.RELEVANT_DATA, 1);

		Row relevantDataRow = new Row();
		BaseLabel checkBoxLabel = new BaseLabel(Message.SUPPRESS_INBOX_ENTITY_LINK);
		// The checkbox has its own label placed beside it in the row, so its own caption argument
		// is null.
		_isSuppressLinkCtrl = new CheckBoxControl(Message.SUPPRESS_INBOX_ENTITY_LINK, null, false);
		_isSuppressLinkCtrl.setValue(Boolean.valueOf(step.isSuppressLink()));
		relevantDataRow.setInsets(new Insets(0, 0, 0, 10));
		relevantDataRow.add(checkBoxLabel);
		relevantDataRow.add(_isSuppressLinkCtrl);

		addControl(relevantDataRow);

		l = createRelevantDataHeaderLabel(step);
		l.setLineWrap(true);
		l.setInsets(new Insets(0, 0, 0, 10));
		addControl(l);

		// The editor starts from the step's stored list of variable names and is read back in
		// applyEditorChanges.
		_relevantData = new RelevantDataEditor(bod, step.getRelevantData());
		addControl(_relevantData);
	}

	/**
	 * The option keys "error", "notify" and "warning" are the strings stored with
	 * setNotificationType, so a step value must match one of them to show as selected.
	 */
	protected SelectControl createNotificationTypeControl() {
		SelectControl notificationType = new SelectControl(Message.NOTIFICATION_TYPE, true);
		notificationType.addOption("error", Message.ERROR);
		notificationType.addOption("notify", Message.NOTIFICATION);
		notificationType.addOption("warning", Message.WARNING);
		return notificationType;
	}

	protected BaseLabel createAssignedUserHeaderLabel() {
		return new NoteLabel(Message.YOU_CAN_SEND_THIS_NOTIFICATION_TO_A_USER_STORED);
	}

	protected BaseLabel createRelevantDataHeaderLabel(NotifyUserStep step) {
		// Workflow definitions get a note naming the business object that is linked automatically,
		// which matches the source variable that applyEditorChanges adds.
		if (step.getBusinessProcess().isWorkflowDefinition()) {
			return new NoteLabel(Message.THE_SOURCE_WILL_AUTOMATICALLY_BE_LINKED_TO_THIS_NOTIFICATION.args(step.getBusinessProcess().getActualBusinessObjectName()));
		}
		else {
			return new NoteLabel(Message.LINK_ANY_RELEVANT_DATA_THE_USER_MAY_WANT_TO_KNOW);
		}
	}

	@Override
	protected void applyEditorChanges() {
		NotifyUserStep step = (NotifyUserStep) getStep();

		String notificationType = (String) _notificationType.getValue();
		step.setNotificationType(notificationType);

		String shortDescription = (String) _shortDescription.getValue();
		step.setShortDescription(shortDescription);

		String userInstructions = (String) _userInstructions.getValue();
		step.setUserInstructions(userInstructions);

		Boolean suppressLinkVal = (Boolean) _isSuppressLinkCtrl.getValue();
		step.setSuppressLink(suppressLinkVal);
		
		if (_namedUserRb.isSelected()) {
			step.setToAddress((String) _toAddressControl.getValue());
			step.setCcAddress((String) _ccAddressControl.getValue());
			step.setBccAddress((String) _bccAddressControl.getValue());
			step.setUserVariableSpec(null);
		}
		else {
			Attribute attribute = (Attribute) _userVariable.getValue();
			step.setUserVariableSpec(attribute.getFullName());
			step.setToAddress(null);
			step.setCcAddress(null);
			step.setBccAddress(null);
		}

		// Pending table changes are applied before the value is read, so rows added in the picker
		// are included in the saved list.
		_relevantData.applyChanges();
		List<String> relevantData = (List<String>) _relevantData.getValue();
		if (relevantData == null) {
			relevantData = new ArrayList<String>();
		}

		// For workflow definitions the source variable's name is appended if absent. For example,
		// ["customer"] with source "order" becomes ["customer", "order"], while ["order"] stays
		// unchanged.
		if (step.getBusinessProcess().isWorkflowDefinition()) {
			if (!relevantData.contains(step.getBusinessProcess().getSourceVariable().getName())) {
				relevantData.add(step.getBusinessProcess().getSourceVariable().getName());
			}
		}

		step.setRelevantData(relevantData);
	}

	/**
	 * A text field with a button placed before it; the button acts as the label and opens the
	 * contact picker. _addresses is rebuilt from the text each time the control value is read, and
	 * validateValue checks it.
	 */
	private class MyContactControl extends TextFieldControl implements BaseActionListener {
		private BaseButton _button;
		private HashMap<String, EmailAddress> _addresses;

		public MyContactControl(Message label, boolean required) {
			super(ControlType.TEXT_FIELD, new Column(), new BaseTextField(), label, required, -1, null);

			_button = new BaseButton(label.append("..."));
			_button.setHeight(new Extent(16));
			_button.setWidth(new Extent(30));
			_button.addActionListener(this);

			Column col = (Column) getControl();
			Row row = new Row();
			// The row is held at a fixed height so the short button and the text field line up.
			row.setProperty("height", new Extent(14));
			RowLayoutData rld = new RowLayoutData();
			rld.setWidth(new Extent(100, Extent.PERCENT));
			getTextComponent().setLayoutData(rld);
			row.add(_button);
			row.add(getTextComponent());
			col.add(row);

			associateLabel(_button, false);
			setNullText(Message.NONE);
		}

		/**
		 * The value is not bound to a persistent object; it is set through setValue from the
		 * step's address strings instead.
		 */
		@Override
		public void setObject(Persistent object) {
		}

		@Override
		public Component getLabelControl(boolean buildIfRequired) {
			return _button;
		}

		public void actionPerformed(ActionEvent e) {
			new PopupContactDialog(this, Message.SELECT_CONTACT).setVisible(true);
		}

		private void doContactSelected(Contact contact) {
			addAddress(contact.getFirstName() + " " + contact.getLastName(), contact.getEmail());
		}

	    protected Object getControlValue() {
	    	Object value = super.getControlValue();
	    	if (value != null) {
	    		String emailAddrString = (String) value;
				if (emailAddrString.length() > 0) {
					// convert values back to the hashMap structure to validate
					_addresses = new HashMap<String, EmailAddress>();
					// A delimiter found only after the first character selects the list path;
					// otherwise the whole text is treated as a single entry.
					if (emailAddrString.indexOf(";") > 0 || emailAddrString.indexOf(",") > 0) {
						StringTokenizer emailList = new StringTokenizer(emailAddrString, ";,");
					    while (emailList.hasMoreTokens()) {
					    	String address = emailList.nextToken().trim();
					    	if (address.indexOf("<") >= 0 && address.indexOf(">") >= 0) {
					    		String name = address.substring(0, address.indexOf("<"));
					    		EmailAddress emailAddress = EmailAddress.DEFINITION.newInstance();
					    		emailAddress.setName(name);
					    		String mailAddress = address.substring(address.indexOf("<") + 1, address.indexOf(">"));
					    		emailAddress.setAddress(mailAddress);
					    		_addresses.put(mailAddress, emailAddress);
					    	}
					    	else {
					    		// A token without both '<' and '>' is stored as typed, without
					    		// surrounding spaces, and its format is checked later in
					    		// validateEmailAddress.
					    		EmailAddress emailAddress = EmailAddress.DEFINITION.newInstance();
					    		emailAddress.setAddress(address);
					    		_addresses.put(address, emailAddress);
					    	}
					    }
					}
					else {					
						// A single entry follows the same rule as a list token: text before '<' is
						// the name and text between '<' and '>' is the address.
						if (emailAddrString.indexOf("<") >= 0 && emailAddrString.indexOf(">") >= 0) {
				    		String name = emailAddrString.substring(0, emailAddrString.indexOf("<"));
				    		EmailAddress emailAddress = EmailAddress.DEFINITION.newInstance();
				    		emailAddress.setName(name);				    		
				    		String mailAddress = emailAddrString.substring(emailAddrString.indexOf("<") + 1, emailAddrString.indexOf(">"));
				    		emailAddress.setAddress(mailAddress);
				    		_addresses.put(mailAddress, emailAddress);
				    	}
						else {
							EmailAddress emailAddress = EmailAddress.DEFINITION.newInstance();
				    		emailAddress.setAddress(emailAddrString);
				    		_addresses.put(emailAddrString, emailAddress);
						}
					}							
				}
	    	}

	    	return value;
	    }

	    private void addAddress(String name, String address) {
			String currentValue = (String) getControlValue();
			if (currentValue == null || (currentValue != null && currentValue.indexOf(address) == -1)) {
	            if (currentValue != null && !currentValue.endsWith(";")) {
	            	currentValue = currentValue + ";";
	            }
	            if (currentValue == null) {
	                currentValue = "";
	            }
	            String nextAddress = address;
	            if (name != null)
					nextAddress = name + " <" + address + ">";
	            currentValue = currentValue + nextAddress;
	            // Both the visible field and the stored value are updated, so the appended entry
	            // shows at once and is returned by getValue.
	            setControlValue(currentValue);
	            setValue(currentValue);
			}
		}

		/**
		 * Base checks such as the required flag run first. Then every parsed address is checked,
		 * and all failures are collected into one ValidationException, so the user sees every bad
		 * address at once rather than only the first.
		 */
		public void validateValue(boolean skipRequiredFieldsValidation) throws ValidationException {
			super.validateValue(skipRequiredFieldsValidation);

			List<Message> errors = new ArrayList<Message>();
			Object addressValue = getValue();
			if (addressValue != null && addressValue.toString().length() > 0) {
				for (String address : _addresses.keySet()) {
					try {
						validateEmailAddress(_addresses.get(address));
					}
					catch (ValidationException ve) {
						errors.add(ve.getReason());
					}
				}
				if (!errors.isEmpty()) {
					ValidationException ve = new ValidationException(errors);
					setErrorMessage(ve.getReason());
					throw ve;
				}
			}
		}
	}
	
	/**
	 * Addresses starting with "[@" skip the format check; any other address must pass
	 * StringUtil.isValidEmailAddress, or the error message names the address.
	 */
	protected void validateEmailAddress(EmailAddress emailAddress) throws ValidationException {
		if (!emailAddress.getAddress().startsWith("[@") && !StringUtil.isValidEmailAddress(emailAddress.getAddress())) {
			throw new ValidationException(MessageAdministration.INVALID_EMAIL_ADDRESS.args(emailAddress.getAddress()));
		}
	}
	
	/**
	 * Lists contacts in a multi-select table. OK adds every selected contact to the owning address
	 * control, while a table action adds the single selected contact and closes the dialog.
	 */
	private class PopupContactDialog extends BaseDialog implements BaseTableListener {
		private MyContactControl _myContactControl;

		private PopupContactDialog(MyContactControl myContactControl, Message title) {
			super(title, 650, 400, true, Buttons.OK_CANCEL);
			_myContactControl = myContactControl;

			// - contacts table
			ContactTable table = new ContactTable();
			table.setMode(TableMode.POPUP_LIST);
			table.setPageSize(BaseTable.PREFERENCE_DEFAULT_PAGE_SIZE.getInt());
			table.setMultiSelectMode(true);
			table.addListener(this);
			// Only contacts with a non-null email are offered, because each pick becomes an
			// address entry.
			ObjectQuery<Contact> objectQuery = Contact.selectAllContacts().where(Contact.EMAIL.isNotNull());
			objectQuery.setName(Message.CONTACTS_WITH_E_MAIL);
			table.setRowLevelSecurity(objectQuery);
			// The insert action is removed so the picker can only select existing contacts.
			table.removeInsertAction();

			table.executeDefaultQuery();
			setContent(table);
		}

		@Override
		public void doOK() {
			BaseTable table = (BaseTable) getContent();
			// An empty table and an empty selection each show an error and leave the dialog open.
			if (table.getRowCount() == 0) {
				new MessageDialog(Message.ERROR, Message.NO_VALUE_TO_SELECT, Buttons.OK).setVisible(true);
			}
			else {
				if (table.getSelectionCount() == 0) {
					new MessageDialog(Message.ERROR, Message.PLEASE_SELECT_A_ROW, Buttons.OK).setVisible(true);
				}
				else {
					// Each interval is walked row by row and each row's selection is checked
					// again, so only rows still selected are added, in table order.
					List<TableRowInterval> contactIntervals = table.getSelectionIntervals();
					for (TableRowInterval interval : contactIntervals) {
						int firstRow = interval.getFirstRow();
						int lastRow = interval.getLastRow();

						for (int i = firstRow; i <= lastRow; i++) {
							if (table.isSelected(i)) {
								Contact contact = (Contact) table.getObject(i);
								_myContactControl.doContactSelected(contact);
							}
						}
					}
					// The base OK runs only after all selected contacts have been added.
					super.doOK();
				}
			}
		}

		public void actionPerformed(BaseTableEvent e) {
			BaseTable table = (BaseTable) getContent();
			_myContactControl.doContactSelected((Contact) table.getSelectedObject());
			close();
		}

		/**
		 * Other table events need no handling here.
		 */
		public void selectionChanged(BaseTableEvent e) { }
		public void tableChanged(BaseTableEvent e) { }
		public void tableStyleChanged(BaseTableEvent e) { }
		public void newObjectCreated(Persistent object) { }
	}

	@Override
	public void validateControls() throws ValidationException {
		// When the variable form is chosen, a missing attribute is marked on the variable control
		// and thrown before the other controls are checked.
		if (!_namedUserRb.isSelected() && _userVariable.getValue() == null) {
			_userVariable.setErrorMessage(Message.USER_VARIABLE_IS_MISSING);
			throw new ValidationException(Message.USER_VARIABLE_IS_MISSING);
		}
		super.validateControls();
	}

	/**
	 * Keeps the relevant-data list as a one-column table of attribute full names. Rows can only be
	 * added or removed; edit and move buttons are hidden.
	 */
	private static final class RelevantDataEditor extends CollectionEditor {
		private BusinessObjectDefinition<? extends Persistent> _bod;

		private RelevantDataEditor(BusinessObjectDefinition<? extends Persistent> bod, List<String> relevantData) {
			super(createColumns(), relevantData);

			_bod = bod;
			setEditVisible(false);
			setUpVisible(false);
			setDownVisible(false);
		}

		private static final ArrayList<Message> createColumns() {
			ArrayList<Message> columns = new ArrayList<Message>();
			columns.add(Message.VARIABLE);
			return columns;
		}

		@Override
		protected Object createElement(BaseTable table, int row) {
			// The element for a row is the string in column 0, the same value createRow and doAdd
			// place there.
			return table.getValueAt(row, table.getAttribute(0));
		}

		@Override
		protected TableRow createRow(BaseTable table, Object element) {
			// Every element must be a String; any other type raises RMRuntimeException.
			if (!(element instanceof String)) {
				throw new RMRuntimeException();
			}

			BaseTableRow row = new BaseTableRow(table);
			row.addValue(element);
			return row;
		}

		@Override
		protected void doAdd(final BaseTable table) {
			// The tree is built with the business-objects selection mode from the component
			// factory, unlike the recipient tree, which uses MyAttributeTreeNodeChildFactory.
			AttributeTree tree = new AttributeTree(_bod, ComponentFactory.getInstance().createAttributeTreeNodeChildFactory(AttributeSelectionMode.BUSINESS_OBJECTS));
			PopupTreeDialog dialog = new PopupTreeDialog(Message.SELECT_VARIABLE, Buttons.CANCEL, tree, null);
			dialog.addListener(new DialogListener() {
				public void dialogClosed(BaseDialog d) {
					// A cancelled dialog or a null selection adds nothing. A chosen attribute's
					// full name is added as a new row even if that name is already listed.
					if (!d.isCanceled()) {
						Attribute attribute = (Attribute)((PopupTreeDialog)d).getValueSelected();
						if (attribute != null) {
							BaseTableRow row = new BaseTableRow(table);
							row.addValue(attribute.getFullName());
							table.addRow(row);
						}
					}
				}
			});
			dialog.setVisible(true);
		}

		@Override
		protected void doEdit(BaseTable table, int selectedRow) {
			// Never reached through the editor's buttons, because the constructor hides the edit
			// button.
			throw new UnsupportedOperationException();
		}
	}

	/**
	 * Builds the tree for the user-variable control. At the root it lists every attribute of the
	 * definition. Below the root it skips collections and keeps only attributes with a mapping
	 * type other than DERIVED or DIRECT, wrapping each in an AttributePath chained to the parent's
	 * path.
	 */
	private static final class MyAttributeTreeNodeChildFactory implements AttributeTreeNodeChildFactory {

		public ArrayList<AttributeTreeNode> createChildren(BaseTree tree, AttributeTreeNode parentTreeNode, BusinessObjectDefinition<? extends Persistent> bod, Attribute parentAttribute) {
			ArrayList<AttributeTreeNode> children = new ArrayList<AttributeTreeNode>();

			if(parentAttribute == null) {
				for (Attribute anAttribute: bod.getAttributes()) {
						AttributePath path = new AttributePath(null, anAttribute);
						children.add(createChild(tree, parentTreeNode, path));
				}
			}
			else if (bod != null) {
				for (Attribute anAttribute: bod.getAttributes()) {

					if(anAttribute.isCollection())
						continue;
	
					MappingType mappingType = anAttribute.getMappingType();

					if (mappingType != null &&
							mappingType != MappingType.DERIVED && mappingType != MappingType.DIRECT) {
						AttributePath parentPath = null;
						// The parent's path is reused only when the parent node's attribute is
						// itself an AttributePath; otherwise the child path starts without a
						// parent.
						if (parentAttribute != null && parentAttribute instanceof AttributePath) {
							parentPath = (AttributePath)parentAttribute;
						}
						AttributePath path = new AttributePath(parentPath, anAttribute);
						children.add(createChild(tree, parentTreeNode, path));
					}
				}
			}
			return children;
		}

		protected AttributeTreeNode createChild(BaseTree tree, AbstractTreeNode parentTreeNode, Attribute attribute) {
			return new AttributeTreeNode((AttributeTree) tree, parentTreeNode, attribute);
		}

		/**
		 * Any node can be picked, including nodes at the root.
		 */
		public boolean isValidSelection(Attribute attribute) {
			return true;
		}
	}

	/**
	 * These accessors let subclasses read the recipient mode and the variable control without
	 * reaching the private fields.
	 */
	protected boolean isUserVariableRbSelected() {
		return _userVariableRb.isSelected();
	}
	
	protected AttributeControl getUserVariableControl() {
		return _userVariable;
	}
}
