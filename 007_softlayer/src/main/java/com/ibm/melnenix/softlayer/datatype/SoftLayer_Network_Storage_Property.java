/*
 * Empty serializable type held in the properties array of SoftLayer_Network_Storage.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Network_Storage_Property  implements java.io.Serializable
{
	private static final long serialVersionUID = 4183033762035215185L;
}
