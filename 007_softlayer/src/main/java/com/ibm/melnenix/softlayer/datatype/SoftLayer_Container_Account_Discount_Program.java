/*
 * Holds the credit figures, participation flag and end date of an account discount program as a
 * serializable value object. Its fields are filled either all at once through the seven-argument
 * constructor or one at a time through the setters. The equals and hashCode overrides cover all
 * seven fields and treat two nulls as a match. Both methods lock the instance and use a
 * per-instance guard field, so a call that re-enters them on the same object through a cyclic
 * reference returns early instead of recursing.
 */
package com.ibm.melnenix.softlayer.datatype;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Calendar;

public class SoftLayer_Container_Account_Discount_Program implements Serializable {
	
	/**
	 * A fixed serialization id lets a stream written by one build of this class be read by another
	 * build; changing it makes earlier serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = -6072401623708883819L;
	
	/**
	 * The BigDecimal fields are compared with BigDecimal.equals, which also compares scale, so
	 * credits of 1.0 and 1.00 make two programs unequal.
	 */
	private BigDecimal appliedCredit;
	private Boolean isParticipant;
	private BigDecimal monthlyCredit;
	private BigDecimal postTaxRemainingCredit;
	private Calendar programEndDate;
	private BigDecimal remainingCredit;
	private BigDecimal remainingCreditTax;
	
	/**
	 * Leaves every field null; two such instances are equal, and each hashes to 1.
	 */
	public SoftLayer_Container_Account_Discount_Program() {}
	
	public SoftLayer_Container_Account_Discount_Program(BigDecimal appliedCredit,
			Boolean isParticipant, BigDecimal monthlyCredit, BigDecimal postTaxRemainingCredit,
			Calendar programEndDate, BigDecimal remainingCredit, BigDecimal remainingCreditTax) {
		super();
		this.appliedCredit = appliedCredit;
		this.isParticipant = isParticipant;
		this.monthlyCredit = monthlyCredit;
		this.postTaxRemainingCredit = postTaxRemainingCredit;
		this.programEndDate = programEndDate;
		this.remainingCredit = remainingCredit;
		this.remainingCreditTax = remainingCreditTax;
	}

	/**
	 * @return the appliedCredit
	 */
	public BigDecimal getAppliedCredit() {
		return appliedCredit;
	}

	/**
	 * @param appliedCredit the appliedCredit to set
	 */
	public void setAppliedCredit(BigDecimal appliedCredit) {
		this.appliedCredit = appliedCredit;
	}

	/**
	 * @return the isParticipant
	 */
	public Boolean getIsParticipant() {
		return isParticipant;
	}

	/**
	 * @param isParticipant the isParticipant to set
	 */
	public void setIsParticipant(Boolean isParticipant) {
		this.isParticipant = isParticipant;
	}

	/**
	 * @return the monthlyCredit
	 */
	public BigDecimal getMonthlyCredit() {
		return monthlyCredit;
	}

	/**
	 * @param monthlyCredit the monthlyCredit to set
	 */
	public void setMonthlyCredit(BigDecimal monthlyCredit) {
		this.monthlyCredit = monthlyCredit;
	}

	/**
	 * @return the postTaxRemainingCredit
	 */
	public BigDecimal getPostTaxRemainingCredit() {
		return postTaxRemainingCredit;
	}

	/**
	 * @param postTaxRemainingCredit the postTaxRemainingCredit to set
	 */
	public void setPostTaxRemainingCredit(BigDecimal postTaxRemainingCredit) {
		this.postTaxRemainingCredit = postTaxRemainingCredit;
	}

	/**
	 * @return the programEndDate
	 */
	public Calendar getProgramEndDate() {
		return programEndDate;
	}

	/**
	 * @param programEndDate the programEndDate to set
	 */
	public void setProgramEndDate(Calendar programEndDate) {
		this.programEndDate = programEndDate;
	}

	/**
	 * @return the remainingCredit
	 */
	public BigDecimal getRemainingCredit() {
		return remainingCredit;
	}

	/**
	 * @param remainingCredit the remainingCredit to set
	 */
	public void setRemainingCredit(BigDecimal remainingCredit) {
		this.remainingCredit = remainingCredit;
	}

	/**
	 * @return the remainingCreditTax
	 */
	public BigDecimal getRemainingCreditTax() {
		return remainingCreditTax;
	}

