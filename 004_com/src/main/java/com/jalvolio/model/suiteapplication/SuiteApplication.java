package com.jalvolio.model.suiteapplication;

import com.jalvolio.config.property.system.SuiteApplicationDefinition;
import com.jalvolio.config.property.system.SuiteApplicationRegistry;
import com.jalvolio.exception.RMException;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.model.mdm.ApplicationUser;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.model.mdm.attributes.ApplicationUserAttributes;
import com.jalvolio.model.mdm.attributes.SupplierAttributes;
import com.jalvolio.model.metadata.AdfGroup;
import com.jalvolio.model.metadata.ApplicationUserGroup;
import com.jalvolio.model.org.Organization;
import com.jalvolio.model.org.attributes.OrganizationAttributes;
import com.jalvolio.model.suiteapplication.attributes.SuiteApplicationAttributes;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.ui.app.Application;
import com.jalvolio.util.Mode;
import com.jalvolio.util.StringUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * A suite application that is associated with a user.
 * Each user can have multiple suite applications
 */
public class SuiteApplication extends Persistent {
    
	  public static final String SOURCING_DATE_FORMAT_REF = "sourcing_date_format";
    public static final String SOURCING_LANGUAGE_REF = "sourcing_language";
    public static final String SOURCING_NUMBER_FORMAT_REF = "sourcing_number_format";
    public static final String SOURCING_HOMEPAGE_REF = "sourcing_homepage";
    public static final String SOURCING_WIZARD_MODE_REF = "sourcing_wizard_mode";
    public static final String CONTRACT_MANAGEMENT_LANDING_PAGE_REF = "contract_management_landing_page";
    public static final String SUITE_APP_GROUPS= "Groups";
    public static final String SUITE_APP_ROLES= "Roles";

    public static final String SUITE_APP_DYNAMIC_GROUPS= "DynamicGroups";
    public static final String SUITE_APP_DYNAMIC_ROLES= "DynamicRoles";

    public static final BusinessObjectDefinition<SuiteApplication> DEFINITION =
        (BusinessObjectDefinition<SuiteApplication>) MetadataManager.getInstance()
              .getType("com.jalvolio.model.suiteapplication.SuiteApplication");
    
    private static final SuiteApplicationAttributes ATTRIBUTES = new SuiteApplicationAttributes();
    public static final Attribute ID = DEFINITION.getAttribute("id");
    public static final Attribute CREATED_BY = DEFINITION.getAttribute("createdBy");
    public static final Attribute CREATION_DATE = DEFINITION.getAttribute("creationDate");
    public static final Attribute MODIFICATION_DATE = DEFINITION.getAttribute("modificationDate");
    public static final Attribute NAME = DEFINITION.getAttribute("name");
    private Long _id;
    
    /**
     * Called by the framework to instantiate the class.  NO THIS IS NOT A DEFAULT CONSTRUCTOR.
     * DO NOT CALL THIS DIRECTLY.  USE {@link BusinessObjectDefinition#newInstance()} OR
     * the methods of {@link PersistenceService} TO POPULATE YOUR OBJECTS.
     */
    protected SuiteApplication() {
    }
    
