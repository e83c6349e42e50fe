/*
 * Empty serializable class carrying only its fixed serialVersionUID constant.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Network_Component_Duplex_Mode  implements java.io.Serializable
{
	private static final long serialVersionUID = 4176497685462827022L;
}
