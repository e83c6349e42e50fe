/*
 * Serializable type with no fields; it declares only its serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_User_Customer  implements java.io.Serializable
{
	private static final long serialVersionUID = 384220386771178318L;
}
