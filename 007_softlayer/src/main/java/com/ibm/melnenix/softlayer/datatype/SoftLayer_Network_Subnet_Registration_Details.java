/*
 * Empty serializable class; its only member is the serialVersionUID constant.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Network_Subnet_Registration_Details  implements java.io.Serializable
{
	private static final long serialVersionUID = -1407740769980353104L;
}
