/*
 * Holds the payer details of a product order as eighteen nullable values: name, postal and contact
 * data, card number, expiry and verification code, tax-exempt indicator and VAT id. The fields
 * have plain getters and setters with no validation. The full constructor and the setters store
 * arguments as given, and the no-argument constructor leaves every field null. equals compares
 * every field null-safely, and hashCode adds up the hashes of the non-null fields. Both methods
 * are synchronized and use per-instance flags, so a re-entrant call on the same thread ends at
 * once instead of recursing.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Container_Product_Order_Billing_Information  implements java.io.Serializable {
    /**
     * Every field starts as null; two instances built this way are equal to each other, and each
     * hashes to 1.
     */
    public SoftLayer_Container_Product_Order_Billing_Information() {
    }

    /**
     * Copies each argument into the field of the same name with no range or format checks, so an
     * expiration month of 13, a negative year or a null is stored unchanged.
     */
    public SoftLayer_Container_Product_Order_Billing_Information(
           java.lang.String billingAddressLine1,
           java.lang.String billingAddressLine2,
           java.lang.String billingCity,
           java.lang.String billingCountryCode,
           java.lang.String billingEmail,
           java.lang.String billingNameCompany,
           java.lang.String billingNameFirst,
           java.lang.String billingNameLast,
           java.lang.String billingPhoneFax,
           java.lang.String billingPhoneVoice,
           java.lang.String billingPostalCode,
           java.lang.String billingState,
           java.lang.String cardAccountNumber,
           java.lang.Integer cardExpirationMonth,
           java.lang.Integer cardExpirationYear,
           java.lang.String creditCardVerificationNumber,
           java.lang.Integer taxExempt,
           java.lang.String vatId) {
           this.billingAddressLine1 = billingAddressLine1;
           this.billingAddressLine2 = billingAddressLine2;
           this.billingCity = billingCity;
           this.billingCountryCode = billingCountryCode;
           this.billingEmail = billingEmail;
           this.billingNameCompany = billingNameCompany;
           this.billingNameFirst = billingNameFirst;
           this.billingNameLast = billingNameLast;
           this.billingPhoneFax = billingPhoneFax;
           this.billingPhoneVoice = billingPhoneVoice;
           this.billingPostalCode = billingPostalCode;
           this.billingState = billingState;
           this.cardAccountNumber = cardAccountNumber;
           this.cardExpirationMonth = cardExpirationMonth;
           this.cardExpirationYear = cardExpirationYear;
           this.creditCardVerificationNumber = creditCardVerificationNumber;
           this.taxExempt = taxExempt;
           this.vatId = vatId;
    }

    /** First address line.
     * */
    private java.lang.String billingAddressLine1;

    /** Second address line.
     * */
    private java.lang.String billingAddressLine2;

    /** City.
     * */
    private java.lang.String billingCity;

    /** Country code.
     * */
    private java.lang.String billingCountryCode;

    /** Billing email address.
     * */
    private java.lang.String billingEmail;

    /** Company name.
     * */
    private java.lang.String billingNameCompany;

    /** First name.
     * */
    private java.lang.String billingNameFirst;

    /** Last name.
     * */
    private java.lang.String billingNameLast;

    /** Fax number.
     * */
    private java.lang.String billingPhoneFax;

    /** Phone number
     * */
    private java.lang.String billingPhoneVoice;

    /** Zip code.
     * */
    private java.lang.String billingPostalCode;

    /** State
     * */
    private java.lang.String billingState;

    /** Credit card number.
     * */
    private java.lang.String cardAccountNumber;

    /** Expiration month of the credit card.
     * */
    private java.lang.Integer cardExpirationMonth;

    /** Expiration year of the credit card.
     * */
    private java.lang.Integer cardExpirationYear;

    /** Credit card verification number.
     * */
    private java.lang.String creditCardVerificationNumber;

    /** Indicator of tax exempt status.
     * */
    private java.lang.Integer taxExempt;

    /** VAT Id
     * */
    private java.lang.String vatId;

    /** First address line.
     * @return value
     */
    public java.lang.String getBillingAddressLine1() {
        // Returns the stored reference directly. equals reads the other object's values and
        // hashCode reads this object's values through these getters, so overriding a getter in a
        // subclass changes how instances compare and hash.
        return billingAddressLine1;
    }

    /** First address line.
     * @param billingAddressLine1
     */
    public void setBillingAddressLine1(java.lang.String billingAddressLine1) {
        // Accepts null, which equals then matches only against another null first address line.
        this.billingAddressLine1 = billingAddressLine1;
    }

    /** Second address line.
     * @return value
     */
    public java.lang.String getBillingAddressLine2() {
        return billingAddressLine2;
    }

    /** Second address line.
     * @param billingAddressLine2
     */
    public void setBillingAddressLine2(java.lang.String billingAddressLine2) {
        this.billingAddressLine2 = billingAddressLine2;
    }

    /** City.
     * @return value
     */
    public java.lang.String getBillingCity() {
        return billingCity;
    }

    /** City.
     * @param billingCity
     */
    public void setBillingCity(java.lang.String billingCity) {
        this.billingCity = billingCity;
    }

    /** Country code.
     * @return value
     */
    public java.lang.String getBillingCountryCode() {
        return billingCountryCode;
    }

    /** Country code.
     * @param billingCountryCode
     */
    public void setBillingCountryCode(java.lang.String billingCountryCode) {
        this.billingCountryCode = billingCountryCode;
    }

    /** Billing email address.
     * @return value
     */
    public java.lang.String getBillingEmail() {
        return billingEmail;
    }

    /** Billing email address.
     * @param billingEmail
     */
    public void setBillingEmail(java.lang.String billingEmail) {
        this.billingEmail = billingEmail;
    }

    /** Company name.
     * @return value
     */
    public java.lang.String getBillingNameCompany() {
        return billingNameCompany;
    }

    /** Company name.
     * @param billingNameCompany
     */
    public void setBillingNameCompany(java.lang.String billingNameCompany) {
        this.billingNameCompany = billingNameCompany;
    }

    /** First name.
     * @return value
     */
    public java.lang.String getBillingNameFirst() {
        return billingNameFirst;
    }

    /** First name.
     * @param billingNameFirst
     */
    public void setBillingNameFirst(java.lang.String billingNameFirst) {
        this.billingNameFirst = billingNameFirst;
    }

    /** Last name.
     * @return value
     */
    public java.lang.String getBillingNameLast() {
        return billingNameLast;
    }

    /** Last name.
     * @param billingNameLast
     */
    public void setBillingNameLast(java.lang.String billingNameLast) {
        this.billingNameLast = billingNameLast;
    }

    /** Fax number.
     * @return value
     */
    public java.lang.String getBillingPhoneFax() {
        return billingPhoneFax;
    }

    /** Fax number.
     * @param billingPhoneFax
     */
    public void setBillingPhoneFax(java.lang.String billingPhoneFax) {
        this.billingPhoneFax = billingPhoneFax;
    }

    /** Phone number
     * @return value
     */
    public java.lang.String getBillingPhoneVoice() {
        return billingPhoneVoice;
    }

    /** Phone number
     * @param billingPhoneVoice
     */
    public void setBillingPhoneVoice(java.lang.String billingPhoneVoice) {
        this.billingPhoneVoice = billingPhoneVoice;
    }

    /** Zip code.
     * @return value
     */
    public java.lang.String getBillingPostalCode() {
        return billingPostalCode;
    }

    /** Zip code.
     * @param billingPostalCode
     */
    public void setBillingPostalCode(java.lang.String billingPostalCode) {
        this.billingPostalCode = billingPostalCode;
    }

    /** State
     * @return value
     */
    public java.lang.String getBillingState() {
        return billingState;
    }

    /** State
     * @param billingState
     */
    public void setBillingState(java.lang.String billingState) {
        this.billingState = billingState;
    }

    /** Credit card number.
     * @return value
     */
    public java.lang.String getCardAccountNumber() {
        return cardAccountNumber;
    }

    /** Credit card number.
     * @param cardAccountNumber
     */
    public void setCardAccountNumber(java.lang.String cardAccountNumber) {
        this.cardAccountNumber = cardAccountNumber;
    }

    /** Expiration month of the credit card.
     * @return value
     */
    public java.lang.Integer getCardExpirationMonth() {
        // The value may be null, so unboxing it into an int without a check throws
        // NullPointerException.
        return cardExpirationMonth;
    }

    /** Expiration month of the credit card.
     * @param cardExpirationMonth
     */
    public void setCardExpirationMonth(java.lang.Integer cardExpirationMonth) {
        // Any Integer is kept; nothing here limits the month to 1 through 12.
        this.cardExpirationMonth = cardExpirationMonth;
    }

    /** Expiration year of the credit card.
     * @return value
     */
    public java.lang.Integer getCardExpirationYear() {
        return cardExpirationYear;
    }

    /** Expiration year of the credit card.
     * @param cardExpirationYear
     */
    public void setCardExpirationYear(java.lang.Integer cardExpirationYear) {
        this.cardExpirationYear = cardExpirationYear;
    }

    /** Credit card verification number.
     * @return value
     */
    public java.lang.String getCreditCardVerificationNumber() {
        return creditCardVerificationNumber;
    }

    /** Credit card verification number.
     * @param creditCardVerificationNumber
     */
    public void setCreditCardVerificationNumber(java.lang.String creditCardVerificationNumber) {
        this.creditCardVerificationNumber = creditCardVerificationNumber;
    }

    /** Indicator of tax exempt status.
     * @return value
     */
    public java.lang.Integer getTaxExempt() {
        return taxExempt;
    }

    /** Indicator of tax exempt status.
     * @param taxExempt
     */
    public void setTaxExempt(java.lang.Integer taxExempt) {
        // Stored as an Integer rather than a Boolean, with any value accepted. equals compares it
        // by numeric value, so 0 and 1 differ while two separately boxed 1s match.
        this.taxExempt = taxExempt;
    }

    /** VAT Id
     * @return value
     */
    public java.lang.String getVatId() {
        return vatId;
    }

    /** VAT Id
     * @param vatId
     */
    public void setVatId(java.lang.String vatId) {
        // equals compares the VAT id with String.equals, so ids that differ only in letter case
        // make two instances unequal.
        this.vatId = vatId;
    }

	/**
	 * Fixed serialization identity; changing it makes previously serialized billing records fail
	 * to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -8079203097354851784L;

    /**
     * Non-null only while an equals call on this instance is running, holding the object it is
     * being compared with.
     */
    private java.lang.Object __equalsCalc = null;
    public synchronized boolean equals(java.lang.Object obj) {
        if (obj == null) return false;
        if (this == obj) return true;
        if (!(obj instanceof SoftLayer_Container_Product_Order_Billing_Information)) return false;
        // The cast cannot fail because the instanceof test above passed; it gives access to the
        // other object's getters for the field comparisons below.
        SoftLayer_Container_Product_Order_Billing_Information other = (SoftLayer_Container_Product_Order_Billing_Information) obj;
        // A set field shows this call re-entered equals on the same thread before the outer call
        // finished. Comparing by identity with the pending object ends the recursion at once.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        // Recorded before the field comparisons start so a nested call can detect them.
        __equalsCalc = obj;
		boolean _equals;
        // Each clause holds when both sides are null, or when this side is non-null and String or
        // Integer equals reports a match; a null on only one side fails the clause. The clauses
        // are joined with &&, so evaluation stops at the first differing field. For example,
        // billingCity "Paris" against null fails at the third clause, and "paris" against "Paris"
        // fails too, since String comparison is case-sensitive.
        _equals = 
                (
				    (
                        (this.billingAddressLine1== null && other.getBillingAddressLine1() == null) || 
                        (this.billingAddressLine1!= null &&
                        this.billingAddressLine1.equals(other.getBillingAddressLine1()))) &&
                    (
                        (this.billingAddressLine2== null && other.getBillingAddressLine2() == null) || 
                        (this.billingAddressLine2!= null &&
                        this.billingAddressLine2.equals(other.getBillingAddressLine2()))) &&
                    (
                        (this.billingCity== null && other.getBillingCity() == null) || 
                        (this.billingCity!= null &&
                        this.billingCity.equals(other.getBillingCity()))) &&
                    (
                        (this.billingCountryCode== null && other.getBillingCountryCode() == null) || 
                        (this.billingCountryCode!= null &&
                        this.billingCountryCode.equals(other.getBillingCountryCode()))) &&
                    (
                        (this.billingEmail== null && other.getBillingEmail() == null) || 
                        (this.billingEmail!= null &&
                        this.billingEmail.equals(other.getBillingEmail()))) &&
                    (
                        (this.billingNameCompany== null && other.getBillingNameCompany() == null) || 
                        (this.billingNameCompany!= null &&
                        this.billingNameCompany.equals(other.getBillingNameCompany()))) &&
                    (
                        (this.billingNameFirst== null && other.getBillingNameFirst() == null) || 
                        (this.billingNameFirst!= null &&
                        this.billingNameFirst.equals(other.getBillingNameFirst()))) &&
                    (
                        (this.billingNameLast== null && other.getBillingNameLast() == null) || 
                        (this.billingNameLast!= null &&
                        this.billingNameLast.equals(other.getBillingNameLast()))) &&
                    (
                        (this.billingPhoneFax== null && other.getBillingPhoneFax() == null) || 
                        (this.billingPhoneFax!= null &&
                        this.billingPhoneFax.equals(other.getBillingPhoneFax()))) &&
                    (
                        (this.billingPhoneVoice== null && other.getBillingPhoneVoice() == null) || 
                        (this.billingPhoneVoice!= null &&
                        this.billingPhoneVoice.equals(other.getBillingPhoneVoice()))) &&
                    (
                        (this.billingPostalCode== null && other.getBillingPostalCode() == null) || 
                        (this.billingPostalCode!= null &&
                        this.billingPostalCode.equals(other.getBillingPostalCode()))) &&
                    (
                        (this.billingState== null && other.getBillingState() == null) || 
                        (this.billingState!= null &&
                        this.billingState.equals(other.getBillingState()))) &&
                    (
                        (this.cardAccountNumber== null && other.getCardAccountNumber() == null) || 
                        (this.cardAccountNumber!= null &&
                        this.cardAccountNumber.equals(other.getCardAccountNumber()))) &&
                    (
                        (this.cardExpirationMonth== null && other.getCardExpirationMonth() == null) || 
                        (this.cardExpirationMonth!= null &&
                        this.cardExpirationMonth.equals(other.getCardExpirationMonth()))) &&
                    (
                        (this.cardExpirationYear== null && other.getCardExpirationYear() == null) || 
                        (this.cardExpirationYear!= null &&
                        this.cardExpirationYear.equals(other.getCardExpirationYear()))) &&
                    (
                        (this.creditCardVerificationNumber== null && other.getCreditCardVerificationNumber() == null) || 
                        (this.creditCardVerificationNumber!= null &&
                        this.creditCardVerificationNumber.equals(other.getCreditCardVerificationNumber()))) &&
                    (
                        (this.taxExempt== null && other.getTaxExempt() == null) || 
                        (this.taxExempt!= null &&
                        this.taxExempt.equals(other.getTaxExempt()))) &&
                    (
                        (this.vatId== null && other.getVatId() == null) || 
                        (this.vatId!= null &&
                        this.vatId.equals(other.getVatId()))));
        // Cleared so the next top-level comparison on this instance is not taken for a re-entrant
        // one.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * True only while hashCode is summing on this instance.
     */
    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        // A nested call during an ongoing hash returns 0 instead of recursing.
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // Starts at 1 and adds each non-null field's hash in int arithmetic, which wraps silently
        // on overflow; null fields add nothing. Example: with only billingCountryCode "A" set, the
        // sum is 1 + 65 = 66, and also setting cardExpirationMonth to 12 gives 78. Addition
        // ignores order, so swapping the values of two String fields keeps the hash while equals
        // reports false. That only adds collisions, because equal instances always produce equal
        // sums over the same eighteen fields.
        int _hashCode = 1;
        if (getBillingAddressLine1() != null) {
            _hashCode += getBillingAddressLine1().hashCode();
        }
        if (getBillingAddressLine2() != null) {
            _hashCode += getBillingAddressLine2().hashCode();
        }
        if (getBillingCity() != null) {
            _hashCode += getBillingCity().hashCode();
        }
        if (getBillingCountryCode() != null) {
            _hashCode += getBillingCountryCode().hashCode();
        }
        if (getBillingEmail() != null) {
            _hashCode += getBillingEmail().hashCode();
        }
        if (getBillingNameCompany() != null) {
            _hashCode += getBillingNameCompany().hashCode();
        }
        if (getBillingNameFirst() != null) {
            _hashCode += getBillingNameFirst().hashCode();
        }
        if (getBillingNameLast() != null) {
            _hashCode += getBillingNameLast().hashCode();
        }
        if (getBillingPhoneFax() != null) {
            _hashCode += getBillingPhoneFax().hashCode();
        }
        if (getBillingPhoneVoice() != null) {
            _hashCode += getBillingPhoneVoice().hashCode();
        }
        if (getBillingPostalCode() != null) {
            _hashCode += getBillingPostalCode().hashCode();
        }
        if (getBillingState() != null) {
            _hashCode += getBillingState().hashCode();
        }
        if (getCardAccountNumber() != null) {
            _hashCode += getCardAccountNumber().hashCode();
        }
        if (getCardExpirationMonth() != null) {
            _hashCode += getCardExpirationMonth().hashCode();
        }
        if (getCardExpirationYear() != null) {
            _hashCode += getCardExpirationYear().hashCode();
        }
        if (getCreditCardVerificationNumber() != null) {
            _hashCode += getCreditCardVerificationNumber().hashCode();
        }
        if (getTaxExempt() != null) {
            _hashCode += getTaxExempt().hashCode();
        }
        if (getVatId() != null) {
            _hashCode += getVatId().hashCode();
        }
        // Reset after summing. Nothing is cached, so a setter call between two hashCode calls
        // changes the result, which matters for an instance already held in a hash-based
        // collection.
        __hashCodeCalc = false;
        return _hashCode;
    }

}
