/*
 * Wraps a remote content-delivery account service so that each public method becomes one call on
 * the inherited BaseService. Property reads go through getAttribute with the property name
 * stripped of its get prefix, while operations go through execute with the full remote method
 * name. Both receive the expected result class and a boolean flag, then an optional mask, or mask,
 * offset and limit, and finally the call arguments. The connection and the optional id and global
 * identifier are handed to BaseService at construction, and every later call relies on that
 * inherited state. No method adds logic of its own, so argument order is the main thing to keep
 * straight.
 */
package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Account;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Bandwidth_GraphOutputs;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Bandwidth_GraphOutputsExtended;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Network_Authentication_Data;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Network_ContentDelivery_Authentication_Parameter;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Network_ContentDelivery_Authentication_ServiceEndpoint;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Network_ContentDelivery_Bandwidth_PointsOfPresence_Summary;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Network_ContentDelivery_Bandwidth_Summary;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Network_ContentDelivery_OriginPull_Mapping;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Network_ContentDelivery_PointsOfPresence;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Network_ContentDelivery_PurgeService_Response;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Network_ContentDelivery_Report_Usage;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Network_ContentDelivery_SupportedProtocol;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Network_Directory_Listing;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Utility_File_Attachment;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Metric_Tracking_Object_Data;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_ContentDelivery_Account;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_ContentDelivery_Account_Status;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_ContentDelivery_Authentication_Address;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

import java.util.Calendar;
import java.util.Set;

/**
 * Declares no fields of its own. Each method returns straight from a single BaseService call, so
 * building the request and turning the reply into the given result class both happen in
 * BaseService.
 */
public class NetworkContentDeliveryAccountService extends BaseService {

    /**
     * Passes only the connection, so the remote object these calls address is whatever
     * BaseService(con) sets up without an id or global identifier.
     */
    public NetworkContentDeliveryAccountService(SoftLayerConnection con) {
        super(con);
    }

    /**
     * Forwards the connection, id and globalIdentifier unchanged; nothing here checks them for
     * null before they reach BaseService.
     */
    public NetworkContentDeliveryAccountService(SoftLayerConnection con, Integer id, String globalIdentifier) {
        super(con, id, globalIdentifier);
    }

    /**
     * getAttribute takes the property name without its get prefix, here ProviderPortalAccessFlag,
     * and Boolean.class as the type the reply is read into.
     */
    public Boolean getProviderPortalAccessFlag() throws SoftLayerObjectReadException {
        return super.getAttribute("ProviderPortalAccessFlag", Boolean.class, true);
    }

    /**
     * The mask-only form adds the set as the last argument to getAttribute; this flag has no
     * offset or limit overload.
     */
    public Boolean getProviderPortalAccessFlag(Set<String> mask) throws SoftLayerObjectReadException {
        return super.getAttribute("ProviderPortalAccessFlag", Boolean.class, true, mask);
    }

    /**
     * This is the only call in the class that passes false as the third argument to execute; every
     * other execute and getAttribute call passes true. The parameter object is the sole call
     * argument and is sent unchanged.
     */
    public Boolean authenticateResourceRequest(SoftLayer_Container_Network_ContentDelivery_Authentication_Parameter parameter)
            throws SoftLayerObjectReadException {
        return super.execute("authenticateResourceRequest", Boolean.class, false, parameter);
    }

    /**
     * The dates and period are sent to execute in that order after the flag.
     */
    public SoftLayer_Container_Network_ContentDelivery_Report_Usage[] getBandwidthDataWithTypes(
            Calendar beginDateTime, Calendar endDateTime, String period) throws SoftLayerObjectReadException {
        // execute takes the full remote method name, getBandwidthDataWithTypes, unlike
        // getAttribute, which takes a bare property name.
        return super.execute("getBandwidthDataWithTypes", SoftLayer_Container_Network_ContentDelivery_Report_Usage[].class,
                true, beginDateTime, endDateTime, period);
    }