    /**
     * Learns whether a specified suite application name is applicable for a specified type of user.
     * @param suiteAppName name of suite application
     * @param user user type
     * @return whether suite application is applicable for specified type of user
     */
    public static boolean isApplicableForUserType(String suiteAppName, ApplicationUser user) {
      // Starts false, so any case not matched below (an unknown name, or an ESP user for which
      // isUserType() is false) is reported as not applicable.
      boolean isApplicable = false;
      
      // The current session user. Most branches compare it by reference with the user being
      // checked, so "user == actor" means the actor is editing their own record.
      ApplicationUser actor = (ApplicationUser)Application.getInstance().getApplicationUser();
      // SLM & ECM
      if ("SLM".equals(suiteAppName) || "ECM".equals(suiteAppName)) {
        // SLM is never applicable to an unaffiliated contact, whoever the actor is. ECM has no
        // such exclusion.
        if ("SLM".equals(suiteAppName) && user.isUnaffiliatedContact()) {
          isApplicable = false;
        }
        else if (user == actor) {
          // When the actor edits their own record, administrator rights alone are enough.
          // Otherwise the actor must already have this suite application enabled.
          if (actor.canAdministerUsers(user)) {
            isApplicable = true;
          }
          else if (actor.isSuiteAppEnabled(suiteAppName)) {
            isApplicable = true;
          }
        }
        else {
          // For another user, SLM and ECM are refused only when all four conditions hold: both are
          // external and neither has the application enabled. Any internal party or any enabled
          // flag makes it applicable.
          if (user.isExternalUser() && 
              !user.isSuiteAppEnabled(suiteAppName) && 
              !actor.isSuiteAppEnabled(suiteAppName) && 
              actor.isExternalUser()) {
            /*
             * User is external, but neither user nor actor has this suite application enabled.
             */
            isApplicable = false;
          }
          else {
            isApplicable = true;
          }           
        }
      }
      // PGM & Spend
      else if ("PGM".equals(suiteAppName) || "Spend".equals(suiteAppName)) {
        // PGM and Spend apply only to internal users. External users always get false here.
        if (user.isInternalUser()) {
          // An internal user edited by someone else always qualifies. The actor checks below apply
          // only when users edit themselves.
          if (user != actor) {
            isApplicable = true;
          }
          else if (actor.canAdministerUsers(user)) {
            // A self-administering actor qualifies when internal, or when external but already
            // enabled for this application.
            if (actor.isInternalUser() || actor.isSuiteAppEnabled(suiteAppName)) {
              isApplicable = true;
            } else {
              isApplicable = false;
            }
          }
          else {
            if (actor.isSuiteAppEnabled(suiteAppName)) {
              isApplicable = true;
            }
          }
        }   
      }
      else if ("ESP".equals(suiteAppName) && user.isUserType()) {
        // Same rule as the SLM/ECM branch for another user: refuse only when both are external and
        // neither has ESP enabled.
        if (user != actor) {
          if (user.isExternalUser() && 
                  !user.isSuiteAppEnabled(suiteAppName) && 
                  !actor.isSuiteAppEnabled(suiteAppName) && 
                  actor.isExternalUser()) {
                isApplicable = false;
          } else {
            isApplicable = true;
          }
        }
        else {
          // Editing one's own record follows the SLM/ECM rule: administrator rights, or ESP
          // already enabled for the actor.
          if (actor.canAdministerUsers(user)) {
            isApplicable = true;
          }
          else if (actor.isSuiteAppEnabled(suiteAppName)) {
            isApplicable = true;
          }
        }
      }
      return isApplicable;
    }
    
    public Long getId() {
        return _id;
    }
        
    /**
     * Only to be used by Persistence Service when populating the objects
     * @param id
     */
    public void setId(Long id) {
        _id = id;
    }
    
    
    /** Getter for property createdBy.
     * @return Value of property createdBy.
     */
    public ApplicationUser getCreatedBy() {
        return (ApplicationUser) getValue(CREATED_BY, false);
    }
	
    /** Setter for property createdBy.
     * @param createdBy New value of property createdBy.
     */
    public void setCreatedBy(ApplicationUser createdBy) {
        setValue(CREATED_BY, createdBy, false);
    }
	
    /** Getter for property creationDate.
     * @return Value of property creationDate.
     */
    public Date getCreationDate() {
        return (Date) getValue(CREATION_DATE, false);
    }
	
    /** Setter for property creationDate.
     * @param creationDate New value of property creationDate.
     */
    public void setCreationDate(Date creationDate) {
        setValue(CREATION_DATE, creationDate, false);
    }
	
    /** Getter for property modificationDate.
     * @return Value of property modificationDate.
     */
    public Date getModificationDate() {
        return (Date) getValue(MODIFICATION_DATE, false);
    }
	
    /** Setter for property modificationDate.
     * @param modificationDate New value of property modificationDate.
     */
    public void setModificationDate(Date modificationDate) {
        setValue(MODIFICATION_DATE, modificationDate, false);
    }
	
    /** Getter for property name.
     * @return Value of property name.
     */
    public String getName() {
        return (String) getValue(NAME, false);
    }
	
    /** Setter for property name.
     * @param name New value of property name.
     */
    public void setName(String name) {
        setValue(NAME, name, false);
    }
	

