/*
 * Serializable value holder that adds eleven fields to the state its superclass constructor
 * receives: a version string, three Long event counts, agent details, an Integer policy number, a
 * product-properties object, three event arrays and a transaction status. Values arrive either
 * through the no-argument constructor followed by setters, or through the full constructor, which
 * forwards its first thirteen arguments to the superclass and keeps the rest. Getters and setters
 * pass references through unchanged. equals and hashCode combine the superclass result with every
 * added field, comparing arrays element by element. Both are synchronized and use a per-instance
 * flag, so a re-entrant call on the same object ends early instead of recursing.
 */
package com.ibm.melnenix.softlayer.datatype;

/**
 * Because it extends the Mcafee component type, equals and hashCode below begin with the
 * superclass results before adding the fields declared here.
 */
public class SoftLayer_Software_Component_AntivirusSpyware_Mcafee_Epo_Version36 extends com.ibm.melnenix.softlayer.datatype.SoftLayer_Software_Component_AntivirusSpyware_Mcafee  implements java.io.Serializable {

	/**
	 * Fixed identifier for Java serialization: changing it makes instances serialized under the
	 * current value fail to deserialize with an InvalidClassException.
	 */
	private static final long serialVersionUID = -6219113170184242042L;
	
	/**
	 * Compared with String.equals and hashed with String.hashCode; a null here matches only a null
	 * in the other object.
	 */
	private String epoVersion;

    /**
     * Boxed Long, so the count can be null. equals treats null as matching only null, and hashCode
     * skips it, so a null count and a count of 0 hash alike but compare unequal.
     */
    private Long latestAccessProtectionEventCount;

    /**
     * Same null handling as the count above; Long hashing folds the value's high and low halves,
     * so a count of 5 adds 5.
     */
    private Long latestAntivirusEventCount;

    /**
     * Third Long count, with the same type as the two above it, which matters for argument order
     * in the full constructor.
     */
    private Long latestSpywareEventCount;

    /**
     * Held by reference; equality and hashing rely on this object's own equals and hashCode.
     */
    private com.ibm.melnenix.softlayer.datatype.McAfee_Epolicy_Orchestrator_Version36_Agent_Details agentDetails;

    /**
     * Boxed Integer whose hashCode is the int value itself, so a policy of 3 adds 3 to the hash.
     */
    private Integer currentAntivirusPolicy;

    /**
     * Typed as a product-properties object rather than a string; compared and hashed through that
     * object's methods.
     */
    private com.ibm.melnenix.softlayer.datatype.McAfee_Epolicy_Orchestrator_Version36_Product_Properties dataFileVersion;

    /**
     * Its element type differs from the two event arrays below. equals uses Arrays.equals, so
     * length and order both matter; hashCode sums element hashes, so order does not.
     */
    private com.ibm.melnenix.softlayer.datatype.McAfee_Epolicy_Orchestrator_Version36_Antivirus_Event_AccessProtection[] latestAccessProtectionEvents;

    /**
     * Shares its element type with the spyware array below, so the two can be swapped in the full
     * constructor without a compile error.
     */
    private com.ibm.melnenix.softlayer.datatype.McAfee_Epolicy_Orchestrator_Version36_Antivirus_Event[] latestAntivirusEvents;

    private com.ibm.melnenix.softlayer.datatype.McAfee_Epolicy_Orchestrator_Version36_Antivirus_Event[] latestSpywareEvents;

    /**
     * Plain string; null matches only null in equals and adds nothing to the hash.
     */
    private String transactionStatus;

    /**
     * Leaves every field declared here null until the setters are called.
     */
    public SoftLayer_Software_Component_AntivirusSpyware_Mcafee_Epo_Version36() {
    }

