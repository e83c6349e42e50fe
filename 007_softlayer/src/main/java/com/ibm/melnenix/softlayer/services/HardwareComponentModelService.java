package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Component;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Component_Model;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Component_Model_Attribute;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Component_Model_Attribute_Type;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Component_Model_Generic;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Component_Motherboard_Reboot_Time;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

import java.util.Set;

@SuppressWarnings("all")

public class HardwareComponentModelService extends BaseService{

	/**
	 * Passes only the connection to BaseService, with no local id or global identifier.
	 */
	public HardwareComponentModelService (SoftLayerConnection con) {
		super(con);
	}
	
	/**
	 * Forwards the connection, local id and global identifier unchanged to BaseService.
	 */
	public HardwareComponentModelService (SoftLayerConnection con, Integer id, String globalIdentifier) {
		super(con, id, globalIdentifier);
	}
    
	/**
	 * The type comes back as a plain String rather than a typed object, so callers must compare it
	 * as text.
	 */
	public String getType() throws  SoftLayerObjectReadException {
		return (String) super.getAttribute("Type", String.class, true);
	}
	public String getType(Set<String> mask) throws  SoftLayerObjectReadException {
		return (String) super.getAttribute("Type", String.class, true, mask);
	}
	public SoftLayer_Hardware_Component_Model_Attribute_Type[] getValidAttributeTypes() throws  SoftLayerObjectReadException {
		return (SoftLayer_Hardware_Component_Model_Attribute_Type[]) super.getAttribute("ValidAttributeTypes", SoftLayer_Hardware_Component_Model_Attribute_Type[].class, true);
	}
	/**
	 * The mask, start and end go to getAttribute unchanged and in that order. The no-argument form
	 * above sends none of the three, so it has no way to page the returned array.
	 */
	public SoftLayer_Hardware_Component_Model_Attribute_Type[] getValidAttributeTypes(Set<String> mask, Integer start, Integer end) throws  SoftLayerObjectReadException {
		return (SoftLayer_Hardware_Component_Model_Attribute_Type[]) super.getAttribute("ValidAttributeTypes", SoftLayer_Hardware_Component_Model_Attribute_Type[].class, true, mask, start, end);
	}
	/**
	 * Parent and child compatible models use the same element type that getObject returns singly,
	 * so the attribute name alone decides which list comes back.
	 */
	public SoftLayer_Hardware_Component_Model[] getCompatibleParentComponentModels() throws  SoftLayerObjectReadException {
		return (SoftLayer_Hardware_Component_Model[]) super.getAttribute("CompatibleParentComponentModels", SoftLayer_Hardware_Component_Model[].class, true);
	}
	public SoftLayer_Hardware_Component_Model[] getCompatibleParentComponentModels(Set<String> mask, Integer start, Integer end) throws  SoftLayerObjectReadException {
		return (SoftLayer_Hardware_Component_Model[]) super.getAttribute("CompatibleParentComponentModels", SoftLayer_Hardware_Component_Model[].class, true, mask, start, end);
	}
	/**
	 * Returns the components built on this model as an array; the overload below adds a mask and a
	 * start/end range like the other array getters.
	 */
	public SoftLayer_Hardware_Component[] getHardwareComponents() throws  SoftLayerObjectReadException {
		return (SoftLayer_Hardware_Component[]) super.getAttribute("HardwareComponents", SoftLayer_Hardware_Component[].class, true);
	}
	public SoftLayer_Hardware_Component[] getHardwareComponents(Set<String> mask, Integer start, Integer end) throws  SoftLayerObjectReadException {
		return (SoftLayer_Hardware_Component[]) super.getAttribute("HardwareComponents", SoftLayer_Hardware_Component[].class, true, mask, start, end);
	}
	public SoftLayer_Hardware_Component_Model getObject() throws  SoftLayerObjectReadException {
		return (SoftLayer_Hardware_Component_Model) super.getAttribute("Object", SoftLayer_Hardware_Component_Model.class, true);
	}
	public SoftLayer_Hardware_Component_Model getObject(Set<String> mask) throws  SoftLayerObjectReadException {
		return (SoftLayer_Hardware_Component_Model) super.getAttribute("Object", SoftLayer_Hardware_Component_Model.class, true, mask);
	}
	/**
	 * The generic model is a separate type from SoftLayer_Hardware_Component_Model, so it cannot
	 * be assigned where getObject's result is expected.
	 */
	public SoftLayer_Hardware_Component_Model_Generic getHardwareGenericComponentModel() throws  SoftLayerObjectReadException {
		return (SoftLayer_Hardware_Component_Model_Generic) super.getAttribute("HardwareGenericComponentModel", SoftLayer_Hardware_Component_Model_Generic.class, true);
	}
	public SoftLayer_Hardware_Component_Model_Generic getHardwareGenericComponentModel(Set<String> mask) throws  SoftLayerObjectReadException {
		return (SoftLayer_Hardware_Component_Model_Generic) super.getAttribute("HardwareGenericComponentModel", SoftLayer_Hardware_Component_Model_Generic.class, true, mask);
	}
	/**
	 * Mirrors getCompatibleParentComponentModels except for the attribute name sent; if the two
	 * names were swapped, each method would silently return the other list.
	 */
	public SoftLayer_Hardware_Component_Model[] getCompatibleChildComponentModels() throws  SoftLayerObjectReadException {
		return (SoftLayer_Hardware_Component_Model[]) super.getAttribute("CompatibleChildComponentModels", SoftLayer_Hardware_Component_Model[].class, true);
	}
	public SoftLayer_Hardware_Component_Model[] getCompatibleChildComponentModels(Set<String> mask, Integer start, Integer end) throws  SoftLayerObjectReadException {
		return (SoftLayer_Hardware_Component_Model[]) super.getAttribute("CompatibleChildComponentModels", SoftLayer_Hardware_Component_Model[].class, true, mask, start, end);
	}
	/**
	 * Reboot time is fetched as one object, not an array, so its overload takes only a mask.
	 */
	public SoftLayer_Hardware_Component_Motherboard_Reboot_Time getRebootTime() throws  SoftLayerObjectReadException {
		return (SoftLayer_Hardware_Component_Motherboard_Reboot_Time) super.getAttribute("RebootTime", SoftLayer_Hardware_Component_Motherboard_Reboot_Time.class, true);
	}
	public SoftLayer_Hardware_Component_Motherboard_Reboot_Time getRebootTime(Set<String> mask) throws  SoftLayerObjectReadException {
		return (SoftLayer_Hardware_Component_Motherboard_Reboot_Time) super.getAttribute("RebootTime", SoftLayer_Hardware_Component_Motherboard_Reboot_Time.class, true, mask);
	}
	/**
	 * Attributes here are the model's attribute values, whose element type differs from the
	 * attribute types returned by getValidAttributeTypes.
	 */
	public SoftLayer_Hardware_Component_Model_Attribute[] getAttributes() throws  SoftLayerObjectReadException {
		return (SoftLayer_Hardware_Component_Model_Attribute[]) super.getAttribute("Attributes", SoftLayer_Hardware_Component_Model_Attribute[].class, true);
	}
	public SoftLayer_Hardware_Component_Model_Attribute[] getAttributes(Set<String> mask, Integer start, Integer end) throws  SoftLayerObjectReadException {
		return (SoftLayer_Hardware_Component_Model_Attribute[]) super.getAttribute("Attributes", SoftLayer_Hardware_Component_Model_Attribute[].class, true, mask, start, end);
	}
}