	public static ApplicationUserAttributes createdBy() { 
	  return ATTRIBUTES.createdBy(); 
	}
	
	
    public static ObjectQuery<SuiteApplication> select() {
        return new ObjectQuery<SuiteApplication>(DEFINITION);
    }
    
    public static AttributeQuery select(Attribute attribute) {
      return new AttributeQuery(DEFINITION, attribute);
    }
    
    public static SuiteApplication findByKey(Long id) throws NoSuchObjectException {
    
        ObjectQuery<SuiteApplication> request = new ObjectQuery<SuiteApplication>(DEFINITION);
        
        Expression expression = ID.isEqualTo(id);
    
        // Logically deleted rows are included, so a key is found even after soft deletion.
        request.setShowLogicalDeletes(true);
        List<?> objects = request.where(expression).execute();    
    
        // No match raises NoSuchObjectException. More than one match for the key is treated as a
        // broken invariant and raises an unchecked exception.
        if (objects.size() ==0) {
            throw new NoSuchObjectException(SuiteApplication.class, "[" + id + "]");
        } else if (objects.size() > 1){
            throw new RuntimeException("More than one "+ SuiteApplication.class.getName() +  
              " found with key [" + id + "]" +"!");
        }
    
        return (SuiteApplication)objects.get(0);
         
    }
    
    /**
     * Gets the first day of the week preference of the specified application user and module
     * 
     * @param userId
     * @param moduleName
     * @throws NoSuchObjectException
     */
    public static Integer getUserFirstDayOfTheWeekPref(String userId, String moduleName) throws NoSuchObjectException {

    	// query the first day of the week preference
        AttributeQuery query = new AttributeQuery(DEFINITION, FIRST_DAY_OF_THE_WEEK_PREF);
        
        // define where clause to the specified user and module and return the results
        Expression expression = USER.isEqualTo(userId).and(NAME.isEqualTo(moduleName));
        // Returns the single preference value for this user and module name. Returns null when no
        // row exists, so callers must handle a missing preference. More than one row raises an
        // unchecked exception.
        List<?> objects = query.where(expression).execute();
        
        if (objects.isEmpty()) {
        	return null;
        } else if (objects.size() > 1) {
            throw new RuntimeException("More than one "+ Attribute.class.getName() +  
                    " found with userId [" + userId + "]" + "and productName " + "[" + moduleName + "]" + "!");
        } else {
        	return (Integer) objects.get(0);
        }
    }
    
    @Override
    public void commit() throws PersistenceException {
        // The object is saved or updated before the commit so that its pending changes are part of
        // the committed transaction.
        PersistenceService.getInstance().saveOrUpdate(this);
        PersistenceService.getInstance().commit();
    }
	
    @Override
    public boolean equals(Object o) {
        return super.equals(o);
    }
    
    @Override
    public int hashCode() {
        return super.hashCode();
    }
    
    
    /** Returns the string used for display on the UI */
    @Override
    public String toDisplay() {
        // Relies on the registry having a definition for this name. An unregistered name has no
        // definition to read the display name from.
        return getSuiteApplicationDefinition().getDisplayName().getUnTranslatedText();
    }
    
    //Begin Attribute USER inserted code
		public static final Attribute USER =
		            DEFINITION.getAttribute("user");
		
		/** Getter for property user.
		* @return Value of property user.
		*/
		public ApplicationUser getUser() {
			return (ApplicationUser)getValue(USER, false);
		}
		
		/** Setter for property user.
		* @param user New value of property user.
		*/
		public void setUser(ApplicationUser user) {
			setValue(USER, user, false);
		}
		
		/**
		* Returns the <strong>user</strong> attribute helper class.  This
		* class contains as many attributes as are defined on the uses side
		* of the relationship, allowing one to construct an expression
		* that navigates along a relationship and then back down to a
		* sub-attribute.
		*/
		public static ApplicationUserAttributes user() {
			return ATTRIBUTES.user();
		}
		
		/**
		 * The following hook is called when an insert is issued via the persistent object.
		 */
		@Override
		protected void onInsert()
    	throws RMException {
	  	// The superclass hook runs first. The application is then added to its user's set, so the
	  	// user must already be set before insert.
	  	super.onInsert();
			getUser().getApplications().add(this); // add it to user's set of applications
  } 
    //End Attribute USER inserted code
	
