/*
 * Serializable type with no fields; it declares only its serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Survey  implements java.io.Serializable
{
	private static final long serialVersionUID = 790903799245910391L;
}
