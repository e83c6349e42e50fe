/*
 * Serializable type with no fields; it declares only its serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Virtual_Guest_Attribute  implements java.io.Serializable
{
	private static final long serialVersionUID = 3944709464651894134L;
}
