/*
 * Reads transcode job status records. getObject asks for the "Object" attribute with true as the
 * third argument, while getAllStatuses asks for "AllStatuses" with false. Each has an overload
 * that forwards a mask, and the list overload also forwards start and end.
 */
package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Media_Transcode_Job_Status;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

import java.util.Set;

public class NetworkMediaTranscodeJobStatusService extends BaseService
{
    /**
     * Passes only the connection to the base class.
     */
    public NetworkMediaTranscodeJobStatusService(final SoftLayerConnection con)
    {
        super(con);
    }

    /**
     * Hands the id and global identifier to the base class along with the connection, unchecked.
     */
    public NetworkMediaTranscodeJobStatusService(final SoftLayerConnection con, final Integer id, final String globalIdentifier)
    {
        super(con, id, globalIdentifier);
    }

    /**
     * @return Job_Status
     * @throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
     */
    public SoftLayer_Network_Media_Transcode_Job_Status getObject() throws SoftLayerObjectReadException
    {
        // Fetches one status record as the attribute named "Object".
        return super.getAttribute("Object", SoftLayer_Network_Media_Transcode_Job_Status.class, true);
    }

    /**
     * @param mask
     * @return Job_Status
     * @throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
     */
    public SoftLayer_Network_Media_Transcode_Job_Status getObject(Set<String> mask) throws SoftLayerObjectReadException
    {
        return super.getAttribute("Object", SoftLayer_Network_Media_Transcode_Job_Status.class, true, mask);
    }

    /**
     * @return Job_Status[]
     * @throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
     */
    public SoftLayer_Network_Media_Transcode_Job_Status[] getAllStatuses() throws SoftLayerObjectReadException
    {
        // Passes false as the third argument, where every other call in this file passes true.
        return super.getAttribute("AllStatuses", SoftLayer_Network_Media_Transcode_Job_Status[].class, false);
    }

    /**
     * @param mask
     * @param start
     * @param end
     * @return Job_Status[]
     * @throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
     */
    public SoftLayer_Network_Media_Transcode_Job_Status[] getAllStatuses(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException
    {
        // Keeps the false flag and adds mask, start and end in that order.
        return super.getAttribute("AllStatuses", SoftLayer_Network_Media_Transcode_Job_Status[].class, false, mask, start, end);
    }

}
