/*
 * Serializable type declaring only its fixed serialVersionUID and no properties.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Network_Component_Group  implements java.io.Serializable
{
	private static final long serialVersionUID = 498867540105726702L;
}
