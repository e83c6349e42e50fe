/*
 * Wraps the remote service for a DNS SRV resource record, with the same set of calls as the plain
 * resource-record service. Each method forwards to BaseService with a remote name, a result class
 * and a true/false flag; the connection and the id or global identifier given at construction pick
 * the record. Mask overloads narrow the returned properties. Most methods use the SRV subtype, but
 * createObjects works with the base record type.
 */
package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Dns_Domain;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Dns_Domain_ResourceRecord;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Dns_Domain_ResourceRecord_SrvType;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectCreateException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectDeleteException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectUpdateException;

import java.util.Set;

public class DnsDomainResourceRecordSrvTypeService extends BaseService {

    public DnsDomainResourceRecordSrvTypeService(SoftLayerConnection con){
        super(con);
    }

    /**
     * Gives the id or global identifier that the true-flagged calls (getObject, getDomain,
     * editObject, deleteObject) act on.
     */
    public DnsDomainResourceRecordSrvTypeService(SoftLayerConnection con, Integer id, String globalIdentifier){
        super(con, id, globalIdentifier);
    }

    public SoftLayer_Dns_Domain_ResourceRecord_SrvType getObject( ) throws SoftLayerObjectReadException{
        return super.getAttribute("Object", SoftLayer_Dns_Domain_ResourceRecord_SrvType.class, true);
    }

    public SoftLayer_Dns_Domain_ResourceRecord_SrvType getObject( Set<String> mask ) throws SoftLayerObjectReadException{
        return super.getAttribute("Object", SoftLayer_Dns_Domain_ResourceRecord_SrvType.class, true, mask);
    }

    /**
     * Takes and returns plain resource-record arrays, not the SRV subtype, and goes through the
     * same base createObjects as the plain record service. Callers that need SRV-specific fields
     * must read the records again, for example through getObject.
     */
    public SoftLayer_Dns_Domain_ResourceRecord[] createObjects( SoftLayer_Dns_Domain_ResourceRecord[] templateObjects ) throws SoftLayerObjectCreateException{
        return super.createObjects( SoftLayer_Dns_Domain_ResourceRecord[].class, templateObjects );
    }

    public Boolean editObject( SoftLayer_Dns_Domain_ResourceRecord_SrvType templateObject ) throws SoftLayerObjectUpdateException{
        return super.editObject( Boolean.class, true, templateObject );
    }

    /**
     * The cast hands the SRV records to execute as its argument list. The call passes false and
     * reports failures as a read exception.
     */
    public Boolean deleteObjects( SoftLayer_Dns_Domain_ResourceRecord_SrvType[] templateObjects ) throws SoftLayerObjectReadException{
        return super.execute( "deleteObjects", Boolean.class, false, (Object[]) templateObjects );
    }

    /**
     * Reads the domain that owns this SRV record, mapped to SoftLayer_Dns_Domain.
     */
    public SoftLayer_Dns_Domain getDomain( ) throws SoftLayerObjectReadException{
        return super.getAttribute("Domain", SoftLayer_Dns_Domain.class, true);
    }

    public SoftLayer_Dns_Domain getDomain( Set<String> mask ) throws SoftLayerObjectReadException{
        return super.getAttribute("Domain", SoftLayer_Dns_Domain.class, true, mask);
    }

    /**
     * Batch edit: all records go in one call with the false flag, and a single Boolean comes back
     * for the whole batch.
     */
    public Boolean editObjects( SoftLayer_Dns_Domain_ResourceRecord_SrvType[] templateObjects ) throws SoftLayerObjectUpdateException{
        return super.editObjects( Boolean.class, false, (Object[]) templateObjects );
    }

    public Boolean deleteObject( ) throws SoftLayerObjectDeleteException{
        return super.deleteObject( Boolean.class, true );
    }

    /**
     * Returns the created object mapped back to the SRV type.
     */
    public SoftLayer_Dns_Domain_ResourceRecord_SrvType createObject( SoftLayer_Dns_Domain_ResourceRecord_SrvType templateObject ) throws SoftLayerObjectCreateException{
        return super.createObject( SoftLayer_Dns_Domain_ResourceRecord_SrvType.class, templateObject );
    }
}
