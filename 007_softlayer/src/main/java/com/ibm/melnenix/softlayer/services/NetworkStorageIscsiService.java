/*
 * Exposes the iSCSI storage volume's remote operations as typed Java methods. Attribute reads
 * cover events, schedules, partnerships, billing and account data; named calls cover file, folder,
 * snapshot and replication work; editObject and deleteObject change the object itself. Every
 * method is a single delegation to the inherited getAttribute, execute, editObject or
 * deleteObject, so calls share only what the constructor handed to the base class. Most calls pass
 * true as the third argument, while getByUsername, sendPasswordReminderEmail and changePassword
 * pass false. Masked overloads forward the mask ahead of the other arguments, and several list
 * reads also forward start and end after it.
 */
package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Account;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Account_Password;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Bandwidth_GraphOutputs;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Network_Storage_Hub_ObjectStorage_Folder;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Utility_File_Entity;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Metric_Tracking_Object;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Service_Resource;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Storage;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Storage_Event;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Storage_History;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Storage_Iscsi;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Storage_Partnership;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Storage_Property;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Storage_Schedule;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Notification;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Notification_User_Subscriber;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Virtual_Guest;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectDeleteException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectUpdateException;

import java.math.BigInteger;
import java.util.Calendar;
import java.util.Set;

/**
 * SoftLayer Iscsi service.
 * 
 * @category service
 * @package  SoftLayer_Network_Storage_Iscsi
 */
public class NetworkStorageIscsiService extends BaseService
{
	/**
	 * This constructor takes only a connection, while the other one also hands the base class an
	 * id and a global identifier.
	 */
	public NetworkStorageIscsiService(SoftLayerConnection con)
	{
		super(con);
	}
	
