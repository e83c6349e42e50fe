/*
 * Holds one subnet registration record as a mutable, serializable bean: scalar values such as ids,
 * cidr, handles, dates and counts, plus references to related objects including account, registry
 * details, handle, status, subnet, and arrays of detail references and events. Values come in
 * through the no-arg constructor and setters, or all at once through the full constructor, and go
 * out through getters; nothing is validated or derived. equals compares each data field, with
 * arrays compared element by element, and hashCode sums the hashes of the same fields, so equal
 * objects hash alike. Both methods set a per-instance flag while running, so a reference cycle
 * that leads back into this object ends instead of recursing without limit.
 */
package com.ibm.melnenix.softlayer.datatype;

import java.io.Serializable;

/**
 * Serializable lets instances go through Java object serialization, but a non-null reference field
 * serializes only if its own class is Serializable too; otherwise writing the object throws
 * NotSerializableException.
 */
public class SoftLayer_Network_Subnet_Registration  implements Serializable {
    /**
     * Fixed stream identifier: previously serialized instances still deserialize only while this
     * value stays the same, and changing it makes reading them fail with InvalidClassException.
     */
    private static final long serialVersionUID = -7798941576021535395L;

    /**
     * Boxed types are used for each scalar, so null can mean "not set"; after the no-arg
     * constructor every field here and below is null until a setter assigns it.
     */
    private java.lang.Integer accountId;

    /**
     * Stored exactly as given, with no range check, so negative values, values above 32 and null
     * are all accepted and take part in equals and hashCode as they are.
     */
    private java.lang.Integer cidr;

    /**
     * Calendar is mutable and is kept by reference, so changing it from outside after the object
     * is placed in a hash-based collection changes this object's hashCode. Calendar.equals also
     * compares parameters such as time zone, so the same instant held in two different zones
     * compares unequal here.
     */
    private java.util.Calendar createDate;

    private java.lang.Integer id;

    private java.util.Calendar modifyDate;

    private java.lang.String networkHandle;

    private java.lang.String networkIdentifier;

    private java.lang.Integer regionalInternetRegistryHandleId;

    private java.lang.Integer regionalInternetRegistryId;

    private java.lang.Integer statusId;

    /**
     * Stored on its own; no code here keeps it in step with the length of detailReferences, so for
     * example a count of 3 next to an array of 2 elements is accepted.
     */
    private java.lang.Long detailReferenceCount;

    /**
     * Like detailReferenceCount, this is not tied to the length of the events array by any code in
     * this class.
     */
    private java.lang.Long eventCount;

    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Account account;

    /**
     * Compared element by element in equals with Arrays.equals and summed element by element in
     * hashCode, so two different array objects holding equal elements in the same order count as
     * equal.
     */
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet_Registration_Details[] detailReferences;

    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet_Registration_Event[] events;

    /**
     * networkDetail and personDetail share one type, so mixing them up is never caught by the
     * compiler, in the constructor or in the setters.
     */
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Account_Regional_Registry_Detail networkDetail;

    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Account_Regional_Registry_Detail personDetail;

    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Regional_Internet_Registry regionalInternetRegistry;

    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Account_Rwhois_Handle regionalInternetRegistryHandle;

    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet_Registration_Status status;

    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet subnet;

    /**
     * Leaves every field null; an instance built this way equals another fresh instance and hashes
     * to 1, the starting value in hashCode.
     */
    public SoftLayer_Network_Subnet_Registration() {
    }

