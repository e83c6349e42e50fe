/*
 * Serializable type with no fields; it declares only its serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Software_Description_Attribute  implements java.io.Serializable
{
	private static final long serialVersionUID = -2845445157676347886L;
}
