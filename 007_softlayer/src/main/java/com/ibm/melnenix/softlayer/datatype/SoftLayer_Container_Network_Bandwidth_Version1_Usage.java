/*
 * Carries two nullable Float amounts and a Calendar, with no superclass, as a Serializable bean
 * filled by its constructor or setters. The accessors only read or replace references, while
 * equals and hashCode cover all three fields. Both synchronize on the instance, and each uses a
 * per-instance flag to cut off re-entrant calls.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Container_Network_Bandwidth_Version1_Usage  implements java.io.Serializable {
    /**
     * Must stay fixed for streams written with this value to deserialize; a change raises
     * InvalidClassException on read.
     */
    private static final long serialVersionUID = -572177570852925357L;

    private java.lang.Float incomingAmount;

    private java.lang.Float outgoingAmount;

    private java.util.Calendar recordedDate;

    public SoftLayer_Container_Network_Bandwidth_Version1_Usage() {
    }

    /**
     * Stores the arguments as given; the Calendar is not copied, so the caller's later changes to
     * it alter this object's equality and hash.
     */
    public SoftLayer_Container_Network_Bandwidth_Version1_Usage(
           java.lang.Float incomingAmount,
           java.lang.Float outgoingAmount,
           java.util.Calendar recordedDate) {
        this.incomingAmount = incomingAmount;
        this.outgoingAmount = outgoingAmount;
        this.recordedDate = recordedDate;
    }


    /**
     * Gets the incomingAmount value for this SoftLayer_Container_Network_Bandwidth_Version1_Usage.
     * 
     * @return incomingAmount
     */
    public java.lang.Float getIncomingAmount() {
        return incomingAmount;
    }


    /**
     * Sets the incomingAmount value for this SoftLayer_Container_Network_Bandwidth_Version1_Usage.
     * 
     * @param incomingAmount
     */
    public void setIncomingAmount(java.lang.Float incomingAmount) {
        this.incomingAmount = incomingAmount;
    }


    /**
     * Gets the outgoingAmount value for this SoftLayer_Container_Network_Bandwidth_Version1_Usage.
     * 
     * @return outgoingAmount
     */
    public java.lang.Float getOutgoingAmount() {
        return outgoingAmount;
    }


    /**
     * Sets the outgoingAmount value for this SoftLayer_Container_Network_Bandwidth_Version1_Usage.
     * 
     * @param outgoingAmount
     */
    public void setOutgoingAmount(java.lang.Float outgoingAmount) {
        this.outgoingAmount = outgoingAmount;
    }


    /**
     * Gets the recordedDate value for this SoftLayer_Container_Network_Bandwidth_Version1_Usage.
     * 
     * @return recordedDate
     */
    public java.util.Calendar getRecordedDate() {
        return recordedDate;
    }


    /**
     * Sets the recordedDate value for this SoftLayer_Container_Network_Bandwidth_Version1_Usage.
     * 
     * @param recordedDate
     */
    public void setRecordedDate(java.util.Calendar recordedDate) {
        this.recordedDate = recordedDate;
    }

    /**
     * Non-null only while equals runs; a nested call on this instance sees it and answers by
     * identity.
     */
    private java.lang.Object __equalsCalc = null;

    
    public synchronized boolean equals(java.lang.Object obj) {
        if (obj == null) return false;
        if (this == obj) return true;
        if (!(obj instanceof SoftLayer_Container_Network_Bandwidth_Version1_Usage)) return false;
        SoftLayer_Container_Network_Bandwidth_Version1_Usage other = (SoftLayer_Container_Network_Bandwidth_Version1_Usage) obj;
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // Two nulls match, a null on one side fails, otherwise Float.equals or Calendar.equals
        // decides; Calendar.equals also weighs time zone, so the same instant recorded in two
        // zones is unequal.
        _equals = 
            ((this.incomingAmount==null && other.getIncomingAmount()==null) || 
             (this.incomingAmount!=null &&
              this.incomingAmount.equals(other.getIncomingAmount()))) &&
            ((this.outgoingAmount==null && other.getOutgoingAmount()==null) || 
             (this.outgoingAmount!=null &&
              this.outgoingAmount.equals(other.getOutgoingAmount()))) &&
            ((this.recordedDate==null && other.getRecordedDate()==null) || 
             (this.recordedDate!=null &&
              this.recordedDate.equals(other.getRecordedDate())));
        __equalsCalc = null;
        return _equals;
    }

    private boolean __hashCodeCalc = false;

    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // Starts at 1 and adds each non-null field's hash with int wrap-around; with every field
        // null the result is 1, and because it is a plain sum, swapping incomingAmount and
        // outgoingAmount leaves it unchanged.
        int _hashCode = 1;
        if (getIncomingAmount() != null) {
            _hashCode += getIncomingAmount().hashCode();
        }
        if (getOutgoingAmount() != null) {
            _hashCode += getOutgoingAmount().hashCode();
        }
        if (getRecordedDate() != null) {
            _hashCode += getRecordedDate().hashCode();
        }
        // Reset so each later call computes the hash afresh.
        __hashCodeCalc = false;
        return _hashCode;
    }
 
}
