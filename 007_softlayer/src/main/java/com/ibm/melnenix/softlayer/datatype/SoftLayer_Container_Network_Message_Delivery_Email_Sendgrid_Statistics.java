package com.ibm.melnenix.softlayer.datatype;

/**
 * This class defines statistics related to e-mail message delivery
 */
public class SoftLayer_Container_Network_Message_Delivery_Email_Sendgrid_Statistics  implements java.io.Serializable {
	/**
	 * Fixed serial version so serialized forms stay compatible while the field layout is
	 * unchanged. Changing the fields without changing this number can break deserialization
	 * silently.
	 */
	private static final long serialVersionUID = 9006438998191978227L;

	private java.lang.Integer blocks;

    private java.lang.Integer bounces;

    private java.lang.Integer clicks;

    /**
     * The date is kept as a plain string and is never parsed. Two dates that differ only in format
     * are therefore unequal.
     */
    private java.lang.String date;

    private java.lang.Integer delivered;

    private java.lang.Integer invalidEmail;

    private java.lang.Integer opens;

    private java.lang.Integer repeatBounces;

    private java.lang.Integer repeatSpamReports;

    private java.lang.Integer repeatUnsubscribes;

    private java.lang.Integer requests;

    private java.lang.Integer spamReports;

    private java.lang.Integer uniqueClicks;

    private java.lang.Integer uniqueOpens;

    private java.lang.Integer unsubscribes;

    public SoftLayer_Container_Network_Message_Delivery_Email_Sendgrid_Statistics() {
    }

    /**
     * Arguments follow the field declaration order. Most of them are Integer of the same type, so
     * swapping two of them compiles without complaint and stores the counts in the wrong fields.
     */
    public SoftLayer_Container_Network_Message_Delivery_Email_Sendgrid_Statistics(
           java.lang.Integer blocks,
           java.lang.Integer bounces,
           java.lang.Integer clicks,
           java.lang.String date,
           java.lang.Integer delivered,
           java.lang.Integer invalidEmail,
           java.lang.Integer opens,
           java.lang.Integer repeatBounces,
           java.lang.Integer repeatSpamReports,
           java.lang.Integer repeatUnsubscribes,
           java.lang.Integer requests,
           java.lang.Integer spamReports,
           java.lang.Integer uniqueClicks,
           java.lang.Integer uniqueOpens,
           java.lang.Integer unsubscribes) {
           this.blocks = blocks;
           this.bounces = bounces;
           this.clicks = clicks;
           this.date = date;
           this.delivered = delivered;
           this.invalidEmail = invalidEmail;
           this.opens = opens;
           this.repeatBounces = repeatBounces;
           this.repeatSpamReports = repeatSpamReports;
           this.repeatUnsubscribes = repeatUnsubscribes;
           this.requests = requests;
           this.spamReports = spamReports;
           this.uniqueClicks = uniqueClicks;
           this.uniqueOpens = uniqueOpens;
           this.unsubscribes = unsubscribes;
    }


    /**
     * Gets the blocks value for this SoftLayer_Container_Network_Message_Delivery_Email_Sendgrid_Statistics.
     * 
     * @return blocks
     */
    public java.lang.Integer getBlocks() {
        return blocks;
    }


    /**
     * Sets the blocks value for this SoftLayer_Container_Network_Message_Delivery_Email_Sendgrid_Statistics.
     * 
     * @param blocks
     */
    public void setBlocks(java.lang.Integer blocks) {
        this.blocks = blocks;
    }


    /**
     * Gets the bounces value for this SoftLayer_Container_Network_Message_Delivery_Email_Sendgrid_Statistics.
     * 
     * @return bounces
     */
    public java.lang.Integer getBounces() {
        return bounces;
    }


    /**
     * Sets the bounces value for this SoftLayer_Container_Network_Message_Delivery_Email_Sendgrid_Statistics.
     * 
     * @param bounces
     */
    public void setBounces(java.lang.Integer bounces) {
        this.bounces = bounces;
    }


    /**
     * Gets the clicks value for this SoftLayer_Container_Network_Message_Delivery_Email_Sendgrid_Statistics.
     * 
     * @return clicks
     */
    public java.lang.Integer getClicks() {
        return clicks;
    }


