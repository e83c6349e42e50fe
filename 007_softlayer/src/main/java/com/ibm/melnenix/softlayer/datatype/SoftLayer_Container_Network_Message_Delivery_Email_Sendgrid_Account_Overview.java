/*
 * Holds seven nullable values, six Integer counts and one String, in a serializable bean. It is
 * filled either through the all-arguments constructor or one field at a time through the setters,
 * and none of them check their input, so any field may stay null. equals and hashCode both cover
 * the same seven fields, which keeps equal objects at equal hashes. Each guards itself with a
 * per-instance flag under the object's lock, so a call that comes back in during the same
 * computation returns at once instead of recursing.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Container_Network_Message_Delivery_Email_Sendgrid_Account_Overview  implements java.io.Serializable {
	/**
	 * Fixed serialization id; keeping it unchanged lets objects serialized before a field edit
	 * still deserialize.
	 */
	private static final long serialVersionUID = 2108547726816858222L;

	/**
	 * Boxed Integer rather than int, so null can mean the value was never set; equals and hashCode
	 * handle null explicitly for every field.
	 */
	private java.lang.Integer creditsAllowed;

    private java.lang.Integer creditsOverage;

    private java.lang.Integer creditsRemain;

    private java.lang.Integer creditsUsed;

    /**
     * Leading underscore is needed because package is a reserved word in Java; the getter and
     * setter keep the same spelling.
     */
    private java.lang.String _package;

    private java.lang.Integer reputation;

    private java.lang.Integer requests;

    /**
     * Leaves every field null; callers fill values through the setters afterwards.
     */
    public SoftLayer_Container_Network_Message_Delivery_Email_Sendgrid_Account_Overview() {
    }

    /**
     * Arguments are assigned in declaration order, so callers must pass the seven values in
     * exactly this order because the types alone cannot catch a swapped Integer.
     */
    public SoftLayer_Container_Network_Message_Delivery_Email_Sendgrid_Account_Overview(
           java.lang.Integer creditsAllowed,
           java.lang.Integer creditsOverage,
           java.lang.Integer creditsRemain,
           java.lang.Integer creditsUsed,
           java.lang.String _package,
           java.lang.Integer reputation,
           java.lang.Integer requests) {
           this.creditsAllowed = creditsAllowed;
           this.creditsOverage = creditsOverage;
           this.creditsRemain = creditsRemain;
           this.creditsUsed = creditsUsed;
           this._package = _package;
           this.reputation = reputation;
           this.requests = requests;
    }


    /**
     * Gets the creditsAllowed value for this SoftLayer_Container_Network_Message_Delivery_Email_Sendgrid_Account_Overview.
     * 
     * @return creditsAllowed
     */
    public java.lang.Integer getCreditsAllowed() {
        return creditsAllowed;
    }


    /**
     * Sets the creditsAllowed value for this SoftLayer_Container_Network_Message_Delivery_Email_Sendgrid_Account_Overview.
     * 
     * @param creditsAllowed
     */
    public void setCreditsAllowed(java.lang.Integer creditsAllowed) {
        this.creditsAllowed = creditsAllowed;
    }


    /**
     * Gets the creditsOverage value for this SoftLayer_Container_Network_Message_Delivery_Email_Sendgrid_Account_Overview.
     * 
     * @return creditsOverage
     */
    public java.lang.Integer getCreditsOverage() {
        return creditsOverage;
    }


    /**
     * Sets the creditsOverage value for this SoftLayer_Container_Network_Message_Delivery_Email_Sendgrid_Account_Overview.
     * 
     * @param creditsOverage
     */
    public void setCreditsOverage(java.lang.Integer creditsOverage) {
        this.creditsOverage = creditsOverage;
    }


    /**
     * Gets the creditsRemain value for this SoftLayer_Container_Network_Message_Delivery_Email_Sendgrid_Account_Overview.
     * 
     * @return creditsRemain
     */
    public java.lang.Integer getCreditsRemain() {
        return creditsRemain;
    }


    /**
     * Sets the creditsRemain value for this SoftLayer_Container_Network_Message_Delivery_Email_Sendgrid_Account_Overview.
     * 
     * @param creditsRemain
     */
    public void setCreditsRemain(java.lang.Integer creditsRemain) {
        this.creditsRemain = creditsRemain;
    }


    /**
     * Gets the creditsUsed value for this SoftLayer_Container_Network_Message_Delivery_Email_Sendgrid_Account_Overview.
     * 
     * @return creditsUsed
     */
    public java.lang.Integer getCreditsUsed() {
        return creditsUsed;
    }


    /**
     * Sets the creditsUsed value for this SoftLayer_Container_Network_Message_Delivery_Email_Sendgrid_Account_Overview.
     * 
     * @param creditsUsed
     */
    public void setCreditsUsed(java.lang.Integer creditsUsed) {
        this.creditsUsed = creditsUsed;
    }


    /**
     * Gets the _package value for this SoftLayer_Container_Network_Message_Delivery_Email_Sendgrid_Account_Overview.
     * 
     * @return _package
     */
    public java.lang.String get_package() {
        return _package;
    }


    /**
     * Sets the _package value for this SoftLayer_Container_Network_Message_Delivery_Email_Sendgrid_Account_Overview.
     * 
     * @param _package
     */
    public void set_package(java.lang.String _package) {
        this._package = _package;
    }


    /**
     * Gets the reputation value for this SoftLayer_Container_Network_Message_Delivery_Email_Sendgrid_Account_Overview.
     * 
     * @return reputation
     */
    public java.lang.Integer getReputation() {
        return reputation;
    }


    /**
     * Sets the reputation value for this SoftLayer_Container_Network_Message_Delivery_Email_Sendgrid_Account_Overview.
     * 
     * @param reputation
     */
    public void setReputation(java.lang.Integer reputation) {
        this.reputation = reputation;
    }


    /**
     * Gets the requests value for this SoftLayer_Container_Network_Message_Delivery_Email_Sendgrid_Account_Overview.
     * 
     * @return requests
     */
    public java.lang.Integer getRequests() {
        return requests;
    }


    /**
     * Sets the requests value for this SoftLayer_Container_Network_Message_Delivery_Email_Sendgrid_Account_Overview.
     * 
     * @param requests
     */
    public void setRequests(java.lang.Integer requests) {
        this.requests = requests;
    }

    /**
     * Holds the object currently being compared while equals runs, and is null when no comparison
     * is in progress.
     */
    private java.lang.Object __equalsCalc = null;
    public synchronized boolean equals(java.lang.Object obj) {
        if (obj == null) return false;
        if (this == obj) return true;
        if (!(obj instanceof SoftLayer_Container_Network_Message_Delivery_Email_Sendgrid_Account_Overview)) return false;
        SoftLayer_Container_Network_Message_Delivery_Email_Sendgrid_Account_Overview other = (SoftLayer_Container_Network_Message_Delivery_Email_Sendgrid_Account_Overview) obj;
        // A non-null marker means equals was re-entered during an ongoing comparison; it answers
        // by identity with the recorded object rather than comparing fields again.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // A field matches when both sides are null or this side's value equals the other's; this
        // null with the other set, or the reverse, fails the match, and && stops at the first
        // mismatch.
        _equals = true && 
            ((this.creditsAllowed==null && other.getCreditsAllowed()==null) || 
             (this.creditsAllowed!=null &&
              this.creditsAllowed.equals(other.getCreditsAllowed()))) &&
            ((this.creditsOverage==null && other.getCreditsOverage()==null) || 
             (this.creditsOverage!=null &&
              this.creditsOverage.equals(other.getCreditsOverage()))) &&
            ((this.creditsRemain==null && other.getCreditsRemain()==null) || 
             (this.creditsRemain!=null &&
              this.creditsRemain.equals(other.getCreditsRemain()))) &&
            ((this.creditsUsed==null && other.getCreditsUsed()==null) || 
             (this.creditsUsed!=null &&
              this.creditsUsed.equals(other.getCreditsUsed()))) &&
            ((this._package==null && other.get_package()==null) || 
             (this._package!=null &&
              this._package.equals(other.get_package()))) &&
            ((this.reputation==null && other.getReputation()==null) || 
             (this.reputation!=null &&
              this.reputation.equals(other.getReputation()))) &&
            ((this.requests==null && other.getRequests()==null) || 
             (this.requests!=null &&
              this.requests.equals(other.getRequests())));
        // Clears the marker so the next call does a full comparison; without it every later call
        // would take the identity shortcut.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * Set only while hashCode is running, so a nested call on the same object returns 0 instead of
     * recursing.
     */
    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // Starts at 1 and adds each non-null field's hash, so nulls contribute nothing. For
        // example, creditsAllowed 5 and creditsUsed 3 with the rest null give 1+5+3 = 9, since an
        // Integer hashes to its value. The sum ignores which field holds which number, and int
        // addition wraps on overflow.
        int _hashCode = 1;
        if (getCreditsAllowed() != null) {
            _hashCode += getCreditsAllowed().hashCode();
        }
        if (getCreditsOverage() != null) {
            _hashCode += getCreditsOverage().hashCode();
        }
        if (getCreditsRemain() != null) {
            _hashCode += getCreditsRemain().hashCode();
        }
        if (getCreditsUsed() != null) {
            _hashCode += getCreditsUsed().hashCode();
        }
        if (get_package() != null) {
            _hashCode += get_package().hashCode();
        }
        if (getReputation() != null) {
            _hashCode += getReputation().hashCode();
        }
        if (getRequests() != null) {
            _hashCode += getRequests().hashCode();
        }
        // Resets the flag so later calls compute the hash again.
        __hashCodeCalc = false;
        return _hashCode;
    }

}