	/**
	 * @param remainingCreditTax the remainingCreditTax to set
	 */
	public void setRemainingCreditTax(BigDecimal remainingCreditTax) {
		this.remainingCreditTax = remainingCreditTax;
	}
	
	/**
	 * Holds the object being compared while equals runs and is null otherwise; it is an ordinary
	 * instance field, so it is serialized along with the data.
	 */
	private Object __equalsCalc = null;
	public synchronized boolean equals(Object obj) {
	    if (obj == null) return false;
	    if (this == obj) return true;
	    // Fields of this object are read directly, while those of other are read through its
	    // getters, so a subclass that overrides a getter changes what the comparison sees.
	    if (!(obj instanceof SoftLayer_Container_Account_Discount_Program)) return false;
	    SoftLayer_Container_Account_Discount_Program other = (SoftLayer_Container_Account_Discount_Program) obj;
	    // A call that re-enters equals on this instance during an ongoing comparison, for example
	    // through a cycle of references, answers true only if it is asked about the same object
	    // again.
	    if (__equalsCalc != null) {
	        return (__equalsCalc == obj);
	    }
	    __equalsCalc = obj;
	    boolean _equals;
	    // A field matches when both sides are null, or when this side is non-null and equals the
	    // other side; a null here against a non-null there fails both branches. Evaluation stops
	    // at the first field that does not match.
	    _equals = true && 
	        ((this.appliedCredit==null && other.getAppliedCredit()==null) || 
	         (this.appliedCredit!=null &&
	          this.appliedCredit.equals(other.getAppliedCredit()))) &&
	        ((this.isParticipant==null && other.getIsParticipant()==null) || 
	         (this.isParticipant!=null &&
	          this.isParticipant.equals(other.getIsParticipant()))) &&
	        ((this.monthlyCredit==null && other.getMonthlyCredit()==null) || 
	         (this.monthlyCredit!=null &&
	          this.monthlyCredit.equals(other.getMonthlyCredit()))) &&
	        ((this.postTaxRemainingCredit==null && other.getPostTaxRemainingCredit()==null) || 
	         (this.postTaxRemainingCredit!=null &&
	          this.postTaxRemainingCredit.equals(other.getPostTaxRemainingCredit()))) &&
	        ((this.programEndDate==null && other.getProgramEndDate()==null) || 
	         (this.programEndDate!=null &&
	          this.programEndDate.equals(other.getProgramEndDate()))) &&
	        ((this.remainingCredit==null && other.getRemainingCredit()==null) || 
	         (this.remainingCredit!=null &&
	          this.remainingCredit.equals(other.getRemainingCredit()))) &&
	        ((this.remainingCreditTax==null && other.getRemainingCreditTax()==null) || 
	         (this.remainingCreditTax!=null &&
	          this.remainingCreditTax.equals(other.getRemainingCreditTax())));
	    // Clearing the guard lets the next comparison run in full; an exception thrown by a
	    // field's equals skips this reset and leaves the guard set.
	    __equalsCalc = null;
	    return _equals;
	}

	private boolean __hashCodeCalc = false;
	/**
	 * Adds the hash of each non-null field to a start of 1, so the result does not depend on field
	 * order; with only isParticipant set to TRUE it is 1 + 1231 = 1232.
	 */
	public synchronized int hashCode() {
	    // A call that re-enters hashCode on this instance while a hash is in progress contributes
	    // 0 instead of recursing.
	    if (__hashCodeCalc) {
	        return 0;
	    }
	    __hashCodeCalc = true;
	    int _hashCode = 1;
	    if (getAppliedCredit() != null) {
	        _hashCode += getAppliedCredit().hashCode();
	    }
	    if (getIsParticipant() != null) {
	        _hashCode += getIsParticipant().hashCode();
	    }
	    if (getMonthlyCredit() != null) {
	        _hashCode += getMonthlyCredit().hashCode();
	    }
	    if (getPostTaxRemainingCredit() != null) {
	        _hashCode += getPostTaxRemainingCredit().hashCode();
	    }
	    if (getProgramEndDate() != null) {
	        _hashCode += getProgramEndDate().hashCode();
	    }
	    if (getRemainingCredit() != null) {
	        _hashCode += getRemainingCredit().hashCode();
	    }
	    if (getRemainingCreditTax() != null) {
	        _hashCode += getRemainingCreditTax().hashCode();
	    }
	    __hashCodeCalc = false;
	    return _hashCode;
	}
	
}