    /**
     * The mask, offset and limit follow the flag, then the dates and period in that order.
     */
    public SoftLayer_Container_Network_ContentDelivery_Report_Usage[] getBandwidthDataWithTypes(
            Calendar beginDateTime, Calendar endDateTime, String period, Set<String> mask, Integer offset, Integer limit)
            throws SoftLayerObjectReadException {
        // The dates and period are wrapped in one Object array after limit, which keeps them apart
        // from the paging values. The mask-only execute overloads below instead list their
        // arguments loose after the mask.
        return super.execute("getBandwidthDataWithTypes", SoftLayer_Container_Network_ContentDelivery_Report_Usage[].class,
                true, mask, offset, limit, new Object[] {beginDateTime, endDateTime, period});
    }

    /**
     * Both arguments are String, so swapping endpoint and protocol would still compile but would
     * send them in the wrong slots.
     */
    public Boolean setAuthenticationServiceEndpoint(String webserviceEndpoint, String protocol)
            throws SoftLayerObjectReadException {
        return super.execute("setAuthenticationServiceEndpoint", Boolean.class, true, webserviceEndpoint, protocol);
    }

    public String getAssociatedCdnAccountId() throws SoftLayerObjectReadException {
        return super.getAttribute("AssociatedCdnAccountId", String.class, true);
    }

    public String getAssociatedCdnAccountId(Set<String> mask) throws SoftLayerObjectReadException {
        return super.getAttribute("AssociatedCdnAccountId", String.class, true, mask);
    }

    /**
     * The cast passes the URLs as the argument array itself, so each URL becomes a separate call
     * argument. In manageHttpCompression, by contrast, the array travels as one argument beside
     * enableFlag.
     */
    public SoftLayer_Container_Network_ContentDelivery_PurgeService_Response[] purgeCache(String[] objectUrls)
            throws SoftLayerObjectReadException {
        return super.execute("purgeCache", SoftLayer_Container_Network_ContentDelivery_PurgeService_Response[].class, true,
                (Object[]) objectUrls);
    }

    /**
     * mediaType is sent to execute as the only argument after the flag.
     */
    public SoftLayer_Container_Network_ContentDelivery_OriginPull_Mapping[] getCustomerOrigins(String mediaType)
            throws SoftLayerObjectReadException {
        return super.execute("getCustomerOrigins", SoftLayer_Container_Network_ContentDelivery_OriginPull_Mapping[].class,
                true, mediaType);
    }

    /**
     * The mask, offset and limit follow the flag in that order, then mediaType.
     */
    public SoftLayer_Container_Network_ContentDelivery_OriginPull_Mapping[] getCustomerOrigins(String mediaType,
            Set<String> mask, Integer offset, Integer limit) throws SoftLayerObjectReadException {
        // Even the single mediaType is wrapped in its own Object array, matching the paged call
        // shape of getBandwidthDataWithTypes.
        return super.execute("getCustomerOrigins", SoftLayer_Container_Network_ContentDelivery_OriginPull_Mapping[].class,
                true, mask, offset, limit, new Object[] {mediaType});
    }

    /**
     * mimeTypes is passed without a cast and sits beside enableFlag, so the whole array goes as
     * the second call argument rather than being spread out.
     */
    public Boolean manageHttpCompression(Boolean enableFlag, String[] mimeTypes) throws SoftLayerObjectReadException {
        return super.execute("manageHttpCompression", Boolean.class, true, enableFlag, mimeTypes);
    }

    /**
     * title and the two dates are sent to execute in that order.
     */
    public SoftLayer_Container_Bandwidth_GraphOutputsExtended getBandwidthImage(String title, Calendar beginDateTime,
            Calendar endDateTime) throws SoftLayerObjectReadException {
        // The Calendar values are handed to execute as given; any conversion to the wire form
        // happens there.
        return super.execute("getBandwidthImage", SoftLayer_Container_Bandwidth_GraphOutputsExtended.class, true, title,
                beginDateTime, endDateTime);
    }

