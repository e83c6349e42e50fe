/*
 * Exposes the remote properties and operations of a backup storage volume as typed Java calls over
 * a SoftLayerConnection handed to BaseService. Each method forwards to an inherited helper:
 * getAttribute reads a named property, execute runs a named remote method, and deleteObject and
 * editObject handle removal and update. The caller supplies the Java type the reply is converted
 * into. Most reads come in pairs, one plain and one taking a mask set that picks which related
 * fields are filled in; the array reads also take start and end values after the mask. No method
 * here passes an id itself, so which volume is addressed rests on what the constructor gave
 * BaseService.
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
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Storage_Backup_Evault;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Storage_Event;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Storage_History;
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
 * Declares no fields of its own; everything an instance uses comes from the constructor arguments
 * passed up to BaseService.
 */
public class NetworkStorageBackupEvaultService extends BaseService {

	/**
	 * Gives BaseService only the connection, with no id or global identifier.
	 */
	public NetworkStorageBackupEvaultService(SoftLayerConnection con) {
		super (con);
	}

	/**
	 * Passes the connection, id and global identifier to BaseService unchanged; nothing in this
	 * class reads or checks them, so a null id arrives there as given.
	 */
	public NetworkStorageBackupEvaultService(SoftLayerConnection con, Integer id, String globalIdentifier) {
		super (con, id, globalIdentifier);
	}

	
    /**
     * The property name string must match exactly what getAttribute expects, and the reply is
     * converted to SoftLayer_Virtual_Guest; the true flag is the one passed by almost every call
     * in this class.
     */
    public SoftLayer_Virtual_Guest getVirtualGuest()
        throws SoftLayerObjectReadException {
        return super.getAttribute("VirtualGuest", SoftLayer_Virtual_Guest.class, true);
    }

    
    /**
     * Same read, with the mask set forwarded as the fourth helper argument; an empty or null set
     * is passed on as given.
     */
    public SoftLayer_Virtual_Guest getVirtualGuest(Set<String> mask)
        throws SoftLayerObjectReadException {
        return super.getAttribute("VirtualGuest", SoftLayer_Virtual_Guest.class, true, mask);
    }

    
    /**
     * Runs a remote method instead of reading a property, so the method name goes to execute and
     * fileId follows as the only call argument.
     */
    public SoftLayer_Container_Utility_File_Entity getRecycleBinFileByIdentifier(String fileId)
        throws SoftLayerObjectReadException {
        return super.execute("getRecycleBinFileByIdentifier", SoftLayer_Container_Utility_File_Entity.class, true, fileId);
    }

    
    /**
     * For execute the mask comes right after the flag and before the call arguments; every masked
     * execute overload in this class keeps that order.
     */
    public SoftLayer_Container_Utility_File_Entity getRecycleBinFileByIdentifier(String fileId, Set<String> mask)
        throws SoftLayerObjectReadException {
        return super.execute("getRecycleBinFileByIdentifier", SoftLayer_Container_Utility_File_Entity.class, true, mask, fileId);
    }

    
    /**
     * Reads the whole schedule array with no mask or paging values.
     */
    public SoftLayer_Network_Storage_Schedule[] getSchedules()
        throws SoftLayerObjectReadException {
        return super.getAttribute("Schedules", SoftLayer_Network_Storage_Schedule[].class, true);
    }

    
    /**
     * For array reads the mask is followed by start and end, all forwarded unchanged, nulls
     * included, to getAttribute.
     */
    public SoftLayer_Network_Storage_Schedule[] getSchedules(Set<String> mask, Integer start, Integer end)
        throws SoftLayerObjectReadException {
        return super.getAttribute("Schedules", SoftLayer_Network_Storage_Schedule[].class, true, mask, start, end);
    }

    
    /**
     * Reads the peak usage of the previous cycle as a Long; getCurrentCyclePeakUsage reads the
     * current cycle's value through a separate property.
     */
    public Long getPreviousCyclePeakUsage()
        throws SoftLayerObjectReadException {
        return super.getAttribute("PreviousCyclePeakUsage", Long.class, true);
    }

    
    public Long getPreviousCyclePeakUsage(Set<String> mask)
        throws SoftLayerObjectReadException {
        return super.getAttribute("PreviousCyclePeakUsage", Long.class, true, mask);
    }

    
    /**
     * Returns the Boolean reply of the remote createFolder call and declares
     * SoftLayerObjectReadException, the same checked exception as the read calls; deleteFolder
     * undoes it by the same folder name.
     */
    public Boolean createFolder(String folder)
        throws SoftLayerObjectReadException {
        return super.execute("createFolder", Boolean.class, true,  folder );
    }
    
