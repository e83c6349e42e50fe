package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Component_Partition_OperatingSystem;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Component_Partition_Template;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

import java.util.Set;

@SuppressWarnings("all")

public class HardwareComponentPartitionOperatingSystemService extends BaseService{

	/**
	 * Passes only the connection to BaseService, with no local id or global identifier.
	 */
	public HardwareComponentPartitionOperatingSystemService (SoftLayerConnection con) {
		super(con);
	}
	
	/**
	 * Forwards the connection, local id and global identifier unchanged to BaseService.
	 */
	public HardwareComponentPartitionOperatingSystemService (SoftLayerConnection con, Integer id, String globalIdentifier) {
		super(con, id, globalIdentifier);
	}
    
	public SoftLayer_Hardware_Component_Partition_Template[] getPartitionTemplates() throws  SoftLayerObjectReadException {
		return (SoftLayer_Hardware_Component_Partition_Template[]) super.getAttribute("PartitionTemplates", SoftLayer_Hardware_Component_Partition_Template[].class, true);
	}
	/**
	 * Forwards the mask, then start and end, so callers can limit which templates of the array
	 * come back.
	 */
	public SoftLayer_Hardware_Component_Partition_Template[] getPartitionTemplates(Set<String> mask, Integer start, Integer end) throws  SoftLayerObjectReadException {
		return (SoftLayer_Hardware_Component_Partition_Template[]) super.getAttribute("PartitionTemplates", SoftLayer_Hardware_Component_Partition_Template[].class, true, mask, start, end);
	}
	public SoftLayer_Hardware_Component_Partition_OperatingSystem getObject() throws  SoftLayerObjectReadException {
		return (SoftLayer_Hardware_Component_Partition_OperatingSystem) super.getAttribute("Object", SoftLayer_Hardware_Component_Partition_OperatingSystem.class, true);
	}
	public SoftLayer_Hardware_Component_Partition_OperatingSystem getObject(Set<String> mask) throws  SoftLayerObjectReadException {
		return (SoftLayer_Hardware_Component_Partition_OperatingSystem) super.getAttribute("Object", SoftLayer_Hardware_Component_Partition_OperatingSystem.class, true, mask);
	}
	public SoftLayer_Hardware_Component_Partition_OperatingSystem[] getAllObjects() throws  SoftLayerObjectReadException {
		// Unlike the getters above, this passes false as the third argument, and the attribute
		// name AllObjects is sent as is.
		return (SoftLayer_Hardware_Component_Partition_OperatingSystem[]) super.getAttribute("AllObjects", SoftLayer_Hardware_Component_Partition_OperatingSystem[].class, false);
	}
	public SoftLayer_Hardware_Component_Partition_OperatingSystem[] getAllObjects(Set<String> mask, Integer start, Integer end) throws  SoftLayerObjectReadException {
		return (SoftLayer_Hardware_Component_Partition_OperatingSystem[]) super.getAttribute("AllObjects", SoftLayer_Hardware_Component_Partition_OperatingSystem[].class, false, mask, start, end);
	}
	// The description is sent as the call's argument.
	public SoftLayer_Hardware_Component_Partition_OperatingSystem getByDescription(String description) throws  SoftLayerObjectReadException {
		// execute receives the full method name getByDescription, whereas the getAttribute calls
		// in this class send names without the get prefix.
		return (SoftLayer_Hardware_Component_Partition_OperatingSystem) super.execute("getByDescription", SoftLayer_Hardware_Component_Partition_OperatingSystem.class, false, description);
	}
	/**
	 * In the execute call the mask comes before the description, the reverse of this method's
	 * parameter order, so reordering either list changes what is sent.
	 */
	public SoftLayer_Hardware_Component_Partition_OperatingSystem getByDescription(String description, Set<String> mask) throws  SoftLayerObjectReadException {
		// Like the no-mask form, this sends the description, with the mask on the result.
		return (SoftLayer_Hardware_Component_Partition_OperatingSystem) super.execute("getByDescription", SoftLayer_Hardware_Component_Partition_OperatingSystem.class, false, mask, description);
	}
}