    /**
     * As above, with the mask on the result.
     */
    public SoftLayer_Container_Bandwidth_GraphOutputsExtended getBandwidthImage(String title, Calendar beginDateTime,
            Calendar endDateTime, Set<String> mask) throws SoftLayerObjectReadException {
        // The mask comes first, then title and both dates. This overload has no offset or limit.
        return super.execute("getBandwidthImage", SoftLayer_Container_Bandwidth_GraphOutputsExtended.class, true, mask, title, beginDateTime, endDateTime);
    }

    public Boolean removeFile(String source) throws SoftLayerObjectReadException {
        return super.execute("removeFile", Boolean.class, true, source);
    }

    /**
     * This call takes no arguments, so execute receives only the method name, the result class and
     * the flag.
     */
    public Boolean deleteFtpUser() throws SoftLayerObjectReadException {
        return super.execute("deleteFtpUser", Boolean.class, true);
    }

    /**
     * FtpAttributes is read as a single authentication data object, yet the overload below still
     * accepts offset and limit.
     */
    public SoftLayer_Container_Network_Authentication_Data getFtpAttributes() throws SoftLayerObjectReadException {
        return super.getAttribute("FtpAttributes", SoftLayer_Container_Network_Authentication_Data.class, true);
    }

    /**
     * mask, offset and limit are passed after the flag in that order. Every paged getAttribute
     * overload in this class uses the same shape.
     */
    public SoftLayer_Container_Network_Authentication_Data getFtpAttributes(Set<String> mask, Integer offset, Integer limit)
            throws SoftLayerObjectReadException {
        return super.getAttribute("FtpAttributes", SoftLayer_Container_Network_Authentication_Data.class, true, mask, offset,
                limit);
    }

    /**
     * The whole mapping object is sent as the one argument. getCustomerOrigins and
     * getOriginPullMappingInformation return arrays of this same mapping type.
     */
    public Boolean createOriginPullMapping(SoftLayer_Container_Network_ContentDelivery_OriginPull_Mapping mappingObject)
            throws SoftLayerObjectReadException {
        return super.execute("createOriginPullMapping", Boolean.class, true, mappingObject);
    }

    /**
     * The date range is sent to execute after the flag.
     */
    public SoftLayer_Container_Network_ContentDelivery_Bandwidth_PointsOfPresence_Summary[] getAllPopsBandwidthData(
            Calendar beginDateTime, Calendar endDateTime) throws SoftLayerObjectReadException {
        // The array class is given as the result type, so the reply is read as a list of summaries
        // rather than a single object.
        return super.execute("getAllPopsBandwidthData",
                SoftLayer_Container_Network_ContentDelivery_Bandwidth_PointsOfPresence_Summary[].class, true, beginDateTime,
                endDateTime);
    }

    /**
     * As above, with the mask on the result.
     */
    public SoftLayer_Container_Network_ContentDelivery_Bandwidth_PointsOfPresence_Summary[] getAllPopsBandwidthData(
            Calendar beginDateTime, Calendar endDateTime, Set<String> mask) throws SoftLayerObjectReadException {
        return super.execute("getAllPopsBandwidthData",
                SoftLayer_Container_Network_ContentDelivery_Bandwidth_PointsOfPresence_Summary[].class, true, mask, beginDateTime, endDateTime);
    }

    public String getOriginPullUrl() throws SoftLayerObjectReadException {
        return super.getAttribute("OriginPullUrl", String.class, true);
    }

    public String getOriginPullUrl(Set<String> mask) throws SoftLayerObjectReadException {
        return super.getAttribute("OriginPullUrl", String.class, true, mask);
    }

