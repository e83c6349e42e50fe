/*
 * Serializable class with no state beyond its fixed serialization version number.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Account_Regional_Registry_Detail  implements java.io.Serializable
{
	private static final long serialVersionUID = -5584972442203674910L;
}
