package com.jalvolio.model.attributes;

import com.jalvolio.i18n.attributes.LanguageAttributes;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.model.metadata.attributes.ApplicationUserGroupAttributes;

/**
 * Typed path builder for ApplicationUser. Each accessor returns a new path, with this instance as
 * the parent and the named attribute from ApplicationUser.DEFINITION as the last step.
 */
public class ApplicationUserAttributes extends AttributePath {

	/**
	 * A root path for ApplicationUser queries, with no parent.
	 */
	public ApplicationUserAttributes() {

	}

	/**
	 * Attaches this builder under a parent path. Many other builders reach users this way, through
	 * createdBy, manager and similar attributes.
	 */
	public ApplicationUserAttributes(final AttributePath parent, final Attribute attribute) {
		super(parent, attribute);
	}


  
  /**
   * Return nested attributes for id.
   */
  public AttributePath id() {
    // Attribute names are looked up by exact string in ApplicationUser.DEFINITION, so a method
    // name and its string must be kept the same.
    return new AttributePath(this, ApplicationUser.DEFINITION.getAttribute("id"));
  }

  
    
 
  
  /**
   * Return nested attributes for adfGroupId.
   */
  public AttributePath adfGroupId() {
    return new AttributePath(this, ApplicationUser.DEFINITION.getAttribute("adfGroupId"));
  }

  
    
 
  
  /**
   * Return nested attributes for adminLoggedIn.
   */
  public AttributePath adminLoggedIn() {
    return new AttributePath(this, ApplicationUser.DEFINITION.getAttribute("adminLoggedIn"));
  }

  
    
 
  
  /**
   * Return nested attributes for applicationUserAccounts.
   */
  public ApplicationUserAccountAttributes applicationUserAccounts() {
    // Returns the account-link builder, so user-to-account attributes can be chained.
    return new ApplicationUserAccountAttributes(this, ApplicationUser.DEFINITION.getAttribute("applicationUserAccounts"));
  }

  
    
 
  
  /**
   * Return nested attributes for applicationUserGroups.
   */
  public ApplicationUserGroupAttributes applicationUserGroups() {
    // ApplicationUserGroupAttributes comes from the metadata attributes package.
    return new ApplicationUserGroupAttributes(this, ApplicationUser.DEFINITION.getAttribute("applicationUserGroups"));
  }

  
    
 
  
  /**
   * Return nested attributes for batchUpload.
   */
  public BatchUploadAttributes batchUpload() {
    // The typed step into batchUpload allows chains such as batchUpload().status().
    return new BatchUploadAttributes(this, ApplicationUser.DEFINITION.getAttribute("batchUpload"));
  }

  
    
 
  
  /**
   * Return nested attributes for cdrManagerURL.
   */
  public AttributePath cdrManagerURL() {
    return new AttributePath(this, ApplicationUser.DEFINITION.getAttribute("cdrManagerURL"));
  }

  
    
 
  
  /**
   * Return nested attributes for changePasswordApplicable.
   */
  public AttributePath changePasswordApplicable() {
    return new AttributePath(this, ApplicationUser.DEFINITION.getAttribute("changePasswordApplicable"));
  }

  
    
 
  
  /**
   * Return nested attributes for compensation.
   */
  public AttributePath compensation() {
    return new AttributePath(this, ApplicationUser.DEFINITION.getAttribute("compensation"));
  }

  
    
 
  
  /**
   * Return nested attributes for contact.
   */
  public ContactAttributes contact() {
    // Returns the contact builder so contact fields can be addressed under the user.
    return new ContactAttributes(this, ApplicationUser.DEFINITION.getAttribute("contact"));
  }

  
    
 
  
  /**
   * Return nested attributes for costCenter.
   */
  public AttributePath costCenter() {
    return new AttributePath(this, ApplicationUser.DEFINITION.getAttribute("costCenter"));
  }

  
    
 
  
  /**
   * Return nested attributes for createdBy.
   */
  public ApplicationUserAttributes createdBy() {
    // createdBy returns this same type, so a chain can repeat it, as in createdBy().createdBy().
    // Each step adds one more parent link.
    return new ApplicationUserAttributes(this, ApplicationUser.DEFINITION.getAttribute("createdBy"));
  }

    
 
  
  /**
   * Return nested attributes for creationDate.
   */
  public AttributePath creationDate() {
    return new AttributePath(this, ApplicationUser.DEFINITION.getAttribute("creationDate"));
  }

  
    
 
  
