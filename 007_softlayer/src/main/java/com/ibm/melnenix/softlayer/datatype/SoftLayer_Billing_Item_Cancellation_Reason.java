/*
 * Empty serializable class declaring only its serialization version constant.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Billing_Item_Cancellation_Reason  implements java.io.Serializable
{
	private static final long serialVersionUID = -7680666124643222394L;
}
