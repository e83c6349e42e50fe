package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_KnowledgeLayer_QuestionAnswer;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Ticket_Group;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Ticket_Subject;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

/**
* Service for ticket subjects. A subject describes the nature of a ticket's request to the support personnel and is linked to a ticket group.
*
*/
public class TicketSubjectService extends BaseService {

    /**
     * Builds the service without an id, which suits calls such as getAllObjects that do not
     * address a single subject.
     */
    public TicketSubjectService(SoftLayerConnection con) {
        super(con);
    }

    /**
     * Binds the service to one subject; the id or global identifier selects the record the
     * per-object reads return.
     */
    public TicketSubjectService(SoftLayerConnection con, Integer id, String globalIdentifier) {
        super(con, id, globalIdentifier);
    }

    /**
    * Get the ticket subject object.
    * 
    * @return The ticket subject.
    */
    public SoftLayer_Ticket_Subject getObject() throws SoftLayerObjectReadException {
        // "Object" is the remote attribute name; the flag true is passed on every read that
        // concerns this one subject.
        return super.getAttribute("Object", SoftLayer_Ticket_Subject.class, true);
    }

    /**
    * Get the ticket subject object and aply the defined mask.
    * 
    * @param mask         An object mask with optional parameters
    * 
    * @return The ticket subject.
    */
    public SoftLayer_Ticket_Subject getObject(java.util.Set<String> mask) throws SoftLayerObjectReadException {
        return super.getAttribute("Object", SoftLayer_Ticket_Subject.class, true, mask);
    }

    /**
    * This method returns an array of SoftLayer_Container_KnowledgeLayer_QuestionAnswer associated with a $SoftLayer_Ticket$ subject, i.e. the most frequently asked questions for that subject.
    * 
    * @return An array of Knowledge layer questions and their answers.
    */
    public SoftLayer_Container_KnowledgeLayer_QuestionAnswer[] getTopFiveKnowledgeLayerQuestions() throws SoftLayerObjectReadException {
        // The attribute name must match the remote property exactly, including its capitalisation.
        return super.getAttribute("TopFiveKnowledgeLayerQuestions", SoftLayer_Container_KnowledgeLayer_QuestionAnswer[].class, true);
    }

    /**
    * This method returns an array of SoftLayer_Container_KnowledgeLayer_QuestionAnswer associated with a $SoftLayer_Ticket$ subject, i.e. the most frequently asked questions for that subject.
    * 
    * @param mask         An object mask with optional parameters
    * @param start          The start-th item to return.
    * @param end   The end-th item to return.
    * 
    * @return An array of Knowledge layer questions and their answers.
    */
    public SoftLayer_Container_KnowledgeLayer_QuestionAnswer[] getTopFiveKnowledgeLayerQuestions(java.util.Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {
        // start and end are passed straight through to the base service with the mask; no range
        // check is made here.
        return super.getAttribute("TopFiveKnowledgeLayerQuestions", SoftLayer_Container_KnowledgeLayer_QuestionAnswer[].class, true, mask, start, end);
    }

    /**
    * Get the group the ticket subject belongs to.
    * 
    * @return Get the group the ticket subject belongs to.
    */
    public SoftLayer_Ticket_Group getGroup() throws SoftLayerObjectReadException {
        // The group is read through the same attribute path as the subject, so it needs the bound
        // id as well.
        return super.getAttribute("Group", SoftLayer_Ticket_Group.class, true);
    }

    /**
    * Get the group the ticket subject belongs to applying a defined mask.
    * 
    * @param mask         An object mask with optional parameters
    * 
    * @return Get the group the ticket subject belongs to.
    */
    public SoftLayer_Ticket_Group getGroup(java.util.Set<String> mask) throws SoftLayerObjectReadException {
        return super.getAttribute("Group", SoftLayer_Ticket_Group.class, true, mask);
    }

    /**
    * Get an array of all subjects that can be assigned to ticket.
    * 
    * @return An array of all subjects that can be assigned to ticket.
    */
    public SoftLayer_Ticket_Subject[] getAllObjects() throws SoftLayerObjectReadException {
        // Passes false where the single-subject reads pass true, since this lists every subject
        // rather than one.
        return super.getAttribute("AllObjects", SoftLayer_Ticket_Subject[].class, false);
    }

    /**
    * Get an array of all subjects that can be assigned to a ticket applying an object mask as filter.
    * 
    * @param mask         An object mask with optional parameters
    * @param start          The start-th item to return.
    * @param end   The end-th item to return.
    * 
    * @return An array of all subjects that can be assigned to ticket.
    */
    public SoftLayer_Ticket_Subject[] getAllObjects(java.util.Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {
        // Keeps the false flag of the unmasked variant; only the mask and the start and end window
        // are added.
        return super.getAttribute("AllObjects", SoftLayer_Ticket_Subject[].class, false, mask, start, end);
    }

}