	/**
	 * Nothing in this class checks id or globalIdentifier before passing them on, so any
	 * validation happens in the base class or not at all.
	 */
	public NetworkStorageIscsiService(SoftLayerConnection con, Integer id, String globalIdentifier)
	{
		super(con, id, globalIdentifier);
	}
	
	
	/**
	 * The SoftLayer_Virtual_Guest data type contains general information relating to a single SoftLayer virtual guest.
	 *
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Virtual_Guest getVirtualGuest() throws SoftLayerObjectReadException {
		// The unmasked form passes no mask argument at all rather than an empty set.
		return super.getAttribute("VirtualGuest", SoftLayer_Virtual_Guest.class, true);
	}
	
	/**
	 * The SoftLayer_Virtual_Guest data type contains general information relating to a single SoftLayer virtual guest.
	 *
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Virtual_Guest getVirtualGuest(Set<String> mask) throws SoftLayerObjectReadException {
		// Here the mask is the last argument because this attribute read takes no start or end.
		return super.getAttribute("VirtualGuest", SoftLayer_Virtual_Guest.class, true, mask);
	}

	public SoftLayer_Container_Utility_File_Entity getRecycleBinFileByIdentifier(String fileId) throws SoftLayerObjectReadException {
		// The fileId is the only call argument and is forwarded exactly as given.
		return super.execute("getRecycleBinFileByIdentifier", SoftLayer_Container_Utility_File_Entity.class, true, fileId);
	}
	
	public SoftLayer_Container_Utility_File_Entity getRecycleBinFileByIdentifier(String fileId, Set<String> mask) throws SoftLayerObjectReadException {
		// The mask comes before fileId, the order every masked execute call in this class follows.
		return super.execute("getRecycleBinFileByIdentifier", SoftLayer_Container_Utility_File_Entity.class, true, mask, fileId);
	}
	
	

	public SoftLayer_Network_Storage_Schedule[] getSchedules() throws SoftLayerObjectReadException {
		return super.getAttribute("Schedules", SoftLayer_Network_Storage_Schedule[].class, true);
	}
	
	public SoftLayer_Network_Storage_Schedule[] getSchedules(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {
		// start and end follow the mask unchanged with no range check here, so a call such as
		// start 10 with end 5 reaches the base class as given.
		return super.getAttribute("Schedules", SoftLayer_Network_Storage_Schedule[].class, true, mask, start, end);
	}
	
	
	public Boolean createFolder(String folder) throws SoftLayerObjectReadException {
		// The folder name is the sole argument, and the remote reply is read as a Boolean.
		return super.execute("createFolder", Boolean.class, true, folder);
	}

	public Boolean deleteFiles(String[] fileIds) throws SoftLayerObjectReadException {
		// The cast makes each id its own varargs argument instead of one nested array, so {"a",
		// "b"} is sent as two arguments after the flag.
		return super.execute("deleteFiles", Boolean.class, true, (Object[])fileIds);
	}


	public SoftLayer_Network_Storage_Event[] getEvents() throws SoftLayerObjectReadException {
		return super.getAttribute("Events", SoftLayer_Network_Storage_Event[].class, true);
	}
	
	public SoftLayer_Network_Storage_Event[] getEvents(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {
		// This follows the same mask, start, end pattern as getSchedules.
		return super.getAttribute("Events", SoftLayer_Network_Storage_Event[].class, true, mask, start, end);
	}

	public Float getSnapshotCapacityGb() throws SoftLayerObjectReadException {
		// Typed as Float, so the response value is read as a single-precision number.
		return super.getAttribute("SnapshotCapacityGb", Float.class, true);
	}
	
	public Float getSnapshotCapacityGb(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("SnapshotCapacityGb", Float.class, true, mask);
	}

	public SoftLayer_Container_Bandwidth_GraphOutputs getGraph(Calendar startDate, Calendar endDate, String type) throws SoftLayerObjectReadException {
		// The dates come first and then type, while collectBandwidth takes type first, so argument
		// order must not be copied between the two.
		return super.execute("getGraph", SoftLayer_Container_Bandwidth_GraphOutputs.class, true, startDate, endDate, type);
	}
	
	public SoftLayer_Container_Bandwidth_GraphOutputs getGraph(Calendar startDate, Calendar endDate, String type, Set<String> mask) throws SoftLayerObjectReadException {
		// The mask is placed first, ahead of both dates and the type.
		return super.execute("getGraph", SoftLayer_Container_Bandwidth_GraphOutputs.class, true, mask, startDate, endDate, type);
	}

	public SoftLayer_Container_Utility_File_Entity[] getAllFilesByFilter(SoftLayer_Container_Utility_File_Entity filter) throws SoftLayerObjectReadException {
		// The filter entity is sent whole as the single call argument.
		return super.execute("getAllFilesByFilter", SoftLayer_Container_Utility_File_Entity[].class, true, filter);
	}
	
	public SoftLayer_Container_Utility_File_Entity[] getAllFilesByFilter(SoftLayer_Container_Utility_File_Entity filter, Set<String> mask) throws SoftLayerObjectReadException {
		return super.execute("getAllFilesByFilter", SoftLayer_Container_Utility_File_Entity[].class, true, mask, filter);
	}


	public SoftLayer_Metric_Tracking_Object getMetricTrackingObject() throws SoftLayerObjectReadException {
		// The unmasked read passes only the attribute name, the result type and the flag.
		return super.getAttribute("MetricTrackingObject", SoftLayer_Metric_Tracking_Object.class, true);
	}
	
	public SoftLayer_Metric_Tracking_Object getMetricTrackingObject(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("MetricTrackingObject", SoftLayer_Metric_Tracking_Object.class, true, mask);
	}
	
	
	public SoftLayer_Container_Utility_File_Entity uploadFile(SoftLayer_Container_Utility_File_Entity file) throws SoftLayerObjectReadException {
		// Sends the given entity and returns a file entity read from the response; unlike the
		// other file calls, no masked overload exists.
		return super.execute("uploadFile", SoftLayer_Container_Utility_File_Entity.class, true, file);
	}


	public Integer getFilePendingDeleteCount() throws SoftLayerObjectReadException {
		// Returns a boxed Integer count, in contrast to getFilesPendingDelete, which returns the
		// entities themselves.
		return super.getAttribute("FilePendingDeleteCount", Integer.class, true);
	}
	
	public Integer getFilePendingDeleteCount(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("FilePendingDeleteCount", Integer.class, true, mask);
	}

	public Boolean deleteAllFiles() throws SoftLayerObjectReadException {
		// Takes no call arguments beyond the flag, unlike deleteFiles and deleteFile, which name
		// what to remove.
		return super.execute("deleteAllFiles", Boolean.class, true);
	}

	public SoftLayer_Container_Network_Storage_Hub_ObjectStorage_Folder[] getFolderList() throws SoftLayerObjectReadException {
		// The masked form of this list read takes no start or end, unlike getEvents.
		return super.getAttribute("FolderList", SoftLayer_Container_Network_Storage_Hub_ObjectStorage_Folder[].class, true);
	}
	
	public SoftLayer_Container_Network_Storage_Hub_ObjectStorage_Folder[] getFolderList(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("FolderList", SoftLayer_Container_Network_Storage_Hub_ObjectStorage_Folder[].class, true, mask);
	}
	
	
	public SoftLayer_Container_Utility_File_Entity downloadFile(String fileId) throws SoftLayerObjectReadException {
		// The file is looked up by its id string; the method has no masked overload, unlike
		// getFileByIdentifier.
		return super.execute("downloadFile", SoftLayer_Container_Utility_File_Entity.class, true, fileId);
	}
	
	
	public BigInteger collectBandwidth(String type, Calendar startDate, Calendar endDate) throws SoftLayerObjectReadException { 
		// The result is read as a BigInteger, so values beyond the range of long still fit.
		return super.execute("collectBandwidth", BigInteger.class, true, type, startDate, endDate);
	}

	public SoftLayer_Network_Storage_Property[] getProperties() throws SoftLayerObjectReadException {
		return super.getAttribute("Properties", SoftLayer_Network_Storage_Property[].class, true);
	}
	
	public SoftLayer_Network_Storage_Property[] getProperties(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {
		// The mask, start and end are forwarded in that order.
		return super.getAttribute("Properties", SoftLayer_Network_Storage_Property[].class, true, mask, start, end);
	}
	

	public SoftLayer_Container_Utility_File_Entity restoreFile(String fileId) throws SoftLayerObjectReadException {
		// Takes the same kind of id string as downloadFile and returns the restored entity as a
		// file entity.
		return super.execute("restoreFile", SoftLayer_Container_Utility_File_Entity.class, true, fileId);
	}

	public SoftLayer_Network_Service_Resource getServiceResource() throws SoftLayerObjectReadException {
		// Returns the whole resource object, while getServiceResourceName and
		// getServiceResourceBackendIpAddress return only strings.
		return super.getAttribute("ServiceResource", SoftLayer_Network_Service_Resource.class, true);
	}
	
	public SoftLayer_Network_Service_Resource getServiceResource(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("ServiceResource", SoftLayer_Network_Service_Resource.class, true, mask);
	}

	public SoftLayer_Network_Storage_Partnership[] getParentPartnerships() throws SoftLayerObjectReadException {
		// Reads ParentPartnerships, a separate attribute from Partnerships, although both return
		// the same array type.
		return super.getAttribute("ParentPartnerships", SoftLayer_Network_Storage_Partnership[].class, true);
	}

	public SoftLayer_Network_Storage_Partnership[] getParentPartnerships(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {
		return super.getAttribute("ParentPartnerships", SoftLayer_Network_Storage_Partnership[].class, true, mask, start, end);
	}
	
	public Boolean upgradeVolumeCapacity(Integer itemId) throws SoftLayerObjectReadException {
		// The boxed itemId is forwarded even when it is null, since there is no check here.
		return super.execute("upgradeVolumeCapacity", Boolean.class, true, itemId);
	}

	
	public SoftLayer_Container_Utility_File_Entity[] getFileList(String folder, String path) throws SoftLayerObjectReadException {
		// This uses the same remote name and argument order as the Swift share getFileList, but
		// passes true instead of false.
		return super.execute("getFileList", SoftLayer_Container_Utility_File_Entity[].class, true, folder, path);
	}

	public SoftLayer_Container_Utility_File_Entity[] getFileList(String folder, String path, Set<String> mask) throws SoftLayerObjectReadException {
		// The mask comes first, followed by folder and path.
		return super.execute("getFileList", SoftLayer_Container_Utility_File_Entity[].class, true, mask, folder, path);
	}

	
	public Boolean setMountable(Boolean mountable) throws SoftLayerObjectReadException {
		// Sends a Boolean, while getMountableFlag reads the setting back as a String.
		return super.execute("setMountable", Boolean.class, true, mountable);
	}

	public SoftLayer_Account_Password getAccountPassword() throws SoftLayerObjectReadException {
		// The result is typed as an account password, the same type getWebccAccount returns.
		return super.getAttribute("AccountPassword", SoftLayer_Account_Password.class, true);
	}

	public SoftLayer_Account_Password getAccountPassword(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("AccountPassword", SoftLayer_Account_Password.class, true, mask);
	}
	


	public SoftLayer_Network_Storage_Iscsi getObject() throws SoftLayerObjectReadException {
		// The Object attribute yields this volume itself, typed as the iSCSI storage type.
		return super.getAttribute("Object", SoftLayer_Network_Storage_Iscsi.class, true);
	}
	
	public SoftLayer_Network_Storage_Iscsi getObject(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("Object", SoftLayer_Network_Storage_Iscsi.class, true, mask);
	}


	public Boolean restoreFromSnapshot(Integer snapshotId) throws SoftLayerObjectReadException {
		// Only the snapshot id is passed, and the outcome comes back as a Boolean.
		return super.execute("restoreFromSnapshot", Boolean.class, true, snapshotId);
	}


	public Integer getFileCount() throws SoftLayerObjectReadException {
		// Returns a boxed Integer for the FileCount attribute.
		return super.getAttribute("FileCount", Integer.class, true);
	}
	
	public Integer getFileCount(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("FileCount", Integer.class, true, mask);
	}


	public BigInteger collectBytesUsed() throws SoftLayerObjectReadException {
		// Runs as a named call with no arguments and reads a BigInteger, like collectBandwidth.
		return super.execute("collectBytesUsed", BigInteger.class, true);
	}

	public SoftLayer_Network_Storage[] getByUsername(String username, String type) throws SoftLayerObjectReadException {
		// One of three calls here that pass false, and it returns general storage objects rather
		// than the iSCSI type.
		return super.execute("getByUsername", SoftLayer_Network_Storage[].class, false, username, type);
	}

	public SoftLayer_Network_Storage[] getByUsername(String username, String type, Set<String> mask) throws SoftLayerObjectReadException {
		// The mask comes before username and type, and the false flag is kept.
		return super.execute("getByUsername", SoftLayer_Network_Storage[].class, false, mask, username, type);
	}

	public Boolean sendPasswordReminderEmail(String username) throws SoftLayerObjectReadException {
		// The username is the only argument, and false is passed as in getByUsername.
		return super.execute("sendPasswordReminderEmail", Boolean.class, false, username);
	}

	
	public Boolean deleteFile(String fileId) throws SoftLayerObjectReadException {
		// Removes one file by id, while deleteFiles takes an array and deleteAllFiles takes none.
		return super.execute("deleteFile", Boolean.class, true, fileId);
	}


	public Boolean deleteFolder(String folder) throws SoftLayerObjectReadException {
		// Takes the folder name, mirroring createFolder.
		return super.execute("deleteFolder", Boolean.class, true, folder);
	}


	public String getMountableFlag() throws SoftLayerObjectReadException {
		// Read as a String, not a Boolean.
		return super.getAttribute("MountableFlag", String.class, true);
	}

	public String getMountableFlag(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("MountableFlag", String.class, true, mask);
	}




	public Boolean deleteObject() throws SoftLayerObjectDeleteException {
		// Uses the base class delete path, so failures surface as the delete exception rather than
		// the read exception the other methods declare.
		return super.deleteObject(Boolean.class, true);
	}
	

	public SoftLayer_Container_Utility_File_Entity[] getAllFiles() throws SoftLayerObjectReadException {
		// The unmasked form has no range, while the masked form adds start and end.
		return super.getAttribute("AllFiles", SoftLayer_Container_Utility_File_Entity[].class, true); 		
	}

	public SoftLayer_Container_Utility_File_Entity[] getAllFiles(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {
		return super.getAttribute("AllFiles", SoftLayer_Container_Utility_File_Entity[].class, true, mask, start, end); 		
	}

	public SoftLayer_Account_Password getWebccAccount() throws SoftLayerObjectReadException {
		// Reads a separate attribute from AccountPassword but is typed the same way.
		return super.getAttribute("WebccAccount", SoftLayer_Account_Password.class, true);
	}
	
	public SoftLayer_Account_Password getWebccAccount(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("WebccAccount", SoftLayer_Account_Password.class, true, mask);
	}

	/**
	 * SoftLayer_Network_Storage_Iscsi::getServiceResourceName()
	 */
	public String getServiceResourceName() throws SoftLayerObjectReadException {
		// Returns only the name string, not the full resource object.
		return super.getAttribute("ServiceResourceName", String.class, true);
	}
	
