/*
 * Serializable type with no fields except its constant serialVersionUID declaration.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Network_ContentDelivery_Account_Status  implements java.io.Serializable
{
	private static final long serialVersionUID = -5351340328032399518L;
}
