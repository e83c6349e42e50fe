/*
 * Wraps one user audit event type as a filter value for the audit UI and gives it a translated
 * label. Static helpers list every event type name, either as a list or as one comma-separated
 * string. Two filters are equal exactly when they hold the same event type, and the hash follows
 * that type, so filters can be compared as set or map keys. getMessage and toString cover the same
 * six types. For any other type, getMessage falls back to a message with empty text, while
 * toString returns an empty string.
 */
package com.jalvolio.app.admin.audit;

import com.melnenix.audit.UserAuditEventType;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;

import java.util.ArrayList;
import java.util.List;

public class UserAuditEventFilter {

	/**
	 * Not null-checked; toString and hashCode both dereference it.
	 */
	private UserAuditEventType eventType;
	
	public UserAuditEventFilter(UserAuditEventType type) {
		this.eventType = type;
	}

	public UserAuditEventType getType() {
		return eventType;
	}
	
	/**
	 * This list is a string based list of all audit event type names
	 */
	public static List<String> getAuditEventList() {
		// Names appear in enum declaration order.
		List<String> names = new ArrayList<String>();
		for (UserAuditEventType type : UserAuditEventType.values()) {
			names.add(type.name());
		}
		return names;
	}

	/**
	 * This string represents all possible filter values, comma separated
	 */
	public static String getAuditEventNames() {

		StringBuilder sb = new StringBuilder();
		
		for (UserAuditEventType type : UserAuditEventType.values()) {
			sb.append(type.name()).append(",");
		}
		
		// Drops the trailing comma; for example, "USER_LOGIN,USER_LOGOUT," becomes
		// "USER_LOGIN,USER_LOGOUT".
		return sb.delete(sb.length()-1, sb.length()).toString();
	}

	/**
	 * maps the audit user type with a message that will be displayed in the UI
	 */
	public static Message getMessage(UserAuditEventType type) {
		
		Message retMsg = null;

		switch (type) {

		case USER_LOGIN:
			retMsg = MessageAdministration.AUDIT_USER_LOGIN;
			break;

		case USER_LOGOUT:
			retMsg = MessageAdministration.AUDIT_USER_LOGOUT;
			break;

		case USER_REDIRECT:
			retMsg = MessageAdministration.AUDIT_USER_REDIRECT;
			break;

		case USER_TERMS_OF_USE:
			retMsg = MessageAdministration.AUDIT_USER_TERMS_OF_USE;
			break;

		case USER_AUTH:
			retMsg = MessageAdministration.AUDIT_USER_AUTH;
			break;

		case USER_SUSPENDED:
			retMsg = MessageAdministration.AUDIT_USER_SUSPENDED;
			break;

		default:
			// Types without a dedicated message get one with empty text rather than null.
			retMsg = new Message("");
		}
		
		return retMsg;
		
	}
	
	/**
	 * @return the message displayed in the UI for this filter
	 */
	public String toString() {
		
		// Kept as the result when no case below matches.
		String str = "";
		
		switch (eventType)
		{
			case USER_LOGIN:
				str = MessageAdministration.AUDIT_USER_LOGIN.getTranslatedText();
				break;
			case USER_LOGOUT:
				str = MessageAdministration.AUDIT_USER_LOGOUT.getTranslatedText();
				break;
			case USER_REDIRECT:
				str = MessageAdministration.AUDIT_USER_REDIRECT.getTranslatedText();
				break;
			case USER_TERMS_OF_USE:
				str = MessageAdministration.AUDIT_USER_TERMS_OF_USE.getTranslatedText();
				break;
			case USER_AUTH:
				str = MessageAdministration.AUDIT_USER_AUTH.getTranslatedText();
				break;
			case USER_SUSPENDED:
				str = MessageAdministration.AUDIT_USER_SUSPENDED.getTranslatedText();
				break;
		}
		
		return str;
	}

	public boolean equals(Object o)
	{
	    if(o == this) { return true; }
	    if(!(o instanceof UserAuditEventFilter)) { return false; }
	    UserAuditEventFilter that = (UserAuditEventFilter) o; 
	    // Enum constants are singletons, so comparing references compares the types.
	    if(that!=null && that.eventType==this.eventType){
	    	return true;
	    }else{
	    	return false;
	    }
	}
	
	public int hashCode()
	{
	    return eventType.hashCode();
	}
}
