/*
 * Holds one notification subscription as a serializable bean of nullable boxed fields: scalar ids
 * and counts, linked objects, and arrays of delivery methods, preferences and preference details.
 * Values go in through the all-argument constructor or the setters and come back from the getters
 * as stored, with no checks and with arrays kept by reference. equals and hashCode cover every
 * field, arrays element by element. Each keeps a per-instance marker so that a walk which loops
 * back to this object, for example through a preference or resource record whose subscriber points
 * here, ends instead of recursing forever. Both methods are synchronized on the instance.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Notification_User_Subscriber  implements java.io.Serializable {
    /**
     * Fixed stream version for Java serialization; changing it makes previously serialized
     * instances fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -5300975610655472250L;

    /**
     * Boxed Integer rather than boolean or int, so null means unset and stays distinct from every
     * number; equals counts two nulls as a match.
     */
    private java.lang.Integer active;

    private java.lang.Integer id;

    private java.lang.Integer notificationId;

    private java.lang.Integer userRecordId;

    /**
     * The three counts are stored on their own; no code here ties deliveryMethodCount to
     * deliveryMethods.length, so the two can disagree.
     */
    private java.lang.Long deliveryMethodCount;

    private java.lang.Long preferenceCount;

    private java.lang.Long preferencesDetailCount;

    /**
     * Compared element by element in equals and summed over its elements in hashCode, not by array
     * identity.
     */
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Notification_Delivery_Method[] deliveryMethods;

    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Notification notification;

    /**
     * Each Preference element holds its own notificationUserSubscriber, which can point back to
     * this object and form the cycle that the equals and hashCode markers stop.
     */
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Notification_User_Subscriber_Preference[] preferences;

    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Notification_Preference[] preferencesDetails;

    /**
     * The resource record also holds a notificationUserSubscriber, a second route by which a
     * comparison or hash can come back here.
     */
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Notification_User_Subscriber_Resource resourceRecord;

    private com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer userRecord;

    /**
     * Leaves every field null until the setters fill it in.
     */
    public SoftLayer_Notification_User_Subscriber() {
    }

    /**
     * Argument order must match the field order exactly; the four Integer ids sit next to each
     * other, so swapping two of them still compiles and silently stores the wrong values.
     */
    public SoftLayer_Notification_User_Subscriber(
           java.lang.Integer active,
           java.lang.Integer id,
           java.lang.Integer notificationId,
           java.lang.Integer userRecordId,
           java.lang.Long deliveryMethodCount,
           java.lang.Long preferenceCount,
           java.lang.Long preferencesDetailCount,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Notification_Delivery_Method[] deliveryMethods,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Notification notification,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Notification_User_Subscriber_Preference[] preferences,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Notification_Preference[] preferencesDetails,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Notification_User_Subscriber_Resource resourceRecord,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer userRecord) {
           this.active = active;
           this.id = id;
           this.notificationId = notificationId;
           this.userRecordId = userRecordId;
           this.deliveryMethodCount = deliveryMethodCount;
           this.preferenceCount = preferenceCount;
           this.preferencesDetailCount = preferencesDetailCount;
           // Stores the caller's array itself, so later writes to that array change this object's
           // equality and hash.
           this.deliveryMethods = deliveryMethods;
           this.notification = notification;
           this.preferences = preferences;
           this.preferencesDetails = preferencesDetails;
           this.resourceRecord = resourceRecord;
           this.userRecord = userRecord;
    }


    /**
     * Gets the active value for this SoftLayer_Notification_User_Subscriber.
     * 
     * @return active
     */
    public java.lang.Integer getActive() {
        return active;
    }


    /**
     * Sets the active value for this SoftLayer_Notification_User_Subscriber.
     * 
     * @param active
     */
    public void setActive(java.lang.Integer active) {
        this.active = active;
    }


    /**
     * Gets the id value for this SoftLayer_Notification_User_Subscriber.
     * 
     * @return id
     */
    public java.lang.Integer getId() {
        return id;
    }


    /**
     * Sets the id value for this SoftLayer_Notification_User_Subscriber.
     * 
     * @param id
     */
    public void setId(java.lang.Integer id) {
        this.id = id;
    }


    /**
     * Gets the notificationId value for this SoftLayer_Notification_User_Subscriber.
     * 
     * @return notificationId
     */
    public java.lang.Integer getNotificationId() {
        return notificationId;
    }


    /**
     * Sets the notificationId value for this SoftLayer_Notification_User_Subscriber.
     * 
     * @param notificationId
     */
    public void setNotificationId(java.lang.Integer notificationId) {
        this.notificationId = notificationId;
    }


    /**
     * Gets the userRecordId value for this SoftLayer_Notification_User_Subscriber.
     * 
     * @return userRecordId
     */
    public java.lang.Integer getUserRecordId() {
        return userRecordId;
    }


    /**
     * Sets the userRecordId value for this SoftLayer_Notification_User_Subscriber.
     * 
     * @param userRecordId
     */
    public void setUserRecordId(java.lang.Integer userRecordId) {
        this.userRecordId = userRecordId;
    }


    /**
     * Gets the deliveryMethodCount value for this SoftLayer_Notification_User_Subscriber.
     * 
     * @return deliveryMethodCount
     */
    public java.lang.Long getDeliveryMethodCount() {
        return deliveryMethodCount;
    }


    /**
     * Sets the deliveryMethodCount value for this SoftLayer_Notification_User_Subscriber.
     * 
     * @param deliveryMethodCount
     */
    public void setDeliveryMethodCount(java.lang.Long deliveryMethodCount) {
        this.deliveryMethodCount = deliveryMethodCount;
    }


    /**
     * Gets the preferenceCount value for this SoftLayer_Notification_User_Subscriber.
     * 
     * @return preferenceCount
     */
    public java.lang.Long getPreferenceCount() {
        return preferenceCount;
    }


    /**
     * Sets the preferenceCount value for this SoftLayer_Notification_User_Subscriber.
     * 
     * @param preferenceCount
     */
    public void setPreferenceCount(java.lang.Long preferenceCount) {
        this.preferenceCount = preferenceCount;
    }


    /**
     * Gets the preferencesDetailCount value for this SoftLayer_Notification_User_Subscriber.
     * 
     * @return preferencesDetailCount
     */
    public java.lang.Long getPreferencesDetailCount() {
        return preferencesDetailCount;
    }


    /**
     * Sets the preferencesDetailCount value for this SoftLayer_Notification_User_Subscriber.
     * 
     * @param preferencesDetailCount
     */
    public void setPreferencesDetailCount(java.lang.Long preferencesDetailCount) {
        this.preferencesDetailCount = preferencesDetailCount;
    }


    /**
     * Gets the deliveryMethods value for this SoftLayer_Notification_User_Subscriber.
     * 
     * @return deliveryMethods
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Notification_Delivery_Method[] getDeliveryMethods() {
        // Returns the internal array, not a copy; writing into it changes this object's equality
        // and hash.
        return deliveryMethods;
    }


    /**
     * Sets the deliveryMethods value for this SoftLayer_Notification_User_Subscriber.
     * 
     * @param deliveryMethods
     */
    public void setDeliveryMethods(com.ibm.melnenix.softlayer.datatype.SoftLayer_Notification_Delivery_Method[] deliveryMethods) {
        // Keeps the passed array by reference; null is accepted and makes equals require a null
        // array on the other side.
        this.deliveryMethods = deliveryMethods;
    }


    /**
     * Gets the notification value for this SoftLayer_Notification_User_Subscriber.
     * 
     * @return notification
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Notification getNotification() {
        return notification;
    }


    /**
     * Sets the notification value for this SoftLayer_Notification_User_Subscriber.
     * 
     * @param notification
     */
    public void setNotification(com.ibm.melnenix.softlayer.datatype.SoftLayer_Notification notification) {
        this.notification = notification;
    }


    /**
     * Gets the preferences value for this SoftLayer_Notification_User_Subscriber.
     * 
     * @return preferences
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Notification_User_Subscriber_Preference[] getPreferences() {
        return preferences;
    }


    /**
     * Sets the preferences value for this SoftLayer_Notification_User_Subscriber.
     * 
     * @param preferences
     */
    public void setPreferences(com.ibm.melnenix.softlayer.datatype.SoftLayer_Notification_User_Subscriber_Preference[] preferences) {
        this.preferences = preferences;
    }


    /**
     * Gets the preferencesDetails value for this SoftLayer_Notification_User_Subscriber.
     * 
     * @return preferencesDetails
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Notification_Preference[] getPreferencesDetails() {
        return preferencesDetails;
    }


    /**
     * Sets the preferencesDetails value for this SoftLayer_Notification_User_Subscriber.
     * 
     * @param preferencesDetails
     */
    public void setPreferencesDetails(com.ibm.melnenix.softlayer.datatype.SoftLayer_Notification_Preference[] preferencesDetails) {
        this.preferencesDetails = preferencesDetails;
    }


    /**
     * Gets the resourceRecord value for this SoftLayer_Notification_User_Subscriber.
     * 
     * @return resourceRecord
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Notification_User_Subscriber_Resource getResourceRecord() {
        return resourceRecord;
    }


    /**
     * Sets the resourceRecord value for this SoftLayer_Notification_User_Subscriber.
     * 
     * @param resourceRecord
     */
    public void setResourceRecord(com.ibm.melnenix.softlayer.datatype.SoftLayer_Notification_User_Subscriber_Resource resourceRecord) {
        this.resourceRecord = resourceRecord;
    }


    /**
     * Gets the userRecord value for this SoftLayer_Notification_User_Subscriber.
     * 
     * @return userRecord
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer getUserRecord() {
        return userRecord;
    }


    /**
     * Sets the userRecord value for this SoftLayer_Notification_User_Subscriber.
     * 
     * @param userRecord
     */
    public void setUserRecord(com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer userRecord) {
        this.userRecord = userRecord;
    }

    /**
     * Holds the object being compared while equals is running on this instance, and null
     * otherwise; it is the re-entry marker.
     */
    private java.lang.Object __equalsCalc = null;
    /**
     * Synchronized so two threads cannot overwrite each other's marker; a nested call from the
     * same thread re-enters the lock, which the marker check below relies on.
     */
    public synchronized boolean equals(java.lang.Object obj) {
        if (obj == null) return false;
        if (this == obj) return true;
        // instanceof rather than an exact class test, so an instance of a subclass can compare
        // equal to this one.
        if (!(obj instanceof SoftLayer_Notification_User_Subscriber)) return false;
        SoftLayer_Notification_User_Subscriber other = (SoftLayer_Notification_User_Subscriber) obj;
        // Reached only when equals is already running on this instance, through a cycle; it
        // reports a match only if the same object is being compared again, and false for any
        // other.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        // Set before any field is compared so that nested equals calls which loop back here hit
        // the check above.
        __equalsCalc = obj;
        boolean _equals;
        // Each clause matches when both sides are null, or this side is non-null and equals the
        // other; a null here with a non-null there fails. Evaluation stops at the first mismatch,
        // e.g. active 1 against null ends the comparison without looking at later fields. Arrays
        // match through Arrays.equals only with the same length and pairwise equal elements, so
        // {a, b} and {b, a} differ.
        _equals = true && 
            ((this.active==null && other.getActive()==null) || 
             (this.active!=null &&
              this.active.equals(other.getActive()))) &&
            ((this.id==null && other.getId()==null) || 
             (this.id!=null &&
              this.id.equals(other.getId()))) &&
            ((this.notificationId==null && other.getNotificationId()==null) || 
             (this.notificationId!=null &&
              this.notificationId.equals(other.getNotificationId()))) &&
            ((this.userRecordId==null && other.getUserRecordId()==null) || 
             (this.userRecordId!=null &&
              this.userRecordId.equals(other.getUserRecordId()))) &&
            ((this.deliveryMethodCount==null && other.getDeliveryMethodCount()==null) || 
             (this.deliveryMethodCount!=null &&
              this.deliveryMethodCount.equals(other.getDeliveryMethodCount()))) &&
            ((this.preferenceCount==null && other.getPreferenceCount()==null) || 
             (this.preferenceCount!=null &&
              this.preferenceCount.equals(other.getPreferenceCount()))) &&
            ((this.preferencesDetailCount==null && other.getPreferencesDetailCount()==null) || 
             (this.preferencesDetailCount!=null &&
              this.preferencesDetailCount.equals(other.getPreferencesDetailCount()))) &&
            ((this.deliveryMethods==null && other.getDeliveryMethods()==null) || 
             (this.deliveryMethods!=null &&
              java.util.Arrays.equals(this.deliveryMethods, other.getDeliveryMethods()))) &&
            ((this.notification==null && other.getNotification()==null) || 
             (this.notification!=null &&
              this.notification.equals(other.getNotification()))) &&
            ((this.preferences==null && other.getPreferences()==null) || 
             (this.preferences!=null &&
              java.util.Arrays.equals(this.preferences, other.getPreferences()))) &&
            ((this.preferencesDetails==null && other.getPreferencesDetails()==null) || 
             (this.preferencesDetails!=null &&
              java.util.Arrays.equals(this.preferencesDetails, other.getPreferencesDetails()))) &&
            ((this.resourceRecord==null && other.getResourceRecord()==null) || 
             (this.resourceRecord!=null &&
              this.resourceRecord.equals(other.getResourceRecord()))) &&
            ((this.userRecord==null && other.getUserRecord()==null) || 
             (this.userRecord!=null &&
              this.userRecord.equals(other.getUserRecord())));
        // Cleared so the next call compares in full instead of taking the re-entry shortcut.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * True only while hashCode is running on this instance; guards against cycles the same way the
     * equals marker does.
     */
    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        // A cycle that reaches this object again adds 0 instead of recursing until the stack
        // overflows.
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // Starts at 1 and adds the hash of each non-null field, nulls adding nothing; with active
        // 1, id 5 and the rest null the result is 1 + 1 + 5 = 7. Sums wrap on int overflow.
        int _hashCode = 1;
        if (getActive() != null) {
            _hashCode += getActive().hashCode();
        }
        if (getId() != null) {
            _hashCode += getId().hashCode();
        }
        if (getNotificationId() != null) {
            _hashCode += getNotificationId().hashCode();
        }
        if (getUserRecordId() != null) {
            _hashCode += getUserRecordId().hashCode();
        }
        if (getDeliveryMethodCount() != null) {
            // A Long hashes as (int)(v ^ (v >>> 32)), so a count of 3 adds 3.
            _hashCode += getDeliveryMethodCount().hashCode();
        }
        if (getPreferenceCount() != null) {
            _hashCode += getPreferenceCount().hashCode();
        }
        if (getPreferencesDetailCount() != null) {
            _hashCode += getPreferencesDetailCount().hashCode();
        }
        if (getDeliveryMethods() != null) {
            // Walks the array reflectively and adds each element's hash, skipping null elements
            // and nested arrays. Since only a sum is taken, {a, b} and {b, a} hash the same even
            // though equals tells them apart, which the hashCode contract allows.
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getDeliveryMethods());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getDeliveryMethods(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getNotification() != null) {
            _hashCode += getNotification().hashCode();
        }
        if (getPreferences() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getPreferences());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getPreferences(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getPreferencesDetails() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getPreferencesDetails());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getPreferencesDetails(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getResourceRecord() != null) {
            _hashCode += getResourceRecord().hashCode();
        }
        if (getUserRecord() != null) {
            _hashCode += getUserRecord().hashCode();
        }
        // Cleared so later calls compute the full hash again.
        __hashCodeCalc = false;
        return _hashCode;
    }

}
