/*
 * Serializable type that carries no data, only a fixed serialization version id.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Container_Billing_Order_Status  implements java.io.Serializable
{
	private static final long serialVersionUID = 2999896674747739390L;
}
