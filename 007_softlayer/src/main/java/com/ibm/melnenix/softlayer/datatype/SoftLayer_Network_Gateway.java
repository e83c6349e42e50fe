package com.ibm.melnenix.softlayer.datatype;

/**
 * Serializable bean mirroring a gateway record. Each scalar id sits beside the object it points
 * to, and the two can be set apart, so nothing keeps accountId in step with account or statusId in
 * step with status. Every field is a wrapper or reference and may be null; null means unset, not
 * zero or false.
 */
public class SoftLayer_Network_Gateway  implements java.io.Serializable {

	/**
	 * Changing this number makes streams written with the old value fail to deserialize with
	 * InvalidClassException, so keep it fixed while the field layout stays compatible.
	 */
	private static final long serialVersionUID = 8766566154983099676L;
	private Integer accountId;
    private Integer groupNumber;
    private Integer id;
    private String name;
    private String networkSpace;
    private Integer privateIpAddressId;
    private Integer privateVlanId;
    private Integer publicIpAddressId;
    private Integer publicIpv6AddressId;
    private Integer publicVlanId;
    private Integer statusId;
    private Long insideVlanCount;
    private Long memberCount;
    private SoftLayer_Account account;
    private SoftLayer_Network_Gateway_Vlan[] insideVlans;
    private SoftLayer_Network_Gateway_Member[] members;
    private SoftLayer_Network_Subnet_IpAddress privateIpAddress;
    private SoftLayer_Network_Vlan privateVlan;
    private SoftLayer_Network_Subnet_IpAddress publicIpAddress;
    private SoftLayer_Network_Subnet_IpAddress publicIpv6Address;
    private SoftLayer_Network_Vlan publicVlan;
    private SoftLayer_Network_Gateway_Status status;

    public SoftLayer_Network_Gateway() {
    }

    /**
     * Stores every argument as given, in declaration order, with no checks. The arrays are kept by
     * reference, so later writes to the caller's array show through this object and change its
     * equals and hashCode.
     */
    public SoftLayer_Network_Gateway(
           Integer accountId,
           Integer groupNumber,
           Integer id,
           String name,
           String networkSpace,
           Integer privateIpAddressId,
           Integer privateVlanId,
           Integer publicIpAddressId,
           Integer publicIpv6AddressId,
           Integer publicVlanId,
           Integer statusId,
           Long insideVlanCount,
           Long memberCount,
           SoftLayer_Account account,
           SoftLayer_Network_Gateway_Vlan[] insideVlans,
           SoftLayer_Network_Gateway_Member[] members,
           SoftLayer_Network_Subnet_IpAddress privateIpAddress,
           SoftLayer_Network_Vlan privateVlan,
           SoftLayer_Network_Subnet_IpAddress publicIpAddress,
           SoftLayer_Network_Subnet_IpAddress publicIpv6Address,
           SoftLayer_Network_Vlan publicVlan,
           SoftLayer_Network_Gateway_Status status) {
           this.accountId = accountId;
           this.groupNumber = groupNumber;
           this.id = id;
           this.name = name;
           this.networkSpace = networkSpace;
           this.privateIpAddressId = privateIpAddressId;
           this.privateVlanId = privateVlanId;
           this.publicIpAddressId = publicIpAddressId;
           this.publicIpv6AddressId = publicIpv6AddressId;
           this.publicVlanId = publicVlanId;
           this.statusId = statusId;
           this.insideVlanCount = insideVlanCount;
           this.memberCount = memberCount;
           this.account = account;
           this.insideVlans = insideVlans;
           this.members = members;
           this.privateIpAddress = privateIpAddress;
           this.privateVlan = privateVlan;
           this.publicIpAddress = publicIpAddress;
           this.publicIpv6Address = publicIpv6Address;
           this.publicVlan = publicVlan;
           this.status = status;
    }


    /**
     * Gets the accountId value for this SoftLayer_Network_Gateway.
     * 
     * @return accountId
     */
    public Integer getAccountId() {
        return accountId;
    }


    /**
     * Sets the accountId value for this SoftLayer_Network_Gateway.
     * 
     * @param accountId
     */
    public void setAccountId(Integer accountId) {
        this.accountId = accountId;
    }


    /**
     * Gets the groupNumber value for this SoftLayer_Network_Gateway.
     * 
     * @return groupNumber
     */
    public Integer getGroupNumber() {
        return groupNumber;
    }


    /**
     * Sets the groupNumber value for this SoftLayer_Network_Gateway.
     * 
     * @param groupNumber
     */
    public void setGroupNumber(Integer groupNumber) {
        this.groupNumber = groupNumber;
    }


