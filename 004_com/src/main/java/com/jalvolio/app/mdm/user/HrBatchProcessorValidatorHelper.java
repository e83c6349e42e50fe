/*
 * Validates and normalizes one row of an HR batch upload of users and contacts. Each validate
 * method reads values from an update map keyed by HrBatchProcessor constants and resolves
 * identifiers to a Supplier, an Organization, a manager or a landing application. It appends any
 * problem to the caller's error list and writes the resolved object or id back into the map.
 * Lookups accept an already resolved object or a string identifier, and treat zero or several
 * query matches as not found. validateManager checks that a manager's supplier matches only when a
 * Supplier object is already stored under s_supplierKey, as validateExternalUser does.
 */
package com.jalvolio.app.mdm.user;

import com.jalvolio.config.property.system.SuiteApplicationDefinition;
import com.jalvolio.config.property.system.SuiteApplicationsProperty;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageCommon;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.model.mdm.ApplicationUser;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.model.org.AppScope;
import com.jalvolio.model.org.Organization;
import com.jalvolio.model.suiteapplication.SuiteApplication;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.util.ObjectUtil;
import com.jalvolio.util.StringUtil;
import com.jalvolio.util.UuidUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HrBatchProcessorValidatorHelper
{
  /**
   * Eagerly created shared instance; the class has no instance fields, so callers can share it
   * freely.
   */
  private static HrBatchProcessorValidatorHelper validatorHelper = new HrBatchProcessorValidatorHelper();

  /**
   * Maps lower-case status keywords to messages; the activate-flag methods try the keys first,
   * then each message's untranslated and translated text.
   */
  private static final Map<String, Message> s_userStatusMap = new HashMap<String, Message>();
  
  static
  {
    s_userStatusMap.put("active", Message.ACTIVE);
    s_userStatusMap.put("none", new Message("None"));
    s_userStatusMap.put("inactive", MessageCommon.INACTIVE_LOWER_CASE);
    s_userStatusMap.put("suspended", MessageCommon.SUSPENDED_PROPERCASE);
  }

  public static HrBatchProcessorValidatorHelper getInstance()
  {
    return validatorHelper;
  }
  
  /**
   * Rejects a missing supplier only on create; on update a blank identifier leaves the supplier
   * untouched. An error means the row failed, but the map may still have been partly updated.
   */
  public void validateExternalUser(Object supplierIdentifierValue, Attribute supplierAttribute, ApplicationUser user, List<Message> errors, Map<String, Object> updateMap, boolean isCreate)
  {
    // Linked child organizations and categories are dropped so they are never applied to an
    // external user.
    updateMap.remove(HrBatchProcessor.s_linkedChildOrgsKey);
    updateMap.remove(HrBatchProcessor.s_linkedCategoriesKey);
    
    String supplierIdentifier = supplierIdentifierValue == null ? null : String.valueOf(supplierIdentifierValue);
    Supplier supplier = null;
    if (StringUtil.isEmptyString(supplierIdentifier))
    {
      if (isCreate)
        errors.add(MessageVSM.OBJECT_REQUIRED_FOR_OBJECT.args(MessageVSM.SUPPLIER, MessageVSM.EXTERNAL_USERS_AND_CONTACTS));
    }
    else
    {
      // A Supplier passed in directly is used as is; a string goes through the non-application
      // branch of getSupplier.
      supplier = (supplierIdentifierValue instanceof Supplier) ? (Supplier)supplierIdentifierValue : getSupplier(supplierIdentifier, supplierAttribute, false);
      if (supplier == null)
      {
        errors.add(Message.NO_RELATED_OBJECTS_FOUND.args(Supplier.DEFINITION.getName(), supplierIdentifier));
      }
      else
      {
        Long supplierId = supplier.getId();
        // The supplier counts as changed only when both ids are known; a new user, or one without
        // a supplier, accepts any supplier.
        if (supplierId != null && user != null && user.getSupplier() != null && !ObjectUtil.equals(supplierId, user.getSupplier().getId()))
          errors.add(MessageVSM.OBJECT_CANNOT_BE_MODIFIED.args(ApplicationUser.SUPPLIER.getName()));
        else
          updateMap.put(HrBatchProcessor.s_supplierKey, supplier);
      }
    }
    Object activateFlagValue = updateMap.get(HrBatchProcessor.s_uploadStatusKey);
    if (activateFlagValue != null && isTrue(activateFlagValue.toString()) && supplier != null && supplier.isDiscontinued())
    {
      //cannot activate an external user or external contact (for a discontinued supplier)
      errors.add(MessageVSM.CANNOT_ACTIVATE_EXTERNAL_USER_OR_CONTACT_FOR_DISCONTINUED_SUPPLIER);
    } 
  }
  
  /**
   * An empty user name adds an error but does not stop the landing application check. A resolved
   * landing application replaces the raw value with its internal name.
   */
  public void validateLandingApplicationForUser(String userName, boolean isCreate, List<Message> errors, Map<String, Object> updateMap, Set<SuiteApplication> userApplications)
  {
    if (StringUtil.isEmptyString(userName))
      errors.add(MessageVSM.OBJECT_REQUIRED_FOR_OBJECT.args(Message.USERNAME, Message.USERS));

    String landingApplication = (String) updateMap.get(HrBatchProcessor.s_landingApplicationKey);
    if (!StringUtil.isEmptyString(landingApplication))
    {
      String landApp = getLandingApplication(isCreate, userApplications, landingApplication);
      if (landApp == null)
        errors.add(MessageVSM.INVALID_LANDING_APPLICATION.args(landingApplication));
      else
        updateMap.put(HrBatchProcessor.s_landingApplicationKey, landApp);
    }
  }

  /**
   * Reads the manager from managerKey as either a user object or an identifier resolved via
   * managerAttribute. Every applicable rule adds its own error, so one row can report several.
   */
  public void validateManager(ApplicationUser user, boolean isExternal, boolean isInternal, List<Message> errors, Map<String, Object> updateMap, String managerKey, Attribute managerAttribute)
  {
    Object managerValue = updateMap.get(managerKey);
    String manager = managerValue == null ? null : String.valueOf(managerValue);
    // A non-null value that is not a user is converted to a string and looked up
    // case-insensitively by managerAttribute.
    com.jalvolio.model.ApplicationUser managerUser = managerValue == null ? null : (managerValue instanceof com.jalvolio.model.ApplicationUser) ? (com.jalvolio.model.ApplicationUser)managerValue : getApplicationUserOrContact(manager, managerAttribute);

    if(managerUser != null)
    {
      // user can't be a manager of themselves
      if (ObjectUtil.equals(managerUser, user))
      {
        errors.add(MessageVSM.USER_CANT_BE_A_MANAGER_OF_THEMSELVES);
      }

      // Users count as external or internal by the flags passed in; if both flags are false, any
      // manager at all is an error.
      if(isExternal)
      {
        // external user manager must be 'external'
        if(!((ApplicationUser) managerUser).isExternal())
        {
          errors.add(MessageVSM.EXTERNAL_USER_MANAGER_MUST_HAVE_EXTERNAL_MANAGER);
        }
        // external user or contact supplier and manager supplier must match
        else if (updateMap.get(HrBatchProcessor.s_supplierKey) instanceof Supplier && !ObjectUtil.equals(updateMap.get(HrBatchProcessor.s_supplierKey), ((ApplicationUser) managerUser).getSupplier())) {
          errors.add(MessageVSM.EXTERNAL_USER_MANAGER_MUST_HAVE_SUPPLIER_AS_EXTERNAL_USER.args(((Persistent) updateMap.get(HrBatchProcessor.s_supplierKey)).toDisplay(), ((ApplicationUser) managerUser).getSupplier().toDisplay()));
        }
      }
      else if (isInternal)
      {
        if (!((ApplicationUser) managerUser).isInternal())
        {
          errors.add(MessageVSM.INTERNAL_USER_MANAGER_MUST_HAVE_INTERNAL_MANAGER);
        }
      }
      else
      {
        errors.add(MessageVSM.UNAFFILIATED_CONTACT_CANT_HAVE_A_MANAGER);
      }
    }
    // A resolved manager is stored under the manager attribute's full name, not under managerKey,
    // even when errors were added above.
    if (managerUser != null)
      updateMap.put(ApplicationUser.manager().getFullName(), managerUser);
    else if (!StringUtil.isEmptyString(manager))
    {
      // Reports the failed lookup as "<attribute name> = <value>", so the error names the column
      // that was searched.
      StringBuffer msg = new StringBuffer();
      msg.append(managerAttribute.getName());
      msg.append(" = ");
      msg.append(manager);
      errors.add(Message.NO_RELATED_OBJECTS_FOUND.args(Message.USER, msg.toString()));
    }
  }

  /**
   * Returns a user only when exactly one user or contact matches name case-insensitively on the
   * attribute; zero or several matches give null.
   */
  private com.jalvolio.model.ApplicationUser getApplicationUserOrContact(String name, Attribute attribute)
  {
    com.jalvolio.model.ApplicationUser user = null;
    ObjectList<com.jalvolio.model.ApplicationUser> users = ApplicationUser.select().where(attribute.isEqualToIgnoreCase(name)).execute();
    if (users.size() == 1)
      user = users.get(0);

    return user;
  }
  
  /**
   * Prepares a contact row without adding errors, only by removing or defaulting entries in the
   * maps.
   */
  public void validateContactUser(HrBatchProcessor processor, String userName, String userType, Map<String, Object> lookupMap, Map<String, Object> updateMap)
  {
    //For contacts, a user name that is not a UUID is not used for lookup or update
    if (!UuidUtil.isUuidString(userName))
    {
      lookupMap.remove(HrBatchProcessor.s_usernameKey);
      updateMap.remove(HrBatchProcessor.s_usernameKey);
    }
    // these columns do not apply to contacts
    removeUserOnlyColumns(updateMap);
    // these columns do not apply to user of type=Contact
    if (ApplicationUser.UserType.Contact.equals(ApplicationUser.getUserTypeEnum(userType)))
    {
      // The organization and supplier entries are removed before the supplier is read below, so a
      // plain Contact never gets the default status.
      updateMap.remove(processor.i_organizationKey);
      updateMap.remove(processor.i_supplierKey);
    }
    //set upload status to inactive ("N") if an external contact has a discontinued supplier and upload status is not specified 
    Object activateFlagValue = updateMap.get(HrBatchProcessor.s_uploadStatusKey);
    Supplier supplier = (Supplier)updateMap.get(HrBatchProcessor.s_supplierKey);
    // Defaults to "N" only when no status was given, so an explicit status in the file always
    // wins; "N" is accepted by isFalse.
    if(isExternal(userType) && supplier != null && supplier.isDiscontinued() && activateFlagValue == null)
    {
      updateMap.put(HrBatchProcessor.s_uploadStatusKey,"N");
    }
  }
  
  /**
   * Stores the organization id as a String under s_organizationIdKey. An empty identifier adds no
   * error, so an organization is not required here.
   */
  public void validateInternalUser(Object organizationIdentifierValue, Attribute organizationAttribute, ApplicationUser user, List<Message> errors, Map<String, Object> updateMap, boolean isCreate)
  {
    String organizationIdentifier = organizationIdentifierValue == null ? null : String.valueOf(organizationIdentifierValue);
    Organization organization = null;
    if(!StringUtil.isEmptyString(organizationIdentifier))
    {
      // A string identifier is matched by organizationAttribute, with a fallback to the
      // organization name when searching by code.
      organization = (organizationIdentifierValue instanceof Organization) ? (Organization)organizationIdentifierValue : getOrganization(organizationIdentifier, organizationAttribute, false);
      if (organization == null)
      {
        errors.add(Message.NO_RELATED_OBJECTS_FOUND.args(Organization.DEFINITION.getName(), organizationIdentifier));
      }
      else
      {
        updateMap.put(HrBatchProcessor.s_organizationIdKey, String.valueOf(organization.getId()));
      }
    }
  }
  
  /**
   * Joins the values with commas and no spaces, for example ["A", "B", "C"] gives "A,B,C". An
   * empty list gives "" and a single value is returned unchanged.
   */
  public String obtainStringFromArray( List <String> RoleGroupArray)
  {
    String roleGroupList = "";
    if(RoleGroupArray.size() == 1)
    {
      roleGroupList = RoleGroupArray.get(0);
    }
    else
    {
      for(int index = 0; index < RoleGroupArray.size(); index ++)
      {
        if (index + 1 == RoleGroupArray.size())
          roleGroupList = roleGroupList + RoleGroupArray.get(index);
        else
          roleGroupList = roleGroupList + RoleGroupArray.get(index) + ",";
      }
    }
    return roleGroupList;
  }
  
  public boolean isTrue(String value)
  {
    // Case-insensitive; null and any other text give false, so a value can be neither true nor
    // false.
    return "Y".equalsIgnoreCase(value) || "true".equalsIgnoreCase(value);
  }
  
  public boolean isFalse(String value)
  {
    return "N".equalsIgnoreCase(value) || "false".equalsIgnoreCase(value);
  }
  
  /**
   * activateFlag must be non-null, since toLowerCase is called on it. Accepts a status keyword, a
   * status message's text, or a Y/N/true/false value, checked in that order.
   */
  public boolean validateActivateFlag(String activateFlag)
  {
    //first see if the activate flag value is one of those used for user upload status
    //if it's not, then check if it's true or false to support value used for external user or contact
    if(s_userStatusMap.containsKey(activateFlag.toLowerCase()))
    {
      return true;
    }
    else
    {
      for(Message message : s_userStatusMap.values())
      {
        if (activateFlag.equalsIgnoreCase(message.getUnTranslatedText()) || activateFlag.equalsIgnoreCase(message.getTranslatedText()) )
          return true;
      }
      if(!isTrue(activateFlag) && !isFalse(activateFlag))
      {
        return false;
      }
      else
      {
        return true;
      }
    }
  }
  
  /**
   * Normalizes a status to its message's untranslated text; for example "ACTIVE" lower-cases to
   * the key "active" and returns Message.ACTIVE's untranslated text. Y/N/true/false values are
   * valid but give null here, and activateFlag must be non-null.
   */
  public String getActivateFlagValue(String activateFlag)
  {
    Message message = null;
    message = s_userStatusMap.get(activateFlag.toLowerCase());
    if( message == null)
    {
      for(Message value : s_userStatusMap.values())
      {
        if (activateFlag.equalsIgnoreCase(value.getUnTranslatedText()) || activateFlag.equalsIgnoreCase(value.getTranslatedText()) )
        {
          message = value;
          break;
        }
      }
    }
    if( message != null)
      return  message.getUnTranslatedText();
    else
      return null;
  }
  
  private void removeUserOnlyColumns(Map<String, Object> updateMap)
  {
    // Every column listed in HrBatchProcessor.s_userOnlyColumns is removed; missing keys are
    // ignored.
    for (String key : HrBatchProcessor.s_userOnlyColumns)
      updateMap.remove(key);
  }

  /**
   * Returns the internal application name for a name or display name, or null if none matches.
   * "VSM" or the VSM display text is always accepted. On create any installed application may
   * match, while on update only the user's own applications can. Names compare case-sensitively,
   * display names ignoring case, and the first match wins.
   */
  private String getLandingApplication(boolean isCreate, Set<SuiteApplication> userApplications, String landingApplication)
  {
    String landApp = null;
    if ("VSM".equals(landingApplication) || MessageVSM.VIRTUAL_SUPPLIER_MASTER.equalsIgnoreCase(landingApplication))
    {
      landApp = "VSM";
    }
    else
    {
      if (isCreate)
      {
        List<SuiteApplicationDefinition> userAppDefinition = SuiteApplicationsProperty.getInstance().getInstalledApps();
        for (SuiteApplicationDefinition suiteApp : userAppDefinition)
        {
          if (suiteApp.getName().equals(landingApplication) || suiteApp.getDisplayName().equalsIgnoreCase(landingApplication))
          {
            landApp = suiteApp.getName();
            break;
          }
        }
      }
      else
      {
        List<SuiteApplication> applications = new ArrayList<SuiteApplication>(userApplications);
        for (SuiteApplication suiteApp : applications)
        {
          if (suiteApp.getName().equals(landingApplication) || suiteApp.toDisplay().equalsIgnoreCase(landingApplication))
          {
            landApp = suiteApp.getName();
            break;
          }
        }
      }
    }
    return landApp;
  }
  
  /**
   * Defaults to matching on company name. In application mode the identifier must be
   * "dataSourceName|identifier" with a non-empty prefix, otherwise null is returned. For
   * "DS1|123", supplier 123 is kept only if its data source is named DS1; otherwise an internal
   * DS1 supplier whose attribute equals "123" is searched for. Without application mode, the steps
   * run in this order: the whole identifier as an id, then a match in the "Master" data source,
   * then the pipe form.
   */
  public Supplier getSupplier(String supplierIdentifier, Attribute supplierAttribute, boolean isForApplication)
  {
    if (supplierIdentifier == null)
      return null;

    if (supplierAttribute == null)
      supplierAttribute = Supplier.COMPANY_NAME;

    Supplier supplier = null;
    ObjectList<Supplier> suppliers = null;
    if (isForApplication)
    {
      // Supplier is expected to be of the form dataSourceName|supplierIdentifier.
      int pipeOffset = supplierIdentifier.indexOf('|');
      if (pipeOffset > 0)
      {
        String dataSourceName = supplierIdentifier.substring(0, pipeOffset);
        String supplierIdent = supplierIdentifier.substring(pipeOffset + 1);

        supplier = findSupplierById(supplierIdent);
        // Supplier found by id must match both data source name and supplier identifier.
        if (supplier == null || supplier.getDataSource() == null || !ObjectUtil.equals(dataSourceName, supplier.getDataSource().getName()))
        {
          supplier = null;

          // Otherwise only suppliers of internal data sources are looked up.
          ObjectQuery<Supplier> query =
              Supplier.select().where(
                Supplier.dataSource().isInternal().isTrue().and(
                  Supplier.dataSource().name().isEqualTo(dataSourceName).and(
                    supplierAttribute.isEqualToIgnoreCase(supplierIdent)
                  )
                )
              );
          customizeLookupQuery(query);
          suppliers = query.execute();

          if (suppliers.size() == 1)
            supplier = suppliers.get(0);
        }
      }
    }
    else
    {
      supplier = findSupplierById(supplierIdentifier);
      if (supplier == null)
      {
        // Find supplier using the reference attribute, when a Supplier.id was not provided.

        // Looks for a master record using the reference attribute.
        ObjectQuery<Supplier> query =
            Supplier.select().where(Supplier.dataSource().name().isEqualTo("Master").and(
              supplierAttribute.isEqualToIgnoreCase(supplierIdentifier)
            ));
        customizeLookupQuery(query);
        suppliers = query.execute();

        if (suppliers.size() == 1)
          supplier = suppliers.get(0);
      }
      if (supplier == null)
      {
        // The leading part of the supplierIdentifier (followed by a pipe '|') names the data source.
        // A supplier found by id is replaced by its master record, if one exists.
        // If no master record exists, the regular supplier record is used.
        
        // Supplier is expected to be of the form dataSourceName|supplierIdentifier.
        int pipeOffset = supplierIdentifier.indexOf('|');
        if (pipeOffset > 0)
        {
          String dataSourceName = supplierIdentifier.substring(0, pipeOffset);
          String supplierIdent = supplierIdentifier.substring(pipeOffset + 1);

          supplier = findSupplierById(supplierIdent);
          // A supplier found by id is swapped for its master record so the row links to the master
          // record.
          if (supplier != null && supplier.getMasterRecord() != null)
            supplier = supplier.getMasterRecord();

          if (supplier == null)
          {
            // This search only considers records without a master record in an internal data
            // source.
            ObjectQuery<Supplier> query =
                Supplier.select().where(Supplier.MASTER_RECORD.isNull().and(
                  Supplier.dataSource().isInternal().isTrue().and(
                    Supplier.dataSource().name().isEqualTo(dataSourceName).and(
                      supplierAttribute.isEqualToIgnoreCase(supplierIdent)
                    )
                  )
                ));
            customizeLookupQuery(query);
            suppliers = query.execute();

            if (suppliers.size() == 1)
              supplier= suppliers.get(0);
          }
        }
      }
    }
    return supplier;
  }

  /**
   * Returns the supplier whose id is exactly the identifier's number, or null if the text is not a
   * number or matches no single supplier.
   */
  private Supplier findSupplierById(String supplierIdentifier)
  {
    Supplier supplier = null;
    ObjectList<Supplier> suppliers = null;
    // First check if the supplier identifier is a numeric supplier id.
    Long supplierId = null;
    try
    {
      supplierId = Long.valueOf(supplierIdentifier);
    }
    catch (NumberFormatException exception)
    {
      // not a numeric id
    }

    // The round trip keeps only canonical numbers: "0123" parses to 123 but "123" differs from
    // "0123", so no query runs; "+5" is skipped the same way.
    if (supplierIdentifier.equals(String.valueOf(supplierId)))
    {
      ObjectQuery<Supplier> query = Supplier.select().where(Supplier.ID.isEqualTo(supplierId));
      customizeLookupQuery(query);
      suppliers = query.execute();
      if (suppliers.size() == 1)
        supplier = suppliers.get(0);
    }

    return supplier;
  }

  /**
   * Defaults to matching on organization code, and a failed code search retries on the
   * organization name. In application mode the identifier must be "applicationName|identifier"
   * with a non-empty prefix, and results are limited by scope rules. "ESP" and "Spend" use one
   * rule and every other application name uses the other. Without application mode no scope filter
   * applies.
   */
  public Organization getOrganization(String organizationIdentifier, Attribute organizationAttribute, boolean isForApplication)
  {
    if (organizationIdentifier == null)
      return null;

    if (organizationAttribute == null)
      organizationAttribute = Organization.CODE;
    // The name fallback applies only to code searches; an explicit attribute gets no second try.
    boolean searchByOrgCode = ObjectUtil.equals(organizationAttribute, Organization.CODE);

    Organization organization = null;
    ObjectList<Organization> organizations = null;
    if (isForApplication)
    {
      // Organization is expected to be of the form applicationName|organizationIdentifier.
      int pipeOffset = organizationIdentifier.indexOf('|');
      if (pipeOffset > 0)
      {
        String applicationName = organizationIdentifier.substring(0, pipeOffset);
        String organizationIdent = organizationIdentifier.substring(pipeOffset + 1);
        
        Expression expr = null;
        if ("ESP".equals(applicationName) || "Spend".equals(applicationName))
        {
          /* 
           * Public organizations that are roots or children of private organizations,
           * or restricted organizations that have the application assigned themselves.
           */
          expr = Organization.organizationDetail().scope().isEqualTo(AppScope.Public.name()).and(
              Organization.PARENT.isNull().or(
                Organization.parent().organizationDetail().scope().isEqualTo(AppScope.Private.name())
              )
            ).or(
              Organization.organizationDetail().scope().isEqualTo(AppScope.Restricted.name()).and(
                Organization.organizationDetail().orgApps().contains(applicationName)
              )
            );
        }
        else
        {
          /*
           * Public organizations, or restricted organizations whose top level organization
           * has the application assigned.
           */
          expr = Organization.organizationDetail().scope().isEqualTo(AppScope.Public.name()).or(
              Organization.organizationDetail().scope().isEqualTo(AppScope.Restricted.name()).and(
                Organization.topLevelOrg().organizationDetail().orgApps().contains(applicationName)
              )
            );
        }
        // The visibility expression is combined with the attribute match, so an organization
        // outside the application's scope counts as not found.
        organizations = Organization.select().where(organizationAttribute.isEqualToIgnoreCase(organizationIdent).and(expr)).execute();
        if (organizations.size() == 1)
          organization = organizations.get(0);

        if (organization == null && searchByOrgCode)
        {
          organizations = Organization.select().where(Organization.NAME.isEqualToIgnoreCase(organizationIdent).and(expr)).execute();
          if(organizations.size() == 1)
            organization = organizations.get(0);
        }
      }
    }
    else
    {
      organizations = Organization.select().where(organizationAttribute.isEqualToIgnoreCase(organizationIdentifier)).execute();
      if (organizations.size() == 1)
        organization = organizations.get(0);

      if(organization == null && searchByOrgCode)
      {
        organizations = Organization.select().where(Organization.NAME.isEqualToIgnoreCase(organizationIdentifier)).execute();
        if(organizations.size() == 1)
          organization = organizations.get(0);
      }
    }
    return organization;
  }
  
  /**
   * Internal_User and Internal_Contact count as internal; the plain Contact type is neither
   * internal nor external.
   */
  public boolean isInternal(String userType)
  {
    ApplicationUser.UserType userTypeEnum = ApplicationUser.getUserTypeEnum(userType);
    return ApplicationUser.UserType.Internal_User.equals(userTypeEnum) || ApplicationUser.UserType.Internal_Contact.equals(userTypeEnum);
  }

  /**
   * Only Internal_User and External_User count as users; every contact type gives false.
   */
  public boolean isUser(String userType)
  {
    ApplicationUser.UserType userTypeEnum = ApplicationUser.getUserTypeEnum(userType);
    return ApplicationUser.UserType.Internal_User.equals(userTypeEnum) || ApplicationUser.UserType.External_User.equals(userTypeEnum);
  }

  /**
   * External_User and External_Contact count as external; validateContactUser uses this to decide
   * the default status.
   */
  public boolean isExternal(String userType)
  {
    ApplicationUser.UserType userTypeEnum = ApplicationUser.getUserTypeEnum(userType);
    return ApplicationUser.UserType.External_User.equals(userTypeEnum) || ApplicationUser.UserType.External_Contact.equals(userTypeEnum);
  }

  /**
   * Contact counts as a contact here even though isInternal and isExternal both reject it.
   */
  public boolean isContact(String userType)
  {
    ApplicationUser.UserType userTypeEnum = ApplicationUser.getUserTypeEnum(userType);
    return ApplicationUser.UserType.Internal_Contact.equals(userTypeEnum) || ApplicationUser.UserType.External_Contact.equals(userTypeEnum) || ApplicationUser.UserType.Contact.equals(userTypeEnum);
  }
  
  /**
   * Applied to every supplier query before execute, so suppliers marked as logically deleted can
   * still be matched by the lookups.
   */
  private void customizeLookupQuery(ObjectQuery<Supplier> objectQuery)
  {
    objectQuery.setShowLogicalDeletes(true);
    objectQuery = objectQuery.and(Supplier.RECORD_STATE.isEqualTo(0).or(Supplier.RECORD_STATE.isEqualTo(2)));
  }
}
