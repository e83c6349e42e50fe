/*
 * Empty serializable type; its instances hold no fields besides the serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Billing_Invoice  implements java.io.Serializable
{
	private static final long serialVersionUID = -618476241695594564L;
}
