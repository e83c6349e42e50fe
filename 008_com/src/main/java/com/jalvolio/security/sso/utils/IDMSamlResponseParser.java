/*
 * Reads values out of a SAML response DOM that the caller has already parsed, and checks the
 * response's time window and recipient. Each getter looks up elements by their prefixed tag name
 * and takes the first match. It throws RMRuntimeException when a required element or attribute is
 * absent. The value found is also kept in a field, so each field is filled only after its getter
 * has run. validateTime keeps the Conditions bounds in two fields, which its private helpers then
 * parse while holding the shared formatter's lock. registerAssertionAndResponeId makes the
 * Assertion and Response elements findable through IdResolver by their ID attributes.
 */
package com.jalvolio.security.sso.utils;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.log.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.apache.xml.security.utils.IdResolver;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * class that parses the SAML response document sent back from IDM
 *
 */
public class IDMSamlResponseParser
{
	
	/** The logger class reference */
    private static final Logger s_log = Logger.getLogger(IDMSamlResponseParser.class.getName());
    
    /**
     * Tag names include their prefixes because getElementsByTagName matches the qualified name as
     * written, so a document that uses another prefix for the same namespace would find no match.
     */
    private static final String ASSERTION_ELEMENT  = "saml:Assertion";
    private static final String NAME_IDENTIFIER_ELEMENT = "saml:NameIdentifier";
    private static final String ISSUER_ATTRIBUTE = "Issuer";
    private static final String FORMAT_ATTRIBUTE = "Format";
    private static final String CONDITIONS_ELEMENT = "saml:Conditions";
    private static final String NOT_BEFORE_ATTRIBUTE = "NotBefore";
    private static final String NOT_ON_OR_AFTER_ATTRIBUTE = "NotOnOrAfter";
    private static final String RECIPIENT_ATTRIBUTE = "Recipient";
    private static final String ASSERTION_ID_ATTRIBUTE ="AssertionID";
    private static final String RESPONSE_ELEMENT ="samlp:Response";
    private static final String RESPONSE_ID_ATTRIBUTE ="ResponseID";
    
    
    
	/**
	 * Set by the constructor and only read afterwards; the string fields below start null and hold
	 * whatever their getter or validateTime last found.
	 */
	private Document	_doc = null;	
	private String 		_issuer = null;
	private String 		_nameIdentifier = null;
	private String 		_nameIdentifierFormat = null;
	private String 		_notBefore = null;
	private String	 	_notOnOrAfter = null;
	private String 		_assertionId = null; 
	
	/**
	 * Shared by every instance, and SimpleDateFormat is not thread-safe, so every format and parse
	 * call here runs inside synchronized (s_formatter); the GMT zone set below makes the literal Z
	 * in the pattern stand for UTC.
	 */
	private static SimpleDateFormat s_formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
	static {
		s_formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
	} 
	
	public IDMSamlResponseParser(Document doc)
	{
		_doc = doc;
	}

	/**
	 * Checks that the current time lies within the NotBefore / NotOnOrAfter
	 * window of the conditions; returns false if either attribute is missing
	 * or cannot be parsed.
	 */
	public boolean validateTime()
	{
		boolean isTimeValid = false;
		
		NodeList list = _doc.getElementsByTagName(CONDITIONS_ELEMENT);
		if (list.getLength() == 0) {
			return isTimeValid;
		}
		
		// Each Conditions element overwrites both fields, so with several elements the last one's
		// bounds are the ones compared, and any element missing either attribute makes the whole
		// check false.
		for (int i=0; i <list.getLength(); i++)
		{
			Element element = (Element)list.item(i);
			_notBefore = element.getAttribute(NOT_BEFORE_ATTRIBUTE);
			_notOnOrAfter = element.getAttribute(NOT_ON_OR_AFTER_ATTRIBUTE);

			if(_notBefore.length() == 0 || _notOnOrAfter.length() == 0){
				return isTimeValid;
			}
		}
		String time = "";
		try
		{			
			synchronized (s_formatter)
			{
				time = s_formatter.format(new Date()); // yyyy-MM-ddTHH:mm:ssZ in GMT
				// Formatting and then parsing drops the milliseconds, so a current time of
				// 12:00:05.900 compares as 12:00:05; against NotBefore 12:00:05 it passes, but
				// against NotOnOrAfter 12:00:05 it fails, because the upper bound is exclusive.
				long now = s_formatter.parse(time).getTime();
				if (now >= this.getNotBefore() && now < getNotOnOrAfter())
				{
					isTimeValid = true;
				}
			}
		}
		catch (ParseException pe)
		{
			s_log.error("Current time:"+time+" notBefore:"+_notBefore+" notOnOrAfter:"+_notOnOrAfter);
			s_log.error("NotBefore and/or NotOnOrAfter attributes have invalid values", pe);
			isTimeValid = false;
		}
		return isTimeValid;
	}
	
	/**
	 * Callers must hold the s_formatter lock and must have set _notBefore first, as validateTime
	 * does; a value that does not match the pattern throws ParseException, which validateTime
	 * turns into false.
	 */
	private long getNotBefore() throws ParseException{
		return s_formatter.parse(_notBefore).getTime();
	}
	
	private long getNotOnOrAfter() throws ParseException{
		return s_formatter.parse(_notOnOrAfter).getTime();
	}
	
