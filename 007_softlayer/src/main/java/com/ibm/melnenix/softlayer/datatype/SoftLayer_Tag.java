/*
 * Serializable type with no fields; it declares only its serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Tag  implements java.io.Serializable
{
	private static final long serialVersionUID = 2027774578890405741L;
}
