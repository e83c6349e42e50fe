/*
 * Sends one email built from five text fields: to, cc and bcc address lists, a subject and a body.
 * The XML constructor reads these fields from attributes of the same names, and createStepElement
 * writes them back, so saving and loading keeps them. When the step runs, sendEmail creates an
 * Email and fills each recipient kind through parseEmailAddress and addAddress. It then sets the
 * subject and body, commits the email and sends it. Any failure there becomes an RMException,
 * which executeStep passes on as a StepException.
 */
package com.jalvolio.bpm.step;

import com.jalvolio.bpm.BusinessProcess;
import com.jalvolio.exception.RMException;
import com.jalvolio.mail.Email;
import com.jalvolio.mail.EmailAddress;
import com.jalvolio.xml.Element;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class SendEmailStep extends Step
{
    private static final long serialVersionUID = 4838058938828560820L;
    private String _toAddress;
    private String _ccAddress;
    private String _bccAddress;
    private String _subject;
    private String _body;

    public SendEmailStep()
    {
        super("Send Email", "email");
    }

    protected SendEmailStep(String name, String iconName)
    {
        super(name, iconName);
    }

    public SendEmailStep(BusinessProcess businessProcess, Element step)
    {
        super(businessProcess, step);
        _toAddress = step.getAttribute("toAddress").getValue();
        _ccAddress = step.getAttribute("ccAddress").getValue();
        _bccAddress = step.getAttribute("bccAddress").getValue();
        _subject = step.getAttribute("subject").getValue();
        _body = step.getAttribute("body").getValue();
    }

    protected String getDefaultDescription()
    {
        return "Send Email";
    }

    public String getToAddress()
    {
        return _toAddress;
    }

    public void setToAddress(String toAddress)
    {
        _toAddress = toAddress;
    }

    public String getCcAddress()
    {
        return _ccAddress;
    }

    public void setCcAddress(String ccAddress)
    {
        _ccAddress = ccAddress;
    }

    public String getBccAddress()
    {
        return _bccAddress;
    }

    public void setBccAddress(String bccAddress)
    {
        _bccAddress = bccAddress;
    }

    public String getSubject()
    {
        return _subject;
    }

    public void setSubject(String subject)
    {
        _subject = subject;
    }

    public String getBody()
    {
        return _body;
    }

    public void setBody(String body)
    {
        _body = body;
    }

    /**
     * Returns an empty list; the address, subject and body texts are not scanned for variable
     * names.
     */
    List<String> getReferencedVariableNames()
    {
        ArrayList<String> referencedVariableNames = new ArrayList<String>();
        return referencedVariableNames;
    }

    protected Element createStepElement()
    {
        Element step = new Element("step");
        step.setAttribute("toAddress", this.getToAddress());
        step.setAttribute("ccAddress", this.getCcAddress());
        step.setAttribute("bccAddress", this.getBccAddress());
        step.setAttribute("subject", this.getSubject());
        step.setAttribute("body", this.getBody());
        return step;
    }

    /**
     * StepException is caught first and rethrown as it is, so it is not wrapped a second time; any
     * other RMException is wrapped.
     */
    public boolean executeStep() throws StepException
    {
        try
        {
            sendEmail();
            return true;
        }
        catch (StepException e)
        {
            throw e;
        }
        catch (RMException e)
        {
            throw new StepException(e);
        }
    }

    protected void sendEmail() throws RMException
    {
        try
        {
            Email email = Email.DEFINITION.newInstance();
            
            parseEmailAddress(email, getToAddress(),"to");
            parseEmailAddress(email, getCcAddress(),"cc");
            parseEmailAddress(email, getBccAddress(),"bcc");
            
            email.setSubject(this.getSubject());
            email.setBody(this.getBody());
            // The email is committed before it is sent, so a failed commit means no send is tried.
            email.commit();
            email.send();
        }
        catch (Throwable t)
        {
            throw new RMException(t);
        }
    }
    
    /**
     * Only the exact strings "to", "cc" and "bcc" add the address; any other type drops it without
     * notice.
     */
    private void addAddress(Email email, EmailAddress emailAddress, String type) {
    	
    	if(type.equals("to")){
            email.addToAddresse(emailAddress);
    	}
    	else if(type.equals("cc")){
            email.addCcAddresse(emailAddress);
    	}
    	else if(type.equals("bcc")){
            email.addBccAddresse(emailAddress);
    	}
    }
    /**
     * Splits the text into addresses of either form "address" or "name<address>" and adds each one
     * under the given recipient kind.
     */
    private void parseEmailAddress(Email email, String emailAddrString, String type){
    	
    	// An empty or null string adds no address.
    	if(emailAddrString != null && emailAddrString.length()>0){
        	if(emailAddrString.indexOf(";")>0 || emailAddrString.indexOf(",")>0){
            	StringTokenizer emailList = new StringTokenizer(emailAddrString, ";,");
            	while(emailList.hasMoreTokens()){
            		String address = emailList.nextToken();
            		if(address.indexOf("<")>=0 && address.indexOf(">") >=0 ) {
                    	String name = address.substring(0, address.indexOf("<"));
                        EmailAddress emailAddress = EmailAddress.DEFINITION.newInstance();
                        emailAddress.setName(name);
                    	String mailAddress= address.substring(address.indexOf("<")+1, address.indexOf(">"));
                        emailAddress.setAddress(mailAddress);
                        addAddress(email, emailAddress, type);
            		}
            		else{
                        EmailAddress emailAddress = EmailAddress.DEFINITION.newInstance();
                        emailAddress.setAddress(address);
                        addAddress(email, emailAddress, type);
            		}
            	}
        	}
        	else{
        		// If either bracket is missing, the whole text is used as the address with no
        		// name.
        		if(emailAddrString.indexOf("<")<0 || emailAddrString.indexOf(">")<0){
                    EmailAddress emailAddress = EmailAddress.DEFINITION.newInstance();
                    emailAddress.setAddress(emailAddrString);
                    addAddress(email, emailAddress, type);
        		}
        		else{
                	String name = emailAddrString.substring(0, emailAddrString.indexOf("<"));
                    EmailAddress emailAddress = EmailAddress.DEFINITION.newInstance();
                    emailAddress.setName(name);
                	String mailAddress = emailAddrString.substring(emailAddrString.indexOf("<")+1, emailAddrString.indexOf(">"));
                    emailAddress.setAddress(mailAddress);
                    addAddress(email, emailAddress, type);
        		}
        	}       
    	}
    }

    /**
     * Returns an empty string, so this step shows no summary text.
     */
    protected String toDisplay()
    {
        return "";
    }
}
