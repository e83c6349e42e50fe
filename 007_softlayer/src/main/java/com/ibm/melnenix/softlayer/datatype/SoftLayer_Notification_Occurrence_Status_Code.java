/*
 * Serializable class with no state apart from its version constant.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Notification_Occurrence_Status_Code  implements java.io.Serializable
{
	private static final long serialVersionUID = -3245355051022613116L;
}