    /**
     * Removes several files in one remote call, whereas deleteFile sends a single identifier; the
     * Boolean reply comes straight from execute.
     */
    public Boolean deleteFiles(String[] fileIds)
            throws SoftLayerObjectReadException {
            return super.execute("deleteFiles", Boolean.class, true,  fileIds );
        }

    
    /**
     * Reads the volume's event array with no mask or paging.
     */
    public SoftLayer_Network_Storage_Event[] getEvents()
        throws SoftLayerObjectReadException {
        return super.getAttribute("Events", SoftLayer_Network_Storage_Event[].class, true);
    }

    
    /**
     * Paged, masked form of the event read, with arguments in mask, start, end order.
     */
    public SoftLayer_Network_Storage_Event[] getEvents(Set<String> mask, Integer start, Integer end)
        throws SoftLayerObjectReadException {
        return super.getAttribute("Events", SoftLayer_Network_Storage_Event[].class, true, mask, start, end);
    }

    
    /**
     * Sends no arguments, so the remote call acts only on what this instance identifies;
     * initiateBareMetalRestoreForServer is the form that names the hardware id.
     */
    public Boolean initiateBareMetalRestore()
        throws SoftLayerObjectReadException {
        return super.execute("initiateBareMetalRestore", Boolean.class, true);
    }

    
    /**
     * The dates and type reach execute in the order startDate, endDate, type, which differs from
     * collectBandwidth where type comes first; each method must be called with its own order.
     */
    public SoftLayer_Container_Bandwidth_GraphOutputs getGraph(Calendar startDate, Calendar endDate, String type)
        throws SoftLayerObjectReadException {
        return super.execute("getGraph", SoftLayer_Container_Bandwidth_GraphOutputs.class, true, startDate, endDate, type);
    }

    
    /**
     * Masked form of getGraph; the mask is placed before startDate, endDate and type.
     */
    public SoftLayer_Container_Bandwidth_GraphOutputs getGraph(Calendar startDate, Calendar endDate, String type, Set<String> mask)
        throws SoftLayerObjectReadException {
        return super.execute("getGraph", SoftLayer_Container_Bandwidth_GraphOutputs.class, true, mask, startDate, endDate, type);
    }

    
    /**
     * The filter is itself a file entity passed as the only call argument, and the reply is an
     * array of matching file entities.
     */
    public SoftLayer_Container_Utility_File_Entity[] getAllFilesByFilter(SoftLayer_Container_Utility_File_Entity filter)
        throws SoftLayerObjectReadException {
        return super.execute("getAllFilesByFilter", SoftLayer_Container_Utility_File_Entity[].class, true, filter);
    }

    
    public SoftLayer_Container_Utility_File_Entity[] getAllFilesByFilter(SoftLayer_Container_Utility_File_Entity filter, Set<String> mask)
        throws SoftLayerObjectReadException {
        return super.execute("getAllFilesByFilter", SoftLayer_Container_Utility_File_Entity[].class, true, mask, filter);
    }

    
    /**
     * Reads the metric tracking object linked to the volume as a single object.
     */
    public SoftLayer_Metric_Tracking_Object getMetricTrackingObject()
        throws SoftLayerObjectReadException {
        return super.getAttribute("MetricTrackingObject", SoftLayer_Metric_Tracking_Object.class, true);
    }

    
    public SoftLayer_Metric_Tracking_Object getMetricTrackingObject(Set<String> mask)
        throws SoftLayerObjectReadException {
        return super.getAttribute("MetricTrackingObject", SoftLayer_Metric_Tracking_Object.class, true, mask);
    }

    
    /**
     * Sends the file entity to the remote uploadFile method and returns the file entity in the
     * reply.
     */
    public SoftLayer_Container_Utility_File_Entity uploadFile(SoftLayer_Container_Utility_File_Entity file)
        throws SoftLayerObjectReadException {
        return super.execute("uploadFile", SoftLayer_Container_Utility_File_Entity.class, true,  file );
    }

    
    /**
     * The pending-delete count is its own property; getFilesPendingDelete reads the matching list
     * through a separate remote call, so the two are two reads, not one.
     */
    public Integer getFilePendingDeleteCount()
        throws SoftLayerObjectReadException {
        return super.getAttribute("FilePendingDeleteCount", Integer.class, true);
    }

    
    public Integer getFilePendingDeleteCount(Set<String> mask)
        throws SoftLayerObjectReadException {
        return super.getAttribute("FilePendingDeleteCount", Integer.class, true, mask);
    }

    
    /**
     * Takes no arguments and returns the Boolean reply; unlike deleteFiles it names no files.
     */
    public Boolean deleteAllFiles()
        throws SoftLayerObjectReadException {
        return super.execute("deleteAllFiles", Boolean.class, true);
    }

    
    /**
     * Reads the folder list as an array of object storage folder containers.
     */
    public SoftLayer_Container_Network_Storage_Hub_ObjectStorage_Folder[] getFolderList()
        throws SoftLayerObjectReadException {
        return super.getAttribute("FolderList", SoftLayer_Container_Network_Storage_Hub_ObjectStorage_Folder[].class, true);
    }

    
    public SoftLayer_Container_Network_Storage_Hub_ObjectStorage_Folder[] getFolderList(Set<String> mask)
        throws SoftLayerObjectReadException {
        return super.getAttribute("FolderList", SoftLayer_Container_Network_Storage_Hub_ObjectStorage_Folder[].class, true, mask);
    }

    
    /**
     * Sends the task ids as an Integer array and returns the remote Boolean reply.
     */
    public Boolean deleteTasks(Integer[] tasks)
        throws SoftLayerObjectReadException {
        return super.execute("deleteTasks", Boolean.class, true,  tasks );
    }

    
    /**
     * Fetches one file by id through execute and returns it as a file entity.
     */
    public SoftLayer_Container_Utility_File_Entity downloadFile(String fileId)
        throws SoftLayerObjectReadException {
        return super.execute("downloadFile", SoftLayer_Container_Utility_File_Entity.class, true,  fileId );
    }

    
    /**
     * Arguments go in type, startDate, endDate order, and the total comes back as a BigInteger.
     */
    public BigInteger collectBandwidth(String type, Calendar startDate, Calendar endDate)
        throws SoftLayerObjectReadException {
        return super.execute("collectBandwidth", BigInteger.class, true,  type, startDate, endDate );
    }

    
    /**
     * Reads the storage property array with no mask or paging.
     */
    public SoftLayer_Network_Storage_Property[] getProperties()
        throws SoftLayerObjectReadException {
        return super.getAttribute("Properties", SoftLayer_Network_Storage_Property[].class, true);
    }

    
    /**
     * Paged, masked form of the property read.
     */
    public SoftLayer_Network_Storage_Property[] getProperties(Set<String> mask, Integer start, Integer end)
        throws SoftLayerObjectReadException {
        return super.getAttribute("Properties", SoftLayer_Network_Storage_Property[].class, true, mask, start, end);
    }

    
    /**
     * Restores one file by its id and returns the resulting file entity from the reply.
     */
    public SoftLayer_Container_Utility_File_Entity restoreFile(String fileId)
        throws SoftLayerObjectReadException {
        return super.execute("restoreFile", SoftLayer_Container_Utility_File_Entity.class, true,  fileId );
    }

    
    /**
     * Reads the whole service resource object; getServiceResourceName and
     * getServiceResourceBackendIpAddress read single values from separate properties.
     */
    public SoftLayer_Network_Service_Resource getServiceResource()
        throws SoftLayerObjectReadException {
        return super.getAttribute("ServiceResource", SoftLayer_Network_Service_Resource.class, true);
    }

    
    public SoftLayer_Network_Service_Resource getServiceResource(Set<String> mask)
        throws SoftLayerObjectReadException {
        return super.getAttribute("ServiceResource", SoftLayer_Network_Service_Resource.class, true, mask);
    }

    
    /**
     * Parent partnerships and partnerships (getPartnerships) are distinct properties, each read
     * with its own name string.
     */
    public SoftLayer_Network_Storage_Partnership[] getParentPartnerships()
        throws SoftLayerObjectReadException {
        return super.getAttribute("ParentPartnerships", SoftLayer_Network_Storage_Partnership[].class, true);
    }

    
    public SoftLayer_Network_Storage_Partnership[] getParentPartnerships(Set<String> mask, Integer start, Integer end)
        throws SoftLayerObjectReadException {
        return super.getAttribute("ParentPartnerships", SoftLayer_Network_Storage_Partnership[].class, true, mask, start, end);
    }

    
    /**
     * Sends the item id as the only argument and returns the Boolean reply of the capacity upgrade
     * call.
     */
    public Boolean upgradeVolumeCapacity(Integer itemId)
        throws SoftLayerObjectReadException {
        return super.execute("upgradeVolumeCapacity", Boolean.class, true,  itemId );
    }

    
    /**
     * Lists files under folder and path, passed to execute in that order.
     */
    public SoftLayer_Container_Utility_File_Entity[] getFileList(String folder, String path)
        throws SoftLayerObjectReadException {
        return super.execute("getFileList", SoftLayer_Container_Utility_File_Entity[].class, true, folder, path);
    }

    
    /**
     * Masked form; the mask sits before folder and path.
     */
    public SoftLayer_Container_Utility_File_Entity[] getFileList(String folder, String path, Set<String> mask)
        throws SoftLayerObjectReadException {
        return super.execute("getFileList", SoftLayer_Container_Utility_File_Entity[].class, true, mask, folder, path);
    }

    
    /**
     * Sends a Boolean, while getMountableFlag reads the flag back as a String, so the two sides do
     * not share a type.
     */
    public Boolean setMountable(Boolean mountable)
        throws SoftLayerObjectReadException {
        return super.execute("setMountable", Boolean.class, true,  mountable );
    }

    
    /**
     * Reads the account password object; getWebccAccount returns the same type from a different
     * property.
     */
    public SoftLayer_Account_Password getAccountPassword()
        throws SoftLayerObjectReadException {
        return super.getAttribute("AccountPassword", SoftLayer_Account_Password.class, true);
    }

    
    public SoftLayer_Account_Password getAccountPassword(Set<String> mask)
        throws SoftLayerObjectReadException {
        return super.getAttribute("AccountPassword", SoftLayer_Account_Password.class, true, mask);
    }

    
    /**
     * Reads the volume itself through the property name Object, converted to
     * SoftLayer_Network_Storage_Backup_Evault.
     */
    public SoftLayer_Network_Storage_Backup_Evault getObject()
        throws SoftLayerObjectReadException {
        return super.getAttribute("Object", SoftLayer_Network_Storage_Backup_Evault.class, true);
    }

    
    /**
     * Masked form of the volume read, useful for pulling related fields in one call.
     */
    public SoftLayer_Network_Storage_Backup_Evault getObject(Set<String> mask)
        throws SoftLayerObjectReadException {
        return super.getAttribute("Object", SoftLayer_Network_Storage_Backup_Evault.class, true, mask);
    }

    
    /**
     * Sends the snapshot id as the only argument; createSnapshot returns the volume type rather
     * than an id.
     */
    public Boolean restoreFromSnapshot(Integer snapshotId)
        throws SoftLayerObjectReadException {
        return super.execute("restoreFromSnapshot", Boolean.class, true,  snapshotId );
    }

    
    /**
     * Reads the file count as an Integer property.
     */
    public Integer getFileCount()
        throws SoftLayerObjectReadException {
        return super.getAttribute("FileCount", Integer.class, true);
    }

    
    public Integer getFileCount(Set<String> mask)
        throws SoftLayerObjectReadException {
        return super.getAttribute("FileCount", Integer.class, true, mask);
    }

    
    /**
     * Runs a remote method with no arguments and returns the used byte total as a BigInteger.
     */
    public BigInteger collectBytesUsed()
        throws SoftLayerObjectReadException {
        return super.execute("collectBytesUsed", BigInteger.class, true);
    }

    
    /**
     * Passes false as the third helper argument, as do the other calls that take a username or
     * search criteria; username and type follow in that order.
     */
    public SoftLayer_Network_Storage[] getByUsername(String username, String type)
        throws SoftLayerObjectReadException {
        return super.execute("getByUsername", SoftLayer_Network_Storage[].class, false, username, type);
    }

    
    /**
     * Masked form; the mask precedes username and type.
     */
    public SoftLayer_Network_Storage[] getByUsername(String username, String type, Set<String> mask)
        throws SoftLayerObjectReadException {
        return super.execute("getByUsername", SoftLayer_Network_Storage[].class, false, mask, username, type);
    }

    
    /**
     * Passes false like getByUsername, with the username as the only argument.
     */
    public Boolean sendPasswordReminderEmail(String username)
        throws SoftLayerObjectReadException {
        return super.execute("sendPasswordReminderEmail", Boolean.class, false,  username );
    }

    
    /**
     * Deletes one file by id; deleteFiles takes an array for several.
     */
    public Boolean deleteFile(String fileId)
        throws SoftLayerObjectReadException {
        return super.execute("deleteFile", Boolean.class, true,  fileId );
    }

    
    /**
     * Reads the mountable flag as a String, not a Boolean.
     */
    public String getMountableFlag()
        throws SoftLayerObjectReadException {
        return super.getAttribute("MountableFlag", String.class, true);
    }

    
    public String getMountableFlag(Set<String> mask)
        throws SoftLayerObjectReadException {
        return super.getAttribute("MountableFlag", String.class, true, mask);
    }

    
    /**
     * Uses BaseService deleteObject rather than execute, so failures are declared as
     * SoftLayerObjectDeleteException.
     */
    public Boolean deleteObject()
        throws SoftLayerObjectDeleteException {
        return super.deleteObject(Boolean.class, true);
    }

    
    /**
     * Reads every file entity of the volume in one array.
     */
    public SoftLayer_Container_Utility_File_Entity[] getAllFiles()
        throws SoftLayerObjectReadException {
        return super.getAttribute("AllFiles", SoftLayer_Container_Utility_File_Entity[].class, true);
    }

    
    /**
     * Paged, masked form, with arguments in mask, start, end order.
     */
    public SoftLayer_Container_Utility_File_Entity[] getAllFiles(Set<String> mask, Integer start, Integer end)
        throws SoftLayerObjectReadException {
        return super.getAttribute("AllFiles", SoftLayer_Container_Utility_File_Entity[].class, true, mask, start, end);
    }

    
    /**
     * Returns the same password type as getAccountPassword, but from the WebccAccount property.
     */
    public SoftLayer_Account_Password getWebccAccount()
        throws SoftLayerObjectReadException {
        return super.getAttribute("WebccAccount", SoftLayer_Account_Password.class, true);
    }

    
    public SoftLayer_Account_Password getWebccAccount(Set<String> mask)
        throws SoftLayerObjectReadException {
        return super.getAttribute("WebccAccount", SoftLayer_Account_Password.class, true, mask);
    }

    
    /**
     * Reads the service resource name as a plain String.
     */
    public String getServiceResourceName()
        throws SoftLayerObjectReadException {
        return super.getAttribute("ServiceResourceName", String.class, true);
    }

    
    public String getServiceResourceName(Set<String> mask)
        throws SoftLayerObjectReadException {
        return super.getAttribute("ServiceResourceName", String.class, true, mask);
    }

    
    /**
     * Reads the linked hardware as a single object.
     */
    public SoftLayer_Hardware getHardware()
        throws SoftLayerObjectReadException {
        return super.getAttribute("Hardware", SoftLayer_Hardware.class, true);
    }

    
    public SoftLayer_Hardware getHardware(Set<String> mask)
        throws SoftLayerObjectReadException {
        return super.getAttribute("Hardware", SoftLayer_Hardware.class, true, mask);
    }

    
    /**
     * Reads the current cycle's peak usage; the previous cycle uses a separate property.
     */
    public Long getCurrentCyclePeakUsage()
        throws SoftLayerObjectReadException {
        return super.getAttribute("CurrentCyclePeakUsage", Long.class, true);
    }

    
    public Long getCurrentCyclePeakUsage(Set<String> mask)
        throws SoftLayerObjectReadException {
        return super.getAttribute("CurrentCyclePeakUsage", Long.class, true, mask);
    }

    
    /**
     * Passes false as the third helper argument, with option, exactMatch, criteria and mode
     * forwarded in that order.
     */
    public SoftLayer_Hardware[] getHardwareWithEvaultFirst(String option, Boolean exactMatch, String criteria, String mode)
        throws SoftLayerObjectReadException {
        return super.execute("getHardwareWithEvaultFirst", SoftLayer_Hardware[].class, false, option, exactMatch, criteria, mode);
    }

    
    /**
     * Masked form; the mask comes before the four search arguments.
     */
    public SoftLayer_Hardware[] getHardwareWithEvaultFirst(String option, Boolean exactMatch, String criteria, String mode, Set<String> mask)
        throws SoftLayerObjectReadException {
        return super.execute("getHardwareWithEvaultFirst", SoftLayer_Hardware[].class, false, mask, option, exactMatch, criteria, mode);
    }

    
    /**
     * Sends the notes text and returns the reply converted to the volume type.
     */
    public SoftLayer_Network_Storage_Backup_Evault createSnapshot(String notes)
        throws SoftLayerObjectReadException {
        return super.execute("createSnapshot", SoftLayer_Network_Storage_Backup_Evault.class, true,  notes );
    }

    
    /**
     * Returns the pending-delete files themselves, not the count read by
     * getFilePendingDeleteCount.
     */
    public SoftLayer_Container_Utility_File_Entity[] getFilesPendingDelete()
        throws SoftLayerObjectReadException {
        return super.getAttribute("FilesPendingDelete", SoftLayer_Container_Utility_File_Entity[].class, true);
    }

    
    public SoftLayer_Container_Utility_File_Entity[] getFilesPendingDelete(Set<String> mask)
        throws SoftLayerObjectReadException {
        return super.getAttribute("FilesPendingDelete", SoftLayer_Container_Utility_File_Entity[].class, true, mask);
    }

    
    /**
     * Reads the volume history array with no paging values.
     */
    public SoftLayer_Network_Storage_History[] getVolumeHistory()
        throws SoftLayerObjectReadException {
        return super.getAttribute("VolumeHistory", SoftLayer_Network_Storage_History[].class, true);
    }

    
    public SoftLayer_Network_Storage_History[] getVolumeHistory(Set<String> mask)
        throws SoftLayerObjectReadException {
        return super.getAttribute("VolumeHistory", SoftLayer_Network_Storage_History[].class, true, mask);
    }

    
    /**
     * Reads the partnership array; getParentPartnerships reads a separate property.
     */
    public SoftLayer_Network_Storage_Partnership[] getPartnerships()
        throws SoftLayerObjectReadException {
        return super.getAttribute("Partnerships", SoftLayer_Network_Storage_Partnership[].class, true);
    }

    
    public SoftLayer_Network_Storage_Partnership[] getPartnerships(Set<String> mask, Integer start, Integer end)
        throws SoftLayerObjectReadException {
        return super.getAttribute("Partnerships", SoftLayer_Network_Storage_Partnership[].class, true, mask, start, end);
    }

    
    /**
     * Reads the backend IP address as a String.
     */
    public String getServiceResourceBackendIpAddress()
        throws SoftLayerObjectReadException {
        return super.getAttribute("ServiceResourceBackendIpAddress", String.class, true);
    }

    
    /**
     * Takes start and end like the array reads and forwards them after the mask.
     */
    public String getServiceResourceBackendIpAddress(Set<String> mask, Integer start, Integer end)
        throws SoftLayerObjectReadException {
        return super.getAttribute("ServiceResourceBackendIpAddress", String.class, true, mask, start, end);
    }

    
    /**
     * Sends the template object to BaseService editObject; failures are declared as
     * SoftLayerObjectUpdateException.
     */
    public Boolean editObject(SoftLayer_Network_Storage_Backup_Evault templateObject)
        throws SoftLayerObjectUpdateException {
        return super.editObject(Boolean.class, true, templateObject);
    }

    
    /**
     * Reads the vendor name as a String.
     */
    public String getVendorName()
        throws SoftLayerObjectReadException {
        return super.getAttribute("VendorName", String.class, true);
    }

    
    public String getVendorName(Set<String> mask)
        throws SoftLayerObjectReadException {
        return super.getAttribute("VendorName", String.class, true, mask);
    }

    
    /**
     * Reads the notification subscriber array with no mask or paging.
     */
    public SoftLayer_Notification_User_Subscriber[] getNotificationSubscribers()
        throws SoftLayerObjectReadException {
        return super.getAttribute("NotificationSubscribers", SoftLayer_Notification_User_Subscriber[].class, true);
    }

    
    public SoftLayer_Notification_User_Subscriber[] getNotificationSubscribers(Set<String> mask, Integer start, Integer end)
        throws SoftLayerObjectReadException {
        return super.getAttribute("NotificationSubscribers", SoftLayer_Notification_User_Subscriber[].class, true, mask, start, end);
    }

    
    /**
     * Passes false like the other username-based calls; username, current and new password go in
     * that order, so swapping the last two would send them reversed.
     */
    public Boolean changePassword(String username, String currentPassword, String newPassword)
        throws SoftLayerObjectReadException {
        return super.execute("changePassword", Boolean.class, false,  username, currentPassword, newPassword );
    }

    
    /**
     * Takes no argument, unlike failoverToReplicant, which names the replicant id.
     */
    public Boolean failbackFromReplicant()
        throws SoftLayerObjectReadException {
        return super.execute("failbackFromReplicant", Boolean.class, true);
    }

    
    /**
     * Sends the replicant id as the only argument and returns the Boolean reply.
     */
    public Boolean failoverToReplicant(Integer replicantId)
        throws SoftLayerObjectReadException {
        return super.execute("failoverToReplicant", Boolean.class, true,  replicantId );
    }

    
    /**
     * Looks up a live file by identifier; getRecycleBinFileByIdentifier is the recycle bin form.
     */
    public SoftLayer_Container_Utility_File_Entity getFileByIdentifier(String identifier)
        throws SoftLayerObjectReadException {
        return super.execute("getFileByIdentifier", SoftLayer_Container_Utility_File_Entity.class, true, identifier);
    }

    
    /**
     * Masked form; the mask precedes the identifier.
     */
    public SoftLayer_Container_Utility_File_Entity getFileByIdentifier(String identifier, Set<String> mask)
        throws SoftLayerObjectReadException {
        return super.execute("getFileByIdentifier", SoftLayer_Container_Utility_File_Entity.class, true, mask, identifier);
    }

    
    /**
     * Reads the usage notification as a single notification object.
     */
    public SoftLayer_Notification getUsageNotification()
        throws SoftLayerObjectReadException {
        return super.getAttribute("UsageNotification", SoftLayer_Notification.class, true);
    }

    
    public SoftLayer_Notification getUsageNotification(Set<String> mask)
        throws SoftLayerObjectReadException {
        return super.getAttribute("UsageNotification", SoftLayer_Notification.class, true, mask);
    }

    
    /**
     * Reads the owning account as a single object.
     */
    public SoftLayer_Account getAccount()
        throws SoftLayerObjectReadException {
        return super.getAttribute("Account", SoftLayer_Account.class, true);
    }

    
    public SoftLayer_Account getAccount(Set<String> mask)
        throws SoftLayerObjectReadException {
        return super.getAttribute("Account", SoftLayer_Account.class, true, mask);
    }

    
    /**
     * Reads the billing item as a single object.
     */
    public SoftLayer_Billing_Item getBillingItem()
        throws SoftLayerObjectReadException {
        return super.getAttribute("BillingItem", SoftLayer_Billing_Item.class, true);
    }

    
    public SoftLayer_Billing_Item getBillingItem(Set<String> mask)
        throws SoftLayerObjectReadException {
        return super.getAttribute("BillingItem", SoftLayer_Billing_Item.class, true, mask);
    }

    
    /**
     * Removes a folder by name; its counterpart is createFolder.
     */
    public Boolean deleteFolder(String folder)
        throws SoftLayerObjectReadException {
        return super.execute("deleteFolder", Boolean.class, true,  folder );
    }

    
    /**
     * Names the hardware id explicitly, whereas initiateBareMetalRestore sends no arguments.
     */
    public Boolean initiateBareMetalRestoreForServer(Integer hardwareId)
        throws SoftLayerObjectReadException {
        return super.execute("initiateBareMetalRestoreForServer", Boolean.class, true,  hardwareId );
    }

}
