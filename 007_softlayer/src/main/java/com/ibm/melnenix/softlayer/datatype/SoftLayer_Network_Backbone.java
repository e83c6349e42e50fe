/*
 * Empty serializable type declaring nothing except its serialVersionUID constant.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Network_Backbone  implements java.io.Serializable
{
	private static final long serialVersionUID = -5899094055409693976L;
}
