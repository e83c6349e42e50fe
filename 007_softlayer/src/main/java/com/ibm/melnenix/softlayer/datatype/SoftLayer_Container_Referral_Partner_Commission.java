/*
 * Holds one referral commission record as seven nullable fields: three BigDecimal amounts, a
 * Calendar, two Integer ids and a String name. Values come in either through the all-fields
 * constructor or through the no-argument constructor plus setters, and both paths leave the same
 * state. equals and hashCode cover all seven fields and are synchronized on the instance. Each
 * also keeps a private per-instance marker to detect a re-entrant call on the same object, so a
 * comparison or hash that loops back here ends instead of recursing.
 */
package com.ibm.melnenix.softlayer.datatype;

import java.math.BigDecimal;
import java.util.Calendar;

public class SoftLayer_Container_Referral_Partner_Commission implements java.io.Serializable {
	/**
	 * Fixed stream version for Java serialization; changing it makes instances written under the
	 * old value fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -3897923631242493606L;
	/**
	 * Compared with BigDecimal.equals, which also checks scale, so amounts of 1.0 and 1.00 make
	 * two records unequal even though they match numerically.
	 */
	private BigDecimal commissionAmount;
    private BigDecimal commissionRate;
    /**
     * The Calendar is held by reference through the constructor, setter and getter, so mutating it
     * from outside changes this record and its hashCode.
     */
    private Calendar createDate;
    private Integer referralAccountId;
    private String referralCompanyName;
    private Integer referralPartnerAccountId;
    private BigDecimal referralRevenue;

    public SoftLayer_Container_Referral_Partner_Commission() {
    }

    /**
     * Stores each argument into the field of the same name exactly as given, with no null checks
     * and no copying; any argument may be null.
     */
    public SoftLayer_Container_Referral_Partner_Commission(
           BigDecimal commissionAmount,
           BigDecimal commissionRate,
           Calendar createDate,
           Integer referralAccountId,
           String referralCompanyName,
           Integer referralPartnerAccountId,
           BigDecimal referralRevenue) {
           this.commissionAmount = commissionAmount;
           this.commissionRate = commissionRate;
           this.createDate = createDate;
           this.referralAccountId = referralAccountId;
           this.referralCompanyName = referralCompanyName;
           this.referralPartnerAccountId = referralPartnerAccountId;
           this.referralRevenue = referralRevenue;
    }


    /**
     * Gets the commissionAmount value for this SoftLayer_Container_Referral_Partner_Commission.
     * 
     * @return commissionAmount
     */
    public BigDecimal getCommissionAmount() {
        return commissionAmount;
    }


    /**
     * Sets the commissionAmount value for this SoftLayer_Container_Referral_Partner_Commission.
     * 
     * @param commissionAmount
     */
    public void setCommissionAmount(BigDecimal commissionAmount) {
        this.commissionAmount = commissionAmount;
    }


    /**
     * Gets the commissionRate value for this SoftLayer_Container_Referral_Partner_Commission.
     * 
     * @return commissionRate
     */
    public BigDecimal getCommissionRate() {
        return commissionRate;
    }


    /**
     * Sets the commissionRate value for this SoftLayer_Container_Referral_Partner_Commission.
     * 
     * @param commissionRate
     */
    public void setCommissionRate(BigDecimal commissionRate) {
        this.commissionRate = commissionRate;
    }


    /**
     * Gets the createDate value for this SoftLayer_Container_Referral_Partner_Commission.
     * 
     * @return createDate
     */
    public Calendar getCreateDate() {
        return createDate;
    }


    /**
     * Sets the createDate value for this SoftLayer_Container_Referral_Partner_Commission.
     * 
     * @param createDate
     */
    public void setCreateDate(Calendar createDate) {
        this.createDate = createDate;
    }


    /**
     * Gets the referralAccountId value for this SoftLayer_Container_Referral_Partner_Commission.
     * 
     * @return referralAccountId
     */
    public Integer getReferralAccountId() {
        return referralAccountId;
    }


    /**
     * Sets the referralAccountId value for this SoftLayer_Container_Referral_Partner_Commission.
     * 
     * @param referralAccountId
     */
    public void setReferralAccountId(Integer referralAccountId) {
        this.referralAccountId = referralAccountId;
    }


    /**
     * Gets the referralCompanyName value for this SoftLayer_Container_Referral_Partner_Commission.
     * 
     * @return referralCompanyName
     */
    public String getReferralCompanyName() {
        return referralCompanyName;
    }


    /**
     * Sets the referralCompanyName value for this SoftLayer_Container_Referral_Partner_Commission.
     * 
     * @param referralCompanyName
     */
    public void setReferralCompanyName(String referralCompanyName) {
        this.referralCompanyName = referralCompanyName;
    }


