/*
 * Serializable class with no state other than its serialization version constant.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Billing_Info_Ach  implements java.io.Serializable
{
	private static final long serialVersionUID = -6571115172960812575L;
}
