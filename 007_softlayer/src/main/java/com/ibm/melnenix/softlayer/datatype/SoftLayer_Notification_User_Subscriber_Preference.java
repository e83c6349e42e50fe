/*
 * Holds one stored preference value of a notification subscriber as a serializable bean: ids, a
 * string value, the default preference it relates to and the subscriber it belongs to. Fields are
 * set through the constructor or setters and read back unchanged. equals and hashCode take in
 * every field, including the subscriber object, whose own equals and hashCode walk its preferences
 * array and can lead back here; per-instance markers end such loops. Both are synchronized on the
 * instance.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Notification_User_Subscriber_Preference  implements java.io.Serializable {
    private static final long serialVersionUID = 1403335592341172285L;

    private java.lang.Integer id;

    private java.lang.Integer notificationPreferenceId;

    private java.lang.Integer notificationUserSubscriberId;

    /**
     * Free-form string, compared in equals with String.equals, so the match is exact and
     * case-sensitive.
     */
    private java.lang.String value;

    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Notification_Preference defaultPreference;

    /**
     * Back-link to the owning subscriber; comparing or hashing it can recurse into that
     * subscriber's preferences array and reach this object again.
     */
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Notification_User_Subscriber notificationUserSubscriber;

    /**
     * Leaves every field null until the setters fill it in.
     */
    public SoftLayer_Notification_User_Subscriber_Preference() {
    }

    /**
     * Three Integer ids come first in a row, so swapping two of them still compiles and stores the
     * wrong values.
     */
    public SoftLayer_Notification_User_Subscriber_Preference(
           java.lang.Integer id,
           java.lang.Integer notificationPreferenceId,
           java.lang.Integer notificationUserSubscriberId,
           java.lang.String value,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Notification_Preference defaultPreference,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Notification_User_Subscriber notificationUserSubscriber) {
           this.id = id;
           this.notificationPreferenceId = notificationPreferenceId;
           this.notificationUserSubscriberId = notificationUserSubscriberId;
           this.value = value;
           this.defaultPreference = defaultPreference;
           this.notificationUserSubscriber = notificationUserSubscriber;
    }


    /**
     * Gets the id value for this SoftLayer_Notification_User_Subscriber_Preference.
     * 
     * @return id
     */
    public java.lang.Integer getId() {
        return id;
    }


    /**
     * Sets the id value for this SoftLayer_Notification_User_Subscriber_Preference.
     * 
     * @param id
     */
    public void setId(java.lang.Integer id) {
        this.id = id;
    }


    /**
     * Gets the notificationPreferenceId value for this SoftLayer_Notification_User_Subscriber_Preference.
     * 
     * @return notificationPreferenceId
     */
    public java.lang.Integer getNotificationPreferenceId() {
        return notificationPreferenceId;
    }


    /**
     * Sets the notificationPreferenceId value for this SoftLayer_Notification_User_Subscriber_Preference.
     * 
     * @param notificationPreferenceId
     */
    public void setNotificationPreferenceId(java.lang.Integer notificationPreferenceId) {
        this.notificationPreferenceId = notificationPreferenceId;
    }


    /**
     * Gets the notificationUserSubscriberId value for this SoftLayer_Notification_User_Subscriber_Preference.
     * 
     * @return notificationUserSubscriberId
     */
    public java.lang.Integer getNotificationUserSubscriberId() {
        return notificationUserSubscriberId;
    }


    /**
     * Sets the notificationUserSubscriberId value for this SoftLayer_Notification_User_Subscriber_Preference.
     * 
     * @param notificationUserSubscriberId
     */
    public void setNotificationUserSubscriberId(java.lang.Integer notificationUserSubscriberId) {
        this.notificationUserSubscriberId = notificationUserSubscriberId;
    }


    /**
     * Gets the value value for this SoftLayer_Notification_User_Subscriber_Preference.
     * 
     * @return value
     */
    public java.lang.String getValue() {
        return value;
    }


    /**
     * Sets the value value for this SoftLayer_Notification_User_Subscriber_Preference.
     * 
     * @param value
     */
    public void setValue(java.lang.String value) {
        this.value = value;
    }


    /**
     * Gets the defaultPreference value for this SoftLayer_Notification_User_Subscriber_Preference.
     * 
     * @return defaultPreference
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Notification_Preference getDefaultPreference() {
        return defaultPreference;
    }


    /**
     * Sets the defaultPreference value for this SoftLayer_Notification_User_Subscriber_Preference.
     * 
     * @param defaultPreference
     */
    public void setDefaultPreference(com.ibm.melnenix.softlayer.datatype.SoftLayer_Notification_Preference defaultPreference) {
        this.defaultPreference = defaultPreference;
    }


    /**
     * Gets the notificationUserSubscriber value for this SoftLayer_Notification_User_Subscriber_Preference.
     * 
     * @return notificationUserSubscriber
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Notification_User_Subscriber getNotificationUserSubscriber() {
        return notificationUserSubscriber;
    }


    /**
     * Sets the notificationUserSubscriber value for this SoftLayer_Notification_User_Subscriber_Preference.
     * 
     * @param notificationUserSubscriber
     */
    public void setNotificationUserSubscriber(com.ibm.melnenix.softlayer.datatype.SoftLayer_Notification_User_Subscriber notificationUserSubscriber) {
        this.notificationUserSubscriber = notificationUserSubscriber;
    }

    /**
     * Holds the object being compared while equals runs on this instance, and null otherwise.
     */
    private java.lang.Object __equalsCalc = null;
    public synchronized boolean equals(java.lang.Object obj) {
        if (obj == null) return false;
        if (this == obj) return true;
        if (!(obj instanceof SoftLayer_Notification_User_Subscriber_Preference)) return false;
        SoftLayer_Notification_User_Subscriber_Preference other = (SoftLayer_Notification_User_Subscriber_Preference) obj;
        // Taken only on re-entry through a cycle, such as subscriber to preferences to this
        // object; answers true only when the same object is being compared again.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        // Must be set before the field comparisons so that a nested call looping back here stops
        // at the check above.
        __equalsCalc = obj;
        boolean _equals;
        // Each field matches when both are null or this side's value equals the other's; the first
        // mismatch ends evaluation. The subscriber comparison last can descend into the
        // subscriber's arrays and arrive here again, where the marker answers.
        _equals = true && 
            ((this.id==null && other.getId()==null) || 
             (this.id!=null &&
              this.id.equals(other.getId()))) &&
            ((this.notificationPreferenceId==null && other.getNotificationPreferenceId()==null) || 
             (this.notificationPreferenceId!=null &&
              this.notificationPreferenceId.equals(other.getNotificationPreferenceId()))) &&
            ((this.notificationUserSubscriberId==null && other.getNotificationUserSubscriberId()==null) || 
             (this.notificationUserSubscriberId!=null &&
              this.notificationUserSubscriberId.equals(other.getNotificationUserSubscriberId()))) &&
            ((this.value==null && other.getValue()==null) || 
             (this.value!=null &&
              this.value.equals(other.getValue()))) &&
            ((this.defaultPreference==null && other.getDefaultPreference()==null) || 
             (this.defaultPreference!=null &&
              this.defaultPreference.equals(other.getDefaultPreference()))) &&
            ((this.notificationUserSubscriber==null && other.getNotificationUserSubscriber()==null) || 
             (this.notificationUserSubscriber!=null &&
              this.notificationUserSubscriber.equals(other.getNotificationUserSubscriber())));
        // Reset so later comparisons run in full.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * Set only while hashCode is running on this instance, to stop cycles.
     */
    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        // A loop back through the subscriber adds 0 here instead of recursing without end.
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // Sum of the non-null field hashes on top of 1; with id 2, value "a" and the rest null it
        // is 1 + 2 + 97 = 100, since "a" hashes to 97. Int overflow wraps.
        int _hashCode = 1;
        if (getId() != null) {
            _hashCode += getId().hashCode();
        }
        if (getNotificationPreferenceId() != null) {
            _hashCode += getNotificationPreferenceId().hashCode();
        }
        if (getNotificationUserSubscriberId() != null) {
            _hashCode += getNotificationUserSubscriberId().hashCode();
        }
        if (getValue() != null) {
            _hashCode += getValue().hashCode();
        }
        if (getDefaultPreference() != null) {
            _hashCode += getDefaultPreference().hashCode();
        }
        if (getNotificationUserSubscriber() != null) {
            // The subscriber's hash sums its preferences array, which includes this object; the
            // marker makes that inner visit add 0.
            _hashCode += getNotificationUserSubscriber().hashCode();
        }
        // Cleared so the next call computes the full hash again.
        __hashCodeCalc = false;
        return _hashCode;
    }

}
