/*
 * Serializable class with no state apart from its version constant.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Provisioning_Hook_Type  implements java.io.Serializable
{
	private static final long serialVersionUID = -2500494531528837044L;
}
