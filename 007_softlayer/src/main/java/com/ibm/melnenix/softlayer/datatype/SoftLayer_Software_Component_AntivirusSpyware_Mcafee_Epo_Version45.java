/*
 * Serializable value holder that adds eleven fields to the values its superclass constructor
 * receives: a version string, three Long event counts, agent details, an Integer policy number, a
 * product-properties object, three arrays of one shared event type and a transaction status.
 * Objects are filled either by the no-argument constructor plus setters, or by the full
 * constructor, which hands its first thirteen arguments to the superclass. Accessors store and
 * return references without copying. equals and hashCode fold in the superclass result and every
 * added field, with arrays compared per element. Each is synchronized and guarded by a
 * per-instance flag that stops re-entrant calls on the same object.
 */
package com.ibm.melnenix.softlayer.datatype;

/**
 * Extending the Mcafee component type means equals and hashCode here first defer to the superclass
 * before checking the fields below.
 */
public class SoftLayer_Software_Component_AntivirusSpyware_Mcafee_Epo_Version45 extends com.ibm.melnenix.softlayer.datatype.SoftLayer_Software_Component_AntivirusSpyware_Mcafee  implements java.io.Serializable {

	/**
	 * Java serialization identifier: altering it breaks deserialization of instances written with
	 * the current value, through an InvalidClassException.
	 */
	private static final long serialVersionUID = -5153238574062759843L;
	
	/**
	 * Compared by String.equals and hashed by String.hashCode; null equals only null on the other
	 * side.
	 */
	private String epoVersion;

    /**
     * Boxed so it may be null. A null count and a count of 0 add the same 0 to the hash, yet
     * equals treats them as different.
     */
    private Long latestAccessProtectionEventCount;

    /**
     * Handled like the count above; for example a count of 7 contributes 7 to the hash.
     */
    private Long latestAntivirusEventCount;

    /**
     * All three counts are Long, so the full constructor cannot catch a mix-up between them.
     */
    private Long latestSpywareEventCount;

    /**
     * Equality and hashing of this reference depend on the agent-details class's own methods.
     */
    private com.ibm.melnenix.softlayer.datatype.McAfee_Epolicy_Orchestrator_Version45_Agent_Details agentDetails;

    /**
     * Boxed Integer; its hash equals its int value, so 4 adds 4.
     */
    private Integer currentAntivirusPolicy;

    /**
     * Holds a product-properties object, not a string, and is compared and hashed through that
     * object.
     */
    private com.ibm.melnenix.softlayer.datatype.McAfee_Epolicy_Orchestrator_Version45_Product_Properties dataFileVersion;

    /**
     * All three event arrays share one element type, so any two can be swapped in the constructor
     * or setters without a compile error.
     */
    private com.ibm.melnenix.softlayer.datatype.McAfee_Epolicy_Orchestrator_Version45_Event[] latestAccessProtectionEvents;

    /**
     * Compared with Arrays.equals, where element order matters, but hashed as an order-free sum of
     * element hashes.
     */
    private com.ibm.melnenix.softlayer.datatype.McAfee_Epolicy_Orchestrator_Version45_Event[] latestAntivirusEvents;

    /**
     * Third array of the shared event type, handled the same way as the two above.
     */
    private com.ibm.melnenix.softlayer.datatype.McAfee_Epolicy_Orchestrator_Version45_Event[] latestSpywareEvents;

    /**
     * String field; null matches only null and contributes nothing to the hash.
     */
    private String transactionStatus;

    /**
     * Every field declared in this class stays null until its setter is called.
     */
    public SoftLayer_Software_Component_AntivirusSpyware_Mcafee_Epo_Version45() {
    }

