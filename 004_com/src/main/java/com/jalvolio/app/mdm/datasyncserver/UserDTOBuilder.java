/*
 * Builds the UserDTO that the sync layer sends for one ApplicationUser, copying identity, type,
 * internal or external flag, locale, time zone, audit fields, linked categories and contact
 * details. buildDTO loads the user by id and delegates to convertToUserDTO. That method fills the
 * scalar fields itself and calls setProducts, setAddresses and setPhones to append nested Product,
 * Address and Phone entries. setProducts emits one Product per assigned application that is also
 * installed, applying per-application rules for ECM, ESP and SLM and taking group uuids from
 * getAppicationGroups.
 */
package com.jalvolio.app.mdm.datasyncserver;

import com.melnenix.vsm.sync.dto.Address;
import com.melnenix.vsm.sync.dto.Phone;
import com.melnenix.vsm.sync.dto.Product;
import com.melnenix.vsm.sync.dto.UserDTO;
import com.jalvolio.app.gateway.GatewayProperties;
import com.jalvolio.config.property.system.SuiteApplicationDefinition;
import com.jalvolio.config.property.system.SuiteApplicationsProperty;
import com.jalvolio.i18n.Language;
import com.jalvolio.model.mdm.ApplicationUser;
import com.jalvolio.model.mdm.Contact;
import com.jalvolio.model.mdm.Country;
import com.jalvolio.model.mdm.Region;
import com.jalvolio.model.mdm.State;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.model.mdm.UserCategory;
import com.jalvolio.model.mdm.UserChildOrg;
import com.jalvolio.model.metadata.AdfGroup;
import com.jalvolio.model.suiteapplication.SuiteApplication;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.security.Group;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import org.apache.log4j.Logger;

public class UserDTOBuilder extends AbstractVsmDTOBuilder<UserDTO>
{
    private static final Logger s_log = Logger.getLogger(UserDTOBuilder.class.getName());
    /**
     * Filled once at class initialization from TimeZone.getAvailableIDs; timeZoneIds scans it
     * linearly.
     */
    public static String[] javaIds = TimeZone.getAvailableIDs();


    /*
     * AbstractDTOBuilder overrides
     * ----------------------------
     */
    @Override
    protected UserDTO buildDTO(String id)
    {
        // A missing user is logged with its id and rethrown as an unchecked RuntimeException
        // carrying the id in its message, so buildDTO never returns null.
        try
        {
            ApplicationUser user = ApplicationUser.findByKey(id);
            
            return convertToUserDTO(user);
        }
        catch (NoSuchObjectException e)
        {   s_log.error("ApplicationUser not found - Id = " + id, e);
            throw new RuntimeException("ApplicationUser not found - Id = " + id);
        }
    }

