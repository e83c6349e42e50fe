/*
 * Serializable type with no fields; it carries only its serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Container_Virtual_Guest_Configuration  implements java.io.Serializable
{
	private static final long serialVersionUID = -6681602799958956480L;
}
