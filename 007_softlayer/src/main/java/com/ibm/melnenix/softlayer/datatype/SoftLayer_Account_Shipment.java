/*
 * Serializable type without fields or behaviour other than its version constant.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Account_Shipment  implements java.io.Serializable
{
	private static final long serialVersionUID = -3834086581346964667L;
}
