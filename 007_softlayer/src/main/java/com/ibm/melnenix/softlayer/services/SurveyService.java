/*
 * Reads a survey and its questions and records a user's answers through a SoftLayerConnection.
 * takeSurvey sends the response array through the inherited execute helper and returns its
 * Boolean. getObject and getQuestions read attributes through getAttribute, and every call passes
 * the flag true.
 */
package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Survey;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Survey_Question;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Survey_Response;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

public class SurveyService extends BaseService {
    /**
     * Connection-only form with no survey id or global identifier.
     */
    public SurveyService(SoftLayerConnection con) {
        super(con);
    }

    /**
     * Passes the survey's id and global identifier to BaseService with the connection.
     */
    public SurveyService(SoftLayerConnection con, Integer id, String globalIdentifier) {
        super(con, id, globalIdentifier);
    }
    /**
    * Records answers provided by the user for a single survey.
    */

    public Boolean takeSurvey(SoftLayer_Survey_Response[] responses) throws SoftLayerObjectReadException {
        // The responses go as the execute arguments under the remote name takeSurvey; failures are
        // declared as SoftLayerObjectReadException.
        return super.<Boolean>execute("takeSurvey", Boolean.class, true, (Object[]) responses);
    }

    public SoftLayer_Survey getObject() throws SoftLayerObjectReadException {
        return super.<SoftLayer_Survey>getAttribute("Object", SoftLayer_Survey.class, true);
    }

    public SoftLayer_Survey getObject(java.util.Set<String> mask) throws SoftLayerObjectReadException {
        return super.<SoftLayer_Survey>getAttribute("Object", SoftLayer_Survey.class, true, mask);
    }

    /**
    * Questions associated with a specific survey.
    */

    public SoftLayer_Survey_Question[] getQuestions() throws SoftLayerObjectReadException {
        return super.<SoftLayer_Survey_Question[]>getAttribute("Questions", SoftLayer_Survey_Question[].class, true);
    }

    public SoftLayer_Survey_Question[] getQuestions(java.util.Set<String> mask, Integer i_limit, Integer i_offset) throws SoftLayerObjectReadException {
        // Overload of the question list with a mask, limit and offset for paging.
        return super.<SoftLayer_Survey_Question[]>getAttribute("Questions", SoftLayer_Survey_Question[].class, true, mask, i_limit, i_offset);
    }
}
