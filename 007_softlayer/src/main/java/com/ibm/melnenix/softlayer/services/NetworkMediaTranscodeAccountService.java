package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Account;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Network_Authentication_Data;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Network_Directory_Listing;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Network_Media_Information;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Network_Media_Transcode_Preset;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Network_Media_Transcode_Preset_Element;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Media_Transcode_Account;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Media_Transcode_Job;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

import java.util.Set;

/**
 * Client wrapper for a media transcoding account; reads go through the bound id except
 * createTranscodeAccount.
 */
public class NetworkMediaTranscodeAccountService extends BaseService
{
    public NetworkMediaTranscodeAccountService(final SoftLayerConnection con)
    {
        super(con);
    }

    public NetworkMediaTranscodeAccountService(final SoftLayerConnection con, final Integer id, final String globalIdentifier)
    {
        super(con, id, globalIdentifier);
    }

    /**
     * Returns the FTP authentication data of the transcoding account.
     *
     * @return Authentication_Data
     * @throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
     */
    public SoftLayer_Container_Network_Authentication_Data getFtpAttributes() throws SoftLayerObjectReadException
    {
        // FTP authentication data comes back in plain form from this getter, so callers decide how
        // to store or log it.
        return super.getAttribute("FtpAttributes", SoftLayer_Container_Network_Authentication_Data.class, true);
    }

