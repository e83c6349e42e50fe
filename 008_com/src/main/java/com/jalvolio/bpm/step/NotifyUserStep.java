/*
 * Notifies users about a business process, either through inbox items or through an email. When a
 * user or variable spec is set, executeStep builds one inbox item per resolved user and replaces
 * "[@variable]" placeholders in the subject and body. Otherwise the to, cc and bcc strings are
 * split into single addresses, and searchForUser sorts each one. Addresses that match an
 * application user get an inbox item, and the rest are collected into one Email. That Email is
 * committed and sent only if it ends up with a recipient. The XML constructor and
 * createStepElement read and write the same attributes and children.
 */
package com.jalvolio.bpm.step;

import com.jalvolio.bpm.BusinessProcess;
import com.jalvolio.bpm.SerializableValue;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.inbox.InboxItem;
import com.jalvolio.log.Logger;
import com.jalvolio.mail.Email;
import com.jalvolio.mail.EmailAddress;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.format.Format;
import com.jalvolio.metadata.format.NumberFormat;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.model.metadata.AdfGroup;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.ui.app.Application;
import com.jalvolio.util.StringUtil;
import com.jalvolio.xml.Element;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

public class NotifyUserStep extends Step
{
    private static final long serialVersionUID = 4838058938828560920L;
    /**
     * The Logger for NotifyUserStep
     */
    public static final Logger s_log = Logger.getLogger(NotifyUserStep.class.getName());
    /**
     * Holds either an ApplicationUser stored by setUser or a String variable name stored by
     * setUserVariableSpec, and getUser resolves whichever is present. A step built with the
     * no-argument constructor starts with an empty value, so getUser returns null until a setter
     * is called.
     */
    private SerializableValue _userOrVariableSpec = new SerializableValue();
    private String _shortDescription;
    private String _userInstructions;
    /**
     * Becomes the type of every inbox item this step creates, and getNotificationType maps null
     * back to this default.
     */
    private String _notificationType = "notify";
    private String _toAddress;
    private String _ccAddress;
    private String _bccAddress;
    /**
     * When true, inbox items are created with setAttachLink(false), and otherwise with true.
     */
    private boolean _suppressLink;
    /**
     * Names of process variables whose Persistent values are linked to each inbox item. The order
     * is kept through XML by the index attribute written in createStepElement.
     */
    private List<String> _relevantData = new ArrayList<String>();

    public NotifyUserStep()
    {
        super(Message.NOTIFY_USER.getUnTranslatedText(), "notify");
    }
    
    protected NotifyUserStep(String name, String iconName)
    {
        super(name, iconName);
    }

    /**
     * The address attributes, notificationType and suppressLink are read only when present.
     * shortDescription, userInstructions and the two child elements are read without a presence
     * check.
     */
    public NotifyUserStep(BusinessProcess businessProcess, Element xml)
    {
        super(businessProcess, xml);
        if(xml.hasAttribute("toAddress"))
            _toAddress = xml.getAttribute("toAddress").getValue();

        if(xml.hasAttribute("ccAddress"))
            _ccAddress = xml.getAttribute("ccAddress").getValue();

        if(xml.hasAttribute("bccAddress"))
            _bccAddress = xml.getAttribute("bccAddress").getValue();

        _shortDescription = xml.getAttribute("shortDescription").getValue();
        _userInstructions = xml.getAttribute("userInstructions").getValue();
        // A missing attribute leaves the type at "notify", the same as the field default.
        if(xml.hasAttribute("notificationType"))
            _notificationType = xml.getAttribute("notificationType").getValue();
        else
            _notificationType = "notify";
        
        if(xml.hasAttribute("suppressLink"))
            _suppressLink = xml.getAttribute("suppressLink").getBoolean();

        Element specChild = xml.getChild("userOrVariableSpec");
        _userOrVariableSpec = new SerializableValue(specChild);

        Element relevantDataElement = xml.getChild("relevantData");
		// Rebuilds the list in index order by scanning all children once for each position. For
		// children with index 1 then 0, pass i=0 picks the second child and pass i=1 the first.
		// When two children share an index, only the first is added because of the break. An index
		// that no child carries adds nothing for that position.
		int numElements = relevantDataElement.getChildCount();
		// Iterate through the data elements to recreate original order when
		// initializing the object
		for(int i=0; i<numElements; i++)
		{
			for(int j=0; j<numElements;j++)
			{
				Element dataElement = relevantDataElement.getChild(j);
				int order  = dataElement.getAttribute("index").getInt();
				if(order == i)
				{
					addRelevantData(dataElement.getText());
					break;
				}
			}
		}
    }

