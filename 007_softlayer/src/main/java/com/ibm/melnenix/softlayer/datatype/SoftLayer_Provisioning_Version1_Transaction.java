/*
 * Serializable type with no fields beyond its serialization version constant.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Provisioning_Version1_Transaction  implements java.io.Serializable
{
	private static final long serialVersionUID = -2017173459295471691L;
}
