package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Dns_Domain;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Dns_Domain_ResourceRecord;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Dns_Domain_ResourceRecord_MxType;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectCreateException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectDeleteException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectUpdateException;

import java.util.Set;

/**
 * 
 * <code>DnsDomainResourceRecordMxTypeService</code> provides a communication interface to 
 * SoftLayer_Dns_Domain_ResourceRecord_MxType service.
 *
 */
public class DnsDomainResourceRecordMxTypeService extends BaseService{

	/**
	 * Binds the service to a connection only; no identifiers reach the base class.
	 */
	public DnsDomainResourceRecordMxTypeService(SoftLayerConnection con) {
		
		super(con);

	}

	/**
	 * Forwards the id and global identifier unchanged, without null checks.
	 */
	public DnsDomainResourceRecordMxTypeService(SoftLayerConnection con, Integer id, String globalIdentifier) {
		super(con, id,globalIdentifier);

	}

	/**
	 * <p>
	 * Retrieves this MX resource record.
	 * </p>
	 * @return SoftLayer_Dns_Domain_ResourceRecord_MxType
	 */
	public SoftLayer_Dns_Domain_ResourceRecord_MxType getObject() throws SoftLayerObjectReadException {

		return (SoftLayer_Dns_Domain_ResourceRecord_MxType) super.getAttribute("Object", SoftLayer_Dns_Domain_ResourceRecord_MxType.class, true);

	}

	/**
	 * <p>
	 * Retrieves this MX resource record.
	 * </p>
	 * @param mask
	 * @return SoftLayer_Dns_Domain_ResourceRecord_MxType
	 */
	public SoftLayer_Dns_Domain_ResourceRecord_MxType getObject(Set<String> mask) throws SoftLayerObjectReadException {

		return (SoftLayer_Dns_Domain_ResourceRecord_MxType) super.getAttribute("Object", SoftLayer_Dns_Domain_ResourceRecord_MxType.class, true, mask);

	}

	/**
	 * <p>
	 * Creates DNS resource records from the given template objects.
	 * </p>
	 * @param templateObjects
	 * @return SoftLayer_Dns_Domain_ResourceRecord
	 */
	public SoftLayer_Dns_Domain_ResourceRecord[] createObjects(SoftLayer_Dns_Domain_ResourceRecord[] templateObjects) throws SoftLayerObjectCreateException {

		// Uses the general resource-record type for both input and result, not the MX type used by
		// createObject. The returned array therefore holds general records.
		return (SoftLayer_Dns_Domain_ResourceRecord[]) super.createObjects(SoftLayer_Dns_Domain_ResourceRecord[].class, templateObjects);

	}

	/**
	 * <p>
	 * Edits this MX resource record using the given template object.
	 * </p>
	 * @param templateObject
	 * @return true or false
	 * @throws SoftLayerObjectUpdateException
	 */
	public Boolean editObject(SoftLayer_Dns_Domain_ResourceRecord_MxType templateObject) throws SoftLayerObjectUpdateException {

		return (Boolean) super.editObject(Boolean.class, true, templateObject);

	}

	/**
	 * <p>
	 * Deletes an array of existing resource records on the domain. 
	 * </p>
	 * @param templateObjects
	 * @return true or false
	 */
	public Boolean deleteObjects(SoftLayer_Dns_Domain_ResourceRecord_MxType[] templateObjects) throws SoftLayerObjectReadException {

		// Runs through execute, so a failure surfaces as SoftLayerObjectReadException, not the
		// SoftLayerObjectDeleteException that deleteObject throws. The cast spreads the array into
		// separate arguments, and the flag is false, as in editObjects.
		return (Boolean) super.execute("deleteObjects", Boolean.class, false, (Object[])templateObjects);

	}

	/**
	 * <p>
	 * A domain object for this resource record.
	 * </p>
	 * @return SoftLayer_Dns_Domain
	 */
	public SoftLayer_Dns_Domain getDomain() throws SoftLayerObjectReadException {

		return (SoftLayer_Dns_Domain) super.getAttribute("Domain", SoftLayer_Dns_Domain.class, true);

	}

	/**
	 * <p>
	 * A domain object for this resource record.
	 * </p>
	 * @param mask
	 * @return SoftLayer_Dns_Domain
	 */
	public SoftLayer_Dns_Domain getDomain(Set<String> mask) throws SoftLayerObjectReadException {

		return (SoftLayer_Dns_Domain) super.getAttribute("Domain", SoftLayer_Dns_Domain.class, true, mask);

	}

	/**
	 * <p>
	 * Edits multiple MX resource records using the given template objects.
	 * </p>
	 * @param templateObjects
	 * @return true or false
	 * @throws SoftLayerObjectUpdateException
	 */
	public Boolean editObjects(SoftLayer_Dns_Domain_ResourceRecord_MxType[] templateObjects) throws SoftLayerObjectUpdateException {

		// The array form passes false where the single editObject passes true. The cast sends each
		// record as its own argument, and a null array arrives as a null list.
		return (Boolean) super.editObjects(Boolean.class, false, (Object[])templateObjects);

	}

	/**
	 * <p>
	 * Deletes an existing record on the domain.
	 * </p>
	 * @return true or false
	 */
	public Boolean deleteObject() throws SoftLayerObjectDeleteException {

		// A failure surfaces as SoftLayerObjectDeleteException, and the returned Boolean can still
		// be false.
		return (Boolean) super.deleteObject(Boolean.class, true);

	}

	/**
	 * <p>
	 * Creates an MX resource record from the given template object.
	 * </p>
	 * @param templateObject
	 * @return SoftLayer_Dns_Domain_ResourceRecord_MxType
	 */
	public SoftLayer_Dns_Domain_ResourceRecord_MxType createObject(SoftLayer_Dns_Domain_ResourceRecord_MxType templateObject) throws SoftLayerObjectCreateException {

		// The cast and class argument name the MX type. createObjects instead uses the general
		// record type.
		return (SoftLayer_Dns_Domain_ResourceRecord_MxType) super.createObject(SoftLayer_Dns_Domain_ResourceRecord_MxType.class, templateObject);

	}

}
