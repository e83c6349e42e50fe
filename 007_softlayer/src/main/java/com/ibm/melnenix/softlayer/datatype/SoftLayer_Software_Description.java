/*
 * Serializable type with no fields; it declares only its serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Software_Description  implements java.io.Serializable
{
	private static final long serialVersionUID = 8002117511676810611L;
}