    /**
     * The result type is the same directory listing array that getDirectoryInformation gets back
     * from execute.
     */
    public SoftLayer_Container_Network_Directory_Listing[] getTokenAuthenticationDirectories()
            throws SoftLayerObjectReadException {
        return super.getAttribute("TokenAuthenticationDirectories", SoftLayer_Container_Network_Directory_Listing[].class,
                true);
    }

    public SoftLayer_Container_Network_Directory_Listing[] getTokenAuthenticationDirectories(Set<String> mask,
            Integer offset, Integer limit) throws SoftLayerObjectReadException {
        return super.getAttribute("TokenAuthenticationDirectories", SoftLayer_Container_Network_Directory_Listing[].class,
                true, mask, offset, limit);
    }

    /**
     * newPassword is forwarded as given; nothing here checks it for null or empty before the call.
     */
    public Boolean createFtpUser(String newPassword) throws SoftLayerObjectReadException {
        return super.execute("createFtpUser", Boolean.class, true, newPassword);
    }

    /**
     * directory comes before mediaType. Both are String, so a swap would still compile.
     * createTokenAuthenticationDirectory takes the same pair in the same order.
     */
    public Boolean removeAuthenticationDirectory(String directory, String mediaType)
            throws SoftLayerObjectReadException {
        return super.execute("removeAuthenticationDirectory", Boolean.class, true, directory, mediaType);
    }

    /**
     * The mapping id is passed as a String, not an Integer, and is the only call argument.
     */
    public Boolean deleteOriginPullRule(String originMappingId) throws SoftLayerObjectReadException {
        return super.execute("deleteOriginPullRule", Boolean.class, true, originMappingId);
    }

    /**
     * An array property read. This plain form sends no mask, offset or limit.
     */
    public SoftLayer_Container_Network_ContentDelivery_SupportedProtocol[] getMediaUrls()
            throws SoftLayerObjectReadException {
        return super.getAttribute("MediaUrls", SoftLayer_Container_Network_ContentDelivery_SupportedProtocol[].class, true);
    }

    public SoftLayer_Container_Network_ContentDelivery_SupportedProtocol[] getMediaUrls(Set<String> mask,
            Integer offset, Integer limit) throws SoftLayerObjectReadException {
        return super.getAttribute("MediaUrls", SoftLayer_Container_Network_ContentDelivery_SupportedProtocol[].class, true,
                mask, offset, limit);
    }

    public Boolean getTokenAuthenticationEnabledFlag() throws SoftLayerObjectReadException {
        return super.getAttribute("TokenAuthenticationEnabledFlag", Boolean.class, true);
    }

    public Boolean getTokenAuthenticationEnabledFlag(Set<String> mask) throws SoftLayerObjectReadException {
        return super.getAttribute("TokenAuthenticationEnabledFlag", Boolean.class, true, mask);
    }

    /**
     * This uses the same spreading cast as purgeCache, so an empty objectUrls array sends no URL
     * arguments at all.
     */
    public Boolean loadContent(String[] objectUrls) throws SoftLayerObjectReadException {
        return super.execute("loadContent", Boolean.class, true, (Object[]) objectUrls);
    }

    /**
     * The account record itself is read by passing Object as the property name to getAttribute.
     */
    public SoftLayer_Network_ContentDelivery_Account getObject() throws SoftLayerObjectReadException {
        return super.getAttribute("Object", SoftLayer_Network_ContentDelivery_Account.class, true);
    }

    public SoftLayer_Network_ContentDelivery_Account getObject(Set<String> mask) throws SoftLayerObjectReadException {
        return super.getAttribute("Object", SoftLayer_Network_ContentDelivery_Account.class, true, mask);
    }

    /**
     * This is the counterpart of removeAuthenticationDirectory, with the directory first and the
     * media type second.
     */
    public Boolean createTokenAuthenticationDirectory(String directory, String mediaType)
            throws SoftLayerObjectReadException {
        return super.execute("createTokenAuthenticationDirectory", Boolean.class, true, directory, mediaType);
    }

