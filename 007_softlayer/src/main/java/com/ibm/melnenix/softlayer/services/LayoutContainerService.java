package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Layout_Container;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Layout_Container_Type;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Layout_Item;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

import java.util.Set;

/**
 * The SoftLayer_Layout_Container service allows a user to view
 * the containers that are used within Layouts.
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
 * The Layout_Container_Type is used to uniquely identify separate columns,
 * while the Layout_Container is used to uniquely identify each group within 
 * the column.
 *
 */
@SuppressWarnings("all")

public class LayoutContainerService extends BaseService{

	/**
	 * Constructor for LayoutContainerService.
	 * @param con		SoftLayer connection.
	 */
	public LayoutContainerService (SoftLayerConnection con) {
		// With no id given, only the calls that pass false, such as getAllObjects, fit this
		// instance.
		super(con);
	}
	
	/**
	 * Constructor for object in LayoutContainerService.
	 * @param con				SoftLayer connection
	 * @param id				Local Id of the object.
	 * @param globalIdentifier	Global Id of the object.
	 */
	public LayoutContainerService (SoftLayerConnection con, Integer id, String globalIdentifier) {
		// The id and globalIdentifier given here apply to every getter below that passes true.
		super(con, id, globalIdentifier);
	}
    
	/**
	 * Retrieve The view items a container can hold.
	 *
	 * @throws SoftLayerObjectReadException		Errors occurs during reading object.
	 */
	public SoftLayer_Layout_Item[] getLayoutItems() throws  SoftLayerObjectReadException {
		// Reads the items of this container. It passes true, so it acts on the record set in the
		// constructor.
		return (SoftLayer_Layout_Item[]) super.getAttribute("LayoutItems", SoftLayer_Layout_Item[].class, true);
	}
	/**
	 * Retrieve The view items a container can hold.
	 *
	 * @param mask			Data mask.
	 * @param start		The offset for the first object in the returned array.
	 * @param end		The limit for the length of the returned array.
	 * @throws SoftLayerObjectReadException		Errors occurs during reading object.
	 */
	public SoftLayer_Layout_Item[] getLayoutItems(Set<String> mask, Integer start, Integer end) throws  SoftLayerObjectReadException {
		// Start and end are handed on as given to limit the array. The mask shapes each item
		// returned.
		return (SoftLayer_Layout_Item[]) super.getAttribute("LayoutItems", SoftLayer_Layout_Item[].class, true, mask, start, end);
	}
	/**
	 * Retrieves the SoftLayer_Layout_Container object.
	 *
	 * @throws SoftLayerObjectReadException		Errors occurs during reading object.
	 */
	public SoftLayer_Layout_Container getObject() throws  SoftLayerObjectReadException {
		return (SoftLayer_Layout_Container) super.getAttribute("Object", SoftLayer_Layout_Container.class, true);
	}
	/**
	 * Retrieves the SoftLayer_Layout_Container object.
	 *
	 * @param mask			Data mask.
	 * @throws SoftLayerObjectReadException		Errors occurs during reading object.
	 */
	public SoftLayer_Layout_Container getObject(Set<String> mask) throws  SoftLayerObjectReadException {
		return (SoftLayer_Layout_Container) super.getAttribute("Object", SoftLayer_Layout_Container.class, true, mask);
	}
	/**
	 * This method is indented to facilitate reading all objects of this type.
	 *
	 * @throws SoftLayerObjectReadException		Errors occurs during reading object.
	 */
	public SoftLayer_Layout_Container[] getAllObjects() throws  SoftLayerObjectReadException {
		// false marks this as a read across all containers rather than one record, so an instance
		// without an id is enough.
		return (SoftLayer_Layout_Container[]) super.getAttribute("AllObjects", SoftLayer_Layout_Container[].class, false);
	}
	/**
	 * This method is indented to facilitate reading all objects of this type with any method filters and limits specified.
	 *
	 * @param mask			Data mask.
	 * @param start		The offset for the first object in the returned array.
	 * @param end		The limit for the length of the returned array.
	 * @throws SoftLayerObjectReadException		Errors occurs during reading object.
	 */
	public SoftLayer_Layout_Container[] getAllObjects(Set<String> mask, Integer start, Integer end) throws  SoftLayerObjectReadException {
		// This is the only paged read here that passes false. Start and end page the list of all
		// containers.
		return (SoftLayer_Layout_Container[]) super.getAttribute("AllObjects", SoftLayer_Layout_Container[].class, false, mask, start, end);
	}
	/**
	 * Retrieves the layout container type this container is contained within.
	 *
	 * @throws SoftLayerObjectReadException		Errors occurs during reading object.
	 */
	public SoftLayer_Layout_Container_Type getLayoutContainerType() throws  SoftLayerObjectReadException {
		// Gives the column, that is the container type, that holds this container.
		return (SoftLayer_Layout_Container_Type) super.getAttribute("LayoutContainerType", SoftLayer_Layout_Container_Type.class, true);
	}
	/**
	 * Retrieves the layout container type this container is contained within.
	 *
	 * @param mask			Data mask.
	 * @throws SoftLayerObjectReadException		Errors occurs during reading object.
	 */
	public SoftLayer_Layout_Container_Type getLayoutContainerType(Set<String> mask) throws  SoftLayerObjectReadException {
		return (SoftLayer_Layout_Container_Type) super.getAttribute("LayoutContainerType", SoftLayer_Layout_Container_Type.class, true, mask);
	}
}
