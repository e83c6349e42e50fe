/*
 * Serializable type with no fields; it declares only its serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Virtual_Host  implements java.io.Serializable
{
	private static final long serialVersionUID = -2342625002608164626L;
}
