/*
 * Serializable type that carries no data, only a fixed serialization version id.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Billing_Payment_PayPal_Transaction  implements java.io.Serializable
{
	private static final long serialVersionUID = 1051485816315031363L;
}
