/*
 * Holds one virtual IP address record as a serializable bean. It keeps plain values (ids, a
 * connection limit with its units, notes, boxed flags and three Long counts) beside references to
 * related account, controller, billing, address, certificate, hardware and virtual-server objects,
 * three of them as arrays. Every field starts null, is filled by the all-arguments constructor or
 * its own setter, and comes back unchanged from its getter; nothing here validates values or keeps
 * an id in step with the object it names. equals and hashCode cover every field, arrays element by
 * element. Both methods are synchronized and keep a per-instance flag, so a call that re-enters on
 * the same object while one is running returns at once instead of recursing.
 */
package com.ibm.melnenix.softlayer.datatype;

/**
 * Because the class is Serializable, default serialization writes every non-static, non-transient
 * field, including the two guard fields near the end, so any object held in these fields when an
 * instance is written must itself be serializable or writing fails.
 */
public class SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_VirtualIpAddress  implements java.io.Serializable {
	/**
	 * Fixed stream version for Java serialization; changing it makes data written with the old
	 * value fail to read back into this class with an InvalidClassException.
	 */
	private static final long serialVersionUID = 2137078792253137506L;

	/**
	 * Kept apart from the account object below; no code here links them, so setting one leaves the
	 * other as it was and both take part in equals separately.
	 */
	private java.lang.Integer accountId;

    /**
     * Stored as given with no range check, so null, zero and negative limits are all kept and
     * compared like any other value.
     */
    private java.lang.Integer connectionLimit;

    /**
     * Compared with String.equals, so a difference only in letter case or spacing makes two
     * records unequal.
     */
    private java.lang.String connectionLimitUnits;

    /**
     * Boxed Boolean, so each flag has three states; equals treats null as different from FALSE,
     * and hashCode adds nothing for null but 1237 for FALSE.
     */
    private java.lang.Boolean dedicatedFlag;

    /**
     * Takes part in equals like every other field, so two records with the same id but, say,
     * different notes are not equal.
     */
    private java.lang.Integer id;

    /**
     * Independent of the ipAddress object further down; changing either does not update the other.
     */
    private java.lang.Integer ipAddressId;

    private java.lang.String notes;

    private java.lang.Integer securityCertificateId;

    private java.lang.Boolean sslActiveFlag;

    private java.lang.Boolean sslEnabledFlag;

    /**
     * The three counts are Long while the ids are Integer, and they are stored apart from the
     * arrays below, so a count need not match the length of the array it sits beside.
     */
    private java.lang.Long applicationDeliveryControllerCount;

    private java.lang.Long loadBalancerHardwareCount;

    private java.lang.Long virtualServerCount;

    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Account account;

    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Application_Delivery_Controller applicationDeliveryController;

    /**
     * Arrays are held by reference: the same array object passes through constructor, setter and
     * getter, so writing into it from outside changes this record's equality and hash without any
     * setter call.
     */
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Application_Delivery_Controller[] applicationDeliveryControllers;

    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item billingItem;

    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item_Network_LoadBalancer dedicatedBillingItem;

    private java.lang.Boolean highAvailabilityFlag;

    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet_IpAddress ipAddress;

    /**
     * Compared with Arrays.equals in equals, so the same hardware objects in a different order
     * make two records unequal, although the hash, a plain sum, is unaffected by order.
     */
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware[] loadBalancerHardware;

    private java.lang.Boolean managedResourceFlag;

    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Security_Certificate securityCertificate;

    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Security_Certificate_Entry securityCertificateEntry;

    /**
     * Same reference handling as the other arrays; a null array and an empty one are unequal here,
     * yet both add nothing to hashCode.
     */
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_VirtualServer[] virtualServers;

    /**
     * Leaves every field null; two records built this way are equal, and each hashes to 1.
     */
    public SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_VirtualIpAddress() {
    }

