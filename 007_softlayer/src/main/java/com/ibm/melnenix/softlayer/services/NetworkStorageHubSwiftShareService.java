/*
 * Wraps the object storage calls for listing files, fetching one file and reading the container
 * list, each as a plain form and a form with a property mask. Every method hands its work straight
 * to the inherited execute or getAttribute, passing false as the third argument. The result is
 * typed by the class literal it supplies. The class keeps no state of its own beyond what the base
 * class holds from the connection.
 */
package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Network_Storage_Hub_ObjectStorage_File;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Network_Storage_Hub_ObjectStorage_Folder;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Utility_File_Entity;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

import java.util.Set;

/**
 *
 * @category service
 * @package SoftLayer_Network_Storage_Hub_Swift_Share
 */
public class NetworkStorageHubSwiftShareService extends BaseService {
	
	/**
	 * Takes only a connection, and no constructor here accepts an id or global identifier.
	 */
	public NetworkStorageHubSwiftShareService(SoftLayerConnection con)
	{
		super(con);
	}

	
	public SoftLayer_Container_Utility_File_Entity[] getFileList(String container, String path) throws SoftLayerObjectReadException {
		// Calls the remote getFileList with container and path, read as an array of file entities.
		// The third argument is false here, as it is throughout this class.
		return super.execute("getFileList", SoftLayer_Container_Utility_File_Entity[].class, false, container, path);
	}

	
	public SoftLayer_Container_Utility_File_Entity[] getFileList(String container, String path, Set<String> mask) throws SoftLayerObjectReadException {
		// The mask goes ahead of container and path, the same order the masked getFile call uses.
		return super.execute("getFileList", SoftLayer_Container_Utility_File_Entity[].class, false, mask, container, path);
	}


	public SoftLayer_Container_Network_Storage_Hub_ObjectStorage_File getFile(String fileName, String container) throws SoftLayerObjectReadException {
		// Calls the remote getFile with fileName and container, read as a single object storage file.
		return super.execute("getFile", SoftLayer_Container_Network_Storage_Hub_ObjectStorage_File.class, false, fileName, container);
	}
	
	
	public SoftLayer_Container_Network_Storage_Hub_ObjectStorage_File getFile(String fileName, String container, Set<String> mask) throws SoftLayerObjectReadException {
		// Apart from the mask placed first, the arguments and their order match the unmasked
		// getFile.
		return super.execute("getFile", SoftLayer_Container_Network_Storage_Hub_ObjectStorage_File.class, false, mask, fileName, container);
	}


	public SoftLayer_Container_Network_Storage_Hub_ObjectStorage_Folder[] getContainerList() throws SoftLayerObjectReadException {
		// Reads the ContainerList attribute instead of calling a named method, so nothing follows
		// the flag except in the masked overload.
		return super.getAttribute("ContainerList", SoftLayer_Container_Network_Storage_Hub_ObjectStorage_Folder[].class, false);
	}
	
	
	public SoftLayer_Container_Network_Storage_Hub_ObjectStorage_Folder[] getContainerList(Set<String> mask) throws SoftLayerObjectReadException {
		// The mask is the only extra argument, and there is no start or end here.
		return super.getAttribute("ContainerList", SoftLayer_Container_Network_Storage_Hub_ObjectStorage_Folder[].class, false, mask);
	}
}
