/*
 * Holds one bandwidth summary record as nine nullable wrapper values, filled either through the
 * nine-argument constructor or through the paired getters and setters. equals and hashCode both
 * work over all nine fields. Each of them keeps a per-instance guard field, so a call that
 * re-enters on the same object during its own computation returns at once instead of recursing.
 * Both are synchronized on the instance, so two threads cannot interleave on one object's guard
 * fields.
 */
package com.ibm.melnenix.softlayer.datatype;

import java.io.Serializable;
import java.math.BigDecimal;

public class SoftLayer_Metric_Tracking_Object_Bandwidth_Summary implements Serializable {
    /**
     * Leaves all nine fields null, which equals treats as matching only another null and hashCode
     * treats as contributing nothing.
     */
    public SoftLayer_Metric_Tracking_Object_Bandwidth_Summary() {
    }

    /**
     * Stores the arguments by position in field declaration order. Swapping two of the same type,
     * such as the Integer arguments, compiles but fills the wrong fields. Nothing is checked, and
     * any argument may be null.
     */
    public SoftLayer_Metric_Tracking_Object_Bandwidth_Summary(Float alloc, Integer allocId,
            java.math.BigDecimal amountOut, Float averDailyUsage, Integer currentlyOver, Integer id,
            java.math.BigDecimal obAmount, Float projUsage, Integer projOver) {
        allocationAmount = alloc;
        allocationId = allocId;
        this.amountOut = amountOut;
        averageDailyUsage = averDailyUsage;
        currentlyOverAllocationFlag = currentlyOver;
        this.id = id;
        outboundBandwidthAmount = obAmount;
        projectedBandwidthUsage = projUsage;
        projectedOverAllocationFlag = projOver;
    }

    private Float allocationAmount;
    private Integer allocationId;
    private BigDecimal amountOut;
    private Float averageDailyUsage;
    private Integer currentlyOverAllocationFlag;
    private Integer id;
    private BigDecimal outboundBandwidthAmount;
    private Float projectedBandwidthUsage;
    private Integer projectedOverAllocationFlag;

    public Float getAllocationAmount() {
        return this.allocationAmount;
    }

    public void setAllocationAmount(Float value) {
        this.allocationAmount = value;
    }

    public Integer getAllocationId() {
        return this.allocationId;
    }

    public void setAllocationId(Integer value) {
        this.allocationId = value;
    }

    public BigDecimal getAmountOut() {
        return this.amountOut;
    }

    public void setAmountOut(BigDecimal value) {
        this.amountOut = value;
    }

    public Float getAverageDailyUsage() {
        return this.averageDailyUsage;
    }

    public void setAverageDailyUsage(Float value) {
        this.averageDailyUsage = value;
    }

    public Integer getCurrentlyOverAllocationFlag() {
        return this.currentlyOverAllocationFlag;
    }

    public void setCurrentlyOverAllocationFlag(Integer value) {
        this.currentlyOverAllocationFlag = value;
    }

    public Integer getId() {
        return this.id;
    }

    public void setId(Integer value) {
        this.id = value;
    }

    public BigDecimal getOutboundBandwidthAmount() {
        return this.outboundBandwidthAmount;
    }

    public void setOutboundBandwidthAmount(BigDecimal value) {
        this.outboundBandwidthAmount = value;
    }

    public Float getProjectedBandwidthUsage() {
        return this.projectedBandwidthUsage;
    }

    public void setProjectedBandwidthUsage(Float value) {
        this.projectedBandwidthUsage = value;
    }

    public Integer getProjectedOverAllocationFlag() {
        return this.projectedOverAllocationFlag;
    }

    public void setProjectedOverAllocationFlag(Integer value) {
        this.projectedOverAllocationFlag = value;
    }

    /**
     * Pins the serialization version: streams written earlier stay readable only while this number
     * is unchanged, and a mismatch makes deserialization throw InvalidClassException.
     */
    private static final long serialVersionUID = -8040393349909516630L;

    /**
     * The object that equals is currently comparing this instance against, or null when no
     * comparison is in progress.
     */
    private Object __equalsCalc = null;