    public String getCdnSolutionName() throws SoftLayerObjectReadException {
        return super.getAttribute("CdnSolutionName", String.class, true);
    }

    public String getCdnSolutionName(Set<String> mask) throws SoftLayerObjectReadException {
        return super.getAttribute("CdnSolutionName", String.class, true, mask);
    }

    public SoftLayer_Container_Network_ContentDelivery_SupportedProtocol[] getOriginPullSupportedMediaUrls()
            throws SoftLayerObjectReadException {
        return super.getAttribute("OriginPullSupportedMediaUrls",
                SoftLayer_Container_Network_ContentDelivery_SupportedProtocol[].class, true);
    }

    public SoftLayer_Container_Network_ContentDelivery_SupportedProtocol[] getOriginPullSupportedMediaUrls(
            Set<String> mask, Integer offset, Integer limit) throws SoftLayerObjectReadException {
        return super.getAttribute("OriginPullSupportedMediaUrls",
                SoftLayer_Container_Network_ContentDelivery_SupportedProtocol[].class, true, mask, offset, limit);
    }

    /**
     * It has the same result type and overload shape as getFtpAttributes, under the property name
     * VendorFtpAttributes.
     */
    public SoftLayer_Container_Network_Authentication_Data getVendorFtpAttributes() throws SoftLayerObjectReadException {
        return super.getAttribute("VendorFtpAttributes", SoftLayer_Container_Network_Authentication_Data.class, true);
    }

    public SoftLayer_Container_Network_Authentication_Data getVendorFtpAttributes(Set<String> mask, Integer offset,
            Integer limit) throws SoftLayerObjectReadException {
        return super.getAttribute("VendorFtpAttributes", SoftLayer_Container_Network_Authentication_Data.class, true, mask,
                offset, limit);
    }

    public Boolean getDependantServiceFlag() throws SoftLayerObjectReadException {
        return super.getAttribute("DependantServiceFlag", Boolean.class, true);
    }

    public Boolean getDependantServiceFlag(Set<String> mask) throws SoftLayerObjectReadException {
        return super.getAttribute("DependantServiceFlag", Boolean.class, true, mask);
    }

    /**
     * The dates are sent to execute after the flag.
     */
    public SoftLayer_Metric_Tracking_Object_Data[] getDiskSpaceUsageDataByDate(Calendar beginDateTime,
            Calendar endDateTime) throws SoftLayerObjectReadException {
        return super.execute("getDiskSpaceUsageDataByDate", SoftLayer_Metric_Tracking_Object_Data[].class, true,
                beginDateTime, endDateTime);
    }

    /**
     * As above, with the mask on the result.
     */
    public SoftLayer_Metric_Tracking_Object_Data[] getDiskSpaceUsageDataByDate(Calendar beginDateTime,
            Calendar endDateTime, Set<String> mask) throws SoftLayerObjectReadException {
        // The mask comes first, then the two dates, the same order as the masked getBandwidthData
        // and getAllPopsBandwidthData.
        return super.execute("getDiskSpaceUsageDataByDate", SoftLayer_Metric_Tracking_Object_Data[].class, true, mask, beginDateTime, endDateTime);
    }

    /**
     * originDomain precedes cnameRecord, and both are String, so their order is not checked by the
     * compiler.
     */
    public Boolean createOriginPullRule(String originDomain, String cnameRecord) throws SoftLayerObjectReadException {
        return super.execute("createOriginPullRule", Boolean.class, true, originDomain, cnameRecord);
    }

    /**
     * The date range is sent to execute after the flag.
     */
    public SoftLayer_Container_Network_ContentDelivery_Bandwidth_Summary[] getBandwidthData(Calendar beginDateTime,
            Calendar endDateTime) throws SoftLayerObjectReadException {
        return super.execute("getBandwidthData",
                SoftLayer_Container_Network_ContentDelivery_Bandwidth_Summary[].class, true, beginDateTime, endDateTime);
    }

