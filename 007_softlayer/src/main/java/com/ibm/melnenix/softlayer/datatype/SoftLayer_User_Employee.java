/*
 * Serializable type with no fields; it declares only its serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_User_Employee  implements java.io.Serializable
{
	private static final long serialVersionUID = -7918640916284327392L;
}