    /**
     * Parameters follow field declaration order. Many neighbours share a type (Integer, Boolean,
     * Long, and two arrays of the same element type are not adjacent but several Integer ids are),
     * so swapping two arguments still compiles and quietly stores values in the wrong fields.
     */
    public SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_VirtualIpAddress(
           java.lang.Integer accountId,
           java.lang.Integer connectionLimit,
           java.lang.String connectionLimitUnits,
           java.lang.Boolean dedicatedFlag,
           java.lang.Integer id,
           java.lang.Integer ipAddressId,
           java.lang.String notes,
           java.lang.Integer securityCertificateId,
           java.lang.Boolean sslActiveFlag,
           java.lang.Boolean sslEnabledFlag,
           java.lang.Long applicationDeliveryControllerCount,
           java.lang.Long loadBalancerHardwareCount,
           java.lang.Long virtualServerCount,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Account account,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Application_Delivery_Controller applicationDeliveryController,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Application_Delivery_Controller[] applicationDeliveryControllers,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item billingItem,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item_Network_LoadBalancer dedicatedBillingItem,
           java.lang.Boolean highAvailabilityFlag,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet_IpAddress ipAddress,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware[] loadBalancerHardware,
           java.lang.Boolean managedResourceFlag,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Security_Certificate securityCertificate,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Security_Certificate_Entry securityCertificateEntry,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_VirtualServer[] virtualServers) {
           // Each argument, arrays and objects included, is assigned as is, with no null check and
           // no copy.
           this.accountId = accountId;
           this.connectionLimit = connectionLimit;
           this.connectionLimitUnits = connectionLimitUnits;
           this.dedicatedFlag = dedicatedFlag;
           this.id = id;
           this.ipAddressId = ipAddressId;
           this.notes = notes;
           this.securityCertificateId = securityCertificateId;
           this.sslActiveFlag = sslActiveFlag;
           this.sslEnabledFlag = sslEnabledFlag;
           this.applicationDeliveryControllerCount = applicationDeliveryControllerCount;
           this.loadBalancerHardwareCount = loadBalancerHardwareCount;
           this.virtualServerCount = virtualServerCount;
           this.account = account;
           this.applicationDeliveryController = applicationDeliveryController;
           this.applicationDeliveryControllers = applicationDeliveryControllers;
           this.billingItem = billingItem;
           this.dedicatedBillingItem = dedicatedBillingItem;
           this.highAvailabilityFlag = highAvailabilityFlag;
           this.ipAddress = ipAddress;
           this.loadBalancerHardware = loadBalancerHardware;
           this.managedResourceFlag = managedResourceFlag;
           this.securityCertificate = securityCertificate;
           this.securityCertificateEntry = securityCertificateEntry;
           this.virtualServers = virtualServers;
    }


    /**
     * Gets the accountId value for this SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_VirtualIpAddress.
     * 
     * @return accountId
     */
    public java.lang.Integer getAccountId() {
        return accountId;
    }


    /**
     * Sets the accountId value for this SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_VirtualIpAddress.
     * 
     * @param accountId
     */
    public void setAccountId(java.lang.Integer accountId) {
        // Accepts null, which makes this field match only records whose accountId is also null.
        this.accountId = accountId;
    }


    /**
     * Gets the connectionLimit value for this SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_VirtualIpAddress.
     * 
     * @return connectionLimit
     */
    public java.lang.Integer getConnectionLimit() {
        return connectionLimit;
    }


    /**
     * Sets the connectionLimit value for this SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_VirtualIpAddress.
     * 
     * @param connectionLimit
     */
    public void setConnectionLimit(java.lang.Integer connectionLimit) {
        this.connectionLimit = connectionLimit;
    }


    /**
     * Gets the connectionLimitUnits value for this SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_VirtualIpAddress.
     * 
     * @return connectionLimitUnits
     */
    public java.lang.String getConnectionLimitUnits() {
        return connectionLimitUnits;
    }


    /**
     * Sets the connectionLimitUnits value for this SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_VirtualIpAddress.
     * 
     * @param connectionLimitUnits
     */
    public void setConnectionLimitUnits(java.lang.String connectionLimitUnits) {
        // No check that the units fit connectionLimit; the two are set and compared independently.
        this.connectionLimitUnits = connectionLimitUnits;
    }


    /**
     * Gets the dedicatedFlag value for this SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_VirtualIpAddress.
     * 
     * @return dedicatedFlag
     */
    public java.lang.Boolean getDedicatedFlag() {
        return dedicatedFlag;
    }


    /**
     * Sets the dedicatedFlag value for this SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_VirtualIpAddress.
     * 
     * @param dedicatedFlag
     */
    public void setDedicatedFlag(java.lang.Boolean dedicatedFlag) {
        this.dedicatedFlag = dedicatedFlag;
    }


    /**
     * Gets the id value for this SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_VirtualIpAddress.
     * 
     * @return id
     */
    public java.lang.Integer getId() {
        return id;
    }