    //Begin Attribute SUPPLIER inserted code
		public static final Attribute SUPPLIER =
		            DEFINITION.getAttribute("supplier");
		
		/** Getter for property supplier.
		* @return Value of property supplier.
		*/
		public Supplier getSupplier() {
			return (Supplier)getValue(SUPPLIER, false);
		}
		
		/** Setter for property supplier.
		* @param supplier New value of property supplier.
		*/
		public void setSupplier(Supplier supplier) {
			setValue(SUPPLIER, supplier, false);
		}
		
		/**
		* Returns the <strong>supplier</strong> attribute helper class.  This
		* class contains as many attributes as are defined on the relationship
		* source, allowing one to construct an expression that navigates along a
		* relationship and then back down to specify an attribute of the target
		* of the relationship:
		*
		* <pre>
		* // Select objects where relationship.attribute='value';
		* ObjectQuery query = Foo.select()
		*                        .where(Foo.relationship().attribute()
		*                               .isEqualTo("value");
		* </pre>
		*/
		public static SupplierAttributes supplier() {
			return ATTRIBUTES.supplier();
		}
		
    //End Attribute SUPPLIER inserted code

    //Begin Attribute ENABLED inserted code
		public static final Attribute ENABLED =
		            DEFINITION.getAttribute("enabled");
		
		/** Getter for property enabled.
		* @return Value of property enabled.
		*/
		public Boolean isEnabled() {
			Boolean enabled = (Boolean)getValue(ENABLED, false);
		
			// An unset flag reads as disabled, so callers never receive null.
			if (enabled == null) {
			    enabled = false;
			}
		
			// In design mode every application except PGM (compared case-insensitively) reports
			// disabled, whatever is stored. This requires a non-null name.
			if (Mode.isDesign()) {
			    /**
			     * Design specific logic. 
			     * Disable all apps except PGM
			     */
			    if (!getName().equalsIgnoreCase("PGM")) {
			        enabled = false;
			    }
			}
			
			return enabled;
		}
		
		/** Setter for property enabled.
		* @param enabled New value of property enabled.
		*/
		public void setEnabled(Boolean enabled) {
			setValue(ENABLED, enabled, false);
		}
		
    //End Attribute ENABLED inserted code

    //Begin Attribute FIRST_DAY_OF_THE_WEEK_PREF inserted code
		public static final Attribute FIRST_DAY_OF_THE_WEEK_PREF =
		            DEFINITION.getAttribute("firstDayOfTheWeekPref");
		
		/** Getter for property firstDayOfTheWeekPref.
		* @return Value of property firstDayOfTheWeekPref.
		*/
		public Integer getFirstDayOfTheWeekPref() {
			return (Integer)getValue(FIRST_DAY_OF_THE_WEEK_PREF, false);
		}
		
		/** Setter for property firstDayOfTheWeekPref.
		* @param firstDayOfTheWeekPref New value of property firstDayOfTheWeekPref.
		*/
		public void setFirstDayOfTheWeekPref(Integer firstDayOfTheWeekPref) {
			setValue(FIRST_DAY_OF_THE_WEEK_PREF, firstDayOfTheWeekPref, false);
		}
		
    //End Attribute FIRST_DAY_OF_THE_WEEK_PREF inserted code

  /**
   * Learns the suite application definition associated with this suite application instance
   * @return suite application definition
   */
  public SuiteApplicationDefinition getSuiteApplicationDefinition() {
    SuiteApplicationRegistry suiteAppRegistry = SuiteApplicationRegistry.getInstance();
    String name = getName();
    return suiteAppRegistry.getApplication(name);
  }

  //Begin Attribute GROUPS inserted code
    public static final Attribute GROUPS = DEFINITION.getAttribute("groups");
    
    /** Getter for property groups.
	 * @return Value of property groups.
	 */
	public String getGroups() {
		// Lists only the user's group refs that belong to this application. The user's refs come
		// from getGroupRefs(), not from this object's own attribute.
		return getGroupRefsListAsCommaSeparated(this.getUser().getGroupRefs());
	}
    