    @Override
    protected String getDefaultDescription()
    {
        return "Notify User";
    }

    /**
     * Returns null when no spec is set, and a one-element list for a directly set user. A String
     * spec is looked up as a process variable: an ApplicationUser gives a one-element list, an
     * AdfGroup gives all users in that group, and any other value, including null, gives an empty
     * list. A spec of any other type throws RMRuntimeException.
     */
    public List<ApplicationUser> getUser() throws RMException 
    {
        Object userOrVariableSpec = _userOrVariableSpec.get();
        List<ApplicationUser> userList = new ArrayList<ApplicationUser>();
        if(userOrVariableSpec == null)
            return null;
        
        if(userOrVariableSpec instanceof ApplicationUser)
        {
            userList.add((ApplicationUser)userOrVariableSpec);
            return userList;
        }
        
        if(userOrVariableSpec instanceof String)
        {
            Object value = getBusinessProcess().get((String)userOrVariableSpec);
            
            if(value instanceof ApplicationUser)
            {
                userList.add((ApplicationUser)value);
                return userList;
            }
            else if(value instanceof AdfGroup)
            {
                // Matches users who have a group reference equal to the group's ref, so the query
                // returns every member of that group.
                Expression byRefExpression = ApplicationUser.applicationUserGroups().groupRef().isEqualTo(((AdfGroup)value).getRef());
                userList.addAll(ApplicationUser.select().where(byRefExpression).execute());
                return userList;
            }
            else
            {
                return userList;
            }
        }

        throw new RMRuntimeException();
    }

    public void setUser(ApplicationUser user)
    {
        _userOrVariableSpec.set(user);
    }

    /**
     * Any RMException from reading the spec is swallowed, so a failed read looks the same as
     * having no variable spec, and null is returned.
     */
    public String getUserVariableSpec()
    {
        Object value = null;
        try
        {
            value = _userOrVariableSpec.get();
        }
        catch (RMException e1)
        {
            //we don't care about this error here.
        }
        if(value != null && value instanceof String)
            return (String)value;
        
        return null;
    }

    public void setUserVariableSpec(String userVariableSpec)
    {
        _userOrVariableSpec.set(userVariableSpec);
    }

    public String getShortDescription()
    {
        return _shortDescription;
    }

    public void setShortDescription(String shortDescription)
    {
        _shortDescription = shortDescription;
    }

    public String getUserInstructions()
    {
        return _userInstructions;
    }

    public void setUserInstructions(String userInstructions)
    {
        _userInstructions = userInstructions;
    }

    /**
     * A null type, for example after setNotificationType(null), is reported as "notify".
     */
    public String getNotificationType()
    {
    	if (_notificationType == null)
    		return "notify";
        else
            return _notificationType;
    }

    public void setNotificationType(String notificationType)
    {
        _notificationType = notificationType;
    }

    /**
     * Returns the live list, so changes made by callers affect what createInboxItem links and what
     * createStepElement writes.
     */
    public List<String> getRelevantData() {
		return _relevantData;
	}

	public void setRelevantData(List<String> relevantData) {
		_relevantData = relevantData;
	}
	
	private void addRelevantData(String dataSpec)
	{
		_relevantData.add(dataSpec);
	}

	public String getToAddress()
    {
        return _toAddress;
    }

    public void setToAddress(String toAddress)
    {
        this._toAddress = toAddress;
    }

    public String getCcAddress()
    {
        return _ccAddress;
    }

    public void setCcAddress(String ccAddress)
    {
        this._ccAddress = ccAddress;
    }

    public String getBccAddress()
    {
        return _bccAddress;
    }
    