    public synchronized boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SoftLayer_Metric_Tracking_Object_Bandwidth_Summary)) {
            return false;
        }

        SoftLayer_Metric_Tracking_Object_Bandwidth_Summary thatMetricTrackingObjectBandwidthSummary = (SoftLayer_Metric_Tracking_Object_Bandwidth_Summary) obj;

        // A non-null guard means equals was re-entered on this object while an outer comparison is
        // running. The inner call answers true only for the same argument, which ends recursion
        // through object graphs that lead back here.
        if (this.__equalsCalc != null) {
            return (this.__equalsCalc == obj);
        }

        // Set before any field is compared, so that a re-entry sees it.
        this.__equalsCalc = obj;

        // A field matches when both sides are null, or when this side's equals accepts the other;
        // a null on only one side fails. Float.equals compares bit patterns, so NaN matches NaN
        // but 0.0f and -0.0f differ. BigDecimal.equals also compares scale, so 2.0 and 2.00
        // differ. The && chain stops at the first mismatch.
        boolean isEquals = true
                && ((this.allocationAmount == null && thatMetricTrackingObjectBandwidthSummary
                        .getAllocationAmount() == null) || (this.allocationAmount != null && this.allocationAmount
                        .equals(thatMetricTrackingObjectBandwidthSummary.getAllocationAmount())))
                && ((this.allocationId == null && thatMetricTrackingObjectBandwidthSummary.getAllocationId() == null) || (this.allocationId != null && this.allocationId
                        .equals(thatMetricTrackingObjectBandwidthSummary.getAllocationId())))
                && ((this.amountOut == null && thatMetricTrackingObjectBandwidthSummary.getAmountOut() == null) || (this.amountOut != null && this.amountOut
                        .equals(thatMetricTrackingObjectBandwidthSummary.getAmountOut())))
                && ((this.averageDailyUsage == null && thatMetricTrackingObjectBandwidthSummary
                        .getAverageDailyUsage() == null) || (this.averageDailyUsage != null && this.averageDailyUsage
                        .equals(thatMetricTrackingObjectBandwidthSummary.getAverageDailyUsage())))
                && ((this.currentlyOverAllocationFlag == null && thatMetricTrackingObjectBandwidthSummary
                        .getCurrentlyOverAllocationFlag() == null) || (this.currentlyOverAllocationFlag != null && this.currentlyOverAllocationFlag
                        .equals(thatMetricTrackingObjectBandwidthSummary.getCurrentlyOverAllocationFlag())))
                && ((this.id == null && thatMetricTrackingObjectBandwidthSummary.getId() == null) || (this.id != null && this.id
                        .equals(thatMetricTrackingObjectBandwidthSummary.getId())))
                && ((this.outboundBandwidthAmount == null && thatMetricTrackingObjectBandwidthSummary
                        .getOutboundBandwidthAmount() == null) || (this.outboundBandwidthAmount != null && this.outboundBandwidthAmount
                        .equals(thatMetricTrackingObjectBandwidthSummary.getOutboundBandwidthAmount())))
                && ((this.projectedBandwidthUsage == null && thatMetricTrackingObjectBandwidthSummary
                        .getProjectedBandwidthUsage() == null) || (this.projectedBandwidthUsage != null && this.projectedBandwidthUsage
                        .equals(thatMetricTrackingObjectBandwidthSummary.getProjectedBandwidthUsage())))
                && ((this.projectedOverAllocationFlag == null && thatMetricTrackingObjectBandwidthSummary
                        .getProjectedOverAllocationFlag() == null) || (this.projectedOverAllocationFlag != null && this.projectedOverAllocationFlag
                        .equals(thatMetricTrackingObjectBandwidthSummary.getProjectedOverAllocationFlag())));
        // Cleared so the next call on this object does a full comparison instead of taking the
        // re-entry shortcut.
        this.__equalsCalc = null;
        return isEquals;
    }

    private boolean __hashCodeCalc = false;

    public synchronized int hashCode() {
        // A re-entered call contributes 0, so a reference cycle back to this object ends instead
        // of overflowing the stack.
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // Starts at 1 and adds each non-null field's hash, so field order does not matter and int
        // addition wraps on overflow. For example, allocationId 5 and id 7 with every other field
        // null give 1 + 5 + 7 = 13, since Integer's hash is its value. Objects that equals accepts
        // have equal fields and so equal sums.
        int _hashCode = 1;
        if (this.getAllocationAmount() != null) {
            _hashCode += this.getAllocationAmount().hashCode();
        }
        if (this.getAllocationId() != null) {
            _hashCode += this.getAllocationId().hashCode();
        }
        if (this.getAmountOut() != null) {
            _hashCode += this.getAmountOut().hashCode();
        }
        if (this.getAverageDailyUsage() != null) {
            _hashCode += this.getAverageDailyUsage().hashCode();
        }
        if (this.getCurrentlyOverAllocationFlag() != null) {
            _hashCode += this.getCurrentlyOverAllocationFlag().hashCode();
        }
        if (this.getId() != null) {
            _hashCode += this.getId().hashCode();
        }
        if (this.getOutboundBandwidthAmount() != null) {
            _hashCode += this.getOutboundBandwidthAmount().hashCode();
        }
        if (this.getProjectedBandwidthUsage() != null) {
            _hashCode += this.getProjectedBandwidthUsage().hashCode();
        }
        if (this.getProjectedOverAllocationFlag() != null) {
            _hashCode += this.getProjectedOverAllocationFlag().hashCode();
        }
        // Reset so the next call computes the hash again rather than returning 0.
        __hashCodeCalc = false;
        return _hashCode;
    }
}
