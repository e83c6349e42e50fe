/*
 * Empty serializable class carrying nothing but its serialVersionUID constant.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Network_Vrf  implements java.io.Serializable
{
	private static final long serialVersionUID = 986934530096860605L;
}