    public void setBccAddress(String bccAddress)
    {
        this._bccAddress = bccAddress;
    }

    public void setSuppressLink(boolean _isSuppressLink)
    {
        this._suppressLink = _isSuppressLink;
    }

    public boolean isSuppressLink()
    {
        return _suppressLink;
    }
    
    @Override
    public boolean executeStep() throws StepException
    {
    	try
        {
            // A user or variable spec takes priority, and the address fields are ignored whenever
            // one is set.
            if (getUserVariableSpec() != null || getUser() != null)
            {
                createInboxItem();
            } 
            else
            {
                sendEmailOrInboxItem();
            }
            // Both branches report success. A StepException is passed on unchanged, and any other
            // RMException is wrapped in a new StepException.
            return true;
        } catch (StepException e)
        {
            throw e;
        } catch (RMException e)
        {
            throw new StepException(e);
        }
    }

    /**
     * Passing null makes the overload below take its recipients from getUser().
     */
    protected void createInboxItem() throws RMException
    {
        createInboxItem(null);
    }

    /**
     * A non-null finalUser limits delivery to that one user, as searchForUser does for an address
     * that matched a user. Otherwise each user from getUser() gets a separate inbox item. The
     * subject is resolved again for each user. A null user stops the loop with
     * NO_USER_TO_ASSIGN_TASK_TO, and a subject that resolves to empty stops it with
     * SUBJECT_IS_MISSING.
     */
    protected void createInboxItem(ApplicationUser finalUser) throws RMException 
    {
        ApplicationUser sendingUser = Application.getInstance().getApplicationUser();
        List<ApplicationUser> users = new ArrayList<ApplicationUser>();
        if(finalUser != null)
        {
            users.add(finalUser);
        }
        else
        {
            users.addAll(getUser());
        }
        
        for (ApplicationUser user : users)
        {
            
            finalUser = user;
            if(finalUser == null)
            {
                throw new StepException(Message.NO_USER_TO_ASSIGN_TASK_TO); 
            }
            
            //Replace variables with the actual value
            String shortDescription = getShortDescription();
            shortDescription = resolveRuntimeParameters(shortDescription);

            if(StringUtil.isEmptyString(shortDescription))
            {
                throw new StepException(Message.SUBJECT_IS_MISSING);
            }
            InboxItem inboxItem = createInboxItem(finalUser, sendingUser, shortDescription);

            // The item is linked back to the business process only when isProcess() is true, but
            // it is registered with addInboxItem in every case.
            if (getBusinessProcess().isProcess())
            {
                inboxItem.linkTo(getBusinessProcess());
            }
            
            getBusinessProcess().addInboxItem(inboxItem);
        }
        
    }

    /**
     * Resolves and checks the instructions on every call, and throws USER_INSTRUCTIONS_ARE_MISSING
     * when they come out empty. The item is addressed from sendingUser to user, marked "unread",
     * and has its created and scheduled completion dates set to the current time.
     */
    protected InboxItem createInboxItem(ApplicationUser user, ApplicationUser sendingUser, String shortDescription) throws RMException,
            StepException
    {
        InboxItem inboxItem = InboxItem.DEFINITION.newInstance();
        
        String userInstructions = getUserInstructions();
        //Replace variables with the actual value
        userInstructions = resolveRuntimeParameters(userInstructions);

        if(StringUtil.isEmptyString(userInstructions))
        {
            throw new StepException(Message.USER_INSTRUCTIONS_ARE_MISSING);
        }
        inboxItem.setBusinessProcess(getBusinessProcess());
        inboxItem.setTo(user);
        inboxItem.setFrom(sendingUser);
        inboxItem.setCreated(new Date());
        inboxItem.setScheduledCompletionDate(new Date());
        inboxItem.setStepId(getId());
        inboxItem.setStatus("unread");
        inboxItem.setType(getNotificationType());
        inboxItem.setSubject(shortDescription);
        inboxItem.setBody(userInstructions);
        
        if(_suppressLink)
            inboxItem.setAttachLink(false);
        else
            inboxItem.setAttachLink(true);
        
        // Each spec is read as a process variable, and only Persistent values are linked and
        // attached; other values are skipped. With several users, the same object is attached once
        // for each inbox item.
        for(String dataSpecs : getRelevantData()){
        	Object value = getBusinessProcess().get(dataSpecs);
        	if (value instanceof Persistent ){
        		Persistent persistent = (Persistent) value;
                inboxItem.linkTo(persistent);
                getBusinessProcess().attachObject(persistent);
        	}
        }
        return inboxItem;
    }

