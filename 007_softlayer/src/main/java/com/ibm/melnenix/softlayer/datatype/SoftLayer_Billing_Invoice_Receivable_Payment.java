/*
 * Holds one payment received against an invoice: its amount, creation time, invoice id and type
 * code, plus links to the account, card or PayPal transaction, exchange rate and invoice objects.
 * It extends only Object, so the full constructor assigns each field directly, and the no-argument
 * constructor leaves every field null for setters to fill. equals compares all eleven fields and
 * hashCode sums their hashes. Both are guarded by per-instance flags that stop recursion when the
 * linked objects point back to this payment.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Billing_Invoice_Receivable_Payment implements java.io.Serializable {
	private static final long serialVersionUID = 8148353152486231592L;

	public SoftLayer_Billing_Invoice_Receivable_Payment() {
	}

	/**
	 * Callers pass values positionally, and some neighbours share a type: invoiceId and
	 * creditCardLastFourDigits are both Integers, and typeCode and creditCardRequestId are both
	 * Strings. Swapping either pair would compile and store the values under the wrong names.
	 */
	public SoftLayer_Billing_Invoice_Receivable_Payment(java.math.BigDecimal amount, java.util.Calendar createDate,
			java.lang.Integer invoiceId, java.lang.String typeCode,
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Account account,
			java.lang.Integer creditCardLastFourDigits, java.lang.String creditCardRequestId,
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Payment_Card_Transaction creditCardTransaction,
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Currency_ExchangeRate exchangeRate,
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Invoice invoice,
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Payment_PayPal_Transaction paypalTransaction) {
		this.amount = amount;
		this.createDate = createDate;
		this.invoiceId = invoiceId;
		this.typeCode = typeCode;
		this.account = account;
		this.creditCardLastFourDigits = creditCardLastFourDigits;
		this.creditCardRequestId = creditCardRequestId;
		this.creditCardTransaction = creditCardTransaction;
		this.exchangeRate = exchangeRate;
		this.invoice = invoice;
		this.paypalTransaction = paypalTransaction;
	}

	private java.math.BigDecimal amount;
	private java.util.Calendar createDate;
	private java.lang.Integer invoiceId;
	private java.lang.String typeCode;
	private SoftLayer_Account account;
	/**
	 * Stored as an Integer, so leading zeros are not kept: card digits 0042 are held as 42.
	 */
	private java.lang.Integer creditCardLastFourDigits;
	private java.lang.String creditCardRequestId;
	private SoftLayer_Billing_Payment_Card_Transaction creditCardTransaction;
	private SoftLayer_Billing_Currency_ExchangeRate exchangeRate;
	private SoftLayer_Billing_Invoice invoice;
	private SoftLayer_Billing_Payment_PayPal_Transaction paypalTransaction;

	public java.math.BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(java.math.BigDecimal amount) {
		this.amount = amount;
	}

	public java.util.Calendar getCreateDate() {
		return createDate;
	}

	public void setCreateDate(java.util.Calendar createDate) {
		this.createDate = createDate;
	}

	public java.lang.Integer getInvoiceId() {
		return invoiceId;
	}

	public void setInvoiceId(java.lang.Integer invoiceId) {
		this.invoiceId = invoiceId;
	}

	public java.lang.String getTypeCode() {
		return typeCode;
	}

	public void setTypeCode(java.lang.String typeCode) {
		this.typeCode = typeCode;
	}

	public SoftLayer_Account getAccount() {
		return account;
	}

	public void setAccount(SoftLayer_Account account) {
		this.account = account;
	}

	public java.lang.Integer getCreditCardLastFourDigits() {
		return creditCardLastFourDigits;
	}

	public void setCreditCardLastFourDigits(java.lang.Integer creditCardLastFourDigits) {
		this.creditCardLastFourDigits = creditCardLastFourDigits;
	}

	public java.lang.String getCreditCardRequestId() {
		return creditCardRequestId;
	}

	public void setCreditCardRequestId(java.lang.String creditCardRequestId) {
		this.creditCardRequestId = creditCardRequestId;
	}

	public SoftLayer_Billing_Payment_Card_Transaction getCreditCardTransaction() {
		return creditCardTransaction;
	}

	public void setCreditCardTransaction(SoftLayer_Billing_Payment_Card_Transaction creditCardTransaction) {
		this.creditCardTransaction = creditCardTransaction;
	}

	public SoftLayer_Billing_Currency_ExchangeRate getExchangeRate() {
		return exchangeRate;
	}

	public void setExchangeRate(SoftLayer_Billing_Currency_ExchangeRate exchangeRate) {
		this.exchangeRate = exchangeRate;
	}

	public SoftLayer_Billing_Invoice getInvoice() {
		return invoice;
	}

	public void setInvoice(SoftLayer_Billing_Invoice invoice) {
		this.invoice = invoice;
	}

	public SoftLayer_Billing_Payment_PayPal_Transaction getPaypalTransaction() {
		return paypalTransaction;
	}

	public void setPaypalTransaction(SoftLayer_Billing_Payment_PayPal_Transaction paypalTransaction) {
		this.paypalTransaction = paypalTransaction;
	}

	// Guards against infinite recursion when object graphs are cyclic
	private java.lang.Object __equalsCalc = null;

	public synchronized boolean equals(java.lang.Object obj) {
		if (obj == null)
			return false;
		if (this == obj)
			return true;
		// Because instanceof is used rather than a class comparison, an instance of any subclass
		// also passes this check.
		if (!(obj instanceof SoftLayer_Billing_Invoice_Receivable_Payment))
			return false;
		com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Invoice_Receivable_Payment other = (com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Invoice_Receivable_Payment) obj;
		// While this instance is already comparing, a re-entrant call reports only whether it was
		// handed that same object; this ends the recursion on a cycle.
		if (__equalsCalc != null) {
			return (__equalsCalc == obj);
		}
		__equalsCalc = obj;
		boolean _equals;
		// Fields are checked in declaration order, and && stops at the first mismatch, so linked
		// objects such as invoice are compared only when every earlier field matched. Nulls on
		// both sides count as equal. BigDecimal.equals considers scale, so amounts of 10.0 and
		// 10.00 make two payments unequal, and Calendar.equals also compares calendar settings
		// such as the time zone, not just the instant.
		_equals = ((this.amount == null && other.getAmount() == null)
				|| (this.amount != null && this.amount.equals(other.getAmount())))
				&& ((this.createDate == null && other.getCreateDate() == null)
						|| (this.createDate != null && this.createDate.equals(other.getCreateDate())))
				&& ((this.invoiceId == null && other.getInvoiceId() == null)
						|| (this.invoiceId != null && this.invoiceId.equals(other.getInvoiceId())))
				&& ((this.typeCode == null && other.getTypeCode() == null)
						|| (this.typeCode != null && this.typeCode.equals(other.getTypeCode())))
				&& ((this.account == null && other.getAccount() == null)
						|| (this.account != null && this.account.equals(other.getAccount())))
				&& ((this.creditCardLastFourDigits == null && other.getCreditCardLastFourDigits() == null)
						|| (this.creditCardLastFourDigits != null
								&& this.creditCardLastFourDigits.equals(other.getCreditCardLastFourDigits())))
				&& ((this.creditCardRequestId == null && other.getCreditCardRequestId() == null)
						|| (this.creditCardRequestId != null
								&& this.creditCardRequestId.equals(other.getCreditCardRequestId())))
				&& ((this.creditCardTransaction == null && other.getCreditCardTransaction() == null)
						|| (this.creditCardTransaction != null
								&& this.creditCardTransaction.equals(other.getCreditCardTransaction())))
				&& ((this.exchangeRate == null && other.getExchangeRate() == null)
						|| (this.exchangeRate != null && this.exchangeRate.equals(other.getExchangeRate())))
				&& ((this.invoice == null && other.getInvoice() == null)
						|| (this.invoice != null && this.invoice.equals(other.getInvoice())))
				&& ((this.paypalTransaction == null && other.getPaypalTransaction() == null)
						|| (this.paypalTransaction != null && this.paypalTransaction.equals(other.getPaypalTransaction())));
		// Resetting the marker is what lets later top-level comparisons do the full field walk
		// again.
		__equalsCalc = null;
		return _equals;
	}

	private boolean __hashCodeCalc = false;

	public synchronized int hashCode() {
		// A re-entrant call during a cyclic walk returns 0 instead of recursing without end.
		if (__hashCodeCalc) {
			return 0;
		}
		__hashCodeCalc = true;
		// Starts at 1 and adds the hash of each non-null field, so an all-null payment hashes to 1
		// and one with only amount set gives 1 + amount.hashCode(). Plain addition ignores which
		// field a value sits in and wraps on int overflow.
		int _hashCode = 1;
		if (getAmount() != null) {
			_hashCode += getAmount().hashCode();
		}
		if (getCreateDate() != null) {
			_hashCode += getCreateDate().hashCode();
		}
		if (getInvoiceId() != null) {
			_hashCode += getInvoiceId().hashCode();
		}
		if (getTypeCode() != null) {
			_hashCode += getTypeCode().hashCode();
		}
		if (getAccount() != null) {
			_hashCode += getAccount().hashCode();
		}
		if (getCreditCardLastFourDigits() != null) {
			_hashCode += getCreditCardLastFourDigits().hashCode();
		}
		if (getCreditCardRequestId() != null) {
			_hashCode += getCreditCardRequestId().hashCode();
		}
		if (getCreditCardTransaction() != null) {
			_hashCode += getCreditCardTransaction().hashCode();
		}
		if (getExchangeRate() != null) {
			_hashCode += getExchangeRate().hashCode();
		}
		if (getInvoice() != null) {
			_hashCode += getInvoice().hashCode();
		}
		if (getPaypalTransaction() != null) {
			_hashCode += getPaypalTransaction().hashCode();
		}
		// Without this reset, every later call on this instance would take the early branch and
		// return 0.
		__hashCodeCalc = false;
		return _hashCode;
	}
}
