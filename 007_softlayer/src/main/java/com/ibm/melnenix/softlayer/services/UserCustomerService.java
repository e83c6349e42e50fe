package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Account;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_User_Authentication_Token;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_User_Customer_External_Binding;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_User_Customer_External_Binding_Vendor;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_User_Customer_Portal_Token;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Layout_Profile;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Locale_Timezone;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_ContentDelivery_Account;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Service_Vpn_Overrides;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Notification_Subscriber;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Notification_User_Subscriber;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Survey;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Ticket;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_Access_Authentication;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_AdditionalEmail;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_ApiAuthentication;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_CustomerPermission_Permission;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_Link;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_MobileDevice;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_Notification_Hardware;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_Security_Answer;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_Status;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_User_External_Binding;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Permission_Action;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Permission_Role;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Security_Question;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Virtual_Guest;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerAccessException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectCreateException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectUpdateException;

import java.util.Set;

/**
 * Customer user objects represent individual users of a SoftLayer customer portal account. 
 * These customer user objects have been limited to only hold information for an individual user.  While the customer object may 
 * provide access and other account related information.  Specific users must provide their own access to the portal and the ability
 * to create more user. An account master user manages other users for an account. The user master may manage the permission, access and 
 * any child user or API keys associated with them.
 * <p>
 * This provides an API link to important user information for a SoftLayer customer portal account. The user object is very similar to 
 * the [[SoftLayer_Account]] object as it relates directly to an account object. This provides the ability to see 
 * other users available on an account. Information such as account ownership, security, permission and 
 * other important attributes are stored within this API link.
 * 
 */
public class UserCustomerService extends BaseService {
	
	
	/**
	 * This constructor sets no ID, so the calls with a false flag are the ones that fit an
	 * instance made this way.
	 */
	public UserCustomerService(SoftLayerConnection con) {
		super(con);
	}
	
	/**
	 * The ID and global identifier given here select the user that every call with a true flag
	 * acts on.
	 */
	public UserCustomerService(SoftLayerConnection con, Integer id, String globalIdentifier) {
		super(con, id, globalIdentifier);
	}
	
	/**
	 * The updatePassword method will attempt to set a user's portal password.  Passwords 
	 * cannot match any of the last 3 used passwords.  Passwords must contain alphabetic and numeric characters. 
	 * Must be at least 8 characters in length.  Must not contain the user's username
	 *
	 * @param newPassword This is string containing the users new portal password. 
	 *
	 */
	public Boolean updatePassword(String newPassword) throws SoftLayerObjectReadException {
		// Password rules are checked remotely: at least 8 characters, letters and digits, no
		// username, and none of the last 3 passwords. A rule violation comes back from the call,
		// not from a local check.
		return super.execute("updatePassword", Boolean.class, true, newPassword);
	}
	
	/**
	 * If an attempt is made to add access to a virtual guest that the logged in user cannot grant, or if more than 100 IDs are provided
	 * for <code>$virtualGuestIds</code>, this method will return a SOAP fault and <code>FALSE</code> will be returned
	 *
	 * @param virtualGuestIds This is an array of integers containing SoftLayer_Virtual_Guest IDs. 
	 * @return <code>TRUE</code> on success
	 *
	 */
	public Boolean addBulkVirtualGuestAccess(Integer[] virtualGuestIds) throws SoftLayerObjectReadException {
		// The cast makes the ID array serve as the varargs array itself, so each ID is sent as a
		// separate argument rather than the whole array as one argument. Without the cast, Java
		// spreads an Integer[] the same way but warns that the argument type is inexact. A null
		// array becomes a null varargs array, not an array holding one null element.
		return super.execute("addBulkVirtualGuestAccess", Boolean.class, true, (Object[]) virtualGuestIds);
	}
	
	/**
	 * A user may be granted access to many different areas of the SoftLayer API. This allows you to create rules and groups of rules to allow or disallow users access to any 
	 * of the SoftLayer_Service or [[SoftLayer_Entity|Entity]] methods that are available in the API.
	 *
	 * @return SoftLayer_User_Permission_Role[]
	 */
	public SoftLayer_User_Permission_Role[] getRoles() throws SoftLayerObjectReadException {
		return super.getAttribute("Roles", SoftLayer_User_Permission_Role[].class, true);
	}
	
	/**
	 * This overload adds an object mask, an offset and a limit for paging. Null values are passed
	 * through as given.
	 */
	public SoftLayer_User_Permission_Role[] getRoles(Set<String> objectMask, Integer offset, Integer limit) throws SoftLayerObjectReadException {
		return super.getAttribute("Roles", SoftLayer_User_Permission_Role[].class, true, objectMask, offset, limit);
	}
	
	/**
	 * Forum passwords must being with an alphabetic character.  Valid characters include: alphabetic, numbers, @!_\.\-. Must be at least 5 
	 * characters in length.
	 *
	 * @param password This is a string containing the password to validate.
	 * @return <code>TRUE</code> if the password meets the valid character requirements, <code>FALSE</code> otherwise.
	 *
	 */
	public Boolean isValidForumPassword(String password) throws SoftLayerObjectReadException {
		// Validation is done remotely. Forum passwords must start with a letter and be at least 5
		// characters long.
		return super.execute("isValidForumPassword", Boolean.class, true, password);
	}
	
	/**
	 * 
	 *
	 * @param questions Array of actual questions being sent back
	 * @param answers The new answers to be set. Answers must be base64 encoded because of special character problems with SOAP and HTML forms. Answers 
	 * must be in the same order as the questions you are answering. If not, it will not work.
	 * @return TRUE if the update was successful. FALSE otherwise
	 *
	 */
	public Boolean updateSecurityAnswers(SoftLayer_User_Security_Question[] questions, String[] answers) throws SoftLayerObjectReadException {
		// Both arrays are passed without a cast, so each reaches the call as one argument: the
		// questions array first and the answers array second. The answers must be base64 encoded
		// and in the same order as the questions.
		return super.execute("updateSecurityAnswers", Boolean.class, true, questions, answers);
	}
	
	/**
	 * The addApiAuthenticationKey method generates a new API authentication key pair for the user.  This will normally be used in place of 
	 * the user's normal password to generate an authentication token for use with the API.
	 *
	 * @return The key pair's auth token
	 *
	 */
	public String addApiAuthenticationKey() throws SoftLayerObjectReadException {
		// The returned string is the new key pair's auth token and is the only place it is
		// returned here.
		return super.execute("addApiAuthenticationKey", String.class, true);
	}
	
	/**
	 * If access to a resource is directly inherited from the user's account, the result will be <code>FALSE</code>.
	 *
	 * @param hardwareId The ID of the hardware to remove access to
	 * @return <code>TRUE</code> upon success. <code>FALSE</code> otherwise
	 *
	 */
	public Boolean removeHardwareAccess(Integer hardwareId) throws SoftLayerObjectReadException {
		// The call returns FALSE when the access is inherited from the account.
		return super.execute("removeHardwareAccess", Boolean.class, true, hardwareId);
	}
	
	/**
	 * The ApiAuthenticationKeys property is an array of every SoftLayer_User_Customer_ApiAuthentication data type associated with the user.  These keys are 
	 * used to access the Api.
	 *
	 * @return SoftLayer_User_Customer_ApiAuthentication[]
	 */
	public SoftLayer_User_Customer_ApiAuthentication[] getApiAuthenticationKeys() throws SoftLayerObjectReadException {
		return super.getAttribute("ApiAuthenticationKeys", SoftLayer_User_Customer_ApiAuthentication[].class, true);
	}
	
	public SoftLayer_User_Customer_ApiAuthentication[] getApiAuthenticationKeys(Set<String> objectMask, Integer offset, Integer limit) throws SoftLayerObjectReadException {
		return super.getAttribute("ApiAuthenticationKeys", SoftLayer_User_Customer_ApiAuthentication[].class, true, objectMask, offset, limit);
	}
	
	/**
	 * The resetExpiredPassword method expires a user's password, then creates a new, soft-validated password for the user and sends it via 
	 * the passwordRequest method.  This is used to set a temporary password.  Upon a successful login by using the password, the user will 
	 * be redirected into the password controller in order to set a new password.
	 *
	 * @param username This is string containing the users portal username, the same as the portal login.
	 * @param password This is string containing the users current portal password, the same as the portal login password.
	 * @param newPassword This is string containing the user's new portal password.
	 * @param securityQuestionId this is an integer containing the SoftLayer_User_Customer_Security_Question ID matching to security question chosen by the user.
	 * @param securityQuestionAnswer This is a string containing the answer to the chosen security question.
	 * @return Returns true if the password was successfully set.  Otherwise, false.
	 *
	 */
	public Boolean resetExpiredPassword(String username, String password, String newPassword, Integer securityQuestionId, String securityQuestionAnswer) throws SoftLayerObjectReadException {
		// The third argument is false here, as it is in the other login and lost-password calls.
		// The credentials and the security answer are passed in the order the remote method
		// expects: username, current password, new password, question ID, answer.
		return super.execute("resetExpiredPassword", Boolean.class, false, username, password, newPassword, securityQuestionId, securityQuestionAnswer);
	}
	
