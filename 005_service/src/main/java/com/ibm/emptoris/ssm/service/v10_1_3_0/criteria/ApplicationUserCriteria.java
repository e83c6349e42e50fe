/*
 * Builds ApplicationUser queries from web service criteria, a user key or a user. The key
 * constructor adds a where for the internal id, or otherwise for remote id, uuid and custom
 * attributes, and the UserKey and User constructors then add the username. getAttributeName maps
 * web service property names to attribute paths, many of them under contact, before
 * BusinessObjectCriteria ands each where into the query.
 */
package com.ibm.emptoris.ssm.service.v10_1_3_0.criteria;

import com.ibm.emptoris.ssm.service.v10_1_3_0.v10.type.User;
import com.ibm.emptoris.ssm.service.v10_1_3_0.v10.type.criteria.Criteria;
import com.ibm.emptoris.ssm.service.v10_1_3_0.v10.type.criteria.WhereMatchesString;
import com.ibm.emptoris.ssm.service.v10_1_3_0.v10.type.key.ApplicationUserKey;
import com.ibm.emptoris.ssm.service.v10_1_3_0.v10.type.key.UserKey;
import com.jalvolio.exception.RMException;
import com.jalvolio.model.mdm.ApplicationUser;
import com.jalvolio.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class ApplicationUserCriteria extends BusinessObjectCriteria
{

    /**
     * Filled on the first call to getAttributeName and shared by all instances.
     */
    private static Map<String, String> s_nameMap = null;

    private ApplicationUserCriteria()
    {
        super(ApplicationUser.DEFINITION);
    }

    public ApplicationUserCriteria(Criteria criteria)
    {
        this();
        setCriteria(criteria);
    }

    public ApplicationUserCriteria(ApplicationUserKey user) throws RMException 
    {
        this();

        // Only a non-empty internal id is used. It is then the sole where, and remote id, uuid and
        // custom attributes are ignored.
        if (! StringUtil.isEmptyString(user.getInternalId()))
        {
        	getCriteria().getWheres().add(new WhereMatchesString(ApplicationUser.ID.getFullName(), user.getInternalId()));
        }
        else
        {
            // These are null checks only, so an empty remote id or uuid still adds a where with
            // the empty string.
            if (user.getRemoteId() != null)
			{
                    getCriteria().getWheres().add(new WhereMatchesString(ApplicationUser.contact().remoteId().getFullName(),user.getRemoteId()));
			}
			if(user.getUuid() != null){
				getCriteria().getWheres().add(new WhereMatchesString(ApplicationUser.UU_ID.getFullName(),user.getUuid()));
			}

            // Each custom attribute with a non-null value adds one more where. A key with remote
            // id "R" and one custom attribute therefore matches only users that have both.
            addCustomAttributeWheres(user);
        }                             
    }

    public ApplicationUserCriteria(UserKey user) throws RMException
    {
        // The cast routes to the ApplicationUserKey constructor. The username where is added only
        // under the same rule of no internal id.
        this((ApplicationUserKey) user);

        if (StringUtil.isEmptyString(user.getInternalId()) && user.getUsername() != null)
            getCriteria().getWheres().add(new WhereMatchesString(ApplicationUser.USERNAME.getFullName(), user.getUsername()));
    }

   public ApplicationUserCriteria(User user) throws RMException
    {
        this((ApplicationUserKey) user);

        if (StringUtil.isEmptyString(user.getInternalId()) && user.getUsername() != null)
			getCriteria().getWheres().add(new WhereMatchesString(ApplicationUser.USERNAME.getFullName(), user.getUsername()));
    }

    protected synchronized String getAttributeName(String pojoName)
    {
        if (s_nameMap == null)
        {
            s_nameMap = new HashMap<String, String>();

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
			// Maps to the country object attribute itself, so BusinessObjectCriteria converts the
			// given text through that attribute's type.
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
			s_nameMap.put("currencypreferencecode", ApplicationUser.currencyPreference().currencyCode().getFullName());
            s_nameMap.put("remoteId", ApplicationUser.contact().remoteId().getFullName());
            s_nameMap.put("internalId", ApplicationUser.ID.getFullName());
        }

        // The lookup is exact and case-sensitive, so a where must use keys such as "firstname" or
        // "currencypreferencecode" in exactly that spelling. Any other name is used as the
        // attribute path unchanged.
        return (s_nameMap.containsKey(pojoName)) ? s_nameMap.get(pojoName) : pojoName;
    }
}