    /**
     * Gets the id value for this SoftLayer_Network_Gateway.
     * 
     * @return id
     */
    public Integer getId() {
        return id;
    }


    /**
     * Sets the id value for this SoftLayer_Network_Gateway.
     * 
     * @param id
     */
    public void setId(Integer id) {
        this.id = id;
    }


    /**
     * Gets the name value for this SoftLayer_Network_Gateway.
     * 
     * @return name
     */
    public String getName() {
        return name;
    }


    /**
     * Sets the name value for this SoftLayer_Network_Gateway.
     * 
     * @param name
     */
    public void setName(String name) {
        this.name = name;
    }


    /**
     * Gets the networkSpace value for this SoftLayer_Network_Gateway.
     * 
     * @return networkSpace
     */
    public String getNetworkSpace() {
        return networkSpace;
    }


    /**
     * Sets the networkSpace value for this SoftLayer_Network_Gateway.
     * 
     * @param networkSpace
     */
    public void setNetworkSpace(String networkSpace) {
        this.networkSpace = networkSpace;
    }


    /**
     * Gets the privateIpAddressId value for this SoftLayer_Network_Gateway.
     * 
     * @return privateIpAddressId
     */
    public Integer getPrivateIpAddressId() {
        return privateIpAddressId;
    }


    /**
     * Sets the privateIpAddressId value for this SoftLayer_Network_Gateway.
     * 
     * @param privateIpAddressId
     */
    public void setPrivateIpAddressId(Integer privateIpAddressId) {
        this.privateIpAddressId = privateIpAddressId;
    }


    /**
     * Gets the privateVlanId value for this SoftLayer_Network_Gateway.
     * 
     * @return privateVlanId
     */
    public Integer getPrivateVlanId() {
        return privateVlanId;
    }


    /**
     * Sets the privateVlanId value for this SoftLayer_Network_Gateway.
     * 
     * @param privateVlanId
     */
    public void setPrivateVlanId(Integer privateVlanId) {
        this.privateVlanId = privateVlanId;
    }


    /**
     * Gets the publicIpAddressId value for this SoftLayer_Network_Gateway.
     * 
     * @return publicIpAddressId
     */
    public Integer getPublicIpAddressId() {
        return publicIpAddressId;
    }


    /**
     * Sets the publicIpAddressId value for this SoftLayer_Network_Gateway.
     * 
     * @param publicIpAddressId
     */
    public void setPublicIpAddressId(Integer publicIpAddressId) {
        this.publicIpAddressId = publicIpAddressId;
    }


    /**
     * Gets the publicIpv6AddressId value for this SoftLayer_Network_Gateway.
     * 
     * @return publicIpv6AddressId
     */
    public Integer getPublicIpv6AddressId() {
        return publicIpv6AddressId;
    }


    /**
     * Sets the publicIpv6AddressId value for this SoftLayer_Network_Gateway.
     * 
     * @param publicIpv6AddressId
     */
    public void setPublicIpv6AddressId(Integer publicIpv6AddressId) {
        this.publicIpv6AddressId = publicIpv6AddressId;
    }


    /**
     * Gets the publicVlanId value for this SoftLayer_Network_Gateway.
     * 
     * @return publicVlanId
     */
    public Integer getPublicVlanId() {
        return publicVlanId;
    }


    /**
     * Sets the publicVlanId value for this SoftLayer_Network_Gateway.
     * 
     * @param publicVlanId
     */
    public void setPublicVlanId(Integer publicVlanId) {
        this.publicVlanId = publicVlanId;
    }


    /**
     * Gets the statusId value for this SoftLayer_Network_Gateway.
     * 
     * @return statusId
     */
    public Integer getStatusId() {
        return statusId;
    }


    /**
     * Sets the statusId value for this SoftLayer_Network_Gateway.
     * 
     * @param statusId
     */
    public void setStatusId(Integer statusId) {
        this.statusId = statusId;
    }


    /**
     * Gets the insideVlanCount value for this SoftLayer_Network_Gateway.
     * 
     * @return insideVlanCount
     */
    public Long getInsideVlanCount() {
        return insideVlanCount;
    }


    /**
     * Sets the insideVlanCount value for this SoftLayer_Network_Gateway.
     * 
     * @param insideVlanCount
     */
    public void setInsideVlanCount(Long insideVlanCount) {
        this.insideVlanCount = insideVlanCount;
    }


    /**
     * Gets the memberCount value for this SoftLayer_Network_Gateway.
     * 
     * @return memberCount
     */
    public Long getMemberCount() {
        return memberCount;
    }


