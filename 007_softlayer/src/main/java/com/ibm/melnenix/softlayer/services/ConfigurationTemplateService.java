package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Account;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Configuration_Template;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Configuration_Template_Section;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Configuration_Template_Section_Definition;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Configuration_Template_Section_Definition_Value;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Configuration_Template_Section_Reference;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Monitoring_Agent_Configuration_Template_Group_Reference;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectDeleteException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectUpdateException;

import java.util.Set;

/**
 * 
 * <code>ConfigurationTemplateService</code> provides a communication interface to 
 * SoftLayer_Configuration_Template service.
 *
 */
public class ConfigurationTemplateService extends BaseService{

	/**
	 * Binds the service to a connection only; no id or global identifier is passed to the base
	 * class.
	 */
	public ConfigurationTemplateService(SoftLayerConnection con) {
		
		super(con);

	}

	/**
	 * Hands the id and global identifier to the base constructor unchanged; neither is checked for
	 * null here.
	 */
	public ConfigurationTemplateService(SoftLayerConnection con, Integer id, String globalIdentifier) {
		super(con, id,globalIdentifier);

	}

	/**
	 * <p>
	 * The parent template of this configuration template.
	 * </p>
	 * @return SoftLayer_Configuration_Template
	 */
	public SoftLayer_Configuration_Template getParent() throws SoftLayerObjectReadException {

		// The cast type must match the class argument. If the two drift apart, the mismatch shows
		// up only at runtime, as a ClassCastException.
		return (SoftLayer_Configuration_Template) super.getAttribute("Parent", SoftLayer_Configuration_Template.class, true);

	}

	/**
	 * <p>
	 * The parent template of this configuration template.
	 * </p>
	 * @param mask
	 * @return SoftLayer_Configuration_Template
	 */
	public SoftLayer_Configuration_Template getParent(Set<String> mask) throws SoftLayerObjectReadException {

		// Uses the same attribute name and result class as the no-mask overload, so both read one
		// property; change them together. The mask is forwarded unchecked, null included.
		return (SoftLayer_Configuration_Template) super.getAttribute("Parent", SoftLayer_Configuration_Template.class, true, mask);

	}

	/**
	 * <p>
	 * The customer user that owns this configuration template.
	 * </p>
	 * @return SoftLayer_User_Customer
	 */
	public SoftLayer_User_Customer getUser() throws SoftLayerObjectReadException {

		return (SoftLayer_User_Customer) super.getAttribute("User", SoftLayer_User_Customer.class, true);

	}

	/**
	 * <p>
	 * The customer user that owns this configuration template.
	 * </p>
	 * @param mask
	 * @return SoftLayer_User_Customer
	 */
	public SoftLayer_User_Customer getUser(Set<String> mask) throws SoftLayerObjectReadException {

		return (SoftLayer_User_Customer) super.getAttribute("User", SoftLayer_User_Customer.class, true, mask);

	}

	/**
	 * 
	 * <p>
	 * Edits this configuration template using the given template object.
	 * </p>
	 * @param templateObject
	 * @return true if the edit was successful.
	 * @throws SoftLayerObjectUpdateException
	 */
	public Boolean editObject(SoftLayer_Configuration_Template templateObject) throws SoftLayerObjectUpdateException {

		// Returns a Boolean object rather than a primitive. A null result passes the cast and only
		// throws NullPointerException if a caller unboxes it, so check the value as well as
		// catching SoftLayerObjectUpdateException.
		return (Boolean) super.editObject(Boolean.class, true, templateObject);

	}

	/**
	 * <p>
	 * Returns an array of all configuration templates.
	 * </p>
	 * @return SoftLayer_Configuration_Template
	 */
	public SoftLayer_Configuration_Template[] getAllObjects() throws SoftLayerObjectReadException {

		// Passes false for the flag that the single-template getters in this class set to true,
		// the same as getAllObjects in the status service.
		return (SoftLayer_Configuration_Template[]) super.getAttribute("AllObjects", SoftLayer_Configuration_Template[].class, false);

	}

