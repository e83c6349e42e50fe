/*
 * Wraps the remote service for a secondary DNS zone. It reads the zone, its account, its domain
 * and its error messages, creates, edits or deletes zones, and calls the actions convertToPrimary
 * and transferNow. Each method forwards to BaseService with the connection and the id or global
 * identifier given at construction. The two getByDomainName lookups pass false; the other execute
 * and attribute calls pass true. Mask and range overloads narrow or page the results.
 */
package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Account;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Dns_Domain;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Dns_Message;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Dns_Secondary;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectCreateException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectDeleteException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectUpdateException;

import java.util.Set;

public class DnsSecondaryService extends BaseService {

    public DnsSecondaryService(SoftLayerConnection con){
        super(con);
    }

    /**
     * Set the id here before calling convertToPrimary, transferNow or any of the attribute reads,
     * since these pass true.
     */
    public DnsSecondaryService(SoftLayerConnection con, Integer id, String globalIdentifier){
		super(con, id, globalIdentifier);
	}


    /**
     * Sends no arguments and returns the remote Boolean as is; a failed call surfaces as a read
     * exception, not an update exception.
     */
    public Boolean convertToPrimary( ) throws SoftLayerObjectReadException{
        return super.execute( "convertToPrimary", Boolean.class, true);
    }

    public SoftLayer_Dns_Secondary getObject( ) throws SoftLayerObjectReadException{
        return super.getAttribute("Object", SoftLayer_Dns_Secondary.class, true);
    }

    public SoftLayer_Dns_Secondary getObject( Set<String> mask ) throws SoftLayerObjectReadException{
        return super.getAttribute("Object", SoftLayer_Dns_Secondary.class, true, mask);
    }

    public SoftLayer_Account getAccount( ) throws SoftLayerObjectReadException{
        return super.getAttribute("Account", SoftLayer_Account.class, true);
    }

    public SoftLayer_Account getAccount( Set<String> mask ) throws SoftLayerObjectReadException{
        return super.getAttribute("Account", SoftLayer_Account.class, true, mask);
    }

    public SoftLayer_Dns_Secondary[] createObjects( SoftLayer_Dns_Secondary[] templateObjects ) throws SoftLayerObjectCreateException{
        // Creates all the given secondaries in one call and returns them as an array.
        return super.createObjects( SoftLayer_Dns_Secondary[].class, templateObjects );
    }

    public Boolean editObject( SoftLayer_Dns_Secondary templateObject ) throws SoftLayerObjectUpdateException{
        // Sends the whole template object; the Boolean result is the remote service's answer.
        return super.editObject( Boolean.class, true, templateObject );
    }

    public SoftLayer_Dns_Domain getDomain( ) throws SoftLayerObjectReadException{
        // Reads the primary domain record linked to this secondary, mapped to
        // SoftLayer_Dns_Domain.
        return super.getAttribute("Domain", SoftLayer_Dns_Domain.class, true);
    }

    public SoftLayer_Dns_Domain getDomain( Set<String> mask ) throws SoftLayerObjectReadException{
        return super.getAttribute("Domain", SoftLayer_Dns_Domain.class, true, mask);
    }

    public Boolean deleteObject( ) throws SoftLayerObjectDeleteException{
        return super.deleteObject( Boolean.class, true );
    }

    public Boolean transferNow( ) throws SoftLayerObjectReadException{
        // Like convertToPrimary, this takes no arguments, passes true and reports failure as a
        // read exception.
        return super.execute( "transferNow", Boolean.class, true);
    }

    public SoftLayer_Dns_Secondary createObject( SoftLayer_Dns_Secondary templateObject ) throws SoftLayerObjectCreateException{
        return super.createObject( SoftLayer_Dns_Secondary.class, templateObject );
    }

    /**
     * The name is sent as the call's argument, and the false flag leaves the lookup unscoped by
     * id.
     */
    public SoftLayer_Dns_Secondary[] getByDomainName( String name ) throws SoftLayerObjectReadException{
        return super.execute("getByDomainName", SoftLayer_Dns_Secondary[].class, false, name); 
    }

    public SoftLayer_Dns_Secondary[] getByDomainName( String name, Set<String> mask ) throws SoftLayerObjectReadException{
        // The mask goes to execute ahead of the name, in the same order DnsDomainService uses for
        // its getByDomainName overload.
        return super.execute("getByDomainName", SoftLayer_Dns_Secondary[].class, false, mask, name); 
    }

    public SoftLayer_Dns_Message[] getErrorMessages( ) throws SoftLayerObjectReadException{
        // Reads the zone's messages as an array of SoftLayer_Dns_Message.
        return super.getAttribute("ErrorMessages", SoftLayer_Dns_Message[].class, true);
    }

    public SoftLayer_Dns_Message[] getErrorMessages( Set<String> mask, Integer start, Integer end ) throws SoftLayerObjectReadException{
        // start and end page through the messages together with the mask.
        return super.getAttribute("ErrorMessages", SoftLayer_Dns_Message[].class, true, mask, start, end);
    }
}
