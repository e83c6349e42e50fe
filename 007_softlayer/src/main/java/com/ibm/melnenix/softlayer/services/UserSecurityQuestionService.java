/*
 * Reads security question records through BaseService.getAttribute: one record through getObject
 * and the list through getAllObjects. Each has a plain form and one that forwards a mask set, and
 * the list form also takes a result limit and offset.
 */
package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Security_Question;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

import java.util.Set;

/**
 * This service is used to retrieve the security questions for a user.
 *
 */
public class UserSecurityQuestionService extends BaseService {

	public UserSecurityQuestionService(final SoftLayerConnection con) {
		super(con);
	}
	public UserSecurityQuestionService(final SoftLayerConnection con, final Integer id, final String globalIdentifier) {
		super(con, id, globalIdentifier);
	}

	public SoftLayer_User_Security_Question getObject() throws SoftLayerObjectReadException {
		return super.getAttribute("Object", SoftLayer_User_Security_Question.class, true);
	}

	public SoftLayer_User_Security_Question getObject(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("Object", SoftLayer_User_Security_Question.class, true, mask);
	}

	/**
	 * An array of all available user security question records.
	 *  
	 */
	public SoftLayer_User_Security_Question[] getAllObjects() throws SoftLayerObjectReadException {
		// Passes false as the third argument where both getObject forms pass true, and the reply
		// is read as an array of questions.
		return super.getAttribute("AllObjects", SoftLayer_User_Security_Question[].class, false);
	}

	/**
	 * An array of all available user security question records.
	 *  
	 */
	public SoftLayer_User_Security_Question[] getAllObjects(Set<String> mask, Integer resultLimit, Integer resultOffset) throws SoftLayerObjectReadException {
		// The mask, limit and offset go to BaseService in that order, unchecked, so a null limit
		// or offset is passed on as given.
		return super.getAttribute("AllObjects", SoftLayer_User_Security_Question[].class, false, mask, resultLimit, resultOffset);
	}
}
