/*
 * Builds query criteria for application users from client Criteria, from a user key or from a user
 * POJO, and translates service field names into attribute paths. The key and POJO constructors add
 * one WhereMatchesString for each populated field; the identity fields sit on the user's contact,
 * on UU_ID or on USERNAME. The constructors taking UserKey and User first run the constructor for
 * their cast supertype and then add a username clause.
 */
package com.ibm.emptoris.ssm.service.v10_0_2_0.criteria;

import com.ibm.emptoris.ssm.service.v10_0_2_0.v10.type.User;
import com.ibm.emptoris.ssm.service.v10_0_2_0.v10.type.criteria.Criteria;
import com.ibm.emptoris.ssm.service.v10_0_2_0.v10.type.criteria.WhereMatchesString;
import com.ibm.emptoris.ssm.service.v10_0_2_0.v10.type.key.ApplicationUserKey;
import com.ibm.emptoris.ssm.service.v10_0_2_0.v10.type.key.UserKey;
import com.jalvolio.model.mdm.ApplicationUser;

import java.util.HashMap;
import java.util.Map;

public class ApplicationUserCriteria extends BusinessObjectCriteria {

	private static Map<String, String> s_nameMap;
	
	private ApplicationUserCriteria() {
        super(false, ApplicationUser.DEFINITION);
	}

	public ApplicationUserCriteria(Criteria criteria) {
		this();
        setCriteria(criteria);
	}

    public ApplicationUserCriteria(ApplicationUserKey u) {
		this();
		// Only null skips a clause, so unlike the group and organization criteria, an empty string
		// still adds a match. The remote id is matched on the contact, not on the user itself.
		if(u.getRemoteId() != null) getCriteria().getWheres().add(new WhereMatchesString(ApplicationUser.contact().remoteId().getFullName(), u.getRemoteId()));
		if(u.getUuid() != null) getCriteria().getWheres().add(new WhereMatchesString(ApplicationUser.UU_ID.getFullName(), u.getUuid()));
	}
    
    public ApplicationUserCriteria(UserKey u) {
    	// The UserKey is cast to ApplicationUserKey, so the remote id and uuid clauses are added
    	// first and the username clause last.
    	this((ApplicationUserKey)u);
		if(u.getUsername() != null) getCriteria().getWheres().add(new WhereMatchesString(ApplicationUser.USERNAME.getFullName(), u.getUsername()));
	}

	public ApplicationUserCriteria(com.ibm.emptoris.ssm.service.v10_0_2_0.v10.type.ApplicationUser u) {
		this();
		// A user POJO contributes only its remote id; its uuid is not used here, unlike in the key
		// constructor.
		if(u.getRemoteId() != null) getCriteria().getWheres().add(new WhereMatchesString(ApplicationUser.contact().remoteId().getFullName(), u.getRemoteId()));
	}
	
    public ApplicationUserCriteria(User u) {
    	// Same layering as the UserKey constructor: the remote id clause comes from the cast
    	// supertype, then a username clause is added when the username is non-null.
    	this((com.ibm.emptoris.ssm.service.v10_0_2_0.v10.type.ApplicationUser)u);
		if(u.getUsername() != null) getCriteria().getWheres().add(new WhereMatchesString(ApplicationUser.USERNAME.getFullName(), u.getUsername()));
	}
	
    /**
     * Maps service field names, including contact, language, time zone and currency fields, to
     * attribute paths; unknown names pass through. Some entries are written as plain path strings
     * instead of built from the metadata accessors. "stateShortName" matches the short name of
     * the contact's state.
     */
    protected synchronized String getAttributeName(String pojoName) {
		// Filled once on the first call and then shared by all instances, since the map is static.
		if(s_nameMap == null) {
			s_nameMap = new HashMap<String, String>();
			//pojoName,bodName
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
			s_nameMap.put("stateShortName", "contact.stateObject.shortName");
			s_nameMap.put("postalCode", ApplicationUser.contact().postalCode().getFullName());
			// countryCode maps to the contact's country object itself rather than to a field of
			// it.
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
			s_nameMap.put("languageName", ApplicationUser.language().name().getFullName());
			s_nameMap.put("timeZoneName", ApplicationUser.timeZone().name().getFullName());
			// The key is all lower case, and HashMap lookup is case-sensitive, so only the exact
			// name "currencypreferencecode" is translated.
			s_nameMap.put("currencypreferencecode", ApplicationUser.currencyPreference().currencyCode().getFullName());
			s_nameMap.put("remoteId", ApplicationUser.contact().remoteId().getFullName());
			s_nameMap.put("internalId", ApplicationUser.ID.getFullName());
		}
		// Example: "remoteId" maps to the same contact path the key and POJO constructors match,
		// while "username" has no entry and passes through as is.
		return s_nameMap.containsKey(pojoName) ? s_nameMap.get(pojoName) : pojoName;
	}
	
}