    private String getGroupRefsListAsCommaSeparated(List<String> groupRefs) {
    	StringBuffer sb = new StringBuffer();
		// A null or empty list skips the query and yields an empty string.
		if (groupRefs != null && !groupRefs.isEmpty()) {
			// Keeps only refs whose AdfGroup lists this application's name, so groups owned by
			// other applications are left out.
			ObjectList<AdfGroup> adfGroups = AdfGroup.select()
							.where(AdfGroup.REF.isContainedIn(groupRefs))
							.and(AdfGroup.APPLICATIONS.isEqualTo(this.getName()))
							.execute();
			for(AdfGroup adfGroup : adfGroups) {
				sb.append(adfGroup.getRef()).append(",");
			}
		}
		// Drops the trailing separator: "a,b," becomes "a,b". Nothing is trimmed when no group
		// matched.
		if(sb.length() > 0) {
			sb.setLength(sb.length() - 1);
		}
		return sb.toString();
	}

	/** Setter for property groups.
	 * @param groups New value of property groups.
	 */
    public void setGroups(String groups) {
    	// A null value leaves the existing group memberships untouched. It does not clear them.
    	if (groups == null) return;
    	addApplicationUserGroupsByType(groups, "Default.");
    }

    /**
     * Synchronises the user's groups of one type (prefix) for this application with a
     * comma-separated name list. Stale memberships are removed first, then missing ones are added.
     */
    private void addApplicationUserGroupsByType(String rolesString, String groupType) {
	  	List<String> roleNames = StringUtil.toList(rolesString, ",");
	  	List<String> roleRefs = new ArrayList<String>();
	  	for(String roleName : roleNames) {
	  		// Each name is trimmed and given a prefix, e.g. type "Roles." with " Buyer" gives
	  		// "Roles.Root.Buyer".
	  		String refName = groupType + "Root." + roleName.trim();
	  		roleRefs.add(refName);
	  	}

		List<ApplicationUserGroup> applicationUserGroupsToRemove = new ArrayList<ApplicationUserGroup>();
		// Candidates for removal are the user's memberships with the same type prefix. Only those
		// whose AdfGroup belongs to exactly this application and that are absent from the new list
		// are removed. Groups of other applications sharing the prefix are kept.
		for(ApplicationUserGroup applicationUserGroup : getApplicationUserGroupsByType(groupType)) {
			String groupRef = applicationUserGroup.getGroupRef();
			ObjectList<AdfGroup> groups = AdfGroup.select()
							.where(AdfGroup.REF.isEqualTo(groupRef))
							.execute();
			// A ref matching no AdfGroup, or more than one, is never removed.
			if(groups.size() == 1) {
				AdfGroup group = groups.get(0);
				if(group.getApplications() != null && group.getApplications().equals(this.getName())
							&& !roleRefs.contains(applicationUserGroup.getGroupRef())) {
					applicationUserGroupsToRemove.add(applicationUserGroup);
				}
			}
		}
		// Removal happens in a second pass so the set being iterated is not changed during
		// iteration.
		for(ApplicationUserGroup applicationUserGroupToRemove : applicationUserGroupsToRemove) {
			this.removeApplicationUserGroup(applicationUserGroupToRemove);
		}

	  	for(String roleRef : roleRefs) {
	  		boolean exists = false;
	  		// Existing refs are read again after the removals. The comparison here is exact, while
	  		// the lookup below ignores case.
	  		for(String groupRef : getApplicationUserGroupRefsByType(groupType)) {
	  			if(groupRef.equals(roleRef)) {
	  				exists = true;
	  				break;
	  			}
	  		}
	  		if(!exists) {
		  		// Names with no matching AdfGroup are skipped silently. When several refs differ
		  		// only in case, the first result is used, and its stored ref is kept rather than
		  		// the typed one.
		  		ObjectList<AdfGroup> rolesList = AdfGroup.select()
		  						.where(AdfGroup.REF.isEqualToIgnoreCase(roleRef))
								.execute();
				if(!rolesList.isEmpty()) {
					AdfGroup role = rolesList.get(0);
					// New memberships are created through the definition, as the framework
					// requires, rather than by a constructor.
					ApplicationUserGroup applicationUserGroup = ApplicationUserGroup.DEFINITION.newInstance();
					applicationUserGroup.setGroupRef(role.getRef());
					this.addApplicationUserGroup(applicationUserGroup);
				}
	  		}
	  	}
	}

