/*
 * Serializable type that carries no data beyond its fixed serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Billing_Currency_ExchangeRate  implements java.io.Serializable
{
	private static final long serialVersionUID = 259521338755479231L;
}
