/*
 * Declares an empty serializable type with just a serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Network_Subnet_Registration_Event  implements java.io.Serializable
{
	private static final long serialVersionUID = -6398149603394289737L;
}
