/*
 * Wraps the remote service for one DNS resource record. Each method is a single call into
 * BaseService that names the remote method or attribute, the result type to map to, and a
 * true/false flag, while the connection and the id or global identifier given to the constructor
 * select the record. Reads come in pairs; the second form adds an object mask that limits which
 * properties come back. Single-record calls pass true, and the batch calls deleteObjects and
 * editObjects pass false.
 */
package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Dns_Domain;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Dns_Domain_ResourceRecord;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectCreateException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectDeleteException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectUpdateException;

import java.util.Set;

public class DnsDomainResourceRecordService extends BaseService {

    public DnsDomainResourceRecordService(SoftLayerConnection con){
        super(con);
    }

    /**
     * Use this form before calling getObject, getDomain, editObject or deleteObject, which pass
     * true to the base class and so work on the record given here.
     */
    public DnsDomainResourceRecordService(SoftLayerConnection con, Integer id, String globalIdentifier){
        super(con, id, globalIdentifier);
    }

    public SoftLayer_Dns_Domain_ResourceRecord getObject( ) throws SoftLayerObjectReadException{
        // "Object" is the attribute name given to the base class, and the result is mapped to the
        // record type.
        return super.getAttribute("Object", SoftLayer_Dns_Domain_ResourceRecord.class, true);
    }

    public SoftLayer_Dns_Domain_ResourceRecord getObject( Set<String> mask ) throws SoftLayerObjectReadException{
        return super.getAttribute("Object", SoftLayer_Dns_Domain_ResourceRecord.class, true, mask);
    }

    /**
     * Sends the whole array in one call and returns the created records as an array of the same
     * type.
     */
    public SoftLayer_Dns_Domain_ResourceRecord[] createObjects( SoftLayer_Dns_Domain_ResourceRecord[] templateObjects ) throws SoftLayerObjectCreateException{
        return super.createObjects( SoftLayer_Dns_Domain_ResourceRecord[].class, templateObjects );
    }

    public Boolean editObject( SoftLayer_Dns_Domain_ResourceRecord templateObject ) throws SoftLayerObjectUpdateException{
        return super.editObject( Boolean.class, true, templateObject );
    }

    /**
     * The array is cast to Object[] so its records go to execute as the argument list. Failures
     * surface as a read exception, like the other execute calls.
     */
    public Boolean deleteObjects( SoftLayer_Dns_Domain_ResourceRecord[] templateObjects ) throws SoftLayerObjectReadException{
        return super.execute( "deleteObjects", Boolean.class, false, (Object[]) templateObjects );
    }

    public SoftLayer_Dns_Domain getDomain( ) throws SoftLayerObjectReadException{
        return super.getAttribute("Domain", SoftLayer_Dns_Domain.class, true);
    }

    public SoftLayer_Dns_Domain getDomain( Set<String> mask ) throws SoftLayerObjectReadException{
        return super.getAttribute("Domain", SoftLayer_Dns_Domain.class, true, mask);
    }

    /**
     * Sends the records the same way as deleteObjects, with false rather than the true used by
     * editObject.
     */
    public Boolean editObjects( SoftLayer_Dns_Domain_ResourceRecord[] templateObjects ) throws SoftLayerObjectUpdateException{
        return super.editObjects( Boolean.class, false, (Object[]) templateObjects );
    }

    public Boolean deleteObject( ) throws SoftLayerObjectDeleteException{
        return super.deleteObject( Boolean.class, true );
    }

    public SoftLayer_Dns_Domain_ResourceRecord createObject( SoftLayer_Dns_Domain_ResourceRecord templateObject ) throws SoftLayerObjectCreateException{
        return super.createObject( SoftLayer_Dns_Domain_ResourceRecord.class, templateObject );
    }
}
