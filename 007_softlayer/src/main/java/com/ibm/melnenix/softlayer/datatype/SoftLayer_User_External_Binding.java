/*
 * Serializable type with no fields; it declares only its serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_User_External_Binding  implements java.io.Serializable
{
	private static final long serialVersionUID = 16711745783291522L;
}
