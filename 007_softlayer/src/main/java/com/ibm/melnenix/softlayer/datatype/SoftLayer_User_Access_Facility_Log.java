/*
 * Serializable type with no fields; it declares only its serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_User_Access_Facility_Log  implements java.io.Serializable
{
	private static final long serialVersionUID = 1872851799754220013L;
}