	/**
	 * The getPortalLoginToken method reads a [[SoftLayer_Container_User_Customer_Portal_Token]] for a portal login.
	 *
	 * @param username This is string containing the users portal username, the same as the portal login.
	 * @param password This is string containing the users current portal password, the same as the portal login password.
	 * @param securityQuestionId The ID of the security question chosen by the user.
	 * @param securityQuestionAnswer The answer to the chosen security question.
	 * @return This will return a [[SoftLayer_Container_User_Customer_Portal_Token]].  This token will contain identifiers for the user and the user's account along with an activation code used to initiate the session.
	 *
	 */
	public SoftLayer_Container_User_Customer_Portal_Token getPortalLoginToken(String username, String password, Integer securityQuestionId, String securityQuestionAnswer) throws SoftLayerObjectReadException {
		// The third argument is false. The returned token carries user and account identifiers
		// along with an activation code.
		return super.execute("getPortalLoginToken", SoftLayer_Container_User_Customer_Portal_Token.class, false, username, password, securityQuestionId, securityQuestionAnswer);
	}
	
	public SoftLayer_Container_User_Customer_Portal_Token getPortalLoginToken(String username, String password, Integer securityQuestionId, String securityQuestionAnswer, Set<String> objectMask) throws SoftLayerObjectReadException {
		return super.execute("getPortalLoginToken", SoftLayer_Container_User_Customer_Portal_Token.class, false, objectMask, username, password, securityQuestionId, securityQuestionAnswer);
	}
	
	/**
	 * 
	 *
	 * @param newForumPassword This is string containing the user's new forum password. 
	 *
	 */
	public Boolean updateForumPassword(String newForumPassword) throws SoftLayerObjectReadException {
		return super.execute("updateForumPassword", Boolean.class, true, newForumPassword);
	}
	
	/**
	 * Status codes are used to determine the status of a user in the SoftLayer portal.
	 *
	 * @return <code>TRUE</code> if the user is in a terminal status, <code>FALSE</code> otherwise
	 *
	 */
	public Boolean inTerminalStatus() throws SoftLayerObjectReadException {
		return super.execute("inTerminalStatus", Boolean.class, true);
	}
	
	/**
	 * Each user on a {{{SoftLayer_Account}}} account is marked with a {{{SoftLayer_User_Customer_Status}}}. This is to indicate how the user is using the portal. They are also used to automate reward 
	 * programs to ensure users are actively participating in the website.
	 *
	 * @return SoftLayer_User_Customer_Status
	 */
	public SoftLayer_User_Customer_Status getUserStatus() throws SoftLayerObjectReadException {
		return super.getAttribute("UserStatus", SoftLayer_User_Customer_Status.class, true);
	}
	
	public SoftLayer_User_Customer_Status getUserStatus(Set<String> objectMask, Integer offset, Integer limit) throws SoftLayerObjectReadException {
		return super.getAttribute("UserStatus", SoftLayer_User_Customer_Status.class, true, objectMask, offset, limit);
	}
	
	/**
	 * Each account on SoftLayer has a primary user that control access to the account. This user is known as the Master User. This user has been set up as the user responsible 
	 * for billing and is the primary contact for your account.
	 * <p>
	 * The Master User will be the only user allowed to close accounts and can set passwords for the other sub-users on an account.
	 * </p>
	 *
	 * @return <code>TRUE</code> if the user is the master user, <code>FALSE</code> otherwise
	 *
	 */
	public Boolean isMasterUser() throws SoftLayerObjectReadException {
		return super.execute("isMasterUser", Boolean.class, true);
	}
	
	/**
	 * Last 50 login attempts
	 *
	 * @return SoftLayer_User_Customer_Access_Authentication[]
	 */
	public SoftLayer_User_Customer_Access_Authentication[] getLoginAttempts() throws SoftLayerObjectReadException {
		// The remote service caps this list at the 50 most recent attempts.
		return super.getAttribute("LoginAttempts", SoftLayer_User_Customer_Access_Authentication[].class, true);
	}
	
	public SoftLayer_User_Customer_Access_Authentication[] getLoginAttempts(Set<String> objectMask, Integer offset, Integer limit) throws SoftLayerObjectReadException {
		return super.getAttribute("LoginAttempts", SoftLayer_User_Customer_Access_Authentication[].class, true, objectMask, offset, limit);
	}
	
	/**
	 * The removeRole method will disassociate individual [[SoftLayer_User_Permission_Role]]s to the user profile. Roles 
	 * manage access to user normal views and [[SoftLayer_Service]] methods.
	 *
	 * @param roleTemplate The role to remove from the user.
	 *
	 */
	public void removeRole(SoftLayer_User_Permission_Role roleTemplate) throws SoftLayerAccessException {
		// Void.class tells the call to produce no value. The method therefore returns nothing, and
		// failures surface only through SoftLayerAccessException.
		super.execute("removeRole", Void.class, true, roleTemplate);
	}
	
	/**
	 * 
	 *
	 * @return This property returns TRUE or FALSE depending on whether the current user needs to fill out a survey.
	 *
	 */
	public Boolean getSurveyRequiredFlag() throws SoftLayerObjectReadException {
		return super.getAttribute("SurveyRequiredFlag", Boolean.class, true);
	}
	
	public Boolean getSurveyRequiredFlag(Set<String> objectMask) throws SoftLayerObjectReadException {
		return super.getAttribute("SurveyRequiredFlag", Boolean.class, true, objectMask);
	}
	
	/**
	 * The initiateExternalAuthentication method takes credentials for an external technology authentication service and uses these to generate 
	 * a URL that can be used to complete the handshake process with the service and ultimately verify the user.
	 *
	 * @param authenticationContainer A [[SoftLayer_Container_User_Customer_External_Binding]] is used for connecting a user to a search 
	 * provider. The id and vendor should be set to the specific binding row you would like to utilize.
	 * @return In certain scenarios, External authentication may require the user to visit a URL in order to verify its credentials. If this 
	 * is the case, a directive will be sent to the user which contains a link.
	 *
	 */
	public String initiateExternalAuthentication(SoftLayer_Container_User_Customer_External_Binding authenticationContainer) throws SoftLayerObjectReadException {
		// The third argument is false. Keep the container that is sent here, because the same data
		// must later be passed to checkExternalAuthenticationStatus or
		// performExternalAuthentication.
		return super.execute("initiateExternalAuthentication", String.class, false, authenticationContainer);
	}
	
	/**
	 * The addPortalPermission method will attempt to add an individual [[SoftLayer_User_Customer_CustomerPermission_Permission]] to the user  profile.  Permissions 
	 * grant a users access to specific areas of the portal or certain [[SoftLayer_Resource]]s.
	 *
	 * @param permissionTemplate The [[SoftLayer_User_Customer_CustomerPermission_Permission]] to add. 
	 *
	 */
	public Boolean addPortalPermission(SoftLayer_User_Customer_CustomerPermission_Permission permissionTemplate) throws SoftLayerObjectReadException {
		return super.execute("addPortalPermission", Boolean.class, true, permissionTemplate);
	}
	
	/**
	 * The checkExternalAuthenticationStatus method takes credentials for an external technology authentication service and uses these to check 
	 * the status of a user's authorization to this service.
	 *
	 * @param authenticationContainer A [[SoftLayer_Container_User_Customer_External_Binding]] is used for connecting a user to a search provider. The id and vendor should be set 
	 * to the specific binding row you would like to utilize.
	 * @return When [[SoftLayer_User_Customer::initiateExternalAuthentication()|initiateExternalAuthentication]] is called, a handshake process occurs. In some scenarios, users need 
	 * to follow a return URL. Before allowing the session to begin, SoftLayer utilizes checkExternalAuthenticationStatus to confirm that the user has completed the necessary steps. 
	 * In order to reduce the risk of a false positive, SoftLayer expects you to pass the same container data to this method as initiateExternalAuthentication was given.
	 *
	 */
	public SoftLayer_Container_User_Customer_Portal_Token checkExternalAuthenticationStatus(SoftLayer_Container_User_Customer_External_Binding authenticationContainer) throws SoftLayerObjectReadException {
		// The container must match the one given to initiateExternalAuthentication, or the status
		// check will not confirm the handshake.
		return super.execute("checkExternalAuthenticationStatus", SoftLayer_Container_User_Customer_Portal_Token.class, false, authenticationContainer);
	}
	
