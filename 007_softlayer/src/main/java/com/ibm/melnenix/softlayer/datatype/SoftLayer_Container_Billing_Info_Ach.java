/*
 * Serializable type that carries no data, only a fixed serialization version id.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Container_Billing_Info_Ach  implements java.io.Serializable
{
	private static final long serialVersionUID = -4824524103458879374L;
}