	public String getServiceResourceName(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("ServiceResourceName", String.class, true, mask);
	}

	
	public SoftLayer_Hardware getHardware() throws SoftLayerObjectReadException {
		// Returns a single hardware object, not an array.
		return super.getAttribute("Hardware", SoftLayer_Hardware.class, true);
	}

	public SoftLayer_Hardware getHardware(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("Hardware", SoftLayer_Hardware.class, true, mask);
	}


	public SoftLayer_Network_Storage_Iscsi createSnapshot(String notes) throws SoftLayerObjectReadException {
		// The notes string is the sole argument, and the reply is read as the iSCSI storage type.
		return super.execute("createSnapshot", SoftLayer_Network_Storage_Iscsi.class, true, notes);
	}
	
	public SoftLayer_Container_Utility_File_Entity[] getFilesPendingDelete() throws SoftLayerObjectReadException {
		// Returns the entities themselves, while getFilePendingDeleteCount returns only their
		// count.
		return super.getAttribute("FilesPendingDelete", SoftLayer_Container_Utility_File_Entity[].class, true);
	}
	
	public SoftLayer_Container_Utility_File_Entity[] getFilesPendingDelete(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("FilesPendingDelete", SoftLayer_Container_Utility_File_Entity[].class, true, mask);
	}