    /**
     * Requires the user to have a contact, because alternate email, middle name, title, salutation
     * and remote id are read from it directly.
     */
    public UserDTO convertToUserDTO (ApplicationUser user) throws NoSuchObjectException
    {	UserDTO userDTO = new UserDTO();

    	userDTO.setUuId(user.getUuId());
    	// The deleted flag is set only for logically deleted users; otherwise it is left at the
    	// DTO's default.
    	if (user.isLogicallyDeleted())
    		userDTO.setDeleted(Boolean.TRUE);

        Contact contact = user.getContact();

        // Contact-type users get no username or authentication type; all others are sent as type
        // User with both.
        if (user.isContactType())
           userDTO.setType(UserDTO.UserType.Contact.name());
        else
        {   userDTO.setType(UserDTO.UserType.User.name());
            userDTO.setUserName(user.getUsername());
            userDTO.setKindOfAuth(user.getAuthType());
        }

        // When the user is neither internal nor external, the external flag is left unset.
        if(user.isInternal())
        {
           userDTO.setExternal(Boolean.FALSE);
        }
        else if(user.isExternal())
        {
           userDTO.setExternal(Boolean.TRUE);
        }

        userDTO.setFirstName(user.getFirstName());
        userDTO.setLastName(user.getLastName());
        userDTO.setEmailAddress(user.getEmail());
        userDTO.setExternalSourceId(user.getExternalSourceId());
        userDTO.setExternalSourceName(user.getExternalSourceName());
        userDTO.setIdentifier(user.getUserIdentifier());
        userDTO.setDisplayName(user.getDisplayName());
        userDTO.setAlternateEmail(user.getContact().getAlternateEmail());
        // Manager and audit users are cast to ApplicationUser to reach their uuids.
        if(user.getManager()!=null)
        {
           userDTO.setManagerUUID(((ApplicationUser)user.getManager()).getUuId());
        }

        // The locale is the language code, plus an underscore and the country code when one
        // exists. For example, language "en" with country "US" gives "en_US", and with no country
        // it is just "en".
        Language language = user.getLanguage();
        StringBuffer languageString = new StringBuffer();
        languageString.append(language.getLanguageCode());
        if (language.getCountryCode() != null)
        {   languageString.append('_');
            languageString.append(language.getCountryCode());
        }
        userDTO.setLocale(languageString.toString());
        userDTO.setDateFormat(user.getDateFormat());
        userDTO.setNumberFormat(user.getNumberFormat());

        // Format the timezone
        com.jalvolio.model.TimeZone timeZone = user.getTimeZone();
        // The zone id is built as region, "/", then the name with spaces turned into underscores.
        // For example, region "America" and name "New York" give "America/New_York". An id that
        // fails the validity check is logged, and the DTO's timezone is left unset.
        if (timeZone != null)
        {   String name = timeZone.getName();
            String region = timeZone.getRegion();
            StringBuffer timeZoneId = new StringBuffer(region);
            timeZoneId.append('/');
            timeZoneId.append(name.replaceAll(" ","_"));

        	if(com.jalvolio.model.TimeZone.isValidJavaTimeZoneId(timeZoneId.toString()))
        	{
        	    userDTO.setTimezone(timeZoneId.toString());
        	}
        	else
        	{
                s_log.error("ApplicationUser's timeZone not valid " + timeZoneId);
        	}
        }
        if(user.getCurrencyPreference()!=null)
        {
           userDTO.setCurrencyCode(user.getCurrencyPreference().getCurrencyCode());
        }
        userDTO.setSystem(user.isSystemAdministrator());
        userDTO.setNotes(null);
        userDTO.setMiddleName(contact.getMiddleName());
        userDTO.setTitle(user.getContact().getTitle());
        userDTO.setSalutation(contact.getSalutation());

        setProducts(userDTO, user);
        setAddresses(userDTO, user);
        setPhones(userDTO, user);

        if (user.getCreatedBy() != null)
            userDTO.setCreatedBy(((ApplicationUser)user.getCreatedBy()).getUuId());
        userDTO.setCreatedOn(user.getCreationDate());

        if (user.getModifiedBy() != null)
            userDTO.setUpdatedBy(((ApplicationUser)user.getModifiedBy()).getUuId());
        userDTO.setUpdatedOn(user.getModificationDate());

        userDTO.setEnableNotification(user.getSendEmailForInboxItem());

        // Categories are linked only for internal users. The list is set only when at least one
        // category exists, so otherwise it stays unset rather than empty.
        if (user.isInternal())
        {   // Lets find all the categories linked to the user
            List<String> userCategoryVSMIDs = new ArrayList<>();

            for (UserCategory userCategory : user.getUserCategories())
            {   userCategoryVSMIDs.add(userCategory.getCategory().getVsmId());
            }
            if (!userCategoryVSMIDs.isEmpty())
                userDTO.setLinkedCategories(userCategoryVSMIDs);
        }

        userDTO.setRemoteId(user.getContact().getRemoteId());

        userDTO.setUserActive(!user.isSuspended());
        userDTO.setTermsOfUseAccepted(user.isTouAccepted());

    	return userDTO;
    }

