/*
 * Extends the abstract tracking-object record with eleven billing-cycle bandwidth values and a
 * linked hardware server, on top of the six values the parent constructor takes. Callers build it
 * with the full constructor, or with the no-argument one plus setters. equals first defers to the
 * parent's equals and then compares its own fields, using Arrays.equals for the two usage arrays.
 * hashCode starts from the parent's hash and adds each field's hash, summing array elements one by
 * one. Both methods are synchronized per instance and use guard fields that make a re-entered call
 * return at once. This matters because the resource and the usage elements are compared and hashed
 * through their own methods, which could lead back to this object.
 */
package com.ibm.melnenix.softlayer.datatype;

import java.io.Serializable;
import java.math.BigDecimal;

public class SoftLayer_Metric_Tracking_Object_HardwareServer extends
        SoftLayer_Metric_Tracking_Object_Abstract implements Serializable {
    /**
     * Leaves every field declared here null. The parent's no-argument constructor runs implicitly
     * before this body.
     */
    public SoftLayer_Metric_Tracking_Object_HardwareServer() {
    }

    /**
     * The first six arguments go to the parent constructor, which Java runs before any field here
     * is assigned. The remaining twelve are stored by position in declaration order, with no null
     * checks. The arrays are assigned by reference, so the caller and this object share them.
     */
    public SoftLayer_Metric_Tracking_Object_HardwareServer(
            SoftLayer_Metric_Tracking_Object_Data[] metricData,
            java.lang.Integer id, java.lang.String label, java.lang.Integer resourceTableId,
            java.util.Calendar startDate, SoftLayer_Metric_Tracking_Object_Type type,
            java.lang.Long billingCycleBandwidthUsageCount,
            java.lang.Long billingCyclePrivateBandwidthUsageCount,
            SoftLayer_Network_Bandwidth_Usage[] billingCycleBandwidthUsage,
            SoftLayer_Network_Bandwidth_Usage[] billingCyclePrivateBandwidthUsage,
            java.math.BigDecimal billingCyclePrivateUsageIn,
            java.math.BigDecimal billingCyclePrivateUsageOut,
            java.lang.Integer billingCyclePrivateUsageTotal,
            SoftLayer_Network_Bandwidth_Usage billingCyclePublicBandwidthUsage,
            java.math.BigDecimal billingCyclePublicUsageIn,
            java.math.BigDecimal billingCyclePublicUsageOut,
            java.lang.Integer billingCyclePublicUsageTotal, SoftLayer_Hardware_Server resource) {
        super(metricData, id, label, resourceTableId, startDate, type);
        this.billingCycleBandwidthUsageCount = billingCycleBandwidthUsageCount;
        this.billingCyclePrivateBandwidthUsageCount = billingCyclePrivateBandwidthUsageCount;
        this.billingCycleBandwidthUsage = billingCycleBandwidthUsage;
        this.billingCyclePrivateBandwidthUsage = billingCyclePrivateBandwidthUsage;
        this.billingCyclePrivateUsageIn = billingCyclePrivateUsageIn;
        this.billingCyclePrivateUsageOut = billingCyclePrivateUsageOut;
        this.billingCyclePrivateUsageTotal = billingCyclePrivateUsageTotal;
        this.billingCyclePublicBandwidthUsage = billingCyclePublicBandwidthUsage;
        this.billingCyclePublicUsageIn = billingCyclePublicUsageIn;
        this.billingCyclePublicUsageOut = billingCyclePublicUsageOut;
        this.billingCyclePublicUsageTotal = billingCyclePublicUsageTotal;
        this.resource = resource;
    }

    private Long billingCycleBandwidthUsageCount;
    private Long billingCyclePrivateBandwidthUsageCount;
    /**
     * The getter returns this same array and the setter stores the caller's array. Any later
     * change to an element on either side therefore shows up in equals and hashCode.
     */
    private SoftLayer_Network_Bandwidth_Usage[] billingCycleBandwidthUsage;
    private SoftLayer_Network_Bandwidth_Usage[] billingCyclePrivateBandwidthUsage;
    private BigDecimal billingCyclePrivateUsageIn;
    private BigDecimal billingCyclePrivateUsageOut;
    private Integer billingCyclePrivateUsageTotal;
    /**
     * This field is a single usage object, not an array, so it is compared with its own equals and
     * hashed with its own hashCode, not element by element.
     */
    private SoftLayer_Network_Bandwidth_Usage billingCyclePublicBandwidthUsage;
    private BigDecimal billingCyclePublicUsageIn;
    private BigDecimal billingCyclePublicUsageOut;
    private Integer billingCyclePublicUsageTotal;
    private SoftLayer_Hardware_Server resource;

    public Long getBillingCycleBandwidthUsageCount() {
        return this.billingCycleBandwidthUsageCount;
    }

    public void setBillingCycleBandwidthUsageCount(Long value) {
        this.billingCycleBandwidthUsageCount = value;
    }

    public Long getBillingCyclePrivateBandwidthUsageCount() {
        return this.billingCyclePrivateBandwidthUsageCount;
    }

    public void setBillingCyclePrivateBandwidthUsageCount(Long value) {
        this.billingCyclePrivateBandwidthUsageCount = value;
    }

    public SoftLayer_Network_Bandwidth_Usage[] getBillingCycleBandwidthUsage() {
        return this.billingCycleBandwidthUsage;
    }

    public void setBillingCycleBandwidthUsage(SoftLayer_Network_Bandwidth_Usage[] value) {
        this.billingCycleBandwidthUsage = value;
    }

    public SoftLayer_Network_Bandwidth_Usage[] getBillingCyclePrivateBandwidthUsage() {
        return this.billingCyclePrivateBandwidthUsage;
    }

    public void setBillingCyclePrivateBandwidthUsage(SoftLayer_Network_Bandwidth_Usage[] value) {
        this.billingCyclePrivateBandwidthUsage = value;
    }

    public BigDecimal getBillingCyclePrivateUsageIn() {
        return this.billingCyclePrivateUsageIn;
    }

    public void setBillingCyclePrivateUsageIn(BigDecimal value) {
        this.billingCyclePrivateUsageIn = value;
    }

    public BigDecimal getBillingCyclePrivateUsageOut() {
        return this.billingCyclePrivateUsageOut;
    }

    public void setBillingCyclePrivateUsageOut(BigDecimal value) {
        this.billingCyclePrivateUsageOut = value;
    }

    public Integer getBillingCyclePrivateUsageTotal() {
        return this.billingCyclePrivateUsageTotal;
    }

    public void setBillingCyclePrivateUsageTotal(Integer value) {
        this.billingCyclePrivateUsageTotal = value;
    }

    public SoftLayer_Network_Bandwidth_Usage getBillingCyclePublicBandwidthUsage() {
        return this.billingCyclePublicBandwidthUsage;
    }

    public void setBillingCyclePublicBandwidthUsage(SoftLayer_Network_Bandwidth_Usage value) {
        this.billingCyclePublicBandwidthUsage = value;
    }

    public BigDecimal getBillingCyclePublicUsageIn() {
        return this.billingCyclePublicUsageIn;
    }

    public void setBillingCyclePublicUsageIn(BigDecimal value) {
        this.billingCyclePublicUsageIn = value;
    }

    public BigDecimal getBillingCyclePublicUsageOut() {
        return this.billingCyclePublicUsageOut;
    }

    public void setBillingCyclePublicUsageOut(BigDecimal value) {
        this.billingCyclePublicUsageOut = value;
    }

    public Integer getBillingCyclePublicUsageTotal() {
        return this.billingCyclePublicUsageTotal;
    }

    public void setBillingCyclePublicUsageTotal(Integer value) {
        this.billingCyclePublicUsageTotal = value;
    }

    public SoftLayer_Hardware_Server getResource() {
        return this.resource;
    }

    public void setResource(SoftLayer_Hardware_Server value) {
        this.resource = value;
    }

    /**
     * Pins the serialization version; deserializing a stream written with a different number fails
     * with InvalidClassException.
     */
    private static final long serialVersionUID = 422391271570941150L;

    /**
     * The argument of the equals call currently running on this instance, or null between calls.
     * It is kept separately from any state the parent class holds.
     */
    private Object __equalsCalc = null;

    public synchronized boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SoftLayer_Metric_Tracking_Object_HardwareServer)) {
            return false;
        }

        SoftLayer_Metric_Tracking_Object_HardwareServer thatMetricTrackingObjectHardwareServer = (SoftLayer_Metric_Tracking_Object_HardwareServer) obj;

        // A non-null guard means this call re-entered from within an outer comparison on this
        // object. It answers true only when asked about the same argument, which cuts the
        // recursion without deciding the outer result.
        if (this.__equalsCalc != null) {
            return (this.__equalsCalc == obj);
        }

        // Set before both the parent's comparison and the field checks, so any re-entry from
        // inside them takes the shortcut above.
        this.__equalsCalc = obj;

        // super.equals runs first, and because of &&, a parent mismatch skips every check below.
        // Each remaining field matches when both sides are null, or when this side is non-null and
        // its comparison accepts the other. The two array fields use Arrays.equals, which needs
        // equal lengths and pairwise-equal elements in the same order, with a null element
        // matching only null. BigDecimal fields compare scale as well as value, so 1.5 and 1.50
        // fail.
        boolean isEquals = super.equals(obj)
                && ((this.billingCycleBandwidthUsageCount == null && thatMetricTrackingObjectHardwareServer
                        .getBillingCycleBandwidthUsageCount() == null) || (this.billingCycleBandwidthUsageCount != null && this.billingCycleBandwidthUsageCount
                        .equals(thatMetricTrackingObjectHardwareServer
                                .getBillingCycleBandwidthUsageCount())))
                && ((this.billingCyclePrivateBandwidthUsageCount == null && thatMetricTrackingObjectHardwareServer
                        .getBillingCyclePrivateBandwidthUsageCount() == null) || (this.billingCyclePrivateBandwidthUsageCount != null && this.billingCyclePrivateBandwidthUsageCount
                        .equals(thatMetricTrackingObjectHardwareServer
                                .getBillingCyclePrivateBandwidthUsageCount())))
                && ((this.billingCycleBandwidthUsage == null && thatMetricTrackingObjectHardwareServer
                        .getBillingCycleBandwidthUsage() == null) || (this.billingCycleBandwidthUsage != null && java.util.Arrays
                        .equals(this.billingCycleBandwidthUsage, thatMetricTrackingObjectHardwareServer
                                .getBillingCycleBandwidthUsage())))
                && ((this.billingCyclePrivateBandwidthUsage == null && thatMetricTrackingObjectHardwareServer
                        .getBillingCyclePrivateBandwidthUsage() == null) || (this.billingCyclePrivateBandwidthUsage != null && java.util.Arrays
                        .equals(this.billingCyclePrivateBandwidthUsage,
                                thatMetricTrackingObjectHardwareServer
                                        .getBillingCyclePrivateBandwidthUsage())))
                && ((this.billingCyclePrivateUsageIn == null && thatMetricTrackingObjectHardwareServer
                        .getBillingCyclePrivateUsageIn() == null) || (this.billingCyclePrivateUsageIn != null && this.billingCyclePrivateUsageIn
                        .equals(thatMetricTrackingObjectHardwareServer
                                .getBillingCyclePrivateUsageIn())))
                && ((this.billingCyclePrivateUsageOut == null && thatMetricTrackingObjectHardwareServer
                        .getBillingCyclePrivateUsageOut() == null) || (this.billingCyclePrivateUsageOut != null && this.billingCyclePrivateUsageOut
                        .equals(thatMetricTrackingObjectHardwareServer
                                .getBillingCyclePrivateUsageOut())))
                && ((this.billingCyclePrivateUsageTotal == null && thatMetricTrackingObjectHardwareServer
                        .getBillingCyclePrivateUsageTotal() == null) || (this.billingCyclePrivateUsageTotal != null && this.billingCyclePrivateUsageTotal
                        .equals(thatMetricTrackingObjectHardwareServer
                                .getBillingCyclePrivateUsageTotal())))
                && ((this.billingCyclePublicBandwidthUsage == null && thatMetricTrackingObjectHardwareServer
                        .getBillingCyclePublicBandwidthUsage() == null) || (this.billingCyclePublicBandwidthUsage != null && this.billingCyclePublicBandwidthUsage
                        .equals(thatMetricTrackingObjectHardwareServer
                                .getBillingCyclePublicBandwidthUsage())))
                && ((this.billingCyclePublicUsageIn == null && thatMetricTrackingObjectHardwareServer
                        .getBillingCyclePublicUsageIn() == null) || (this.billingCyclePublicUsageIn != null && this.billingCyclePublicUsageIn
                        .equals(thatMetricTrackingObjectHardwareServer
                                .getBillingCyclePublicUsageIn())))
                && ((this.billingCyclePublicUsageOut == null && thatMetricTrackingObjectHardwareServer
                        .getBillingCyclePublicUsageOut() == null) || (this.billingCyclePublicUsageOut != null && this.billingCyclePublicUsageOut
                        .equals(thatMetricTrackingObjectHardwareServer
                                .getBillingCyclePublicUsageOut())))
                && ((this.billingCyclePublicUsageTotal == null && thatMetricTrackingObjectHardwareServer
                        .getBillingCyclePublicUsageTotal() == null) || (this.billingCyclePublicUsageTotal != null && this.billingCyclePublicUsageTotal
                        .equals(thatMetricTrackingObjectHardwareServer
                                .getBillingCyclePublicUsageTotal())))
                && ((this.resource == null && thatMetricTrackingObjectHardwareServer
                        .getResource() == null) || (this.resource != null && this.resource
                        .equals(thatMetricTrackingObjectHardwareServer.getResource())));
        // Cleared before returning, so the next comparison on this object runs in full rather than
        // through the guard.
        this.__equalsCalc = null;
        return isEquals;
    }

    /**
     * True only while hashCode is running on this instance; it lets a nested call detect the
     * re-entry.
     */
    private boolean __hashCodeCalc = false;

    public synchronized int hashCode() {
        // A nested call on the same object adds 0 to the outer sum instead of recursing without
        // end.
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // Seeds the sum with the parent's hash. Objects that equals accepts share parent state and
        // field values, so their sums agree; int addition wraps on overflow.
        int _hashCode = super.hashCode();
        if (this.getBillingCycleBandwidthUsageCount() != null) {
            _hashCode += this.getBillingCycleBandwidthUsageCount().hashCode();
        }
        if (this.getBillingCyclePrivateBandwidthUsageCount() != null) {
            _hashCode += this.getBillingCyclePrivateBandwidthUsageCount().hashCode();
        }
        if (this.getBillingCycleBandwidthUsage() != null) {
            // The array is walked element by element through reflection. Each non-null element
            // that is not itself an array adds its hash, and null elements add nothing. For
            // example, elements hashing to 3, null and 4 add 7, and so does the order 4, 3, null.
            // equals would reject that reordering, which the hash contract permits.
            for (int i = 0; i < java.lang.reflect.Array.getLength(this
                    .getBillingCycleBandwidthUsage()); i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(this
                        .getBillingCycleBandwidthUsage(), i);
                if (obj != null && !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        // Same element-wise sum for the private usage array, so private and public entries with
        // the same hashes add the same amounts.
        if (this.getBillingCyclePrivateBandwidthUsage() != null) {
            for (int i = 0; i < java.lang.reflect.Array
                    .getLength(this.getBillingCyclePrivateBandwidthUsage()); i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(this
                        .getBillingCyclePrivateBandwidthUsage(), i);
                if (obj != null && !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (this.getBillingCyclePrivateUsageIn() != null) {
            _hashCode += this.getBillingCyclePrivateUsageIn().hashCode();
        }
        if (this.getBillingCyclePrivateUsageOut() != null) {
            _hashCode += this.getBillingCyclePrivateUsageOut().hashCode();
        }
        if (this.getBillingCyclePrivateUsageTotal() != null) {
            _hashCode += this.getBillingCyclePrivateUsageTotal().hashCode();
        }
        if (this.getBillingCyclePublicBandwidthUsage() != null) {
            _hashCode += this.getBillingCyclePublicBandwidthUsage().hashCode();
        }
        if (this.getBillingCyclePublicUsageIn() != null) {
            _hashCode += this.getBillingCyclePublicUsageIn().hashCode();
        }
        if (this.getBillingCyclePublicUsageOut() != null) {
            _hashCode += this.getBillingCyclePublicUsageOut().hashCode();
        }
        if (this.getBillingCyclePublicUsageTotal() != null) {
            _hashCode += this.getBillingCyclePublicUsageTotal().hashCode();
        }
        // The resource adds its own hash. If that computation calls back into this object, the
        // guard makes the nested call contribute 0.
        if (this.getResource() != null) {
            _hashCode += this.getResource().hashCode();
        }
        // Reset so the next call computes the hash again instead of returning 0.
        __hashCodeCalc = false;
        return _hashCode;
    }
}