    /**
     * Arguments map in order: thirteen to the superclass constructor, then eleven to this class's
     * fields. Same-typed neighbours, such as the three Long counts and the three event arrays,
     * compile even when swapped, so keep the listed order.
     */
    public SoftLayer_Software_Component_AntivirusSpyware_Mcafee_Epo_Version45(
           Integer hardwareId,
           Integer id,
           java.lang.String manufacturerActivationCode,
           java.lang.String manufacturerLicenseInstance,
           Long passwordCount,
           Long passwordHistoryCount,
           Long averageInstallationDuration,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item billingItem,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware hardware,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Software_Component_Password_History[] passwordHistory,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Software_Component_Password[] passwords,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Software_License softwareLicense,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Virtual_Guest virtualGuest,
           String epoVersion,
           Long latestAccessProtectionEventCount,
           Long latestAntivirusEventCount,
           Long latestSpywareEventCount,
           com.ibm.melnenix.softlayer.datatype.McAfee_Epolicy_Orchestrator_Version45_Agent_Details agentDetails,
           Integer currentAntivirusPolicy,
           com.ibm.melnenix.softlayer.datatype.McAfee_Epolicy_Orchestrator_Version45_Product_Properties dataFileVersion,
           com.ibm.melnenix.softlayer.datatype.McAfee_Epolicy_Orchestrator_Version45_Event[] latestAccessProtectionEvents,
           com.ibm.melnenix.softlayer.datatype.McAfee_Epolicy_Orchestrator_Version45_Event[] latestAntivirusEvents,
           com.ibm.melnenix.softlayer.datatype.McAfee_Epolicy_Orchestrator_Version45_Event[] latestSpywareEvents,
           String transactionStatus) {
        // Must come first under Java rules; passes the inherited values in the superclass's
        // parameter order.
        super(
            hardwareId,
            id,
            manufacturerActivationCode,
            manufacturerLicenseInstance,
            passwordCount,
            passwordHistoryCount,
            averageInstallationDuration,
            billingItem,
            hardware,
            passwordHistory,
            passwords,
            softwareLicense,
            virtualGuest);
        // References are stored as given, with no copies. Arrays passed here stay shared with the
        // caller, whose later edits show up in equals and hashCode.
        this.epoVersion = epoVersion;
        this.latestAccessProtectionEventCount = latestAccessProtectionEventCount;
        this.latestAntivirusEventCount = latestAntivirusEventCount;
        this.latestSpywareEventCount = latestSpywareEventCount;
        this.agentDetails = agentDetails;
        this.currentAntivirusPolicy = currentAntivirusPolicy;
        this.dataFileVersion = dataFileVersion;
        this.latestAccessProtectionEvents = latestAccessProtectionEvents;
        this.latestAntivirusEvents = latestAntivirusEvents;
        this.latestSpywareEvents = latestSpywareEvents;
        this.transactionStatus = transactionStatus;
    }


    /**
     * Gets the epoVersion value for this SoftLayer_Software_Component_AntivirusSpyware_Mcafee_Epo_Version45.
     * 
     * @return epoVersion
     */
    public String getEpoVersion() {
        return epoVersion;
    }


    /**
     * Sets the epoVersion value for this SoftLayer_Software_Component_AntivirusSpyware_Mcafee_Epo_Version45.
     * 
     * @param epoVersion
     */
    public void setEpoVersion(String epoVersion) {
        this.epoVersion = epoVersion;
    }


    /**
     * Gets the latestAccessProtectionEventCount value for this SoftLayer_Software_Component_AntivirusSpyware_Mcafee_Epo_Version45.
     * 
     * @return latestAccessProtectionEventCount
     */
    public Long getLatestAccessProtectionEventCount() {
        return latestAccessProtectionEventCount;
    }


    /**
     * Sets the latestAccessProtectionEventCount value for this SoftLayer_Software_Component_AntivirusSpyware_Mcafee_Epo_Version45.
     * 
     * @param latestAccessProtectionEventCount
     */
    public void setLatestAccessProtectionEventCount(Long latestAccessProtectionEventCount) {
        this.latestAccessProtectionEventCount = latestAccessProtectionEventCount;
    }


    /**
     * Gets the latestAntivirusEventCount value for this SoftLayer_Software_Component_AntivirusSpyware_Mcafee_Epo_Version45.
     * 
     * @return latestAntivirusEventCount
     */
    public Long getLatestAntivirusEventCount() {
        return latestAntivirusEventCount;
    }


    /**
     * Sets the latestAntivirusEventCount value for this SoftLayer_Software_Component_AntivirusSpyware_Mcafee_Epo_Version45.
     * 
     * @param latestAntivirusEventCount
     */
    public void setLatestAntivirusEventCount(Long latestAntivirusEventCount) {
        this.latestAntivirusEventCount = latestAntivirusEventCount;
    }


