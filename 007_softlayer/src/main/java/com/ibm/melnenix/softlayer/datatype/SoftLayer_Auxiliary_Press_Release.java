/*
 * Serializable class carrying no data, only a fixed serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Auxiliary_Press_Release  implements java.io.Serializable
{
	private static final long serialVersionUID = -1907647528617036049L;
}