    /**
     * Sets the memberCount value for this SoftLayer_Network_Gateway.
     * 
     * @param memberCount
     */
    public void setMemberCount(Long memberCount) {
        this.memberCount = memberCount;
    }


    /**
     * Gets the account value for this SoftLayer_Network_Gateway.
     * 
     * @return account
     */
    public SoftLayer_Account getAccount() {
        return account;
    }


    /**
     * Sets the account value for this SoftLayer_Network_Gateway.
     * 
     * @param account
     */
    public void setAccount(SoftLayer_Account account) {
        this.account = account;
    }


    /**
     * Gets the insideVlans value for this SoftLayer_Network_Gateway.
     * 
     * @return insideVlans
     */
    public SoftLayer_Network_Gateway_Vlan[] getInsideVlans() {
        // Returns the live array, not a copy; writing into it changes this gateway's state and its
        // hash.
        return insideVlans;
    }


    /**
     * Sets the insideVlans value for this SoftLayer_Network_Gateway.
     * 
     * @param insideVlans
     */
    public void setInsideVlans(SoftLayer_Network_Gateway_Vlan[] insideVlans) {
        // Keeps the caller's array by reference. A null array and an empty array are distinct:
        // equals treats them as unequal, though hashCode gives both the same sum.
        this.insideVlans = insideVlans;
    }


    /**
     * Gets the members value for this SoftLayer_Network_Gateway.
     * 
     * @return members
     */
    public SoftLayer_Network_Gateway_Member[] getMembers() {
        // Returns the live members array; element writes change equality and hash.
        return members;
    }


    /**
     * Sets the members value for this SoftLayer_Network_Gateway.
     * 
     * @param members
     */
    public void setMembers(SoftLayer_Network_Gateway_Member[] members) {
        this.members = members;
    }


    /**
     * Gets the privateIpAddress value for this SoftLayer_Network_Gateway.
     * 
     * @return privateIpAddress
     */
    public SoftLayer_Network_Subnet_IpAddress getPrivateIpAddress() {
        return privateIpAddress;
    }


    /**
     * Sets the privateIpAddress value for this SoftLayer_Network_Gateway.
     * 
     * @param privateIpAddress
     */
    public void setPrivateIpAddress(SoftLayer_Network_Subnet_IpAddress privateIpAddress) {
        this.privateIpAddress = privateIpAddress;
    }


    /**
     * Gets the privateVlan value for this SoftLayer_Network_Gateway.
     * 
     * @return privateVlan
     */
    public SoftLayer_Network_Vlan getPrivateVlan() {
        return privateVlan;
    }


    /**
     * Sets the privateVlan value for this SoftLayer_Network_Gateway.
     * 
     * @param privateVlan
     */
    public void setPrivateVlan(SoftLayer_Network_Vlan privateVlan) {
        this.privateVlan = privateVlan;
    }


    /**
     * Gets the publicIpAddress value for this SoftLayer_Network_Gateway.
     * 
     * @return publicIpAddress
     */
    public SoftLayer_Network_Subnet_IpAddress getPublicIpAddress() {
        return publicIpAddress;
    }


    /**
     * Sets the publicIpAddress value for this SoftLayer_Network_Gateway.
     * 
     * @param publicIpAddress
     */
    public void setPublicIpAddress(SoftLayer_Network_Subnet_IpAddress publicIpAddress) {
        this.publicIpAddress = publicIpAddress;
    }


    /**
     * Gets the publicIpv6Address value for this SoftLayer_Network_Gateway.
     * 
     * @return publicIpv6Address
     */
    public SoftLayer_Network_Subnet_IpAddress getPublicIpv6Address() {
        return publicIpv6Address;
    }


    /**
     * Sets the publicIpv6Address value for this SoftLayer_Network_Gateway.
     * 
     * @param publicIpv6Address
     */
    public void setPublicIpv6Address(SoftLayer_Network_Subnet_IpAddress publicIpv6Address) {
        this.publicIpv6Address = publicIpv6Address;
    }


    /**
     * Gets the publicVlan value for this SoftLayer_Network_Gateway.
     * 
     * @return publicVlan
     */
    public SoftLayer_Network_Vlan getPublicVlan() {
        return publicVlan;
    }


    /**
     * Sets the publicVlan value for this SoftLayer_Network_Gateway.
     * 
     * @param publicVlan
     */
    public void setPublicVlan(SoftLayer_Network_Vlan publicVlan) {
        this.publicVlan = publicVlan;
    }


