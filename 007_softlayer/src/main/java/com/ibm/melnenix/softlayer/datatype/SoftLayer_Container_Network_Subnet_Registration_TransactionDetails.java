/*
 * Serializable type that carries no data, only a fixed serialization version id.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Container_Network_Subnet_Registration_TransactionDetails  implements java.io.Serializable
{
	private static final long serialVersionUID = -737289976112854498L;
}