    /**
     * As above, with the mask on the result.
     */
    public SoftLayer_Container_Network_ContentDelivery_Bandwidth_Summary[] getBandwidthData(Calendar beginDateTime,
            Calendar endDateTime, Set<String> mask) throws SoftLayerObjectReadException {
        return super.execute("getBandwidthData",
                SoftLayer_Container_Network_ContentDelivery_Bandwidth_Summary[].class, true, mask, beginDateTime, endDateTime);
    }

    public String getCdnAccountNote() throws SoftLayerObjectReadException {
        return super.getAttribute("CdnAccountNote", String.class, true);
    }

    public String getCdnAccountNote(Set<String> mask) throws SoftLayerObjectReadException {
        return super.getAttribute("CdnAccountNote", String.class, true, mask);
    }

    /**
     * Like getFtpAttributes, this is a single-object read whose second overload still takes offset
     * and limit.
     */
    public SoftLayer_Container_Network_Authentication_Data getProviderPortalCredentials()
            throws SoftLayerObjectReadException {
        return super.getAttribute("ProviderPortalCredentials", SoftLayer_Container_Network_Authentication_Data.class, true);
    }

    public SoftLayer_Container_Network_Authentication_Data getProviderPortalCredentials(Set<String> mask,
            Integer offset, Integer limit) throws SoftLayerObjectReadException {
        return super.getAttribute("ProviderPortalCredentials", SoftLayer_Container_Network_Authentication_Data.class, true,
                mask, offset, limit);
    }

    /**
     * directoryName is the only call argument; getDirectoryInformation takes a name in the same
     * way for its listing.
     */
    public Boolean createDirectory(String directoryName) throws SoftLayerObjectReadException {
        return super.execute("createDirectory", Boolean.class, true, directoryName);
    }

    /**
     * The dates are sent to execute, and the result type is the non-extended graph output.
     */
    public SoftLayer_Container_Bandwidth_GraphOutputs getDiskSpaceUsageImageByDate(Calendar beginDateTime,
            Calendar endDateTime) throws SoftLayerObjectReadException {
        return super.execute("getDiskSpaceUsageImageByDate", SoftLayer_Container_Bandwidth_GraphOutputs.class, true,
                beginDateTime, endDateTime);
    }

    /**
     * As above, with the mask on the result.
     */
    public SoftLayer_Container_Bandwidth_GraphOutputs getDiskSpaceUsageImageByDate(Calendar beginDateTime,
            Calendar endDateTime, Set<String> mask) throws SoftLayerObjectReadException {
        return super.execute("getDiskSpaceUsageImageByDate", SoftLayer_Container_Bandwidth_GraphOutputs.class, true, mask, beginDateTime, endDateTime);
    }

    public SoftLayer_Container_Network_ContentDelivery_Authentication_ServiceEndpoint[] getAuthenticationServiceEndpoints()
            throws SoftLayerObjectReadException {
        return super.getAttribute("AuthenticationServiceEndpoints",
                SoftLayer_Container_Network_ContentDelivery_Authentication_ServiceEndpoint[].class, true);
    }

    public SoftLayer_Container_Network_ContentDelivery_Authentication_ServiceEndpoint[] getAuthenticationServiceEndpoints(
            Set<String> mask, Integer offset, Integer limit) throws SoftLayerObjectReadException {
        return super.getAttribute("AuthenticationServiceEndpoints",
                SoftLayer_Container_Network_ContentDelivery_Authentication_ServiceEndpoint[].class, true, mask, offset, limit);
    }

    public Boolean disableLogging() throws SoftLayerObjectReadException {
        return super.execute("disableLogging", Boolean.class, true);
    }

