package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Layout_Item;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Layout_Item_Type;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Layout_Preference;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

import java.util.Set;

/**
 * The SoftLayer_Layout_Item service allows a user to view items 
 * that are used within Layouts.
 * <br>
 * A Layout, representing an account's view, is split into a group of columns. 
 * Each column can contain an arbitrary number of groups, known as containers. 
 * Each container is then composed of an arbitrary number of items. 
 * This hierarchy can be easily visualized using the following example:
 * <pre>
 * Layout(
 *   Layout_Container_Type (Id - 1) (
 *     Layout_Container (
 *       Layout_Item (Item1), 
 *       Layout_Item (Item2),
 *     )
 *   ),
 *   Layout_Container_Type (Id - 2) (
 *     Layout_Container (
 *       Layout_Item (Item3)
 *     ),
 *     Layout_Container (
 *       Layout_Item (Item4),
 *       Layout_Item (Item5)
 *     )
 *   )
 * )
 * </pre>
 * This service is used to view layout items, their types and their preferences.
 *
 */
@SuppressWarnings("all")

public class LayoutItemService extends BaseService{

	/**
	 * Constructor for LayoutItemService.
	 * @param con		SoftLayer connection.
	 */
	public LayoutItemService (SoftLayerConnection con) {
		// With no id given, the getters below, which all pass true, have no record set by this
		// constructor.
		super(con);
	}
	
	/**
	 * Constructor for object in LayoutItemService.
	 * @param con				SoftLayer connection
	 * @param id				Local Id of the object.
	 * @param globalIdentifier	Global Id of the object.
	 */
	public LayoutItemService (SoftLayerConnection con, Integer id, String globalIdentifier) {
		// Every getter in this class passes true, so build instances with this constructor.
		super(con, id, globalIdentifier);
	}
    
	/**
	 * Retrieves the SoftLayer_Layout_Item object.
	 *
	 * @throws SoftLayerObjectReadException		Errors occurs during reading object.
	 */
	public SoftLayer_Layout_Item getObject() throws  SoftLayerObjectReadException {
		return (SoftLayer_Layout_Item) super.getAttribute("Object", SoftLayer_Layout_Item.class, true);
	}
	/**
	 * Retrieves the SoftLayer_Layout_Item object.
	 *
	 * @param mask			Data mask.
	 * @throws SoftLayerObjectReadException		Errors occurs during reading object.
	 */
	public SoftLayer_Layout_Item getObject(Set<String> mask) throws  SoftLayerObjectReadException {
		return (SoftLayer_Layout_Item) super.getAttribute("Object", SoftLayer_Layout_Item.class, true, mask);
	}
	/**
	 * Retrieve The preferences that can be used by a view item.
	 *
	 * @throws SoftLayerObjectReadException		Errors occurs during reading object.
	 */
	public SoftLayer_Layout_Preference[] getLayoutItemPreferences() throws  SoftLayerObjectReadException {
		// The preferences are read as an array, so this getter also has a paged overload.
		return (SoftLayer_Layout_Preference[]) super.getAttribute("LayoutItemPreferences", SoftLayer_Layout_Preference[].class, true);
	}
	/**
	 * Retrieve The preferences that can be used by a view item.
	 *
	 * @param mask			Data mask.
	 * @param start		The offset for the first object in the returned array.
	 * @param end		The limit for the length of the returned array.
	 * @throws SoftLayerObjectReadException		Errors occurs during reading object.
	 */
	public SoftLayer_Layout_Preference[] getLayoutItemPreferences(Set<String> mask, Integer start, Integer end) throws  SoftLayerObjectReadException {
		// Start and end limit the preference array. A null mask or bounds are handed on unchanged.
		return (SoftLayer_Layout_Preference[]) super.getAttribute("LayoutItemPreferences", SoftLayer_Layout_Preference[].class, true, mask, start, end);
	}
	/**
	 * Retrieve The layout item type this item is within
	 *
	 * @throws SoftLayerObjectReadException		Errors occurs during reading object.
	 */
	public SoftLayer_Layout_Item_Type getLayoutItemType() throws  SoftLayerObjectReadException {
		// Single-object read of the item type. Its masked form takes no paging arguments.
		return (SoftLayer_Layout_Item_Type) super.getAttribute("LayoutItemType", SoftLayer_Layout_Item_Type.class, true);
	}
	/**
	 * Retrieve The layout item type this item is within
	 *
	 * @param mask			Data mask.
	 * @throws SoftLayerObjectReadException		Errors occurs during reading object.
	 */
	public SoftLayer_Layout_Item_Type getLayoutItemType(Set<String> mask) throws  SoftLayerObjectReadException {
		return (SoftLayer_Layout_Item_Type) super.getAttribute("LayoutItemType", SoftLayer_Layout_Item_Type.class, true, mask);
	}
}
