/*
 * Stateless serializable type; it holds only the fixed serialVersionUID constant.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Account_Regional_Registry_Detail_Type  implements java.io.Serializable
{
	private static final long serialVersionUID = -1078999488597188860L;
}