    /**
     * Parameters follow field declaration order, and networkDetail and personDetail are adjacent
     * parameters of the same type, so swapping them at a call site compiles and silently stores
     * each value in the other field.
     */
    public SoftLayer_Network_Subnet_Registration(
           java.lang.Integer accountId,
           java.lang.Integer cidr,
           java.util.Calendar createDate,
           java.lang.Integer id,
           java.util.Calendar modifyDate,
           java.lang.String networkHandle,
           java.lang.String networkIdentifier,
           java.lang.Integer regionalInternetRegistryHandleId,
           java.lang.Integer regionalInternetRegistryId,
           java.lang.Integer statusId,
           java.lang.Long detailReferenceCount,
           java.lang.Long eventCount,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Account account,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet_Registration_Details[] detailReferences,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet_Registration_Event[] events,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Account_Regional_Registry_Detail networkDetail,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Account_Regional_Registry_Detail personDetail,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Regional_Internet_Registry regionalInternetRegistry,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Account_Rwhois_Handle regionalInternetRegistryHandle,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet_Registration_Status status,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet subnet) {
           // Each argument is stored by reference with no copy, so the caller's arrays and
           // Calendars stay shared with this object and later changes through them show up in
           // equals and hashCode.
           this.accountId = accountId;
           this.cidr = cidr;
           this.createDate = createDate;
           this.id = id;
           this.modifyDate = modifyDate;
           this.networkHandle = networkHandle;
           this.networkIdentifier = networkIdentifier;
           this.regionalInternetRegistryHandleId = regionalInternetRegistryHandleId;
           this.regionalInternetRegistryId = regionalInternetRegistryId;
           this.statusId = statusId;
           this.detailReferenceCount = detailReferenceCount;
           this.eventCount = eventCount;
           this.account = account;
           this.detailReferences = detailReferences;
           this.events = events;
           this.networkDetail = networkDetail;
           this.personDetail = personDetail;
           this.regionalInternetRegistry = regionalInternetRegistry;
           this.regionalInternetRegistryHandle = regionalInternetRegistryHandle;
           this.status = status;
           this.subnet = subnet;
    }


    /**
     * Gets the accountId value for this SoftLayer_Network_Subnet_Registration.
     *
     * @return accountId
     */
    public java.lang.Integer getAccountId() {
        return accountId;
    }


    /**
     * Sets the accountId value for this SoftLayer_Network_Subnet_Registration.
     *
     * @param accountId
     */
    public void setAccountId(java.lang.Integer accountId) {
        this.accountId = accountId;
    }


    /**
     * Gets the cidr value for this SoftLayer_Network_Subnet_Registration.
     *
     * @return cidr
     */
    public java.lang.Integer getCidr() {
        return cidr;
    }


    /**
     * Sets the cidr value for this SoftLayer_Network_Subnet_Registration.
     *
     * @param cidr
     */
    public void setCidr(java.lang.Integer cidr) {
        this.cidr = cidr;
    }


    /**
     * Gets the createDate value for this SoftLayer_Network_Subnet_Registration.
     *
     * @return createDate
     */
    public java.util.Calendar getCreateDate() {
        return createDate;
    }


    /**
     * Sets the createDate value for this SoftLayer_Network_Subnet_Registration.
     *
     * @param createDate
     */
    public void setCreateDate(java.util.Calendar createDate) {
        this.createDate = createDate;
    }


    /**
     * Gets the id value for this SoftLayer_Network_Subnet_Registration.
     *
     * @return id
     */
    public java.lang.Integer getId() {
        return id;
    }


    /**
     * Sets the id value for this SoftLayer_Network_Subnet_Registration.
     *
     * @param id
     */
    public void setId(java.lang.Integer id) {
        this.id = id;
    }


    /**
     * Gets the modifyDate value for this SoftLayer_Network_Subnet_Registration.
     *
     * @return modifyDate
     */
    public java.util.Calendar getModifyDate() {
        return modifyDate;
    }


    /**
     * Sets the modifyDate value for this SoftLayer_Network_Subnet_Registration.
     *
     * @param modifyDate
     */
    public void setModifyDate(java.util.Calendar modifyDate) {
        this.modifyDate = modifyDate;
    }


    /**
     * Gets the networkHandle value for this SoftLayer_Network_Subnet_Registration.
     *
     * @return networkHandle
     */
    public java.lang.String getNetworkHandle() {
        return networkHandle;
    }


    /**
     * Sets the networkHandle value for this SoftLayer_Network_Subnet_Registration.
     *
     * @param networkHandle
     */
    public void setNetworkHandle(java.lang.String networkHandle) {
        this.networkHandle = networkHandle;
    }


