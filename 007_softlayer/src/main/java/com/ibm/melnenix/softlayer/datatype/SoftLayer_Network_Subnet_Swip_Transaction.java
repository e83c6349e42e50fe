/*
 * Declares an empty serializable class holding only a serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Network_Subnet_Swip_Transaction  implements java.io.Serializable
{
	private static final long serialVersionUID = -599849375167961098L;
}