    /**
     * Installed applications are looked up once per call. An assigned application that is not
     * installed is skipped entirely, and a null application set yields no products.
     */
    private void setProducts(UserDTO userDTO, ApplicationUser user)
      throws NoSuchObjectException
    {
        List <SuiteApplicationDefinition> installedProducts = SuiteApplicationsProperty.getInstance().getInstalledApps();

    	Set<SuiteApplication> apps = user.getApplications();
    	if(apps!=null)
    	{
    		for(SuiteApplication app : apps)
    		{
                if (installedProducts.contains(app.getSuiteApplicationDefinition()))
                {	Product product = new Product();
	    			product.setSuiteApp(app.getName());
	    			boolean appEnabled = app.isEnabled();
	    			// For ECM, participateInContract mirrors the enabled flag. For an external
	    			// user, enabled also requires ECM access to be turned on for external users in
	    			// the gateway properties. Other applications get a null participateInContract.
	    			if ("ECM".equals(app.getName()))
	    			{	product.setParticipateInContract(appEnabled);

	    				if (user.isExternalUser())
	    					product.setEnabled(appEnabled && GatewayProperties.isECMAccessEnabledForExternalUsers());
	    				else
	    					product.setEnabled(appEnabled);
	    			}
	    			else
	    			{	product.setParticipateInContract(null);
	    				product.setEnabled(appEnabled);
	    			}
	    			// The organization uuid is set only when both the organization and its detail
	    			// exist.
	    			if (   (app.getOrganization() != null)
	    				&& (app.getOrganization().getOrganizationDetail() != null))
	    			{	
	    				product.setOrganizationUuid(app.getOrganization().getOrganizationDetail().getUuId());
	    			}
	
	    			List<String> appGroupUuids = getAppicationGroups(user, app);
	
	    			product.setGroupUuids(appGroupUuids);
	
	    			// The first-day-of-week preference is sent only for SLM and may be null.
	    			if ("SLM".equals(app.getName()))
	    				product.setFirstDayOfTheWeek(getFirstDayOfTheWeekPreference(user));
	    			// For external users, the supplier's data-source app id and supplier id are
	    			// copied when the application has a supplier.
	    			if(user.isExternal())
	    			{
	    				Supplier sourceSupplier =  app.getSupplier();
	    				if(sourceSupplier!=null)
	    				{
		    				product.setDataSourceAppId(sourceSupplier.getDataSourceAppId());
		    				product.setSupplierId(sourceSupplier.getId());
	    				}
	    			}
	    			// Internal users get the ESP homepage, wizard mode, modules and linked
	    			// child-organization uuids, or the ECM landing page. The child-org list is set
	    			// only when it is non-empty.
	    			if(user.isInternalUser())
	    			{
	    				if("ESP".equals(app.getName()))
	    				{
	    					product.setHomepage(app.getHomepage());
	    					product.setDefaultWizardMode(app.getDefaultWizardMode());
	    					product.setEnabledModules(app.getOrganizationModule());
	    					Set<UserChildOrg> userChildOrgs = user.getUserChildOrgs();
	                        if(userChildOrgs!=null && !userChildOrgs.isEmpty())
	                        {
	                            List<String> userChildOrgUUIDs = new ArrayList<>();
	                            for(UserChildOrg userChildOrg: userChildOrgs)
	                            {
	                                // Each child org must have an organization detail, since its
	                                // uuid is read without a check.
	                                userChildOrgUUIDs.add(userChildOrg.getChildOrg().getOrganizationDetail().getUuId());
	                            }
	                            product.setLinkedChildOrgs(userChildOrgUUIDs);
	                        }
	    				}
	    				else if("ECM".equals(app.getName()))
	    				{
	    					product.setLandingPage(app.getLandingPage());
	    				}
	    			}
	                // Only user-type accounts carry a per-application language, and ESP also
	                // carries date and number formats.
	                if (user.isUserType())
	                {   product.setLanguage(app.getLanguage());

	                    // Set format preferences if application is ESP
	                    if ("ESP".equals(app.getName()))
	                    {	product.setDateFormat(app.getDateFormat());
	                		product.setNumberFormat(app.getNumberFormat());
	                	}
	                }

	    			userDTO.addProduct(product);
    			}
    		}
    	}
    }

    /**
     * Collects ids for every granted group whose ADF group is not generic and whose applications
     * value exactly equals the application name. For ESP the id is the custom value REMOTE_ID; for
     * other applications it is UUID. An empty list is returned when no group matches.
     */
    private List<String> getAppicationGroups(ApplicationUser user, SuiteApplication app)
    {
		List<Group> groups = user.getGrantedGroupsList();

		List<String> groupUuids = new ArrayList<>();
		for (Group group : groups)
		{
			AdfGroup adfGroup = group.getAdfGroup();
			if (!adfGroup.isGeneric() && adfGroup.getApplications().equals(app.getName()))
			{
				if("ESP".equals(app.getName()))
				{
					groupUuids.add((String)adfGroup.getCustomValue("REMOTE_ID"));
				}
				else
				{
					groupUuids.add((String)adfGroup.getCustomValue("UUID"));
				}
			}
		}

		return groupUuids;
    }