	/**
	 * <p>
	 * Returns an array of all configuration templates.
	 * </p>
	 * @param mask
	 * @param start
	 * @param end
	 * @return SoftLayer_Configuration_Template
	 */
	public SoftLayer_Configuration_Template[] getAllObjects(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {

		// start and end are forwarded unchecked, so null, negative or reversed values reach
		// getAttribute as given. The flag stays false, matching the overload without paging.
		return (SoftLayer_Configuration_Template[]) super.getAttribute("AllObjects", SoftLayer_Configuration_Template[].class, false, mask, start, end);

	}

	/**
	 * <p>
	 * The service item that uses this configuration template.
	 * </p>
	 * @return SoftLayer_Product_Item
	 */
	public SoftLayer_Product_Item getItem() throws SoftLayerObjectReadException {

		return (SoftLayer_Product_Item) super.getAttribute("Item", SoftLayer_Product_Item.class, true);

	}

	/**
	 * <p>
	 * The service item that uses this configuration template.
	 * </p>
	 * @param mask
	 * @return SoftLayer_Product_Item
	 */
	public SoftLayer_Product_Item getItem(Set<String> mask) throws SoftLayerObjectReadException {

		return (SoftLayer_Product_Item) super.getAttribute("Item", SoftLayer_Product_Item.class, true, mask);

	}

	/**
	 * <p>
	 * Deletes this configuration template.
	 * </p>
	 * @return true if the delete was successful.
	 * @throws SoftLayerObjectDeleteException
	 */
	public Boolean deleteObject() throws SoftLayerObjectDeleteException {

		// A failed call surfaces as SoftLayerObjectDeleteException. The returned Boolean can still
		// be false, so callers test it as well.
		return (Boolean) super.deleteObject(Boolean.class, true);

	}

	/**
	 * <p>
	 * A list of the configuration template section definitions that make up this configuration template.
	 * </p>
	 * @return SoftLayer_Configuration_Template_Section_Definition
	 */
	public SoftLayer_Configuration_Template_Section_Definition[] getDefinitions() throws SoftLayerObjectReadException {

		return (SoftLayer_Configuration_Template_Section_Definition[]) super.getAttribute("Definitions", SoftLayer_Configuration_Template_Section_Definition[].class, true);

	}

	/**
	 * <p>
	 * A list of the configuration template section definitions that make up this configuration template.
	 * </p>
	 * @param mask
	 * @param start
	 * @param end
	 * @return SoftLayer_Configuration_Template_Section_Definition
	 */
	public SoftLayer_Configuration_Template_Section_Definition[] getDefinitions(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {

		// Paging values go through as given, with no range check. The attribute name and array
		// class match the overload without paging.
		return (SoftLayer_Configuration_Template_Section_Definition[]) super.getAttribute("Definitions", SoftLayer_Configuration_Template_Section_Definition[].class, true, mask, start, end);

	}

	/**
	 * <p>
	 * The configuration values that are configured as the default configuration values of the
	 * configuration template.
	 * </p>
	 * @return SoftLayer_Configuration_Template_Section_Definition_Value
	 */
	public SoftLayer_Configuration_Template_Section_Definition_Value[] getDefaultValues() throws SoftLayerObjectReadException {

		return (SoftLayer_Configuration_Template_Section_Definition_Value[]) super.getAttribute("DefaultValues", SoftLayer_Configuration_Template_Section_Definition_Value[].class, true);

	}

	/**
	 * <p>
	 * The configuration values that are configured as the default configuration values of the
	 * configuration template.
	 * </p>
	 * @param mask
	 * @param start
	 * @param end
	 * @return SoftLayer_Configuration_Template_Section_Definition_Value
	 */
	public SoftLayer_Configuration_Template_Section_Definition_Value[] getDefaultValues(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {

		// The array class and the cast must name the same element type, or the cast fails at
		// runtime.
		return (SoftLayer_Configuration_Template_Section_Definition_Value[]) super.getAttribute("DefaultValues", SoftLayer_Configuration_Template_Section_Definition_Value[].class, true, mask, start, end);

	}

	/**
	 * <p>
	 * The sections of this configuration template.
	 * </p>
	 * @return SoftLayer_Configuration_Template_Section
	 */
	public SoftLayer_Configuration_Template_Section[] getConfigurationSections() throws SoftLayerObjectReadException {

		return (SoftLayer_Configuration_Template_Section[]) super.getAttribute("ConfigurationSections", SoftLayer_Configuration_Template_Section[].class, true);

	}

	/**
	 * <p>
	 * The sections of this configuration template.
	 * </p>
	 * @param mask
	 * @param start
	 * @param end
	 * @return SoftLayer_Configuration_Template_Section
	 */
	public SoftLayer_Configuration_Template_Section[] getConfigurationSections(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {

		return (SoftLayer_Configuration_Template_Section[]) super.getAttribute("ConfigurationSections", SoftLayer_Configuration_Template_Section[].class, true, mask, start, end);

	}

	/**
	 * <p>
	 * Copies this configuration template using the given template object.
	 * </p>
	 * @param templateObject
	 * @return SoftLayer_Configuration_Template
	 */
	public SoftLayer_Configuration_Template copyTemplate(SoftLayer_Configuration_Template templateObject) throws SoftLayerObjectReadException {

		// Goes through execute rather than getAttribute, so a failure surfaces as
		// SoftLayerObjectReadException even though the call copies a template. The template object
		// is the only argument after the flag.
		return (SoftLayer_Configuration_Template) super.execute("copyTemplate", SoftLayer_Configuration_Template.class, true, templateObject);

	}

	/**
	 * <p>
	 * The configuration template group references for this configuration template.
	 * </p>
	 * @return SoftLayer_Monitoring_Agent_Configuration_Template_Group_Reference
	 */
	public SoftLayer_Monitoring_Agent_Configuration_Template_Group_Reference[] getConfigurationTemplateReference() throws SoftLayerObjectReadException {

		return (SoftLayer_Monitoring_Agent_Configuration_Template_Group_Reference[]) super.getAttribute("ConfigurationTemplateReference", SoftLayer_Monitoring_Agent_Configuration_Template_Group_Reference[].class, true);

	}

	/**
	 * <p>
	 * The configuration template group references for this configuration template.
	 * </p>
	 * @param mask
	 * @return SoftLayer_Monitoring_Agent_Configuration_Template_Group_Reference
	 */
	public SoftLayer_Monitoring_Agent_Configuration_Template_Group_Reference[] getConfigurationTemplateReference(Set<String> mask) throws SoftLayerObjectReadException {

		// Reads the same property as the overload without a mask. The mask is the only extra
		// argument, and paging is not offered here.
		return (SoftLayer_Monitoring_Agent_Configuration_Template_Group_Reference[]) super.getAttribute("ConfigurationTemplateReference", SoftLayer_Monitoring_Agent_Configuration_Template_Group_Reference[].class, true, mask);

	}

	/**
	 * <p>
	 * The configuration template object for this configuration template.
	 * </p>
	 * @return SoftLayer_Configuration_Template
	 */
	public SoftLayer_Configuration_Template getObject() throws SoftLayerObjectReadException {

		return (SoftLayer_Configuration_Template) super.getAttribute("Object", SoftLayer_Configuration_Template.class, true);

	}

	/**
	 * <p>
	 * The configuration template object for this configuration template.
	 * </p>
	 * @param mask
	 * @return SoftLayer_Configuration_Template
	 */
	public SoftLayer_Configuration_Template getObject(Set<String> mask) throws SoftLayerObjectReadException {

		return (SoftLayer_Configuration_Template) super.getAttribute("Object", SoftLayer_Configuration_Template.class, true, mask);

	}

	/**
	 * <p>
	 * The account that this configuration templates belongs to.
	 * </p>
	 * @return SoftLayer_Account
	 */
	public SoftLayer_Account getAccount() throws SoftLayerObjectReadException {

		return (SoftLayer_Account) super.getAttribute("Account", SoftLayer_Account.class, true);

	}

	/**
	 * <p>
	 * The account that this configuration templates belongs to.
	 * </p>
	 * @param mask
	 * @return SoftLayer_Account
	 */
	public SoftLayer_Account getAccount(Set<String> mask) throws SoftLayerObjectReadException {

		return (SoftLayer_Account) super.getAttribute("Account", SoftLayer_Account.class, true, mask);

	}

	/**
	 * <p>
	 * Updates the default configuration values of this configuration template.
	 * </p>
	 * @param configurationValues
	 * @return true if the update was successful.
	 * @throws SoftLayerObjectReadException
	 */
	public Boolean updateDefaultValues(SoftLayer_Configuration_Template_Section_Definition_Value[] configurationValues) throws SoftLayerObjectReadException {

		// The (Object[]) cast makes the array itself the argument list, so each value is sent as
		// its own argument. A null array reaches execute as a null list, not as one null element.
		// Although this is an update, failures surface as SoftLayerObjectReadException because the
		// call runs through execute.
		return (Boolean) super.execute("updateDefaultValues", Boolean.class, true, (Object[])configurationValues);

	}

	/**
	 * <p>
	 * Returns the configuration template section reference that has its configuration template linked.
	 * </p>
	 * @return SoftLayer_Configuration_Template_Section_Reference
	 */
	public SoftLayer_Configuration_Template_Section_Reference getLinkedSectionReferences() throws SoftLayerObjectReadException {

		return (SoftLayer_Configuration_Template_Section_Reference) super.getAttribute("LinkedSectionReferences", SoftLayer_Configuration_Template_Section_Reference.class, true);

	}

	/**
	 * <p>
	 * Returns the configuration template section reference that has its configuration template linked.
	 * </p>
	 * @param mask
	 * @param start
	 * @param end
	 * @return SoftLayer_Configuration_Template_Section_Reference
	 */
	public SoftLayer_Configuration_Template_Section_Reference getLinkedSectionReferences(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {

		return (SoftLayer_Configuration_Template_Section_Reference) super.getAttribute("LinkedSectionReferences", SoftLayer_Configuration_Template_Section_Reference.class, true, mask, start, end);

	}

}
