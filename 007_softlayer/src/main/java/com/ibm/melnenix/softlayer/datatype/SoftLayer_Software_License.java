/*
 * Serializable type with no fields; it declares only its serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Software_License  implements java.io.Serializable
{
	private static final long serialVersionUID = 2889632343623016492L;
}
