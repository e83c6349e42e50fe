/*
 * Empty serializable type held in the schedules array of SoftLayer_Network_Storage.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Network_Storage_Schedule  implements java.io.Serializable
{
	private static final long serialVersionUID = 7285606425520840145L;
}
