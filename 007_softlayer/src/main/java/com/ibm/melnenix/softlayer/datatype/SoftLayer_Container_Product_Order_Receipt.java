/*
 * Records the outcome of submitting an order: its date, the submitted order container, the order
 * id, PayPal checkout values, and the resulting billing order or quote. It is a plain serializable
 * holder filled by the all-field constructor or by setters, with no checks on any value. equals
 * compares all seven fields pairwise and hashCode sums their hashes; both are synchronized and
 * keep per-instance guard fields, so a reference cycle leading back to this receipt ends instead
 * of recursing.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Container_Product_Order_Receipt implements java.io.Serializable 
{
	/**
	 * Serialized receipts only deserialize into a class with this same value, so changing it
	 * breaks earlier serialized forms.
	 */
	private static final long serialVersionUID = -408678280852856301L;

	/**
	 * Stored by reference, so later changes to the caller's Calendar object also change this
	 * receipt's date, equality and hash.
	 */
	private java.util.Calendar orderDate;

	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Product_Order orderDetails;

	private Integer orderId;

	private java.lang.String paypalCheckoutUrl;

	private java.lang.String paypalToken;

	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Order placedOrder;

	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Order_Quote quote;

	public SoftLayer_Container_Product_Order_Receipt() {
	}

	/**
	 * Assigns each argument directly, without copying or validation; null is accepted for every
	 * field.
	 */
	public SoftLayer_Container_Product_Order_Receipt(
			java.util.Calendar orderDate,
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Product_Order orderDetails,
			Integer orderId,
			java.lang.String paypalCheckoutUrl,
			java.lang.String paypalToken,
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Order placedOrder,
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Order_Quote quote) {
		this.orderDate = orderDate;
		this.orderDetails = orderDetails;
		this.orderId = orderId;
		this.paypalCheckoutUrl = paypalCheckoutUrl;
		this.paypalToken = paypalToken;
		this.placedOrder = placedOrder;
		this.quote = quote;
	}

	/**
	 * Gets the orderDate value for this SoftLayer_Container_Product_Order_Receipt.
	 * 
	 * @return orderDate
	 */
	public java.util.Calendar getOrderDate() {
		return orderDate;
	}


	/**
	 * Sets the orderDate value for this SoftLayer_Container_Product_Order_Receipt.
	 * 
	 * @param orderDate
	 */
	public void setOrderDate(java.util.Calendar orderDate) {
		this.orderDate = orderDate;
	}


	/**
	 * Gets the orderDetails value for this SoftLayer_Container_Product_Order_Receipt.
	 * 
	 * @return orderDetails
	 */
	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Product_Order getOrderDetails() {
		return orderDetails;
	}


	/**
	 * Sets the orderDetails value for this SoftLayer_Container_Product_Order_Receipt.
	 * 
	 * @param orderDetails
	 */
	public void setOrderDetails(com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Product_Order orderDetails) {
		this.orderDetails = orderDetails;
	}


	/**
	 * Gets the orderId value for this SoftLayer_Container_Product_Order_Receipt.
	 * 
	 * @return orderId
	 */
	public Integer getOrderId() {
		return orderId;
	}


	/**
	 * Sets the orderId value for this SoftLayer_Container_Product_Order_Receipt.
	 * 
	 * @param orderId
	 */
	public void setOrderId(Integer orderId) {
		this.orderId = orderId;
	}


	/**
	 * Gets the paypalCheckoutUrl value for this SoftLayer_Container_Product_Order_Receipt.
	 * 
	 * @return paypalCheckoutUrl
	 */
	public java.lang.String getPaypalCheckoutUrl() {
		return paypalCheckoutUrl;
	}


	/**
	 * Sets the paypalCheckoutUrl value for this SoftLayer_Container_Product_Order_Receipt.
	 * 
	 * @param paypalCheckoutUrl
	 */
	public void setPaypalCheckoutUrl(java.lang.String paypalCheckoutUrl) {
		this.paypalCheckoutUrl = paypalCheckoutUrl;
	}


	/**
	 * Gets the paypalToken value for this SoftLayer_Container_Product_Order_Receipt.
	 * 
	 * @return paypalToken
	 */
	public java.lang.String getPaypalToken() {
		return paypalToken;
	}


	/**
	 * Sets the paypalToken value for this SoftLayer_Container_Product_Order_Receipt.
	 * 
	 * @param paypalToken
	 */
	public void setPaypalToken(java.lang.String paypalToken) {
		this.paypalToken = paypalToken;
	}


	/**
	 * Gets the placedOrder value for this SoftLayer_Container_Product_Order_Receipt.
	 * 
	 * @return placedOrder
	 */
	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Order getPlacedOrder() {
		return placedOrder;
	}


	/**
	 * Sets the placedOrder value for this SoftLayer_Container_Product_Order_Receipt.
	 * 
	 * @param placedOrder
	 */
	public void setPlacedOrder(com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Order placedOrder) {
		this.placedOrder = placedOrder;
	}


	/**
	 * Gets the quote value for this SoftLayer_Container_Product_Order_Receipt.
	 * 
	 * @return quote
	 */
	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Order_Quote getQuote() {
		return quote;
	}


	/**
	 * Sets the quote value for this SoftLayer_Container_Product_Order_Receipt.
	 * 
	 * @param quote
	 */
	public void setQuote(com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Order_Quote quote) {
		this.quote = quote;
	}

	/**
	 * Holds the argument of the equals call in progress on this instance, and null otherwise.
	 */
	private Object __equalsCalc = null;
	@Override
	public synchronized boolean equals(Object obj) {
		if (obj == null) return false;
		if (this == obj) return true;
		if (!(obj instanceof SoftLayer_Container_Product_Order_Receipt)) return false;
		SoftLayer_Container_Product_Order_Receipt other = (SoftLayer_Container_Product_Order_Receipt) obj;
		// Reached only when the same thread re-enters through a cycle; during a.equals(b) a nested
		// a.equals(b) returns true and a nested a.equals(c) returns false.
		if (__equalsCalc != null) {
			return (__equalsCalc == obj);
		}
		__equalsCalc = obj;
		boolean _equals;
		// Starts from true because there is no superclass result to combine; each clause accepts
		// two nulls or this field's equals on the other's getter value, and && stops at the first
		// mismatch, so a differing orderDate means orderDetails is never compared.
		_equals = true && 
				((this.orderDate==null && other.getOrderDate()==null) || 
						(this.orderDate!=null &&
						this.orderDate.equals(other.getOrderDate()))) &&
						((this.orderDetails==null && other.getOrderDetails()==null) || 
								(this.orderDetails!=null &&
										this.orderDetails.equals(other.getOrderDetails()))) &&
										((this.orderId==null && other.getOrderId()==null) || 
												(this.orderId!=null &&
												this.orderId.equals(other.getOrderId()))) &&
												((this.paypalCheckoutUrl==null && other.getPaypalCheckoutUrl()==null) || 
														(this.paypalCheckoutUrl!=null &&
														this.paypalCheckoutUrl.equals(other.getPaypalCheckoutUrl()))) &&
														((this.paypalToken==null && other.getPaypalToken()==null) || 
																(this.paypalToken!=null &&
																this.paypalToken.equals(other.getPaypalToken()))) &&
																((this.placedOrder==null && other.getPlacedOrder()==null) || 
																		(this.placedOrder!=null &&
																				this.placedOrder.equals(other.getPlacedOrder()))) &&
																				((this.quote==null && other.getQuote()==null) || 
																						(this.quote!=null &&
																						this.quote.equals(other.getQuote())));
		// Reset so later top-level calls compare in full.
		__equalsCalc = null;
		return _equals;
	}

	private boolean __hashCodeCalc = false;
	@Override
	public synchronized int hashCode() {
		// A nested call from a cycle returns 0 rather than recursing.
		if (__hashCodeCalc) {
			return 0;
		}
		__hashCodeCalc = true;
		// No multiplier is used, so the result is 1 plus the hash of every non-null field: with
		// only orderId 5 set it is 1 + 5 = 6, and an all-null receipt hashes to 1.
		int _hashCode = 1;
		// Fields are read through getters here, while equals reads this side's fields directly, so
		// a subclass overriding a getter changes the hash but not this side of equals.
		if (getOrderDate() != null) {
			_hashCode += getOrderDate().hashCode();
		}
		if (getOrderDetails() != null) {
			_hashCode += getOrderDetails().hashCode();
		}
		if (getOrderId() != null) {
			_hashCode += getOrderId().hashCode();
		}
		if (getPaypalCheckoutUrl() != null) {
			_hashCode += getPaypalCheckoutUrl().hashCode();
		}
		if (getPaypalToken() != null) {
			_hashCode += getPaypalToken().hashCode();
		}
		if (getPlacedOrder() != null) {
			_hashCode += getPlacedOrder().hashCode();
		}
		if (getQuote() != null) {
			_hashCode += getQuote().hashCode();
		}
		// Reset so the next top-level call computes the full sum again.
		__hashCodeCalc = false;
		return _hashCode;
	}

}