	/**
	 * The findUserPreference method provides a simple and efficient means of retrieving a [[SoftLayer_Layout_Profile|profile]] by the parent object 
	 * name and preference key name for the logged in user.
	 *
	 * @param parent This is the Parent in which the preference is set.
	 * @param containerKeyName This is the Container keyname in which the preference is set.
	 * @param preferenceKeyName This is the Preference keyname in which the preference is set.
	 * @return Any [[SoftLayer_Layout_Profile]]s matching the parent object, container object keyname and preference key name.
	 *
	 */
	public SoftLayer_Layout_Profile[] findUserPreference(String parent, String containerKeyName, String preferenceKeyName) throws SoftLayerObjectReadException {
		return super.execute("findUserPreference", SoftLayer_Layout_Profile[].class, true, parent, containerKeyName, preferenceKeyName);
	}
	
	/**
	 * If an attempt is made to add access to a Bare Metal Instance that the logged in user cannot grant, or if more than 100 IDs are provided 
	 * for <code>$hardwareIds</code>, this method will return a SOAP fault and <code>FALSE</code> will be returned
	 *
	 * @param hardwareIds This is an array of integers containing SoftLayer_Hardware IDs. 
	 * @return If successful, a Boolean value of true will be returned.
	 *
	 */
	public Boolean addBulkHardwareAccess(Integer[] hardwareIds) throws SoftLayerObjectReadException {
		// The cast spreads the hardware IDs into separate call arguments, the same way as in
		// addBulkVirtualGuestAccess. Keep the cast, or the call will no longer match the other
		// bulk methods.
		return super.execute("addBulkHardwareAccess", Boolean.class, true, (Object[]) hardwareIds);
	}
	
	/**
	 * 
	 *
	 * @return SoftLayer_User_Customer
	 */
	public SoftLayer_User_Customer getParent() throws SoftLayerObjectReadException {
		return super.getAttribute("Parent", SoftLayer_User_Customer.class, true);
	}
	
	public SoftLayer_User_Customer getParent(Set<String> objectMask) throws SoftLayerObjectReadException {
		return super.getAttribute("Parent", SoftLayer_User_Customer.class, true, objectMask);
	}
	
	/**
	 * The getDefaultSecurityQuestions method returns a list of the default security questions. This is a great option if the user does not want 
	 * to create a custom question.
	 *
	 * @return A list of the default security questions. Use this method if you believe the user will not want to supply a custom question.
	 *
	 */
	public SoftLayer_User_Security_Question[] getDefaultSecurityQuestions(String key) throws SoftLayerObjectReadException {
		// The third argument is false, so this read is not tied to the current user record.
		return super.execute("getDefaultSecurityQuestions", SoftLayer_User_Security_Question[].class, false, key);
	}
	
	public SoftLayer_User_Security_Question[] getDefaultSecurityQuestions(String key, Set<String> objectMask, Integer offset, Integer limit) throws SoftLayerObjectReadException {
		return super.execute("getDefaultSecurityQuestions", SoftLayer_User_Security_Question[].class, false, objectMask, offset, limit, new Object[] {key});
	}
	
	/**
	 * The getSurveys method will return a list of all surveys that are active for the current user.
	 *
	 * @return   Will return a list of all active surveys for the current user.
	 *
	 */
	public SoftLayer_Survey[] getSurveys() throws SoftLayerObjectReadException {
		return super.getAttribute("Surveys", SoftLayer_Survey[].class, true);
	}
	
	public SoftLayer_Survey[] getSurveys(Set<String> objectMask, Integer offset, Integer limit) throws SoftLayerObjectReadException {
		return super.getAttribute("Surveys", SoftLayer_Survey[].class, true, objectMask, offset, limit);
	}
	
	/**
	 * The getUserFromLostPasswordRequest method will return the user information associated to a hash generated from the passwordRequest method.
	 *
	 * @param passwordHash This is the hash string generated from a SOAP or XML-RPC passwordRequest method.  
	 * @return Returns the security questions for the user matching the password hash passed to the method.
	 *
	 */
	public SoftLayer_User_Security_Question[] getUserFromLostPasswordRequest(String passwordHash) throws SoftLayerObjectReadException {
		// The third argument is false. The result is the set of security questions for the user
		// matching the lost-password hash.
		return super.execute("getUserFromLostPasswordRequest", SoftLayer_User_Security_Question[].class, false, passwordHash);
	}
	
	public SoftLayer_User_Security_Question[] getUserFromLostPasswordRequest(String passwordHash, Set<String> objectMask) throws SoftLayerObjectReadException {
		return super.execute("getUserFromLostPasswordRequest", SoftLayer_User_Security_Question[].class, false, objectMask, passwordHash);
	}
	
	/**
	 * The mobileDevices property is an array of the [[SoftLayer_User_Customer_MobileDevice]] objects associated with this user.
	 *
	 * @return This user's mobile devices.
	 *
	 */
	public SoftLayer_User_Customer_MobileDevice[] getMobileDevices() throws SoftLayerObjectReadException {
		return super.getAttribute("MobileDevices", SoftLayer_User_Customer_MobileDevice[].class, true);
	}
	
	public SoftLayer_User_Customer_MobileDevice[] getMobileDevices(Set<String> objectMask, Integer offset, Integer limit) throws SoftLayerObjectReadException {
		return super.getAttribute("MobileDevices", SoftLayer_User_Customer_MobileDevice[].class, true, objectMask, offset, limit);
	}
	
	/**
	 * The updateVpnPassword method will attempt to set a user's network password to the value passed in.  Passwords must be between 4 and 20 
	 * characters.  Passwords must only contain alphanumeric and safe special characters including space.
	 *
	 * @param newVpnPassword This is string containing the users new network password. 
	 *
	 */
	public Boolean updateVpnPassword(String newVpnPassword) throws SoftLayerObjectReadException {
		// The remote method accepts network passwords of 4 to 20 characters made of alphanumerics
		// and permitted special characters, including space.
		return super.execute("updateVpnPassword", Boolean.class, true, newVpnPassword);
	}
	
	/**
	 * The changeUsername method will attempt to set a user's username to the new username passed in.  Make note passwords need to be changed in 
	 * order to change usernames.  Username must be unique.  Usernames must be at least 8 characters in length.
	 *
	 * @param newUsername This is string containing the new username.
	 * @param newPassword This is string containing the users new portal password, passwords cannot match any of the last 3 used passwords.  Password 
	 * must contain alphabetic and numeric characters.  Must be at least 8 characters in length.
	 *
	 */
	public Boolean changeUsername(String newUsername, String newPassword) throws SoftLayerObjectReadException {
		// A username change requires a new password at the same time. The new password follows the
		// same rules as updatePassword, and the username must be unique and at least 8 characters.
		return super.execute("changeUsername", Boolean.class, true, newUsername, newPassword);
	}
	
	/**
	 * If an attempt is made to remove access to a virtual guest that the logged in user cannot grant, or if more than 100 IDs are provided for 
	 * <code>$virtualGuestIds</code>, this method will return a SOAP fault and <code>FALSE</code> will be returned
	 *
	 * @param virtualGuestIds This is an array of integers containing SoftLayer_Virtual_Guest IDs. 
	 * @return <code>TRUE</code> on success
	 *
	 */
	public Boolean removeBulkVirtualGuestAccess(Integer[] virtualGuestIds) throws SoftLayerObjectReadException {
		// The cast spreads the guest IDs into separate arguments. The service rejects more than
		// 100 IDs with a fault, and this wrapper does not check the count before sending.
		return super.execute("removeBulkVirtualGuestAccess", Boolean.class, true, (Object[]) virtualGuestIds);
	}
	
	/**
	 * The removeBulkRoles method will remove individual [[SoftLayer_User_Permission_Role]]s from the user profile. 
	 * Roles manage access to user normal views and [[SoftLayer_Service]] methods.
	 *
	 * @param rolesTemplate This parameter is an array of various [[SoftLayer_User_Permission_Role]] objects or objects with the populated id fields. 
	 *
	 */
	public void removeBulkRoles(SoftLayer_User_Permission_Role[] rolesTemplate) throws SoftLayerAccessException {
		// The cast spreads each role into its own argument. The call uses Void.class and the
		// result is discarded, so failures only show up as the declared exception.
		super.execute("removeBulkRoles", Void.class, true, (Object[]) rolesTemplate);
	}
	
