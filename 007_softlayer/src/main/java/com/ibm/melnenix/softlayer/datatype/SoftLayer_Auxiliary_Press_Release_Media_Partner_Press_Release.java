/*
 * Stateless serializable type whose only declaration is its serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Auxiliary_Press_Release_Media_Partner_Press_Release  implements java.io.Serializable
{
	private static final long serialVersionUID = 8910449467338892189L;
}
