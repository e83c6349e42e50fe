/*
 * Serializable type with no fields; it declares only its serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Virtual_Disk_Image  implements java.io.Serializable
{
	private static final long serialVersionUID = 3657552398103161790L;
}