    /**
     * Gets the networkIdentifier value for this SoftLayer_Network_Subnet_Registration.
     *
     * @return networkIdentifier
     */
    public java.lang.String getNetworkIdentifier() {
        return networkIdentifier;
    }


    /**
     * Sets the networkIdentifier value for this SoftLayer_Network_Subnet_Registration.
     *
     * @param networkIdentifier
     */
    public void setNetworkIdentifier(java.lang.String networkIdentifier) {
        this.networkIdentifier = networkIdentifier;
    }


    /**
     * Gets the regionalInternetRegistryHandleId value for this SoftLayer_Network_Subnet_Registration.
     *
     * @return regionalInternetRegistryHandleId
     */
    public java.lang.Integer getRegionalInternetRegistryHandleId() {
        return regionalInternetRegistryHandleId;
    }


    /**
     * Sets the regionalInternetRegistryHandleId value for this SoftLayer_Network_Subnet_Registration.
     *
     * @param regionalInternetRegistryHandleId
     */
    public void setRegionalInternetRegistryHandleId(java.lang.Integer regionalInternetRegistryHandleId) {
        this.regionalInternetRegistryHandleId = regionalInternetRegistryHandleId;
    }


    /**
     * Gets the regionalInternetRegistryId value for this SoftLayer_Network_Subnet_Registration.
     *
     * @return regionalInternetRegistryId
     */
    public java.lang.Integer getRegionalInternetRegistryId() {
        return regionalInternetRegistryId;
    }


    /**
     * Sets the regionalInternetRegistryId value for this SoftLayer_Network_Subnet_Registration.
     *
     * @param regionalInternetRegistryId
     */
    public void setRegionalInternetRegistryId(java.lang.Integer regionalInternetRegistryId) {
        this.regionalInternetRegistryId = regionalInternetRegistryId;
    }


    /**
     * Gets the statusId value for this SoftLayer_Network_Subnet_Registration.
     *
     * @return statusId
     */
    public java.lang.Integer getStatusId() {
        return statusId;
    }


    /**
     * Sets the statusId value for this SoftLayer_Network_Subnet_Registration.
     *
     * @param statusId
     */
    public void setStatusId(java.lang.Integer statusId) {
        this.statusId = statusId;
    }


    /**
     * Gets the detailReferenceCount value for this SoftLayer_Network_Subnet_Registration.
     *
     * @return detailReferenceCount
     */
    public java.lang.Long getDetailReferenceCount() {
        return detailReferenceCount;
    }


    /**
     * Sets the detailReferenceCount value for this SoftLayer_Network_Subnet_Registration.
     *
     * @param detailReferenceCount
     */
    public void setDetailReferenceCount(java.lang.Long detailReferenceCount) {
        this.detailReferenceCount = detailReferenceCount;
    }


    /**
     * Gets the eventCount value for this SoftLayer_Network_Subnet_Registration.
     *
     * @return eventCount
     */
    public java.lang.Long getEventCount() {
        return eventCount;
    }


    /**
     * Sets the eventCount value for this SoftLayer_Network_Subnet_Registration.
     *
     * @param eventCount
     */
    public void setEventCount(java.lang.Long eventCount) {
        this.eventCount = eventCount;
    }


    /**
     * Gets the account value for this SoftLayer_Network_Subnet_Registration.
     *
     * @return account
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Account getAccount() {
        return account;
    }


    /**
     * Sets the account value for this SoftLayer_Network_Subnet_Registration.
     *
     * @param account
     */
    public void setAccount(com.ibm.melnenix.softlayer.datatype.SoftLayer_Account account) {
        this.account = account;
    }


    /**
     * Gets the detailReferences value for this SoftLayer_Network_Subnet_Registration.
     *
     * @return detailReferences
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet_Registration_Details[] getDetailReferences() {
        // Returns the stored array itself, so writing an element through the returned array
        // changes this object's state without calling a setter.
        return detailReferences;
    }


    /**
     * Sets the detailReferences value for this SoftLayer_Network_Subnet_Registration.
     *
     * @param detailReferences
     */
    public void setDetailReferences(com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet_Registration_Details[] detailReferences) {
        // Any array is accepted, including null and arrays holding null elements; null is equal
        // only to another null array.
        this.detailReferences = detailReferences;
    }


