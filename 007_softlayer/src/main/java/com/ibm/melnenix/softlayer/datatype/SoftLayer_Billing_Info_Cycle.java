/*
 * Holds one billing-cycle record: five Calendar dates for the previous, current and next cycle
 * boundaries, plus the account they belong to. It can be built empty and filled through setters,
 * or filled at once through the six-argument constructor. equals and hashCode cover all six
 * fields. Both are synchronized and use per-instance flags so that a re-entrant call on the same
 * object ends at once instead of recursing.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Billing_Info_Cycle implements java.io.Serializable
{
    /**
     * Fixed so serialized instances stay readable after recompiling; changing it makes older
     * serialized forms fail to deserialize.
     */
    private static final long serialVersionUID = 3295066419002022467L;
    private java.util.Calendar currentCycleEndDate;
    private java.util.Calendar currentCycleStartDate;
    private java.util.Calendar nextCycleStartDate;
    private java.util.Calendar previousCycleEndDate;
    private java.util.Calendar previousCycleStartDate;
    private SoftLayer_Account account;

    public SoftLayer_Billing_Info_Cycle()
    {
    }

    /**
     * Stores each reference as given, so a Calendar the caller later mutates also changes here;
     * any argument may be null.
     */
    public SoftLayer_Billing_Info_Cycle(final java.util.Calendar currentCycleEndDate, final java.util.Calendar currentCycleStartDate,
        final java.util.Calendar nextCycleStartDate, final java.util.Calendar previousCycleEndDate, final java.util.Calendar previousCycleStartDate,
        final SoftLayer_Account account)
    {
        this.currentCycleEndDate = currentCycleEndDate;
        this.currentCycleStartDate = currentCycleStartDate;
        this.nextCycleStartDate = nextCycleStartDate;
        this.previousCycleEndDate = previousCycleEndDate;
        this.previousCycleStartDate = previousCycleStartDate;
        this.account = account;
    }

    public java.util.Calendar getCurrentCycleEndDate()
    {
        return currentCycleEndDate;
    }

    public void setCurrentCycleEndDate(final java.util.Calendar currentCycleEndDate)
    {
        this.currentCycleEndDate = currentCycleEndDate;
    }

    public java.util.Calendar getCurrentCycleStartDate()
    {
        return currentCycleStartDate;
    }

    public void setCurrentCycleStartDate(final java.util.Calendar currentCycleStartDate)
    {
        this.currentCycleStartDate = currentCycleStartDate;
    }

    public java.util.Calendar getNextCycleStartDate()
    {
        return nextCycleStartDate;
    }

    public void setNextCycleStartDate(final java.util.Calendar nextCycleStartDate)
    {
        this.nextCycleStartDate = nextCycleStartDate;
    }

    public java.util.Calendar getPreviousCycleEndDate()
    {
        return previousCycleEndDate;
    }

    public void setPreviousCycleEndDate(final java.util.Calendar previousCycleEndDate)
    {
        this.previousCycleEndDate = previousCycleEndDate;
    }

    public java.util.Calendar getPreviousCycleStartDate()
    {
        return previousCycleStartDate;
    }

    public void setPreviousCycleStartDate(final java.util.Calendar previousCycleStartDate)
    {
        this.previousCycleStartDate = previousCycleStartDate;
    }

    public SoftLayer_Account getAccount()
    {
        return account;
    }

    public void setAccount(final SoftLayer_Account account)
    {
        this.account = account;
    }

    /**
     * Holds the object being compared while an equals call is in progress on this instance, and
     * null otherwise.
     */
    private java.lang.Object __equalsCalc = null;

    /**
     * Synchronized so two threads cannot share the in-progress flag below.
     */
    @Override
    public synchronized boolean equals(final java.lang.Object obj)
    {
        if (obj == null)
            return false;
        if (this == obj)
            return true;
        if (!(obj instanceof com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Info_Cycle))
            return false;
        final SoftLayer_Billing_Info_Cycle other = (SoftLayer_Billing_Info_Cycle) obj;
        // A re-entrant call, reached through a field's own equals, answers true only for the
        // object already under comparison; this ends cycles instead of overflowing the stack.
        if (__equalsCalc != null)
        {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        final boolean _equals;
        // Each field matches when both sides are null, or when this side is non-null and equals
        // the other's. The && chain stops at the first mismatch, so later fields are not compared.
        _equals =
            ((currentCycleEndDate == null && other.getCurrentCycleEndDate() == null) ||
                (currentCycleEndDate != null &&
                    currentCycleEndDate.equals(other.getCurrentCycleEndDate())))
                &&
                ((currentCycleStartDate == null && other.getCurrentCycleStartDate() == null) ||
                (currentCycleStartDate != null &&
                    currentCycleStartDate.equals(other.getCurrentCycleStartDate())))
                &&
                ((nextCycleStartDate == null && other.getNextCycleStartDate() == null) ||
                (nextCycleStartDate != null &&
                    nextCycleStartDate.equals(other.getNextCycleStartDate())))
                &&
                ((previousCycleEndDate == null && other.getPreviousCycleEndDate() == null) ||
                (previousCycleEndDate != null &&
                    previousCycleEndDate.equals(other.getPreviousCycleEndDate())))
                &&
                ((previousCycleStartDate == null && other.getPreviousCycleStartDate() == null) ||
                (previousCycleStartDate != null &&
                    previousCycleStartDate.equals(other.getPreviousCycleStartDate())))
                &&
                ((account == null && other.getAccount() == null) ||
                (account != null &&
                    account.equals(other.getAccount())));
        // Cleared so the next, unrelated call compares from scratch.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * True only while hashCode is running on this instance.
     */
    private boolean __hashCodeCalc = false;

    @Override
    public synchronized int hashCode()
    {
        // A re-entrant call contributes 0 rather than recursing again.
        if (__hashCodeCalc)
        {
            return 0;
        }
        __hashCodeCalc = true;
        // Starts at 1 and adds each non-null field's hash, with int wrap on overflow. With all
        // fields null the result is 1. Because addition ignores order, swapping two dates gives
        // the same hash, while equals still tells them apart.
        int _hashCode = 1;
        if (getCurrentCycleEndDate() != null)
        {
            _hashCode += getCurrentCycleEndDate().hashCode();
        }
        if (getCurrentCycleStartDate() != null)
        {
            _hashCode += getCurrentCycleStartDate().hashCode();
        }
        if (getNextCycleStartDate() != null)
        {
            _hashCode += getNextCycleStartDate().hashCode();
        }
        if (getPreviousCycleEndDate() != null)
        {
            _hashCode += getPreviousCycleEndDate().hashCode();
        }
        if (getPreviousCycleStartDate() != null)
        {
            _hashCode += getPreviousCycleStartDate().hashCode();
        }
        if (getAccount() != null)
        {
            _hashCode += getAccount().hashCode();
        }
        // Reset so later calls compute the hash fully again.
        __hashCodeCalc = false;
        return _hashCode;
    }
}
