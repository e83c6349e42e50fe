/*
 * Serializable class whose only member is its fixed serialVersionUID value.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Network_Bandwidth_Version1_Host  implements java.io.Serializable
{
	private static final long serialVersionUID = 6433342241163214506L;
}