  /**
   * Return nested attributes for dateFormat.
   */
  public AttributePath dateFormat() {
    return new AttributePath(this, ApplicationUser.DEFINITION.getAttribute("dateFormat"));
  }

  
    
 
  
  /**
   * Return nested attributes for defaultApplicationAccount.
   */
  public ApplicationAccountAttributes defaultApplicationAccount() {
    return new ApplicationAccountAttributes(this, ApplicationUser.DEFINITION.getAttribute("defaultApplicationAccount"));
  }

  
    
 
  
  /**
   * Return nested attributes for defaultModule.
   */
  public AttributePath defaultModule() {
    return new AttributePath(this, ApplicationUser.DEFINITION.getAttribute("defaultModule"));
  }

  
    
 
  
  /**
   * Return nested attributes for defaultScreenParameters.
   */
  public AttributePath defaultScreenParameters() {
    return new AttributePath(this, ApplicationUser.DEFINITION.getAttribute("defaultScreenParameters"));
  }

  
    
 
  
  /**
   * Return nested attributes for displayName.
   */
  public AttributePath displayName() {
    return new AttributePath(this, ApplicationUser.DEFINITION.getAttribute("displayName"));
  }

  
    
 
  
  /**
   * Return nested attributes for emailReporting.
   */
  public AttributePath emailReporting() {
    return new AttributePath(this, ApplicationUser.DEFINITION.getAttribute("emailReporting"));
  }

  
    
 
  
  /**
   * Return nested attributes for expirationDate.
   */
  public AttributePath expirationDate() {
    return new AttributePath(this, ApplicationUser.DEFINITION.getAttribute("expirationDate"));
  }

  
    
 
  
  /**
   * Return nested attributes for grantedDataActions.
   */
  public AttributePath grantedDataActions() {
    return new AttributePath(this, ApplicationUser.DEFINITION.getAttribute("grantedDataActions"));
  }

  
    
 
  
  /**
   * Return nested attributes for grantedGroups.
   */
  public AttributePath grantedGroups() {
    return new AttributePath(this, ApplicationUser.DEFINITION.getAttribute("grantedGroups"));
  }

  
    
 
  
  /**
   * Return nested attributes for grantedRoles.
   */
  public AttributePath grantedRoles() {
    return new AttributePath(this, ApplicationUser.DEFINITION.getAttribute("grantedRoles"));
  }

  
    
 
  
  /**
   * Return nested attributes for groups.
   */
  public AttributePath groups() {
    return new AttributePath(this, ApplicationUser.DEFINITION.getAttribute("groups"));
  }

  
    
 
  
  /**
   * Return nested attributes for hrInfo.
   */
  public HrInfoAttributes hrInfo() {
    // Typed step into HR info attributes.
    return new HrInfoAttributes(this, ApplicationUser.DEFINITION.getAttribute("hrInfo"));
  }

    
 
  
  /**
   * Return nested attributes for hrStatus.
   */
  public AttributePath hrStatus() {
    return new AttributePath(this, ApplicationUser.DEFINITION.getAttribute("hrStatus"));
  }

  
    
 
  
  /**
   * Return nested attributes for isServiceRep.
   */
  public AttributePath isServiceRep() {
    return new AttributePath(this, ApplicationUser.DEFINITION.getAttribute("isServiceRep"));
  }

  
    
 
  
  /**
   * Return nested attributes for language.
   */
  public LanguageAttributes language() {
    // LanguageAttributes comes from the i18n attributes package.
    return new LanguageAttributes(this, ApplicationUser.DEFINITION.getAttribute("language"));
  }

  
    
 
  
  /**
   * Return nested attributes for lastAccessDate.
   */
  public AttributePath lastAccessDate() {
    return new AttributePath(this, ApplicationUser.DEFINITION.getAttribute("lastAccessDate"));
  }

  
    
 
  
  /**
   * Return nested attributes for loginFailedAttemptsCount.
   */
  public AttributePath loginFailedAttemptsCount() {
    return new AttributePath(this, ApplicationUser.DEFINITION.getAttribute("loginFailedAttemptsCount"));
  }

  
    
 
  
  /**
   * Return nested attributes for manager.
   */
  public ApplicationUserAttributes manager() {
    // manager through manager7 are separate attributes, each looked up by its own name. Each one
    // returns a user builder for that manager's attributes.
    return new ApplicationUserAttributes(this, ApplicationUser.DEFINITION.getAttribute("manager"));
  }

  
    
 
  