    /**
     * Gets the latestSpywareEventCount value for this SoftLayer_Software_Component_AntivirusSpyware_Mcafee_Epo_Version45.
     * 
     * @return latestSpywareEventCount
     */
    public Long getLatestSpywareEventCount() {
        return latestSpywareEventCount;
    }


    /**
     * Sets the latestSpywareEventCount value for this SoftLayer_Software_Component_AntivirusSpyware_Mcafee_Epo_Version45.
     * 
     * @param latestSpywareEventCount
     */
    public void setLatestSpywareEventCount(Long latestSpywareEventCount) {
        this.latestSpywareEventCount = latestSpywareEventCount;
    }


    /**
     * Gets the agentDetails value for this SoftLayer_Software_Component_AntivirusSpyware_Mcafee_Epo_Version45.
     * 
     * @return agentDetails
     */
    public com.ibm.melnenix.softlayer.datatype.McAfee_Epolicy_Orchestrator_Version45_Agent_Details getAgentDetails() {
        return agentDetails;
    }


    /**
     * Sets the agentDetails value for this SoftLayer_Software_Component_AntivirusSpyware_Mcafee_Epo_Version45.
     * 
     * @param agentDetails
     */
    public void setAgentDetails(com.ibm.melnenix.softlayer.datatype.McAfee_Epolicy_Orchestrator_Version45_Agent_Details agentDetails) {
        this.agentDetails = agentDetails;
    }


    /**
     * Gets the currentAntivirusPolicy value for this SoftLayer_Software_Component_AntivirusSpyware_Mcafee_Epo_Version45.
     * 
     * @return currentAntivirusPolicy
     */
    public Integer getCurrentAntivirusPolicy() {
        return currentAntivirusPolicy;
    }


    /**
     * Sets the currentAntivirusPolicy value for this SoftLayer_Software_Component_AntivirusSpyware_Mcafee_Epo_Version45.
     * 
     * @param currentAntivirusPolicy
     */
    public void setCurrentAntivirusPolicy(Integer currentAntivirusPolicy) {
        this.currentAntivirusPolicy = currentAntivirusPolicy;
    }


    /**
     * Gets the dataFileVersion value for this SoftLayer_Software_Component_AntivirusSpyware_Mcafee_Epo_Version45.
     * 
     * @return dataFileVersion
     */
    public com.ibm.melnenix.softlayer.datatype.McAfee_Epolicy_Orchestrator_Version45_Product_Properties getDataFileVersion() {
        return dataFileVersion;
    }


    /**
     * Sets the dataFileVersion value for this SoftLayer_Software_Component_AntivirusSpyware_Mcafee_Epo_Version45.
     * 
     * @param dataFileVersion
     */
    public void setDataFileVersion(com.ibm.melnenix.softlayer.datatype.McAfee_Epolicy_Orchestrator_Version45_Product_Properties dataFileVersion) {
        this.dataFileVersion = dataFileVersion;
    }


    /**
     * Gets the latestAccessProtectionEvents value for this SoftLayer_Software_Component_AntivirusSpyware_Mcafee_Epo_Version45.
     * 
     * @return latestAccessProtectionEvents
     */
    public com.ibm.melnenix.softlayer.datatype.McAfee_Epolicy_Orchestrator_Version45_Event[] getLatestAccessProtectionEvents() {
        // Hands back the stored array itself, so element writes by the caller alter this object's
        // equality and hash.
        return latestAccessProtectionEvents;
    }


    /**
     * Sets the latestAccessProtectionEvents value for this SoftLayer_Software_Component_AntivirusSpyware_Mcafee_Epo_Version45.
     * 
     * @param latestAccessProtectionEvents
     */
    public void setLatestAccessProtectionEvents(com.ibm.melnenix.softlayer.datatype.McAfee_Epolicy_Orchestrator_Version45_Event[] latestAccessProtectionEvents) {
        // Keeps the caller's array by reference. Setting null means equals matches only a null
        // array here, and the hash skips this field.
        this.latestAccessProtectionEvents = latestAccessProtectionEvents;
    }


    /**
     * Gets the latestAntivirusEvents value for this SoftLayer_Software_Component_AntivirusSpyware_Mcafee_Epo_Version45.
     * 
     * @return latestAntivirusEvents
     */
    public com.ibm.melnenix.softlayer.datatype.McAfee_Epolicy_Orchestrator_Version45_Event[] getLatestAntivirusEvents() {
        return latestAntivirusEvents;
    }