	public String getIssuer(){
		NodeList lst = _doc.getElementsByTagName(ASSERTION_ELEMENT);
		
		if(lst.getLength() < 1){
			throw new RMRuntimeException("Received SAML is not as per defined schema. Couldn't find element '" + ASSERTION_ELEMENT +"'");
		}
		if(lst.getLength() > 0){
			// Only the first Assertion is read, even when the document holds more than one.
			Element e = (Element)lst.item(0);
			if(e.hasAttribute(ISSUER_ATTRIBUTE)){
				_issuer = e.getAttribute(ISSUER_ATTRIBUTE);
			}else{
				throw new RMRuntimeException("Received SAML does not have '"+ ISSUER_ATTRIBUTE +"' attribute in the '"+ ASSERTION_ELEMENT +"' element.");
			}
		}
		
		return _issuer;
	}
	/**
	 * Uses the same lookup as getIssuer but reads the AssertionID attribute, throwing rather than
	 * returning null when the element or attribute is missing.
	 */
	public String getAssertionId(){
		NodeList lst = _doc.getElementsByTagName(ASSERTION_ELEMENT);
		
		if(lst.getLength() < 1){
			throw new RMRuntimeException("Received SAML is not as per defined schema. Couldn't find element '" + ASSERTION_ELEMENT +"'");
		}
		if(lst.getLength() > 0){
			Element e = (Element)lst.item(0);
			if(e.hasAttribute(ASSERTION_ID_ATTRIBUTE)){
				_assertionId = e.getAttribute(ASSERTION_ID_ATTRIBUTE);
			}else{
				throw new RMRuntimeException("Received SAML does not have '"+ ASSERTION_ID_ATTRIBUTE +"' attribute in the '"+ ASSERTION_ELEMENT +"' element.");
			}
		}
		
		return _assertionId;
	}
	
	
	public String getNameIdentifier(){
		NodeList lst = _doc.getElementsByTagName(NAME_IDENTIFIER_ELEMENT);
		
		if(lst.getLength() < 1){
			throw new RMRuntimeException("Received SAML is not as per defined schema. Couldn't find element '" + NAME_IDENTIFIER_ELEMENT +"'");
		}
		// Returns the value of the first child node of the first NameIdentifier that has any
		// children; for <saml:NameIdentifier>user</saml:NameIdentifier> that child is the text
		// node, giving "user". If no element has children, the field keeps its earlier value,
		// which is null on a fresh instance.
		for(int i=0; i<lst.getLength(); i++){
			Node n = lst.item(i);
			NodeList l = n.getChildNodes();
			if(l == null){
				throw new RMRuntimeException("Received SAML does not have value set for the element '"+ NAME_IDENTIFIER_ELEMENT +"'");
				}
			if(l.getLength() > 0){
				_nameIdentifier = l.item(0).getNodeValue();
				return _nameIdentifier;
			}
		}
		return _nameIdentifier;		
	}
	
	public String getNameIdentifierFormat(){
		NodeList lst = _doc.getElementsByTagName(NAME_IDENTIFIER_ELEMENT);
		if(lst.getLength() < 1){
			throw new RMRuntimeException("Received SAML is not as per defined schema. Couldn't find element '" + NAME_IDENTIFIER_ELEMENT +"'");
		}
		if(lst.getLength() > 0){
			Element e = (Element)lst.item(0);
			// Read from the first NameIdentifier only.
			_nameIdentifierFormat = e.getAttribute(FORMAT_ATTRIBUTE);
			if(_nameIdentifierFormat == null)
				throw new RMRuntimeException("Received SAML does not have '" + FORMAT_ATTRIBUTE + "' attribute in the '" + NAME_IDENTIFIER_ELEMENT +"' element.");
			return _nameIdentifierFormat;
		}
		return _nameIdentifierFormat;
	}
	
	/**
	 * Compares the root element's Recipient attribute with companyDomain ignoring case, so
	 * "Example.com" matches "example.com". companyDomain must be non-null, and a missing attribute
	 * throws instead of returning false.
	 */
	public boolean validateRecipientMatch(String companyDomain){
		String recipient = "";
		
		Element res = _doc.getDocumentElement();		 
		if(res.hasAttribute(RECIPIENT_ATTRIBUTE)){			
			recipient = res.getAttribute(RECIPIENT_ATTRIBUTE);
			return companyDomain.equalsIgnoreCase(recipient);
		}else{
			throw new RMRuntimeException("Received SAML does not have '"+ RECIPIENT_ATTRIBUTE +"' attribute in the root element.");
		}
	}
	
	/**
	 * Registers the assertion and response ID attributes with the IdResolver.
	 */
	public void registerAssertionAndResponeId(){	
		// Only the first Assertion and the first Response are registered, and an absent element is
		// skipped; registration lets IdResolver find each element by its AssertionID or ResponseID
		// value.
		NodeList nl = _doc.getElementsByTagName(ASSERTION_ELEMENT);
		if(nl.getLength()>0){
			Element assertElem = (Element)nl.item(0);
			Attr attr = assertElem.getAttributeNode(ASSERTION_ID_ATTRIBUTE);
			IdResolver.registerElementById(assertElem, attr);
		}

		nl = _doc.getElementsByTagName(RESPONSE_ELEMENT);
		if(nl.getLength()>0){
			Element responseElelem = (Element)nl.item(0);
			Attr attr = responseElelem.getAttributeNode(RESPONSE_ID_ATTRIBUTE);
			IdResolver.registerElementById(responseElelem, attr);
		}
	}
}