    /**
     * The first thirteen parameters go unchanged to the superclass constructor and the last eleven
     * to this class's fields. The three Long counts share a type, and so do the antivirus and
     * spyware arrays, so a swapped argument still compiles; keep the order exactly as listed.
     */
    public SoftLayer_Software_Component_AntivirusSpyware_Mcafee_Epo_Version36(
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
           com.ibm.melnenix.softlayer.datatype.McAfee_Epolicy_Orchestrator_Version36_Agent_Details agentDetails,
           Integer currentAntivirusPolicy,
           com.ibm.melnenix.softlayer.datatype.McAfee_Epolicy_Orchestrator_Version36_Product_Properties dataFileVersion,
           com.ibm.melnenix.softlayer.datatype.McAfee_Epolicy_Orchestrator_Version36_Antivirus_Event_AccessProtection[] latestAccessProtectionEvents,
           com.ibm.melnenix.softlayer.datatype.McAfee_Epolicy_Orchestrator_Version36_Antivirus_Event[] latestAntivirusEvents,
           com.ibm.melnenix.softlayer.datatype.McAfee_Epolicy_Orchestrator_Version36_Antivirus_Event[] latestSpywareEvents,
           String transactionStatus) {
        // Java requires this call to come first; the arguments follow the superclass constructor's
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
        // Each assignment keeps the given reference as is. The arrays are not copied, so later
        // writes by the caller into those arrays change this object's equals and hashCode results.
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
     * Gets the epoVersion value for this SoftLayer_Software_Component_AntivirusSpyware_Mcafee_Epo_Version36.
     * 
     * @return epoVersion
     */
    public String getEpoVersion() {
        return epoVersion;
    }


    /**
     * Sets the epoVersion value for this SoftLayer_Software_Component_AntivirusSpyware_Mcafee_Epo_Version36.
     * 
     * @param epoVersion
     */
    public void setEpoVersion(String epoVersion) {
        this.epoVersion = epoVersion;
    }


    /**
     * Gets the latestAccessProtectionEventCount value for this SoftLayer_Software_Component_AntivirusSpyware_Mcafee_Epo_Version36.
     * 
     * @return latestAccessProtectionEventCount
     */
    public Long getLatestAccessProtectionEventCount() {
        return latestAccessProtectionEventCount;
    }


    /**
     * Sets the latestAccessProtectionEventCount value for this SoftLayer_Software_Component_AntivirusSpyware_Mcafee_Epo_Version36.
     * 
     * @param latestAccessProtectionEventCount
     */
    public void setLatestAccessProtectionEventCount(Long latestAccessProtectionEventCount) {
        this.latestAccessProtectionEventCount = latestAccessProtectionEventCount;
    }


    /**
     * Gets the latestAntivirusEventCount value for this SoftLayer_Software_Component_AntivirusSpyware_Mcafee_Epo_Version36.
     * 
     * @return latestAntivirusEventCount
     */
    public Long getLatestAntivirusEventCount() {
        return latestAntivirusEventCount;
    }


    /**
     * Sets the latestAntivirusEventCount value for this SoftLayer_Software_Component_AntivirusSpyware_Mcafee_Epo_Version36.
     * 
     * @param latestAntivirusEventCount
     */
    public void setLatestAntivirusEventCount(Long latestAntivirusEventCount) {
        this.latestAntivirusEventCount = latestAntivirusEventCount;
    }


    /**
     * Gets the latestSpywareEventCount value for this SoftLayer_Software_Component_AntivirusSpyware_Mcafee_Epo_Version36.
     * 
     * @return latestSpywareEventCount
     */
    public Long getLatestSpywareEventCount() {
        return latestSpywareEventCount;
    }


    /**
     * Sets the latestSpywareEventCount value for this SoftLayer_Software_Component_AntivirusSpyware_Mcafee_Epo_Version36.
     * 
     * @param latestSpywareEventCount
     */
    public void setLatestSpywareEventCount(Long latestSpywareEventCount) {
        this.latestSpywareEventCount = latestSpywareEventCount;
    }


    /**
     * Gets the agentDetails value for this SoftLayer_Software_Component_AntivirusSpyware_Mcafee_Epo_Version36.
     * 
     * @return agentDetails
     */
    public com.ibm.melnenix.softlayer.datatype.McAfee_Epolicy_Orchestrator_Version36_Agent_Details getAgentDetails() {
        return agentDetails;
    }


    /**
     * Sets the agentDetails value for this SoftLayer_Software_Component_AntivirusSpyware_Mcafee_Epo_Version36.
     * 
     * @param agentDetails
     */
    public void setAgentDetails(com.ibm.melnenix.softlayer.datatype.McAfee_Epolicy_Orchestrator_Version36_Agent_Details agentDetails) {
        this.agentDetails = agentDetails;
    }


    /**
     * Gets the currentAntivirusPolicy value for this SoftLayer_Software_Component_AntivirusSpyware_Mcafee_Epo_Version36.
     * 
     * @return currentAntivirusPolicy
     */
    public Integer getCurrentAntivirusPolicy() {
        return currentAntivirusPolicy;
    }


    /**
     * Sets the currentAntivirusPolicy value for this SoftLayer_Software_Component_AntivirusSpyware_Mcafee_Epo_Version36.
     * 
     * @param currentAntivirusPolicy
     */
    public void setCurrentAntivirusPolicy(Integer currentAntivirusPolicy) {
        this.currentAntivirusPolicy = currentAntivirusPolicy;
    }


    /**
     * Gets the dataFileVersion value for this SoftLayer_Software_Component_AntivirusSpyware_Mcafee_Epo_Version36.
     * 
     * @return dataFileVersion
     */
    public com.ibm.melnenix.softlayer.datatype.McAfee_Epolicy_Orchestrator_Version36_Product_Properties getDataFileVersion() {
        return dataFileVersion;
    }


    /**
     * Sets the dataFileVersion value for this SoftLayer_Software_Component_AntivirusSpyware_Mcafee_Epo_Version36.
     * 
     * @param dataFileVersion
     */
    public void setDataFileVersion(com.ibm.melnenix.softlayer.datatype.McAfee_Epolicy_Orchestrator_Version36_Product_Properties dataFileVersion) {
        this.dataFileVersion = dataFileVersion;
    }


    /**
     * Gets the latestAccessProtectionEvents value for this SoftLayer_Software_Component_AntivirusSpyware_Mcafee_Epo_Version36.
     * 
     * @return latestAccessProtectionEvents
     */
    public com.ibm.melnenix.softlayer.datatype.McAfee_Epolicy_Orchestrator_Version36_Antivirus_Event_AccessProtection[] getLatestAccessProtectionEvents() {
        // Returns the stored array itself, not a copy, so writing into it changes this object's
        // equality and hash.
        return latestAccessProtectionEvents;
    }


    /**
     * Sets the latestAccessProtectionEvents value for this SoftLayer_Software_Component_AntivirusSpyware_Mcafee_Epo_Version36.
     * 
     * @param latestAccessProtectionEvents
     */
    public void setLatestAccessProtectionEvents(com.ibm.melnenix.softlayer.datatype.McAfee_Epolicy_Orchestrator_Version36_Antivirus_Event_AccessProtection[] latestAccessProtectionEvents) {
        // Stores the caller's array without copying. Passing null makes equals match only another
        // null array for this field and drops the field from the hash.
        this.latestAccessProtectionEvents = latestAccessProtectionEvents;
    }


    /**
     * Gets the latestAntivirusEvents value for this SoftLayer_Software_Component_AntivirusSpyware_Mcafee_Epo_Version36.
     * 
     * @return latestAntivirusEvents
     */
    public com.ibm.melnenix.softlayer.datatype.McAfee_Epolicy_Orchestrator_Version36_Antivirus_Event[] getLatestAntivirusEvents() {
        return latestAntivirusEvents;
    }


    /**
     * Sets the latestAntivirusEvents value for this SoftLayer_Software_Component_AntivirusSpyware_Mcafee_Epo_Version36.
     * 
     * @param latestAntivirusEvents
     */
    public void setLatestAntivirusEvents(com.ibm.melnenix.softlayer.datatype.McAfee_Epolicy_Orchestrator_Version36_Antivirus_Event[] latestAntivirusEvents) {
        this.latestAntivirusEvents = latestAntivirusEvents;
    }


    /**
     * Gets the latestSpywareEvents value for this SoftLayer_Software_Component_AntivirusSpyware_Mcafee_Epo_Version36.
     * 
     * @return latestSpywareEvents
     */
    public com.ibm.melnenix.softlayer.datatype.McAfee_Epolicy_Orchestrator_Version36_Antivirus_Event[] getLatestSpywareEvents() {
        return latestSpywareEvents;
    }


    /**
     * Sets the latestSpywareEvents value for this SoftLayer_Software_Component_AntivirusSpyware_Mcafee_Epo_Version36.
     * 
     * @param latestSpywareEvents
     */
    public void setLatestSpywareEvents(com.ibm.melnenix.softlayer.datatype.McAfee_Epolicy_Orchestrator_Version36_Antivirus_Event[] latestSpywareEvents) {
        this.latestSpywareEvents = latestSpywareEvents;
    }


    /**
     * Gets the transactionStatus value for this SoftLayer_Software_Component_AntivirusSpyware_Mcafee_Epo_Version36.
     * 
     * @return transactionStatus
     */
    public String getTransactionStatus() {
        return transactionStatus;
    }


    /**
     * Sets the transactionStatus value for this SoftLayer_Software_Component_AntivirusSpyware_Mcafee_Epo_Version36.
     * 
     * @param transactionStatus
     */
    public void setTransactionStatus(String transactionStatus) {
        this.transactionStatus = transactionStatus;
    }

    /**
     * Holds the object currently being compared; it is non-null only while an equals call on this
     * instance is in progress.
     */
    private Object __equalsCalc = null;
    /**
     * Synchronized on this instance, so two threads cannot share the comparison marker at the same
     * time.
     */
    public synchronized boolean equals(Object obj) {
        if (obj == null) return false;
        if (this == obj) return true;
        // Rejects null and other types before the cast; an instance of a subclass passes this
        // test.
        if (!(obj instanceof SoftLayer_Software_Component_AntivirusSpyware_Mcafee_Epo_Version36)) return false;
        SoftLayer_Software_Component_AntivirusSpyware_Mcafee_Epo_Version36 other = (SoftLayer_Software_Component_AntivirusSpyware_Mcafee_Epo_Version36) obj;
        // A re-entrant call on this instance during a running comparison does not recurse. It
        // answers true only if the argument is the same object already being compared, for example
        // when a nested field's equals calls back with the same partner.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        // The marker is set before any field is compared, so a nested call can find it.
        __equalsCalc = obj;
        boolean _equals;
        // The && chain stops at the first mismatch, starting with the superclass fields. A scalar
        // clause holds when both sides are null, or when this side is non-null and equal to the
        // other; a non-null value here against a null there fails through equals(null). Arrays
        // pass Arrays.equals only with equal length and pairwise-equal elements in the same
        // positions.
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
        // Clears the marker so the next top-level comparison starts fresh; if it stayed set, later
        // equals calls would take the re-entrant shortcut.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * True only while hashCode on this instance is running.
     */
    private boolean __hashCodeCalc = false;
    /**
     * Synchronized, so the flag belongs to one call at a time.
     */
    public synchronized int hashCode() {
        // A re-entrant call during the same computation contributes 0 instead of recursing without
        // end.
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // Starts from the superclass hash and adds each non-null field's hash, and int addition
        // wraps silently on overflow. Example: with only latestAntivirusEventCount 5 and
        // currentAntivirusPolicy 3 set, the result is super.hashCode() + 5 + 3.
        int _hashCode = super.hashCode();
        if (getEpoVersion() != null) {
            _hashCode += getEpoVersion().hashCode();
        }
        // A null field adds nothing, the same as a field whose hash is 0, such as a Long of 0.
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
        // Arrays are walked through reflection, adding the hash of each element that is non-null
        // and not itself an array. The sum ignores order, so [a, b] and [b, a] hash alike even
        // though equals tells them apart.
        if (getLatestAccessProtectionEvents() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getLatestAccessProtectionEvents());
                 i++) {
                Object obj = java.lang.reflect.Array.get(getLatestAccessProtectionEvents(), i);
                // Null elements are skipped, so an array holding only nulls adds the same 0 as an
                // empty array.
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        // Same element-sum scheme as the array above; only the stored array's current contents
        // count.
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
        // Same element-sum scheme; a null array and an empty one both add nothing here.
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
        // The last field; its string hash is added only when it is set.
        if (getTransactionStatus() != null) {
            _hashCode += getTransactionStatus().hashCode();
        }
        // Resets the flag so later calls compute normally; if it stayed true, every later hashCode
        // call would return 0.
        __hashCodeCalc = false;
        return _hashCode;
    }
}