    /**
     * Sets the id value for this SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_VirtualIpAddress.
     * 
     * @param id
     */
    public void setId(java.lang.Integer id) {
        this.id = id;
    }


    /**
     * Gets the ipAddressId value for this SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_VirtualIpAddress.
     * 
     * @return ipAddressId
     */
    public java.lang.Integer getIpAddressId() {
        return ipAddressId;
    }


    /**
     * Sets the ipAddressId value for this SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_VirtualIpAddress.
     * 
     * @param ipAddressId
     */
    public void setIpAddressId(java.lang.Integer ipAddressId) {
        // Leaves the ipAddress object untouched, so the id and the object can name different
        // addresses.
        this.ipAddressId = ipAddressId;
    }


    /**
     * Gets the notes value for this SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_VirtualIpAddress.
     * 
     * @return notes
     */
    public java.lang.String getNotes() {
        return notes;
    }


    /**
     * Sets the notes value for this SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_VirtualIpAddress.
     * 
     * @param notes
     */
    public void setNotes(java.lang.String notes) {
        this.notes = notes;
    }


    /**
     * Gets the securityCertificateId value for this SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_VirtualIpAddress.
     * 
     * @return securityCertificateId
     */
    public java.lang.Integer getSecurityCertificateId() {
        return securityCertificateId;
    }


    /**
     * Sets the securityCertificateId value for this SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_VirtualIpAddress.
     * 
     * @param securityCertificateId
     */
    public void setSecurityCertificateId(java.lang.Integer securityCertificateId) {
        this.securityCertificateId = securityCertificateId;
    }


    /**
     * Gets the sslActiveFlag value for this SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_VirtualIpAddress.
     * 
     * @return sslActiveFlag
     */
    public java.lang.Boolean getSslActiveFlag() {
        return sslActiveFlag;
    }


    /**
     * Sets the sslActiveFlag value for this SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_VirtualIpAddress.
     * 
     * @param sslActiveFlag
     */
    public void setSslActiveFlag(java.lang.Boolean sslActiveFlag) {
        this.sslActiveFlag = sslActiveFlag;
    }


    /**
     * Gets the sslEnabledFlag value for this SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_VirtualIpAddress.
     * 
     * @return sslEnabledFlag
     */
    public java.lang.Boolean getSslEnabledFlag() {
        return sslEnabledFlag;
    }


    /**
     * Sets the sslEnabledFlag value for this SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_VirtualIpAddress.
     * 
     * @param sslEnabledFlag
     */
    public void setSslEnabledFlag(java.lang.Boolean sslEnabledFlag) {
        this.sslEnabledFlag = sslEnabledFlag;
    }


    /**
     * Gets the applicationDeliveryControllerCount value for this SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_VirtualIpAddress.
     * 
     * @return applicationDeliveryControllerCount
     */
    public java.lang.Long getApplicationDeliveryControllerCount() {
        return applicationDeliveryControllerCount;
    }


    /**
     * Sets the applicationDeliveryControllerCount value for this SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_VirtualIpAddress.
     * 
     * @param applicationDeliveryControllerCount
     */
    public void setApplicationDeliveryControllerCount(java.lang.Long applicationDeliveryControllerCount) {
        // Does not look at applicationDeliveryControllers; the count and the array are kept
        // separately.
        this.applicationDeliveryControllerCount = applicationDeliveryControllerCount;
    }


    /**
     * Gets the loadBalancerHardwareCount value for this SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_VirtualIpAddress.
     * 
     * @return loadBalancerHardwareCount
     */
    public java.lang.Long getLoadBalancerHardwareCount() {
        return loadBalancerHardwareCount;
    }


    /**
     * Sets the loadBalancerHardwareCount value for this SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_VirtualIpAddress.
     * 
     * @param loadBalancerHardwareCount
     */
    public void setLoadBalancerHardwareCount(java.lang.Long loadBalancerHardwareCount) {
        this.loadBalancerHardwareCount = loadBalancerHardwareCount;
    }


    /**
     * Gets the virtualServerCount value for this SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_VirtualIpAddress.
     * 
     * @return virtualServerCount
     */
    public java.lang.Long getVirtualServerCount() {
        return virtualServerCount;
    }


    /**
     * Sets the virtualServerCount value for this SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_VirtualIpAddress.
     * 
     * @param virtualServerCount
     */
    public void setVirtualServerCount(java.lang.Long virtualServerCount) {
        this.virtualServerCount = virtualServerCount;
    }


