/*
 * Serializable type with no fields; it declares only its serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Tag_Reference  implements java.io.Serializable
{
	private static final long serialVersionUID = -1802386478851115770L;
}
