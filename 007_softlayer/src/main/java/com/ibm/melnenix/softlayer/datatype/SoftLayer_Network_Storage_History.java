/*
 * Empty serializable type; SoftLayer_Network_Storage keeps an array of these in volumeHistory.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Network_Storage_History  implements java.io.Serializable
{
	private static final long serialVersionUID = -7416166676091996429L;
}