    /**
     * Adds at most one Address, and only when the contact exists and at least one street, city,
     * state, country, postal or PO field is non-null; otherwise the DTO gets no address.
     */
    private void setAddresses (UserDTO userDTO, ApplicationUser user)
    {
    	Contact contact = user.getContact();
    	if(contact!=null && (contact.getAddressLine1() != null ||
					contact.getAddressLine2() != null ||
					contact.getCity() != null ||
					contact.getStateObject() != null ||
					contact.getCountryObject() != null ||
					contact.getPostalCode() != null ||
                    contact.getPoBoxNumber() != null ||
                    contact.getPoCity() != null ||
                    contact.getPoZip() != null))
    	{
			Address addressDTO = new Address();
			addressDTO.setStreet1(contact.getAddressLine1());
			addressDTO.setStreet2((contact.getAddressLine2()));
			addressDTO.setCity(contact.getCity());
			State state = contact.getStateObject();
			// State and country names and codes are copied only when those objects exist. Region
			// code and id need both a country and its region.
			if (state != null)
			{	addressDTO.setState(state.getName());
				addressDTO.setStateShortName(state.getShortName());
			}
			Country country = contact.getCountryObject();
			if (country != null)
			{	addressDTO.setCountry(country.getName());
				addressDTO.setCountryCode(country.getCountryCode());
				addressDTO.setCountryISOCode(country.getIso3Code());
                addressDTO.setCountryNumericalCode(country.getNumericalCode());

                Region region = (Region) country.getRegion();
                if (region != null)
                {
                    addressDTO.setRegionCode(region.getCode());
                    addressDTO.setRegionVsmId(region.getVsmId());
                }
			}
			addressDTO.setZip(contact.getPostalCode());
			addressDTO.setPoBox(contact.getPoBoxNumber());
            addressDTO.setPoCity(contact.getPoCity());
            addressDTO.setPoZip(contact.getPoZip());

			userDTO.addAddress(addressDTO);
    	}
    }

    /**
     * Adds four phones in the order Main, Alternate, Fax, Pager whenever a contact exists, even if
     * their numbers are null. Fax and Pager carry no extension.
     */
    private void setPhones (UserDTO userDTO, ApplicationUser user)
    {
    	Contact contact = user.getContact();
		if (contact == null)
			return;

		Phone phoneDTO = null;

    	phoneDTO = new Phone();
    	phoneDTO.setType(UserDTO.PhoneType.Main.name());
    	phoneDTO.setPhoneNumber(contact.getPhone());
    	phoneDTO.setPhoneExtension(contact.getPhoneExt());
    	userDTO.addPhone(phoneDTO);

    	phoneDTO = new Phone();
    	phoneDTO.setType(UserDTO.PhoneType.Alternate.name());
    	phoneDTO.setPhoneNumber(contact.getAlternatePhone());
    	phoneDTO.setPhoneExtension(contact.getAlternatePhoneExt());
    	userDTO.addPhone(phoneDTO);

    	phoneDTO = new Phone();
    	phoneDTO.setType(UserDTO.PhoneType.Fax.name());
    	phoneDTO.setPhoneNumber(contact.getFax());
    	userDTO.addPhone(phoneDTO);

    	phoneDTO = new Phone();
    	phoneDTO.setType(UserDTO.PhoneType.Pager.name());
    	phoneDTO.setPhoneNumber(contact.getPager());
    	userDTO.addPhone(phoneDTO);
    }
    
    // Get SLM first day of the week preference
    private Integer getFirstDayOfTheWeekPreference(ApplicationUser user) throws NoSuchObjectException 
    {
    	// Looked up by user id for the SLM application; a missing preference comes back as null.
    	Integer firstDayPref = SuiteApplication.getUserFirstDayOfTheWeekPref(user.getId(),
				"SLM");
    	return firstDayPref == null ? null : firstDayPref;
    }

    /*
     * Required Synchronization Service Overrides
     * ------------------------------------------
     */
    @Override
    public Class<UserDTO> getEntityType()
    {   return UserDTO.class;
    }


    /**
     * Returns the UserDTO for the given user id; the parameters are ignored.
     */
    public UserDTO getDTO(String userId, Map<String, String> parameters)
    {
        // Delegates to the inherited single-argument getDTO.
        return getDTO(userId);
    }

    /**
     * Does an exact, case-sensitive match against javaIds. For example, "America/New_York" returns
     * true only if the JVM lists that id. The boxed result is never null.
     */
    public static Boolean timeZoneIds(String zoneid)
    {
        for(String id: javaIds)
        {
            if(id.equals(zoneid))
            {
                return true;
            }
        }
        return false;
    }
}