    /**
     * Sets the latestAntivirusEvents value for this SoftLayer_Software_Component_AntivirusSpyware_Mcafee_Epo_Version45.
     * 
     * @param latestAntivirusEvents
     */
    public void setLatestAntivirusEvents(com.ibm.melnenix.softlayer.datatype.McAfee_Epolicy_Orchestrator_Version45_Event[] latestAntivirusEvents) {
        this.latestAntivirusEvents = latestAntivirusEvents;
    }


    /**
     * Gets the latestSpywareEvents value for this SoftLayer_Software_Component_AntivirusSpyware_Mcafee_Epo_Version45.
     * 
     * @return latestSpywareEvents
     */
    public com.ibm.melnenix.softlayer.datatype.McAfee_Epolicy_Orchestrator_Version45_Event[] getLatestSpywareEvents() {
        return latestSpywareEvents;
    }


    /**
     * Sets the latestSpywareEvents value for this SoftLayer_Software_Component_AntivirusSpyware_Mcafee_Epo_Version45.
     * 
     * @param latestSpywareEvents
     */
    public void setLatestSpywareEvents(com.ibm.melnenix.softlayer.datatype.McAfee_Epolicy_Orchestrator_Version45_Event[] latestSpywareEvents) {
        this.latestSpywareEvents = latestSpywareEvents;
    }


    /**
     * Gets the transactionStatus value for this SoftLayer_Software_Component_AntivirusSpyware_Mcafee_Epo_Version45.
     * 
     * @return transactionStatus
     */
    public String getTransactionStatus() {
        return transactionStatus;
    }


    /**
     * Sets the transactionStatus value for this SoftLayer_Software_Component_AntivirusSpyware_Mcafee_Epo_Version45.
     * 
     * @param transactionStatus
     */
    public void setTransactionStatus(String transactionStatus) {
        this.transactionStatus = transactionStatus;
    }

