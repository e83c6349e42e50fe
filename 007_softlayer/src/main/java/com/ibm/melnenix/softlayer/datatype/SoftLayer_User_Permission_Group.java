/*
 * Serializable type with no fields; it declares only its serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_User_Permission_Group  implements java.io.Serializable
{
	private static final long serialVersionUID = -8861185305878050359L;
}
