package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Account;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Account_Partner_Referral_Prospect;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Order_Quote;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Referral_Partner_Prospect;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Survey_Question;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_Prospect_Type;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Employee;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

import java.util.Set;

/**
 * Service wrapper for referral prospects. Most reads pass true as the flag; createProspect and
 * getSurveyQuestions pass false.
 */
public class AccountPartnerReferralProspectService extends BaseService {

    public AccountPartnerReferralProspectService(SoftLayerConnection con) {
        super(con);
    }

    /**
     * Use this constructor for calls tied to one prospect, such as getType, getQuotes or
     * getAssignedEmployees.
     */
    public AccountPartnerReferralProspectService(SoftLayerConnection con, Integer id, String globalIdentifier) {
        super(con, id, globalIdentifier);
    }

	/**
	* The SoftLayer_User_Customer_Prospect_Type of this SoftLayer_Account_Partner_Referral_Prospect object.
	*
	* @return SoftLayer_User_Customer_Prospect_Type
	* @throws SoftLayerObjectReadException
	*/
	public SoftLayer_User_Customer_Prospect_Type getType() throws SoftLayerObjectReadException {
		return super.getAttribute("Type", SoftLayer_User_Customer_Prospect_Type.class, true);
	}

	/**
	* The SoftLayer_User_Customer_Prospect_Type of this SoftLayer_Account_Partner_Referral_Prospect object.
	*
	* @param objectMask
	* @return SoftLayer_User_Customer_Prospect_Type
	* @throws SoftLayerObjectReadException
	*/
	public SoftLayer_User_Customer_Prospect_Type getType(Set<String> objectMask) throws SoftLayerObjectReadException {
		return super.getAttribute("Type", SoftLayer_User_Customer_Prospect_Type.class, true, objectMask);
	}

	/**
	* The SoftLayer_User_Employee records assigned to this prospect.
	*
	* @return SoftLayer_User_Employee
	* @throws SoftLayerObjectReadException
	*/
	public SoftLayer_User_Employee[] getAssignedEmployees() throws SoftLayerObjectReadException {
		// The flag is true here, unlike getSurveyQuestions, which passes false.
		return super.getAttribute("AssignedEmployees", SoftLayer_User_Employee[].class, true);
	}

	/**
	* The SoftLayer_User_Employee records assigned to this prospect.
	*
	* @param objectMask
	* @param resultLimit
	* @param resultOffset
	* @return SoftLayer_User_Employee
	* @throws SoftLayerObjectReadException
	*/
	public SoftLayer_User_Employee[] getAssignedEmployees(Set<String> objectMask, Integer resultLimit, Integer resultOffset) throws SoftLayerObjectReadException {
		// The limit and offset go through unchanged; a null value is forwarded as null.
		return super.getAttribute("AssignedEmployees", SoftLayer_User_Employee[].class, true, objectMask, resultLimit, resultOffset);
	}

	/**
	* Get a basic SoftLayer_Account_Partner_Referral_Prospect object.
	*
	* @return SoftLayer_Account_Partner_Referral_Prospect
	* @throws SoftLayerObjectReadException
	*/
	public SoftLayer_Account_Partner_Referral_Prospect getObject() throws SoftLayerObjectReadException {
		return super.getAttribute("Object", SoftLayer_Account_Partner_Referral_Prospect.class, true);
	}

	/**
	* Get a basic SoftLayer_Account_Partner_Referral_Prospect object.
	*
	* @param objectMask
	* @return SoftLayer_Account_Partner_Referral_Prospect
	* @throws SoftLayerObjectReadException
	*/
	public SoftLayer_Account_Partner_Referral_Prospect getObject(Set<String> objectMask) throws SoftLayerObjectReadException {
		return super.getAttribute("Object", SoftLayer_Account_Partner_Referral_Prospect.class, true, objectMask);
	}

	/**
	* The SoftLayer_Account for which the SoftLayer_Account_Partner_Referral_Prospect object exists.
	*
	* @return SoftLayer_Account
	* @throws SoftLayerObjectReadException
	*/
	public SoftLayer_Account getAccount() throws SoftLayerObjectReadException {
		return super.getAttribute("Account", SoftLayer_Account.class, true);
	}

	/**
	* The SoftLayer_Account for which the SoftLayer_Account_Partner_Referral_Prospect object exists.
	*
	* @param objectMask
	* @return SoftLayer_Account
	* @throws SoftLayerObjectReadException
	*/
	public SoftLayer_Account getAccount(Set<String> objectMask) throws SoftLayerObjectReadException {
		return super.getAttribute("Account", SoftLayer_Account.class, true, objectMask);
	}

	/**
	* Create a prospect from a SoftLayer_Container_Referral_Partner_Prospect object.
	*
	* @param referral
	* @param commit
	* @return SoftLayer_Account_Partner_Referral_Prospect
	* @throws SoftLayerObjectReadException
	*/
	public SoftLayer_Account_Partner_Referral_Prospect createProspect(SoftLayer_Container_Referral_Partner_Prospect referral, Boolean commit) throws SoftLayerObjectReadException {
		// This goes through execute rather than getAttribute. The referral and commit are passed
		// in that order and the flag is false, so the pair must stay in this order.
		return super.execute("createProspect", SoftLayer_Account_Partner_Referral_Prospect.class, false, referral, commit);
	}

	/**
	* Survey questions for prospect.
	*
	* @return SoftLayer_Survey_Question
	* @throws SoftLayerObjectReadException
	*/
	public SoftLayer_Survey_Question[] getSurveyQuestions() throws SoftLayerObjectReadException {
		// Survey questions pass false, as getAllObjects does elsewhere, unlike the
		// prospect-specific reads in this class.
		return super.getAttribute("SurveyQuestions", SoftLayer_Survey_Question[].class, false);
	}

	/**
	* Survey questions for prospect.
	*
	* @param objectMask
	* @param resultLimit
	* @param resultOffset
	* @return SoftLayer_Survey_Question
	* @throws SoftLayerObjectReadException
	*/
	public SoftLayer_Survey_Question[] getSurveyQuestions(Set<String> objectMask, Integer resultLimit, Integer resultOffset) throws SoftLayerObjectReadException {
		return super.getAttribute("SurveyQuestions", SoftLayer_Survey_Question[].class, false, objectMask, resultLimit, resultOffset);
	}

	/**
	* Get the quotes for a prospect
	*
	* @return SoftLayer_Billing_Order_Quote
	* @throws SoftLayerObjectReadException
	*/
	public SoftLayer_Billing_Order_Quote[] getQuotes() throws SoftLayerObjectReadException {
		// Quotes pass true, in line with the other reads of this prospect.
		return super.getAttribute("Quotes", SoftLayer_Billing_Order_Quote[].class, true);
	}

	/**
	* Get the quotes for a prospect
	*
	* @param objectMask
	* @param resultLimit
	* @param resultOffset
	* @return SoftLayer_Billing_Order_Quote
	* @throws SoftLayerObjectReadException
	*/
	public SoftLayer_Billing_Order_Quote[] getQuotes(Set<String> objectMask, Integer resultLimit, Integer resultOffset) throws SoftLayerObjectReadException {
		return super.getAttribute("Quotes", SoftLayer_Billing_Order_Quote[].class, true, objectMask, resultLimit, resultOffset);
	}
}
