/*
 * Stateless serializable type whose sole declaration is its serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Billing_Order_Quote  implements java.io.Serializable
{
	private static final long serialVersionUID = 1246669045997475288L;
}