  /**
   * Return nested attributes for manager2.
   */
  public ApplicationUserAttributes manager2() {
    return new ApplicationUserAttributes(this, ApplicationUser.DEFINITION.getAttribute("manager2"));
  }

  
    
 
  
  /**
   * Return nested attributes for manager3.
   */
  public ApplicationUserAttributes manager3() {
    return new ApplicationUserAttributes(this, ApplicationUser.DEFINITION.getAttribute("manager3"));
  }

  
    
 
  
  /**
   * Return nested attributes for manager4.
   */
  public ApplicationUserAttributes manager4() {
    return new ApplicationUserAttributes(this, ApplicationUser.DEFINITION.getAttribute("manager4"));
  }

  
    
 
  
  /**
   * Return nested attributes for manager5.
   */
  public ApplicationUserAttributes manager5() {
    return new ApplicationUserAttributes(this, ApplicationUser.DEFINITION.getAttribute("manager5"));
  }

  
    
 
  
  /**
   * Return nested attributes for manager6.
   */
  public ApplicationUserAttributes manager6() {
    return new ApplicationUserAttributes(this, ApplicationUser.DEFINITION.getAttribute("manager6"));
  }

  
    
 
  
  /**
   * Return nested attributes for manager7.
   */
  public ApplicationUserAttributes manager7() {
    return new ApplicationUserAttributes(this, ApplicationUser.DEFINITION.getAttribute("manager7"));
  }

  
    
 
  
  /**
   * Return nested attributes for managerHierarchies.
   */
  public ReportHierarchyAttributes managerHierarchies() {
    // managerHierarchies and reportHierarchies are different attributes, though both return
    // ReportHierarchyAttributes.
    return new ReportHierarchyAttributes(this, ApplicationUser.DEFINITION.getAttribute("managerHierarchies"));
  }

  
    
 
  
  /**
   * Return nested attributes for modificationDate.
   */
  public AttributePath modificationDate() {
    return new AttributePath(this, ApplicationUser.DEFINITION.getAttribute("modificationDate"));
  }

  
    
 
  
  /**
   * Return nested attributes for modifiedBy.
   */
  public ApplicationUserAttributes modifiedBy() {
    return new ApplicationUserAttributes(this, ApplicationUser.DEFINITION.getAttribute("modifiedBy"));
  }

  
    
 
  
  /**
   * Return nested attributes for numberFormat.
   */
  public AttributePath numberFormat() {
    return new AttributePath(this, ApplicationUser.DEFINITION.getAttribute("numberFormat"));
  }

  
    
 
  
  /**
   * Return nested attributes for numListLines.
   */
  public AttributePath numListLines() {
    return new AttributePath(this, ApplicationUser.DEFINITION.getAttribute("numListLines"));
  }

  
    
 
  
  /**
   * Return nested attributes for password.
   */
  public AttributePath password() {
    // This only builds a path naming the password attribute. It reads no value.
    return new AttributePath(this, ApplicationUser.DEFINITION.getAttribute("password"));
  }

  
    
 
  
  /**
   * Return nested attributes for primaryApplicationGroup.
   */
  public ApplicationGroupAttributes primaryApplicationGroup() {
    // Returns the group builder, so the user's primary group attributes can be chained.
    return new ApplicationGroupAttributes(this, ApplicationUser.DEFINITION.getAttribute("primaryApplicationGroup"));
  }

    
 
  
  /**
   * Return nested attributes for recordState.
   */
  public AttributePath recordState() {
    return new AttributePath(this, ApplicationUser.DEFINITION.getAttribute("recordState"));
  }

  
    
 
  
  /**
   * Return nested attributes for reportHierarchies.
   */
  public ReportHierarchyAttributes reportHierarchies() {
    return new ReportHierarchyAttributes(this, ApplicationUser.DEFINITION.getAttribute("reportHierarchies"));
  }

  
    
 
  
  /**
   * Return nested attributes for resetPasswordApplicable.
   */
  public AttributePath resetPasswordApplicable() {
    return new AttributePath(this, ApplicationUser.DEFINITION.getAttribute("resetPasswordApplicable"));
  }

  
    
 
  