    /**
     * title, both dates and unit are sent to execute in that order.
     */
    public SoftLayer_Container_Bandwidth_GraphOutputsExtended getAllPopsBandwidthImage(String title,
            Calendar beginDateTime, Calendar endDateTime, String unit) throws SoftLayerObjectReadException {
        // unit is the last argument, after the dates. getBandwidthImage takes the same title and
        // dates but has no unit.
        return super.execute("getAllPopsBandwidthImage", SoftLayer_Container_Bandwidth_GraphOutputsExtended.class, true,
                title, beginDateTime, endDateTime, unit);
    }

    /**
     * As above, with the mask on the result.
     */
    public SoftLayer_Container_Bandwidth_GraphOutputsExtended getAllPopsBandwidthImage(String title,
            Calendar beginDateTime, Calendar endDateTime, String unit, Set<String> mask)
            throws SoftLayerObjectReadException {
        // The mask comes before title, and the remaining arguments keep the order of the unmasked
        // overload.
        return super.execute("getAllPopsBandwidthImage", SoftLayer_Container_Bandwidth_GraphOutputsExtended.class, true,
                mask, title, beginDateTime, endDateTime, unit);
    }

    /**
     * note is the sole call argument and is sent without checks.
     */
    public Boolean updateNote(String note) throws SoftLayerObjectReadException {
        return super.execute("updateNote", Boolean.class, true, note);
    }

    /**
     * It has the same shape as createFtpUser: one password string and a Boolean result.
     */
    public Boolean setFtpPassword(String newPassword) throws SoftLayerObjectReadException {
        return super.execute("setFtpPassword", Boolean.class, true, newPassword);
    }

    public Boolean enableLogging() throws SoftLayerObjectReadException {
        return super.execute("enableLogging", Boolean.class, true);
    }

    /**
     * This flag is read with String.class, so callers receive text rather than a Boolean, unlike
     * the other flag reads here.
     */
    public String getLogEnabledFlag() throws SoftLayerObjectReadException {
        return super.getAttribute("LogEnabledFlag", String.class, true);
    }

    public String getLogEnabledFlag(Set<String> mask) throws SoftLayerObjectReadException {
        return super.getAttribute("LogEnabledFlag", String.class, true, mask);
    }

    public SoftLayer_Container_Network_ContentDelivery_OriginPull_Mapping[] getOriginPullMappingInformation()
            throws SoftLayerObjectReadException {
        return super.getAttribute("OriginPullMappingInformation",
                SoftLayer_Container_Network_ContentDelivery_OriginPull_Mapping[].class, true);
    }

    /**
     * This is the one array property in the class read without offset and limit; its only extra
     * overload takes a mask.
     */
    public SoftLayer_Container_Network_ContentDelivery_OriginPull_Mapping[] getOriginPullMappingInformation(
            Set<String> mask) throws SoftLayerObjectReadException {
        return super.getAttribute("OriginPullMappingInformation",
                SoftLayer_Container_Network_ContentDelivery_OriginPull_Mapping[].class, true, mask);
    }

    /**
     * The attachment container is sent first and the target string second.
     */
    public Boolean uploadStream(SoftLayer_Container_Utility_File_Attachment source, String target)
            throws SoftLayerObjectReadException {
        return super.execute("uploadStream", Boolean.class, true, source, target);
    }

    public String getCdnAccountName() throws SoftLayerObjectReadException {
        return super.getAttribute("CdnAccountName", String.class, true);
    }

    public String getCdnAccountName(Set<String> mask) throws SoftLayerObjectReadException {
        return super.getAttribute("CdnAccountName", String.class, true, mask);
    }

    public SoftLayer_Network_ContentDelivery_Account_Status getStatus() throws SoftLayerObjectReadException {
        return super.getAttribute("Status", SoftLayer_Network_ContentDelivery_Account_Status.class, true);
    }