    /**
     * Returns the FTP authentication data of the transcoding account.
     *
     * @param mask
     * @param start
     * @param end
     * @return Authentication_Data
     * @throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
     */
    public SoftLayer_Container_Network_Authentication_Data getFtpAttributes(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException
    {
        // start and end are forwarded even though the result is a single container and not an
        // array.
        return super.getAttribute("FtpAttributes", SoftLayer_Container_Network_Authentication_Data.class, true, mask, start, end);
    }

    /**
     * This will retrieve details about a media file. The source argument is sent to the service.
     *
     * @param source
     * @return media_Information
     * @throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
     */
    public SoftLayer_Container_Network_Media_Information getFileDetail(String source) throws SoftLayerObjectReadException
    {
        // source is sent as the call's argument, so this looks up the file it names.
        return super.execute("getFileDetail", SoftLayer_Container_Network_Media_Information.class, true, source);
    }

    /**
     * This will retrieve details about a media file. The source argument is sent to the service.
     *
     * @param source
     * @param mask
     * @return media_Information
     * @throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
     */
    public SoftLayer_Container_Network_Media_Information getFileDetail(String source, Set<String> mask) throws SoftLayerObjectReadException
    {
        // source is sent here too, with the mask on the result.
        return super.execute("getFileDetail", SoftLayer_Container_Network_Media_Information.class, true, mask, source);
    }

    /**
     * <p>Creates a job in your account.</p>
     *
     * @param newJob Transcode job
     * @return boolean
     * @throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
     */
    public Boolean createTranscodeJob(SoftLayer_Network_Media_Transcode_Job newJob) throws SoftLayerObjectReadException
    {
        // The job template is passed as the method argument; the Boolean reports only whether
        // creation succeeded and carries no job id.
        return super.execute("createTranscodeJob", Boolean.class, true, newJob);
    }

    /**
     * Creates a Transcoding account.
     *
     * @return boolean
     * @throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
     */
    public Boolean createTranscodeAccount() throws SoftLayerObjectReadException
    {
        // false means no object id is sent, since the account does not exist yet; this is the only
        // call in this class that skips the id.
        return super.execute("createTranscodeAccount", Boolean.class, false);
    }

    /**
     * Provides a list of the jobs for a transcoding account.
     *
     * @return media_Transcode_Job
     * @throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
     */
    public SoftLayer_Network_Media_Transcode_Job[] getTranscodeJobs() throws SoftLayerObjectReadException
    {
        return super.getAttribute("TranscodeJobs", SoftLayer_Network_Media_Transcode_Job[].class, true);
    }

    /**
     * Provides a list of the jobs for a transcoding account.
     *
     * @param mask
     * @param start
     * @param end
     * @return media_Transcode_Job
     * @throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
     */
    public SoftLayer_Network_Media_Transcode_Job[] getTranscodeJobs(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException
    {
        return super.getAttribute("TranscodeJobs", SoftLayer_Network_Media_Transcode_Job[].class, true, mask, start, end);
    }

    /**
     * @return Account
     * @throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
     */
    public SoftLayer_Network_Media_Transcode_Account getObject() throws SoftLayerObjectReadException
    {
        return super.getAttribute("Object", SoftLayer_Network_Media_Transcode_Account.class, true);
    }

    /**
     * @param mask
     * @return Account
     * @throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
     */
    public SoftLayer_Network_Media_Transcode_Account getObject(Set<String> mask) throws SoftLayerObjectReadException
    {
        return super.getAttribute("Object", SoftLayer_Network_Media_Transcode_Account.class, true, mask);
    }

    /**
     * This will provide the directory listing for the source or destination directories.
     * The directoryName and extensionFilter arguments are sent to the service.
     *
     * @param directoryName
     * @param extensionFilter
     * @return Directory_Listing[]
     * @throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
     */
    public SoftLayer_Container_Network_Directory_Listing[] getDirectoryInformation(String directoryName, String extensionFilter) throws SoftLayerObjectReadException
    {
        // directoryName and extensionFilter are sent as the call's arguments, so the listing is
        // narrowed to one directory and file type.
        return super.execute("getDirectoryInformation", SoftLayer_Container_Network_Directory_Listing[].class, true, directoryName, extensionFilter);
    }

    /**
     * This will provide the directory listing for the source or destination directories.
     * The directoryName and extensionFilter arguments are sent to the service.
     *
     * @param directoryName
     * @param extensionFilter
     * @param mask
     * @return Directory_Listing[]
     * @throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
     */
    public SoftLayer_Container_Network_Directory_Listing[] getDirectoryInformation(String directoryName, String extensionFilter, Set<String> mask)
            throws SoftLayerObjectReadException
    {
        // The directory and filter arguments are sent as above, with the mask on the result.
        return super.execute("getDirectoryInformation", SoftLayer_Container_Network_Directory_Listing[].class, true, mask, directoryName, extensionFilter);
    }

    /**
     * This method will retrieve the details of a preset. The guid argument is sent to the service.
     *
     * @param guid
     * @return preset_Element
     * @throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
     */
    public SoftLayer_Container_Network_Media_Transcode_Preset_Element[] getPresetDetail(String guid) throws SoftLayerObjectReadException
    {
        // guid is sent as the call's argument, so this selects the preset it names.
        return super.execute("getPresetDetail", SoftLayer_Container_Network_Media_Transcode_Preset_Element[].class, true, guid);
    }

    /**
     * This method will retrieve the details of a preset. The guid argument is sent to the service.
     *
     * @param guid
     * @param mask
     * @return preset_Element
     * @throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
     */
    public SoftLayer_Container_Network_Media_Transcode_Preset_Element[] getPresetDetail(String guid, Set<String> mask) throws SoftLayerObjectReadException
    {
        // guid is sent here too, with the mask on the result.
        return super.execute("getPresetDetail", SoftLayer_Container_Network_Media_Transcode_Preset_Element[].class, true, mask, guid);
    }

    /**
     * @return Account
     * @throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
     */
    public SoftLayer_Account getAccount() throws SoftLayerObjectReadException
    {
        return super.getAttribute("Account", SoftLayer_Account.class, true);
    }

    /**
     * @param mask
     * @return Account
     * @throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
     */
    public SoftLayer_Account getAccount(Set<String> mask) throws SoftLayerObjectReadException
    {
        return super.getAttribute("Account", SoftLayer_Account.class, true, mask);
    }

    /**
     * @return Result
     * @throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
     */
    public SoftLayer_Container_Network_Media_Transcode_Preset[] getPresets() throws SoftLayerObjectReadException
    {
        return super.getAttribute("Presets", SoftLayer_Container_Network_Media_Transcode_Preset[].class, true);
    }

    /**
     * @param mask
     * @param start
     * @param end
     * @return Result
     * @throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
     */
    public SoftLayer_Container_Network_Media_Transcode_Preset[] getPresets(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException
    {
        // start and end page through the preset list and are passed unchanged.
        return super.getAttribute("Presets", SoftLayer_Container_Network_Media_Transcode_Preset[].class, true, mask, start, end);
    }

}
