/*
 * Serializable class with no instance state; only serialVersionUID is declared here.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Hardware_Note  implements java.io.Serializable
{
	private static final long serialVersionUID = 3048598719810202392L;
}