    /**
     * Gets the events value for this SoftLayer_Network_Subnet_Registration.
     *
     * @return events
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet_Registration_Event[] getEvents() {
        return events;
    }


    /**
     * Sets the events value for this SoftLayer_Network_Subnet_Registration.
     *
     * @param events
     */
    public void setEvents(com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet_Registration_Event[] events) {
        this.events = events;
    }


    /**
     * Gets the networkDetail value for this SoftLayer_Network_Subnet_Registration.
     *
     * @return networkDetail
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Account_Regional_Registry_Detail getNetworkDetail() {
        return networkDetail;
    }


    /**
     * Sets the networkDetail value for this SoftLayer_Network_Subnet_Registration.
     *
     * @param networkDetail
     */
    public void setNetworkDetail(com.ibm.melnenix.softlayer.datatype.SoftLayer_Account_Regional_Registry_Detail networkDetail) {
        this.networkDetail = networkDetail;
    }


    /**
     * Gets the personDetail value for this SoftLayer_Network_Subnet_Registration.
     *
     * @return personDetail
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Account_Regional_Registry_Detail getPersonDetail() {
        return personDetail;
    }


    /**
     * Sets the personDetail value for this SoftLayer_Network_Subnet_Registration.
     *
     * @param personDetail
     */
    public void setPersonDetail(com.ibm.melnenix.softlayer.datatype.SoftLayer_Account_Regional_Registry_Detail personDetail) {
        this.personDetail = personDetail;
    }


    /**
     * Gets the regionalInternetRegistry value for this SoftLayer_Network_Subnet_Registration.
     *
     * @return regionalInternetRegistry
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Regional_Internet_Registry getRegionalInternetRegistry() {
        return regionalInternetRegistry;
    }


    /**
     * Sets the regionalInternetRegistry value for this SoftLayer_Network_Subnet_Registration.
     *
     * @param regionalInternetRegistry
     */
    public void setRegionalInternetRegistry(com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Regional_Internet_Registry regionalInternetRegistry) {
        this.regionalInternetRegistry = regionalInternetRegistry;
    }


    /**
     * Gets the regionalInternetRegistryHandle value for this SoftLayer_Network_Subnet_Registration.
     *
     * @return regionalInternetRegistryHandle
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Account_Rwhois_Handle getRegionalInternetRegistryHandle() {
        return regionalInternetRegistryHandle;
    }


    /**
     * Sets the regionalInternetRegistryHandle value for this SoftLayer_Network_Subnet_Registration.
     *
     * @param regionalInternetRegistryHandle
     */
    public void setRegionalInternetRegistryHandle(com.ibm.melnenix.softlayer.datatype.SoftLayer_Account_Rwhois_Handle regionalInternetRegistryHandle) {
        this.regionalInternetRegistryHandle = regionalInternetRegistryHandle;
    }


    /**
     * Gets the status value for this SoftLayer_Network_Subnet_Registration.
     *
     * @return status
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet_Registration_Status getStatus() {
        return status;
    }


    /**
     * Sets the status value for this SoftLayer_Network_Subnet_Registration.
     *
     * @param status
     */
    public void setStatus(com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet_Registration_Status status) {
        this.status = status;
    }


    /**
     * Gets the subnet value for this SoftLayer_Network_Subnet_Registration.
     *
     * @return subnet
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet getSubnet() {
        return subnet;
    }


    /**
     * Sets the subnet value for this SoftLayer_Network_Subnet_Registration.
     *
     * @param subnet
     */
    public void setSubnet(com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet subnet) {
        this.subnet = subnet;
    }

