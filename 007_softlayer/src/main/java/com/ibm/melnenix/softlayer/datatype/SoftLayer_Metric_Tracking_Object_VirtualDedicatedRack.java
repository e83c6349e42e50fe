package com.ibm.melnenix.softlayer.datatype;

import java.math.BigDecimal;

/**
 * The SoftLayer_Metric_Tracking_Object_VirtualDedicatedRack represents a metric tracking
 * object for a SoftLayer pooled bandwidth allotment.
 */
public class SoftLayer_Metric_Tracking_Object_VirtualDedicatedRack extends SoftLayer_Metric_Tracking_Object_Abstract implements java.io.Serializable {
    /**
     * Fixed serialVersionUID so serialized forms stay compatible as long as the fields are
     * unchanged. Changing or removing fields without changing this value can make older serialized
     * data load with wrong or missing fields.
     */
    private static final long serialVersionUID = -3631155872149096357L;

    /**
     * The number of the billing cycle's bandwidth usage statistics reported by the allotment.
     */
    private Long billingCycleBandwidthUsageCount;

    /**
     * The number of the billing cycle's private bandwidth usage statistics reported by the allotment.
     */
    private Long billingCyclePrivateBandwidthUsageCount;

    /**
     * The usage data of the billing cycle for the rack. This property will have the values of all
     * of the usage summary breakdowns for all the billing cycle's bandwidth usage statistics
     * reported by the rack for all devices in the rack.
     */
    private SoftLayer_Network_Bandwidth_Usage[] billingCycleBandwidthUsage;

    /**
     * The usage data of the billing cycle for the rack. This property will have the values of all
     * of the usage summary breakdowns for all the billing cycle's private bandwidth usage statistics
     * reported by the rack for all devices in the rack.
     */
    private SoftLayer_Network_Bandwidth_Usage[] billingCyclePrivateBandwidthUsage;

    /**
     * The current billing cycle's aggregated private inbound usage summary on a rack.
     * This property will indicate the aggregated private inbound usage summary of all devices
     * on the rack for the current billing cycle.
     */
    private BigDecimal billingCyclePrivateUsageIn;

    /**
     * The current billing cycle's aggregated private outbound usage summary on a rack.
     * This property will indicate the aggregated private outbound usage summary of all devices
     * on the rack for the current billing cycle.
     */
    private BigDecimal billingCyclePrivateUsageOut;

    /**
     * The current billing cycle's aggregated private usage total summary on a rack.
     * This property will indicate the aggregated private usage total summary of all devices
     * on the rack for the current billing cycle.
     */
    private Integer billingCyclePrivateUsageTotal;

    /**
     * The usage data of the billing cycle for the rack. This property will have the values of all
     * of the billing cycle's summary public bandwidth usage statistics reported by the allotment.
     */
    private SoftLayer_Network_Bandwidth_Usage billingCyclePublicBandwidthUsage;

    /**
     * The current billing cycle's aggregated public inbound usage summary on a rack.
     * This property will indicate the aggregated public inbound usage summary of all devices
     * on the rack for the current billing cycle.
     */
    private BigDecimal billingCyclePublicUsageIn;

    /**
     * The current billing cycle's aggregated public outbound usage summary on a rack.
     * This property will indicate the aggregated public outbound usage summary of all devices
     * on the rack for the current billing cycle.
     */
    private BigDecimal billingCyclePublicUsageOut;

    /**
     * The current billing cycle's aggregated public usage total summary on a rack.
     * This property will indicate the aggregated public usage total summary of all devices
     * on the rack for the current billing cycle.
     */
    private Integer billingCyclePublicUsageTotal;

    /**
     * The resource that a metric tracking object describes.
     */
    private SoftLayer_Network_Bandwidth_Version1_Allotment resource;

    /**
     * No-argument constructor that leaves every field null. It lets the type be built first and
     * then filled in through the setters.
     */
    public SoftLayer_Metric_Tracking_Object_VirtualDedicatedRack() {
    }

