/*
 * Wraps the remote service for a DNS domain. It reads the domain, its account, its secondary, its
 * resource records and its zone file, and it creates records of each type inside the domain. Every
 * method forwards to BaseService with the connection and the id or global identifier given at
 * construction. Most calls pass true; createPtrRecord and the two getByDomainName lookups pass
 * false. The create*Record calls send their values as a positional Object array: host, data and
 * ttl, with MX adding a priority. Range overloads forward start and end with the mask so that list
 * results can be paged.
 */
package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Account;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Dns_Domain;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Dns_Domain_ResourceRecord;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Dns_Domain_ResourceRecord_AType;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Dns_Domain_ResourceRecord_AaaaType;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Dns_Domain_ResourceRecord_CnameType;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Dns_Domain_ResourceRecord_MxType;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Dns_Domain_ResourceRecord_NsType;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Dns_Domain_ResourceRecord_SpfType;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Dns_Domain_ResourceRecord_TxtType;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Dns_Secondary;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectCreateException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectDeleteException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

import java.util.Set;

public class DnsDomainService extends BaseService {

    public DnsDomainService(SoftLayerConnection con){
        super(con);
    }

    /**
     * Give the domain's id here before calling the true-flagged methods, such as getObject,
     * getResourceRecords, or any create*Record call other than createPtrRecord.
     */
    public DnsDomainService(SoftLayerConnection con, Integer id, String globalIdentifier){
        super(con, id, globalIdentifier);
    }

    public Boolean getManagedResourceFlag( ) throws SoftLayerObjectReadException{
    	// The flag comes back as a Boolean object and is not unboxed here.
    	return super.getAttribute("ManagedResourceFlag", Boolean.class, true); 
    }

    public Boolean getManagedResourceFlag( Set<String> mask ) throws SoftLayerObjectReadException{
    	return super.getAttribute("ManagedResourceFlag", Boolean.class, true, mask); 
    }

    /**
     * host, data and ttl are packed into the array in that order. The call receives them in that
     * order, so reordering them changes which value lands where.
     */
    public SoftLayer_Dns_Domain_ResourceRecord_CnameType createCnameRecord( String host, String data, Integer ttl ) throws SoftLayerObjectReadException{
        return super.execute( "createCnameRecord", SoftLayer_Dns_Domain_ResourceRecord_CnameType.class, true, new Object[]{ host, data, ttl } );
    }

    /**
     * Unlike the other create calls, this passes false and returns the base record type. Its first
     * argument is an IP address, not a host in this domain.
     */
    public SoftLayer_Dns_Domain_ResourceRecord createPtrRecord( String ipAddress, String ptrRecord, Integer ttl ) throws SoftLayerObjectReadException{
        return super.execute( "createPtrRecord", SoftLayer_Dns_Domain_ResourceRecord.class, false, new Object[]{ ipAddress, ptrRecord, ttl } );
    }

    public SoftLayer_Dns_Domain_ResourceRecord_TxtType createTxtRecord( String host, String data, Integer ttl ) throws SoftLayerObjectReadException{
        // Same positional host/data/ttl array as createCnameRecord, mapped to the TXT record type.
        return super.execute( "createTxtRecord", SoftLayer_Dns_Domain_ResourceRecord_TxtType.class, true, new Object[]{ host, data, ttl } );
    }

    public Boolean deleteObject( ) throws SoftLayerObjectDeleteException{
        return super.deleteObject( Boolean.class, true );
    }

    public SoftLayer_Dns_Domain_ResourceRecord_AaaaType createAaaaRecord( String host, String data, Integer ttl ) throws SoftLayerObjectReadException{
        // Same argument layout as the other host/data/ttl creators, mapped to the AAAA record
        // type.
        return super.execute( "createAaaaRecord", SoftLayer_Dns_Domain_ResourceRecord_AaaaType.class, true, new Object[]{ host, data, ttl } );
    }

    public SoftLayer_Dns_Domain_ResourceRecord_NsType createNsRecord( String host, String data, Integer ttl ) throws SoftLayerObjectReadException{
        return super.execute( "createNsRecord", SoftLayer_Dns_Domain_ResourceRecord_NsType.class, true, new Object[]{ host, data, ttl } );
    }

    public SoftLayer_Dns_Domain getObject( ) throws SoftLayerObjectReadException{
        return super.getAttribute("Object", SoftLayer_Dns_Domain.class, true);
    }

    public SoftLayer_Dns_Domain getObject( Set<String> mask ) throws SoftLayerObjectReadException{
        return super.getAttribute("Object", SoftLayer_Dns_Domain.class, true, mask);
    }

