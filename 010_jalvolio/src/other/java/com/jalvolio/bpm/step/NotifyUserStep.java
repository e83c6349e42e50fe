package com.jalvolio.bpm.step;

import com.jalvolio.bpm.BusinessProcess;
import com.jalvolio.bpm.SerializableValue;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.inbox.InboxItem;
import com.jalvolio.mail.Email;
import com.jalvolio.mail.EmailAddress;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.model.metadata.AdfGroup;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.ui.app.Application;
import com.jalvolio.util.StringUtil;
import com.jalvolio.xml.Element;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;

/**
 * This step notifies a user that he has something to do. The user is found either by
 * specifying the user object or a variable name that holds a reference to a user or
 * a user group, or by email addresses. For each user found, an InboxItem is created.
 * Email addresses that do not belong to a known user receive an email instead.
 * Relevant data is linked to the InboxItem so the user knows what to do.
 */
public class NotifyUserStep
    extends Step
{
  /**
   * Holds either an ApplicationUser set through setUser or a String variable spec set through
   * setUserVariableSpec. The type found here decides which path executeStep takes.
   */
  private SerializableValue _userOrVariableSpec = new SerializableValue();
  private String _shortDescription;
  private String _userInstructions;
  private String _notificationType = "notify";
  private String _toAddress;
  private String _ccAddress;
  private String _bccAddress;
  private boolean _suppressLink;
	private List<String> _relevantData = new ArrayList<String>();
  
  
  /** The serial version UID. <strong>DO NOT CHANGE</strong>. */
  private static final long serialVersionUID = 4838058938828560920L;
  
  
  /**
   * Constructor for NotifyUserStep.
   */
  public NotifyUserStep()
  {
    // The step name comes from the untranslated message text, and "notify" is passed as the icon
    // name.
    super(Message.NOTIFY_USER.getUnTranslatedText(), "notify");
  }

  
  /**
   * Constructor for NotifyUserStep.
   * 
   * @param name name of the step
   * @param iconName name of the icon used to display the step graphically
   */
  protected NotifyUserStep(
      String name,
      String iconName)
  {
    super(name, iconName);
  }

  
  /**
   * Constructor for NotifyUserStep.
   * 
   * @param process the business process that the step is a part of
   * @param step the XML element that the step definition is read from
   */
  public NotifyUserStep(BusinessProcess process, Element step)
  {
  	super(process, step);
  	
  	// The address attributes are optional and stay null when absent. The short description and
  	// user instructions below are read without a presence check.
  	if (step.hasAttribute("toAddress")){
  		_toAddress = step.getAttribute("toAddress").getValue();
  	}
  	if (step.hasAttribute("ccAddress")){
  		_ccAddress = step.getAttribute("ccAddress").getValue();
  	}
  	if (step.hasAttribute("bccAddress")){
  		_bccAddress = step.getAttribute("bccAddress").getValue();
  	}
  	_shortDescription = step.getAttribute("shortDescription").getValue();
  	_userInstructions = step.getAttribute("userInstructions").getValue();
  	
  	// A missing notificationType attribute falls back to "notify", the same default
  	// getNotificationType applies to a null field.
  	if (step.hasAttribute("notificationType"))
  	{
  		_notificationType = step.getAttribute("notificationType").getValue();
  	} else{
  		_notificationType = "notify";
  	}
  	
  	// When the attribute is absent, _suppressLink keeps its default of false, so a link is
  	// attached.
  	if(step.hasAttribute("suppressLink"))
    {
      _suppressLink = step.getAttribute("suppressLink").getBoolean();
    }
  	
  	Element userOrVariableSpec = step.getChild("userOrVariableSpec");
  	
  	_userOrVariableSpec = new SerializableValue(userOrVariableSpec);
  	
  	Element relevantData = step.getChild("relevantData");
  	
    // The data children are kept in the order of their "index" attribute, not their order in the
    // document.
    int numElements = relevantData.getChildCount();
    
    // add the relevant data in the order given by the "index" attribute
    for(int i=0; i<numElements; i++){
    	// For each position i, every child is scanned for index == i, so the cost is quadratic in
    	// the child count. Children with indexes 2, 0, 1 are added in the order 0, 1, 2. If two
    	// children share an index, only the first is added. An index of n or more, where n is the
    	// child count, is never matched. A missing position is skipped.
    	for(int j=0; j<numElements; j++){
    		Element data=relevantData.getChild(j);
    		int index = data.getAttribute("index").getInt();
    		if(index==i)
    		{
    			addRelevantData(data.getText());
    			break;
    		}
    	}
    }
  }

  
  /**
   * @see com.jalvolio.bpm.step.Step#getDefaultDescription()
   */
  @Override
  protected String getDefaultDescription()
  {
    return "Notify User";
  }

  
  /**
   * Returns the users associated with the step. If a user object is set,
   * that user is returned. If a variable name is set, the variable is
   * resolved to either a user or a group whose members are returned.
   * 
   * @return the users associated with the step, or <code>null</code> if none is set.
   * @throws RMException if the value cannot be read
   */
  public List<ApplicationUser> getUser()throws RMException
  {
  	// Returns null only when nothing is set. A variable that resolves to neither a user nor a
  	// group yields an empty list.
  	Object userOrVariableSpec = _userOrVariableSpec.get();
  	List<ApplicationUser> users =new ArrayList<ApplicationUser>();
  	
  	if (userOrVariableSpec == null)
  	{
  		return null;
  	} else if (userOrVariableSpec instanceof ApplicationUser)
  	{
    	users.add((ApplicationUser)userOrVariableSpec);
    } else if (userOrVariableSpec instanceof String)
    {
    	Object user = getBusinessProcess().get((String)userOrVariableSpec);
    	
    	if (user instanceof ApplicationUser){
    		users.add((ApplicationUser)user);
    	}else if (user instanceof AdfGroup){
    		
    		// A group resolves to every ApplicationUser whose group link points at that group's
    		// ref.
    		Expression where = ApplicationUser.applicationUserGroups().groupRef()
		        .isEqualTo(((AdfGroup)user).getRef());
    	  	users.addAll(ApplicationUser.select().where(where).execute());
    	}
        return users;
    } else
    {
    	// Any other stored type is rejected with an unchecked exception.
    	throw new RMRuntimeException();
    }
    return users;
  }


  /**
   * Sets the user that has to complete this task.
   * 
   * @param user the user that has to complete this task.
   */
  public void setUser(ApplicationUser user)
  {
    _userOrVariableSpec.set(user);
  }

  
  /**
   * Returns the variable spec of the variable holding the user this
   * task is assigned to.
   * 
   * @return the variable spec of the variable holding the user this
   * task is assigned to.
   */
  public String getUserVariableSpec()
  {
    Object value = null;
    
    // Read failures are swallowed, so an unreadable value is treated like "no variable spec".
    try
    {
      value = _userOrVariableSpec.get();
    } catch (RMException e)
    {
      // ignore
    }
    
    if(value != null && value instanceof String)
    {
      return (String)value;
    } else
    {
      return null;
    }
  }


  /**
   * Sets the variable spec of the variable that holds the
   * user this task is assigned to.
   * 
   * @param userVariableSpec the variable spec of the variable that holds the
   * user this task is assigned to.
   */
  public void setUserVariableSpec(String userVariableSpec)
  {
    _userOrVariableSpec.set(userVariableSpec);
  }

  
  /**
   * Returns the short description that will be used as the inbox item
   * subject. This description may be written
   * so as to allow for runtime parameters. In other words, it
   * may, for example, have on it <code>[@myvariable]</code> in it. In that case,
   * <code>[@myvariable]</code> is substituted by the value of this.myvariable
   * at run-time.
   * 
   * @return the short description
   */
  public String getShortDescription()
  {
    return _shortDescription;
  }
  

  /**
   * Sets the short description that will be used as the inbox item
   * subject. This description may be written
   * so as to allow for runtime parameters. In other words, it
   * may, for example, have on it <code>[@myvariable]</code> in it. In that case,
   * <code>[@myvariable]</code> is substituted by the value of this.myvariable
   * at run-time.
   * 
   * @param shortDescription the short description
   */
  public void setShortDescription(String shortDescription)
  {
    _shortDescription = shortDescription;
  }


  /**
   * Returns the user instructions that will be used as the inbox item body.
   * User instructions may be written
   * so as to allow for runtime parameters. In other words, it
   * may, for example, have on it <code>[@myvariable]</code> in it. In that case,
   * <code>[@myvariable]</code> is substituted by the value of this.myvariable
   * at run-time.
   * 
   * @return the user instructions
   */
  public String getUserInstructions()
  {
    return _userInstructions;
  }
  

  /**
   * Sets the user instructions that will be used as the inbox item body.
   * User instructions may be written
   * so as to allow for runtime parameters. In other words, it
   * may, for example, have on it <code>[@myvariable]</code> in it. In that case,
   * <code>[@myvariable]</code> is substituted by the value of this.myvariable
   * at run-time.
   * 
   * @param userInstructions the user instructions
   */
  public void setUserInstructions(String userInstructions)
  {
    _userInstructions = userInstructions;
  }

  
  /**
   * Returns the notification (inbox item) type.
   * <p>
   * If no value is set, "notify" will be assumed.
   * 
   * @return the notification type
   */
  public String getNotificationType()
  {
  	if (_notificationType == null)
  	{
  		return "notify";
  	}
  	
  	return _notificationType;
  }
  

  /**
   * Sets the notification (inbox item) type.
   * <p>
   * If no value is set, "notify" will be assumed.
   * 
   * @param notificationType the notification type
   */
  public void setNotificationType(
  		String notificationType)
  {
  	_notificationType = notificationType;
  }
  
	/**
	 * Returns the list variable specs of the data that is relevant to this user
	 * task. This data is attached as links to the InboxItem created.
	 * 
	 * @return list of variable specs.
	 */
	public List<String> getRelevantData()
	{
		return _relevantData;
	}
	
	
	/**
	 * Sets the list variable specs of the data that is relevant to this user
	 * task. This data is attached as links to the InboxItem created.
	 * 
	 * @param relevantData list of variable specs.
	 */
	public void setRelevantData(
			List<String> relevantData)
	{
		_relevantData = relevantData;
	}
	
	
	/**
	 * Adds a variable spec of relevant data to the list.
	 */
	private void addRelevantData(String item)
	{
		_relevantData.add(item);
	}
  
  /**
   * @return Returns the toAddress.
   */
  public String getToAddress()
  {
    return _toAddress;
  }


  /**
   * @param toAddress The toAddress to set.
   */
  public void setToAddress(
      String toAddress)
  {
    this._toAddress = toAddress;
  }


  /**
   * @return Returns the ccAddress.
   */
  public String getCcAddress()
  {
    return _ccAddress;
  }


  /**
   * @param ccAddress The ccAddress to set.
   */
  public void setCcAddress(
      String ccAddress)
  {
    this._ccAddress = ccAddress;
  }


  /**
   * @return Returns the bccAddress.
   */
  public String getBccAddress()
  {
    return _bccAddress;
  }


  /**
   * @param bccAddress The bccAddress to set.
   */
  public void setBccAddress(
      String bccAddress)
  {
    this._bccAddress = bccAddress;
  }


  /**
   * Determines if the InboxItem is created without a link to the application.
   * By default, a link is attached. If <code>true</code> is passed to this
   * method, the resulting InboxItem will be created without a link.
   * 
   * @param _isSuppressLink <code>true</code> if a link to the 
   * application is suppressed. Such link is attached by default.
   */
  public void setSuppressLink(
      boolean _isSuppressLink)
  {
    this._suppressLink = _isSuppressLink;
  }

  
  /**
   * Determines if the InboxItem is created without a link to the application.
   * By default, a link is attached.
   * 
   * @return whether or not the link to the application is suppressed.
   */
  public boolean isSuppressLink()
  {
    return this._suppressLink;
  }


  /**
   * Creates inbox items for the assigned users, or sends emails / creates inbox
   * items for the configured addresses. Always returns true.
   * 
   * @see com.jalvolio.bpm.step.Step#executeStep()
   */
  @Override
  public boolean executeStep()
      throws StepException
  {
    try
    {
      // A String variable spec or a user object set through setUser leads to inbox items for the
      // resolved users. Otherwise the address path runs.
      if(getUserVariableSpec() != null || _userOrVariableSpec.get() instanceof ApplicationUser)
      {
        createInboxItem();
      } else
      {
        sendEmailOrInboxItem();
      }
      
      return true;
    } catch(StepException e)
    {
      // StepException is rethrown before the RMException handler so that it is not wrapped twice.
      throw e;
    } catch(RMException e)
    {
      throw new StepException(e);
    }
  }

  
  /**
   * Creates the inbox items for the users associated with this step.
   */
  protected void createInboxItem()
      throws RMException
  {
    createInboxItem(null);
  }

  
  /**
   * Creates the inbox item for the given user, or for the users associated
   * with this step if no user is given.
   */
  protected void createInboxItem(ApplicationUser to)
      throws RMException
  {
    // The current application user becomes the sender of every item created in this call.
    ApplicationUser from = Application.getInstance().getApplicationUser();
    
    List<ApplicationUser> toUsers = new ArrayList<ApplicationUser>();
    if (to!=null)
    {
      toUsers.add(to);
    } else
    {
    	// This is reached only from executeStep with a variable spec set, so getUser returns a
    	// list here rather than null.
    	toUsers.addAll(getUser());
    }
    	
    for (ApplicationUser user : toUsers)
    {
    	// The parameter variable is reused as the loop's current recipient.
    	to = user;
    	// A null entry in the resolved list aborts the step. Items already created for earlier
    	// users in this loop remain added.
    	if(to == null)
    	{
    		throw new StepException(Message.NO_USER_TO_ASSIGN_TASK_TO);
    	}
	    
	    // The subject and body are resolved again for each recipient, so variable lookups run once
	    // per user.
	    String subject = getShortDescription();
	    subject = resolveRuntimeParameters(subject);
	    if(subject == null)
	    {
	      throw new StepException(Message.SUBJECT_IS_MISSING);
	    }
	    
	    String body = getUserInstructions();
	    body = resolveRuntimeParameters(body);
	    if(body == null)
	    {
	      throw new StepException(Message.USER_INSTRUCTIONS_ARE_MISSING);
	    }
	    
	    InboxItem inboxItem = (InboxItem)InboxItem.DEFINITION.newInstance();
	    
	    inboxItem.setBusinessProcess(getBusinessProcess());
	    inboxItem.setTo(to);
	    inboxItem.setFrom(from);
	    inboxItem.setCreated(new Date());
	    // The scheduled completion date is the creation time.
	    inboxItem.setScheduledCompletionDate(new Date());
	    inboxItem.setStepId(getId());
	    inboxItem.setStatus("unread");
	    inboxItem.setType(getNotificationType());
	    inboxItem.setSubject(subject);
	    inboxItem.setBody(body);
	    if(_suppressLink)
	    {
	      inboxItem.setAttachLink(false);
	    } else
	    {
	      inboxItem.setAttachLink(true);
	    }

	    // Only specs that resolve to a Persistent are linked. Null or non-persistent values are
	    // skipped silently.
	    for(String variableSpec: getRelevantData())
	    {
	      Object value = getBusinessProcess().get(variableSpec);
	      
	      if(value instanceof Persistent)
	      {
	        Persistent relatedObject = (Persistent)value;
	        inboxItem.linkTo(relatedObject);
	        // Each linked object is also attached to the business process.
	        getBusinessProcess().attachObject(relatedObject);
	      }
	    }

	    // The item links back to the business process only when the process reports isProcess().
	    if(getBusinessProcess().isProcess())
	    {
	      inboxItem.linkTo(getBusinessProcess());
	    }
	    
	    getBusinessProcess().addInboxItem(inboxItem);
    }
  }
  
  /**
   * Creates inbox items for the to, cc and bcc addresses that belong to known
   * users and sends an email to the remaining addresses.
   */
  protected void sendEmailOrInboxItem()
      throws RMException
  {
    // The to, cc and bcc lists are processed in that order. Addresses of known users become inbox
    // items, and the rest collect on one email.
    try
    {
      Email email = (Email)Email.DEFINITION.newInstance();
      
      parseEmailAddressOrCreateInboxItem(email, getToAddress(), "to");
      parseEmailAddressOrCreateInboxItem(email, getCcAddress(), "cc");
      parseEmailAddressOrCreateInboxItem(email, getBccAddress(), "bcc");
      
      // The email is committed and sent only if at least one address did not map to a known user.
      // If every address matched a user, no email is created.
      if (email.getToAddresseCount() > 0 || email.getCcAddresseCount() > 0 || email.getBccAddresseCount() > 0)
      {
        email.setSubject(resolveRuntimeParameters(getShortDescription()));
        email.setBody(resolveRuntimeParameters(getUserInstructions()));
        
        email.commit();
        email.send();
      }
    } catch (Throwable t)
    {
      throw new RMException(t);
    }
  }


  /**
   * Adds to the appropriate list.  to, cc or bcc.
   * @param email
   * @param emailAddress
   * @param type
   */
  private void addAddress(
      Email email,
      EmailAddress emailAddress,
      String type)
  {
    // An unrecognised type adds the address to no list.
    if(type.equals("to"))
    {
      email.addToAddresse(emailAddress);
    } else if(type.equals("cc"))
    {
      email.addCcAddresse(emailAddress);
    } else if(type.equals("bcc"))
    {
      email.addBccAddresse(emailAddress);
    }
  }


  /**
   * Searches email addresses to see if they map to ApplicationUser and creates inbox items
   * if so.  Otherwise, it adds the email address to either the to, cc or bcc list.
   * @param mailAddress
   * @param emailAddress
   * @param email
   * @param type
   */
  private void searchForUser(
      String mailAddress,
      EmailAddress emailAddress,
      Email email,
      String type)
  {
    try
    {
      // A value such as "[@recipients]" is resolved as a variable that holds more addresses. The
      // resolved string is parsed again, so it may itself be a list or a further reference.
      if(mailAddress.startsWith("[@"))
      {
        // we'll assume the variable spec is accurate....
        String variableSpec = mailAddress.substring(1, mailAddress.length() - 1);
        String emailAddresses = (String)getBusinessProcess().get(variableSpec);
        parseEmailAddressOrCreateInboxItem(email, emailAddresses, type);
      } else
      {
				List<ApplicationUser> users = ApplicationUser.findByEmail(mailAddress);

        if(users.size()>0)
        {
					// When several users share an address, only the first user returned gets an
					// inbox item.
					for (ApplicationUser to : users)
					{
						// Real user so add Inbox item
						this.createInboxItem(to);
						
						// only the first matching user gets the inbox item
						break;
					}
        } else
        {
          // Not a known user, add it to the outgoing email
          emailAddress.setAddress(mailAddress);
          this.addAddress(email, emailAddress, type);
        }
      }
    } catch (RMException e)
    {
      error(getId(), e);
    }
  }


  /**
   * Parses the string to see if it is an email address or a list of
   * email addresses.
   * @param email
   * @param emailAddrString
   * @param type
   */
  private void parseEmailAddressOrCreateInboxItem(
      Email email,
      String emailAddrString,
      String type)
  {
    // A null or whitespace-only string adds nothing.
    if((emailAddrString == null) || (emailAddrString.trim().length() <= 0))
    {
      // nothing to do
      return;
    } else if(((emailAddrString.indexOf(";") > 0) || (emailAddrString.indexOf(",") > 0)))
    {
      StringTokenizer emailList = new StringTokenizer(emailAddrString, ";,");
      while(emailList.hasMoreTokens())
      {
        String address = emailList.nextToken();
        EmailAddress emailAddress = (EmailAddress)EmailAddress.DEFINITION.newInstance();

        if(address.indexOf("<") >= 0 && address.indexOf(">") >= 0)
        {
          String name = address.substring(0, address.indexOf("<"));
          emailAddress.setName(name);
          String mailAddress = address.substring(address.indexOf("<") + 1, address.indexOf(">"));
          searchForUser(mailAddress, emailAddress, email, type);
        } else
        {
          searchForUser(address, emailAddress, email, type);
        }
      }
    } else
    {
      EmailAddress emailAddress = (EmailAddress)EmailAddress.DEFINITION.newInstance();

      if(emailAddrString.indexOf("<") >= 0 && emailAddrString.indexOf(">") >= 0)
      {
        String name = emailAddrString.substring(0, emailAddrString.indexOf("<"));
        emailAddress.setName(name);
        String mailAddress =
            emailAddrString.substring(emailAddrString.indexOf("<") + 1, emailAddrString
                .indexOf(">"));
        searchForUser(mailAddress, emailAddress, email, type);
      } else
      {
        searchForUser(emailAddrString, emailAddress, email, type);
      }

    }
  }
  
  
  /**
   * @see com.jalvolio.bpm.step.Step#getReferencedVariableNames()
   */
  @Override
  List<String> getReferencedVariableNames()
  {
    ArrayList<String> referencedVariableNames = new ArrayList<String>();
    String variableName = getUserVariableSpec();
    if(variableName != null)
    {
      // Only the top-level variable counts as referenced: "order.owner" yields "order".
      int index = variableName.indexOf(".");
      if(index != -1)
      {
        variableName = variableName.substring(0, index);
      }
      referencedVariableNames.add(variableName);
    }

    return referencedVariableNames;
  }
  
  
  /**
   * Creates the XML element for this step.
   * 
   * @return the XML element for this step.
   */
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
    // The boolean is written as "true" or "false", which the constructor reads back with
    // getBoolean.
    step.setAttribute("suppressLink", "" + _suppressLink);
    
    Element userOrVariableSpec = _userOrVariableSpec.createElement();
    userOrVariableSpec.setName("userOrVariableSpec");
    step.addChild(userOrVariableSpec);
    
    Element relevantDataElement = step.addChild("relevantData");
    
    // The position written as "index" is what the constructor uses to restore the list order.
    int numRelevantData = getRelevantData().size();
    for(int i=0; i<numRelevantData; i++){
    	Element data = relevantDataElement.addChild("data");
    	data.setAttribute("index", ""+i);
    	data.setText(getRelevantData().get(i));
    }
    
    return step;
  }

  
  /**
   * Resolves a string by replacing any references to runtime parameters
   * with their actual values.
   * 
   * @param text the text
   * @return the text with actual parameter values, rather than parameter
   * variable spec references
   */
  private String resolveRuntimeParameters(
      String text) throws RMException
  {
    // A null text resolves to an empty string, never to null.
    if(text == null)
    {
      return "";
    }
    
    // After each substitution the search restarts from the beginning of the updated text. An
    // unclosed "[@" ends the loop and leaves the rest of the text unchanged.
    for(int startWith = text.indexOf("[@"); startWith != -1;)
    {
      int endAt = text.indexOf("]", startWith);
      
      if(endAt == -1)
      {
        break;
      }
      
      String parameter = text.substring(startWith, endAt + 1);

      // For "Dear [@user.name]", parameter is "[@user.name]" and the spec is "@user.name". The
      // lookup receives the spec with its leading "@".
      String variableSpec = text.substring(startWith + 1, endAt);
      
      Object value = getBusinessProcess().get(variableSpec);
      
      // A variable with no value is replaced by an empty string.
      if(value == null)
      {
        value = "";
      }
      
      text = StringUtil.replace(text, parameter, value.toString());
      startWith = text.indexOf("[@");
    }
    
    return text;
  }

  
  /**
   * Returns the text of this step as it is displayed within
   * the composer.
   */
  @Override
  protected String toDisplay()
  {
    String user = getUserVariableSpec();
    // A spec starting with "@" is shown through its process label. Otherwise the user list is
    // shown, or "?" when nothing is set.
    if(user != null && user.startsWith("@"))
    {
      user = getBusinessProcess().getLabel(user).getUnTranslatedText();
    } else
    {
      try
      {
        if (user==null && getUser()!=null)
        	user = getUser().toString();
      } catch (RMException e)
      {
        user = e.getMessage();
      }
        
    }
    
    if (user == null)
      user = "?";
    
    return MessageAdministration.NOTIFY_USER_STEP.args(user, getShortDescription())
        .getTranslatedText();
  }
}
