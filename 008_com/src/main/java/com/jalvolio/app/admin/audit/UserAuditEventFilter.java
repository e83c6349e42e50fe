/*
 * Wraps one audit event type so it can be offered as a choice that shows its translated name.
 * Equality and hashing follow the wrapped constant, so two filters over the same type are
 * interchangeable in sets and lists. Static helpers list every event type name, either as a list
 * or as one comma-joined string, and map a type to its message.
 */
package com.jalvolio.app.admin.audit;

import com.melnenix.audit.UserAuditEventType;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a user audit event type so it can be offered for selection and shown
 * with its translated name.
 */
public class UserAuditEventFilter {

    /**
     * Set only by the constructor; equals compares it by identity and hashCode delegates to it.
     */
    private UserAuditEventType eventType;

    public UserAuditEventFilter(UserAuditEventType type) {
        this.eventType = type;
    }

    /**
     * return the underlying event type associated with this filter
     */
    public UserAuditEventType getType() {
        return this.eventType;
    }

    /**
     * return a list of audit event strings
     */
    public static List<String> getAuditEventList() {
        // One entry per enum constant, in the declaration order that values() returns.
        List<String> eventIds = new ArrayList<String>();
        for (UserAuditEventType type : UserAuditEventType.values()) {
            eventIds.add(type.name());
        }
        return eventIds;
    }

    /**
     * return a string representation of audit event list, comma seperated
     */
    public static String getAuditEventNames() {
        StringBuilder sb = new StringBuilder();
        for (UserAuditEventType type : UserAuditEventType.values()) {
            sb.append(type.name()).append(",");
        }
        // Each name is appended with a trailing comma, and the delete drops the last character;
        // with USER_AUTH and USER_LOGIN the builder holds "USER_AUTH,USER_LOGIN," and the result
        // is "USER_AUTH,USER_LOGIN".
        return sb.delete(sb.length() - 1, sb.length()).toString();
    }

    /**
     * The six listed types map to their administration messages, and any other constant gets a
     * newly created Message rather than null; switching on a null type throws
     * NullPointerException.
     */
    public static Message getMessage(UserAuditEventType type) {
        switch (type) {
            case USER_AUTH:
                return MessageAdministration.AUDIT_USER_AUTH;
            case USER_LOGIN:
                return MessageAdministration.AUDIT_USER_LOGIN;
            case USER_LOGOUT:
                return MessageAdministration.AUDIT_USER_LOGOUT;
            case USER_REDIRECT:
                return MessageAdministration.AUDIT_USER_REDIRECT;
            case USER_SUSPENDED:
                return MessageAdministration.AUDIT_USER_SUSPENDED;
            case USER_TERMS_OF_USE:
                return MessageAdministration.AUDIT_USER_TERMS_OF_USE;
            default:
                return new Message("");
        }
    }

    @Override
    public String toString() {
        // Uses the same mapping as getMessage but returns the translated text, so a list of
        // filters displays in the current language; unmapped types display as an empty string.
        switch (eventType) {
            case USER_AUTH:
                return MessageAdministration.AUDIT_USER_AUTH.getTranslatedText();
            case USER_LOGIN:
                return MessageAdministration.AUDIT_USER_LOGIN.getTranslatedText();
            case USER_LOGOUT:
                return MessageAdministration.AUDIT_USER_LOGOUT.getTranslatedText();
            case USER_REDIRECT:
                return MessageAdministration.AUDIT_USER_REDIRECT.getTranslatedText();
            case USER_SUSPENDED:
                return MessageAdministration.AUDIT_USER_SUSPENDED.getTranslatedText();
            case USER_TERMS_OF_USE:
                return MessageAdministration.AUDIT_USER_TERMS_OF_USE.getTranslatedText();
            default:
                return "";
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (!(o instanceof UserAuditEventFilter))
            return false;
        UserAuditEventFilter that = (UserAuditEventFilter) o;

        if (that != null) {
            // Enum constants are singletons, so == here matches equals on the wrapped type.
            if (that.eventType == this.eventType) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        return eventType.hashCode();
    }

}
