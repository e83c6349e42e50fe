/*
 * Empty type implementing Serializable; its only member is serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Billing_Order_Cart  implements java.io.Serializable
{
	private static final long serialVersionUID = 2385731508548957672L;
}
