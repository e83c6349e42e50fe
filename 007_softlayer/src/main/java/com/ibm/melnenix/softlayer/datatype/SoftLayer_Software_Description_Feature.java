/*
 * Serializable type with no fields; it declares only its serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Software_Description_Feature  implements java.io.Serializable
{
	private static final long serialVersionUID = -2209597816981860319L;
}
