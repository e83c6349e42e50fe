/*
 * Serializable class with no state apart from its version constant.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Provisioning_Maintenance_Ticket  implements java.io.Serializable
{
	private static final long serialVersionUID = -635215242997449735L;
}
