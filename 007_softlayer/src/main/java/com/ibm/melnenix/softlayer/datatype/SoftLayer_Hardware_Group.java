/*
 * Holds one group record as a plain serializable bean: a domain, a hostname and an integer id, six
 * Long counters, six arrays of SoftLayer_Hardware or SoftLayer_Virtual_Guest entries, one
 * SoftLayer_Hardware_Chassis and a network status string. Values come in through the all-fields
 * constructor or the setters and go out through the getters. Nothing in between validates,
 * defaults or copies them, so any field may be null. Value equality and hashing cover all
 * seventeen fields, and arrays are compared and hashed element by element. Both equals and
 * hashCode are synchronized and keep a per-instance flag while they run, so a call that re-enters
 * them on the same object ends early instead of recursing.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Hardware_Group  implements java.io.Serializable {
	
	
	/**
	 * Fixed stream version for Java serialization; a stream written under one value cannot be read
	 * back by a class declaring a different one, so change it only when the serialized form is
	 * meant to become incompatible.
	 */
	private static final long serialVersionUID = -100014352590890993L;
	
	/**
	 * Every field starts as null under the no-argument constructor, and only the constructors and
	 * setters ever assign one.
	 */
	private String domain;
    private String hostname;
    private java.lang.Integer id;
    /**
     * The six counters are boxed Longs, so null stays distinct from zero; each is compared with
     * Long.equals and hashed with Long.hashCode, which folds the high and low 32 bits together.
     */
    private java.lang.Long downlinkServerCount;
    private java.lang.Long downlinkVirtualGuestCount;
    private java.lang.Long downstreamNetworkHardwareCount;
    private java.lang.Long downstreamNetworkHardwareWithIncidentCount;
    private java.lang.Long networkMonitorAttachedDownHardwareCount;
    private java.lang.Long networkMonitorAttachedDownVirtualGuestCount;
    /**
     * Each array field holds the caller's array reference itself, so a later change to that
     * array's elements shows up in the getters, equals and hashCode of this object.
     */
    private SoftLayer_Hardware[] downlinkServers;
    private SoftLayer_Virtual_Guest[] downlinkVirtualGuests;
    private SoftLayer_Hardware[] downstreamNetworkHardware;
    private SoftLayer_Hardware[] downstreamNetworkHardwareWithIncidents;
    /**
     * The single chassis reference is compared and hashed through its own equals and hashCode, not
     * element-wise like the arrays.
     */
    private SoftLayer_Hardware_Chassis hardwareChassis;
    private SoftLayer_Hardware[] networkMonitorAttachedDownHardware;
    private SoftLayer_Virtual_Guest[] networkMonitorAttachedDownVirtualGuests;
    /**
     * Compared case-sensitively with String.equals; this class places no limit on which strings it
     * accepts.
     */
    private java.lang.String networkStatus;
    

    /**
     * Leaves every field null so the object can be filled piecemeal through the setters.
     */
    public SoftLayer_Hardware_Group() {
    }

    /**
     * Takes the seventeen values in field-declaration order; several neighbouring parameters share
     * a type (six Longs, several SoftLayer_Hardware arrays), so two swapped arguments still
     * compile and must be caught by matching positions carefully.
     */
    public SoftLayer_Hardware_Group(
           java.lang.String domain,
           java.lang.String hostname,
           java.lang.Integer id,
           java.lang.Long downlinkServerCount,
           java.lang.Long downlinkVirtualGuestCount,
           java.lang.Long downstreamNetworkHardwareCount,
           java.lang.Long downstreamNetworkHardwareWithIncidentCount,
           java.lang.Long networkMonitorAttachedDownHardwareCount,
           java.lang.Long networkMonitorAttachedDownVirtualGuestCount,
           SoftLayer_Hardware[] downlinkServers,
           SoftLayer_Virtual_Guest[] downlinkVirtualGuests,
           SoftLayer_Hardware[] downstreamNetworkHardware,
           SoftLayer_Hardware[] downstreamNetworkHardwareWithIncidents,
           SoftLayer_Hardware_Chassis hardwareChassis,
           SoftLayer_Hardware[] networkMonitorAttachedDownHardware,
           SoftLayer_Virtual_Guest[] networkMonitorAttachedDownVirtualGuests,
           java.lang.String networkStatus) {
           // No null checks happen here: nulls pass straight into the fields and later count as
           // absent in equals and hashCode.
           this.domain = domain;
           this.hostname = hostname;
           this.id = id;
           this.downlinkServerCount = downlinkServerCount;
           this.downlinkVirtualGuestCount = downlinkVirtualGuestCount;
           this.downstreamNetworkHardwareCount = downstreamNetworkHardwareCount;
           this.downstreamNetworkHardwareWithIncidentCount = downstreamNetworkHardwareWithIncidentCount;
           this.networkMonitorAttachedDownHardwareCount = networkMonitorAttachedDownHardwareCount;
           this.networkMonitorAttachedDownVirtualGuestCount = networkMonitorAttachedDownVirtualGuestCount;
           // Arrays are stored by reference here, not cloned, so the caller and this object share
           // them.
           this.downlinkServers = downlinkServers;
           this.downlinkVirtualGuests = downlinkVirtualGuests;
           this.downstreamNetworkHardware = downstreamNetworkHardware;
           this.downstreamNetworkHardwareWithIncidents = downstreamNetworkHardwareWithIncidents;
           this.hardwareChassis = hardwareChassis;
           this.networkMonitorAttachedDownHardware = networkMonitorAttachedDownHardware;
           this.networkMonitorAttachedDownVirtualGuests = networkMonitorAttachedDownVirtualGuests;
           this.networkStatus = networkStatus;
    }

    /**
     * Gets the domain value for this SoftLayer_Hardware_Group.
     * 
     * @return domain
     */
    public java.lang.String getDomain() {
        // May return null when the domain was never set.
        return domain;
    }


    /**
     * Sets the domain value for this SoftLayer_Hardware_Group.
     * 
     * @param domain
     */
    public void setDomain(java.lang.String domain) {
        this.domain = domain;
    }


    /**
     * Gets the hostname value for this SoftLayer_Hardware_Group.
     * 
     * @return hostname
     */
    public java.lang.String getHostname() {
        return hostname;
    }


    /**
     * Sets the hostname value for this SoftLayer_Hardware_Group.
     * 
     * @param hostname
     */
    public void setHostname(java.lang.String hostname) {
        this.hostname = hostname;
    }


    /**
     * Gets the id value for this SoftLayer_Hardware_Group.
     * 
     * @return id
     */
    public java.lang.Integer getId() {
        // Integer.hashCode is the int value itself, so an id of 5 adds exactly 5 to hashCode.
        return id;
    }


    /**
     * Sets the id value for this SoftLayer_Hardware_Group.
     * 
     * @param id
     */
    public void setId(java.lang.Integer id) {
        // Replacing the id changes the hash, so an instance already stored as a key in a
        // hash-based collection should not be changed through this setter.
        this.id = id;
    }


    /**
     * Gets the downlinkServerCount value for this SoftLayer_Hardware_Group.
     * 
     * @return downlinkServerCount
     */
    public java.lang.Long getDownlinkServerCount() {
        return downlinkServerCount;
    }


    /**
     * Sets the downlinkServerCount value for this SoftLayer_Hardware_Group.
     * 
     * @param downlinkServerCount
     */
    public void setDownlinkServerCount(java.lang.Long downlinkServerCount) {
        // Accepts null, which equals then matches only against another null, and which adds
        // nothing to hashCode.
        this.downlinkServerCount = downlinkServerCount;
    }


    /**
     * Gets the downlinkVirtualGuestCount value for this SoftLayer_Hardware_Group.
     * 
     * @return downlinkVirtualGuestCount
     */
    public java.lang.Long getDownlinkVirtualGuestCount() {
        return downlinkVirtualGuestCount;
    }


    /**
     * Sets the downlinkVirtualGuestCount value for this SoftLayer_Hardware_Group.
     * 
     * @param downlinkVirtualGuestCount
     */
    public void setDownlinkVirtualGuestCount(java.lang.Long downlinkVirtualGuestCount) {
        this.downlinkVirtualGuestCount = downlinkVirtualGuestCount;
    }


    /**
     * Gets the downstreamNetworkHardwareCount value for this SoftLayer_Hardware_Group.
     * 
     * @return downstreamNetworkHardwareCount
     */
    public java.lang.Long getDownstreamNetworkHardwareCount() {
        // Returns the stored Long as is; callers that unbox it must handle null themselves.
        return downstreamNetworkHardwareCount;
    }


    /**
     * Sets the downstreamNetworkHardwareCount value for this SoftLayer_Hardware_Group.
     * 
     * @param downstreamNetworkHardwareCount
     */
    public void setDownstreamNetworkHardwareCount(java.lang.Long downstreamNetworkHardwareCount) {
        this.downstreamNetworkHardwareCount = downstreamNetworkHardwareCount;
    }


    /**
     * Gets the downstreamNetworkHardwareWithIncidentCount value for this SoftLayer_Hardware_Group.
     * 
     * @return downstreamNetworkHardwareWithIncidentCount
     */
    public java.lang.Long getDownstreamNetworkHardwareWithIncidentCount() {
        return downstreamNetworkHardwareWithIncidentCount;
    }


    /**
     * Sets the downstreamNetworkHardwareWithIncidentCount value for this SoftLayer_Hardware_Group.
     * 
     * @param downstreamNetworkHardwareWithIncidentCount
     */
    public void setDownstreamNetworkHardwareWithIncidentCount(java.lang.Long downstreamNetworkHardwareWithIncidentCount) {
        this.downstreamNetworkHardwareWithIncidentCount = downstreamNetworkHardwareWithIncidentCount;
    }


    /**
     * Gets the networkMonitorAttachedDownHardwareCount value for this SoftLayer_Hardware_Group.
     * 
     * @return networkMonitorAttachedDownHardwareCount
     */
    public java.lang.Long getNetworkMonitorAttachedDownHardwareCount() {
        return networkMonitorAttachedDownHardwareCount;
    }


    /**
     * Sets the networkMonitorAttachedDownHardwareCount value for this SoftLayer_Hardware_Group.
     * 
     * @param networkMonitorAttachedDownHardwareCount
     */
    public void setNetworkMonitorAttachedDownHardwareCount(java.lang.Long networkMonitorAttachedDownHardwareCount) {
        this.networkMonitorAttachedDownHardwareCount = networkMonitorAttachedDownHardwareCount;
    }


    /**
     * Gets the networkMonitorAttachedDownVirtualGuestCount value for this SoftLayer_Hardware_Group.
     * 
     * @return networkMonitorAttachedDownVirtualGuestCount
     */
    public java.lang.Long getNetworkMonitorAttachedDownVirtualGuestCount() {
        return networkMonitorAttachedDownVirtualGuestCount;
    }


    /**
     * Sets the networkMonitorAttachedDownVirtualGuestCount value for this SoftLayer_Hardware_Group.
     * 
     * @param networkMonitorAttachedDownVirtualGuestCount
     */
    public void setNetworkMonitorAttachedDownVirtualGuestCount(java.lang.Long networkMonitorAttachedDownVirtualGuestCount) {
        this.networkMonitorAttachedDownVirtualGuestCount = networkMonitorAttachedDownVirtualGuestCount;
    }


    /**
     * Gets the downlinkServers value for this SoftLayer_Hardware_Group.
     * 
     * @return downlinkServers
     */
    public SoftLayer_Hardware[] getDownlinkServers() {
        // Returns the internal array itself, so writes into its elements by a caller change this
        // object's state and its equals and hashCode results.
        return downlinkServers;
    }


    /**
     * Sets the downlinkServers value for this SoftLayer_Hardware_Group.
     * 
     * @param downlinkServers
     */
    public void setDownlinkServers(SoftLayer_Hardware[] downlinkServers) {
        // Stores the given array without copying; passing null makes equals require the other
        // group's array to be null as well.
        this.downlinkServers = downlinkServers;
    }


    /**
     * Gets the downlinkVirtualGuests value for this SoftLayer_Hardware_Group.
     * 
     * @return downlinkVirtualGuests
     */
    public SoftLayer_Virtual_Guest[] getDownlinkVirtualGuests() {
        return downlinkVirtualGuests;
    }


    /**
     * Sets the downlinkVirtualGuests value for this SoftLayer_Hardware_Group.
     * 
     * @param downlinkVirtualGuests
     */
    public void setDownlinkVirtualGuests(SoftLayer_Virtual_Guest[] downlinkVirtualGuests) {
        // Same sharing rule as the other array setters: the passed array becomes this object's
        // state.
        this.downlinkVirtualGuests = downlinkVirtualGuests;
    }


    /**
     * Gets the downstreamNetworkHardware value for this SoftLayer_Hardware_Group.
     * 
     * @return downstreamNetworkHardware
     */
    public SoftLayer_Hardware[] getDownstreamNetworkHardware() {
        return downstreamNetworkHardware;
    }


    /**
     * Sets the downstreamNetworkHardware value for this SoftLayer_Hardware_Group.
     * 
     * @param downstreamNetworkHardware
     */
    public void setDownstreamNetworkHardware(SoftLayer_Hardware[] downstreamNetworkHardware) {
        this.downstreamNetworkHardware = downstreamNetworkHardware;
    }


    /**
     * Gets the downstreamNetworkHardwareWithIncidents value for this SoftLayer_Hardware_Group.
     * 
     * @return downstreamNetworkHardwareWithIncidents
     */
    public SoftLayer_Hardware[] getDownstreamNetworkHardwareWithIncidents() {
        return downstreamNetworkHardwareWithIncidents;
    }


    /**
     * Sets the downstreamNetworkHardwareWithIncidents value for this SoftLayer_Hardware_Group.
     * 
     * @param downstreamNetworkHardwareWithIncidents
     */
    public void setDownstreamNetworkHardwareWithIncidents(SoftLayer_Hardware[] downstreamNetworkHardwareWithIncidents) {
        this.downstreamNetworkHardwareWithIncidents = downstreamNetworkHardwareWithIncidents;
    }


    /**
     * Gets the hardwareChassis value for this SoftLayer_Hardware_Group.
     * 
     * @return hardwareChassis
     */
    public SoftLayer_Hardware_Chassis getHardwareChassis() {
        // Returns the same chassis object that was set, not a copy.
        return hardwareChassis;
    }


    /**
     * Sets the hardwareChassis value for this SoftLayer_Hardware_Group.
     * 
     * @param hardwareChassis
     */
    public void setHardwareChassis(SoftLayer_Hardware_Chassis hardwareChassis) {
        // A null chassis adds nothing to hashCode and equals only another null chassis.
        this.hardwareChassis = hardwareChassis;
    }


    /**
     * Gets the networkMonitorAttachedDownHardware value for this SoftLayer_Hardware_Group.
     * 
     * @return networkMonitorAttachedDownHardware
     */
    public SoftLayer_Hardware[] getNetworkMonitorAttachedDownHardware() {
        return networkMonitorAttachedDownHardware;
    }


    /**
     * Sets the networkMonitorAttachedDownHardware value for this SoftLayer_Hardware_Group.
     * 
     * @param networkMonitorAttachedDownHardware
     */
    public void setNetworkMonitorAttachedDownHardware(SoftLayer_Hardware[] networkMonitorAttachedDownHardware) {
        this.networkMonitorAttachedDownHardware = networkMonitorAttachedDownHardware;
    }


    /**
     * Gets the networkMonitorAttachedDownVirtualGuests value for this SoftLayer_Hardware_Group.
     * 
     * @return networkMonitorAttachedDownVirtualGuests
     */
    public SoftLayer_Virtual_Guest[] getNetworkMonitorAttachedDownVirtualGuests() {
        return networkMonitorAttachedDownVirtualGuests;
    }


    /**
     * Sets the networkMonitorAttachedDownVirtualGuests value for this SoftLayer_Hardware_Group.
     * 
     * @param networkMonitorAttachedDownVirtualGuests
     */
    public void setNetworkMonitorAttachedDownVirtualGuests(SoftLayer_Virtual_Guest[] networkMonitorAttachedDownVirtualGuests) {
        this.networkMonitorAttachedDownVirtualGuests = networkMonitorAttachedDownVirtualGuests;
    }


    /**
     * Gets the networkStatus value for this SoftLayer_Hardware_Group.
     * 
     * @return networkStatus
     */
    public java.lang.String getNetworkStatus() {
        return networkStatus;
    }


    /**
     * Sets the networkStatus value for this SoftLayer_Hardware_Group.
     * 
     * @param networkStatus
     */
    public void setNetworkStatus(java.lang.String networkStatus) {
        // Stored verbatim; equals compares it exactly, so differing case or surrounding spaces
        // make two groups unequal.
        this.networkStatus = networkStatus;
    }

    /**
     * Holds the object currently being compared while equals runs on this instance and is null
     * otherwise; it lets a re-entrant call, for example one reached through a nested value's
     * equals, answer by identity instead of recursing without end.
     */
    private java.lang.Object __equalsCalc = null;
    /**
     * Synchronized on this instance so no other thread sees the in-progress marker; Java monitors
     * are re-entrant, so the same thread can still re-enter and reach the early return.
     */
    public synchronized boolean equals(java.lang.Object obj) {
        // instanceof is false for null, so null and objects of other classes are rejected here; an
        // instance of a subclass passes this test.
        if (!(obj instanceof SoftLayer_Hardware_Group)) return false;
        SoftLayer_Hardware_Group other = (SoftLayer_Hardware_Group) obj;
        if (obj == null) return false;
        // Identity short-circuit before any field is read.
        if (this == obj) return true;
        // Non-null only while this instance is already inside equals on the same thread. For
        // example, while comparing A with B, a nested A.equals(B) answers true and a nested
        // A.equals(C) answers false.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        // Marks the comparison as in progress before touching fields whose equals might call back
        // into this method.
        __equalsCalc = obj;
        // Arrays go through java.util.Arrays.equals, which needs the same length and pairwise
        // equal elements in the same positions, so the same entries in a different order make two
        // groups unequal.
        boolean _equals;
        // Each clause accepts a field when both sides are null, or when this side is non-null and
        // equals the other's. If this side is null and the other is not, the clause fails; if this
        // side is set and the other is null, equals returns false. Own fields are read directly,
        // the other object's through its getters, and && stops at the first mismatch.
        _equals = true && 
            ((this.domain==null && other.getDomain()==null) || 
             (this.domain!=null &&
              this.domain.equals(other.getDomain()))) &&
            ((this.hostname==null && other.getHostname()==null) || 
             (this.hostname!=null &&
              this.hostname.equals(other.getHostname()))) &&
            ((this.id==null && other.getId()==null) || 
             (this.id!=null &&
              this.id.equals(other.getId()))) &&
            ((this.downlinkServerCount==null && other.getDownlinkServerCount()==null) || 
             (this.downlinkServerCount!=null &&
              this.downlinkServerCount.equals(other.getDownlinkServerCount()))) &&
            ((this.downlinkVirtualGuestCount==null && other.getDownlinkVirtualGuestCount()==null) || 
             (this.downlinkVirtualGuestCount!=null &&
              this.downlinkVirtualGuestCount.equals(other.getDownlinkVirtualGuestCount()))) &&
            ((this.downstreamNetworkHardwareCount==null && other.getDownstreamNetworkHardwareCount()==null) || 
             (this.downstreamNetworkHardwareCount!=null &&
              this.downstreamNetworkHardwareCount.equals(other.getDownstreamNetworkHardwareCount()))) &&
            ((this.downstreamNetworkHardwareWithIncidentCount==null && other.getDownstreamNetworkHardwareWithIncidentCount()==null) || 
             (this.downstreamNetworkHardwareWithIncidentCount!=null &&
              this.downstreamNetworkHardwareWithIncidentCount.equals(other.getDownstreamNetworkHardwareWithIncidentCount()))) &&
            ((this.networkMonitorAttachedDownHardwareCount==null && other.getNetworkMonitorAttachedDownHardwareCount()==null) || 
             (this.networkMonitorAttachedDownHardwareCount!=null &&
              this.networkMonitorAttachedDownHardwareCount.equals(other.getNetworkMonitorAttachedDownHardwareCount()))) &&
            ((this.networkMonitorAttachedDownVirtualGuestCount==null && other.getNetworkMonitorAttachedDownVirtualGuestCount()==null) || 
             (this.networkMonitorAttachedDownVirtualGuestCount!=null &&
              this.networkMonitorAttachedDownVirtualGuestCount.equals(other.getNetworkMonitorAttachedDownVirtualGuestCount()))) &&
            ((this.downlinkServers==null && other.getDownlinkServers()==null) || 
             (this.downlinkServers!=null &&
              java.util.Arrays.equals(this.downlinkServers, other.getDownlinkServers()))) &&
            ((this.downlinkVirtualGuests==null && other.getDownlinkVirtualGuests()==null) || 
             (this.downlinkVirtualGuests!=null &&
              java.util.Arrays.equals(this.downlinkVirtualGuests, other.getDownlinkVirtualGuests()))) &&
            ((this.downstreamNetworkHardware==null && other.getDownstreamNetworkHardware()==null) || 
             (this.downstreamNetworkHardware!=null &&
              java.util.Arrays.equals(this.downstreamNetworkHardware, other.getDownstreamNetworkHardware()))) &&
            ((this.downstreamNetworkHardwareWithIncidents==null && other.getDownstreamNetworkHardwareWithIncidents()==null) || 
             (this.downstreamNetworkHardwareWithIncidents!=null &&
              java.util.Arrays.equals(this.downstreamNetworkHardwareWithIncidents, other.getDownstreamNetworkHardwareWithIncidents()))) &&
            ((this.hardwareChassis==null && other.getHardwareChassis()==null) || 
             (this.hardwareChassis!=null &&
              this.hardwareChassis.equals(other.getHardwareChassis()))) &&
            ((this.networkMonitorAttachedDownHardware==null && other.getNetworkMonitorAttachedDownHardware()==null) || 
             (this.networkMonitorAttachedDownHardware!=null &&
              java.util.Arrays.equals(this.networkMonitorAttachedDownHardware, other.getNetworkMonitorAttachedDownHardware()))) &&
            ((this.networkMonitorAttachedDownVirtualGuests==null && other.getNetworkMonitorAttachedDownVirtualGuests()==null) || 
             (this.networkMonitorAttachedDownVirtualGuests!=null &&
              java.util.Arrays.equals(this.networkMonitorAttachedDownVirtualGuests, other.getNetworkMonitorAttachedDownVirtualGuests()))) &&
            ((this.networkStatus==null && other.getNetworkStatus()==null) || 
             (this.networkStatus!=null &&
              this.networkStatus.equals(other.getNetworkStatus())));
        // Clears the marker so the next top-level call compares fields again rather than taking
        // the identity path.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * True only while hashCode is running on this instance; a re-entrant call sees it and
     * contributes 0 instead of recursing.
     */
    private boolean __hashCodeCalc = false;
    /**
     * Synchronized for the same reason as equals: the flag is per-instance state that every caller
     * shares.
     */
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            // A nested call for this same object adds nothing to the outer sum.
            return 0;
        }
        __hashCodeCalc = true;
        // Starts at 1 and adds the hash of each non-null field. Plain addition ignores which field
        // a value sits in, so swapping the domain and hostname strings leaves the hash unchanged,
        // and int overflow simply wraps. Example: domain "a" (hash 97), id 5 and everything else
        // null gives 1 + 97 + 5 = 103.
        int _hashCode = 1;
        if (getDomain() != null) {
            _hashCode += getDomain().hashCode();
        }
        if (getHostname() != null) {
            _hashCode += getHostname().hashCode();
        }
        if (getId() != null) {
            _hashCode += getId().hashCode();
        }
        // For a non-negative counter below 2^31, Long.hashCode is the value itself, so a
        // downlinkServerCount of 7 adds 7.
        if (getDownlinkServerCount() != null) {
            _hashCode += getDownlinkServerCount().hashCode();
        }
        if (getDownlinkVirtualGuestCount() != null) {
            _hashCode += getDownlinkVirtualGuestCount().hashCode();
        }
        if (getDownstreamNetworkHardwareCount() != null) {
            _hashCode += getDownstreamNetworkHardwareCount().hashCode();
        }
        if (getDownstreamNetworkHardwareWithIncidentCount() != null) {
            _hashCode += getDownstreamNetworkHardwareWithIncidentCount().hashCode();
        }
        if (getNetworkMonitorAttachedDownHardwareCount() != null) {
            _hashCode += getNetworkMonitorAttachedDownHardwareCount().hashCode();
        }
        if (getNetworkMonitorAttachedDownVirtualGuestCount() != null) {
            _hashCode += getNetworkMonitorAttachedDownVirtualGuestCount().hashCode();
        }
        // Arrays are hashed through java.lang.reflect.Array by summing each element's hashCode. An
        // empty array adds nothing, so it hashes like a null field, though equals tells the two
        // apart. Reordering elements leaves the sum unchanged while equals compares by position.
        if (getDownlinkServers() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getDownlinkServers());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getDownlinkServers(), i);
                // Null elements are skipped, since calling hashCode on them would throw, and
                // elements that are themselves arrays are skipped rather than hashed.
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        // Same element-wise sum, applied to the downlink virtual guest array.
        if (getDownlinkVirtualGuests() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getDownlinkVirtualGuests());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getDownlinkVirtualGuests(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        // Same element-wise sum for the downstream network hardware array.
        if (getDownstreamNetworkHardware() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getDownstreamNetworkHardware());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getDownstreamNetworkHardware(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        // Hardware with incidents is summed separately, so an entry listed here and in the
        // downstream array contributes its hash twice.
        if (getDownstreamNetworkHardwareWithIncidents() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getDownstreamNetworkHardwareWithIncidents());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getDownstreamNetworkHardwareWithIncidents(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        // The chassis is a single object, so its own hashCode is added once rather than iterated.
        if (getHardwareChassis() != null) {
            _hashCode += getHardwareChassis().hashCode();
        }
        // Element-wise sum for the monitor-attached down hardware array.
        if (getNetworkMonitorAttachedDownHardware() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getNetworkMonitorAttachedDownHardware());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getNetworkMonitorAttachedDownHardware(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        // Element-wise sum for the monitor-attached down virtual guest array.
        if (getNetworkMonitorAttachedDownVirtualGuests() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getNetworkMonitorAttachedDownVirtualGuests());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getNetworkMonitorAttachedDownVirtualGuests(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        // String hash of the status; a status of "a" would add 97.
        if (getNetworkStatus() != null) {
            _hashCode += getNetworkStatus().hashCode();
        }
        // Clears the flag so the next call computes the full sum again instead of returning 0.
        __hashCodeCalc = false;
        return _hashCode;
    }


}