    /**
     * Non-null only while an equals call on this instance is running; it holds the object being
     * compared.
     */
    private Object __equalsCalc = null;
    /**
     * Synchronized on this instance, so the comparison marker is never shared by two concurrent
     * calls.
     */
    public synchronized boolean equals(Object obj) {
        if (obj == null) return false;
        if (this == obj) return true;
        // null and unrelated types are turned away before the cast; subclasses of this class get
        // through.
        if (!(obj instanceof SoftLayer_Software_Component_AntivirusSpyware_Mcafee_Epo_Version45)) return false;
        SoftLayer_Software_Component_AntivirusSpyware_Mcafee_Epo_Version45 other = (SoftLayer_Software_Component_AntivirusSpyware_Mcafee_Epo_Version45) obj;
        // When equals is re-entered on this instance mid-comparison, it returns true only for the
        // very object already under comparison, rather than recursing again.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        // Set before the field checks start, so a nested call sees it.
        __equalsCalc = obj;
        boolean _equals;
        // The && chain exits at the first difference, beginning with the superclass. A scalar
        // clause holds when both values are null, or when this value is non-null and equal to the
        // other. Arrays need the same length and equal elements position by position; for example,
        // arrays of the same two events in different orders are unequal.
        _equals = super.equals(obj) && 
            ((this.epoVersion==null && other.getEpoVersion()==null) || 
             (this.epoVersion!=null &&
              this.epoVersion.equals(other.getEpoVersion()))) &&
            ((this.latestAccessProtectionEventCount==null && other.getLatestAccessProtectionEventCount()==null) || 
             (this.latestAccessProtectionEventCount!=null &&
              this.latestAccessProtectionEventCount.equals(other.getLatestAccessProtectionEventCount()))) &&
            ((this.latestAntivirusEventCount==null && other.getLatestAntivirusEventCount()==null) || 
             (this.latestAntivirusEventCount!=null &&
              this.latestAntivirusEventCount.equals(other.getLatestAntivirusEventCount()))) &&
            ((this.latestSpywareEventCount==null && other.getLatestSpywareEventCount()==null) || 
             (this.latestSpywareEventCount!=null &&
              this.latestSpywareEventCount.equals(other.getLatestSpywareEventCount()))) &&
            ((this.agentDetails==null && other.getAgentDetails()==null) || 
             (this.agentDetails!=null &&
              this.agentDetails.equals(other.getAgentDetails()))) &&
            ((this.currentAntivirusPolicy==null && other.getCurrentAntivirusPolicy()==null) || 
             (this.currentAntivirusPolicy!=null &&
              this.currentAntivirusPolicy.equals(other.getCurrentAntivirusPolicy()))) &&
            ((this.dataFileVersion==null && other.getDataFileVersion()==null) || 
             (this.dataFileVersion!=null &&
              this.dataFileVersion.equals(other.getDataFileVersion()))) &&
            ((this.latestAccessProtectionEvents==null && other.getLatestAccessProtectionEvents()==null) || 
             (this.latestAccessProtectionEvents!=null &&
              java.util.Arrays.equals(this.latestAccessProtectionEvents, other.getLatestAccessProtectionEvents()))) &&
            ((this.latestAntivirusEvents==null && other.getLatestAntivirusEvents()==null) || 
             (this.latestAntivirusEvents!=null &&
              java.util.Arrays.equals(this.latestAntivirusEvents, other.getLatestAntivirusEvents()))) &&
            ((this.latestSpywareEvents==null && other.getLatestSpywareEvents()==null) || 
             (this.latestSpywareEvents!=null &&
              java.util.Arrays.equals(this.latestSpywareEvents, other.getLatestSpywareEvents()))) &&
            ((this.transactionStatus==null && other.getTransactionStatus()==null) || 
             (this.transactionStatus!=null &&
              this.transactionStatus.equals(other.getTransactionStatus())));
        // Resets the marker, or every later equals on this instance would take the re-entrant
        // shortcut.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * Set only during a hashCode call on this instance.
     */
    private boolean __hashCodeCalc = false;
    /**
     * Synchronized, so only one call uses the flag at a time.
     */
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            // A nested call reached while the hash is still being built adds 0 instead of
            // recursing.
            return 0;
        }
        __hashCodeCalc = true;
        // Begins with the superclass hash and adds each non-null field's hash, with int overflow
        // wrapping. Example: only epoVersion set to a string with hash h gives super.hashCode() +
        // h.
        int _hashCode = super.hashCode();
        if (getEpoVersion() != null) {
            _hashCode += getEpoVersion().hashCode();
        }
        // Null fields are skipped, so they add the same 0 as a Long of 0.
        if (getLatestAccessProtectionEventCount() != null) {
            _hashCode += getLatestAccessProtectionEventCount().hashCode();
        }
        if (getLatestAntivirusEventCount() != null) {
            _hashCode += getLatestAntivirusEventCount().hashCode();
        }
        if (getLatestSpywareEventCount() != null) {
            _hashCode += getLatestSpywareEventCount().hashCode();
        }
        if (getAgentDetails() != null) {
            _hashCode += getAgentDetails().hashCode();
        }
        if (getCurrentAntivirusPolicy() != null) {
            _hashCode += getCurrentAntivirusPolicy().hashCode();
        }
        if (getDataFileVersion() != null) {
            _hashCode += getDataFileVersion().hashCode();
        }
        // Each array is read through reflection, adding the hash of every element that is non-null
        // and not itself an array. Addition ignores position, so reordered arrays hash alike,
        // although equals tells them apart.
        if (getLatestAccessProtectionEvents() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getLatestAccessProtectionEvents());
                 i++) {
                Object obj = java.lang.reflect.Array.get(getLatestAccessProtectionEvents(), i);
                // Null elements contribute nothing, so an array containing only nulls hashes like
                // an empty one.
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        // Same summing scheme, applied to the array's contents at call time.
        if (getLatestAntivirusEvents() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getLatestAntivirusEvents());
                 i++) {
                Object obj = java.lang.reflect.Array.get(getLatestAntivirusEvents(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        // Same scheme; a null array and an empty array both add nothing.
        if (getLatestSpywareEvents() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getLatestSpywareEvents());
                 i++) {
                Object obj = java.lang.reflect.Array.get(getLatestSpywareEvents(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        // Final field; its string hash is added only when it is non-null.
        if (getTransactionStatus() != null) {
            _hashCode += getTransactionStatus().hashCode();
        }
        // Clears the flag, or every later call would return 0.
        __hashCodeCalc = false;
        return _hashCode;
    }
}
