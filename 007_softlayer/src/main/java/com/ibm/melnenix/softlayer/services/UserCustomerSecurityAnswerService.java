/*
 * Wraps the remote service for one security answer record: each method forwards to the inherited
 * BaseService helpers, naming a property ("User", "Object", "Question") and the datatype class the
 * reply is read into. Every reader comes in two forms, a plain one and one that takes a Set of
 * mask strings and passes it through. The class keeps no state of its own; the connection, and any
 * id and global identifier given to a constructor, are handed to the BaseService constructor.
 */
package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_Security_Answer;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Security_Question;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

import java.util.Set;

/**
 * This service is used to interact with the answers that are associated with a customer's security question.
 *
 */
public class UserCustomerSecurityAnswerService extends BaseService {

	public UserCustomerSecurityAnswerService(final SoftLayerConnection con) {
		super(con);
	}
	/**
	 * The id and global identifier go to BaseService exactly as given, nulls included, with no
	 * check here that either one is set.
	 */
	public UserCustomerSecurityAnswerService(final SoftLayerConnection con, final Integer id, final String globalIdentifier) {
		super(con, id, globalIdentifier);
	}

	/**
	 * The user who created the answer
	 *  
	 */
	public SoftLayer_User_Customer getUser() throws SoftLayerObjectReadException {
		// Reads the "User" property as a single SoftLayer_User_Customer, passing true as the flag,
		// as every read in this class does.
		return super.getAttribute("User", SoftLayer_User_Customer.class, true);
	}

	/**
	 * The user who created the answer
	 *  
	 */
	public SoftLayer_User_Customer getUser(Set<String> mask) throws SoftLayerObjectReadException {
		// Does the same read as getUser(), with the mask set forwarded unchanged as the last
		// argument.
		return super.getAttribute("User", SoftLayer_User_Customer.class, true, mask);
	}

	public SoftLayer_User_Customer_Security_Answer getObject() throws SoftLayerObjectReadException {
		return super.getAttribute("Object", SoftLayer_User_Customer_Security_Answer.class, true);
	}

	public SoftLayer_User_Customer_Security_Answer getObject(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("Object", SoftLayer_User_Customer_Security_Answer.class, true, mask);
	}

	/**
	 * Security question
	 *  
	 */
	public SoftLayer_User_Security_Question getQuestion() throws SoftLayerObjectReadException {
		return super.getAttribute("Question", SoftLayer_User_Security_Question.class, true);
	}

	/**
	 * Security question
	 *  
	 */
	public SoftLayer_User_Security_Question getQuestion(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("Question", SoftLayer_User_Security_Question.class, true, mask);
	}
}
