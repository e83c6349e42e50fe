/*
 * Serializable type without fields other than its constant serialVersionUID value.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Hardware_Component_RemoteManagement_User  implements java.io.Serializable
{
	private static final long serialVersionUID = 1828501789903077512L;
}