  /**
   * Return nested attributes for resetPasswordUponReactivationApplicable.
   */
  public AttributePath resetPasswordUponReactivationApplicable() {
    return new AttributePath(this, ApplicationUser.DEFINITION.getAttribute("resetPasswordUponReactivationApplicable"));
  }

  
    
 
  
  /**
   * Return nested attributes for roles.
   */
  public AttributePath roles() {
    return new AttributePath(this, ApplicationUser.DEFINITION.getAttribute("roles"));
  }

  
    
 
  
  /**
   * Return nested attributes for securityQuestionAndAnswerApplicable.
   */
  public AttributePath securityQuestionAndAnswerApplicable() {
    return new AttributePath(this, ApplicationUser.DEFINITION.getAttribute("securityQuestionAndAnswerApplicable"));
  }

  
    
 
  
  /**
   * Return nested attributes for seeContracts.
   */
  public AttributePath seeContracts() {
    return new AttributePath(this, ApplicationUser.DEFINITION.getAttribute("seeContracts"));
  }

  
    
 
  
  /**
   * Return nested attributes for seeGte.
   */
  public AttributePath seeGte() {
    return new AttributePath(this, ApplicationUser.DEFINITION.getAttribute("seeGte"));
  }

  
    
 
  
  /**
   * Return nested attributes for sortOrderList.
   */
  public AttributePath sortOrderList() {
    return new AttributePath(this, ApplicationUser.DEFINITION.getAttribute("sortOrderList"));
  }

  
    
 
  
  /**
   * Return nested attributes for statusFrameRefresh.
   */
  public AttributePath statusFrameRefresh() {
    return new AttributePath(this, ApplicationUser.DEFINITION.getAttribute("statusFrameRefresh"));
  }

  
    
 
  
  /**
   * Return nested attributes for supervisorCuid.
   */
  public AttributePath supervisorCuid() {
    return new AttributePath(this, ApplicationUser.DEFINITION.getAttribute("supervisorCuid"));
  }

  
    
 
  
  /**
   * Return nested attributes for temporaryPassword.
   */
  public AttributePath temporaryPassword() {
    return new AttributePath(this, ApplicationUser.DEFINITION.getAttribute("temporaryPassword"));
  }

  
    
 
  
  /**
   * Return nested attributes for timeZone.
   */
  public TimeZoneAttributes timeZone() {
    // Typed step into time zone attributes.
    return new TimeZoneAttributes(this, ApplicationUser.DEFINITION.getAttribute("timeZone"));
  }

  
    
 
  
  /**
   * Return nested attributes for userAuthorization.
   */
  public AttributePath userAuthorization() {
    return new AttributePath(this, ApplicationUser.DEFINITION.getAttribute("userAuthorization"));
  }

  
    
 
  
  /**
   * Return nested attributes for userCharacteristic.
   */
  public AttributePath userCharacteristic() {
    return new AttributePath(this, ApplicationUser.DEFINITION.getAttribute("userCharacteristic"));
  }

  
    
 
  
  /**
   * Return nested attributes for userDisplayProfile.
   */
  public AttributePath userDisplayProfile() {
    return new AttributePath(this, ApplicationUser.DEFINITION.getAttribute("userDisplayProfile"));
  }

  
    
 
  
  /**
   * Return nested attributes for username.
   */
  public AttributePath username() {
    return new AttributePath(this, ApplicationUser.DEFINITION.getAttribute("username"));
  }

  
    
 
  
  /**
   * Return nested attributes for userProviders.
   */
  public AttributePath userProviders() {
    return new AttributePath(this, ApplicationUser.DEFINITION.getAttribute("userProviders"));
  }

  
    
 
  
  /**
   * Return nested attributes for userReports.
   */
  public AttributePath userReports() {
    return new AttributePath(this, ApplicationUser.DEFINITION.getAttribute("userReports"));
  }

  
    
 
  
  /**
   * Return nested attributes for userServices.
   */
  public AttributePath userServices() {
    return new AttributePath(this, ApplicationUser.DEFINITION.getAttribute("userServices"));
  }

  
    
 
  
  /**
   * Return nested attributes for userStatus.
   */
  public AttributePath userStatus() {
    return new AttributePath(this, ApplicationUser.DEFINITION.getAttribute("userStatus"));
  }

  
    
 
  
  /**
   * Return nested attributes for activateUserApplicable.
   */
  public AttributePath activateUserApplicable() {
    return new AttributePath(this, ApplicationUser.DEFINITION.getAttribute("activateUserApplicable"));
  }

  
    
 
  
  }
