/*
 * Serializable type that carries no data, only a fixed serialization version id.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Container_User_Customer_Portal_Token  implements java.io.Serializable
{
	private static final long serialVersionUID = -6535791986950709931L;
}