    public SoftLayer_Dns_Domain_ResourceRecord_AType createARecord( String host, String data, Integer ttl ) throws SoftLayerObjectReadException{
        // Same host/data/ttl layout, mapped to the A record type.
        return super.execute( "createARecord", SoftLayer_Dns_Domain_ResourceRecord_AType.class, true, new Object[]{ host, data, ttl } );
    }

    public SoftLayer_Account getAccount( ) throws SoftLayerObjectReadException{
        return super.getAttribute("Account", SoftLayer_Account.class, true);
    }

    public SoftLayer_Account getAccount( Set<String> mask ) throws SoftLayerObjectReadException{
        return super.getAttribute("Account", SoftLayer_Account.class, true, mask);
    }

    public String getZoneFileContents( ) throws SoftLayerObjectReadException{
        return super.getAttribute("ZoneFileContents", String.class, true);
    }

    /**
     * start and end go to the base class together with the mask, but the zone file still comes
     * back as one String.
     */
    public String getZoneFileContents( Set<String> mask, Integer start, Integer end ) throws SoftLayerObjectReadException{
        return super.getAttribute("ZoneFileContents", String.class, true, mask, start, end);
    }

    public SoftLayer_Dns_Domain_ResourceRecord_MxType createMxRecord( String host, String data, Integer ttl, Integer mxPriority ) throws SoftLayerObjectReadException{
        // mxPriority is the fourth element, after ttl. For example, ("mail", target, 3600, 10)
        // sends a TTL of 3600 and a priority of 10.
        return super.execute( "createMxRecord", SoftLayer_Dns_Domain_ResourceRecord_MxType.class, true, new Object[]{ host, data, ttl, mxPriority } );
    }

    public SoftLayer_Dns_Domain[] createObjects( SoftLayer_Dns_Domain[] templateObjects ) throws SoftLayerObjectCreateException{
        // Creates every domain in the array in one call and returns them in the same array type.
        return super.createObjects( SoftLayer_Dns_Domain[].class, templateObjects );
    }

    public SoftLayer_Dns_Domain createObject( SoftLayer_Dns_Domain templateObject ) throws SoftLayerObjectCreateException{
        return super.createObject( SoftLayer_Dns_Domain.class, templateObject );
    }

    /**
     * The name is sent as the call's argument, and the call passes false, so it is not scoped to
     * this domain's id.
     */
    public SoftLayer_Dns_Domain[] getByDomainName( String name ) throws SoftLayerObjectReadException{
        return super.execute( "getByDomainName", SoftLayer_Dns_Domain[].class, false, name );
    }

    /**
     * As in the overload above, with the mask on the domains found.
     */
    public SoftLayer_Dns_Domain[] getByDomainName( String name, Set<String> mask ) throws SoftLayerObjectReadException{
        return super.execute( "getByDomainName", SoftLayer_Dns_Domain[].class, false, mask, name );
    }

    public SoftLayer_Dns_Secondary getSecondary( ) throws SoftLayerObjectReadException{
        // Reads the secondary-DNS object tied to this domain, which DnsSecondaryService can then
        // work on.
        return super.getAttribute("Secondary", SoftLayer_Dns_Secondary.class, true);
    }

    public SoftLayer_Dns_Secondary getSecondary( Set<String> mask ) throws SoftLayerObjectReadException{
        return super.getAttribute("Secondary", SoftLayer_Dns_Secondary.class, true, mask);
    }

    public SoftLayer_Dns_Domain_ResourceRecord[] getResourceRecords( ) throws SoftLayerObjectReadException{
        return super.getAttribute("ResourceRecords", SoftLayer_Dns_Domain_ResourceRecord[].class, true);
    }

    public SoftLayer_Dns_Domain_ResourceRecord[] getResourceRecords( Set<String> mask, Integer start, Integer end ) throws SoftLayerObjectReadException{
        // start and end page through the domain's records. The no-argument form sends no range.
        return super.getAttribute("ResourceRecords", SoftLayer_Dns_Domain_ResourceRecord[].class, true, mask, start, end);
    }

    public SoftLayer_Dns_Domain_ResourceRecord_SpfType createSpfRecord( String host, String data, Integer ttl ) throws SoftLayerObjectReadException{
        // Same host/data/ttl layout, mapped to the SPF record type.
        return super.execute( "createSpfRecord", SoftLayer_Dns_Domain_ResourceRecord_SpfType.class, true, new Object[]{ host, data, ttl } );
    }
}
