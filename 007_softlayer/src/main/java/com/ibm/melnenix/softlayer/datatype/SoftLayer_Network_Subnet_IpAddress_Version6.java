/*
 * Extends the general subnet IP address bean with one more link, a public version 6 network
 * gateway, and inherits all other state. The full constructor passes the inherited values to the
 * superclass constructor unchanged and then stores the gateway; the empty constructor leaves the
 * gateway null. equals and hashCode each call the superclass version first and then account for
 * the gateway. Each method keeps a per-instance flag that ends recursion when linked objects point
 * back at this one.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Network_Subnet_IpAddress_Version6 
  extends com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet_IpAddress  implements java.io.Serializable {
    

	private static final long serialVersionUID = -4428454575994021264L;

    /**
     * The only own field, and it takes part in equals and hashCode. Changing it after the object
     * has been placed in a hash-based collection changes its hash, so lookups keyed on the old
     * state no longer find it.
     */
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Gateway publicVersion6NetworkGateway;

	/**
	 * Leaves the gateway null until setPublicVersion6NetworkGateway is called.
	 */
	public SoftLayer_Network_Subnet_IpAddress_Version6() {
    }

    /**
     * The parameter list mirrors the superclass constructor's order, with the gateway appended
     * last.
     */
    public SoftLayer_Network_Subnet_IpAddress_Version6(
           java.lang.Integer id,
           java.lang.String ipAddress,
           java.lang.Boolean isBroadcast,
           java.lang.Boolean isGateway,
           java.lang.Boolean isNetwork,
           java.lang.Boolean isReserved,
           java.lang.String note,
           java.lang.Integer subnetId,
           java.lang.Long contextTunnelTranslationCount,
           java.lang.Long endpointSubnetCount,
           java.lang.Long protectionAddressCount,
           java.lang.Long syslogEventsOneDayCount,
           java.lang.Long syslogEventsSevenDayCount,
           java.lang.Long topTenSyslogEventsByDestinationPortOneDayCount,
           java.lang.Long topTenSyslogEventsByDestinationPortSevenDayCount,
           java.lang.Long topTenSyslogEventsByProtocolsOneDayCount,
           java.lang.Long topTenSyslogEventsByProtocolsSevenDayCount,
           java.lang.Long topTenSyslogEventsBySourceIpOneDayCount,
           java.lang.Long topTenSyslogEventsBySourceIpSevenDayCount,
           java.lang.Long topTenSyslogEventsBySourcePortOneDayCount,
           java.lang.Long topTenSyslogEventsBySourcePortSevenDayCount,
           java.lang.Long virtualLicenseCount,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Tunnel_Module_Context_Address_Translation[] contextTunnelTranslations,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet[] endpointSubnets,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Virtual_Guest_Network_Component guestNetworkComponent,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Virtual_Guest_Network_Component_IpAddress guestNetworkComponentBinding,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware hardware,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Component networkComponent,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Gateway privateNetworkGateway,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Protection_Address[] protectionAddress,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Gateway publicNetworkGateway,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Component remoteManagementNetworkComponent,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet subnet,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Logging_Syslog[] syslogEventsOneDay,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Logging_Syslog[] syslogEventsSevenDays,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Logging_Syslog[] topTenSyslogEventsByDestinationPortOneDay,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Logging_Syslog[] topTenSyslogEventsByDestinationPortSevenDays,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Logging_Syslog[] topTenSyslogEventsByProtocolsOneDay,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Logging_Syslog[] topTenSyslogEventsByProtocolsSevenDays,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Logging_Syslog[] topTenSyslogEventsBySourceIpOneDay,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Logging_Syslog[] topTenSyslogEventsBySourceIpSevenDays,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Logging_Syslog[] topTenSyslogEventsBySourcePortOneDay,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Logging_Syslog[] topTenSyslogEventsBySourcePortSevenDays,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Virtual_Guest virtualGuest,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Software_VirtualLicense[] virtualLicenses,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Gateway publicVersion6NetworkGateway) {
        // Many arguments of the same type sit side by side (the Long counts and the syslog
        // arrays), so they are matched by position alone and a swap here would compile unnoticed.
        super(
            id,
            ipAddress,
            isBroadcast,
            isGateway,
            isNetwork,
            isReserved,
            note,
            subnetId,
            contextTunnelTranslationCount,
            endpointSubnetCount,
            protectionAddressCount,
            syslogEventsOneDayCount,
            syslogEventsSevenDayCount,
            topTenSyslogEventsByDestinationPortOneDayCount,
            topTenSyslogEventsByDestinationPortSevenDayCount,
            topTenSyslogEventsByProtocolsOneDayCount,
            topTenSyslogEventsByProtocolsSevenDayCount,
            topTenSyslogEventsBySourceIpOneDayCount,
            topTenSyslogEventsBySourceIpSevenDayCount,
            topTenSyslogEventsBySourcePortOneDayCount,
            topTenSyslogEventsBySourcePortSevenDayCount,
            virtualLicenseCount,
            contextTunnelTranslations,
            endpointSubnets,
            guestNetworkComponent,
            guestNetworkComponentBinding,
            hardware,
            networkComponent,
            privateNetworkGateway,
            protectionAddress,
            publicNetworkGateway,
            remoteManagementNetworkComponent,
            subnet,
            syslogEventsOneDay,
            syslogEventsSevenDays,
            topTenSyslogEventsByDestinationPortOneDay,
            topTenSyslogEventsByDestinationPortSevenDays,
            topTenSyslogEventsByProtocolsOneDay,
            topTenSyslogEventsByProtocolsSevenDays,
            topTenSyslogEventsBySourceIpOneDay,
            topTenSyslogEventsBySourceIpSevenDays,
            topTenSyslogEventsBySourcePortOneDay,
            topTenSyslogEventsBySourcePortSevenDays,
            virtualGuest,
            virtualLicenses);
        // Stored after the superclass constructor has returned, as Java requires the super call
        // first.
        this.publicVersion6NetworkGateway = publicVersion6NetworkGateway;
    }


    /**
     * Gets the publicVersion6NetworkGateway value for this SoftLayer_Network_Subnet_IpAddress_Version6.
     * 
     * @return publicVersion6NetworkGateway
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Gateway getPublicVersion6NetworkGateway() {
        return publicVersion6NetworkGateway;
    }


    /**
     * Sets the publicVersion6NetworkGateway value for this SoftLayer_Network_Subnet_IpAddress_Version6.
     * 
     * @param publicVersion6NetworkGateway
     */
    public void setPublicVersion6NetworkGateway(com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Gateway publicVersion6NetworkGateway) {
        this.publicVersion6NetworkGateway = publicVersion6NetworkGateway;
    }

    // guards against endless recursion through cyclic references
    private java.lang.Object __equalsCalc = null;
    /**
     * Synchronized on this instance so the guard below is read and written by one thread at a
     * time.
     */
    public synchronized boolean equals(java.lang.Object obj) {
        if (obj == null) return false;
        if (this == obj) return true;
        // An instance of the plain subnet IP address class fails this check, so it is never equal
        // to this one here, even when all inherited fields match.
        if (!(obj instanceof SoftLayer_Network_Subnet_IpAddress_Version6)) return false;
        SoftLayer_Network_Subnet_IpAddress_Version6 other = (SoftLayer_Network_Subnet_IpAddress_Version6) obj;
        // Reached only when a comparison on this instance is already running. Only the object
        // already under comparison yields true, which stops the walk around a cycle.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        // Set before any comparison so that nested calls can detect the cycle.
        __equalsCalc = obj;
        boolean _equals;
        // The superclass comparison runs first, and the gateway is compared only when the
        // inherited state matches. A null gateway on both sides counts as equal, while null
        // against a gateway does not.
        _equals = super.equals(obj) && 
            ((this.publicVersion6NetworkGateway==null && other.getPublicVersion6NetworkGateway()==null) || 
             (this.publicVersion6NetworkGateway!=null &&
              this.publicVersion6NetworkGateway.equals(other.getPublicVersion6NetworkGateway())));
        // Released so the next comparison runs in full.
        __equalsCalc = null;
        return _equals;
    }

    private boolean __hashCodeCalc = false;
    /**
     * Returns exactly super.hashCode() when the gateway is null, and otherwise adds the gateway's
     * hash.
     */
    public synchronized int hashCode() {
        // A nested call reached through a cycle yields 0 instead of recursing again.
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        int _hashCode = super.hashCode();
        if (getPublicVersion6NetworkGateway() != null) {
            _hashCode += getPublicVersion6NetworkGateway().hashCode();
        }
        // Reset so that later calls compute the hash again instead of returning 0.
        __hashCodeCalc = false;
        return _hashCode;
    }


}
