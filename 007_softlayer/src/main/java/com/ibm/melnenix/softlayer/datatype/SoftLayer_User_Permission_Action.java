/*
 * Serializable type with no fields; it declares only its serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_User_Permission_Action  implements java.io.Serializable
{
	private static final long serialVersionUID = 4180854771417852625L;
}
