/*
 * Serializable type with no fields; it declares only its serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_User_Interface  implements java.io.Serializable
{
	private static final long serialVersionUID = 6568531527655042720L;
}