	/**
	 * This method requires that the passed in array of {{{SoftLayer_User_Customer}}} objects must follow 2 simple rules: 
	 * <ol>
	 * <li>The username, status, and any other relational attributes attached to the SoftLayer_User_Customer object must be populated.</li>
	 * <li>An ID must be set on each and every user customer in the array.</li>
	 * </ol>
	 *
	 * @param templateObjects An array of one or multiple [[SoftLayer_User_Customer]]
	 *
	 */
	public Boolean editObjects(SoftLayer_User_Customer[] templateObjects) throws SoftLayerObjectUpdateException {
		// The cast spreads the templates so each user becomes its own argument. Every element must
		// carry an ID. The flag passed here is false, unlike editObject, which passes true.
		return super.editObjects(Boolean.class, false, (java.lang.Object[]) templateObjects);
	}
	
	/**
	 * The addBulkRoles method will associate an array of [[SoftLayer_User_Permission_Role]]s to the user profile.
	 *
	 * @param rolesTemplate The roles to grant to the user.
	 */
	public void addBulkRoles(SoftLayer_User_Permission_Role[] rolesTemplate) throws SoftLayerAccessException {
		// The roles are spread into separate arguments, the same as in removeBulkRoles. No value
		// is returned, so success is shown only by the absence of an exception.
		super.execute("addBulkRoles", Void.class, true, (Object[]) rolesTemplate);
	}
	
	/**
	 * Hardware notifications are all of the hardware specific types of notifications the user is eligible to receive.  This takes a user's 
	 * current portal permissions into account when building the list of notifications he may subscribe to.
	 *
	 * @return SoftLayer_User_Customer_Notification_Hardware[]
	 */
	public SoftLayer_User_Customer_Notification_Hardware[] getHardwareNotifications() throws SoftLayerObjectReadException {
		return super.getAttribute("HardwareNotifications", SoftLayer_User_Customer_Notification_Hardware[].class, true);
	}
	
	public SoftLayer_User_Customer_Notification_Hardware[] getHardwareNotifications(Set<String> objectMask, Integer offset, Integer limit) throws SoftLayerObjectReadException {
		return super.getAttribute("HardwareNotifications", SoftLayer_User_Customer_Notification_Hardware[].class, true, objectMask, offset, limit);
	}
	
	/**
	 * The layoutProfiles property is an array of all the [[SoftLayer_Layout_Profile|portal preferences]] for the user.  
	 *
	 * @return The user's [[SoftLayer_Layout_Profile|portal preferences]].
	 *
	 */
	public SoftLayer_Layout_Profile[] getLayoutProfiles() throws SoftLayerObjectReadException {
		return super.getAttribute("LayoutProfiles", SoftLayer_Layout_Profile[].class, true);
	}
	
	public SoftLayer_Layout_Profile[] getLayoutProfiles(Set<String> objectMask, Integer offset, Integer limit) throws SoftLayerObjectReadException {
		return super.getAttribute("LayoutProfiles", SoftLayer_Layout_Profile[].class, true, objectMask, offset, limit);
	}
	
	/**
	 * The getAuthenticationToken method will return the password hashing token used by the API and the customer portal.  Use the resulting 
	 * hash token, along with their username and password, to generate an authentication token.
	 *
	 * @param authenticationToken A [[SoftLayer_Container_User_Authentication_Token]] object.
	 * @return Returns a [[SoftLayer_Container_User_Authentication_Token]].  If this is a new user or a token has not been generated, an object with a blank token 
	 * will be returned.
	 *
	 */
	public SoftLayer_Container_User_Authentication_Token getAuthenticationToken(SoftLayer_Container_User_Authentication_Token authenticationToken) throws SoftLayerObjectReadException {
		return super.execute("getAuthenticationToken", SoftLayer_Container_User_Authentication_Token.class, true, authenticationToken);
	}
	
	public SoftLayer_Container_User_Authentication_Token getAuthenticationToken(SoftLayer_Container_User_Authentication_Token authenticationToken, Set<String> objectMask) throws SoftLayerObjectReadException {
		return super.execute("getAuthenticationToken", SoftLayer_Container_User_Authentication_Token.class, true, objectMask, authenticationToken);
	}
	
	/**
	 * The removeBulkPortalPermission method will attempt to disassociate an array of individual [[SoftLayer_User_Customer_CustomerPermission_Permission]]s to 
	 * the user profile.  Permissions grant users access to specific areas of the portal or certain [[SoftLayer_Resource]]s.
	 *
	 * @param permissionsTemplate This parameter is an array of various [[SoftLayer_User_Customer_CustomerPermission_Permission]] objects or an array of objects with the populated keyName field. 
	 *
	 */
	public Boolean removeBulkPortalPermission(SoftLayer_User_Customer_CustomerPermission_Permission[] permissionsTemplate) throws SoftLayerObjectReadException {
		// The cast spreads each permission into its own argument. The elements may be full
		// permission objects or objects with only keyName filled in.
		return super.execute("removeBulkPortalPermission", Boolean.class, true, (Object[]) permissionsTemplate);
	}
	
	/**
	 * The tickets field is an array linking a user to his support tickets.
	 *
	 * @return SoftLayer_Ticket[]
	 */
	public SoftLayer_Ticket[] getTickets() throws SoftLayerObjectReadException {
		return super.getAttribute("Tickets", SoftLayer_Ticket[].class, true);
	}
	
	public SoftLayer_Ticket[] getTickets(Set<String> objectMask, Integer offset, Integer limit) throws SoftLayerObjectReadException {
		return super.getAttribute("Tickets", SoftLayer_Ticket[].class, true, objectMask, offset, limit);
	}
	
	/**
	 * 
	 *
	 * @return The impersonation token.
	 *
	 */
	public String getImpersonationToken() throws SoftLayerObjectReadException {
		return super.getAttribute("ImpersonationToken", String.class, true);
	}
	
	public String getImpersonationToken(Set<String> objectMask) throws SoftLayerObjectReadException {
		return super.getAttribute("ImpersonationToken", String.class, true, objectMask);
	}
	
	/**
	 * The addNotificationSubscriber method will add hardware, account and general notification subscriptions for a specific user in his account. 
	 * Pass an empty string as <code>$notificationKeyName</code> to add every notification for which the user is eligible.
	 *
	 * @param notificationKeyName The string containing the [[SoftLayer_Notification_Hardware_Generic_Type#keyName|keyName]] of the [[SoftLayer_Notification_Hardware_Generic_Type]] notification. 
	 * To add all user notifications, pass an empty string ("").
	 * @return <code>TRUE</code> on success
	 *
	 */
	public Boolean addNotificationSubscriber(String notificationKeyName) throws SoftLayerObjectReadException {
		// An empty string subscribes the user to every notification they are eligible for. A null
		// value is passed through unchanged.
		return super.execute("addNotificationSubscriber", Boolean.class, true, notificationKeyName);
	}
	
	/**
	 * @return SoftLayer_User_Customer
	 */
	public SoftLayer_User_Customer getObject() throws SoftLayerObjectReadException {
		// This returns the user record that the service was built around. The objectMask overload
		// chooses which relations are filled in.
		return super.getAttribute("Object", SoftLayer_User_Customer.class, true);
	}
	
	public SoftLayer_User_Customer getObject(Set<String> objectMask) throws SoftLayerObjectReadException {
		return super.getAttribute("Object", SoftLayer_User_Customer.class, true, objectMask);
	}
	
	/**
	 * The addRole method will associate individual [[SoftLayer_User_Permission_Role]]s to the user profile. Roles 
	 * manage access to user normal views and [[SoftLayer_Service]] methods.
	 *
	 * @param roleTemplate The role to grant to the user.
	 *
	 */
	public void addRole( SoftLayer_User_Permission_Role roleTemplate) throws SoftLayerAccessException {
		// No value is returned, the same as in removeRole. A failure surfaces only as
		// SoftLayerAccessException.
		super.execute("addRole", Void.class, true, roleTemplate);
	}
	
	/**
	 * Portal passwords must contain alphabetic and numeric characters.  Must be at least 8 characters in length.  Must not contain the user's 
	 * username
	 *
	 * @param password This is a string containing the password to validate.
	 * @return Returns <code>TRUE</code> if the password meets the valid character requirements, <code>FALSE</code> otherwise.
	 *
	 */
	public Boolean isValidPortalPassword(String password) throws SoftLayerObjectReadException {
		// This only validates the password and does not store it.
		return super.execute("isValidPortalPassword", Boolean.class, true, password);
	}
	
	/**
	 * The removeAllVirtualAccessForThisUser will remove every virtual guest that a user has access to. 
	 *
	 * @return <code>TRUE</code> on success
	 *
	 */
	public Boolean removeAllVirtualAccessForThisUser() throws SoftLayerObjectReadException {
		return super.execute("removeAllVirtualAccessForThisUser", Boolean.class, true);
	}
	
