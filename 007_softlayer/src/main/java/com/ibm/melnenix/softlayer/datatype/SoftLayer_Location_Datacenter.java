/*
 * Holds the datacenter-specific part of a location record as a serializable bean. It keeps eight
 * Long counts, seven arrays of related records and one registry reference, layered on top of the
 * fields the parent location class takes in its constructor. Values arrive either through the full
 * constructor, which forwards its first nineteen arguments to the parent and stores the rest, or
 * one at a time through the setters. Nothing here ties a count to the length of its matching
 * array; each is set on its own. equals and hashCode first delegate to the parent and then fold in
 * every field declared here. Each uses a per-instance flag so that object graphs that point back
 * at themselves do not recurse without end.
 */
package com.ibm.melnenix.softlayer.datatype;

import java.io.Serializable;

public class SoftLayer_Location_Datacenter
    extends SoftLayer_Location
    implements Serializable {    
    
    /**
     * Fixes the serialization stream identifier, so streams written by this class can be read back
     * as long as the number is unchanged. Changing it makes Java deserialization reject earlier
     * streams with an InvalidClassException.
     */
    private static final long serialVersionUID = -3048027179678245067L;
    
    /**
     * The counts are boxed so that null can mean "not set". equals treats null as different from
     * any number, including 0, while hashCode adds nothing for null and 0 for zero, so those two
     * cases hash alike.
     */
    private Long activeItemPresaleEventCount;
    private Long activePresaleEventCount;
    private Long backendHardwareRouterCount;
    private Long boundSubnetCount;
    private Long frontendHardwareRouterCount;
    private Long hardwareRouterCount;
    private Long presaleEventCount;
    private Long routableBoundSubnetCount;
    /**
     * Array fields hold whatever array reference was passed in. The constructor and setters store
     * it without copying, so a caller that later changes an element also changes this object's
     * equality and hash.
     */
    private SoftLayer_Sales_Presale_Event[] activeItemPresaleEvents;
    private SoftLayer_Sales_Presale_Event[] activePresaleEvents;
    private SoftLayer_Hardware[] backendHardwareRouters;
    private SoftLayer_Network_Subnet[] boundSubnets;
    private SoftLayer_Hardware[] frontendHardwareRouters;
    private SoftLayer_Hardware[] hardwareRouters;
    private SoftLayer_Sales_Presale_Event[] presaleEvents;
    /**
     * The only single-object field added by this class; equals and hashCode compare and hash it
     * directly rather than element by element.
     */
    private SoftLayer_Network_Regional_Internet_Registry regionalInternetRegistry;
    private SoftLayer_Network_Subnet[] routableBoundSubnets;
    
    

    /**
     * Leaves every field declared here null, so the object is meant to be filled through the
     * setters afterwards.
     */
    public SoftLayer_Location_Datacenter () {
    }


    /**
     * Takes the parent's nineteen values first, then the sixteen fields of this class in
     * declaration order. Since many parameters share a type (Long, SoftLayer_Hardware[]), swapping
     * two arguments still compiles and silently stores values in the wrong fields.
     */
    public SoftLayer_Location_Datacenter (
            Integer id,
            String longName,
            String name,
            Long backboneDependentCount,
            Long groupCount,
            Long hardwareFirewallCount,
            Long regionCount,
            SoftLayer_Network_Backbone_Location_Dependent[] backboneDependents,
            SoftLayer_Location_Group[] groups,
            SoftLayer_Hardware[] hardwareFirewalls,
            SoftLayer_Account_Address locationAddress,
            SoftLayer_Location_Reservation_Rack_Member locationReservationMember,
            SoftLayer_Hardware_Attribute networkConfigurationAttribute,
            Integer onlinePptpVpnUserCount,
            Integer onlineSslVpnUserCount,
            String pathString,
            SoftLayer_Location_Region[] regions,
            SoftLayer_Locale_Timezone timezone,
            SoftLayer_Location_Group_Location_CrossReference vdrGroup,
            Long activeItemPresaleEventCount,
            Long activePresaleEventCount,
            Long backendHardwareRouterCount,
            Long boundSubnetCount,
            Long frontendHardwareRouterCount,
            Long hardwareRouterCount,
            Long presaleEventCount,
            Long routableBoundSubnetCount,
            SoftLayer_Sales_Presale_Event[] activeItemPresaleEvents,
            SoftLayer_Sales_Presale_Event[] activePresaleEvents,
            SoftLayer_Hardware[] backendHardwareRouters,
            SoftLayer_Network_Subnet[] boundSubnets,
            SoftLayer_Hardware[] frontendHardwareRouters,
            SoftLayer_Hardware[] hardwareRouters,
            SoftLayer_Sales_Presale_Event[] presaleEvents,
            SoftLayer_Network_Regional_Internet_Registry regionalInternetRegistry,
            SoftLayer_Network_Subnet[] routableBoundSubnets) {
        // Passes the first nineteen arguments on in exactly the order received, so their order
        // must match the parent constructor's parameter list.
        super(
            id,
            longName,
            name,
            backboneDependentCount,
            groupCount,
            hardwareFirewallCount,
            regionCount,
            backboneDependents,
            groups,
            hardwareFirewalls,
            locationAddress,
            locationReservationMember,
            networkConfigurationAttribute,
            onlinePptpVpnUserCount,
            onlineSslVpnUserCount,
            pathString,
            regions,
            timezone,
            vdrGroup);
        // Plain assignments: arrays are kept by reference, and nulls are accepted for every field.
        this.activeItemPresaleEventCount = activeItemPresaleEventCount;
        this.activePresaleEventCount = activePresaleEventCount;
        this.backendHardwareRouterCount = backendHardwareRouterCount;
        this.boundSubnetCount = boundSubnetCount;
        this.frontendHardwareRouterCount = frontendHardwareRouterCount;
        this.hardwareRouterCount = hardwareRouterCount;
        this.presaleEventCount = presaleEventCount;
        this.routableBoundSubnetCount = routableBoundSubnetCount;
        this.activeItemPresaleEvents = activeItemPresaleEvents;
        this.activePresaleEvents = activePresaleEvents;
        this.backendHardwareRouters = backendHardwareRouters;
        this.boundSubnets = boundSubnets;
        this.frontendHardwareRouters = frontendHardwareRouters;
        this.hardwareRouters = hardwareRouters;
        this.presaleEvents = presaleEvents;
        this.regionalInternetRegistry = regionalInternetRegistry;
        this.routableBoundSubnets = routableBoundSubnets;
    }


    /**
     * Getter for activeItemPresaleEventCount
     * @return activeItemPresaleEventCount
     */
    public Long getActiveItemPresaleEventCount() {
        return activeItemPresaleEventCount;
    }


    /**
     * Setter for activeItemPresaleEventCount
     * @param activeItemPresaleEventCount
     */
    public void setActiveItemPresaleEventCount(
            Long activeItemPresaleEventCount) {
        this.activeItemPresaleEventCount = activeItemPresaleEventCount;
    }


    /**
     * Getter for activePresaleEventCount
     * @return activePresaleEventCount
     */
    public Long getActivePresaleEventCount() {
        return activePresaleEventCount;
    }


    /**
     * Setter for activePresaleEventCount
     * @param activePresaleEventCount
     */
    public void setActivePresaleEventCount(Long activePresaleEventCount) {
        this.activePresaleEventCount = activePresaleEventCount;
    }


    /**
     * Getter for backendHardwareRouterCount
     * @return backendHardwareRouterCount
     */
    public Long getBackendHardwareRouterCount() {
        return backendHardwareRouterCount;
    }


    /**
     * Setter for backendHardwareRouterCount
     * @param backendHardwareRouterCount
     */
    public void setBackendHardwareRouterCount(Long backendHardwareRouterCount) {
        this.backendHardwareRouterCount = backendHardwareRouterCount;
    }


    /**
     * Getter for boundSubnetCount
     * @return boundSubnetCount
     */
    public Long getBoundSubnetCount() {
        return boundSubnetCount;
    }


    /**
     * Setter for boundSubnetCount
     * @param boundSubnetCount
     */
    public void setBoundSubnetCount(Long boundSubnetCount) {
        this.boundSubnetCount = boundSubnetCount;
    }


    /**
     * Getter for frontendHardwareRouterCount
     * @return frontendHardwareRouterCount
     */
    public Long getFrontendHardwareRouterCount() {
        return frontendHardwareRouterCount;
    }


    /**
     * Setter for frontendHardwareRouterCount
     * @param frontendHardwareRouterCount
     */
    public void setFrontendHardwareRouterCount(Long frontendHardwareRouterCount) {
        this.frontendHardwareRouterCount = frontendHardwareRouterCount;
    }


    /**
     * Getter for hardwareRouterCount
     * @return hardwareRouterCount
     */
    public Long getHardwareRouterCount() {
        return hardwareRouterCount;
    }


    /**
     * Setter for hardwareRouterCount
     * @param hardwareRouterCount
     */
    public void setHardwareRouterCount(Long hardwareRouterCount) {
        this.hardwareRouterCount = hardwareRouterCount;
    }


    /**
     * Getter for presaleEventCount
     * @return presaleEventCount
     */
    public Long getPresaleEventCount() {
        return presaleEventCount;
    }


    /**
     * Setter for presaleEventCount
     * @param presaleEventCount
     */
    public void setPresaleEventCount(Long presaleEventCount) {
        this.presaleEventCount = presaleEventCount;
    }


    /**
     * Getter for routableBoundSubnetCount
     * @return routableBoundSubnetCount
     */
    public Long getRoutableBoundSubnetCount() {
        return routableBoundSubnetCount;
    }


    /**
     * Setter for routableBoundSubnetCount
     * @param routableBoundSubnetCount
     */
    public void setRoutableBoundSubnetCount(Long routableBoundSubnetCount) {
        this.routableBoundSubnetCount = routableBoundSubnetCount;
    }


    /**
     * Getter for activeItemPresaleEvents
     * @return activeItemPresaleEvents
     */
    public SoftLayer_Sales_Presale_Event[] getActiveItemPresaleEvents() {
        // Returns the stored array itself, not a copy; writing into it changes this object's state
        // and its hashCode.
        return activeItemPresaleEvents;
    }


    /**
     * Setter for activeItemPresaleEvents
     * @param activeItemPresaleEvents
     */
    public void setActiveItemPresaleEvents(
            SoftLayer_Sales_Presale_Event[] activeItemPresaleEvents) {
        // Stores the given array reference as is; null is allowed and compares equal only to
        // another null in equals.
        this.activeItemPresaleEvents = activeItemPresaleEvents;
    }


    /**
     * Getter for activePresaleEvents
     * @return activePresaleEvents
     */
    public SoftLayer_Sales_Presale_Event[] getActivePresaleEvents() {
        return activePresaleEvents;
    }


    /**
     * Setter for activePresaleEvents
     * @param activePresaleEvents
     */
    public void setActivePresaleEvents(
            SoftLayer_Sales_Presale_Event[] activePresaleEvents) {
        this.activePresaleEvents = activePresaleEvents;
    }


    /**
     * Getter for backendHardwareRouters
     * @return backendHardwareRouters
     */
    public SoftLayer_Hardware[] getBackendHardwareRouters() {
        return backendHardwareRouters;
    }


    /**
     * Setter for backendHardwareRouters
     * @param backendHardwareRouters
     */
    public void setBackendHardwareRouters(
            SoftLayer_Hardware[] backendHardwareRouters) {
        this.backendHardwareRouters = backendHardwareRouters;
    }


    /**
     * Getter for boundSubnets
     * @return boundSubnets
     */
    public SoftLayer_Network_Subnet[] getBoundSubnets() {
        return boundSubnets;
    }


    /**
     * Setter for boundSubnets
     * @param boundSubnets
     */
    public void setBoundSubnets(SoftLayer_Network_Subnet[] boundSubnets) {
        this.boundSubnets = boundSubnets;
    }


    /**
     * Getter for frontendHardwareRouters
     * @return frontendHardwareRouters
     */
    public SoftLayer_Hardware[] getFrontendHardwareRouters() {
        return frontendHardwareRouters;
    }


    /**
     * Setter for frontendHardwareRouters
     * @param frontendHardwareRouters
     */
    public void setFrontendHardwareRouters(
            SoftLayer_Hardware[] frontendHardwareRouters) {
        this.frontendHardwareRouters = frontendHardwareRouters;
    }


    /**
     * Getter for hardwareRouters
     * @return hardwareRouters
     */
    public SoftLayer_Hardware[] getHardwareRouters() {
        return hardwareRouters;
    }


    /**
     * Setter for hardwareRouters
     * @param hardwareRouters
     */
    public void setHardwareRouters(SoftLayer_Hardware[] hardwareRouters) {
        this.hardwareRouters = hardwareRouters;
    }


    /**
     * Getter for presaleEvents
     * @return presaleEvents
     */
    public SoftLayer_Sales_Presale_Event[] getPresaleEvents() {
        return presaleEvents;
    }


    /**
     * Setter for presaleEvents
     * @param presaleEvents
     */
    public void setPresaleEvents(SoftLayer_Sales_Presale_Event[] presaleEvents) {
        this.presaleEvents = presaleEvents;
    }


    /**
     * Getter for regionalInternetRegistry
     * @return regionalInternetRegistry
     */
    public SoftLayer_Network_Regional_Internet_Registry getRegionalInternetRegistry() {
        return regionalInternetRegistry;
    }


    /**
     * Setter for regionalInternetRegistry
     * @param regionalInternetRegistry
     */
    public void setRegionalInternetRegistry(
            SoftLayer_Network_Regional_Internet_Registry regionalInternetRegistry) {
        this.regionalInternetRegistry = regionalInternetRegistry;
    }


    /**
     * Getter for routableBoundSubnets
     * @return routableBoundSubnets
     */
    public SoftLayer_Network_Subnet[] getRoutableBoundSubnets() {
        return routableBoundSubnets;
    }


    /**
     * Setter for routableBoundSubnets
     * @param routableBoundSubnets
     */
    public void setRoutableBoundSubnets(
            SoftLayer_Network_Subnet[] routableBoundSubnets) {
        this.routableBoundSubnets = routableBoundSubnets;
    }

    /**
     * Holds the object currently being compared against while equals runs on this instance, and is
     * null otherwise. It is shared by all callers, which is why equals is synchronized.
     */
    private Object __equalsCalc = null;
    /**
     * Returns false for null or for anything that is not this class or a subclass, and true for
     * the same reference. Otherwise it asks the parent's equals and then compares every field
     * declared here, stopping at the first mismatch.
     */
    public synchronized boolean equals(Object obj) {
        if (obj == null) return false;
        if (this == obj) return true;
        if (!(obj instanceof SoftLayer_Location_Datacenter)) return false;
        SoftLayer_Location_Datacenter other = (SoftLayer_Location_Datacenter) obj;
        // Guards against re-entry: if a nested comparison inside the parent or a field leads back
        // to this instance, the call answers at once instead of recursing. For example, while
        // A.equals(B) runs, a nested A.equals(B) returns true and lets the outer call decide,
        // while a nested A.equals(C) returns false.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        // Set before super.equals is called so that the guard also covers cycles reached through
        // the parent's fields.
        __equalsCalc = obj;
        boolean _equals;
        // Each field follows one rule: both null counts as equal, and this null with the other set
        // is not. Otherwise this field's equals, or Arrays.equals for arrays, decides, and either
        // gives false when the other side is null. Arrays.equals requires the same length and
        // element-wise equality in the same order, so {x, y} and {y, x} differ.
        _equals = super.equals(obj) &&
            ((this.activeItemPresaleEventCount==null && other.getActiveItemPresaleEventCount()==null) || 
             (this.activeItemPresaleEventCount!=null &&
              this.activeItemPresaleEventCount.equals(other.getActiveItemPresaleEventCount()))) &&
            ((this.activePresaleEventCount==null && other.getActivePresaleEventCount()==null) || 
             (this.activePresaleEventCount!=null &&
              this.activePresaleEventCount.equals(other.getActivePresaleEventCount()))) &&
            ((this.backendHardwareRouterCount==null && other.getBackendHardwareRouterCount()==null) || 
             (this.backendHardwareRouterCount!=null &&
              this.backendHardwareRouterCount.equals(other.getBackendHardwareRouterCount()))) &&
            ((this.boundSubnetCount==null && other.getBoundSubnetCount()==null) || 
             (this.boundSubnetCount!=null &&
              this.boundSubnetCount.equals(other.getBoundSubnetCount()))) &&
            ((this.frontendHardwareRouterCount==null && other.getFrontendHardwareRouterCount()==null) || 
             (this.frontendHardwareRouterCount!=null &&
              this.frontendHardwareRouterCount.equals(other.getFrontendHardwareRouterCount()))) &&
            ((this.hardwareRouterCount==null && other.getHardwareRouterCount()==null) || 
             (this.hardwareRouterCount!=null &&
              this.hardwareRouterCount.equals(other.getHardwareRouterCount()))) &&
            ((this.presaleEventCount==null && other.getPresaleEventCount()==null) || 
             (this.presaleEventCount!=null &&
              this.presaleEventCount.equals(other.getPresaleEventCount()))) &&
            ((this.routableBoundSubnetCount==null && other.getRoutableBoundSubnetCount()==null) || 
             (this.routableBoundSubnetCount!=null &&
              this.routableBoundSubnetCount.equals(other.getRoutableBoundSubnetCount()))) &&
            ((this.activeItemPresaleEvents==null && other.getActiveItemPresaleEvents()==null) || 
             (this.activeItemPresaleEvents!=null &&
              java.util.Arrays.equals(this.activeItemPresaleEvents, other.getActiveItemPresaleEvents()))) &&
            ((this.activePresaleEvents==null && other.getActivePresaleEvents()==null) || 
             (this.activePresaleEvents!=null &&
              java.util.Arrays.equals(this.activePresaleEvents, other.getActivePresaleEvents()))) &&
            ((this.backendHardwareRouters==null && other.getBackendHardwareRouters()==null) || 
             (this.backendHardwareRouters!=null &&
              java.util.Arrays.equals(this.backendHardwareRouters, other.getBackendHardwareRouters()))) &&
            ((this.boundSubnets==null && other.getBoundSubnets()==null) || 
             (this.boundSubnets!=null &&
              java.util.Arrays.equals(this.boundSubnets, other.getBoundSubnets()))) &&
            ((this.frontendHardwareRouters==null && other.getFrontendHardwareRouters()==null) || 
             (this.frontendHardwareRouters!=null &&
              java.util.Arrays.equals(this.frontendHardwareRouters, other.getFrontendHardwareRouters()))) &&
            ((this.hardwareRouters==null && other.getHardwareRouters()==null) || 
             (this.hardwareRouters!=null &&
              java.util.Arrays.equals(this.hardwareRouters, other.getHardwareRouters()))) &&
            ((this.presaleEvents==null && other.getPresaleEvents()==null) || 
             (this.presaleEvents!=null &&
              java.util.Arrays.equals(this.presaleEvents, other.getPresaleEvents()))) &&
            ((this.regionalInternetRegistry==null && other.getRegionalInternetRegistry()==null) || 
             (this.regionalInternetRegistry!=null &&
              this.regionalInternetRegistry.equals(other.getRegionalInternetRegistry()))) &&
            ((this.routableBoundSubnets==null && other.getRoutableBoundSubnets()==null) || 
             (this.routableBoundSubnets!=null &&
              java.util.Arrays.equals(this.routableBoundSubnets, other.getRoutableBoundSubnets())));
        // Cleared so that the next call on this instance runs a full comparison rather than
        // hitting the re-entry shortcut.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * True only while hashCode is running on this instance; a nested call that sees it returns 0.
     */
    private boolean __hashCodeCalc = false;
    /**
     * Adds the parent's hash to the hashes of every non-null field declared here. Because it is a
     * plain sum, integer overflow simply wraps around.
     */
    public synchronized int hashCode() {
        // Re-entry through a cycle returns 0, which adds nothing to the outer sum, so
        // self-referencing graphs still produce a finite hash.
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // Starts from the parent's hash, so two datacenters with equal fields here but different
        // parent data usually hash differently.
        int _hashCode = super.hashCode();
        // A Long hashes as its high and low 32 bits XORed together. For example, 5 gives 5 and
        // 4294967296 (2^32) gives 1.
        if (getActiveItemPresaleEventCount() != null) {
            _hashCode += getActiveItemPresaleEventCount().hashCode();
        }
        if (getActivePresaleEventCount() != null) {
            _hashCode += getActivePresaleEventCount().hashCode();
        }
        if (getBackendHardwareRouterCount() != null) {
            _hashCode += getBackendHardwareRouterCount().hashCode();
        }
        if (getBoundSubnetCount() != null) {
            _hashCode += getBoundSubnetCount().hashCode();
        }
        if (getFrontendHardwareRouterCount() != null) {
            _hashCode += getFrontendHardwareRouterCount().hashCode();
        }
        if (getHardwareRouterCount() != null) {
            _hashCode += getHardwareRouterCount().hashCode();
        }
        if (getPresaleEventCount() != null) {
            _hashCode += getPresaleEventCount().hashCode();
        }
        if (getRoutableBoundSubnetCount() != null) {
            _hashCode += getRoutableBoundSubnetCount().hashCode();
        }
        // Each array adds the sum of its elements' hashes and skips null elements and nested
        // arrays. For example, elements hashing to 3, null and 4 add 7. The sum ignores order, so
        // arrays that equals treats as different can still share a hash.
        if (getActiveItemPresaleEvents() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getActiveItemPresaleEvents());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getActiveItemPresaleEvents(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getActivePresaleEvents() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getActivePresaleEvents());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getActivePresaleEvents(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getBackendHardwareRouters() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getBackendHardwareRouters());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getBackendHardwareRouters(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getBoundSubnets() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getBoundSubnets());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getBoundSubnets(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getFrontendHardwareRouters() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getFrontendHardwareRouters());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getFrontendHardwareRouters(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getHardwareRouters() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getHardwareRouters());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getHardwareRouters(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getPresaleEvents() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getPresaleEvents());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getPresaleEvents(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        // Added directly rather than per element, matching how equals compares this field.
        if (getRegionalInternetRegistry() != null) {
            _hashCode += getRegionalInternetRegistry().hashCode();
        }
        if (getRoutableBoundSubnets() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getRoutableBoundSubnets());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getRoutableBoundSubnets(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        // Cleared so that later calls compute the full hash again rather than returning the
        // re-entry value 0.
        __hashCodeCalc = false;
        return _hashCode;
    }

}