    /**
     * Gets the account value for this SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_VirtualIpAddress.
     * 
     * @return account
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Account getAccount() {
        return account;
    }


    /**
     * Sets the account value for this SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_VirtualIpAddress.
     * 
     * @param account
     */
    public void setAccount(com.ibm.melnenix.softlayer.datatype.SoftLayer_Account account) {
        // Does not change accountId; callers that rely on both must set each.
        this.account = account;
    }


    /**
     * Gets the applicationDeliveryController value for this SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_VirtualIpAddress.
     * 
     * @return applicationDeliveryController
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Application_Delivery_Controller getApplicationDeliveryController() {
        return applicationDeliveryController;
    }


    /**
     * Sets the applicationDeliveryController value for this SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_VirtualIpAddress.
     * 
     * @param applicationDeliveryController
     */
    public void setApplicationDeliveryController(com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Application_Delivery_Controller applicationDeliveryController) {
        this.applicationDeliveryController = applicationDeliveryController;
    }


    /**
     * Gets the applicationDeliveryControllers value for this SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_VirtualIpAddress.
     * 
     * @return applicationDeliveryControllers
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Application_Delivery_Controller[] getApplicationDeliveryControllers() {
        // Returns the held array itself, so writes into it change this record directly.
        return applicationDeliveryControllers;
    }


    /**
     * Sets the applicationDeliveryControllers value for this SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_VirtualIpAddress.
     * 
     * @param applicationDeliveryControllers
     */
    public void setApplicationDeliveryControllers(com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Application_Delivery_Controller[] applicationDeliveryControllers) {
        // Stores the caller's array itself; the caller keeps a live handle on this record's
        // contents.
        this.applicationDeliveryControllers = applicationDeliveryControllers;
    }


    /**
     * Gets the billingItem value for this SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_VirtualIpAddress.
     * 
     * @return billingItem
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item getBillingItem() {
        return billingItem;
    }


    /**
     * Sets the billingItem value for this SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_VirtualIpAddress.
     * 
     * @param billingItem
     */
    public void setBillingItem(com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item billingItem) {
        this.billingItem = billingItem;
    }


    /**
     * Gets the dedicatedBillingItem value for this SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_VirtualIpAddress.
     * 
     * @return dedicatedBillingItem
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item_Network_LoadBalancer getDedicatedBillingItem() {
        return dedicatedBillingItem;
    }


    /**
     * Sets the dedicatedBillingItem value for this SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_VirtualIpAddress.
     * 
     * @param dedicatedBillingItem
     */
    public void setDedicatedBillingItem(com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item_Network_LoadBalancer dedicatedBillingItem) {
        this.dedicatedBillingItem = dedicatedBillingItem;
    }


    /**
     * Gets the highAvailabilityFlag value for this SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_VirtualIpAddress.
     * 
     * @return highAvailabilityFlag
     */
    public java.lang.Boolean getHighAvailabilityFlag() {
        return highAvailabilityFlag;
    }


    /**
     * Sets the highAvailabilityFlag value for this SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_VirtualIpAddress.
     * 
     * @param highAvailabilityFlag
     */
    public void setHighAvailabilityFlag(java.lang.Boolean highAvailabilityFlag) {
        this.highAvailabilityFlag = highAvailabilityFlag;
    }


    /**
     * Gets the ipAddress value for this SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_VirtualIpAddress.
     * 
     * @return ipAddress
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet_IpAddress getIpAddress() {
        return ipAddress;
    }


    /**
     * Sets the ipAddress value for this SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_VirtualIpAddress.
     * 
     * @param ipAddress
     */
    public void setIpAddress(com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet_IpAddress ipAddress) {
        // Leaves ipAddressId as it was.
        this.ipAddress = ipAddress;
    }


    /**
     * Gets the loadBalancerHardware value for this SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_VirtualIpAddress.
     * 
     * @return loadBalancerHardware
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware[] getLoadBalancerHardware() {
        return loadBalancerHardware;
    }


    /**
     * Sets the loadBalancerHardware value for this SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_VirtualIpAddress.
     * 
     * @param loadBalancerHardware
     */
    public void setLoadBalancerHardware(com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware[] loadBalancerHardware) {
        // Same array handling as setApplicationDeliveryControllers: the reference is stored, not
        // copied.
        this.loadBalancerHardware = loadBalancerHardware;
    }