    /**
     * Gets the referralPartnerAccountId value for this SoftLayer_Container_Referral_Partner_Commission.
     * 
     * @return referralPartnerAccountId
     */
    public Integer getReferralPartnerAccountId() {
        return referralPartnerAccountId;
    }


    /**
     * Sets the referralPartnerAccountId value for this SoftLayer_Container_Referral_Partner_Commission.
     * 
     * @param referralPartnerAccountId
     */
    public void setReferralPartnerAccountId(Integer referralPartnerAccountId) {
        this.referralPartnerAccountId = referralPartnerAccountId;
    }


    /**
     * Gets the referralRevenue value for this SoftLayer_Container_Referral_Partner_Commission.
     * 
     * @return referralRevenue
     */
    public BigDecimal getReferralRevenue() {
        return referralRevenue;
    }


    /**
     * Sets the referralRevenue value for this SoftLayer_Container_Referral_Partner_Commission.
     * 
     * @param referralRevenue
     */
    public void setReferralRevenue(BigDecimal referralRevenue) {
        this.referralRevenue = referralRevenue;
    }

    /**
     * Holds the object being compared while equals runs and is null otherwise; a non-null value
     * means equals has been re-entered on this instance.
     */
    private Object __equalsCalc = null;
    public synchronized boolean equals(Object obj) {
        // Null and identity are settled before any field is read; the instanceof test also admits
        // subclasses, whose getters supply the other side's values below.
        if (obj == null) return false;
        if (this == obj) return true;
        if (!(obj instanceof SoftLayer_Container_Referral_Partner_Commission)) return false;
        SoftLayer_Container_Referral_Partner_Commission other = (SoftLayer_Container_Referral_Partner_Commission) obj;
        // On re-entry this returns true only for the very object already under comparison, which
        // lets a reference cycle resolve as equal instead of recursing without bound; any other
        // object compares false.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        // Set before the field checks so that a nested call back into this equals takes the branch
        // above.
        __equalsCalc = obj;
        boolean _equals;
        // A field pair matches when both sides are null, or when this side is non-null and equals
        // the other. For example, a null commissionRate here against 0.05 there gives false, while
        // null on both sides passes. The && chain stops at the first mismatch.
        _equals = 
            ((this.commissionAmount==null && other.getCommissionAmount()==null) || 
             (this.commissionAmount!=null &&
              this.commissionAmount.equals(other.getCommissionAmount()))) &&
            ((this.commissionRate==null && other.getCommissionRate()==null) || 
             (this.commissionRate!=null &&
              this.commissionRate.equals(other.getCommissionRate()))) &&
            ((this.createDate==null && other.getCreateDate()==null) || 
             (this.createDate!=null &&
              this.createDate.equals(other.getCreateDate()))) &&
            ((this.referralAccountId==null && other.getReferralAccountId()==null) || 
             (this.referralAccountId!=null &&
              this.referralAccountId.equals(other.getReferralAccountId()))) &&
            ((this.referralCompanyName==null && other.getReferralCompanyName()==null) || 
             (this.referralCompanyName!=null &&
              this.referralCompanyName.equals(other.getReferralCompanyName()))) &&
            ((this.referralPartnerAccountId==null && other.getReferralPartnerAccountId()==null) || 
             (this.referralPartnerAccountId!=null &&
              this.referralPartnerAccountId.equals(other.getReferralPartnerAccountId()))) &&
            ((this.referralRevenue==null && other.getReferralRevenue()==null) || 
             (this.referralRevenue!=null &&
              this.referralRevenue.equals(other.getReferralRevenue())));
        // Cleared before returning so the next top-level comparison starts without a marker.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * True only while hashCode is running on this instance.
     */
    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        // A re-entrant call contributes 0, so a cycle through this object terminates.
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // The result is 1 plus the hashCode of each non-null field, and null fields add nothing.
        // Overflow wraps silently in int arithmetic. With only referralAccountId = 7 set, the
        // result is 1 + 7 = 8; with every field null it is 1.
        int _hashCode = 1;
        if (getCommissionAmount() != null) {
            _hashCode += getCommissionAmount().hashCode();
        }
        if (getCommissionRate() != null) {
            _hashCode += getCommissionRate().hashCode();
        }
        if (getCreateDate() != null) {
            _hashCode += getCreateDate().hashCode();
        }
        if (getReferralAccountId() != null) {
            _hashCode += getReferralAccountId().hashCode();
        }
        if (getReferralCompanyName() != null) {
            _hashCode += getReferralCompanyName().hashCode();
        }
        if (getReferralPartnerAccountId() != null) {
            _hashCode += getReferralPartnerAccountId().hashCode();
        }
        if (getReferralRevenue() != null) {
            _hashCode += getReferralRevenue().hashCode();
        }
        // Reset so later calls compute the sum again rather than returning 0.
        __hashCodeCalc = false;
        return _hashCode;
    }

}
