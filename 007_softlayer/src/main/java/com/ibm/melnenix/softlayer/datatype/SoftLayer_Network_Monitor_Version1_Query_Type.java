/*
 * Serializable type with no state apart from its fixed serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Network_Monitor_Version1_Query_Type  implements java.io.Serializable
{
	private static final long serialVersionUID = 4655972483653868149L;
}
