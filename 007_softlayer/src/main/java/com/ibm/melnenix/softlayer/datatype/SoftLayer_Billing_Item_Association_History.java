/*
 * Serializable type with no state except its fixed serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Billing_Item_Association_History  implements java.io.Serializable
{
	private static final long serialVersionUID = -4856109023920616069L;
}
