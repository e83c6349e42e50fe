/*
 * Carries nullable values, five Calendars, four Integers and one String, plus a name handed to the
 * superclass constructor, as a Serializable bean filled by its constructor or setters. Getters and
 * setters only read or replace references, so the logic sits in equals and hashCode. Both fold in
 * the superclass result and then every field of this class, and both synchronize on the instance.
 * Each has a per-instance flag that cuts off re-entrant calls, and a new field must be added to
 * the constructor, equals and hashCode alike.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Container_Metric_Tracking_Object_Virtual_Host_Summary extends com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Metric_Tracking_Object_Summary  implements java.io.Serializable {
    /**
     * Changing this number makes streams written with the old value fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 7873086174567003857L;

    /**
     * Held as an Integer, so it can carry no fractional part.
     */
    private java.lang.Integer avgMemoryUsageInBillingCycle;

    /**
     * No check ties this to currentBillCycleStart; an end earlier than the start is stored and
     * compared like any other value.
     */
    private java.util.Calendar currentBillCycleEnd;

    private java.util.Calendar currentBillCycleStart;

    private java.lang.Integer lastInstanceCount;

    private java.lang.Integer lastMemoryUsageAmount;

    private java.util.Calendar lastPollTime;

    private java.lang.Integer maxInstanceInBillingCycle;

    private java.util.Calendar previousBillCycleEnd;

    private java.util.Calendar previousBillCycleStart;

    /**
     * Compared with String.equals, so case and surrounding spaces matter: two names differing only
     * in letter case make instances unequal.
     */
    private java.lang.String virtualPlatformName;

    /**
     * Leaves all ten fields of this class null, a state equals and hashCode accept.
     */
    public SoftLayer_Container_Metric_Tracking_Object_Virtual_Host_Summary() {
    }

    /**
     * Parameter order puts each cycle's end before its start (currentBillCycleEnd then
     * currentBillCycleStart, and likewise for the previous cycle), so callers passing start first
     * silently swap the two.
     */
    public SoftLayer_Container_Metric_Tracking_Object_Virtual_Host_Summary(
           java.lang.String metricName,
           java.lang.Integer avgMemoryUsageInBillingCycle,
           java.util.Calendar currentBillCycleEnd,
           java.util.Calendar currentBillCycleStart,
           java.lang.Integer lastInstanceCount,
           java.lang.Integer lastMemoryUsageAmount,
           java.util.Calendar lastPollTime,
           java.lang.Integer maxInstanceInBillingCycle,
           java.util.Calendar previousBillCycleEnd,
           java.util.Calendar previousBillCycleStart,
           java.lang.String virtualPlatformName) {
        // metricName is not kept here; it goes only to the superclass constructor, and the other
        // arguments are stored as given, without checks or copies.
        super(
            metricName);
        this.avgMemoryUsageInBillingCycle = avgMemoryUsageInBillingCycle;
        this.currentBillCycleEnd = currentBillCycleEnd;
        this.currentBillCycleStart = currentBillCycleStart;
        this.lastInstanceCount = lastInstanceCount;
        this.lastMemoryUsageAmount = lastMemoryUsageAmount;
        // The same Calendar objects the caller passed are kept, so later changes to them by the
        // caller show up in this object's equality and hash.
        this.lastPollTime = lastPollTime;
        this.maxInstanceInBillingCycle = maxInstanceInBillingCycle;
        this.previousBillCycleEnd = previousBillCycleEnd;
        this.previousBillCycleStart = previousBillCycleStart;
        this.virtualPlatformName = virtualPlatformName;
    }


    /**
     * Gets the avgMemoryUsageInBillingCycle value for this SoftLayer_Container_Metric_Tracking_Object_Virtual_Host_Summary.
     * 
     * @return avgMemoryUsageInBillingCycle
     */
    public java.lang.Integer getAvgMemoryUsageInBillingCycle() {
        return avgMemoryUsageInBillingCycle;
    }


    /**
     * Sets the avgMemoryUsageInBillingCycle value for this SoftLayer_Container_Metric_Tracking_Object_Virtual_Host_Summary.
     * 
     * @param avgMemoryUsageInBillingCycle
     */
    public void setAvgMemoryUsageInBillingCycle(java.lang.Integer avgMemoryUsageInBillingCycle) {
        this.avgMemoryUsageInBillingCycle = avgMemoryUsageInBillingCycle;
    }


    /**
     * Gets the currentBillCycleEnd value for this SoftLayer_Container_Metric_Tracking_Object_Virtual_Host_Summary.
     * 
     * @return currentBillCycleEnd
     */
    public java.util.Calendar getCurrentBillCycleEnd() {
        return currentBillCycleEnd;
    }


    /**
     * Sets the currentBillCycleEnd value for this SoftLayer_Container_Metric_Tracking_Object_Virtual_Host_Summary.
     * 
     * @param currentBillCycleEnd
     */
    public void setCurrentBillCycleEnd(java.util.Calendar currentBillCycleEnd) {
        this.currentBillCycleEnd = currentBillCycleEnd;
    }


    /**
     * Gets the currentBillCycleStart value for this SoftLayer_Container_Metric_Tracking_Object_Virtual_Host_Summary.
     * 
     * @return currentBillCycleStart
     */
    public java.util.Calendar getCurrentBillCycleStart() {
        return currentBillCycleStart;
    }


    /**
     * Sets the currentBillCycleStart value for this SoftLayer_Container_Metric_Tracking_Object_Virtual_Host_Summary.
     * 
     * @param currentBillCycleStart
     */
    public void setCurrentBillCycleStart(java.util.Calendar currentBillCycleStart) {
        this.currentBillCycleStart = currentBillCycleStart;
    }


    /**
     * Gets the lastInstanceCount value for this SoftLayer_Container_Metric_Tracking_Object_Virtual_Host_Summary.
     * 
     * @return lastInstanceCount
     */
    public java.lang.Integer getLastInstanceCount() {
        return lastInstanceCount;
    }


    /**
     * Sets the lastInstanceCount value for this SoftLayer_Container_Metric_Tracking_Object_Virtual_Host_Summary.
     * 
     * @param lastInstanceCount
     */
    public void setLastInstanceCount(java.lang.Integer lastInstanceCount) {
        this.lastInstanceCount = lastInstanceCount;
    }


    /**
     * Gets the lastMemoryUsageAmount value for this SoftLayer_Container_Metric_Tracking_Object_Virtual_Host_Summary.
     * 
     * @return lastMemoryUsageAmount
     */
    public java.lang.Integer getLastMemoryUsageAmount() {
        return lastMemoryUsageAmount;
    }


    /**
     * Sets the lastMemoryUsageAmount value for this SoftLayer_Container_Metric_Tracking_Object_Virtual_Host_Summary.
     * 
     * @param lastMemoryUsageAmount
     */
    public void setLastMemoryUsageAmount(java.lang.Integer lastMemoryUsageAmount) {
        this.lastMemoryUsageAmount = lastMemoryUsageAmount;
    }


    /**
     * Gets the lastPollTime value for this SoftLayer_Container_Metric_Tracking_Object_Virtual_Host_Summary.
     * 
     * @return lastPollTime
     */
    public java.util.Calendar getLastPollTime() {
        return lastPollTime;
    }


    /**
     * Sets the lastPollTime value for this SoftLayer_Container_Metric_Tracking_Object_Virtual_Host_Summary.
     * 
     * @param lastPollTime
     */
    public void setLastPollTime(java.util.Calendar lastPollTime) {
        // Replaces the reference only; an instance already used as a hash-set element or map key
        // must not be changed through this or any other setter, as its hash moves with the fields.
        this.lastPollTime = lastPollTime;
    }


    /**
     * Gets the maxInstanceInBillingCycle value for this SoftLayer_Container_Metric_Tracking_Object_Virtual_Host_Summary.
     * 
     * @return maxInstanceInBillingCycle
     */
    public java.lang.Integer getMaxInstanceInBillingCycle() {
        return maxInstanceInBillingCycle;
    }


    /**
     * Sets the maxInstanceInBillingCycle value for this SoftLayer_Container_Metric_Tracking_Object_Virtual_Host_Summary.
     * 
     * @param maxInstanceInBillingCycle
     */
    public void setMaxInstanceInBillingCycle(java.lang.Integer maxInstanceInBillingCycle) {
        this.maxInstanceInBillingCycle = maxInstanceInBillingCycle;
    }


    /**
     * Gets the previousBillCycleEnd value for this SoftLayer_Container_Metric_Tracking_Object_Virtual_Host_Summary.
     * 
     * @return previousBillCycleEnd
     */
    public java.util.Calendar getPreviousBillCycleEnd() {
        return previousBillCycleEnd;
    }


    /**
     * Sets the previousBillCycleEnd value for this SoftLayer_Container_Metric_Tracking_Object_Virtual_Host_Summary.
     * 
     * @param previousBillCycleEnd
     */
    public void setPreviousBillCycleEnd(java.util.Calendar previousBillCycleEnd) {
        this.previousBillCycleEnd = previousBillCycleEnd;
    }


    /**
     * Gets the previousBillCycleStart value for this SoftLayer_Container_Metric_Tracking_Object_Virtual_Host_Summary.
     * 
     * @return previousBillCycleStart
     */
    public java.util.Calendar getPreviousBillCycleStart() {
        return previousBillCycleStart;
    }


    /**
     * Sets the previousBillCycleStart value for this SoftLayer_Container_Metric_Tracking_Object_Virtual_Host_Summary.
     * 
     * @param previousBillCycleStart
     */
    public void setPreviousBillCycleStart(java.util.Calendar previousBillCycleStart) {
        this.previousBillCycleStart = previousBillCycleStart;
    }


    /**
     * Gets the virtualPlatformName value for this SoftLayer_Container_Metric_Tracking_Object_Virtual_Host_Summary.
     * 
     * @return virtualPlatformName
     */
    public java.lang.String getVirtualPlatformName() {
        return virtualPlatformName;
    }


    /**
     * Sets the virtualPlatformName value for this SoftLayer_Container_Metric_Tracking_Object_Virtual_Host_Summary.
     * 
     * @param virtualPlatformName
     */
    public void setVirtualPlatformName(java.lang.String virtualPlatformName) {
        this.virtualPlatformName = virtualPlatformName;
    }

    /**
     * Non-null only while equals runs, holding the object being compared so a nested call on this
     * instance answers by identity rather than walking the fields again.
     */
    private java.lang.Object __equalsCalc = null;

    
    /**
     * Gives false for null or a non-instance, true for the same reference, and otherwise requires
     * super.equals and then all ten fields to match in declaration order, stopping at the first
     * mismatch. Subclass instances pass the type check.
     */
    public synchronized boolean equals(java.lang.Object obj) {
        if (obj == null) return false;
        if (this == obj) return true;
        if (!(obj instanceof SoftLayer_Container_Metric_Tracking_Object_Virtual_Host_Summary)) return false;
        SoftLayer_Container_Metric_Tracking_Object_Virtual_Host_Summary other = (SoftLayer_Container_Metric_Tracking_Object_Virtual_Host_Summary) obj;
        // Re-entry case: during a comparison already in progress, the result is true only if obj
        // is the very object being compared, which ends a cycle of nested equals calls instead of
        // recursing forever.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // Per field, two nulls match and a null on just one side fails; otherwise the field's
        // equals decides. For the five Calendar fields that means the same instant in two time
        // zones, or with different calendar settings, counts as unequal. This object's fields are
        // read directly, the other's through getters.
        _equals = super.equals(obj) && 
            ((this.avgMemoryUsageInBillingCycle==null && other.getAvgMemoryUsageInBillingCycle()==null) || 
             (this.avgMemoryUsageInBillingCycle!=null &&
              this.avgMemoryUsageInBillingCycle.equals(other.getAvgMemoryUsageInBillingCycle()))) &&
            ((this.currentBillCycleEnd==null && other.getCurrentBillCycleEnd()==null) || 
             (this.currentBillCycleEnd!=null &&
              this.currentBillCycleEnd.equals(other.getCurrentBillCycleEnd()))) &&
            ((this.currentBillCycleStart==null && other.getCurrentBillCycleStart()==null) || 
             (this.currentBillCycleStart!=null &&
              this.currentBillCycleStart.equals(other.getCurrentBillCycleStart()))) &&
            ((this.lastInstanceCount==null && other.getLastInstanceCount()==null) || 
             (this.lastInstanceCount!=null &&
              this.lastInstanceCount.equals(other.getLastInstanceCount()))) &&
            ((this.lastMemoryUsageAmount==null && other.getLastMemoryUsageAmount()==null) || 
             (this.lastMemoryUsageAmount!=null &&
              this.lastMemoryUsageAmount.equals(other.getLastMemoryUsageAmount()))) &&
            ((this.lastPollTime==null && other.getLastPollTime()==null) || 
             (this.lastPollTime!=null &&
              this.lastPollTime.equals(other.getLastPollTime()))) &&
            ((this.maxInstanceInBillingCycle==null && other.getMaxInstanceInBillingCycle()==null) || 
             (this.maxInstanceInBillingCycle!=null &&
              this.maxInstanceInBillingCycle.equals(other.getMaxInstanceInBillingCycle()))) &&
            ((this.previousBillCycleEnd==null && other.getPreviousBillCycleEnd()==null) || 
             (this.previousBillCycleEnd!=null &&
              this.previousBillCycleEnd.equals(other.getPreviousBillCycleEnd()))) &&
            ((this.previousBillCycleStart==null && other.getPreviousBillCycleStart()==null) || 
             (this.previousBillCycleStart!=null &&
              this.previousBillCycleStart.equals(other.getPreviousBillCycleStart()))) &&
            ((this.virtualPlatformName==null && other.getVirtualPlatformName()==null) || 
             (this.virtualPlatformName!=null &&
              this.virtualPlatformName.equals(other.getVirtualPlatformName())));
        // Cleared so the next top-level comparison runs the full walk again.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * True only during a hashCode call on this instance, making a nested call return 0 instead of
     * recursing.
     */
    private boolean __hashCodeCalc = false;

    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // Starts from the superclass hash, then adds each non-null field's hash with int
        // wrap-around; null fields add nothing. Example: lastInstanceCount 3,
        // maxInstanceInBillingCycle 4 and lastMemoryUsageAmount 0, others null, gives the
        // superclass hash plus 7, where the 0 contributes nothing just as a null would.
        int _hashCode = super.hashCode();
        if (getAvgMemoryUsageInBillingCycle() != null) {
            _hashCode += getAvgMemoryUsageInBillingCycle().hashCode();
        }
        if (getCurrentBillCycleEnd() != null) {
            _hashCode += getCurrentBillCycleEnd().hashCode();
        }
        if (getCurrentBillCycleStart() != null) {
            _hashCode += getCurrentBillCycleStart().hashCode();
        }
        if (getLastInstanceCount() != null) {
            _hashCode += getLastInstanceCount().hashCode();
        }
        if (getLastMemoryUsageAmount() != null) {
            _hashCode += getLastMemoryUsageAmount().hashCode();
        }
        if (getLastPollTime() != null) {
            _hashCode += getLastPollTime().hashCode();
        }
        if (getMaxInstanceInBillingCycle() != null) {
            _hashCode += getMaxInstanceInBillingCycle().hashCode();
        }
        if (getPreviousBillCycleEnd() != null) {
            _hashCode += getPreviousBillCycleEnd().hashCode();
        }
        if (getPreviousBillCycleStart() != null) {
            _hashCode += getPreviousBillCycleStart().hashCode();
        }
        // String hashes are computed from the characters, so two equal names always add the same
        // amount, keeping hashCode consistent with the String.equals test above.
        if (getVirtualPlatformName() != null) {
            _hashCode += getVirtualPlatformName().hashCode();
        }
        // Reset so each later call computes the hash afresh.
        __hashCodeCalc = false;
        return _hashCode;
    }
 
}
