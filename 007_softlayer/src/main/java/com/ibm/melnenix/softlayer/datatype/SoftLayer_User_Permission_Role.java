/*
 * Serializable type with no fields; it declares only its serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_User_Permission_Role  implements java.io.Serializable
{
	private static final long serialVersionUID = 2955170026642780721L;
}
