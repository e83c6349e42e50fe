/*
 * Handles one external binding record. It reads the record and its related type, vendor, note,
 * billing item and attribute list, changes the note, and deletes the record. Reads go through
 * BaseService.getAttribute, the note change through execute with the method name "updateNote", and
 * deletion through the inherited deleteObject, and every one of these calls passes true as its
 * boolean flag. Each read has a plain form and a form that forwards a mask set, and the attribute
 * list form also takes a result limit and offset. The class declares no fields.
 */
package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_User_External_Binding;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_User_External_Binding_Attribute;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_User_External_Binding_Type;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_User_External_Binding_Vendor;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectDeleteException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

import java.util.Set;

public class UserExternalBindingService extends BaseService {

	public UserExternalBindingService(final SoftLayerConnection con) {
		super(con);
	}
	public UserExternalBindingService(final SoftLayerConnection con, final Integer id, final String globalIdentifier) {
		super(con, id, globalIdentifier);
	}

	/**
	 * The external binding type for this external binding entry
	 *  
	 */
	public SoftLayer_User_External_Binding_Type getType() throws SoftLayerObjectReadException {
		return super.getAttribute("Type", SoftLayer_User_External_Binding_Type.class, true);
	}

	/**
	 * The external binding type for this external binding entry
	 *  
	 */
	public SoftLayer_User_External_Binding_Type getType(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("Type", SoftLayer_User_External_Binding_Type.class, true, mask);
	}

	public SoftLayer_User_External_Binding getObject() throws SoftLayerObjectReadException {
		return super.getAttribute("Object", SoftLayer_User_External_Binding.class, true);
	}

	public SoftLayer_User_External_Binding getObject(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("Object", SoftLayer_User_External_Binding.class, true, mask);
	}

	/**
	 * A note associated with the external binding.
	 *  
	 */
	public String getNote() throws SoftLayerObjectReadException {
		// The note is read into a plain String rather than a datatype class; updateNote below
		// changes this same value.
		return super.getAttribute("Note", String.class, true);
	}

	/**
	 * A note associated with the external binding.
	 *  
	 */
	public String getNote(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("Note", String.class, true, mask);
	}

	public SoftLayer_Billing_Item getBillingItem() throws SoftLayerObjectReadException {
		return super.getAttribute("BillingItem", SoftLayer_Billing_Item.class, true);
	}

	public SoftLayer_Billing_Item getBillingItem(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("BillingItem", SoftLayer_Billing_Item.class, true, mask);
	}

	/**
	 * This method will delete an external binding entry.
	 *  
	 */
	public Boolean deleteObject() throws SoftLayerObjectDeleteException {
		// The super prefix selects BaseService's two-argument deleteObject, so this does not
		// recurse into itself. The Boolean reply is returned unchanged.
		return super.deleteObject(Boolean.class, true);
	}

	/**
	 * Updates the note of this external binding.
	 *  
	 */
	public Boolean updateNote(String note) throws SoftLayerObjectReadException {
		// Calls execute with the method name "updateNote" and the new text as its only argument,
		// then returns the Boolean reply as is; the method declares SoftLayerObjectReadException,
		// not an update exception.
		return super.execute("updateNote", Boolean.class, true, note);
	}

	public SoftLayer_User_External_Binding_Attribute[] getAttributes() throws SoftLayerObjectReadException {
		return super.getAttribute("Attributes", SoftLayer_User_External_Binding_Attribute[].class, true);
	}

	public SoftLayer_User_External_Binding_Attribute[] getAttributes(Set<String> mask, Integer resultLimit, Integer resultOffset) throws SoftLayerObjectReadException {
		// The array class makes the reply a list of attributes; resultLimit and resultOffset
		// follow the mask and are passed through unchecked.
		return super.getAttribute("Attributes", SoftLayer_User_External_Binding_Attribute[].class, true, mask, resultLimit, resultOffset);
	}

	/**
	 * The external binding vendor for this external binding entry
	 *  
	 */
	public SoftLayer_User_External_Binding_Vendor getVendor() throws SoftLayerObjectReadException {
		return super.getAttribute("Vendor", SoftLayer_User_External_Binding_Vendor.class, true);
	}

	/**
	 * The external binding vendor for this external binding entry
	 *  
	 */
	public SoftLayer_User_External_Binding_Vendor getVendor(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("Vendor", SoftLayer_User_External_Binding_Vendor.class, true, mask);
	}
}