	/**
	 * If an attempt is made to remove access to a Bare Metal Instance that the logged in user cannot revoke, or if more than 100 IDs are provided 
	 * for <code>$hardwareIds</code>, this method will return a SOAP fault and <code>FALSE</code> will be returned
	 *
	 * @param hardwareIds This is an array of integers containing SoftLayer_Hardware IDs. 
	 * @return If successful, a Boolean value of true will be returned.
	 *
	 */
	public Boolean removeBulkHardwareAccess(Integer[] hardwareIds) throws SoftLayerObjectReadException {
		// The cast spreads the IDs into separate arguments. The 100-ID limit is enforced remotely,
		// not here.
		return super.execute("removeBulkHardwareAccess", Boolean.class, true, (Object[]) hardwareIds);
	}
	
	/**
	 * The getChildUsers method will return a list of [[SoftLayer_User_Customer]]s which belong to the corporate customer object. This only 
	 * exists if a corporate type user was generated from the user profile
	 *
	 * @return Returns a group of users that fall under the scope of a master user.
	 *
	 */
	public SoftLayer_User_Customer[] getChildUsers() throws SoftLayerObjectReadException {
		return super.getAttribute("ChildUsers", SoftLayer_User_Customer[].class, true);
	}
	
	public SoftLayer_User_Customer[] getChildUsers(Set<String> objectMask, Integer offset, Integer limit) throws SoftLayerObjectReadException {
		return super.getAttribute("ChildUsers", SoftLayer_User_Customer[].class, true, objectMask, offset, limit);
	}
	
	/**
	 * A user may be granted access to many different areas of the SoftLayer API. This allows you to create rules and groups of rules to allow or 
	 * disallow users access to any of the SoftLayer_Service or [[SoftLayer_Entity|Entity]] methods that are available in the API.
	 *
	 * @return SoftLayer_User_Permission_Action[]
	 */
	public SoftLayer_User_Permission_Action[] getActions() throws SoftLayerObjectReadException {
		return super.getAttribute("Actions", SoftLayer_User_Permission_Action[].class, true);
	}
	
	public SoftLayer_User_Permission_Action[] getActions(Set<String> objectMask, Integer offset, Integer limit) throws SoftLayerObjectReadException {
		return super.getAttribute("Actions", SoftLayer_User_Permission_Action[].class, true, objectMask, offset, limit);
	}
	
	/**
	 * The deactivateNotificationSubscriber method will deactivate a hardware, account or general notification subscription for the current user in 
	 * his current account.  To deactive a notification the user must specify the [[SoftLayer_Notification_Hardware_Generic_Type|keyName]] or 
	 * hardware's [[SoftLayer_Hardware::id|id]], or an empty string (<code>''</code>) as <code>$notificationKeyName</code>.
	 *
	 * @param notificationKeyName This is the string containing the [[SoftLayer_Notification_Hardware_Generic_Type|keyName]] of the hardware 
	 * notification or the hardware's [[SoftLayer_Hardware::id|id]] for hardware specific notifications. To deactivate all user notifications, 
	 * pass an empty string ("").
	 * @return <code>TRUE</code> on success
	 *
	 */
	public Boolean deactivateNotificationSubscriber(String notificationKeyName, Integer vendorResourceKey) throws SoftLayerObjectReadException {
		// An empty notificationKeyName deactivates all of the user's notifications.
		// vendorResourceKey is passed through as the second argument.
		return super.execute("deactivateNotificationSubscriber", Boolean.class, true, notificationKeyName, vendorResourceKey);
	}
	
	/**
	 * The setPasswordFromLostPasswordRequest method is used to set a user's password after the user has requested a forgotten password.  The method 
	 * first verifies that passed in password hash matches a forgotten password request.  The _DO_NOT_CALL_ field in <code>$securityAnswers</code> destroys 
	 * questions and answers for a user and is intended to be used in the event an incorrect answer is given.  If a user incorrectly answers a security 
	 * question, you must create a new forgotten password request.  If the security answers are being provided via an API, base64 encode the answers before 
	 * submitting them to the setPasswordFromLostPasswordRequest method.
	 *
	 * @param passwordHash This is the password hash string generated from using the passwordRequest method.
	 * @param password This is string containing the users new portal password.
	 * @param securityAnswers An array of the users answers to the password reset challenge questions or <code>_DO_NOT_CALL_</code> to forcefully reset the request.
	 * @return Returns true if the password was successfully set.  Otherwise, false.
	 *
	 */
	public Boolean setPasswordFromLostPasswordRequest(String passwordHash, String password, SoftLayer_User_Customer_Security_Answer[] securityAnswers) throws SoftLayerObjectReadException {
		// The third argument is false. securityAnswers is passed as one array argument after the
		// hash and the new password. After an incorrect answer, a new lost-password request is
		// required before retrying.
		return super.execute("setPasswordFromLostPasswordRequest", Boolean.class, false, passwordHash, password, securityAnswers);
	}
	
	/**
	 * @return number of virtual guests accessible to this user
	 */
	public Integer getVirtualGuestCount() throws SoftLayerObjectReadException {
		return super.getAttribute("VirtualGuestCount", Integer.class, true);
	}
	
	public Integer getVirtualGuestCount(Set<String> objectMask) throws SoftLayerObjectReadException {
		return super.getAttribute("VirtualGuestCount", Integer.class, true, objectMask);
	}
	
	/**
	 * The addBulkPortalPermission method will attempt to add an array of individual [[SoftLayer_User_Customer_CustomerPermission_Permission]]s to the user  
	 * profile.  Permissions grant users access to specific areas of the portal or certain [[SoftLayer_Resource]]s.
	 *
	 * @param permissionsTemplate This parameter is an array of various [[SoftLayer_User_Customer_CustomerPermission_Permission]] objects. 
	 *
	 */
	public Boolean addBulkPortalPermission(SoftLayer_User_Customer_CustomerPermission_Permission[] permissionsTemplate) throws SoftLayerObjectReadException {
		// The cast spreads the permissions into separate arguments, the same as in
		// removeBulkPortalPermission.
		return super.execute("addBulkPortalPermission", Boolean.class, true, (Object[]) permissionsTemplate);
	}
	
	/**
	 * The Permissions property is an array of the [[SoftLayer_User_Customer_CustomerPermission_Permission]]s associated with the user.  Permissions 
	 * grant users access to different areas of the portal.
	 *
	 * @return The user's permissions.
	 *
	 */
	public SoftLayer_User_Customer_CustomerPermission_Permission[] getPermissions() throws SoftLayerObjectReadException {
		return super.getAttribute("Permissions", SoftLayer_User_Customer_CustomerPermission_Permission[].class, true);
	}
	
	public SoftLayer_User_Customer_CustomerPermission_Permission[] getPermissions(Set<String> objectMask, Integer offset, Integer limit) throws SoftLayerObjectReadException {
		return super.getAttribute("Permissions", SoftLayer_User_Customer_CustomerPermission_Permission[].class, true, objectMask, offset, limit);
	}
	
	/**
	 * The createNotificationSubscriber method creates a hardware, account or general notification subscription for a specific user in his account. 
	 * To specify a particular notification, use the [[SoftLayer_Notification_Hardware_Generic_Type|keyName]] or an existing hardware's 
	 * [[SoftLayer_Hardware::id|id]] for <code>$notificationKeyName</code>.  Unlike the addNotificationSubscriber method, createNotificationSubscriber 
	 * cannot add all of the notifications for which a user is eligible. 
	 *
	 * @param notificationKeyName This is the string containing the [[SoftLayer_Notification_Hardware_Generic_Type|keyName]] of the hardware notification or the hardware's 
	 * [[SoftLayer_Hardware::id|id]] for hardware specific notifications. 
	 * @param resourceTableId The resource table ID of the subscription
	 * @return <code>TRUE</code> on success
	 *
	 */
	public Boolean createNotificationSubscriber(String notificationKeyName, Integer resourceTableId) throws SoftLayerObjectReadException {
		// Unlike addNotificationSubscriber, an empty key name does not subscribe the user to
		// everything; a specific key name or hardware ID is required.
		return super.execute("createNotificationSubscriber", Boolean.class, true, notificationKeyName, resourceTableId);
	}
	
	/**
	 * Virtual Guests are virtual servers that each have their own mass storage, memory, and processor count specifications. They act as normal 
	 * servers that you can install software or services on. Multiple virtual guests may be run on a single bare metal instance.
	 *
	 * @return SoftLayer_Virtual_Guest[]
	 */
	public SoftLayer_Virtual_Guest[] getVirtualGuests() throws SoftLayerObjectReadException {
		return super.getAttribute("VirtualGuests", SoftLayer_Virtual_Guest[].class, true);
	}
	
