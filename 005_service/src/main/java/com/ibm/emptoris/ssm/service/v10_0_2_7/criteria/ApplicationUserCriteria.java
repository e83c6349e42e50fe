/*
 * Builds search conditions for application users from a Criteria, an ApplicationUserKey, a UserKey
 * or a User. It also maps pojo property names to attribute paths, many of which reach through the
 * user's contact. The UserKey and User forms first run the ApplicationUserKey logic and then add a
 * username match.
 */
package com.ibm.emptoris.ssm.service.v10_0_2_7.criteria;

import com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.User;
import com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.criteria.Criteria;
import com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.criteria.WhereMatchesString;
import com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.key.ApplicationUserKey;
import com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.key.UserKey;
import com.jalvolio.exception.RMException;
import com.jalvolio.model.mdm.ApplicationUser;
import com.jalvolio.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class ApplicationUserCriteria extends BusinessObjectCriteria {

	/**
	 * Creates an ApplicationUserCriteria
	 */	
	private ApplicationUserCriteria() {
		super(ApplicationUser.DEFINITION);
	}

	/**
	 * Creates an ApplicationUserCriteria using a provided Criteria 
	 */
	public ApplicationUserCriteria(Criteria criteria) {
		this();
		setCriteria(criteria);
	}

	/**
	 * Create a ApplicationUserCriteria
	 * @param user ApplicationUserKey 
	 */
	public ApplicationUserCriteria(ApplicationUserKey user) throws RMException {
		// The internal id here is a string, so an empty one counts as absent. When it is present
		// it is the only condition; otherwise remote id (read from the contact), uuid and custom
		// attribute entries are added, each only when set.
		this();
		if (!StringUtil.isEmptyString(user.getInternalId()))
		{
			getCriteria().getWheres().add(new WhereMatchesString(ApplicationUser.ID.getFullName(), user.getInternalId()));
		}
		else
		{
		
			if (user.getRemoteId() != null)
			{
				getCriteria().getWheres().add(new WhereMatchesString(ApplicationUser.contact().remoteId().getFullName(), user.getRemoteId()));
			}
			
			if (user.getUuid() != null)
			{
				getCriteria().getWheres().add(new WhereMatchesString(ApplicationUser.UU_ID.getFullName(), user.getUuid()));
			}

			addCustomAttributeWheres(user);
			
		}
	}
		
	/**
	 * Create a ApplicationUserCriteria
	 * @param user UserKey 
	 */
	public ApplicationUserCriteria(UserKey user) throws RMException {
		// This runs the ApplicationUserKey constructor first, so the username entry comes after
		// its entries. For example, a key with an empty internal id, a uuid and a username ends
		// with a uuid match, then custom attribute entries, then a username match.
		this((ApplicationUserKey)user);
		if (StringUtil.isEmptyString(user.getInternalId()))
		{
			if (user.getUsername() != null) {
				getCriteria().getWheres().add(new WhereMatchesString(ApplicationUser.USERNAME.getFullName(), user.getUsername()));
			}
		}
	}

	/**
	 * Create a ApplicationUserCriteria
	 * @param user User 
	 */
	public ApplicationUserCriteria(User user) throws RMException {
		// Works the same way as the UserKey form, for a User passed in as the key.
		this((ApplicationUserKey)user);
		
		if (StringUtil.isEmptyString(user.getInternalId()))
		{
			if (user.getUsername() != null) {
				getCriteria().getWheres().add(new WhereMatchesString(ApplicationUser.USERNAME.getFullName(), user.getUsername()));
			}
		}
	}
	
	// Maps pojo property names to attribute names; built lazily on first use.
	private static Map<String,String> s_nameMap;
	/**
	 * Lookup keys are case-sensitive and spelled exactly as stored. firstname and
	 * currencypreferencecode are all lower case, so a request for firstName finds no entry and is
	 * returned unchanged.
	 */
	protected synchronized String getAttributeName(String pojoName)
	{
		if (s_nameMap == null)
		{
			s_nameMap = new HashMap<String,String>();
			// Entries given as literal strings name contact paths directly; the rest come from the
			// ApplicationUser attribute accessors.
			s_nameMap.put("salutation", "contact.salutation");
			s_nameMap.put("title", ApplicationUser.contact().title().getFullName());
			s_nameMap.put("firstname", ApplicationUser.contact().firstName().getFullName());								
			s_nameMap.put("middleName", "contact.middleName");			
			s_nameMap.put("lastName", ApplicationUser.contact().lastName().getFullName());					
			s_nameMap.put("email", ApplicationUser.contact().email().getFullName());											
			s_nameMap.put("alternateEmail", ApplicationUser.contact().alternateEmail().getFullName());
			s_nameMap.put("addressLine1", ApplicationUser.contact().addressLine1().getFullName());
			s_nameMap.put("addressLine2", ApplicationUser.contact().addressLine2().getFullName());
			s_nameMap.put("city", ApplicationUser.contact().city().getFullName());
			// The state entry maps to the short name of the contact's state; the country entry maps
			// to the contact's country object, whose key is its code.
			s_nameMap.put("stateShortName", "contact.stateObject.shortName");															
			s_nameMap.put("postalCode", ApplicationUser.contact().postalCode().getFullName());
			s_nameMap.put("countryCode", "contact.countryObject");
			s_nameMap.put("poBoxNumber", "contact.poBoxNumber");
			s_nameMap.put("poCity", "contact.poCity");	
			s_nameMap.put("poZip", "contact.poZip");	
			s_nameMap.put("phone", ApplicationUser.contact().phone().getFullName());
			s_nameMap.put("phoneExt", ApplicationUser.contact().phoneExt().getFullName());
			s_nameMap.put("alternatePhone", ApplicationUser.contact().alternatePhone().getFullName());
			s_nameMap.put("alternatePhoneExt", ApplicationUser.contact().alternatePhoneExt().getFullName());
			s_nameMap.put("fax", ApplicationUser.contact().fax().getFullName());			
			s_nameMap.put("pager", ApplicationUser.contact().pager().getFullName());
			// Language, time zone and currency preference resolve to a field of the related
			// object, its name or currency code, rather than to the object itself.
			s_nameMap.put("languageName", ApplicationUser.language().name().getFullName());	
			s_nameMap.put("timeZoneName", ApplicationUser.timeZone().name().getFullName());				
			s_nameMap.put("currencypreferencecode", ApplicationUser.currencyPreference().currencyCode().getFullName());				
			
			// These match the attributes that the key constructors use for remote id and internal
			// id.
			s_nameMap.put("remoteId", ApplicationUser.contact().remoteId().getFullName());			
			s_nameMap.put("internalId", ApplicationUser.ID.getFullName());			
		}
		
		return s_nameMap.containsKey(pojoName) ? s_nameMap.get(pojoName) : pojoName;
	}
}