    /**
     * Sets the clicks value for this SoftLayer_Container_Network_Message_Delivery_Email_Sendgrid_Statistics.
     * 
     * @param clicks
     */
    public void setClicks(java.lang.Integer clicks) {
        this.clicks = clicks;
    }


    /**
     * Gets the date value for this SoftLayer_Container_Network_Message_Delivery_Email_Sendgrid_Statistics.
     * 
     * @return date
     */
    public java.lang.String getDate() {
        return date;
    }


    /**
     * Sets the date value for this SoftLayer_Container_Network_Message_Delivery_Email_Sendgrid_Statistics.
     * 
     * @param date
     */
    public void setDate(java.lang.String date) {
        this.date = date;
    }


    /**
     * Gets the delivered value for this SoftLayer_Container_Network_Message_Delivery_Email_Sendgrid_Statistics.
     * 
     * @return delivered
     */
    public java.lang.Integer getDelivered() {
        return delivered;
    }


    /**
     * Sets the delivered value for this SoftLayer_Container_Network_Message_Delivery_Email_Sendgrid_Statistics.
     * 
     * @param delivered
     */
    public void setDelivered(java.lang.Integer delivered) {
        this.delivered = delivered;
    }


    /**
     * Gets the invalidEmail value for this SoftLayer_Container_Network_Message_Delivery_Email_Sendgrid_Statistics.
     * 
     * @return invalidEmail
     */
    public java.lang.Integer getInvalidEmail() {
        return invalidEmail;
    }


    /**
     * Sets the invalidEmail value for this SoftLayer_Container_Network_Message_Delivery_Email_Sendgrid_Statistics.
     * 
     * @param invalidEmail
     */
    public void setInvalidEmail(java.lang.Integer invalidEmail) {
        this.invalidEmail = invalidEmail;
    }


    /**
     * Gets the opens value for this SoftLayer_Container_Network_Message_Delivery_Email_Sendgrid_Statistics.
     * 
     * @return opens
     */
    public java.lang.Integer getOpens() {
        return opens;
    }


    /**
     * Sets the opens value for this SoftLayer_Container_Network_Message_Delivery_Email_Sendgrid_Statistics.
     * 
     * @param opens
     */
    public void setOpens(java.lang.Integer opens) {
        this.opens = opens;
    }


    /**
     * Gets the repeatBounces value for this SoftLayer_Container_Network_Message_Delivery_Email_Sendgrid_Statistics.
     * 
     * @return repeatBounces
     */
    public java.lang.Integer getRepeatBounces() {
        return repeatBounces;
    }


    /**
     * Sets the repeatBounces value for this SoftLayer_Container_Network_Message_Delivery_Email_Sendgrid_Statistics.
     * 
     * @param repeatBounces
     */
    public void setRepeatBounces(java.lang.Integer repeatBounces) {
        this.repeatBounces = repeatBounces;
    }


    /**
     * Gets the repeatSpamReports value for this SoftLayer_Container_Network_Message_Delivery_Email_Sendgrid_Statistics.
     * 
     * @return repeatSpamReports
     */
    public java.lang.Integer getRepeatSpamReports() {
        return repeatSpamReports;
    }


    /**
     * Sets the repeatSpamReports value for this SoftLayer_Container_Network_Message_Delivery_Email_Sendgrid_Statistics.
     * 
     * @param repeatSpamReports
     */
    public void setRepeatSpamReports(java.lang.Integer repeatSpamReports) {
        this.repeatSpamReports = repeatSpamReports;
    }


    /**
     * Gets the repeatUnsubscribes value for this SoftLayer_Container_Network_Message_Delivery_Email_Sendgrid_Statistics.
     * 
     * @return repeatUnsubscribes
     */
    public java.lang.Integer getRepeatUnsubscribes() {
        return repeatUnsubscribes;
    }


    /**
     * Sets the repeatUnsubscribes value for this SoftLayer_Container_Network_Message_Delivery_Email_Sendgrid_Statistics.
     * 
     * @param repeatUnsubscribes
     */
    public void setRepeatUnsubscribes(java.lang.Integer repeatUnsubscribes) {
        this.repeatUnsubscribes = repeatUnsubscribes;
    }


    /**
     * Gets the requests value for this SoftLayer_Container_Network_Message_Delivery_Email_Sendgrid_Statistics.
     * 
     * @return requests
     */
    public java.lang.Integer getRequests() {
        return requests;
    }


