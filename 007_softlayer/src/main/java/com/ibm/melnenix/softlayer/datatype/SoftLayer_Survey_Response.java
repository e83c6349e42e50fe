/*
 * Serializable type with no fields; it declares only its serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Survey_Response  implements java.io.Serializable
{
	private static final long serialVersionUID = 4788843905381177728L;
}
