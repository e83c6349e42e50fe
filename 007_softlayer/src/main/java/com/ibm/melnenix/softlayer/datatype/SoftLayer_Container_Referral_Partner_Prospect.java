/*
 * Serializable type that carries no data, only a fixed serialization version id.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Container_Referral_Partner_Prospect  implements java.io.Serializable
{
	private static final long serialVersionUID = 6439662714076850815L;
}
