/*
 * Serializable type with no fields; it declares only its serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Account_Media_Data_Transfer_Request  implements java.io.Serializable
{
	private static final long serialVersionUID = 5750211124896491295L;
}
