/*
 * Reads and creates media transcode jobs through remote calls. The getters fetch named attributes
 * of a job, such as "User", "TranscodeStatus", "TranscodeStatusName", "TranscodeAccount" and
 * "History", each typed by the Class it passes and each with true as the flag. createObject
 * instead sends a job template to the base create call and returns the job it gets back. Mask
 * overloads forward the mask after the flag, and the TranscodeStatus overload also forwards start
 * and end.
 */
package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Media_Transcode_Account;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Media_Transcode_Job;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Media_Transcode_Job_History;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Media_Transcode_Job_Status;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectCreateException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

import java.util.Set;

public class NetworkMediaTranscodeJobService extends BaseService
{
    /**
     * Passes only the connection to the base class, with no id or global identifier.
     */
    public NetworkMediaTranscodeJobService(final SoftLayerConnection con)
    {
        super(con);
    }

    /**
     * Hands the id and global identifier to the base class along with the connection, unchecked.
     */
    public NetworkMediaTranscodeJobService(final SoftLayerConnection con, final Integer id, final String globalIdentifier)
    {
        super(con, id, globalIdentifier);
    }

    /**
     * @return User_Customer
     * @throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
     */
    public SoftLayer_User_Customer getUser() throws SoftLayerObjectReadException
    {
        // Fetches the customer user linked to the job as a SoftLayer_User_Customer.
        return super.getAttribute("User", SoftLayer_User_Customer.class, true);
    }

    /**
     * @param mask
     * @return User_Customer
     * @throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
     */
    public SoftLayer_User_Customer getUser(Set<String> mask) throws SoftLayerObjectReadException
    {
        // The mask follows the flag; no start or end is sent.
        return super.getAttribute("User", SoftLayer_User_Customer.class, true, mask);
    }

    /**
     * @return Job_Status
     * @throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
     */
    public SoftLayer_Network_Media_Transcode_Job_Status getTranscodeStatus() throws SoftLayerObjectReadException
    {
        // Returns the status as a full object; getTranscodeStatusName returns only its name as a
        // String.
        return super.getAttribute("TranscodeStatus", SoftLayer_Network_Media_Transcode_Job_Status.class, true);
    }

    /**
     * @param mask
     * @param start
     * @param end
     * @return Job_Status
     * @throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
     */
    public SoftLayer_Network_Media_Transcode_Job_Status getTranscodeStatus(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException
    {
        // Forwards mask, start and end in that order after the flag, as the list getters in the
        // other services do.
        return super.getAttribute("TranscodeStatus", SoftLayer_Network_Media_Transcode_Job_Status.class, true, mask, start, end);
    }

    /**
     * @return Job
     * @throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
     */
    public SoftLayer_Network_Media_Transcode_Job getObject() throws SoftLayerObjectReadException
    {
        // Fetches the job record itself as the attribute named "Object".
        return super.getAttribute("Object", SoftLayer_Network_Media_Transcode_Job.class, true);
    }

    /**
     * @param mask
     * @return Job
     * @throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
     */
    public SoftLayer_Network_Media_Transcode_Job getObject(Set<String> mask) throws SoftLayerObjectReadException
    {
        // Same call with the mask added after the flag.
        return super.getAttribute("Object", SoftLayer_Network_Media_Transcode_Job.class, true, mask);
    }

    /**
     * This method will create a transcode job object
     *
     * @param templateObject SoftLayer_Network_Media_Transcode_Job
     * @return Media_Transcode_Job
     * @throws SoftLayerObjectCreateException
     */
    public SoftLayer_Network_Media_Transcode_Job createObject(SoftLayer_Network_Media_Transcode_Job templateObject) throws SoftLayerObjectCreateException
    {
        // Passes no flag, only the result type and the template; failures come back as
        // SoftLayerObjectCreateException rather than a read exception.
        return super.createObject(SoftLayer_Network_Media_Transcode_Job.class, templateObject);
    }

    /**
     * Returns the human readable name of the job's transcode status.
     *
     * @return Job_Status_Name
     * @throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
     */
    public String getTranscodeStatusName() throws SoftLayerObjectReadException
    {
        // Fetches only the name as a String, so callers needing the other status fields should use
        // getTranscodeStatus.
        return super.getAttribute("TranscodeStatusName", String.class, true);
    }

    /**
     * Returns the human readable name of the job's transcode status.
     *
     * @param mask
     * @return Job_Status_Name
     * @throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
     */
    public String getTranscodeStatusName(Set<String> mask) throws SoftLayerObjectReadException
    {
        return super.getAttribute("TranscodeStatusName", String.class, true, mask);
    }

    /**
     * @return Account
     * @throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
     */
    public SoftLayer_Network_Media_Transcode_Account getTranscodeAccount() throws SoftLayerObjectReadException
    {
        // Fetches the transcode account the job belongs to.
        return super.getAttribute("TranscodeAccount", SoftLayer_Network_Media_Transcode_Account.class, true);
    }

    /**
     * @param mask
     * @return Account
     * @throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
     */
    public SoftLayer_Network_Media_Transcode_Account getTranscodeAccount(Set<String> mask) throws SoftLayerObjectReadException
    {
        // Same call with the mask added after the flag.
        return super.getAttribute("TranscodeAccount", SoftLayer_Network_Media_Transcode_Account.class, true, mask);
    }

    /**
     * @return Job_History[]
     * @throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
     */
    public SoftLayer_Network_Media_Transcode_Job_History[] getHistory() throws SoftLayerObjectReadException
    {
        // Returns the job's history entries as an array.
        return super.getAttribute("History", SoftLayer_Network_Media_Transcode_Job_History[].class, true);
    }

    /**
     * @param mask
     * @return Job_History[]
     * @throws com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException
     */
    public SoftLayer_Network_Media_Transcode_Job_History[] getHistory(Set<String> mask) throws SoftLayerObjectReadException
    {
        // Unlike the other list getters, this overload takes a mask but no start or end.
        return super.getAttribute("History", SoftLayer_Network_Media_Transcode_Job_History[].class, true, mask);
    }

}
