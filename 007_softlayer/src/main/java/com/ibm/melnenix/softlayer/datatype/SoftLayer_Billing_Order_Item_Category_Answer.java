/*
 * Serializable class holding nothing but its fixed serialization version number.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Billing_Order_Item_Category_Answer  implements java.io.Serializable
{
	private static final long serialVersionUID = -1739793905593365609L;
}