	/**
	 * Matching is by prefix only, so "Default." and "Roles." memberships are kept apart by their
	 * ref prefix. A null group ref would fail here.
	 */
	public List<ApplicationUserGroup> getApplicationUserGroupsByType(String groupType) {
		List<ApplicationUserGroup> appUserGroups = new ArrayList<ApplicationUserGroup>();
		for(ApplicationUserGroup applicationUserGroup : getApplicationUserGroups()) {
			if(applicationUserGroup.getGroupRef().startsWith(groupType)) {
				appUserGroups.add(applicationUserGroup);
			}
		}
		return appUserGroups;
	}

	/**
	 * Group memberships are held on the user, not on this application, so changes here affect the
	 * user's set directly.
	 */
	private Set<ApplicationUserGroup> getApplicationUserGroups() {
  		ApplicationUser user = getUser();
  		return user.getApplicationUserGroups();
    }

	public void removeApplicationUserGroup(
			ApplicationUserGroup applicationUserGroup) {
		this.getApplicationUserGroups().remove(applicationUserGroup);
	}

	public List<String> getApplicationUserGroupRefsByType(String groupType) {
		List<String> roles = new ArrayList<String>();
		for(ApplicationUserGroup applicationUserGroup : getApplicationUserGroupsByType(groupType)) {
			roles.add(applicationUserGroup.getGroupRef());
		}
		return roles;
	}

	public void addApplicationUserGroup(
			ApplicationUserGroup applicationUserGroup) {
		// The user is set before the contains check, so equality is judged on the fully populated
		// membership. Adding a duplicate has no effect.
		applicationUserGroup.setUser(getUser());
		if(!getApplicationUserGroups().contains(applicationUserGroup)) {
			getApplicationUserGroups().add(applicationUserGroup);
		}
	}

    //End Attribute GROUPS inserted code

    //Begin Attribute LANGUAGE inserted code
		public static final Attribute LANGUAGE =
		            DEFINITION.getAttribute("language");
		
		/** Getter for property language.
		* @return Value of property language.
		*/
		public String getLanguage() {
			return (String)getValue(LANGUAGE, false);
		}
		
		/** Setter for property language.
		* @param language New value of property language.
		*/
		public void setLanguage(String language) {
			setValue(LANGUAGE, language, false);
		}
		
    //End Attribute LANGUAGE inserted code

    //Begin Attribute DEFAULT_WIZARD_MODE inserted code
		public static final Attribute DEFAULT_WIZARD_MODE =
		            DEFINITION.getAttribute("defaultWizardMode");
		
		/** Getter for property defaultWizardMode.
		* @return Value of property defaultWizardMode.
		*/
		public String getDefaultWizardMode() {
			return (String)getValue(DEFAULT_WIZARD_MODE, false);
		}
		
		/** Setter for property defaultWizardMode.
		* @param defaultWizardMode New value of property defaultWizardMode.
		*/
		public void setDefaultWizardMode(String defaultWizardMode) {
			setValue(DEFAULT_WIZARD_MODE, defaultWizardMode, false);
		}
		
    //End Attribute DEFAULT_WIZARD_MODE inserted code

    //Begin Attribute HOMEPAGE inserted code
		public static final Attribute HOMEPAGE =
		            DEFINITION.getAttribute("homepage");
		
		/** Getter for property homepage.
		* @return Value of property homepage.
		*/
		public String getHomepage() {
			return (String)getValue(HOMEPAGE, false);
		}
		
		/** Setter for property homepage.
		* @param homepage New value of property homepage.
		*/
		public void setHomepage(String homepage) {
			setValue(HOMEPAGE, homepage, false);
		}
		
    //End Attribute HOMEPAGE inserted code

    //Begin Attribute LANDING_PAGE inserted code
		public static final Attribute LANDING_PAGE =
		            DEFINITION.getAttribute("landingPage");
		
