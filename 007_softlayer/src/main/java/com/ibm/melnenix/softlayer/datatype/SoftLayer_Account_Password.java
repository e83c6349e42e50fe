/*
 * Serializable type with no fields; it declares only its serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Account_Password  implements java.io.Serializable
{
	private static final long serialVersionUID = 4388150885430793356L;
}
