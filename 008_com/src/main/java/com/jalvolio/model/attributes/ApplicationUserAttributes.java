/*
 * Builds chainable attribute paths over the ApplicationUser definition. Each accessor looks up one
 * attribute by name in ApplicationUser.DEFINITION and wraps it in a new path whose root is the
 * current object, so a chain of calls grows one step per call. Accessors for simple values return
 * a plain AttributePath, where the chain stops. Accessors for linked entities return that entity's
 * typed path class, so the chain can continue into its attributes. The class keeps no state beyond
 * the superclass, and every call allocates a new path.
 */
package com.jalvolio.model.attributes;

import com.jalvolio.i18n.attributes.LanguageAttributes;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.model.metadata.attributes.ApplicationUserGroupAttributes;

/**
 * Declares no fields of its own. The position along the chain lives in the AttributePath
 * superclass, and each accessor adds exactly one attribute step beyond it.
 */
public class ApplicationUserAttributes extends AttributePath {

	/**
	 * Delegates to the superclass's no-argument constructor with no root and no attribute, for
	 * chains that begin at a user rather than being reached from another path.
	 */
	public ApplicationUserAttributes() {}

	/**
	 * Extends an existing path. rootPath is the path built so far and selfAttribute is the
	 * attribute this step resolves to. Accessors here and in ContactAttributes (createdBy, user,
	 * users) call it with themselves as the root.
	 */
	public ApplicationUserAttributes(AttributePath rootPath, Attribute selfAttribute) {
		super(rootPath, selfAttribute);
	}
	/**
	 * Every accessor below follows this shape. The string key is looked up in
	 * ApplicationUser.DEFINITION only when the method runs, so the compiler never checks it and it
	 * must match an attribute defined there. Passing this as the root makes the result one step
	 * longer than the receiver, and a new object is built on each call rather than a cached one.
	 */
	public AttributePath id() {
		return new AttributePath(this, ApplicationUser.DEFINITION.getAttribute("id"));}
	public AttributePath adfGroupId() {
		return new AttributePath(this, ApplicationUser.DEFINITION.getAttribute("adfGroupId"));}
	public AttributePath adminLoggedIn() {
		return new AttributePath(this, ApplicationUser.DEFINITION.getAttribute("adminLoggedIn"));}
	/**
	 * Returns a typed path, so callers can keep chaining into the linked entity's attributes
	 * instead of stopping at a plain AttributePath.
	 */
	public ApplicationUserAccountAttributes applicationUserAccounts() {
		return new ApplicationUserAccountAttributes(this, ApplicationUser.DEFINITION.getAttribute("applicationUserAccounts"));}
	/**
	 * ApplicationUserGroupAttributes comes from the model.metadata.attributes package rather than
	 * this one. It is still built from the same root and attribute arguments as the other typed
	 * steps.
	 */
	public ApplicationUserGroupAttributes applicationUserGroups() {
		return new ApplicationUserGroupAttributes(this, ApplicationUser.DEFINITION.getAttribute("applicationUserGroups"));}
	public BatchUploadAttributes batchUpload() {
		return new BatchUploadAttributes(this, ApplicationUser.DEFINITION.getAttribute("batchUpload"));}
	public AttributePath cdrManagerURL() {
		return new AttributePath(this, ApplicationUser.DEFINITION.getAttribute("cdrManagerURL"));}
	public AttributePath changePasswordApplicable() {
		return new AttributePath(this, ApplicationUser.DEFINITION.getAttribute("changePasswordApplicable"));}
	public AttributePath compensation() {
		return new AttributePath(this, ApplicationUser.DEFINITION.getAttribute("compensation"));}
	/**
	 * Links to ContactAttributes, whose user, users and createdBy accessors return this class
	 * again. Chains can therefore alternate, as in contact().user().contact(), with each step
	 * holding the previous path as its root.
	 */
	public ContactAttributes contact() {
		return new ContactAttributes(this, ApplicationUser.DEFINITION.getAttribute("contact"));}
	public AttributePath costCenter() {
		return new AttributePath(this, ApplicationUser.DEFINITION.getAttribute("costCenter"));}
	/**
	 * Returns this same class, so user-to-user links such as this one and modifiedBy can nest to
	 * any depth. For example, createdBy().modifiedBy().username() yields a three-step path
	 * starting from the current root.
	 */
	public ApplicationUserAttributes createdBy() {
		return new ApplicationUserAttributes(this, ApplicationUser.DEFINITION.getAttribute("createdBy"));}
	public AttributePath creationDate() {
		return new AttributePath(this, ApplicationUser.DEFINITION.getAttribute("creationDate"));}
	public AttributePath dateFormat() {
		return new AttributePath(this, ApplicationUser.DEFINITION.getAttribute("dateFormat"));}
	public ApplicationAccountAttributes defaultApplicationAccount() {
		return new ApplicationAccountAttributes(this, ApplicationUser.DEFINITION.getAttribute("defaultApplicationAccount"));}
	public AttributePath defaultModule() {
		return new AttributePath(this, ApplicationUser.DEFINITION.getAttribute("defaultModule"));}
	public AttributePath defaultScreenParameters() {
		return new AttributePath(this, ApplicationUser.DEFINITION.getAttribute("defaultScreenParameters"));}
	public AttributePath displayName() {
		return new AttributePath(this, ApplicationUser.DEFINITION.getAttribute("displayName"));}
	public AttributePath emailReporting() {
		return new AttributePath(this, ApplicationUser.DEFINITION.getAttribute("emailReporting"));}
	public AttributePath expirationDate() {
		return new AttributePath(this, ApplicationUser.DEFINITION.getAttribute("expirationDate"));}
	public AttributePath grantedDataActions() {
		return new AttributePath(this, ApplicationUser.DEFINITION.getAttribute("grantedDataActions"));}
	public AttributePath grantedGroups() {
		return new AttributePath(this, ApplicationUser.DEFINITION.getAttribute("grantedGroups"));}
	public AttributePath grantedRoles() {
		return new AttributePath(this, ApplicationUser.DEFINITION.getAttribute("grantedRoles"));}
	public AttributePath groups() {
		return new AttributePath(this, ApplicationUser.DEFINITION.getAttribute("groups"));}
	public HrInfoAttributes hrInfo() {
		return new HrInfoAttributes(this, ApplicationUser.DEFINITION.getAttribute("hrInfo"));}
	public AttributePath hrStatus() {
		return new AttributePath(this, ApplicationUser.DEFINITION.getAttribute("hrStatus"));}
	public AttributePath isServiceRep() {
		return new AttributePath(this, ApplicationUser.DEFINITION.getAttribute("isServiceRep"));}
	/**
	 * LanguageAttributes comes from the i18n package, unlike most typed paths here. It is
	 * constructed with the same (root, attribute) pair as the rest.
	 */
	public LanguageAttributes language() {
		return new LanguageAttributes(this, ApplicationUser.DEFINITION.getAttribute("language"));}
	public AttributePath lastAccessDate() {
		return new AttributePath(this, ApplicationUser.DEFINITION.getAttribute("lastAccessDate"));}
	public AttributePath loginFailedAttemptsCount() {
		return new AttributePath(this, ApplicationUser.DEFINITION.getAttribute("loginFailedAttemptsCount"));}
	/**
	 * manager through manager7 are seven separate attributes with distinct keys, not one attribute
	 * repeated. manager3() adds one step, while manager().manager().manager() adds three steps
	 * that each resolve the manager key.
	 */
	public ApplicationUserAttributes manager() {
		return new ApplicationUserAttributes(this, ApplicationUser.DEFINITION.getAttribute("manager"));}
	public ApplicationUserAttributes manager2() {
		return new ApplicationUserAttributes(this, ApplicationUser.DEFINITION.getAttribute("manager2"));}
	public ApplicationUserAttributes manager3() {
		return new ApplicationUserAttributes(this, ApplicationUser.DEFINITION.getAttribute("manager3"));}
	public ApplicationUserAttributes manager4() {
		return new ApplicationUserAttributes(this, ApplicationUser.DEFINITION.getAttribute("manager4"));}
	public ApplicationUserAttributes manager5() {
		return new ApplicationUserAttributes(this, ApplicationUser.DEFINITION.getAttribute("manager5"));}
	public ApplicationUserAttributes manager6() {
		return new ApplicationUserAttributes(this, ApplicationUser.DEFINITION.getAttribute("manager6"));}
	public ApplicationUserAttributes manager7() {
		return new ApplicationUserAttributes(this, ApplicationUser.DEFINITION.getAttribute("manager7"));}
	/**
	 * Shares its return type with reportHierarchies but resolves a different key. The two paths
	 * expose the same accessors yet end in different attributes.
	 */
	public ReportHierarchyAttributes managerHierarchies() {
		return new ReportHierarchyAttributes(this, ApplicationUser.DEFINITION.getAttribute("managerHierarchies"));}
	public AttributePath modificationDate() {
		return new AttributePath(this, ApplicationUser.DEFINITION.getAttribute("modificationDate"));}
	public ApplicationUserAttributes modifiedBy() {
		return new ApplicationUserAttributes(this, ApplicationUser.DEFINITION.getAttribute("modifiedBy"));}
	public AttributePath numberFormat() {
		return new AttributePath(this, ApplicationUser.DEFINITION.getAttribute("numberFormat"));}
	public AttributePath numListLines() {
		return new AttributePath(this, ApplicationUser.DEFINITION.getAttribute("numListLines"));}
	public AttributePath password() {
		return new AttributePath(this, ApplicationUser.DEFINITION.getAttribute("password"));}
	public ApplicationGroupAttributes primaryApplicationGroup() {
		return new ApplicationGroupAttributes(this, ApplicationUser.DEFINITION.getAttribute("primaryApplicationGroup"));}
	public AttributePath recordState() {
		return new AttributePath(this, ApplicationUser.DEFINITION.getAttribute("recordState"));}
	public ReportHierarchyAttributes reportHierarchies() {
		return new ReportHierarchyAttributes(this, ApplicationUser.DEFINITION.getAttribute("reportHierarchies"));}
	public AttributePath resetPasswordApplicable() {
		return new AttributePath(this, ApplicationUser.DEFINITION.getAttribute("resetPasswordApplicable"));}
	public AttributePath resetPasswordUponReactivationApplicable() {
		return new AttributePath(this, ApplicationUser.DEFINITION.getAttribute("resetPasswordUponReactivationApplicable"));}
	public AttributePath roles() {
		return new AttributePath(this, ApplicationUser.DEFINITION.getAttribute("roles"));}
	public AttributePath securityQuestionAndAnswerApplicable() {
		return new AttributePath(this, ApplicationUser.DEFINITION.getAttribute("securityQuestionAndAnswerApplicable"));}
	public AttributePath seeContracts() {
		return new AttributePath(this, ApplicationUser.DEFINITION.getAttribute("seeContracts"));}
	public AttributePath seeGte() {
		return new AttributePath(this, ApplicationUser.DEFINITION.getAttribute("seeGte"));}
	public AttributePath sortOrderList() {
		return new AttributePath(this, ApplicationUser.DEFINITION.getAttribute("sortOrderList"));}
	public AttributePath statusFrameRefresh() {
		return new AttributePath(this, ApplicationUser.DEFINITION.getAttribute("statusFrameRefresh"));}
	public AttributePath supervisorCuid() {
		return new AttributePath(this, ApplicationUser.DEFINITION.getAttribute("supervisorCuid"));}
	public AttributePath temporaryPassword() {
		return new AttributePath(this, ApplicationUser.DEFINITION.getAttribute("temporaryPassword"));}
	public TimeZoneAttributes timeZone() {
		return new TimeZoneAttributes(this, ApplicationUser.DEFINITION.getAttribute("timeZone"));}
	public AttributePath userAuthorization() {
		return new AttributePath(this, ApplicationUser.DEFINITION.getAttribute("userAuthorization"));}
	public AttributePath userCharacteristic() {
		return new AttributePath(this, ApplicationUser.DEFINITION.getAttribute("userCharacteristic"));}
	public AttributePath userDisplayProfile() {
		return new AttributePath(this, ApplicationUser.DEFINITION.getAttribute("userDisplayProfile"));}
	public AttributePath username() {
		return new AttributePath(this, ApplicationUser.DEFINITION.getAttribute("username"));}
	public AttributePath userProviders() {
		return new AttributePath(this, ApplicationUser.DEFINITION.getAttribute("userProviders"));}
	public AttributePath userReports() {
		return new AttributePath(this, ApplicationUser.DEFINITION.getAttribute("userReports"));}
	public AttributePath userServices() {
		return new AttributePath(this, ApplicationUser.DEFINITION.getAttribute("userServices"));}
	public AttributePath userStatus() {
		return new AttributePath(this, ApplicationUser.DEFINITION.getAttribute("userStatus"));}
	/**
	 * The order of accessors has no effect on behaviour. Each one reads only this and the shared
	 * definition, so new ones can be added anywhere as long as the key exists in
	 * ApplicationUser.DEFINITION.
	 */
	public AttributePath activateUserApplicable() {
		return new AttributePath(this, ApplicationUser.DEFINITION.getAttribute("activateUserApplicable"));}
	public AttributePath sendEmailOnCompletionStatus() {
		return new AttributePath(this, ApplicationUser.DEFINITION.getAttribute("sendEmailOnCompletionStatus"));}
	public AttributePath calculateRowCountsBesideQueryFolders() {
		return new AttributePath(this, ApplicationUser.DEFINITION.getAttribute("calculateRowCountsBesideQueryFolders"));}
	public AttributePath defaultPageSize() {
		return new AttributePath(this, ApplicationUser.DEFINITION.getAttribute("defaultPageSize"));}
	public AttributePath blueId() {
		return new AttributePath(this, ApplicationUser.DEFINITION.getAttribute("blueId"));}
	public AttributePath blueIdUsername() {
		return new AttributePath(this, ApplicationUser.DEFINITION.getAttribute("blueIdUsername"));}
	public AttributePath resetHash() {
		return new AttributePath(this, ApplicationUser.DEFINITION.getAttribute("resetHash"));}
	public AttributePath resetTime() {
		return new AttributePath(this, ApplicationUser.DEFINITION.getAttribute("resetTime"));}
}