    /**
     * Sets the inherited fields and every field of this class in one call. Arguments are stored as
     * given, with no check and no defensive copy. Callers that later change a passed array change
     * this object too.
     */
    public SoftLayer_Metric_Tracking_Object_VirtualDedicatedRack(
           SoftLayer_Metric_Tracking_Object_Data[] data,
           java.lang.Integer id,
           java.lang.String label,
           java.lang.Integer resourceTableId,
           java.util.Calendar startDate,
           SoftLayer_Metric_Tracking_Object_Type type,
           Long billingCycleBandwidthUsageCount,
           Long billingCyclePrivateBandwidthUsageCount,
           SoftLayer_Network_Bandwidth_Usage[] billingCycleBandwidthUsage,
           SoftLayer_Network_Bandwidth_Usage[] billingCyclePrivateBandwidthUsage,
           BigDecimal billingCyclePrivateUsageIn,
           BigDecimal billingCyclePrivateUsageOut,
           Integer billingCyclePrivateUsageTotal,
           SoftLayer_Network_Bandwidth_Usage billingCyclePublicBandwidthUsage,
           BigDecimal billingCyclePublicUsageIn,
           BigDecimal billingCyclePublicUsageOut,
           Integer billingCyclePublicUsageTotal,
           SoftLayer_Network_Bandwidth_Version1_Allotment resource) {
        // The first six arguments belong to the parent type and are passed on in the parent's
        // order. They must be supplied before the fields of this class are assigned.
        super(
            data,
            id,
            label,
            resourceTableId,
            startDate,
            type);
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

    /**
     * Gets the billingCycleBandwidthUsageCount value for this SoftLayer_Metric_Tracking_Object_VirtualDedicatedRack.
     * 
     * @return billingCycleBandwidthUsageCount * The number of the billing cycle's bandwidth usage statistics reported by the allotment.
     */
    public Long getBillingCycleBandwidthUsageCount() {
        return billingCycleBandwidthUsageCount;
    }

    /**
     * Sets the billingCycleBandwidthUsageCount value for this SoftLayer_Metric_Tracking_Object_VirtualDedicatedRack.
     * 
     * @param billingCycleBandwidthUsageCount * The number of the billing cycle's bandwidth usage statistics reported by the allotment.
     */
    public void setBillingCycleBandwidthUsageCount(Long billingCycleBandwidthUsageCount) {
        // Setters store the value as given. Null is accepted and clears the field.
        this.billingCycleBandwidthUsageCount = billingCycleBandwidthUsageCount;
    }

    /**
     * Gets the billingCyclePrivateBandwidthUsageCount value for this SoftLayer_Metric_Tracking_Object_VirtualDedicatedRack.
     * 
     * @return billingCyclePrivateBandwidthUsageCount * The number of the billing cycle's private bandwidth usage statistics reported by the allotment.
     */
    public Long getBillingCyclePrivateBandwidthUsageCount() {
        return billingCyclePrivateBandwidthUsageCount;
    }

    /**
     * Sets the billingCyclePrivateBandwidthUsageCount value for this SoftLayer_Metric_Tracking_Object_VirtualDedicatedRack.
     * 
     * @param billingCyclePrivateBandwidthUsageCount * The number of the billing cycle's private bandwidth usage statistics reported by the allotment.
     */
    public void setBillingCyclePrivateBandwidthUsageCount(Long billingCyclePrivateBandwidthUsageCount) {
        this.billingCyclePrivateBandwidthUsageCount = billingCyclePrivateBandwidthUsageCount;
    }

    /**
     * Gets the billingCycleBandwidthUsage value for this SoftLayer_Metric_Tracking_Object_VirtualDedicatedRack.
     * 
     * @return billingCycleBandwidthUsage * The usage data of the billing cycle for the rack. This property will have the values of all
     * of the usage summary breakdowns for all the billing cycle's bandwidth usage statistics
     * reported by the rack for all devices in the rack.
     */
    public SoftLayer_Network_Bandwidth_Usage[] getBillingCycleBandwidthUsage() {
        // The stored array itself is returned, not a copy. A caller that changes its elements
        // changes this object.
        return billingCycleBandwidthUsage;
    }

    /**
     * Sets the billingCycleBandwidthUsage value for this SoftLayer_Metric_Tracking_Object_VirtualDedicatedRack.
     * 
     * @param billingCycleBandwidthUsage * The usage data of the billing cycle for the rack. This property will have the values of all
     * of the usage summary breakdowns for all the billing cycle's bandwidth usage statistics
     * reported by the rack for all devices in the rack.
     */
    public void setBillingCycleBandwidthUsage(SoftLayer_Network_Bandwidth_Usage[] billingCycleBandwidthUsage) {
        // The array reference is stored without a copy, so it is shared with the caller.
        this.billingCycleBandwidthUsage = billingCycleBandwidthUsage;
    }

    /**
     * Gets the billingCyclePrivateBandwidthUsage value for this SoftLayer_Metric_Tracking_Object_VirtualDedicatedRack.
     * 
     * @return billingCyclePrivateBandwidthUsage * The usage data of the billing cycle for the rack. This property will have the values of all
     * of the usage summary breakdowns for all the billing cycle's private bandwidth usage statistics
     * reported by the rack for all devices in the rack.
     */
    public SoftLayer_Network_Bandwidth_Usage[] getBillingCyclePrivateBandwidthUsage() {
        return billingCyclePrivateBandwidthUsage;
    }

    /**
     * Sets the billingCyclePrivateBandwidthUsage value for this SoftLayer_Metric_Tracking_Object_VirtualDedicatedRack.
     * 
     * @param billingCyclePrivateBandwidthUsage * The usage data of the billing cycle for the rack. This property will have the values of all
     * of the usage summary breakdowns for all the billing cycle's private bandwidth usage statistics
     * reported by the rack for all devices in the rack.
     */
    public void setBillingCyclePrivateBandwidthUsage(SoftLayer_Network_Bandwidth_Usage[] billingCyclePrivateBandwidthUsage) {
        this.billingCyclePrivateBandwidthUsage = billingCyclePrivateBandwidthUsage;
    }

    /**
     * Gets the billingCyclePrivateUsageIn value for this SoftLayer_Metric_Tracking_Object_VirtualDedicatedRack.
     * 
     * @return billingCyclePrivateUsageIn * The current billing cycle's aggregated private inbound usage summary on a rack.
     * This property will indicate the aggregated private inbound usage summary of all devices
     * on the rack for the current billing cycle.
     */
    public BigDecimal getBillingCyclePrivateUsageIn() {
        return billingCyclePrivateUsageIn;
    }

    /**
     * Sets the billingCyclePrivateUsageIn value for this SoftLayer_Metric_Tracking_Object_VirtualDedicatedRack.
     * 
     * @param billingCyclePrivateUsageIn * The current billing cycle's aggregated private inbound usage summary on a rack.
     * This property will indicate the aggregated private inbound usage summary of all devices
     * on the rack for the current billing cycle.
     */
    public void setBillingCyclePrivateUsageIn(BigDecimal billingCyclePrivateUsageIn) {
        this.billingCyclePrivateUsageIn = billingCyclePrivateUsageIn;
    }

    /**
     * Gets the billingCyclePrivateUsageOut value for this SoftLayer_Metric_Tracking_Object_VirtualDedicatedRack.
     * 
     * @return billingCyclePrivateUsageOut * The current billing cycle's aggregated private outbound usage summary on a rack.
     * This property will indicate the aggregated private outbound usage summary of all devices
     * on the rack for the current billing cycle.
     */
    public BigDecimal getBillingCyclePrivateUsageOut() {
        return billingCyclePrivateUsageOut;
    }

    /**
     * Sets the billingCyclePrivateUsageOut value for this SoftLayer_Metric_Tracking_Object_VirtualDedicatedRack.
     * 
     * @param billingCyclePrivateUsageOut * The current billing cycle's aggregated private outbound usage summary on a rack.
     * This property will indicate the aggregated private outbound usage summary of all devices
     * on the rack for the current billing cycle.
     */
    public void setBillingCyclePrivateUsageOut(BigDecimal billingCyclePrivateUsageOut) {
        this.billingCyclePrivateUsageOut = billingCyclePrivateUsageOut;
    }

    /**
     * Gets the billingCyclePrivateUsageTotal value for this SoftLayer_Metric_Tracking_Object_VirtualDedicatedRack.
     * 
     * @return billingCyclePrivateUsageTotal * The current billing cycle's aggregated private usage total summary on a rack.
     * This property will indicate the aggregated private usage total summary of all devices
     * on the rack for the current billing cycle.
     */
    public Integer getBillingCyclePrivateUsageTotal() {
        return billingCyclePrivateUsageTotal;
    }

    /**
     * Sets the billingCyclePrivateUsageTotal value for this SoftLayer_Metric_Tracking_Object_VirtualDedicatedRack.
     * 
     * @param billingCyclePrivateUsageTotal * The current billing cycle's aggregated private usage total summary on a rack.
     * This property will indicate the aggregated private usage total summary of all devices
     * on the rack for the current billing cycle.
     */
    public void setBillingCyclePrivateUsageTotal(Integer billingCyclePrivateUsageTotal) {
        this.billingCyclePrivateUsageTotal = billingCyclePrivateUsageTotal;
    }

    /**
     * Gets the billingCyclePublicBandwidthUsage value for this SoftLayer_Metric_Tracking_Object_VirtualDedicatedRack.
     * 
     * @return billingCyclePublicBandwidthUsage * The usage data of the billing cycle for the rack. This property will have the values of all
     * of the billing cycle's summary public bandwidth usage statistics reported by the allotment.
     */
    public SoftLayer_Network_Bandwidth_Usage getBillingCyclePublicBandwidthUsage() {
        return billingCyclePublicBandwidthUsage;
    }

    /**
     * Sets the billingCyclePublicBandwidthUsage value for this SoftLayer_Metric_Tracking_Object_VirtualDedicatedRack.
     * 
     * @param billingCyclePublicBandwidthUsage * The usage data of the billing cycle for the rack. This property will have the values of all
     * of the billing cycle's summary public bandwidth usage statistics reported by the allotment.
     */
    public void setBillingCyclePublicBandwidthUsage(SoftLayer_Network_Bandwidth_Usage billingCyclePublicBandwidthUsage) {
        this.billingCyclePublicBandwidthUsage = billingCyclePublicBandwidthUsage;
    }

    /**
     * Gets the billingCyclePublicUsageIn value for this SoftLayer_Metric_Tracking_Object_VirtualDedicatedRack.
     * 
     * @return billingCyclePublicUsageIn * The current billing cycle's aggregated public inbound usage summary on a rack.
     * This property will indicate the aggregated public inbound usage summary of all devices
     * on the rack for the current billing cycle.
     */
    public BigDecimal getBillingCyclePublicUsageIn() {
        return billingCyclePublicUsageIn;
    }

    /**
     * Sets the billingCyclePublicUsageIn value for this SoftLayer_Metric_Tracking_Object_VirtualDedicatedRack.
     * 
     * @param billingCyclePublicUsageIn * The current billing cycle's aggregated public inbound usage summary on a rack.
     * This property will indicate the aggregated public inbound usage summary of all devices
     * on the rack for the current billing cycle.
     */
    public void setBillingCyclePublicUsageIn(BigDecimal billingCyclePublicUsageIn) {
        this.billingCyclePublicUsageIn = billingCyclePublicUsageIn;
    }

    /**
     * Gets the billingCyclePublicUsageOut value for this SoftLayer_Metric_Tracking_Object_VirtualDedicatedRack.
     * 
     * @return billingCyclePublicUsageOut * The current billing cycle's aggregated public outbound usage summary on a rack.
     * This property will indicate the aggregated public outbound usage summary of all devices
     * on the rack for the current billing cycle.
     */
    public BigDecimal getBillingCyclePublicUsageOut() {
        return billingCyclePublicUsageOut;
    }

    /**
     * Sets the billingCyclePublicUsageOut value for this SoftLayer_Metric_Tracking_Object_VirtualDedicatedRack.
     * 
     * @param billingCyclePublicUsageOut * The current billing cycle's aggregated public outbound usage summary on a rack.
     * This property will indicate the aggregated public outbound usage summary of all devices
     * on the rack for the current billing cycle.
     */
    public void setBillingCyclePublicUsageOut(BigDecimal billingCyclePublicUsageOut) {
        this.billingCyclePublicUsageOut = billingCyclePublicUsageOut;
    }

    /**
     * Gets the billingCyclePublicUsageTotal value for this SoftLayer_Metric_Tracking_Object_VirtualDedicatedRack.
     * 
     * @return billingCyclePublicUsageTotal * The current billing cycle's aggregated public usage total summary on a rack.
     * This property will indicate the aggregated public usage total summary of all devices
     * on the rack for the current billing cycle.
     */
    public Integer getBillingCyclePublicUsageTotal() {
        return billingCyclePublicUsageTotal;
    }

    /**
     * Sets the billingCyclePublicUsageTotal value for this SoftLayer_Metric_Tracking_Object_VirtualDedicatedRack.
     * 
     * @param billingCyclePublicUsageTotal * The current billing cycle's aggregated public usage total summary on a rack.
     * This property will indicate the aggregated public usage total summary of all devices
     * on the rack for the current billing cycle.
     */
    public void setBillingCyclePublicUsageTotal(Integer billingCyclePublicUsageTotal) {
        this.billingCyclePublicUsageTotal = billingCyclePublicUsageTotal;
    }

    /**
     * Gets the resource value for this SoftLayer_Metric_Tracking_Object_VirtualDedicatedRack.
     * 
     * @return resource * The resource that a metric tracking object describes.
     */
    public SoftLayer_Network_Bandwidth_Version1_Allotment getResource() {
        // Returns the same allotment object that was set, or null if none was set.
        return resource;
    }

    /**
     * Sets the resource value for this SoftLayer_Metric_Tracking_Object_VirtualDedicatedRack.
     * 
     * @param resource * The resource that a metric tracking object describes.
     */
    public void setResource(SoftLayer_Network_Bandwidth_Version1_Allotment resource) {
        this.resource = resource;
    }

    /**
     * The marker holding the object being compared while equals is running. It is null at all
     * other times.
     */
    private Object __equalsCalc = null;
    /**
     * Comparison is synchronized so that the __equalsCalc marker set below is seen by only one
     * comparison at a time on this instance. Two threads comparing the same object would otherwise
     * see each other's marker and return early with a wrong answer.
     */
    public synchronized boolean equals(Object obj) {
        if (obj == null) return false;
        if (this == obj) return true;
        if (!(obj instanceof SoftLayer_Metric_Tracking_Object_VirtualDedicatedRack)) return false;
        SoftLayer_Metric_Tracking_Object_VirtualDedicatedRack other = (SoftLayer_Metric_Tracking_Object_VirtualDedicatedRack) obj;
        // A non-null marker means equals is already running on this instance further up the stack.
        // This happens when the object graph points back to this object. The nested call then
        // returns true only if it is asked about the same object the outer call is comparing. This
        // ends the recursion instead of looping until the stack overflows.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        // The marker must be set before any field is compared, since comparing resource or the
        // usage records may reach this object again. It is cleared after the comparison so later,
        // unrelated calls compare normally.
        __equalsCalc = obj;
        boolean _equals;
        // The inherited fields are checked first. Every field here is then null-safe: two nulls
        // count as equal, and a null on only one side counts as unequal. The BigDecimal fields use
        // BigDecimal.equals, which also compares scale. For example, 1.0 and 1.00 are unequal here
        // even though they hold the same value.
        _equals = super.equals(obj) && 
            ((this.billingCycleBandwidthUsageCount==null && other.getBillingCycleBandwidthUsageCount()==null) || 
             (this.billingCycleBandwidthUsageCount!=null &&
              this.billingCycleBandwidthUsageCount.equals(other.getBillingCycleBandwidthUsageCount()))) &&
            ((this.billingCyclePrivateBandwidthUsageCount==null && other.getBillingCyclePrivateBandwidthUsageCount()==null) || 
             (this.billingCyclePrivateBandwidthUsageCount!=null &&
              this.billingCyclePrivateBandwidthUsageCount.equals(other.getBillingCyclePrivateBandwidthUsageCount()))) &&
            ((this.billingCycleBandwidthUsage==null && other.getBillingCycleBandwidthUsage()==null) || 
             (this.billingCycleBandwidthUsage!=null &&
              java.util.Arrays.equals(this.billingCycleBandwidthUsage, other.getBillingCycleBandwidthUsage()))) &&
            ((this.billingCyclePrivateBandwidthUsage==null && other.getBillingCyclePrivateBandwidthUsage()==null) || 
             (this.billingCyclePrivateBandwidthUsage!=null &&
              java.util.Arrays.equals(this.billingCyclePrivateBandwidthUsage, other.getBillingCyclePrivateBandwidthUsage()))) &&
            ((this.billingCyclePrivateUsageIn==null && other.getBillingCyclePrivateUsageIn()==null) || 
             (this.billingCyclePrivateUsageIn!=null &&
              this.billingCyclePrivateUsageIn.equals(other.getBillingCyclePrivateUsageIn()))) &&
            ((this.billingCyclePrivateUsageOut==null && other.getBillingCyclePrivateUsageOut()==null) || 
             (this.billingCyclePrivateUsageOut!=null &&
              this.billingCyclePrivateUsageOut.equals(other.getBillingCyclePrivateUsageOut()))) &&
            ((this.billingCyclePrivateUsageTotal==null && other.getBillingCyclePrivateUsageTotal()==null) || 
             (this.billingCyclePrivateUsageTotal!=null &&
              this.billingCyclePrivateUsageTotal.equals(other.getBillingCyclePrivateUsageTotal()))) &&
            ((this.billingCyclePublicBandwidthUsage==null && other.getBillingCyclePublicBandwidthUsage()==null) || 
             (this.billingCyclePublicBandwidthUsage!=null &&
              this.billingCyclePublicBandwidthUsage.equals(other.getBillingCyclePublicBandwidthUsage()))) &&
            ((this.billingCyclePublicUsageIn==null && other.getBillingCyclePublicUsageIn()==null) || 
             (this.billingCyclePublicUsageIn!=null &&
              this.billingCyclePublicUsageIn.equals(other.getBillingCyclePublicUsageIn()))) &&
            ((this.billingCyclePublicUsageOut==null && other.getBillingCyclePublicUsageOut()==null) || 
             (this.billingCyclePublicUsageOut!=null &&
              this.billingCyclePublicUsageOut.equals(other.getBillingCyclePublicUsageOut()))) &&
            ((this.billingCyclePublicUsageTotal==null && other.getBillingCyclePublicUsageTotal()==null) || 
             (this.billingCyclePublicUsageTotal!=null &&
              this.billingCyclePublicUsageTotal.equals(other.getBillingCyclePublicUsageTotal()))) &&
            ((this.resource==null && other.getResource()==null) || 
             (this.resource!=null &&
              this.resource.equals(other.getResource())));
        // The marker is cleared only on this path. If a field's equals throws, the marker stays
        // set, and later calls on this instance return a result based only on identity with the
        // stored object.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * This flag guards hashCode against re-entering itself through a cycle in the object graph, in
     * the same way __equalsCalc guards equals.
     */
    private boolean __hashCodeCalc = false;
    /**
     * The method is synchronized so that one thread's in-progress flag cannot make another
     * thread's call return 0.
     */
    public synchronized int hashCode() {
        // A nested call made while this instance's hash is being computed contributes 0 instead of
        // recursing again. The outer call still adds every field.
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // The hash starts from the inherited fields and adds the hash of each non-null field. The
        // int addition wraps silently on overflow. Because each value is added, swapping the
        // values of two fields of the same type gives the same hash. That is allowed, since it
        // only produces more collisions and never breaks the equals contract.
        int _hashCode = super.hashCode();
        if (getBillingCycleBandwidthUsageCount() != null) {
            _hashCode += getBillingCycleBandwidthUsageCount().hashCode();
        }
        if (getBillingCyclePrivateBandwidthUsageCount() != null) {
            _hashCode += getBillingCyclePrivateBandwidthUsageCount().hashCode();
        }
        // Array fields are hashed by adding the hash of each element. The sum ignores order, so
        // [a, b] and [b, a] hash alike even though equals treats them as different. Null elements
        // and elements that are themselves arrays add nothing. An empty array therefore hashes the
        // same as a null one.
        if (getBillingCycleBandwidthUsage() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getBillingCycleBandwidthUsage());
                 i++) {
                // Elements are read through java.lang.reflect.Array, which returns them as plain
                // objects whatever the array's element type.
                java.lang.Object obj = java.lang.reflect.Array.get(getBillingCycleBandwidthUsage(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getBillingCyclePrivateBandwidthUsage() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getBillingCyclePrivateBandwidthUsage());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getBillingCyclePrivateBandwidthUsage(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getBillingCyclePrivateUsageIn() != null) {
            _hashCode += getBillingCyclePrivateUsageIn().hashCode();
        }
        if (getBillingCyclePrivateUsageOut() != null) {
            _hashCode += getBillingCyclePrivateUsageOut().hashCode();
        }
        if (getBillingCyclePrivateUsageTotal() != null) {
            _hashCode += getBillingCyclePrivateUsageTotal().hashCode();
        }
        if (getBillingCyclePublicBandwidthUsage() != null) {
            _hashCode += getBillingCyclePublicBandwidthUsage().hashCode();
        }
        if (getBillingCyclePublicUsageIn() != null) {
            _hashCode += getBillingCyclePublicUsageIn().hashCode();
        }
        if (getBillingCyclePublicUsageOut() != null) {
            _hashCode += getBillingCyclePublicUsageOut().hashCode();
        }
        if (getBillingCyclePublicUsageTotal() != null) {
            _hashCode += getBillingCyclePublicUsageTotal().hashCode();
        }
        if (getResource() != null) {
            _hashCode += getResource().hashCode();
        }
        // The flag is reset only on normal return. If a field's hashCode throws, every later call
        // on this instance returns 0 until the flag is cleared.
        __hashCodeCalc = false;
        return _hashCode;
    }

}