	public SoftLayer_Virtual_Guest[] getVirtualGuests(Set<String> objectMask, Integer offset, Integer limit) throws SoftLayerObjectReadException {
		return super.getAttribute("VirtualGuests", SoftLayer_Virtual_Guest[].class, true, objectMask, offset, limit);
	}
	
	/**
	 * The user has full virtual guest access if their hasFullVirtualAccess field is marked as TRUE, or all virtual guests are associated with the 
	 * user's account.
	 *
	 * @return Returns TRUE if the user's V_GUEST_ALL_ACCESS bit is flipped ON, FALSE otherwise.
	 *
	 */
	public Boolean getHasFullVirtualGuestAccessFlag() throws SoftLayerObjectReadException {
		// The flag reports TRUE when the user's V_GUEST_ALL_ACCESS bit is on.
		return super.getAttribute("HasFullVirtualGuestAccessFlag", Boolean.class, true);
	}
	
	public Boolean getHasFullVirtualGuestAccessFlag(Set<String> objectMask) throws SoftLayerObjectReadException {
		return super.getAttribute("HasFullVirtualGuestAccessFlag", Boolean.class, true, objectMask);
	}
	
	/**
	 * @return number of Bare Metal Instances accessible to this user
	 *
	 */
	public Integer getHardwareCount() throws SoftLayerObjectReadException {
		return super.getAttribute("HardwareCount", Integer.class, true);
	}
	
	public Integer getHardwareCount(Set<String> objectMask) throws SoftLayerObjectReadException {
		return super.getAttribute("HardwareCount", Integer.class, true, objectMask);
	}
	
	/**
	 * Grants the user access to a virtual guest.
	 *
	 * @param virtualGuestId The ID of the virtual guest to grant access to
	 * @return <code>TRUE</code> upon success. <code>FALSE</code> otherwise
	 *
	 */
	public Boolean addVirtualGuestAccess(Integer virtualGuestId) throws SoftLayerObjectReadException {
		return super.execute("addVirtualGuestAccess", Boolean.class, true, virtualGuestId);
	}
	
	/**
	 * The additionalEmails property contains additional email addresses associated with a user's profile.
	 *
	 * @return Array containing the additional email addresses associated with the user's profile
	 *
	 */
	public SoftLayer_User_Customer_AdditionalEmail[] getAdditionalEmails() throws SoftLayerObjectReadException {
		return super.getAttribute("AdditionalEmails", SoftLayer_User_Customer_AdditionalEmail[].class, true);
	}
	
	public SoftLayer_User_Customer_AdditionalEmail[] getAdditionalEmails(Set<String> objectMask, Integer offset, Integer limit) throws SoftLayerObjectReadException {
		return super.getAttribute("AdditionalEmails", SoftLayer_User_Customer_AdditionalEmail[].class, true, objectMask, offset, limit);
	}
	
	/**
	 * 
	 *
	 * @return SoftLayer_Notification_User_Subscriber[]
	 */
	public SoftLayer_Notification_User_Subscriber[] getSubscribers() throws SoftLayerObjectReadException {
		return super.getAttribute("Subscribers", SoftLayer_Notification_User_Subscriber[].class, true);
	}
	
	public SoftLayer_Notification_User_Subscriber[] getSubscribers(Set<String> objectMask, Integer offset, Integer limit) throws SoftLayerObjectReadException {
		return super.getAttribute("Subscribers", SoftLayer_Notification_User_Subscriber[].class, true, objectMask, offset, limit);
	}
	
	/**
	 * The updateVpnUser method will update the user's network access for our VPN.  This will update the timeout field of the servers allowed 
	 * to use this account.  Users will not be able to login past the VPN timeouts.
	 *
	 */
	public Boolean updateVpnUser() throws SoftLayerObjectReadException {
		return super.execute("updateVpnUser", Boolean.class, true);
	}
	
	/**
	 * 
	 *
	 * @return SoftLayer_User_Customer_Link
	 */
	public SoftLayer_User_Customer_Link getSalesforceUserLink() throws SoftLayerObjectReadException {
		return super.getAttribute("SalesforceUserLink", SoftLayer_User_Customer_Link.class, true);
	}
	
	public SoftLayer_User_Customer_Link getSalesforceUserLink(Set<String> objectMask) throws SoftLayerObjectReadException {
		return super.getAttribute("SalesforceUserLink", SoftLayer_User_Customer_Link.class, true, objectMask);
	}
	
	/**
	 * The successfulLogins property is an array of a user's 50 most recent successful logins.  These logins are not IP specific and are not 
	 * limited to login attempts from one source.
	 *
	 * @return The last 50 successful logins.
	 *
	 */
	public SoftLayer_User_Customer_Access_Authentication[] getSuccessfulLogins() throws SoftLayerObjectReadException {
		// This list holds at most the 50 most recent successful logins, from any source.
		return super.getAttribute("SuccessfulLogins", SoftLayer_User_Customer_Access_Authentication[].class, true);
	}
	
	public SoftLayer_User_Customer_Access_Authentication[] getSuccessfulLogins(Set<String> objectMask, Integer offset, Integer limit) throws SoftLayerObjectReadException {
		return super.getAttribute("SuccessfulLogins", SoftLayer_User_Customer_Access_Authentication[].class, true, objectMask, offset, limit);
	}
	
	/**
	 * The createObject method will attempt to add this user to the account. If successful, the new user will be returned. 
	 * The default status for users is ACTIVE after the user has been created.
	 * <p>
	 * Users may not be seen by standard (non-master) users.  If a standard user should be able to see the new user, the Global ID ('globalIdentifier'/'uuid') will 
	 * need to be added to the [[SoftLayer_User_Customer_CustomerPermission_Permission|permissions]] for the standard user.
	 * </p>
	 *
	 * @param userTemplate This parameter contains various [[SoftLayer_User_Customer]] attributes used to construct a new user.
	 * @param encryptedPassword The password of the new user.
	 * @param vpnPassword Optional, used to set a user's VPN password.
	 * @return This method will return a user if successful. Otherwise, it will return with an exception message.
	 *
	 */
	public SoftLayer_User_Customer createObject(SoftLayer_User_Customer userTemplate, String encryptedPassword, String vpnPassword) throws SoftLayerObjectCreateException {
		// The two password strings follow the template in this order. vpnPassword is optional, and
		// the new user starts ACTIVE.
		return super.createObject(SoftLayer_User_Customer.class, userTemplate, encryptedPassword, vpnPassword);
	}
	
	/**
	 * The updateNotificationSubscriber method will update a hardware, account or general notification subscription for a specific user in his 
	 * account. The second parameter, <code>$active</code> is the value that should be set for the notification subscription
	 * 
	 * @param notificationKeyName This is the string containing the [[SoftLayer_Notification_Hardware_Generic_Type#keyName|keyName]] of the hardware notification or the hardware's 
	 * [[SoftLayer_Hardware::id|id]] for hardware specific notifications. To update all user notifications, pass an empty string ("").
	 * @param active 1 for active, 0 for not active
	 * @return <code>TRUE</code> on success
	 *
	 */
	public Boolean updateNotificationSubscriber(String notificationKeyName, Integer active) throws SoftLayerObjectReadException {
		// active is an Integer flag: 1 turns the subscription on and 0 turns it off. An empty key
		// name updates all of the user's notifications.
		return super.execute("updateNotificationSubscriber", Boolean.class, true, notificationKeyName, active);
	}
	
	/**
	 * The hardware property is an array of [[SoftLayer_Hardware|Bare Metal Instance(s)]] linked to a user's account.  Access to Bare Metal Instances is primarily determined by portal permissions.
	 *
	 * @return SoftLayer_Hardware[]
	 */
	public SoftLayer_Hardware[] getHardware() throws SoftLayerObjectReadException {
		return super.getAttribute("Hardware", SoftLayer_Hardware[].class, true);
	}
	
	public SoftLayer_Hardware[] getHardware(Set<String> objectMask) throws SoftLayerObjectReadException {
		return super.getAttribute("Hardware", SoftLayer_Hardware[].class, true, objectMask);
	}
	
	/**
	 * The lostPassword method will e-mail a link to the user that will assist him in obtaining a forgotten password.
	 *
	 * @param username This is string containing the users username.
	 * @param email This is string containing the users e-mail address.
	 * @return Returns boolean true or false. Most failures are exception driven except when there is no username matching the account.
	 *
	 */
	public Boolean lostPassword(String username, String email) throws SoftLayerObjectReadException {
		// The third argument is false. The remote method returns false only when no username
		// matches; other failures come back as exceptions.
		return super.execute("lostPassword", Boolean.class, false, username, email);
	}
	