    /**
     * Gets the status value for this SoftLayer_Network_Gateway.
     * 
     * @return status
     */
    public SoftLayer_Network_Gateway_Status getStatus() {
        return status;
    }


    /**
     * Sets the status value for this SoftLayer_Network_Gateway.
     * 
     * @param status
     */
    public void setStatus(SoftLayer_Network_Gateway_Status status) {
        this.status = status;
    }

    /**
     * Holds the object under comparison while equals runs, so a cycle in the object graph that
     * leads back here ends instead of recursing without limit.
     */
    private Object __equalsCalc = null;
    /**
     * Synchronized so the re-entry marker in __equalsCalc belongs to one call at a time. Two
     * threads comparing objects that point at each other in opposite order can each hold one lock
     * and wait for the other.
     */
    public synchronized boolean equals(Object obj) {
        // A null argument is never equal, as the equals contract demands.
        if (obj == null) return false;
        // instanceof lets subclasses compare equal to this class, so symmetry holds only if
        // subclasses do not override equals.
        if (!(obj instanceof SoftLayer_Network_Gateway)) return false;
        SoftLayer_Network_Gateway other = (SoftLayer_Network_Gateway) obj;
        // Identity short-cut. It comes after the cast but before the marker is set, so
        // self-comparison never touches __equalsCalc.
        if (this == obj) return true;
        // Re-entered through a cycle: the answer is true only when the same object is under
        // comparison, which assumes the rest of the outer comparison settles the result.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        // Set before any field comparison, since comparing account, the VLAN arrays or the nested
        // objects may lead back into this method.
        __equalsCalc = obj;
        boolean _equals;
        // Each field matches when both sides are null or both equal. Arrays use Arrays.equals,
        // which compares element by element with each element's own equals, so two distinct arrays
        // holding equal gateway VLANs match. The && chain stops at the first differing field.
        _equals = true && 
            ((this.accountId==null && other.getAccountId()==null) || 
             (this.accountId!=null &&
              this.accountId.equals(other.getAccountId()))) &&
            ((this.groupNumber==null && other.getGroupNumber()==null) || 
             (this.groupNumber!=null &&
              this.groupNumber.equals(other.getGroupNumber()))) &&
            ((this.id==null && other.getId()==null) || 
             (this.id!=null &&
              this.id.equals(other.getId()))) &&
            ((this.name==null && other.getName()==null) || 
             (this.name!=null &&
              this.name.equals(other.getName()))) &&
            ((this.networkSpace==null && other.getNetworkSpace()==null) || 
             (this.networkSpace!=null &&
              this.networkSpace.equals(other.getNetworkSpace()))) &&
            ((this.privateIpAddressId==null && other.getPrivateIpAddressId()==null) || 
             (this.privateIpAddressId!=null &&
              this.privateIpAddressId.equals(other.getPrivateIpAddressId()))) &&
            ((this.privateVlanId==null && other.getPrivateVlanId()==null) || 
             (this.privateVlanId!=null &&
              this.privateVlanId.equals(other.getPrivateVlanId()))) &&
            ((this.publicIpAddressId==null && other.getPublicIpAddressId()==null) || 
             (this.publicIpAddressId!=null &&
              this.publicIpAddressId.equals(other.getPublicIpAddressId()))) &&
            ((this.publicIpv6AddressId==null && other.getPublicIpv6AddressId()==null) || 
             (this.publicIpv6AddressId!=null &&
              this.publicIpv6AddressId.equals(other.getPublicIpv6AddressId()))) &&
            ((this.publicVlanId==null && other.getPublicVlanId()==null) || 
             (this.publicVlanId!=null &&
              this.publicVlanId.equals(other.getPublicVlanId()))) &&
            ((this.statusId==null && other.getStatusId()==null) || 
             (this.statusId!=null &&
              this.statusId.equals(other.getStatusId()))) &&
            ((this.insideVlanCount==null && other.getInsideVlanCount()==null) || 
             (this.insideVlanCount!=null &&
              this.insideVlanCount.equals(other.getInsideVlanCount()))) &&
            ((this.memberCount==null && other.getMemberCount()==null) || 
             (this.memberCount!=null &&
              this.memberCount.equals(other.getMemberCount()))) &&
            ((this.account==null && other.getAccount()==null) || 
             (this.account!=null &&
              this.account.equals(other.getAccount()))) &&
            ((this.insideVlans==null && other.getInsideVlans()==null) || 
             (this.insideVlans!=null &&
              java.util.Arrays.equals(this.insideVlans, other.getInsideVlans()))) &&
            ((this.members==null && other.getMembers()==null) || 
             (this.members!=null &&
              java.util.Arrays.equals(this.members, other.getMembers()))) &&
            ((this.privateIpAddress==null && other.getPrivateIpAddress()==null) || 
             (this.privateIpAddress!=null &&
              this.privateIpAddress.equals(other.getPrivateIpAddress()))) &&
            ((this.privateVlan==null && other.getPrivateVlan()==null) || 
             (this.privateVlan!=null &&
              this.privateVlan.equals(other.getPrivateVlan()))) &&
            ((this.publicIpAddress==null && other.getPublicIpAddress()==null) || 
             (this.publicIpAddress!=null &&
              this.publicIpAddress.equals(other.getPublicIpAddress()))) &&
            ((this.publicIpv6Address==null && other.getPublicIpv6Address()==null) || 
             (this.publicIpv6Address!=null &&
              this.publicIpv6Address.equals(other.getPublicIpv6Address()))) &&
            ((this.publicVlan==null && other.getPublicVlan()==null) || 
             (this.publicVlan!=null &&
              this.publicVlan.equals(other.getPublicVlan()))) &&
            ((this.status==null && other.getStatus()==null) || 
             (this.status!=null &&
              this.status.equals(other.getStatus())));
        // Cleared on the normal return path. If a nested equals throws, the marker stays set and
        // later comparisons against other objects return false until a call with that same object
        // clears it.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * Marks that hashCode is already running on this object, so a cycle through nested objects
     * ends.
     */
    private boolean __hashCodeCalc = false;
    /**
     * Sum of field hashes starting from 1. Order does not matter, so swapped values in two Integer
     * fields give the same hash: accountId 3 with groupNumber 5 and accountId 5 with groupNumber 3
     * both add 8. Equal objects give equal sums, which is all the contract needs.
     */
    public synchronized int hashCode() {
        // Re-entered through a cycle: this object adds 0 to the outer sum instead of recursing.
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // Null fields add nothing, so an object with every field null hashes to 1.
        int _hashCode = 1;
        if (getAccountId() != null) {
            _hashCode += getAccountId().hashCode();
        }
        if (getGroupNumber() != null) {
            _hashCode += getGroupNumber().hashCode();
        }
        if (getId() != null) {
            _hashCode += getId().hashCode();
        }
        if (getName() != null) {
            _hashCode += getName().hashCode();
        }
        if (getNetworkSpace() != null) {
            _hashCode += getNetworkSpace().hashCode();
        }
        if (getPrivateIpAddressId() != null) {
            _hashCode += getPrivateIpAddressId().hashCode();
        }
        if (getPrivateVlanId() != null) {
            _hashCode += getPrivateVlanId().hashCode();
        }
        if (getPublicIpAddressId() != null) {
            _hashCode += getPublicIpAddressId().hashCode();
        }
        if (getPublicIpv6AddressId() != null) {
            _hashCode += getPublicIpv6AddressId().hashCode();
        }
        if (getPublicVlanId() != null) {
            _hashCode += getPublicVlanId().hashCode();
        }
        if (getStatusId() != null) {
            _hashCode += getStatusId().hashCode();
        }
        if (getInsideVlanCount() != null) {
            _hashCode += getInsideVlanCount().hashCode();
        }
        if (getMemberCount() != null) {
            _hashCode += getMemberCount().hashCode();
        }
        if (getAccount() != null) {
            _hashCode += getAccount().hashCode();
        }
        // Adds each element's hash. Null elements and elements that are themselves arrays are
        // skipped, so an array holding only nulls hashes like a null or empty one.
        if (getInsideVlans() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getInsideVlans());
                 i++) {
                Object obj = java.lang.reflect.Array.get(getInsideVlans(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getMembers() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getMembers());
                 i++) {
                Object obj = java.lang.reflect.Array.get(getMembers(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getPrivateIpAddress() != null) {
            _hashCode += getPrivateIpAddress().hashCode();
        }
        if (getPrivateVlan() != null) {
            _hashCode += getPrivateVlan().hashCode();
        }
        if (getPublicIpAddress() != null) {
            _hashCode += getPublicIpAddress().hashCode();
        }
        if (getPublicIpv6Address() != null) {
            _hashCode += getPublicIpv6Address().hashCode();
        }
        if (getPublicVlan() != null) {
            _hashCode += getPublicVlan().hashCode();
        }
        if (getStatus() != null) {
            _hashCode += getStatus().hashCode();
        }
        // Reset only on normal return; an exception from a nested hashCode leaves the flag set,
        // and later calls then return 0.
        __hashCodeCalc = false;
        return _hashCode;
    }
}