    /**
     * Fills one Email from the to, cc and bcc lines in that order, while addresses of known users
     * become inbox items instead. If every address matched a user, the three lists stay empty and
     * no email is committed or sent. Any Throwable, including a StepException from inbox creation,
     * is wrapped in RMException, and executeStep then wraps that in a StepException.
     */
    protected void sendEmailOrInboxItem() throws RMException
    {
        try
		{
            Email email = Email.DEFINITION.newInstance();
            
            parseEmailAddressOrCreateInboxItem(email, getToAddress(),"to");
            parseEmailAddressOrCreateInboxItem(email, getCcAddress(),"cc");
            parseEmailAddressOrCreateInboxItem(email, getBccAddress(),"bcc");
            if(email.getToAddresseCount() > 0 || email.getCcAddresseCount() > 0 || email.getBccAddresseCount() > 0)
            {
	            // Unlike the inbox path, an empty subject or body is not rejected here.
	            email.setSubject(resolveRuntimeParameters(getShortDescription()));
	            email.setBody(resolveRuntimeParameters(getUserInstructions()));
	            email.commit();
	            email.send();
            }
		}
		catch (Throwable e)
		{
			throw new RMException(e);
		}
    }

    /**
     * The line name picks the recipient list. Any value other than "to", "cc" or "bcc" adds
     * nothing, and the calls shown pass only those three.
     */
    private void addAddress(Email email, EmailAddress emailAddress, String addresseLine)
    {
        if(addresseLine.equals("to"))
        {
            email.addToAddresse(emailAddress);
        }
        else if(addresseLine.equals("cc"))
        {
            email.addCcAddresse(emailAddress);
        }
        else if(addresseLine.equals("bcc"))
        {
            email.addBccAddresse(emailAddress);
        }
    }
    