	/**
	 * The security answers are the 3 questions and 3 answers used to validate a user when they request to change their password or username.
	 *
	 * @return The users security questions and answers. The only time this field is required to be populated is when setting the security 
	 * question and answers in the SOAP API.
	 *
	 */
	public SoftLayer_User_Customer_Security_Answer[] getSecurityAnswers() throws SoftLayerObjectReadException {
		return super.getAttribute("SecurityAnswers", SoftLayer_User_Customer_Security_Answer[].class, true);
	}
	
	public SoftLayer_User_Customer_Security_Answer[] getSecurityAnswers(Set<String> objectMask, Integer offset, Integer limit) throws SoftLayerObjectReadException {
		return super.getAttribute("SecurityAnswers", SoftLayer_User_Customer_Security_Answer[].class, true, objectMask, offset, limit);
	}
	
	/**
	 * The performExternalAuthentication method takes credentials for an external technology authentication service and uses these to check the status of a 
	 * user's authorization to this service. Note that in order to reduce the risk of a false positive, SoftLayer expects you to pass the same container data 
	 * that was given to [[SoftLayer_User_Customer::initiateExternalAuthentication()|initiateExternalAuthentication]].
	 *
	 * @param authenticationContainer A [[SoftLayer_Container_User_Customer_External_Binding]] is used for connecting a user to a search provider. The id and vendor should be set 
	 * to the specific binding row you would like to utilize.
	 * @return This will return a [[SoftLayer_Container_User_Customer_Portal_Token]].  This token will contain identifiers for the user and the user's account along with an activation 
	 * code used to initiate the session.
	 *
	 */
	public SoftLayer_Container_User_Customer_Portal_Token performExternalAuthentication(SoftLayer_Container_User_Customer_External_Binding authenticationContainer) throws SoftLayerObjectReadException {
		// The container must match the one given to initiateExternalAuthentication. The returned
		// token carries the activation code used to start the session.
		return super.execute("performExternalAuthentication", SoftLayer_Container_User_Customer_Portal_Token.class, false, authenticationContainer);
	}
	
	/**
	 * The updateSubscriberDeliveryMethod method will update a hardware, account or general notification subscription 
	 * delivery methods for a specific user in his account. The third parameter, <code>$active</code> is the value that 
	 * should be set for the notification subscription
	 *
	 * @param notificationKeyName This is the string containing the [[SoftLayer_Notification_Hardware_Generic_Type#keyName|keyName]] of the hardware notification or the hardware's [[SoftLayer_Hardware::id|id]] for hardware specific notifications. To add all user notifications, pass an empty string ("").
	 * @param deliveryMethods This is an array of strings containing the delivery method key names for the notification subscription delivery methods.
	 * @param active 1 for active, 0 for not active
	 * @return <code>TRUE</code> on success
	 *
	 */
	public Boolean updateSubscriberDeliveryMethod(String notificationKeyName, String[] deliveryMethods, Integer active) throws SoftLayerObjectReadException {
		// deliveryMethods is not cast, so it travels as a single array argument between the key
		// name and the active flag. The active value is 1 for on and 0 for off.
		return super.execute("updateSubscriberDeliveryMethod", Boolean.class, true, notificationKeyName, deliveryMethods, active);
	}
	
	/**
	 * The removeAllHardwareAccessForThisUser method will remove every Bare Metal Instance that a user has access to. 
	 *
	 * @return <code>TRUE</code> on success
	 *
	 */
	public Boolean removeAllHardwareAccessForThisUser() throws SoftLayerObjectReadException {
		return super.execute("removeAllHardwareAccessForThisUser", Boolean.class, true);
	}
	
	/**
	 * The editObject method should be used to update the user's data with a given [[SoftLayer_User_Customer]] data type.
	 *
	 * @param userTemplate This parameter contains various [[SoftLayer_User_Customer]] attributes used to update the user.
	 * @return <code>TRUE</code> on success
	 *
	 */
	public Boolean editObject(SoftLayer_User_Customer userTemplate) throws SoftLayerObjectUpdateException {
		// This is single-object editing with the flag set to true, unlike editObjects. Fields in
		// the template replace the user's stored values.
		return super.editObject(Boolean.class, true, userTemplate);
	}
	
	/**
	 * The notificationSubscribers property is an array of the notification subscriber for a user.  A user will be automatically subscribed to 
	 * all notifications they have permission for.
	 *
	 * @return All notification subscriptions for a user.
	 *
	 */
	public SoftLayer_Notification_Subscriber[] getNotificationSubscribers() throws SoftLayerObjectReadException {
		return super.getAttribute("NotificationSubscribers", SoftLayer_Notification_Subscriber[].class, true);
	}
	
	public SoftLayer_Notification_Subscriber[] getNotificationSubscribers(Set<String> objectMask, Integer offset, Integer limit) throws SoftLayerObjectReadException {
		return super.getAttribute("NotificationSubscribers", SoftLayer_Notification_Subscriber[].class, true, objectMask, offset, limit);
	}
	
	/**
	 * The validateAuthenticationToken method takes an authentication token container and creates a [[SoftLayer_Container_User_Customer_Portal_Token]] 
	 * if a valid login is found.  If the username used does not contain an Account ID prefix, the oldest active account for the user will be used.
	 *
	 * @param authenticationToken A [[SoftLayer_Container_User_Authentication_Token]] container consisting of a username and authentication token.
	 * @return The [[SoftLayer_Container_User_Customer_Portal_Token]] for a valid login.
	 *
	 */
	public SoftLayer_Container_User_Customer_Portal_Token validateAuthenticationToken(SoftLayer_Container_User_Authentication_Token authenticationToken) throws SoftLayerObjectReadException {
		// The third argument is false. If the username has no account ID prefix, the oldest active
		// account for the user is chosen.
		return super.execute("validateAuthenticationToken", SoftLayer_Container_User_Customer_Portal_Token.class, false, authenticationToken);
	}
	
	/**
	 * The user may view and manage all Bare Metal Instances if their hasFullHardwareServerAccess field is marked as TRUE, or all Bare Metal Instance 
	 * are associated with the user's account.
	 *
	 * @return Returns TRUE if the user's HARDWARE_ALL_ACCESS bit is flipped ON, FALSE otherwise.
	 *
	 */
	public Boolean getHasFullHardwareAccessFlag() throws SoftLayerObjectReadException {
		// The flag reports TRUE when the user's HARDWARE_ALL_ACCESS bit is on.
		return super.getAttribute("HasFullHardwareAccessFlag", Boolean.class, true);
	}
	
	public Boolean getHasFullHardwareAccessFlag(Set<String> objectMask) throws SoftLayerObjectReadException {
		return super.getAttribute("HasFullHardwareAccessFlag", Boolean.class, true, objectMask);
	}
	
	/**
	 * The getActiveExternalAuthenticationVendors method will return a list of all external authentication vendors that are currently active SoftLayer account. 
	 * This should be taken into consideration before attempting to log in using one of these vendors.
	 *
	 * @return List of external vendors that may be used in a given login attempt.
	 *
	 */
	public SoftLayer_Container_User_Customer_External_Binding_Vendor[] getActiveExternalAuthenticationVendors() throws SoftLayerObjectReadException {
		// The third argument is false, the same as in the other calls that are not tied to one
		// user. The vendor list should be checked before attempting an external login.
		return super.getAttribute("ActiveExternalAuthenticationVendors", SoftLayer_Container_User_Customer_External_Binding_Vendor[].class, false);
	}
	
	public SoftLayer_Container_User_Customer_External_Binding_Vendor[] getActiveExternalAuthenticationVendors(Set<String> objectMask, Integer offset, Integer limit) throws SoftLayerObjectReadException {
		// This overload adds an object mask and paging. A null offset or limit is passed through
		// unchanged.
		return super.getAttribute("ActiveExternalAuthenticationVendors", SoftLayer_Container_User_Customer_External_Binding_Vendor[].class, false, objectMask, offset, limit);
	}
	
	/**
	 * Grants the user access to a Bare Metal Instance. You may only grant access to Bare Metal that your account can see.
	 *
	 * @param hardwareId The ID of the hardware to grant access to
	 * @return <code>TRUE</code> on success, throws an exception on failure
	 *
	 */
	public Boolean addHardwareAccess(Integer hardwareId) throws SoftLayerObjectReadException {
		// Access can only be granted to hardware the account can see. Otherwise the call throws an
		// exception rather than returning FALSE.
		return super.execute("addHardwareAccess", Boolean.class, true, hardwareId);
	}
	
	/**
	 * Getting Time Zone related info for a User
	 *
	 * @return SoftLayer_Locale_Timezone
	 */
	public SoftLayer_Locale_Timezone getTimezone() throws SoftLayerObjectReadException {
		return super.getAttribute("Timezone", SoftLayer_Locale_Timezone.class, true);
	}
	
