package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Account;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Component_Partition_OperatingSystem;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Component_Partition_Template;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Component_Partition_Template_Partition;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

import java.util.Set;

@SuppressWarnings("all")

public class HardwareComponentPartitionTemplateService extends BaseService{

	/**
	 * Passes only the connection to BaseService, with no local id or global identifier.
	 */
	public HardwareComponentPartitionTemplateService (SoftLayerConnection con) {
		super(con);
	}
	
	/**
	 * Forwards the connection, local id and global identifier unchanged to BaseService.
	 */
	public HardwareComponentPartitionTemplateService (SoftLayerConnection con, Integer id, String globalIdentifier) {
		super(con, id, globalIdentifier);
	}
    
	/**
	 * getData and getPartitionTemplatePartition both return arrays of the same partition type, so
	 * the attribute name is the only thing that decides which data is fetched.
	 */
	public SoftLayer_Hardware_Component_Partition_Template_Partition[] getData() throws  SoftLayerObjectReadException {
		return (SoftLayer_Hardware_Component_Partition_Template_Partition[]) super.getAttribute("Data", SoftLayer_Hardware_Component_Partition_Template_Partition[].class, true);
	}
	/**
	 * Forwards only the mask; the whole array comes back, since no start or end is passed.
	 */
	public SoftLayer_Hardware_Component_Partition_Template_Partition[] getData(Set<String> mask) throws  SoftLayerObjectReadException {
		return (SoftLayer_Hardware_Component_Partition_Template_Partition[]) super.getAttribute("Data", SoftLayer_Hardware_Component_Partition_Template_Partition[].class, true, mask);
	}
	/**
	 * The expiry date is returned as a String rather than a date type, so any parsing or
	 * comparison falls to the caller.
	 */
	public String getExpireDate() throws  SoftLayerObjectReadException {
		return (String) super.getAttribute("ExpireDate", String.class, true);
	}
	public String getExpireDate(Set<String> mask) throws  SoftLayerObjectReadException {
		return (String) super.getAttribute("ExpireDate", String.class, true, mask);
	}
	public SoftLayer_Hardware_Component_Partition_Template getObject() throws  SoftLayerObjectReadException {
		return (SoftLayer_Hardware_Component_Partition_Template) super.getAttribute("Object", SoftLayer_Hardware_Component_Partition_Template.class, true);
	}
	public SoftLayer_Hardware_Component_Partition_Template getObject(Set<String> mask) throws  SoftLayerObjectReadException {
		return (SoftLayer_Hardware_Component_Partition_Template) super.getAttribute("Object", SoftLayer_Hardware_Component_Partition_Template.class, true, mask);
	}
	/**
	 * Returns the account this template is linked to, as the same SoftLayer_Account type the
	 * benchmark certification service returns.
	 */
	public SoftLayer_Account getAccount() throws  SoftLayerObjectReadException {
		return (SoftLayer_Account) super.getAttribute("Account", SoftLayer_Account.class, true);
	}
	public SoftLayer_Account getAccount(Set<String> mask) throws  SoftLayerObjectReadException {
		return (SoftLayer_Account) super.getAttribute("Account", SoftLayer_Account.class, true, mask);
	}
	public SoftLayer_Hardware_Component_Partition_Template_Partition[] getPartitionTemplatePartition() throws  SoftLayerObjectReadException {
		return (SoftLayer_Hardware_Component_Partition_Template_Partition[]) super.getAttribute("PartitionTemplatePartition", SoftLayer_Hardware_Component_Partition_Template_Partition[].class, true);
	}
	/**
	 * Like getData(mask), this sends just the mask with its attribute name, so the result cannot
	 * be paged here.
	 */
	public SoftLayer_Hardware_Component_Partition_Template_Partition[] getPartitionTemplatePartition(Set<String> mask) throws  SoftLayerObjectReadException {
		return (SoftLayer_Hardware_Component_Partition_Template_Partition[]) super.getAttribute("PartitionTemplatePartition", SoftLayer_Hardware_Component_Partition_Template_Partition[].class, true, mask);
	}
	/**
	 * Returns the same type that HardwareComponentPartitionOperatingSystemService.getObject
	 * returns, so the result can be handled by code written for that service's objects.
	 */
	public SoftLayer_Hardware_Component_Partition_OperatingSystem getPartitionOperatingSystem() throws  SoftLayerObjectReadException {
		return (SoftLayer_Hardware_Component_Partition_OperatingSystem) super.getAttribute("PartitionOperatingSystem", SoftLayer_Hardware_Component_Partition_OperatingSystem.class, true);
	}
	public SoftLayer_Hardware_Component_Partition_OperatingSystem getPartitionOperatingSystem(Set<String> mask) throws  SoftLayerObjectReadException {
		return (SoftLayer_Hardware_Component_Partition_OperatingSystem) super.getAttribute("PartitionOperatingSystem", SoftLayer_Hardware_Component_Partition_OperatingSystem.class, true, mask);
	}
}
