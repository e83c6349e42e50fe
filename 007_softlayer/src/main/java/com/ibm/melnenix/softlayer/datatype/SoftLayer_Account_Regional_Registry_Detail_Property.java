/*
 * Empty serializable type whose only member is its fixed serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Account_Regional_Registry_Detail_Property  implements java.io.Serializable
{
	private static final long serialVersionUID = 125733787175593590L;
}
