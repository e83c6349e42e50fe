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
    This is the modeling of the SoftLayer connection to access the service SoftLayer_Network_Storage
    */
public class NetworkStorageService extends BaseService{
    /**
    @param con The defined connection to SoftLayer via which the model can update back the data in the SoftLayer object or the keys of the object are only used for internal usage
    */
    public NetworkStorageService(final SoftLayerConnection con){
        // Builds a service bound only to the connection, with no object keys; calls that pass true
        // as the flag may depend on keys set through the other constructor.
        super(con);
    }
    /**
    @param id The defined keys of the object for future reference in {@link SoftLayerConnection}
    @param globalIdentifier The defined keys of the object for future reference in {@link SoftLayerConnection}
    @param con The defined connection to SoftLayer via which the model can update back the data in the SoftLayer object or the keys of the object are only used for internal usage
    */
    public NetworkStorageService(final SoftLayerConnection con, final Integer id, final String globalIdentifier) {
        // Both keys go to BaseService unchanged; either may be null, and whatever BaseService does
        // with a null key applies here.
        super(con, id, globalIdentifier);
                }    
    /**
    @return Data in the SoftLayer object, defined in {@link SoftLayer_Virtual_Guest}
    @throws SoftLayerObjectReadException If fail to read the class data from <code>SoftLayer</code>
    */
    public SoftLayer_Virtual_Guest getVirtualGuest() throws SoftLayerObjectReadException{
        // Every attribute read in this class names the attribute by the getter name without its
        // get prefix, for example "VirtualGuest" for getVirtualGuest; a renamed string reads a
        // different attribute.
        return(getAttribute("VirtualGuest",SoftLayer_Virtual_Guest.class,Boolean.valueOf(true)));
    }
    /**
    @return Data in the SoftLayer object, defined in {@link SoftLayer_Virtual_Guest}
    @throws SoftLayerObjectReadException If fail to read the class data from <code>SoftLayer</code>
    @param mask Defines the additional columns to be fetched.
    */
    public SoftLayer_Virtual_Guest getVirtualGuest(final Set<String> mask) throws SoftLayerObjectReadException{
        return(getAttribute("VirtualGuest",SoftLayer_Virtual_Guest.class,Boolean.valueOf(true),mask));
    }
    /**
    @return Data in the SoftLayer object, defined in {@link SoftLayer_Container_Utility_File_Entity}
    @throws SoftLayerObjectReadException If fail to read the class data from <code>SoftLayer</code>
    */
    public SoftLayer_Container_Utility_File_Entity getRecycleBinFileByIdentifier(final String asset_id) throws SoftLayerObjectReadException{
        return(execute("getRecycleBinFileByIdentifier",SoftLayer_Container_Utility_File_Entity.class,Boolean.valueOf(true),asset_id));
    }
    /**
    @return Data in the SoftLayer object, defined in {@link SoftLayer_Container_Utility_File_Entity}
    @throws SoftLayerObjectReadException If fail to read the class data from <code>SoftLayer</code>
    @param mask Defines the additional columns to be fetched.
    */
    public SoftLayer_Container_Utility_File_Entity getRecycleBinFileByIdentifier(final String asset_id,final Set<String> mask) throws SoftLayerObjectReadException{
        return(execute("getRecycleBinFileByIdentifier",SoftLayer_Container_Utility_File_Entity.class,Boolean.valueOf(true),mask,asset_id));
    }
    /**
    @return Data in the SoftLayer object, defined in {@link SoftLayer_Network_Storage_Schedule}
    @throws SoftLayerObjectReadException If fail to read the class data from <code>SoftLayer</code>
    */
    public SoftLayer_Network_Storage_Schedule[] getSchedules() throws SoftLayerObjectReadException{
        return(getAttribute("Schedules",SoftLayer_Network_Storage_Schedule[].class,Boolean.valueOf(true)));
    }
    /**
    @return Data in the SoftLayer object, defined in {@link SoftLayer_Network_Storage_Schedule}
    @throws SoftLayerObjectReadException If fail to read the class data from <code>SoftLayer</code>
    @param mask Defines the additional columns to be fetched.
    @param limitOffset Data items to fetch from index <b>offset</b>
    @param limitRecords Number of records to fetch.
    */
    public SoftLayer_Network_Storage_Schedule[] getSchedules(final Set<String>mask,final Integer limitOffset,final Integer limitRecords) throws SoftLayerObjectReadException{
        // The mask, offset and record count are passed to getAttribute in that order; offset comes
        // before count, so swapping them changes which page is read.
        return(getAttribute("Schedules",SoftLayer_Network_Storage_Schedule[].class,Boolean.valueOf(true),mask,limitOffset, limitRecords));
    }
    /**
    @return Status of the executed remote method in <code>SoftLayer</code>, defined in {@link Boolean}
    <code>true</code> means successful execution
    @throws SoftLayerObjectReadException If fail to read the class data from <code>SoftLayer</code>
    */
    public Boolean createFolder(final String directory) throws SoftLayerObjectReadException{
        // The result of execute is cast to Boolean, so a reply of any other runtime type fails
        // here with a ClassCastException rather than in the caller.
        return((Boolean)execute("createFolder",Boolean.class,Boolean.valueOf(true),directory));
    }
    /**
    @return Status of the executed remote method in <code>SoftLayer</code>, defined in {@link Boolean}
    <code>true</code> means successful execution
    @throws SoftLayerObjectReadException If fail to read the class data from <code>SoftLayer</code>
    */
    public Boolean deleteFiles(final String[] asset_ids) throws SoftLayerObjectReadException{
        // The cast hands the array over as the variable argument list itself, so each asset id
        // becomes its own argument to the remote deleteFiles call rather than one array argument;
        // an empty array sends no ids at all.
        return((Boolean)execute("deleteFiles",Boolean.class,Boolean.valueOf(true),(Object[])asset_ids));
    }
    /**
    @return Data in the SoftLayer object, defined in {@link SoftLayer_Network_Storage_Event}
    @throws SoftLayerObjectReadException If fail to read the class data from <code>SoftLayer</code>
    */
    public SoftLayer_Network_Storage_Event[] getEvents() throws SoftLayerObjectReadException{
        return(getAttribute("Events",SoftLayer_Network_Storage_Event[].class,Boolean.valueOf(true)));
    }
    /**
    @return Data in the SoftLayer object, defined in {@link SoftLayer_Network_Storage_Event}
    @throws SoftLayerObjectReadException If fail to read the class data from <code>SoftLayer</code>
    @param mask Defines the additional columns to be fetched.
    @param limitOffset Data items to fetch from index <b>offset</b>
    @param limitRecords Number of records to fetch.
    */
    public SoftLayer_Network_Storage_Event[] getEvents(final Set<String>mask,final Integer limitOffset,final Integer limitRecords) throws SoftLayerObjectReadException{
        return(getAttribute("Events",SoftLayer_Network_Storage_Event[].class,Boolean.valueOf(true),mask,limitOffset, limitRecords));
    }
    /**
    @return Data in the SoftLayer object, defined in {@link SoftLayer_Container_Bandwidth_GraphOutputs}
    @throws SoftLayerObjectReadException If fail to read the class data from <code>SoftLayer</code>
    */
    public SoftLayer_Container_Bandwidth_GraphOutputs getGraph(final Calendar startDate,final Calendar endDate,final String type) throws SoftLayerObjectReadException{
        return(execute("getGraph",SoftLayer_Container_Bandwidth_GraphOutputs.class,Boolean.valueOf(true),startDate,endDate,type));
    }
    /**
    @return Data in the SoftLayer object, defined in {@link SoftLayer_Container_Bandwidth_GraphOutputs}
    @throws SoftLayerObjectReadException If fail to read the class data from <code>SoftLayer</code>
    @param mask Defines the additional columns to be fetched.
    */
    public SoftLayer_Container_Bandwidth_GraphOutputs getGraph(final Calendar startDate,final Calendar endDate,final String type,final Set<String> mask) throws SoftLayerObjectReadException{
        return(execute("getGraph",SoftLayer_Container_Bandwidth_GraphOutputs.class,Boolean.valueOf(true),mask,startDate,endDate,type));
    }
    /**
    @return Data in the SoftLayer object, defined in {@link SoftLayer_Container_Utility_File_Entity}
    @throws SoftLayerObjectReadException If fail to read the class data from <code>SoftLayer</code>
    */
    public SoftLayer_Container_Utility_File_Entity[] getAllFilesByFilter(final SoftLayer_Container_Utility_File_Entity fileFilter) throws SoftLayerObjectReadException{
        return(execute("getAllFilesByFilter",SoftLayer_Container_Utility_File_Entity[].class,Boolean.valueOf(true),fileFilter));
    }
    /**
    @return Data in the SoftLayer object, defined in {@link SoftLayer_Container_Utility_File_Entity}
    @throws SoftLayerObjectReadException If fail to read the class data from <code>SoftLayer</code>
    @param mask Defines the additional columns to be fetched.
    */
    public SoftLayer_Container_Utility_File_Entity[] getAllFilesByFilter(final SoftLayer_Container_Utility_File_Entity fileFilter,final Set<String> mask) throws SoftLayerObjectReadException{
        return(execute("getAllFilesByFilter",SoftLayer_Container_Utility_File_Entity[].class,Boolean.valueOf(true),mask,fileFilter));
    }
    /**
    @return Data in the SoftLayer object, defined in {@link SoftLayer_Metric_Tracking_Object}
    @throws SoftLayerObjectReadException If fail to read the class data from <code>SoftLayer</code>
    */
    public SoftLayer_Metric_Tracking_Object getMetricTrackingObject() throws SoftLayerObjectReadException{
        return(getAttribute("MetricTrackingObject",SoftLayer_Metric_Tracking_Object.class,Boolean.valueOf(true)));
    }
    /**
    @return Data in the SoftLayer object, defined in {@link SoftLayer_Metric_Tracking_Object}
    @throws SoftLayerObjectReadException If fail to read the class data from <code>SoftLayer</code>
    @param mask Defines the additional columns to be fetched.
    */
    public SoftLayer_Metric_Tracking_Object getMetricTrackingObject(final Set<String> mask) throws SoftLayerObjectReadException{
        return(getAttribute("MetricTrackingObject",SoftLayer_Metric_Tracking_Object.class,Boolean.valueOf(true),mask));
    }
    /**
    @return Data in the SoftLayer object, defined in {@link SoftLayer_Container_Utility_File_Entity}
    @throws SoftLayerObjectReadException If fail to read the class data from <code>SoftLayer</code>
    */
    public SoftLayer_Container_Utility_File_Entity uploadFile(final SoftLayer_Container_Utility_File_Entity fileEntry) throws SoftLayerObjectReadException{
        // The reply is cast to the file entity type; the entry passed in is sent as the single
        // argument and the returned entity comes from the remote side.
        return((SoftLayer_Container_Utility_File_Entity)execute("uploadFile",SoftLayer_Container_Utility_File_Entity.class,Boolean.valueOf(true),fileEntry));
    }
    /**
    @return Data in the SoftLayer object, defined in {@link Integer}
    @throws SoftLayerObjectReadException If fail to read the class data from <code>SoftLayer</code>
    */
    public Integer getFilePendingDeleteCount() throws SoftLayerObjectReadException{
        // The count arrives as an Integer, so a missing value can come back as null rather than
        // zero.
        return(getAttribute("FilePendingDeleteCount",Integer.class,Boolean.valueOf(true)));
    }
    /**
    @return Data in the SoftLayer object, defined in {@link Integer}
    @throws SoftLayerObjectReadException If fail to read the class data from <code>SoftLayer</code>
    @param mask Defines the additional columns to be fetched.
    */
    public Integer getFilePendingDeleteCount(final Set<String> mask) throws SoftLayerObjectReadException{
        return(getAttribute("FilePendingDeleteCount",Integer.class,Boolean.valueOf(true),mask));
    }
    /**
    @return Status of the executed remote method in <code>SoftLayer</code>, defined in {@link Boolean}
    <code>true</code> means successful execution
    @throws SoftLayerObjectReadException If fail to read the class data from <code>SoftLayer</code>
    */
    public Boolean deleteAllFiles() throws SoftLayerObjectReadException{
        return((Boolean)execute("deleteAllFiles",Boolean.class,Boolean.valueOf(true)));
    }
    /**
    @return Data in the SoftLayer object, defined in {@link SoftLayer_Container_Network_Storage_Hub_ObjectStorage_Folder}
    @throws SoftLayerObjectReadException If fail to read the class data from <code>SoftLayer</code>
    */
    public SoftLayer_Container_Network_Storage_Hub_ObjectStorage_Folder[] getFolderList() throws SoftLayerObjectReadException{
        return(getAttribute("FolderList",SoftLayer_Container_Network_Storage_Hub_ObjectStorage_Folder[].class,Boolean.valueOf(true)));
    }
    /**
    @return Data in the SoftLayer object, defined in {@link SoftLayer_Container_Network_Storage_Hub_ObjectStorage_Folder}
    @throws SoftLayerObjectReadException If fail to read the class data from <code>SoftLayer</code>
    @param mask Defines the additional columns to be fetched.
    */
    public SoftLayer_Container_Network_Storage_Hub_ObjectStorage_Folder[] getFolderList(final Set<String> mask) throws SoftLayerObjectReadException{
        return(getAttribute("FolderList",SoftLayer_Container_Network_Storage_Hub_ObjectStorage_Folder[].class,Boolean.valueOf(true),mask));
    }
    /**
    @return Data in the SoftLayer object, defined in {@link SoftLayer_Container_Utility_File_Entity}
    @throws SoftLayerObjectReadException If fail to read the class data from <code>SoftLayer</code>
    */
    public SoftLayer_Container_Utility_File_Entity downloadFile(final String asset_id) throws SoftLayerObjectReadException{
        // The asset id is the only argument; a null id is forwarded as is.
        return((SoftLayer_Container_Utility_File_Entity)execute("downloadFile",SoftLayer_Container_Utility_File_Entity.class,Boolean.valueOf(true),asset_id));
    }
    /**
    @return Result of the executed remote method in <code>SoftLayer</code>, defined in {@link BigInteger}
    @throws SoftLayerObjectReadException If fail to read the class data from <code>SoftLayer</code>
    */
    public BigInteger collectBandwidth(final String type,final Calendar startDate,final Calendar endDate) throws SoftLayerObjectReadException{
        // Arguments are sent in the order type, start, end, which differs from the parameter order
        // of getGraph; keep this order when editing.
        return((BigInteger)execute("collectBandwidth",BigInteger.class,Boolean.valueOf(true),type,startDate,endDate));
    }
    /**
    @return Data in the SoftLayer object, defined in {@link SoftLayer_Network_Storage_Property}
    @throws SoftLayerObjectReadException If fail to read the class data from <code>SoftLayer</code>
    */
    public SoftLayer_Network_Storage_Property[] getProperties() throws SoftLayerObjectReadException{
        return(getAttribute("Properties",SoftLayer_Network_Storage_Property[].class,Boolean.valueOf(true)));
    }
    /**
    @return Data in the SoftLayer object, defined in {@link SoftLayer_Network_Storage_Property}
    @throws SoftLayerObjectReadException If fail to read the class data from <code>SoftLayer</code>
    @param mask Defines the additional columns to be fetched.
    @param limitOffset Data items to fetch from index <b>offset</b>
    @param limitRecords Number of records to fetch.
    */
    public SoftLayer_Network_Storage_Property[] getProperties(final Set<String>mask,final Integer limitOffset,final Integer limitRecords) throws SoftLayerObjectReadException{
        return(getAttribute("Properties",SoftLayer_Network_Storage_Property[].class,Boolean.valueOf(true),mask,limitOffset, limitRecords));
    }
    /**
    @return Data in the SoftLayer object, defined in {@link SoftLayer_Container_Utility_File_Entity}
    @throws SoftLayerObjectReadException If fail to read the class data from <code>SoftLayer</code>
    */
    public SoftLayer_Container_Utility_File_Entity restoreFile(final String asset_id) throws SoftLayerObjectReadException{
        // The cast to the file entity type fails with a ClassCastException if the reply has
        // another runtime type.
        return((SoftLayer_Container_Utility_File_Entity)execute("restoreFile",SoftLayer_Container_Utility_File_Entity.class,Boolean.valueOf(true),asset_id));
    }
    /**
    @return Data in the SoftLayer object, defined in {@link SoftLayer_Network_Service_Resource}
    @throws SoftLayerObjectReadException If fail to read the class data from <code>SoftLayer</code>
    */
    public SoftLayer_Network_Service_Resource getServiceResource() throws SoftLayerObjectReadException{
        return(getAttribute("ServiceResource",SoftLayer_Network_Service_Resource.class,Boolean.valueOf(true)));
    }
    /**
    @return Data in the SoftLayer object, defined in {@link SoftLayer_Network_Service_Resource}
    @throws SoftLayerObjectReadException If fail to read the class data from <code>SoftLayer</code>
    @param mask Defines the additional columns to be fetched.
    */
    public SoftLayer_Network_Service_Resource getServiceResource(final Set<String> mask) throws SoftLayerObjectReadException{
        return(getAttribute("ServiceResource",SoftLayer_Network_Service_Resource.class,Boolean.valueOf(true),mask));
    }
    /**
    @return Data in the SoftLayer object, defined in {@link SoftLayer_Network_Storage_Partnership}
    @throws SoftLayerObjectReadException If fail to read the class data from <code>SoftLayer</code>
    */
    public SoftLayer_Network_Storage_Partnership[] getParentPartnerships() throws SoftLayerObjectReadException{
        return(getAttribute("ParentPartnerships",SoftLayer_Network_Storage_Partnership[].class,Boolean.valueOf(true)));
    }
    /**
    @return Data in the SoftLayer object, defined in {@link SoftLayer_Network_Storage_Partnership}
    @throws SoftLayerObjectReadException If fail to read the class data from <code>SoftLayer</code>
    @param mask Defines the additional columns to be fetched.
    @param limitOffset Data items to fetch from index <b>offset</b>
    @param limitRecords Number of records to fetch.
    */
    public SoftLayer_Network_Storage_Partnership[] getParentPartnerships(final Set<String>mask,final Integer limitOffset,final Integer limitRecords) throws SoftLayerObjectReadException{
        return(getAttribute("ParentPartnerships",SoftLayer_Network_Storage_Partnership[].class,Boolean.valueOf(true),mask,limitOffset, limitRecords));
    }
    /**
    @return Status of the executed remote method in <code>SoftLayer</code>, defined in {@link Boolean}
    <code>true</code> means successful execution
    @throws SoftLayerObjectReadException If fail to read the class data from <code>SoftLayer</code>
    */
    public Boolean upgradeVolumeCapacity(final Integer iscsiVolumeItemId) throws SoftLayerObjectReadException{
        // The item id is forwarded as the single argument; a null id is sent as is.
        return((Boolean)execute("upgradeVolumeCapacity",Boolean.class,Boolean.valueOf(true),iscsiVolumeItemId));
    }
    /**
    @return Data in the SoftLayer object, defined in {@link SoftLayer_Container_Utility_File_Entity}
    @throws SoftLayerObjectReadException If fail to read the class data from <code>SoftLayer</code>
    */
    public SoftLayer_Container_Utility_File_Entity[] getFileList(final String directoryFilter,final String fileFilter) throws SoftLayerObjectReadException{
        return(execute("getFileList",SoftLayer_Container_Utility_File_Entity[].class,Boolean.valueOf(true),directoryFilter,fileFilter));
    }
    /**
    @return Data in the SoftLayer object, defined in {@link SoftLayer_Container_Utility_File_Entity}
    @throws SoftLayerObjectReadException If fail to read the class data from <code>SoftLayer</code>
    @param mask Defines the additional columns to be fetched.
    */
    public SoftLayer_Container_Utility_File_Entity[] getFileList(final String directoryFilter,final String fileFilter,final Set<String> mask) throws SoftLayerObjectReadException{
        return(execute("getFileList",SoftLayer_Container_Utility_File_Entity[].class,Boolean.valueOf(true),mask,directoryFilter,fileFilter));
    }
    /**
    @return Status of the executed remote method in <code>SoftLayer</code>, defined in {@link Boolean}
    <code>true</code> means successful execution
    @throws SoftLayerObjectReadException If fail to read the class data from <code>SoftLayer</code>
    */
    public Boolean setMountable(final Boolean mountable) throws SoftLayerObjectReadException{
        // The Boolean argument is forwarded as is, so null is passed on rather than treated as
        // false.
        return((Boolean)execute("setMountable",Boolean.class,Boolean.valueOf(true),mountable));
    }
    /**
    @return Data in the SoftLayer object, defined in {@link SoftLayer_Account_Password}
    @throws SoftLayerObjectReadException If fail to read the class data from <code>SoftLayer</code>
    */
    public SoftLayer_Account_Password getAccountPassword() throws SoftLayerObjectReadException{
        return(getAttribute("AccountPassword",SoftLayer_Account_Password.class,Boolean.valueOf(true)));
    }
    /**
    @return Data in the SoftLayer object, defined in {@link SoftLayer_Account_Password}
    @throws SoftLayerObjectReadException If fail to read the class data from <code>SoftLayer</code>
    @param mask Defines the additional columns to be fetched.
    */
    public SoftLayer_Account_Password getAccountPassword(final Set<String> mask) throws SoftLayerObjectReadException{
        return(getAttribute("AccountPassword",SoftLayer_Account_Password.class,Boolean.valueOf(true),mask));
    }
    /**
    @return Data in the SoftLayer object, defined in {@link SoftLayer_Network_Storage}
    @throws SoftLayerObjectReadException If fail to read the class data from <code>SoftLayer</code>
    */
    public SoftLayer_Network_Storage getObject() throws SoftLayerObjectReadException{
        return(getAttribute("Object",SoftLayer_Network_Storage.class,Boolean.valueOf(true)));
    }
    /**
    @return Data in the SoftLayer object, defined in {@link SoftLayer_Network_Storage}
    @throws SoftLayerObjectReadException If fail to read the class data from <code>SoftLayer</code>
    @param mask Defines the additional columns to be fetched.
    */
    public SoftLayer_Network_Storage getObject(final Set<String> mask) throws SoftLayerObjectReadException{
        return(getAttribute("Object",SoftLayer_Network_Storage.class,Boolean.valueOf(true),mask));
    }
    /**
    @return Status of the executed remote method in <code>SoftLayer</code>, defined in {@link Boolean}
    <code>true</code> means successful execution
    @throws SoftLayerObjectReadException If fail to read the class data from <code>SoftLayer</code>
    */
    public Boolean restoreFromSnapshot(final Integer snapshotId) throws SoftLayerObjectReadException{
        // The snapshot id is the only argument sent with the restore call.
        return((Boolean)execute("restoreFromSnapshot",Boolean.class,Boolean.valueOf(true),snapshotId));
    }
    /**
    @return Data in the SoftLayer object, defined in {@link Integer}
    @throws SoftLayerObjectReadException If fail to read the class data from <code>SoftLayer</code>
    */
    public Integer getFileCount() throws SoftLayerObjectReadException{
        return(getAttribute("FileCount",Integer.class,Boolean.valueOf(true)));
    }
    /**
    @return Data in the SoftLayer object, defined in {@link Integer}
    @throws SoftLayerObjectReadException If fail to read the class data from <code>SoftLayer</code>
    @param mask Defines the additional columns to be fetched.
    */
    public Integer getFileCount(final Set<String> mask) throws SoftLayerObjectReadException{
        return(getAttribute("FileCount",Integer.class,Boolean.valueOf(true),mask));
    }
    /**
    @return Result of the executed remote method in <code>SoftLayer</code>, defined in {@link BigInteger}
    @throws SoftLayerObjectReadException If fail to read the class data from <code>SoftLayer</code>
    */
    public BigInteger collectBytesUsed() throws SoftLayerObjectReadException{
        // The reply is cast to BigInteger, so the byte count is not limited to the range of long.
        return((BigInteger)execute("collectBytesUsed",BigInteger.class,Boolean.valueOf(true)));
    }
    /**
    @return Data in the SoftLayer object, defined in {@link SoftLayer_Network_Storage}
    @throws SoftLayerObjectReadException If fail to read the class data from <code>SoftLayer</code>
    */
    public SoftLayer_Network_Storage[] getByUsername(final String username,final String type) throws SoftLayerObjectReadException{
        // Passes false where the instance-bound reads in this class pass true; the flag goes to
        // execute unchanged, so keep it false if this overload is edited.
        return(execute("getByUsername",SoftLayer_Network_Storage[].class,Boolean.valueOf(false),username,type));
    }
    /**
    @return Data in the SoftLayer object, defined in {@link SoftLayer_Network_Storage}
    @throws SoftLayerObjectReadException If fail to read the class data from <code>SoftLayer</code>
    @param mask Defines the additional columns to be fetched.
    */
    public SoftLayer_Network_Storage[] getByUsername(final String username,final String type,final Set<String> mask) throws SoftLayerObjectReadException{
        // Same false flag as the unmasked getByUsername; the two overloads must stay in step.
        return(execute("getByUsername",SoftLayer_Network_Storage[].class,Boolean.valueOf(false),mask,username,type));
    }
    /**
    @return Status of the executed remote method in <code>SoftLayer</code>, defined in {@link Boolean}
    <code>true</code> means successful execution
    @throws SoftLayerObjectReadException If fail to read the class data from <code>SoftLayer</code>
    */
    public Boolean deleteFile(final String asset_id) throws SoftLayerObjectReadException{
        return((Boolean)execute("deleteFile",Boolean.class,Boolean.valueOf(true),asset_id));
    }
    /**
    @return Status of the executed remote method in <code>SoftLayer</code>, defined in {@link Boolean}
    <code>true</code> means successful execution
    @throws SoftLayerObjectReadException If fail to read the class data from <code>SoftLayer</code>
    */
    public Boolean sendPasswordReminderEmail(final String username) throws SoftLayerObjectReadException{
        // One of the few remote calls here that passes false as the third argument to execute; the
        // username is the only argument sent.
        return((Boolean)execute("sendPasswordReminderEmail",Boolean.class,Boolean.valueOf(false),username));
    }
    /**
    @return Data in the SoftLayer object, defined in {@link String}
    @throws SoftLayerObjectReadException If fail to read the class data from <code>SoftLayer</code>
    */
    public String getMountableFlag() throws SoftLayerObjectReadException{
        return(getAttribute("MountableFlag",String.class,Boolean.valueOf(true)));
    }
    /**
    @return Data in the SoftLayer object, defined in {@link String}
    @throws SoftLayerObjectReadException If fail to read the class data from <code>SoftLayer</code>
    @param mask Defines the additional columns to be fetched.
    */
    public String getMountableFlag(final Set<String> mask) throws SoftLayerObjectReadException{
        return(getAttribute("MountableFlag",String.class,Boolean.valueOf(true),mask));
    }
    /**
    @return Status of the executed remote method in <code>SoftLayer</code>, defined in {@link Boolean}
    <code>true</code> means successful execution
    @throws SoftLayerObjectDeleteException If fail to delete the target <code>SoftLayer</code> object
    */
    public Boolean deleteObject() throws SoftLayerObjectDeleteException{
        // Deletion goes through BaseService with the same true flag used by the instance reads,
        // and failures surface as SoftLayerObjectDeleteException rather than the read exception
        // used elsewhere.
        return(super.deleteObject(Boolean.class,Boolean.valueOf(true)));
    }
    /**
    @return Data in the SoftLayer object, defined in {@link SoftLayer_Container_Utility_File_Entity}
    @throws SoftLayerObjectReadException If fail to read the class data from <code>SoftLayer</code>
    */
    public SoftLayer_Container_Utility_File_Entity[] getAllFiles() throws SoftLayerObjectReadException{
        return(getAttribute("AllFiles",SoftLayer_Container_Utility_File_Entity[].class,Boolean.valueOf(true)));
    }
    /**
    @return Data in the SoftLayer object, defined in {@link SoftLayer_Container_Utility_File_Entity}
    @throws SoftLayerObjectReadException If fail to read the class data from <code>SoftLayer</code>
    @param mask Defines the additional columns to be fetched.
    @param limitOffset Data items to fetch from index <b>offset</b>
    @param limitRecords Number of records to fetch.
    */
    public SoftLayer_Container_Utility_File_Entity[] getAllFiles(final Set<String>mask,final Integer limitOffset,final Integer limitRecords) throws SoftLayerObjectReadException{
        return(getAttribute("AllFiles",SoftLayer_Container_Utility_File_Entity[].class,Boolean.valueOf(true),mask,limitOffset, limitRecords));
    }
    /**
    @return Data in the SoftLayer object, defined in {@link SoftLayer_Account_Password}
    @throws SoftLayerObjectReadException If fail to read the class data from <code>SoftLayer</code>
    */
    public SoftLayer_Account_Password getWebccAccount() throws SoftLayerObjectReadException{
        return(getAttribute("WebccAccount",SoftLayer_Account_Password.class,Boolean.valueOf(true)));
    }
    /**
    @return Data in the SoftLayer object, defined in {@link SoftLayer_Account_Password}
    @throws SoftLayerObjectReadException If fail to read the class data from <code>SoftLayer</code>
    @param mask Defines the additional columns to be fetched.
    */
    public SoftLayer_Account_Password getWebccAccount(final Set<String> mask) throws SoftLayerObjectReadException{
        return(getAttribute("WebccAccount",SoftLayer_Account_Password.class,Boolean.valueOf(true),mask));
    }
    /**
    @return Data in the SoftLayer object, defined in {@link String}
    @throws SoftLayerObjectReadException If fail to read the class data from <code>SoftLayer</code>
    */
    public String getServiceResourceName() throws SoftLayerObjectReadException{
        return(getAttribute("ServiceResourceName",String.class,Boolean.valueOf(true)));
    }
    /**
    @return Data in the SoftLayer object, defined in {@link String}
    @throws SoftLayerObjectReadException If fail to read the class data from <code>SoftLayer</code>
    @param mask Defines the additional columns to be fetched.
    */
    public String getServiceResourceName(final Set<String> mask) throws SoftLayerObjectReadException{
        return(getAttribute("ServiceResourceName",String.class,Boolean.valueOf(true),mask));
    }
    /**
    @return Data in the SoftLayer object, defined in {@link SoftLayer_Hardware}
    @throws SoftLayerObjectReadException If fail to read the class data from <code>SoftLayer</code>
    */
    public SoftLayer_Hardware getHardware() throws SoftLayerObjectReadException{
        return(getAttribute("Hardware",SoftLayer_Hardware.class,Boolean.valueOf(true)));
    }
    /**
    @return Data in the SoftLayer object, defined in {@link SoftLayer_Hardware}
    @throws SoftLayerObjectReadException If fail to read the class data from <code>SoftLayer</code>
    @param mask Defines the additional columns to be fetched.
    */
    public SoftLayer_Hardware getHardware(final Set<String> mask) throws SoftLayerObjectReadException{
        return(getAttribute("Hardware",SoftLayer_Hardware.class,Boolean.valueOf(true),mask));
    }
    /**
    @return Result of the executed remote method in <code>SoftLayer</code>, defined in {@link SoftLayer_Network_Storage}
    @throws SoftLayerObjectReadException If fail to read the class data from <code>SoftLayer</code>
    */
    public SoftLayer_Network_Storage createSnapshot(final String notes) throws SoftLayerObjectReadException{
        // The reply is cast to the storage type; the notes string is the only argument sent.
        return((SoftLayer_Network_Storage)execute("createSnapshot",SoftLayer_Network_Storage.class,Boolean.valueOf(true),notes));
    }
    /**
    @return Data in the SoftLayer object, defined in {@link SoftLayer_Container_Utility_File_Entity}
    @throws SoftLayerObjectReadException If fail to read the class data from <code>SoftLayer</code>
    */
    public SoftLayer_Container_Utility_File_Entity[] getFilesPendingDelete() throws SoftLayerObjectReadException{
        return(getAttribute("FilesPendingDelete",SoftLayer_Container_Utility_File_Entity[].class,Boolean.valueOf(true)));
    }
    /**
    @return Data in the SoftLayer object, defined in {@link SoftLayer_Container_Utility_File_Entity}
    @throws SoftLayerObjectReadException If fail to read the class data from <code>SoftLayer</code>
    @param mask Defines the additional columns to be fetched.
    */
    public SoftLayer_Container_Utility_File_Entity[] getFilesPendingDelete(final Set<String> mask) throws SoftLayerObjectReadException{
        return(getAttribute("FilesPendingDelete",SoftLayer_Container_Utility_File_Entity[].class,Boolean.valueOf(true),mask));
    }
    /**
    @return Data in the SoftLayer object, defined in {@link SoftLayer_Network_Storage_History}
    @throws SoftLayerObjectReadException If fail to read the class data from <code>SoftLayer</code>
    */
    public SoftLayer_Network_Storage_History[] getVolumeHistory() throws SoftLayerObjectReadException{
        return(getAttribute("VolumeHistory",SoftLayer_Network_Storage_History[].class,Boolean.valueOf(true)));
    }
    /**
    @return Data in the SoftLayer object, defined in {@link SoftLayer_Network_Storage_History}
    @throws SoftLayerObjectReadException If fail to read the class data from <code>SoftLayer</code>
    @param mask Defines the additional columns to be fetched.
    */
    public SoftLayer_Network_Storage_History[] getVolumeHistory(final Set<String> mask) throws SoftLayerObjectReadException{
        return(getAttribute("VolumeHistory",SoftLayer_Network_Storage_History[].class,Boolean.valueOf(true),mask));
    }
    /**
    @return Data in the SoftLayer object, defined in {@link SoftLayer_Network_Storage_Partnership}
    @throws SoftLayerObjectReadException If fail to read the class data from <code>SoftLayer</code>
    */
    public SoftLayer_Network_Storage_Partnership[] getPartnerships() throws SoftLayerObjectReadException{
        return(getAttribute("Partnerships",SoftLayer_Network_Storage_Partnership[].class,Boolean.valueOf(true)));
    }
    /**
    @return Data in the SoftLayer object, defined in {@link SoftLayer_Network_Storage_Partnership}
    @throws SoftLayerObjectReadException If fail to read the class data from <code>SoftLayer</code>
    @param mask Defines the additional columns to be fetched.
    @param limitOffset Data items to fetch from index <b>offset</b>
    @param limitRecords Number of records to fetch.
    */
    public SoftLayer_Network_Storage_Partnership[] getPartnerships(final Set<String>mask,final Integer limitOffset,final Integer limitRecords) throws SoftLayerObjectReadException{
        return(getAttribute("Partnerships",SoftLayer_Network_Storage_Partnership[].class,Boolean.valueOf(true),mask,limitOffset, limitRecords));
    }
    /**
    @return Data in the SoftLayer object, defined in {@link String}
    @throws SoftLayerObjectReadException If fail to read the class data from <code>SoftLayer</code>
    */
    public String getServiceResourceBackendIpAddress() throws SoftLayerObjectReadException{
        return(getAttribute("ServiceResourceBackendIpAddress",String.class,Boolean.valueOf(true)));
    }
    /**
    @return Data in the SoftLayer object, defined in {@link String}
    @throws SoftLayerObjectReadException If fail to read the class data from <code>SoftLayer</code>
    @param mask Defines the additional columns to be fetched.
    @param limitOffset Data items to fetch from index <b>offset</b>
    @param limitRecords Number of records to fetch.
    */
    public String getServiceResourceBackendIpAddress(final Set<String>mask,final Integer limitOffset,final Integer limitRecords) throws SoftLayerObjectReadException{
        // This overload accepts paging values even though it returns a single String; they are
        // forwarded to getAttribute the same way as for the array reads.
        return(getAttribute("ServiceResourceBackendIpAddress",String.class,Boolean.valueOf(true),mask,limitOffset, limitRecords));
    }
    /**
    @return Status of the executed remote method in <code>SoftLayer</code>, defined in {@link Boolean}
    <code>true</code> means successful execution
    @throws SoftLayerObjectUpdateException If fail to update the class data in <code>SoftLayer</code>
    */
    public Boolean editObject(final SoftLayer_Network_Storage templateObject) throws SoftLayerObjectUpdateException{
        // Updates go through BaseService.editObject, so failures surface as
        // SoftLayerObjectUpdateException; the template object is passed on unchanged.
        return(super.editObject(Boolean.class,Boolean.valueOf(true),templateObject));
    }
    /**
    @return Data in the SoftLayer object, defined in {@link String}
    @throws SoftLayerObjectReadException If fail to read the class data from <code>SoftLayer</code>
    */
    public String getVendorName() throws SoftLayerObjectReadException{
        return(getAttribute("VendorName",String.class,Boolean.valueOf(true)));
    }
    /**
    @return Data in the SoftLayer object, defined in {@link String}
    @throws SoftLayerObjectReadException If fail to read the class data from <code>SoftLayer</code>
    @param mask Defines the additional columns to be fetched.
    */
    public String getVendorName(final Set<String> mask) throws SoftLayerObjectReadException{
        return(getAttribute("VendorName",String.class,Boolean.valueOf(true),mask));
    }
    /**
    @return Data in the SoftLayer object, defined in {@link SoftLayer_Notification_User_Subscriber}
    @throws SoftLayerObjectReadException If fail to read the class data from <code>SoftLayer</code>
    */
    public SoftLayer_Notification_User_Subscriber[] getNotificationSubscribers() throws SoftLayerObjectReadException{
        return(getAttribute("NotificationSubscribers",SoftLayer_Notification_User_Subscriber[].class,Boolean.valueOf(true)));
    }
    /**
    @return Data in the SoftLayer object, defined in {@link SoftLayer_Notification_User_Subscriber}
    @throws SoftLayerObjectReadException If fail to read the class data from <code>SoftLayer</code>
    @param mask Defines the additional columns to be fetched.
    @param limitOffset Data items to fetch from index <b>offset</b>
    @param limitRecords Number of records to fetch.
    */
    public SoftLayer_Notification_User_Subscriber[] getNotificationSubscribers(final Set<String>mask,final Integer limitOffset,final Integer limitRecords) throws SoftLayerObjectReadException{
        return(getAttribute("NotificationSubscribers",SoftLayer_Notification_User_Subscriber[].class,Boolean.valueOf(true),mask,limitOffset, limitRecords));
    }
    /**
    @return Status of the executed remote method in <code>SoftLayer</code>, defined in {@link Boolean}
    <code>true</code> means successful execution
    @throws SoftLayerObjectReadException If fail to read the class data from <code>SoftLayer</code>
    */
    public Boolean changePassword(final String username,final String oldPassword,final String newPassword) throws SoftLayerObjectReadException{
        // Passes false like sendPasswordReminderEmail; the three strings are sent in this order,
        // username, old password, new password, and reordering them changes what the remote side
        // receives.
        return((Boolean)execute("changePassword",Boolean.class,Boolean.valueOf(false),username,oldPassword,newPassword));
    }
    /**
    @return Status of the executed remote method in <code>SoftLayer</code>, defined in {@link Boolean}
    <code>true</code> means successful execution
    @throws SoftLayerObjectReadException If fail to read the class data from <code>SoftLayer</code>
    */
    public Boolean failbackFromReplicant() throws SoftLayerObjectReadException{
        // Sends no arguments; only the flag and expected Boolean type go to execute.
        return((Boolean)execute("failbackFromReplicant",Boolean.class,Boolean.valueOf(true)));
    }
    /**
    @return Status of the executed remote method in <code>SoftLayer</code>, defined in {@link Boolean}
    <code>true</code> means successful execution
    @throws SoftLayerObjectReadException If fail to read the class data from <code>SoftLayer</code>
    */
    public Boolean failoverToReplicant(final Integer replicantId) throws SoftLayerObjectReadException{
        // The replicant id is forwarded as the single argument; the Boolean reply is cast as in
        // the other remote calls.
        return((Boolean)execute("failoverToReplicant",Boolean.class,Boolean.valueOf(true),replicantId));
    }
    /**
    @return Data in the SoftLayer object, defined in {@link SoftLayer_Container_Utility_File_Entity}
    @throws SoftLayerObjectReadException If fail to read the class data from <code>SoftLayer</code>
    */
    public SoftLayer_Container_Utility_File_Entity getFileByIdentifier(final String asset_id) throws SoftLayerObjectReadException{
        return(execute("getFileByIdentifier",SoftLayer_Container_Utility_File_Entity.class,Boolean.valueOf(true),asset_id));
    }
    /**
    @return Data in the SoftLayer object, defined in {@link SoftLayer_Container_Utility_File_Entity}
    @throws SoftLayerObjectReadException If fail to read the class data from <code>SoftLayer</code>
    @param mask Defines the additional columns to be fetched.
    */
    public SoftLayer_Container_Utility_File_Entity getFileByIdentifier(final String asset_id,final Set<String> mask) throws SoftLayerObjectReadException{
        return(execute("getFileByIdentifier",SoftLayer_Container_Utility_File_Entity.class,Boolean.valueOf(true),mask,asset_id));
    }
    /**
    @return Data in the SoftLayer object, defined in {@link SoftLayer_Notification}
    @throws SoftLayerObjectReadException If fail to read the class data from <code>SoftLayer</code>
    */
    public SoftLayer_Notification getUsageNotification() throws SoftLayerObjectReadException{
        return(getAttribute("UsageNotification",SoftLayer_Notification.class,Boolean.valueOf(true)));
    }
    /**
    @return Data in the SoftLayer object, defined in {@link SoftLayer_Notification}
    @throws SoftLayerObjectReadException If fail to read the class data from <code>SoftLayer</code>
    @param mask Defines the additional columns to be fetched.
    */
    public SoftLayer_Notification getUsageNotification(final Set<String> mask) throws SoftLayerObjectReadException{
        return(getAttribute("UsageNotification",SoftLayer_Notification.class,Boolean.valueOf(true),mask));
    }
    /**
    @return Data in the SoftLayer object, defined in {@link SoftLayer_Account}
    @throws SoftLayerObjectReadException If fail to read the class data from <code>SoftLayer</code>
    */
    public SoftLayer_Account getAccount() throws SoftLayerObjectReadException{
        return(getAttribute("Account",SoftLayer_Account.class,Boolean.valueOf(true)));
    }
    /**
    @return Data in the SoftLayer object, defined in {@link SoftLayer_Account}
    @throws SoftLayerObjectReadException If fail to read the class data from <code>SoftLayer</code>
    @param mask Defines the additional columns to be fetched.
    */
    public SoftLayer_Account getAccount(final Set<String> mask) throws SoftLayerObjectReadException{
        return(getAttribute("Account",SoftLayer_Account.class,Boolean.valueOf(true),mask));
    }
    /**
    @return Data in the SoftLayer object, defined in {@link SoftLayer_Billing_Item}
    @throws SoftLayerObjectReadException If fail to read the class data from <code>SoftLayer</code>
    */
    public SoftLayer_Billing_Item getBillingItem() throws SoftLayerObjectReadException{
        return(getAttribute("BillingItem",SoftLayer_Billing_Item.class,Boolean.valueOf(true)));
    }
    /**
    @return Data in the SoftLayer object, defined in {@link SoftLayer_Billing_Item}
    @throws SoftLayerObjectReadException If fail to read the class data from <code>SoftLayer</code>
    @param mask Defines the additional columns to be fetched.
    */
    public SoftLayer_Billing_Item getBillingItem(final Set<String> mask) throws SoftLayerObjectReadException{
        return(getAttribute("BillingItem",SoftLayer_Billing_Item.class,Boolean.valueOf(true),mask));
    }
    /**
    @return Status of the executed remote method in <code>SoftLayer</code>, defined in {@link Boolean}
    <code>true</code> means successful execution
    @throws SoftLayerObjectReadException If fail to read the class data from <code>SoftLayer</code>
    */
    public Boolean deleteFolder(final String directory) throws SoftLayerObjectReadException{
        // The directory string is sent unchanged, as in createFolder.
        return((Boolean)execute("deleteFolder",Boolean.class,Boolean.valueOf(true),directory));
    }

}
