/*
 * Links a notification subscriber to one resource row, storing both ids plus the subscriber
 * object, as a serializable bean. Values come in through the constructor or setters and are
 * returned unchanged. equals and hashCode cover all three fields, and per-instance markers stop
 * the loop that can run through the subscriber, whose resourceRecord may point back here.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Notification_User_Subscriber_Resource  implements java.io.Serializable {
    private static final long serialVersionUID = 6838185963242133368L;

    private java.lang.Integer notificationUserSubscriberId;

    /**
     * Plain Integer id; nothing here checks that it names an existing row.
     */
    private java.lang.Integer resourceTableId;

    /**
     * May be the same subscriber whose resourceRecord is this object, which makes a cycle for
     * equals and hashCode.
     */
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Notification_User_Subscriber notificationUserSubscriber;

    /**
     * Leaves every field null until the setters fill it in.
     */
    public SoftLayer_Notification_User_Subscriber_Resource() {
    }

    /**
     * The two Integer ids come first; passing them in reverse order still compiles and stores
     * swapped values.
     */
    public SoftLayer_Notification_User_Subscriber_Resource(
           java.lang.Integer notificationUserSubscriberId,
           java.lang.Integer resourceTableId,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Notification_User_Subscriber notificationUserSubscriber) {
           this.notificationUserSubscriberId = notificationUserSubscriberId;
           this.resourceTableId = resourceTableId;
           this.notificationUserSubscriber = notificationUserSubscriber;
    }


    /**
     * Gets the notificationUserSubscriberId value for this SoftLayer_Notification_User_Subscriber_Resource.
     * 
     * @return notificationUserSubscriberId
     */
    public java.lang.Integer getNotificationUserSubscriberId() {
        return notificationUserSubscriberId;
    }


    /**
     * Sets the notificationUserSubscriberId value for this SoftLayer_Notification_User_Subscriber_Resource.
     * 
     * @param notificationUserSubscriberId
     */
    public void setNotificationUserSubscriberId(java.lang.Integer notificationUserSubscriberId) {
        this.notificationUserSubscriberId = notificationUserSubscriberId;
    }


    /**
     * Gets the resourceTableId value for this SoftLayer_Notification_User_Subscriber_Resource.
     * 
     * @return resourceTableId
     */
    public java.lang.Integer getResourceTableId() {
        return resourceTableId;
    }


    /**
     * Sets the resourceTableId value for this SoftLayer_Notification_User_Subscriber_Resource.
     * 
     * @param resourceTableId
     */
    public void setResourceTableId(java.lang.Integer resourceTableId) {
        this.resourceTableId = resourceTableId;
    }


    /**
     * Gets the notificationUserSubscriber value for this SoftLayer_Notification_User_Subscriber_Resource.
     * 
     * @return notificationUserSubscriber
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Notification_User_Subscriber getNotificationUserSubscriber() {
        return notificationUserSubscriber;
    }


    /**
     * Sets the notificationUserSubscriber value for this SoftLayer_Notification_User_Subscriber_Resource.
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
        if (!(obj instanceof SoftLayer_Notification_User_Subscriber_Resource)) return false;
        SoftLayer_Notification_User_Subscriber_Resource other = (SoftLayer_Notification_User_Subscriber_Resource) obj;
        // Reached only on re-entry, for example through the subscriber's resourceRecord; it
        // reports a match only for the same object being compared again.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        // Set before any field is compared so that the recursion into the subscriber finds it.
        __equalsCalc = obj;
        boolean _equals;
        // Both ids must be equal or both null, then the subscribers must be equal or both null;
        // the first mismatch ends evaluation.
        _equals = true && 
            ((this.notificationUserSubscriberId==null && other.getNotificationUserSubscriberId()==null) || 
             (this.notificationUserSubscriberId!=null &&
              this.notificationUserSubscriberId.equals(other.getNotificationUserSubscriberId()))) &&
            ((this.resourceTableId==null && other.getResourceTableId()==null) || 
             (this.resourceTableId!=null &&
              this.resourceTableId.equals(other.getResourceTableId()))) &&
            ((this.notificationUserSubscriber==null && other.getNotificationUserSubscriber()==null) || 
             (this.notificationUserSubscriber!=null &&
              this.notificationUserSubscriber.equals(other.getNotificationUserSubscriber())));
        // Reset so the next call does a full comparison.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * True only while hashCode is running on this instance, to stop cycles.
     */
    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        // Returning 0 on re-entry keeps a subscriber that links back here from recursing until the
        // stack overflows.
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // Starts at 1 and adds each non-null field's hash; ids 4 and 9 with no subscriber give 1 +
        // 4 + 9 = 14.
        int _hashCode = 1;
        if (getNotificationUserSubscriberId() != null) {
            _hashCode += getNotificationUserSubscriberId().hashCode();
        }
        if (getResourceTableId() != null) {
            _hashCode += getResourceTableId().hashCode();
        }
        if (getNotificationUserSubscriber() != null) {
            _hashCode += getNotificationUserSubscriber().hashCode();
        }
        // Cleared so later calls compute the full hash again.
        __hashCodeCalc = false;
        return _hashCode;
    }

}
