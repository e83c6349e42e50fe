/*
 * Serializable type with no fields; it declares only its serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Virtual_Guest_Block_Device  implements java.io.Serializable
{
	private static final long serialVersionUID = 978891613052547261L;
}
