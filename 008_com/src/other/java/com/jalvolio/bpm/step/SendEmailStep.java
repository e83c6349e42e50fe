/*
 * Builds and sends one email from five text fields held by a workflow step. One constructor reads
 * the fields from a step element's attributes, and createStepElement writes them back under the
 * same attribute names. executeStep calls sendEmail, which creates an Email, splits each address
 * field into recipients through parseEmailAddress and addAddress, then sets subject and body,
 * commits and sends. Any Throwable raised while sending is wrapped in RMException, which
 * executeStep turns into a StepException.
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

	/**
	 * Lets subclasses give their own step name and icon name in place of the defaults.
	 */
	protected SendEmailStep(String name, String iconName)
	{
		super(name, iconName);
	}

	public SendEmailStep(BusinessProcess businessProcess, Element step)
	{
		super(businessProcess, step);

		// Attribute names here must match those written in createStepElement, so a saved step
		// reloads with the same fields.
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

	public String getToAddress() { return _toAddress; }
	public void setToAddress(String toAddress) { _toAddress = toAddress; }

	public String getCcAddress() { return _ccAddress; }
	public void setCcAddress(String ccAddress) { _ccAddress = ccAddress; }

	public String getBccAddress() { return _bccAddress; }
	public void setBccAddress(String bccAddress) { _bccAddress = bccAddress; }

	public String getSubject() { return _subject; }
	public void setSubject(String subject) { _subject = subject; }

	public String getBody() { return _body; }
	public void setBody(String body) { _body = body; }

	/**
	 * Addresses, subject and body are stored as literal text, so this step reports no variable
	 * references.
	 */
	List<String> getReferencedVariableNames()
	{
		ArrayList<String> referencedVariableNames = new ArrayList<String>();
		return referencedVariableNames;
	}

	protected Element createStepElement()
	{
		Element step = new Element("step");
		step.setAttribute("toAddress", getToAddress());
		step.setAttribute("ccAddress", getCcAddress());
		step.setAttribute("bccAddress", getBccAddress());
		step.setAttribute("subject", getSubject());
		step.setAttribute("body", getBody());
		return step;
	}

	public boolean executeStep() throws StepException
	{
		try
		{
			sendEmail();
		}
		catch (StepException e)
		{
			// Caught before RMException so that a StepException passes through as it is, not
			// wrapped a second time.
			throw e;
		}
		catch (RMException e)
		{
			throw new StepException(e);
		}

		// Success is always reported as true; failure shows only as a thrown exception.
		return true;
	}

	protected void sendEmail() throws RMException
	{
		try
		{
			Email email = (Email) Email.DEFINITION.newInstance();
			// Only cc and bcc are checked for null, so the to field must be set before the step
			// runs.
			parseEmailAddress(email, getToAddress(), "to");
			if (getCcAddress() != null)
				parseEmailAddress(email, getCcAddress(), "cc");
			if (getBccAddress() != null)
				parseEmailAddress(email, getBccAddress(), "bcc");

			email.setSubject(getSubject());
			email.setBody(getBody());

			// The email is committed before it is sent, so a failure in send() still leaves the
			// committed record behind.
			email.commit();

			email.send();
		}
		catch (Throwable t)
		{
			throw new RMException(t);
		}
	}

	/**
	 * Any type other than "to", "cc" or "bcc" is silently ignored and the address is dropped.
	 */
	private void addAddress(Email email, EmailAddress emailAddress, String type)
	{
		if (type.equals("to"))
		{
			email.addToAddresse(emailAddress);
		}
		else if (type.equals("cc"))
		{
			email.addCcAddresse(emailAddress);
		}
		else if (type.equals("bcc"))
		{
			email.addBccAddresse(emailAddress);
		}
	}

	private void parseEmailAddress(Email email, String emailAddrString, String type)
	{
		// An empty string adds no recipients of this type; a null string throws here, before any
		// email is committed.
		if (emailAddrString.length() > 0)
		{
			// The separator test uses > 0, so a separator at index 0 does not start splitting; for
			// example ",a@x" falls through and is used whole as a single address.
			if (emailAddrString.indexOf(";") > 0 || emailAddrString.indexOf(",") > 0)
			{
				// Tokens are not trimmed. For example, "Ann <a@x>; b@y" yields name "Ann " with
				// address "a@x", and a second bare address " b@y" with its leading space. Empty
				// tokens from ";;" are skipped by the tokenizer.
				StringTokenizer emailList = new StringTokenizer(emailAddrString, ";,");
				while (emailList.hasMoreTokens())
				{
					String address = emailList.nextToken();
					// An entry counts as "Name <addr>" only when it holds both '<' and '>';
					// otherwise the whole token is used as the bare address.
					if (address.indexOf("<") >= 0 && address.indexOf(">") >= 0)
					{
						// The name is everything before the first '<', spaces included; the
						// address is the text between the first '<' and the first '>'.
						String name = address.substring(0, address.indexOf("<"));
						EmailAddress emailAddress = (EmailAddress) EmailAddress.DEFINITION.newInstance();
						emailAddress.setName(name);
						String mailAddress = address.substring(address.indexOf("<") + 1,address.indexOf(">"));
						emailAddress.setAddress(mailAddress);
						addAddress(email, emailAddress, type);
					}
					else
					{
						EmailAddress emailAddress = (EmailAddress) EmailAddress.DEFINITION.newInstance();
						emailAddress.setAddress(address);
						addAddress(email, emailAddress, type);
					}
				}
			}
			else if (emailAddrString.indexOf("<") >= 0 && emailAddrString.indexOf(">") >= 0)
			{
				String name = emailAddrString.substring(0, emailAddrString.indexOf("<"));
				EmailAddress emailAddress = (EmailAddress) EmailAddress.DEFINITION.newInstance();
				emailAddress.setName(name);
				String mailAddress = emailAddrString.substring(emailAddrString.indexOf("<") + 1,emailAddrString.indexOf(">"));
				emailAddress.setAddress(mailAddress);
				addAddress(email, emailAddress, type);
			}
			else
			{
				EmailAddress emailAddress = (EmailAddress) EmailAddress.DEFINITION.newInstance();
				emailAddress.setAddress(emailAddrString);
				addAddress(email, emailAddress, type);
			}
		}
	}

	protected String toDisplay()
	{
		// This step gives no summary text for display.
		return "";
	}
}