	public SoftLayer_Network_Storage[] getReplicationPartners() throws SoftLayerObjectReadException {
		// Replication partners are typed as general storage objects.
		return super.getAttribute("ReplicationPartners", SoftLayer_Network_Storage[].class, true);
	}
	
	public SoftLayer_Network_Storage[] getReplicationPartners(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {
		// The mask, start and end are forwarded unchanged.
		return super.getAttribute("ReplicationPartners", SoftLayer_Network_Storage[].class, true, mask, start, end);
	}

	public SoftLayer_Network_Storage_History[] getVolumeHistory() throws SoftLayerObjectReadException {
		// The masked form takes no range.
		return super.getAttribute("VolumeHistory", SoftLayer_Network_Storage_History[].class, true);
	}
	
	public SoftLayer_Network_Storage_History[] getVolumeHistory(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("VolumeHistory", SoftLayer_Network_Storage_History[].class, true, mask);
	}

	public SoftLayer_Network_Storage_Partnership[] getPartnerships() throws SoftLayerObjectReadException {
		// Reads Partnerships, which is distinct from ParentPartnerships.
		return super.getAttribute("Partnerships", SoftLayer_Network_Storage_Partnership[].class, true);
	}

	public SoftLayer_Network_Storage_Partnership[] getPartnerships(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {
		return super.getAttribute("Partnerships", SoftLayer_Network_Storage_Partnership[].class, true, mask, start, end);
	}

	public String getServiceResourceBackendIpAddress() throws SoftLayerObjectReadException {
		// A single String result is requested.
		return super.getAttribute("ServiceResourceBackendIpAddress", String.class, true);
	}
	
	public String getServiceResourceBackendIpAddress(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {
		// Although the result is a single String, this overload still forwards start and end after
		// the mask.
		return super.getAttribute("ServiceResourceBackendIpAddress", String.class, true, mask, start, end);
	}


	public Boolean editObject(SoftLayer_Network_Storage_Iscsi templateObject) throws SoftLayerObjectUpdateException {
		// The template object is sent whole as the only argument, and the update exception is the
		// only checked exception this method declares.
		return super.editObject(Boolean.class, true, templateObject);
	}


	public String getVendorName() throws SoftLayerObjectReadException {
		// Returns only the vendor name string.
		return super.getAttribute("VendorName", String.class, true);
	}
	
	public String getVendorName(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("VendorName", String.class, true, mask);
	}


	public SoftLayer_Notification_User_Subscriber[] getNotificationSubscribers() throws SoftLayerObjectReadException {
		return super.getAttribute("NotificationSubscribers", SoftLayer_Notification_User_Subscriber[].class, true);
	}
	
	public SoftLayer_Notification_User_Subscriber[] getNotificationSubscribers(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {
		// The mask, start and end are forwarded in that order.
		return super.getAttribute("NotificationSubscribers", SoftLayer_Notification_User_Subscriber[].class, true, mask, start, end);
	}

	
	public Boolean changePassword(String username, String currentPassword, String newPassword) throws SoftLayerObjectReadException { 
		// The argument order is username, current password, new password, and false is passed as
		// in the other username-based calls.
		return super.execute("changePassword", Boolean.class, false, username, currentPassword, newPassword);
	}
	
	
	public Boolean failbackFromReplicant() throws SoftLayerObjectReadException {
		// Takes no call arguments beyond the flag.
		return super.execute("failbackFromReplicant", Boolean.class, true);
	}
	
	public Boolean failoverToReplicant(Integer replicantId) throws SoftLayerObjectReadException {
		// Only the replicant id is passed, as a boxed Integer.
		return super.execute("failoverToReplicant", Boolean.class, true, replicantId);
	}
	

	public SoftLayer_Container_Utility_File_Entity getFileByIdentifier(String identifier) throws SoftLayerObjectReadException {
		// The identifier is the only argument, and the reply is read as a single file entity.
		return super.execute("getFileByIdentifier", SoftLayer_Container_Utility_File_Entity.class, true, identifier);
	}
	
	public SoftLayer_Container_Utility_File_Entity getFileByIdentifier(String identifier, Set<String> mask) throws SoftLayerObjectReadException {
		// The mask comes first, followed by the identifier.
		return super.execute("getFileByIdentifier", SoftLayer_Container_Utility_File_Entity.class, true, mask, identifier);
	}

	public SoftLayer_Notification getUsageNotification() throws SoftLayerObjectReadException {
		// Returns one notification object for the UsageNotification attribute.
		return super.getAttribute("UsageNotification", SoftLayer_Notification.class, true);
	}
	
	public SoftLayer_Notification getUsageNotification(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("UsageNotification", SoftLayer_Notification.class, true, mask);
	}
  

	/**
	 * SoftLayer_Network_Storage_Iscsi::getAccount()
	 */
	public SoftLayer_Account getAccount() throws SoftLayerObjectReadException {
		// Returns the account object rather than an id.
		return super.getAttribute("Account", SoftLayer_Account.class, true);
	}
	
	public SoftLayer_Account getAccount(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("Account", SoftLayer_Account.class, true, mask);
	}

	/**
	 * SoftLayer_Network_Storage_Iscsi::getBillingItem()
	 */
	public SoftLayer_Billing_Item getBillingItem() throws SoftLayerObjectReadException {
		// Returns the billing item object for this volume's BillingItem attribute.
		return super.getAttribute("BillingItem", SoftLayer_Billing_Item.class, true);
	}
	
	public SoftLayer_Billing_Item getBillingItem(Set<String> mask) throws SoftLayerObjectReadException {
		// The mask is the only extra argument, with no range.
		return super.getAttribute("BillingItem", SoftLayer_Billing_Item.class, true, mask);
	}
	
	
}
