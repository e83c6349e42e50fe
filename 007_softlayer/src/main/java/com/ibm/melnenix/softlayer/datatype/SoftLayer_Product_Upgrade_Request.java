/*
 * Serializable class with no state apart from its version constant.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Product_Upgrade_Request  implements java.io.Serializable
{
	private static final long serialVersionUID = 4656259047125528465L;
}