    /**
     * Gets the managedResourceFlag value for this SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_VirtualIpAddress.
     * 
     * @return managedResourceFlag
     */
    public java.lang.Boolean getManagedResourceFlag() {
        return managedResourceFlag;
    }


    /**
     * Sets the managedResourceFlag value for this SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_VirtualIpAddress.
     * 
     * @param managedResourceFlag
     */
    public void setManagedResourceFlag(java.lang.Boolean managedResourceFlag) {
        this.managedResourceFlag = managedResourceFlag;
    }


    /**
     * Gets the securityCertificate value for this SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_VirtualIpAddress.
     * 
     * @return securityCertificate
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Security_Certificate getSecurityCertificate() {
        return securityCertificate;
    }


    /**
     * Sets the securityCertificate value for this SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_VirtualIpAddress.
     * 
     * @param securityCertificate
     */
    public void setSecurityCertificate(com.ibm.melnenix.softlayer.datatype.SoftLayer_Security_Certificate securityCertificate) {
        this.securityCertificate = securityCertificate;
    }


    /**
     * Gets the securityCertificateEntry value for this SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_VirtualIpAddress.
     * 
     * @return securityCertificateEntry
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Security_Certificate_Entry getSecurityCertificateEntry() {
        return securityCertificateEntry;
    }


    /**
     * Sets the securityCertificateEntry value for this SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_VirtualIpAddress.
     * 
     * @param securityCertificateEntry
     */
    public void setSecurityCertificateEntry(com.ibm.melnenix.softlayer.datatype.SoftLayer_Security_Certificate_Entry securityCertificateEntry) {
        this.securityCertificateEntry = securityCertificateEntry;
    }


    /**
     * Gets the virtualServers value for this SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_VirtualIpAddress.
     * 
     * @return virtualServers
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_VirtualServer[] getVirtualServers() {
        return virtualServers;
    }


    /**
     * Sets the virtualServers value for this SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_VirtualIpAddress.
     * 
     * @param virtualServers
     */
    public void setVirtualServers(com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_VirtualServer[] virtualServers) {
        // Stores the given array reference; null is allowed and hashes the same as an empty array.
        this.virtualServers = virtualServers;
    }

