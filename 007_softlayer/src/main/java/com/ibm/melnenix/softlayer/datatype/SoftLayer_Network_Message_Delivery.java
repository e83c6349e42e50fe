/*
 * Empty serializable class with no properties besides a fixed serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Network_Message_Delivery  implements java.io.Serializable
{
	private static final long serialVersionUID = -8015699898980785237L;
}