    /**
     * Sets the requests value for this SoftLayer_Container_Network_Message_Delivery_Email_Sendgrid_Statistics.
     * 
     * @param requests
     */
    public void setRequests(java.lang.Integer requests) {
        this.requests = requests;
    }


    /**
     * Gets the spamReports value for this SoftLayer_Container_Network_Message_Delivery_Email_Sendgrid_Statistics.
     * 
     * @return spamReports
     */
    public java.lang.Integer getSpamReports() {
        return spamReports;
    }


    /**
     * Sets the spamReports value for this SoftLayer_Container_Network_Message_Delivery_Email_Sendgrid_Statistics.
     * 
     * @param spamReports
     */
    public void setSpamReports(java.lang.Integer spamReports) {
        this.spamReports = spamReports;
    }


    /**
     * Gets the uniqueClicks value for this SoftLayer_Container_Network_Message_Delivery_Email_Sendgrid_Statistics.
     * 
     * @return uniqueClicks
     */
    public java.lang.Integer getUniqueClicks() {
        return uniqueClicks;
    }


    /**
     * Sets the uniqueClicks value for this SoftLayer_Container_Network_Message_Delivery_Email_Sendgrid_Statistics.
     * 
     * @param uniqueClicks
     */
    public void setUniqueClicks(java.lang.Integer uniqueClicks) {
        this.uniqueClicks = uniqueClicks;
    }


    /**
     * Gets the uniqueOpens value for this SoftLayer_Container_Network_Message_Delivery_Email_Sendgrid_Statistics.
     * 
     * @return uniqueOpens
     */
    public java.lang.Integer getUniqueOpens() {
        return uniqueOpens;
    }


    /**
     * Sets the uniqueOpens value for this SoftLayer_Container_Network_Message_Delivery_Email_Sendgrid_Statistics.
     * 
     * @param uniqueOpens
     */
    public void setUniqueOpens(java.lang.Integer uniqueOpens) {
        this.uniqueOpens = uniqueOpens;
    }


    /**
     * Gets the unsubscribes value for this SoftLayer_Container_Network_Message_Delivery_Email_Sendgrid_Statistics.
     * 
     * @return unsubscribes
     */
    public java.lang.Integer getUnsubscribes() {
        return unsubscribes;
    }


    /**
     * Sets the unsubscribes value for this SoftLayer_Container_Network_Message_Delivery_Email_Sendgrid_Statistics.
     * 
     * @param unsubscribes
     */
    public void setUnsubscribes(java.lang.Integer unsubscribes) {
        this.unsubscribes = unsubscribes;
    }