    /**
     * The argument of the equals call now running on this instance, or null when none is; a nested
     * call that reaches this object again is answered from it instead of comparing fields again.
     */
    private java.lang.Object __equalsCalc = null;
    /**
     * Synchronized, so only one thread at a time runs equals or hashCode on this instance and the
     * guard field belongs to that call; the other object is not locked while its getters are read.
     */
    public synchronized boolean equals(java.lang.Object obj) {
        // instanceof is false for null and unrelated types, so both return false here; instances
        // of subclasses pass and are compared by the fields declared in this class.
        if (!(obj instanceof SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_VirtualIpAddress)) return false;
        SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_VirtualIpAddress other = (SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_VirtualIpAddress) obj;
        if (obj == null) return false;
        // Same reference is equal without reading any field.
        if (this == obj) return true;
        // Re-entry while a comparison on this instance is already running (for example a related
        // object's equals calling back into this one): the answer is identity with the object
        // already being compared, which ends the recursion.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        // Marks the comparison as started before any nested equals on a field can run.
        __equalsCalc = obj;
        boolean _equals;
        // For each field, both sides null counts as a match, and otherwise this side must be
        // non-null and equal the other's value; a null on one side only fails both tests, e.g.
        // notes null here and "x" there gives false. The three array fields use Arrays.equals,
        // which needs the same length and equal elements in the same order. The && chain stops at
        // the first mismatch, in declaration order.
        _equals = true && 
            ((this.accountId==null && other.getAccountId()==null) || 
             (this.accountId!=null &&
              this.accountId.equals(other.getAccountId()))) &&
            ((this.connectionLimit==null && other.getConnectionLimit()==null) || 
             (this.connectionLimit!=null &&
              this.connectionLimit.equals(other.getConnectionLimit()))) &&
            ((this.connectionLimitUnits==null && other.getConnectionLimitUnits()==null) || 
             (this.connectionLimitUnits!=null &&
              this.connectionLimitUnits.equals(other.getConnectionLimitUnits()))) &&
            ((this.dedicatedFlag==null && other.getDedicatedFlag()==null) || 
             (this.dedicatedFlag!=null &&
              this.dedicatedFlag.equals(other.getDedicatedFlag()))) &&
            ((this.id==null && other.getId()==null) || 
             (this.id!=null &&
              this.id.equals(other.getId()))) &&
            ((this.ipAddressId==null && other.getIpAddressId()==null) || 
             (this.ipAddressId!=null &&
              this.ipAddressId.equals(other.getIpAddressId()))) &&
            ((this.notes==null && other.getNotes()==null) || 
             (this.notes!=null &&
              this.notes.equals(other.getNotes()))) &&
            ((this.securityCertificateId==null && other.getSecurityCertificateId()==null) || 
             (this.securityCertificateId!=null &&
              this.securityCertificateId.equals(other.getSecurityCertificateId()))) &&
            ((this.sslActiveFlag==null && other.getSslActiveFlag()==null) || 
             (this.sslActiveFlag!=null &&
              this.sslActiveFlag.equals(other.getSslActiveFlag()))) &&
            ((this.sslEnabledFlag==null && other.getSslEnabledFlag()==null) || 
             (this.sslEnabledFlag!=null &&
              this.sslEnabledFlag.equals(other.getSslEnabledFlag()))) &&
            ((this.applicationDeliveryControllerCount==null && other.getApplicationDeliveryControllerCount()==null) || 
             (this.applicationDeliveryControllerCount!=null &&
              this.applicationDeliveryControllerCount.equals(other.getApplicationDeliveryControllerCount()))) &&
            ((this.loadBalancerHardwareCount==null && other.getLoadBalancerHardwareCount()==null) || 
             (this.loadBalancerHardwareCount!=null &&
              this.loadBalancerHardwareCount.equals(other.getLoadBalancerHardwareCount()))) &&
            ((this.virtualServerCount==null && other.getVirtualServerCount()==null) || 
             (this.virtualServerCount!=null &&
              this.virtualServerCount.equals(other.getVirtualServerCount()))) &&
            ((this.account==null && other.getAccount()==null) || 
             (this.account!=null &&
              this.account.equals(other.getAccount()))) &&
            ((this.applicationDeliveryController==null && other.getApplicationDeliveryController()==null) || 
             (this.applicationDeliveryController!=null &&
              this.applicationDeliveryController.equals(other.getApplicationDeliveryController()))) &&
            ((this.applicationDeliveryControllers==null && other.getApplicationDeliveryControllers()==null) || 
             (this.applicationDeliveryControllers!=null &&
              java.util.Arrays.equals(this.applicationDeliveryControllers, other.getApplicationDeliveryControllers()))) &&
            ((this.billingItem==null && other.getBillingItem()==null) || 
             (this.billingItem!=null &&
              this.billingItem.equals(other.getBillingItem()))) &&
            ((this.dedicatedBillingItem==null && other.getDedicatedBillingItem()==null) || 
             (this.dedicatedBillingItem!=null &&
              this.dedicatedBillingItem.equals(other.getDedicatedBillingItem()))) &&
            ((this.highAvailabilityFlag==null && other.getHighAvailabilityFlag()==null) || 
             (this.highAvailabilityFlag!=null &&
              this.highAvailabilityFlag.equals(other.getHighAvailabilityFlag()))) &&
            ((this.ipAddress==null && other.getIpAddress()==null) || 
             (this.ipAddress!=null &&
              this.ipAddress.equals(other.getIpAddress()))) &&
            ((this.loadBalancerHardware==null && other.getLoadBalancerHardware()==null) || 
             (this.loadBalancerHardware!=null &&
              java.util.Arrays.equals(this.loadBalancerHardware, other.getLoadBalancerHardware()))) &&
            ((this.managedResourceFlag==null && other.getManagedResourceFlag()==null) || 
             (this.managedResourceFlag!=null &&
              this.managedResourceFlag.equals(other.getManagedResourceFlag()))) &&
            ((this.securityCertificate==null && other.getSecurityCertificate()==null) || 
             (this.securityCertificate!=null &&
              this.securityCertificate.equals(other.getSecurityCertificate()))) &&
            ((this.securityCertificateEntry==null && other.getSecurityCertificateEntry()==null) || 
             (this.securityCertificateEntry!=null &&
              this.securityCertificateEntry.equals(other.getSecurityCertificateEntry()))) &&
            ((this.virtualServers==null && other.getVirtualServers()==null) || 
             (this.virtualServers!=null &&
              java.util.Arrays.equals(this.virtualServers, other.getVirtualServers())));
        // Clears the marker so the next equals call compares fields again.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * True while hashCode is running on this instance, so a re-entrant call can stop instead of
     * recursing.
     */
    private boolean __hashCodeCalc = false;
    /**
     * Adds up the hash of every non-null field, starting from 1; the sum wraps on int overflow and
     * does not depend on field order. Example: accountId 5 and id 7 with all else null gives 1 + 5
     * + 7 = 13, since Integer.hashCode returns the value.
     */
    public synchronized int hashCode() {
        // A re-entrant call, such as a referenced object hashing back into this one, adds 0 so the
        // outer sum still finishes.
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // Starting at 1 means an all-null record hashes to 1, not 0.
        int _hashCode = 1;
        if (getAccountId() != null) {
            _hashCode += getAccountId().hashCode();
        }
        if (getConnectionLimit() != null) {
            _hashCode += getConnectionLimit().hashCode();
        }
        if (getConnectionLimitUnits() != null) {
            _hashCode += getConnectionLimitUnits().hashCode();
        }
        if (getDedicatedFlag() != null) {
            // Boolean.hashCode is 1231 for TRUE and 1237 for FALSE, so TRUE, FALSE and null each
            // add a different amount.
            _hashCode += getDedicatedFlag().hashCode();
        }
        if (getId() != null) {
            _hashCode += getId().hashCode();
        }
        if (getIpAddressId() != null) {
            _hashCode += getIpAddressId().hashCode();
        }
        if (getNotes() != null) {
            _hashCode += getNotes().hashCode();
        }
        if (getSecurityCertificateId() != null) {
            _hashCode += getSecurityCertificateId().hashCode();
        }
        if (getSslActiveFlag() != null) {
            _hashCode += getSslActiveFlag().hashCode();
        }
        if (getSslEnabledFlag() != null) {
            _hashCode += getSslEnabledFlag().hashCode();
        }
        if (getApplicationDeliveryControllerCount() != null) {
            // Long.hashCode XORs the high and low 32 bits; for a small non-negative count such as
            // 3 that is just 3.
            _hashCode += getApplicationDeliveryControllerCount().hashCode();
        }
        if (getLoadBalancerHardwareCount() != null) {
            _hashCode += getLoadBalancerHardwareCount().hashCode();
        }
        if (getVirtualServerCount() != null) {
            _hashCode += getVirtualServerCount().hashCode();
        }
        if (getAccount() != null) {
            _hashCode += getAccount().hashCode();
        }
        if (getApplicationDeliveryController() != null) {
            _hashCode += getApplicationDeliveryController().hashCode();
        }
        if (getApplicationDeliveryControllers() != null) {
            // Array fields add each element's hash rather than the array's identity hash, so two
            // distinct arrays holding equal elements add the same amount, in line with the
            // Arrays.equals test in equals.
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getApplicationDeliveryControllers());
                 i++) {
                // Reads element i by reflection; the getter is called again for the length check
                // and for every element.
                java.lang.Object obj = java.lang.reflect.Array.get(getApplicationDeliveryControllers(), i);
                // Null elements and elements that are themselves arrays add nothing, so a null
                // array, an empty array and an array of nulls all contribute 0.
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getBillingItem() != null) {
            _hashCode += getBillingItem().hashCode();
        }
        if (getDedicatedBillingItem() != null) {
            _hashCode += getDedicatedBillingItem().hashCode();
        }
        if (getHighAvailabilityFlag() != null) {
            _hashCode += getHighAvailabilityFlag().hashCode();
        }
        if (getIpAddress() != null) {
            _hashCode += getIpAddress().hashCode();
        }
        if (getLoadBalancerHardware() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getLoadBalancerHardware());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getLoadBalancerHardware(), i);
                // Same skip rule as for the controllers: nulls and nested arrays add nothing.
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getManagedResourceFlag() != null) {
            _hashCode += getManagedResourceFlag().hashCode();
        }
        if (getSecurityCertificate() != null) {
            _hashCode += getSecurityCertificate().hashCode();
        }
        if (getSecurityCertificateEntry() != null) {
            _hashCode += getSecurityCertificateEntry().hashCode();
        }
        if (getVirtualServers() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getVirtualServers());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getVirtualServers(), i);
                // Same skip rule again; the three array sums are independent of element order.
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        // Resets the flag so later calls hash normally.
        __hashCodeCalc = false;
        return _hashCode;
    }

}