		/** Getter for property landingPage.
		* @return Value of property landingPage.
		*/
		public String getLandingPage() {
			return (String)getValue(LANDING_PAGE, false);
		}
		
		/** Setter for property landingPage.
		* @param landingPage New value of property landingPage.
		*/
		public void setLandingPage(String landingPage) {
			setValue(LANDING_PAGE, landingPage, false);
		}
		
    //End Attribute LANDING_PAGE inserted code

    //Begin Attribute ORGANIZATION_MODULE inserted code
		public static final Attribute ORGANIZATION_MODULE =
		            DEFINITION.getAttribute("organizationModule");
		
		/** Getter for property organizationModule.
		* @return Value of property organizationModule.
		*/
		public String getOrganizationModule() {
			return (String)getValue(ORGANIZATION_MODULE, false);
		}
		
		/** Setter for property organizationModule.
		* @param organizationModule New value of property organizationModule.
		*/
		public void setOrganizationModule(String organizationModule) {
			setValue(ORGANIZATION_MODULE, organizationModule, false);
		}
		
    //End Attribute ORGANIZATION_MODULE inserted code

  //Begin Attribute DATE_FORMAT inserted code
    public static final Attribute DATE_FORMAT = DEFINITION.getAttribute("dateFormat");

    /** Getter for property dateFormat.
     * @return Value of property dateFormat.
     */
    public String getDateFormat() {
        return (String) getValue(DATE_FORMAT, false);
    }

    /** Setter for property dateFormat.
     * @param dateFormat New value of property dateFormat.
     */
    public void setDateFormat(String dateFormat) {
        setValue(DATE_FORMAT, dateFormat, false);
    }

  //End Attribute DATE_FORMAT inserted code

  //Begin Attribute NUMBER_FORMAT inserted code
    public static final Attribute NUMBER_FORMAT = DEFINITION.getAttribute("numberFormat");
    
    /** Getter for property numberFormat.
     * @return Value of property numberFormat.
     */
    public String getNumberFormat() {
        return (String) getValue(NUMBER_FORMAT, false);
    }

    /** Setter for property numberFormat.
     * @param numberFormat New value of property numberFormat.
     */
    public void setNumberFormat(String numberFormat) {
        setValue(NUMBER_FORMAT, numberFormat, false);
    }
    
  //End Attribute NUMBER_FORMAT inserted code

  //Begin Attribute ROLES inserted code
    public static final Attribute ROLES = DEFINITION.getAttribute("roles");
    
    /** Getter for property roles.
	 * @return Value of property roles.
	 */
	public String getRoles() {
		// Reads role refs from the user, filtered to this application the same way as getGroups().
		return getGroupRefsListAsCommaSeparated(this.getUser().getRoleRefs());
	}
    
	/** Setter for property roles.
	 * @param roles New value of property roles.
	 */
    public void setRoles(String roles) {
    	// A null value leaves existing role memberships as they are. Otherwise roles are
    	// synchronised under the "Roles." prefix.
    	if (roles == null) return;
    	addApplicationUserGroupsByType(roles, "Roles.");
    }
    
  //End Attribute ROLES inserted code

  //Begin Attribute ORGANIZATION inserted code
    public static final Attribute ORGANIZATION =
                DEFINITION.getAttribute("organization");
    
    /** Getter for property organization.
    * @return Value of property organization.
    */
    public Organization getOrganization() {
        return (Organization)getValue(ORGANIZATION, false);
    }
    
    /** Setter for property organization.
    * @param organization New value of property organization.
    */
    public void setOrganization(Organization organization) {
        setValue(ORGANIZATION, organization, false);
    }
    
    /**
    * Returns the <strong>organization</strong> attribute helper class.  This
    * class contains as many attributes as are defined on the relationship
    * source, allowing one to construct an expression that navigates along a
    * relationship and then back down to specify an attribute of the target
    * of the relationship:
    *
    * <pre>
    * // Select objects where relationship.attribute='value';
    * ObjectQuery query = Foo.select()
    *                        .where(Foo.relationship().attribute()
    *                               .isEqualTo("value");
    * </pre>
    */
    public static OrganizationAttributes organization() {
        return ATTRIBUTES.organization();
    }

  //End Attribute ORGANIZATION inserted code

}