    /**
     * Holds the object currently being compared while equals runs and is null otherwise; it is the
     * re-entry guard for reference cycles.
     */
    private java.lang.Object __equalsCalc = null;
    /**
     * synchronized makes other threads wait while the guard field is set, but Java monitors are
     * reentrant, so a nested call from the same thread passes straight through to the guard check
     * below.
     */
    public synchronized boolean equals(java.lang.Object obj) {
        if (obj == null) return false;
        if (this == obj) return true;
        if (!(obj instanceof SoftLayer_Network_Subnet_Registration)) return false;
        SoftLayer_Network_Subnet_Registration other = (SoftLayer_Network_Subnet_Registration) obj;
        // A nested call made while the comparison is already in progress, for example through a
        // referenced object that points back here, returns true only when it compares against that
        // same obj. This treats the repeated pair as equal so the cycle does not recurse again.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        // The guard is set before any field is compared, so nested calls reached through field
        // equals see it set.
        __equalsCalc = obj;
        boolean _equals;
        // The leading "true &" has no effect on the result. Each && term treats two nulls as equal
        // and a null on only one side as unequal: if this field is null and the other is not, the
        // first disjunct fails and the second needs a non-null field. Evaluation stops at the
        // first unequal field, so later fields are not compared.
        _equals = true & 
            ((this.accountId==null && other.getAccountId()==null) || 
             (this.accountId!=null &&
              this.accountId.equals(other.getAccountId()))) &&
            ((this.cidr==null && other.getCidr()==null) || 
             (this.cidr!=null &&
              this.cidr.equals(other.getCidr()))) &&
            ((this.createDate==null && other.getCreateDate()==null) || 
             (this.createDate!=null &&
              this.createDate.equals(other.getCreateDate()))) &&
            ((this.id==null && other.getId()==null) || 
             (this.id!=null &&
              this.id.equals(other.getId()))) &&
            ((this.modifyDate==null && other.getModifyDate()==null) || 
             (this.modifyDate!=null &&
              this.modifyDate.equals(other.getModifyDate()))) &&
            ((this.networkHandle==null && other.getNetworkHandle()==null) || 
             (this.networkHandle!=null &&
              this.networkHandle.equals(other.getNetworkHandle()))) &&
            ((this.networkIdentifier==null && other.getNetworkIdentifier()==null) || 
             (this.networkIdentifier!=null &&
              this.networkIdentifier.equals(other.getNetworkIdentifier()))) &&
            ((this.regionalInternetRegistryHandleId==null && other.getRegionalInternetRegistryHandleId()==null) || 
             (this.regionalInternetRegistryHandleId!=null &&
              this.regionalInternetRegistryHandleId.equals(other.getRegionalInternetRegistryHandleId()))) &&
            ((this.regionalInternetRegistryId==null && other.getRegionalInternetRegistryId()==null) || 
             (this.regionalInternetRegistryId!=null &&
              this.regionalInternetRegistryId.equals(other.getRegionalInternetRegistryId()))) &&
            ((this.statusId==null && other.getStatusId()==null) || 
             (this.statusId!=null &&
              this.statusId.equals(other.getStatusId()))) &&
            ((this.detailReferenceCount==null && other.getDetailReferenceCount()==null) || 
             (this.detailReferenceCount!=null &&
              this.detailReferenceCount.equals(other.getDetailReferenceCount()))) &&
            ((this.eventCount==null && other.getEventCount()==null) || 
             (this.eventCount!=null &&
              this.eventCount.equals(other.getEventCount()))) &&
            ((this.account==null && other.getAccount()==null) || 
             (this.account!=null &&
              this.account.equals(other.getAccount()))) &&
            ((this.detailReferences==null && other.getDetailReferences()==null) || 
             (this.detailReferences!=null &&
              java.util.Arrays.equals(this.detailReferences, other.getDetailReferences()))) &&
            ((this.events==null && other.getEvents()==null) || 
             (this.events!=null &&
              java.util.Arrays.equals(this.events, other.getEvents()))) &&
            ((this.networkDetail==null && other.getNetworkDetail()==null) || 
             (this.networkDetail!=null &&
              this.networkDetail.equals(other.getNetworkDetail()))) &&
            ((this.personDetail==null && other.getPersonDetail()==null) || 
             (this.personDetail!=null &&
              this.personDetail.equals(other.getPersonDetail()))) &&
            ((this.regionalInternetRegistry==null && other.getRegionalInternetRegistry()==null) || 
             (this.regionalInternetRegistry!=null &&
              this.regionalInternetRegistry.equals(other.getRegionalInternetRegistry()))) &&
            ((this.regionalInternetRegistryHandle==null && other.getRegionalInternetRegistryHandle()==null) || 
             (this.regionalInternetRegistryHandle!=null &&
              this.regionalInternetRegistryHandle.equals(other.getRegionalInternetRegistryHandle()))) &&
            ((this.status==null && other.getStatus()==null) || 
             (this.status!=null &&
              this.status.equals(other.getStatus()))) &&
            ((this.subnet==null && other.getSubnet()==null) || 
             (this.subnet!=null &&
              this.subnet.equals(other.getSubnet())));
        // Clearing the guard lets the next top-level call on this instance compare normally
        // instead of taking the early return above.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * True only while hashCode is running on this instance; it breaks reference cycles in the same
     * way the equals guard does.
     */
    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        // Re-entry through a cycle adds 0 for this object, so the outer call still finishes with a
        // definite sum.
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // The hash starts at 1 and adds the hash of each non-null field; null fields add nothing.
        // Addition is order-independent and wraps on int overflow. Example: accountId 5, id 7 and
        // every other field null gives 1 + 5 + 7 = 13, since Integer.hashCode returns the value
        // itself.
        int _hashCode = 1;
        if (getAccountId() != null) {
            _hashCode += getAccountId().hashCode();
        }
        if (getCidr() != null) {
            _hashCode += getCidr().hashCode();
        }
        if (getCreateDate() != null) {
            _hashCode += getCreateDate().hashCode();
        }
        if (getId() != null) {
            _hashCode += getId().hashCode();
        }
        if (getModifyDate() != null) {
            _hashCode += getModifyDate().hashCode();
        }
        if (getNetworkHandle() != null) {
            _hashCode += getNetworkHandle().hashCode();
        }
        if (getNetworkIdentifier() != null) {
            _hashCode += getNetworkIdentifier().hashCode();
        }
        if (getRegionalInternetRegistryHandleId() != null) {
            _hashCode += getRegionalInternetRegistryHandleId().hashCode();
        }
        if (getRegionalInternetRegistryId() != null) {
            _hashCode += getRegionalInternetRegistryId().hashCode();
        }
        if (getStatusId() != null) {
            _hashCode += getStatusId().hashCode();
        }
        if (getDetailReferenceCount() != null) {
            _hashCode += getDetailReferenceCount().hashCode();
        }
        if (getEventCount() != null) {
            _hashCode += getEventCount().hashCode();
        }
        if (getAccount() != null) {
            _hashCode += getAccount().hashCode();
        }
        // Walks the array by index and adds each non-null element's hash; null elements and
        // elements that are themselves arrays are skipped. So an array holding null and x hashes
        // the same as one holding only x, even though Arrays.equals in equals treats them as
        // different.
        if (getDetailReferences() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getDetailReferences());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getDetailReferences(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getEvents() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getEvents());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getEvents(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getNetworkDetail() != null) {
            _hashCode += getNetworkDetail().hashCode();
        }
        if (getPersonDetail() != null) {
            _hashCode += getPersonDetail().hashCode();
        }
        if (getRegionalInternetRegistry() != null) {
            _hashCode += getRegionalInternetRegistry().hashCode();
        }
        if (getRegionalInternetRegistryHandle() != null) {
            _hashCode += getRegionalInternetRegistryHandle().hashCode();
        }
        if (getStatus() != null) {
            _hashCode += getStatus().hashCode();
        }
        if (getSubnet() != null) {
            _hashCode += getSubnet().hashCode();
        }
        // Clearing the flag makes the next top-level call compute the full sum again rather than
        // returning 0.
        __hashCodeCalc = false;
        return _hashCode;
    }

}
