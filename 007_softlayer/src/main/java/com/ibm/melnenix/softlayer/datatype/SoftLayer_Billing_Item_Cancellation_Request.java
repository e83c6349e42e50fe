/*
 * Serializable class with no fields or methods besides serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Billing_Item_Cancellation_Request  implements java.io.Serializable
{
	private static final long serialVersionUID = 1322026214977825975L;
}