    private java.lang.Object __equalsCalc = null;
    /**
     * Field-by-field equality over all fifteen values, with null equal only to null. The method is
     * synchronized on this instance, and a re-entrant call during a comparison answers by
     * identity.
     */
    public synchronized boolean equals(java.lang.Object obj) {
        if (obj == null) return false;
        if (this == obj) return true;
        if (!(obj instanceof SoftLayer_Container_Network_Message_Delivery_Email_Sendgrid_Statistics)) return false;
        SoftLayer_Container_Network_Message_Delivery_Email_Sendgrid_Statistics other = (SoftLayer_Container_Network_Message_Delivery_Email_Sendgrid_Statistics) obj;
        // A comparison on this instance is already in progress, reached through a cycle. Returning
        // the identity result stops the endless recursion.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        // Records the object being compared so that nested calls see the comparison is in
        // progress.
        __equalsCalc = obj;
        boolean _equals;
        // Each count compares by Integer value. The date compares as exact string content,
        // including case and format.
        _equals = true && 
            ((this.blocks==null && other.getBlocks()==null) || 
             (this.blocks!=null &&
              this.blocks.equals(other.getBlocks()))) &&
            ((this.bounces==null && other.getBounces()==null) || 
             (this.bounces!=null &&
              this.bounces.equals(other.getBounces()))) &&
            ((this.clicks==null && other.getClicks()==null) || 
             (this.clicks!=null &&
              this.clicks.equals(other.getClicks()))) &&
            ((this.date==null && other.getDate()==null) || 
             (this.date!=null &&
              this.date.equals(other.getDate()))) &&
            ((this.delivered==null && other.getDelivered()==null) || 
             (this.delivered!=null &&
              this.delivered.equals(other.getDelivered()))) &&
            ((this.invalidEmail==null && other.getInvalidEmail()==null) || 
             (this.invalidEmail!=null &&
              this.invalidEmail.equals(other.getInvalidEmail()))) &&
            ((this.opens==null && other.getOpens()==null) || 
             (this.opens!=null &&
              this.opens.equals(other.getOpens()))) &&
            ((this.repeatBounces==null && other.getRepeatBounces()==null) || 
             (this.repeatBounces!=null &&
              this.repeatBounces.equals(other.getRepeatBounces()))) &&
            ((this.repeatSpamReports==null && other.getRepeatSpamReports()==null) || 
             (this.repeatSpamReports!=null &&
              this.repeatSpamReports.equals(other.getRepeatSpamReports()))) &&
            ((this.repeatUnsubscribes==null && other.getRepeatUnsubscribes()==null) || 
             (this.repeatUnsubscribes!=null &&
              this.repeatUnsubscribes.equals(other.getRepeatUnsubscribes()))) &&
            ((this.requests==null && other.getRequests()==null) || 
             (this.requests!=null &&
              this.requests.equals(other.getRequests()))) &&
            ((this.spamReports==null && other.getSpamReports()==null) || 
             (this.spamReports!=null &&
              this.spamReports.equals(other.getSpamReports()))) &&
            ((this.uniqueClicks==null && other.getUniqueClicks()==null) || 
             (this.uniqueClicks!=null &&
              this.uniqueClicks.equals(other.getUniqueClicks()))) &&
            ((this.uniqueOpens==null && other.getUniqueOpens()==null) || 
             (this.uniqueOpens!=null &&
              this.uniqueOpens.equals(other.getUniqueOpens()))) &&
            ((this.unsubscribes==null && other.getUnsubscribes()==null) || 
             (this.unsubscribes!=null &&
              this.unsubscribes.equals(other.getUnsubscribes())));
        // Cleared so the next call compares in full. If an exception skipped this line, the
        // identity shortcut would stay on.
        __equalsCalc = null;
        return _equals;
    }

    private boolean __hashCodeCalc = false;
    /**
     * Starts at 1 and adds the hash of each non-null field. For example, blocks 2, bounces 3 and
     * opens 4 give 1 + 2 + 3 + 4 = 10. Counts moved between fields keep the same hash. The sum
     * wraps on int overflow.
     */
    public synchronized int hashCode() {
        // A re-entrant call during hashing returns 0 so a cycle cannot recurse forever.
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        int _hashCode = 1;
        if (getBlocks() != null) {
            _hashCode += getBlocks().hashCode();
        }
        if (getBounces() != null) {
            _hashCode += getBounces().hashCode();
        }
        if (getClicks() != null) {
            _hashCode += getClicks().hashCode();
        }
        if (getDate() != null) {
            _hashCode += getDate().hashCode();
        }
        if (getDelivered() != null) {
            _hashCode += getDelivered().hashCode();
        }
        if (getInvalidEmail() != null) {
            _hashCode += getInvalidEmail().hashCode();
        }
        if (getOpens() != null) {
            _hashCode += getOpens().hashCode();
        }
        if (getRepeatBounces() != null) {
            _hashCode += getRepeatBounces().hashCode();
        }
        if (getRepeatSpamReports() != null) {
            _hashCode += getRepeatSpamReports().hashCode();
        }
        if (getRepeatUnsubscribes() != null) {
            _hashCode += getRepeatUnsubscribes().hashCode();
        }
        if (getRequests() != null) {
            _hashCode += getRequests().hashCode();
        }
        if (getSpamReports() != null) {
            _hashCode += getSpamReports().hashCode();
        }
        if (getUniqueClicks() != null) {
            _hashCode += getUniqueClicks().hashCode();
        }
        if (getUniqueOpens() != null) {
            _hashCode += getUniqueOpens().hashCode();
        }
        if (getUnsubscribes() != null) {
            _hashCode += getUnsubscribes().hashCode();
        }
        // Reset so later calls compute the hash again. An exception before this line would make
        // every later call return 0.
        __hashCodeCalc = false;
        return _hashCode;
    }

}