	public SoftLayer_Locale_Timezone getTimezone(Set<String> objectMask) throws SoftLayerObjectReadException {
		return super.getAttribute("Timezone", SoftLayer_Locale_Timezone.class, true, objectMask);
	}
	
	/**
	 * The externalBindings property is an array of the binding records a customer may be associated with. These bindings are used for linking the 
	 * user to an external services ID. This functionality allows for the management of Single Sign On technologies.
	 *
	 * @return Array containing the binding records a customer may be associated with for the user's profile
	 *
	 */
	public SoftLayer_User_External_Binding[] getExternalBindings() throws SoftLayerObjectReadException {
		return super.getAttribute("ExternalBindings", SoftLayer_User_External_Binding[].class, true);
	}
	
	public SoftLayer_User_External_Binding[] getExternalBindings(Set<String> objectMask, Integer offset, Integer limit) throws SoftLayerObjectReadException {
		return super.getAttribute("ExternalBindings", SoftLayer_User_External_Binding[].class, true, objectMask, offset, limit);
	}
	
	/**
	 * The removeApiAuthenticationKey method revokes an API authentication key existing for the user.  If an attempt is made to revoke a key that
	 * does not exist for the user or if the key is not a user key, an exception will be thrown.
	 *
	 * @param keyId The ID for the authentication key to revoke. 
	 * @return A value of <code>TRUE</code> will be returned if the API authentication key revocation was successful.
	 *
	 */
	public Boolean removeApiAuthenticationKey(Integer keyId) throws SoftLayerObjectReadException {
		// The third argument is false, unlike addApiAuthenticationKey. Revoking a key that does
		// not exist for the user, or that is not a user key, throws an exception.
		return super.execute("removeApiAuthenticationKey", Boolean.class, false, keyId);
	}
	
	/**
	 * This property describes all of the overrides that are in place for the user's VPN network access.
	 *
	 * @return SoftLayer_Network_Service_Vpn_Overrides[]
	 */
	public SoftLayer_Network_Service_Vpn_Overrides[] getOverrides() throws SoftLayerObjectReadException {
		return super.getAttribute("Overrides", SoftLayer_Network_Service_Vpn_Overrides[].class, true);
	}
	
	public SoftLayer_Network_Service_Vpn_Overrides[] getOverrides(Set<String> objectMask, Integer offset, Integer limit) throws SoftLayerObjectReadException {
		return super.getAttribute("Overrides", SoftLayer_Network_Service_Vpn_Overrides[].class, true, objectMask, offset, limit);
	}
	
	/**
	 * The unsuccessfulLogins property is an array of a user's 50 most recent unsuccessful logins.  These logins are not IP specific and are 
	 * not limited to login attempts from one source. Only for portal logins.
	 *
	 * @return The last 50 unsuccessful logins.
	 *
	 */
	public SoftLayer_User_Customer_Access_Authentication[] getUnsuccessfulLogins() throws SoftLayerObjectReadException {
		// This list holds at most the 50 most recent failed portal logins.
		return super.getAttribute("UnsuccessfulLogins", SoftLayer_User_Customer_Access_Authentication[].class, true);
	}
	
	public SoftLayer_User_Customer_Access_Authentication[] getUnsuccessfulLogins(Set<String> objectMask, Integer offset, Integer limit) throws SoftLayerObjectReadException {
		return super.getAttribute("UnsuccessfulLogins", SoftLayer_User_Customer_Access_Authentication[].class, true, objectMask, offset, limit);
	}
	
	/**
	 * If access to a resource is directly inherited from the user's Account, the result will be <code>FALSE</code>.
	 *
	 * @param virtualGuestId The ID of the virtual guest to remove access to
	 * @return <code>TRUE</code> upon success. <code>FALSE</code> otherwise
	 *
	 */
	public Boolean removeVirtualGuestAccess(Integer virtualGuestId) throws SoftLayerObjectReadException {
		// The call returns FALSE when the access comes directly from the account, because such
		// access cannot be removed per user.
		return super.execute("removeVirtualGuestAccess", Boolean.class, true, virtualGuestId);
	}
	
	/**
	 * The userPreferences property is an array of the [[SoftLayer_Layout_Profile|portal preferences]] for the user.  
	 *
	 * @return The user's [[SoftLayer_Layout_Profile|portal preferences]].
	 *
	 */
	public SoftLayer_Layout_Profile[] getUserPreferences(String profileName, String containerKeyname) throws SoftLayerObjectReadException {
		return super.execute("getUserPreferences", SoftLayer_Layout_Profile[].class, true, profileName, containerKeyname);
	}
	
	public SoftLayer_Layout_Profile[] getUserPreferences(String profileName, String containerKeyname, Set<String> objectMask, Integer offset, Integer limit) throws SoftLayerObjectReadException {
		return super.execute("getUserPreferences", SoftLayer_Layout_Profile[].class, true, objectMask, offset, limit, new Object[] {profileName, containerKeyname});
	}
	
	/**
	 * @return SoftLayer_Account
	 */
	public SoftLayer_Account getAccount() throws SoftLayerObjectReadException {
		// The flag is true, the same as in the other reads of this user's own data.
		return super.getAttribute("Account", SoftLayer_Account.class, true);
	}
	
	public SoftLayer_Account getAccount(Set<String> objectMask) throws SoftLayerObjectReadException {
		return super.getAttribute("Account", SoftLayer_Account.class, true, objectMask);
	}
	
	/**
	 * The userLinks property is an array of the user links that are related to the user's account in Salesforce.  If information on Salesforce objects 
	 * (accounts, contacts) linked to the user is needed for a customer, this information can be obtained from the userLinks property.
	 *
	 * @return The user links in Salesforce related to the user's account.
	 *
	 */
	public SoftLayer_User_Customer_Link[] getUserLinks() throws SoftLayerObjectReadException {
		return super.getAttribute("UserLinks", SoftLayer_User_Customer_Link[].class, true);
	}
	
	public SoftLayer_User_Customer_Link[] getUserLinks(Set<String> objectMask, Integer offset, Integer limit) throws SoftLayerObjectReadException {
		return super.getAttribute("UserLinks", SoftLayer_User_Customer_Link[].class, true, objectMask, offset, limit);
	}
	
	/**
	 * The createSubscriberDeliveryMethods method will add hardware, account or general notification subscription delivery methods 
	 * for a specific user in his account.
	 *
	 * @param keyname This is the string containing the [[SoftLayer_Notification_Hardware_Generic_Type#keyName|keyName]] of the hardware notification or the hardware's 
	 * [[SoftLayer_Hardware::id|id]] for hardware specific notifications. To add all user notifications, pass an empty string ("").
	 * @param deliveryMethods This is an array of strings containing the delivery method key names for the notification subscription delivery methods.
	 * @return <code>TRUE</code> on success
	 *
	 */
	public Boolean createSubscriberDeliveryMethods(String keyname, String[] deliveryMethods) throws SoftLayerObjectReadException {
		// deliveryMethods stays a single array argument after keyname. Passing an empty keyname
		// applies the call to all of the user's notifications.
		return super.execute("createSubscriberDeliveryMethods", Boolean.class, true, keyname, deliveryMethods);
	}
	
	/**
	 * A CDN account is a report UI that hosts aggregated statistics from a CDN provider.  A CDN account is requested within the currently supported 
	 * [[SoftLayer_Network_ContentDelivery_Account#typeId|Provider(s)]]: [[SoftLayer_Network_CdnMarketplace_Configuration_Mapping_Account#id|mapping IDs]].
	 *
	 * @return SoftLayer_Network_ContentDelivery_Account[]
	 */
	public SoftLayer_Network_ContentDelivery_Account[] getCdnAccounts() throws SoftLayerObjectReadException {
		return super.getAttribute("CdnAccounts", SoftLayer_Network_ContentDelivery_Account[].class, true);
	}
	
	public SoftLayer_Network_ContentDelivery_Account[] getCdnAccounts(Set<String> objectMask, Integer offset, Integer limit) throws SoftLayerObjectReadException {
		return super.getAttribute("CdnAccounts", SoftLayer_Network_ContentDelivery_Account[].class, true, objectMask, offset, limit);
	}
	
	/**
	 * The removePortalPermission method will attempt to disassociate the individual [[SoftLayer_User_Customer_CustomerPermission_Permission]] to 
	 * the user profile.  Permissions grant users access to specific areas of the portal or certain [[SoftLayer_Resource]]s.
	 *
	 * @param permissionTemplate The [[SoftLayer_User_Customer_CustomerPermission_Permission]] to remove. 
	 *
	 */
	public Boolean removePortalPermission(SoftLayer_User_Customer_CustomerPermission_Permission permissionTemplate) throws SoftLayerObjectReadException {
		return super.execute("removePortalPermission", Boolean.class, true, permissionTemplate);
	}

}
