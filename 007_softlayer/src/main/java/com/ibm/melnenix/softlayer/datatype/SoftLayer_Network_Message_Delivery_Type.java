/*
 * Serializable type carrying no state beyond its fixed serialVersionUID constant.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Network_Message_Delivery_Type  implements java.io.Serializable
{
	private static final long serialVersionUID = -6915091257705604161L;
}
