/*
 * Empty serializable class whose one declaration is the serialVersionUID constant.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Network_Component_Uplink_Hardware  implements java.io.Serializable
{
	private static final long serialVersionUID = 9197520885724428077L;
}
