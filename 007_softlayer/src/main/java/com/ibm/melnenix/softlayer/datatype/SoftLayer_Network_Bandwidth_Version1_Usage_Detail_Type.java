/*
 * Serializable type with no state beyond a constant serialVersionUID declaration.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Network_Bandwidth_Version1_Usage_Detail_Type  implements java.io.Serializable
{
	private static final long serialVersionUID = 2114066436673558451L;
}