    /**
     * Status is a single object, yet this overload passes offset and limit as well as the mask.
     */
    public SoftLayer_Network_ContentDelivery_Account_Status getStatus(Set<String> mask, Integer offset, Integer limit)
            throws SoftLayerObjectReadException {
        return super.getAttribute("Status", SoftLayer_Network_ContentDelivery_Account_Status.class, true, mask, offset, limit);
    }

    /**
     * The plain form reads the whole address array. The overload below adds mask, offset and limit
     * in that order.
     */
    public SoftLayer_Network_ContentDelivery_Authentication_Address[] getAuthenticationIpAddresses()
            throws SoftLayerObjectReadException {
        return super.getAttribute("AuthenticationIpAddresses",
                SoftLayer_Network_ContentDelivery_Authentication_Address[].class, true);
    }

    public SoftLayer_Network_ContentDelivery_Authentication_Address[] getAuthenticationIpAddresses(Set<String> mask,
            Integer offset, Integer limit) throws SoftLayerObjectReadException {
        return super.getAttribute("AuthenticationIpAddresses",
                SoftLayer_Network_ContentDelivery_Authentication_Address[].class, true, mask, offset, limit);
    }

    public SoftLayer_Container_Network_ContentDelivery_PointsOfPresence[] getPopNames()
            throws SoftLayerObjectReadException {
        return super.getAttribute("PopNames", SoftLayer_Container_Network_ContentDelivery_PointsOfPresence[].class, true);
    }

    public SoftLayer_Container_Network_ContentDelivery_PointsOfPresence[] getPopNames(Set<String> mask, Integer offset,
            Integer limit) throws SoftLayerObjectReadException {
        return super.getAttribute("PopNames", SoftLayer_Container_Network_ContentDelivery_PointsOfPresence[].class, true,
                mask, offset, limit);
    }

    /**
     * directoryName is sent to execute as the only argument after the flag.
     */
    public SoftLayer_Container_Network_Directory_Listing[] getDirectoryInformation(String directoryName)
            throws SoftLayerObjectReadException {
        return super.execute("getDirectoryInformation", SoftLayer_Container_Network_Directory_Listing[].class, true,
                directoryName);
    }

    /**
     * As above, with the mask on the result.
     */
    public SoftLayer_Container_Network_Directory_Listing[] getDirectoryInformation(String directoryName, Set<String> mask)
            throws SoftLayerObjectReadException {
        // The mask comes first, then directoryName, with no offset or limit.
        return super.execute("getDirectoryInformation", SoftLayer_Container_Network_Directory_Listing[].class, true, mask, directoryName);
    }

    /**
     * Account and BillingItem are single-object reads that, unlike Status, take only a mask.
     */
    public SoftLayer_Account getAccount() throws SoftLayerObjectReadException {
        return super.getAttribute("Account", SoftLayer_Account.class, true);
    }

    public SoftLayer_Account getAccount(Set<String> mask) throws SoftLayerObjectReadException {
        return super.getAttribute("Account", SoftLayer_Account.class, true, mask);
    }

    public SoftLayer_Billing_Item getBillingItem() throws SoftLayerObjectReadException {
        return super.getAttribute("BillingItem", SoftLayer_Billing_Item.class, true);
    }

    public SoftLayer_Billing_Item getBillingItem(Set<String> mask) throws SoftLayerObjectReadException {
        return super.getAttribute("BillingItem", SoftLayer_Billing_Item.class, true, mask);
    }

    /**
     * Read as Boolean, this follows the same plain and mask-only pair as the other Boolean flags
     * in this class.
     */
    public Boolean getLegacyCdnFlag() throws SoftLayerObjectReadException {
        return super.getAttribute("LegacyCdnFlag", Boolean.class, true);
    }

    public Boolean getLegacyCdnFlag(Set<String> mask) throws SoftLayerObjectReadException {
        return super.getAttribute("LegacyCdnFlag", Boolean.class, true, mask);
    }
}
