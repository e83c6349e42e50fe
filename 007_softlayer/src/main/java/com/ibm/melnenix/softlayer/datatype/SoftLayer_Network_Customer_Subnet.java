/*
 * Serializable class with no instance fields, only its fixed serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Network_Customer_Subnet  implements java.io.Serializable
{
	private static final long serialVersionUID = 4694142328774255437L;
}
