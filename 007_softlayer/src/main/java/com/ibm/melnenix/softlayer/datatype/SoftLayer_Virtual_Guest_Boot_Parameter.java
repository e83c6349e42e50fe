/*
 * Serializable type with no fields; it declares only its serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Virtual_Guest_Boot_Parameter  implements java.io.Serializable
{
	private static final long serialVersionUID = -5820603048236182723L;
}
