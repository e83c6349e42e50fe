/*
 * Empty serializable type whose only member is a fixed serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Location_Reservation_Rack_Member  implements java.io.Serializable
{
	private static final long serialVersionUID = -7054514990686819125L;
}