    /**
     * Search for Users based on email address.
     * If the user is found then create an Inbox
     * entry, otherwise create an email entry
     * 
     * @param emailAddrString
     * @param emailAddress
     * @param email
     * @param addresseLine
     * @throws RMException
     */
    protected void searchForUser(String emailAddrString, EmailAddress emailAddress, Email email, String addresseLine) throws RMException
    {
        //check to see if this is a runtime parameter.
        if(emailAddrString.startsWith("[@"))
        {
            // Removes the first and last characters, so "[@approver]" becomes "@approver", the
            // form that getBusinessProcess().get expects. A user value gets an inbox item, and a
            // String value is parsed again as an address list on the same line. Any other value is
            // ignored. The return keeps the placeholder from being treated as a literal address.
            String expression = emailAddrString.substring(1, emailAddrString.length()-1);
            Object value = getBusinessProcess().get(expression, true);
            if(value instanceof ApplicationUser)
                createInboxItem((ApplicationUser)value);
            else if(value instanceof String) //parse if the value is a comma separated list
                parseEmailAddressOrCreateInboxItem(email, (String)value, addresseLine);
            return;
        }
        // When one or more users share the address, only the first gets an inbox item because the
        // loop breaks after it. Otherwise the address goes onto the email, together with any
        // display name already set by the caller.
        List<ApplicationUser> appUsers = ApplicationUser.findByEmail(emailAddrString);
        if(appUsers.size() > 0 )
        {
            for(Iterator iter = appUsers.iterator(); iter.hasNext();)
            {
                ApplicationUser user = (ApplicationUser)iter.next();
                createInboxItem(user);
                //if there is more than one application user, only send
                //to the first in the list
                break;
            }
        }
        else
        {
            emailAddress.setAddress(emailAddrString);
            addAddress(email, emailAddress, addresseLine);
        }
    }
    
    
    /**
     * This utility routine parses the email address string into
     * single email addresses and determines if the email address
     * maps to an application user or an external email address
     * 
     * @param email
     * @param emailAddrString
     * @param addresseLine
     * @throws RMException
     */
    private void parseEmailAddressOrCreateInboxItem(Email email, String emailAddrString, String addresseLine) throws RMException
    {
        // A null or blank line adds nothing.
        if (emailAddrString == null)
            return;
        
        if (emailAddrString.trim().length() == 0)
            return;
        
        //check for a semicolon or comma. If there is one, it may be a list, so split it up
        if((emailAddrString.indexOf(";") > 0) || (emailAddrString.indexOf(",") > 0))
        {
            // StringTokenizer returns no empty tokens, so doubled or trailing separators such as
            // "a;;b;" still give just "a" and "b". Each token is trimmed and gets its own
            // EmailAddress.
            StringTokenizer emailList = new StringTokenizer(emailAddrString, ";,");
            while(emailList.hasMoreTokens())
            {
                String emailAddrStr2Parse = emailList.nextToken().trim();
                EmailAddress emailAddress = EmailAddress.DEFINITION.newInstance();
                // For "Name <addr>", the name becomes "Name " with the trailing space kept, and
                // the lookup uses "addr".
                if(emailAddrStr2Parse.indexOf("<") >= 0 && emailAddrStr2Parse.indexOf(">") >= 0)
                {
                    String emailName = emailAddrStr2Parse.substring(0, emailAddrStr2Parse.indexOf("<"));
                    emailAddress.setName(emailName);
                    
                    emailAddrStr2Parse = emailAddrStr2Parse.substring(emailAddrStr2Parse.indexOf("<")+1, emailAddrStr2Parse.indexOf(">"));
                    searchForUser(emailAddrStr2Parse, emailAddress, email, addresseLine);
                }
                else
                {
                    searchForUser(emailAddrStr2Parse, emailAddress, email, addresseLine);
                }
            }
        }
        else
        {
            // This branch does not trim the string, so leading or trailing spaces remain in the
            // name or address.
            EmailAddress emailAddress = EmailAddress.DEFINITION.newInstance();

            if(emailAddrString.indexOf("<") >= 0 && emailAddrString.indexOf(">") >= 0)
            {
                String emailName = emailAddrString.substring(0, emailAddrString.indexOf("<"));
                emailAddress.setName(emailName);
                
                emailAddrString = emailAddrString.substring(emailAddrString.indexOf("<")+1, emailAddrString.indexOf(">"));
                searchForUser(emailAddrString, emailAddress, email, addresseLine);
            }
            else
            {
                searchForUser(emailAddrString, emailAddress, email, addresseLine);
            }
        }
    }
    
    @Override
    List<String> getReferencedVariableNames()
    {
        ArrayList<String> referencedVariableNames = new ArrayList<String>();
        String variableName = getUserVariableSpec();
        if(variableName != null)
        {
            int index = variableName.indexOf(".");
            if(index != -1)
            {
                variableName = variableName.substring(0, index);
            }
            referencedVariableNames.add(variableName);
        }
        return referencedVariableNames;
    }

    @Override
    protected Element createStepElement()
    {
        Element step = new Element("step");
        step.setAttribute("shortDescription", getShortDescription());
        step.setAttribute("userInstructions", getUserInstructions());
        step.setAttribute("notificationType", getNotificationType());
        step.setAttribute("toAddress", getToAddress());
        step.setAttribute("ccAddress", getCcAddress());
        step.setAttribute("bccAddress", getBccAddress());
        // Written as "true" or "false", which the constructor reads back with getBoolean.
        step.setAttribute("suppressLink", _suppressLink + "");

        // The spec element is renamed so the constructor can find it again with
        // getChild("userOrVariableSpec").
        Element specChild = _userOrVariableSpec.createElement();
        specChild.setName("userOrVariableSpec");
        step.addChild(specChild);


        Element relevantDataElement = step.addChild("relevantData");
        int numRelevantData = getRelevantData().size();
        // Each entry gets its list position as an index, which the constructor uses to restore the
        // order.
        for(int i=0; i<numRelevantData; i++) {
        	Element dataElement = relevantDataElement.addChild("data");
        	dataElement.setAttribute("index", i+"");
        	dataElement.setText(getRelevantData().get(i));
        }
        return step;
    }
    
