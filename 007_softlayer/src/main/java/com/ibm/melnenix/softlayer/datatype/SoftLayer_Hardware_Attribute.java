/*
 * Serializable type with no fields; it carries only its serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Hardware_Attribute  implements java.io.Serializable
{
	private static final long serialVersionUID = 2983491542492668759L;
}