    /**
     * Replace [@variable] with the actual value. Numeric values with a
     * NumberFormat are normalized through that format, other formatted
     * numeric values use the Format to get the display value
     * @param givenString
     * @return replaced String
     * @throws RMException
     */
    private String resolveRuntimeParameters(String givenString) throws RMException
    {
        // A null text is treated as empty, so the result is never null.
        if(givenString == null)
        {
            givenString = "";
        }
        int start = givenString.indexOf("[@");
        while(start != -1)
        {
            // After each replacement the search continues past the inserted value, so text that
            // a value itself contains, including "[@...]", is not resolved again.
            int end = givenString.indexOf("]", start );
            // An unclosed "[@" ends substitution, and the rest of the text is returned unchanged.
            if(end == -1)
                break;
            String key = givenString.substring(start, end + 1);
            // Drops the brackets, so "[@total]" becomes "@total", which is used both for the
            // attribute lookup and for the value.
            String variableString = givenString.substring(start+1, end );
            Attribute attr = getBusinessProcess().getAttributeForBOVariable(variableString, false);
            Object value = getBusinessProcess().get(variableString);
            // Numeric values whose attribute has a NumberFormat are formatted and then unformatted
            // through it. If that fails, the value's toString is used and an error is logged.
            // Other formats go through getDisplayValue. A null value becomes an empty string.
            if(value != null)
            {
            	//  Display formatted numbers
            	if(attr != null && attr.isNumeric() && attr.getFormat()!=null){
            		if(attr.getFormat() instanceof NumberFormat){
            	 	  try
                        {
                	       NumberFormat numberFormat = (NumberFormat)attr.getFormat();
                	       value = numberFormat.getUnformattedText( numberFormat.getFormattedValue(value));
                	       
                        } 
                        catch (Exception e)
                        {
                            s_log.error("##### Error in formatting "+value+" is being formatted as "+value.toString());
                            value =  value.toString();
                        }
            		
                    }
            	    else
            	    {	
            	      value =  getDisplayValue(value,attr.getFormat());
                    }
            	}
            }
            if(value == null)
            {
                value = "";
            }
            String replacement = value.toString();
            // For "Total [@a] due" with @a equal to 5, start is 6, the text becomes "Total 5 due",
            // and the next search starts at 6 + 1 = 7.
            givenString = givenString.substring(0, start) + replacement + givenString.substring(end + 1);
            start = givenString.indexOf("[@", start + replacement.length());
        }
        return givenString;
    }
    
    /**
     * Get the Display value for the Given value using the Given format.
     * @param value to be formatted
     * @param format the format to use
     * @return the display value
     */
    public Message getDisplayValue(Object value,Format format)
    {
      // Wraps the formatted text in a Message; resolveRuntimeParameters turns it into a string
      // with toString.
      return new Message(format.getFormattedValue(value));
    }
    
    @Override
    protected String toDisplay()
    {
        // Combines the recipient text from getToDisplayUser with the short description in the
        // NOTIFY_USER_STEP message.
        return MessageAdministration.NOTIFY_USER_STEP.args(getToDisplayUser(), getShortDescription()).getTranslatedText();
    }

    /**
     * A spec starting with "@" is shown through the process label, and any other spec is shown as
     * it is. With no spec, the directly set user's text is shown. An RMException shows its
     * message, and when nothing applies the result is "?".
     */
    protected String getToDisplayUser()
    {
        String value = getUserVariableSpec();
        if (value != null && value.startsWith("@"))
        {
            value = getBusinessProcess().getLabel(value).getUnTranslatedText();
        } 
        else
        {
            try
            {
                if (value == null && getUser() != null)
                {
                    value = getUser().toString();
                }
            } 
            catch (RMException e)
            {
                value = e.getMessage();
            }
        }
        if (value == null)
        {
            value = "?";
        }
        return value;
    }
}
