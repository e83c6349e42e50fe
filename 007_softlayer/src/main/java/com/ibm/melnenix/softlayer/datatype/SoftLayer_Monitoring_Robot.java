/*
 * Serializable class with no properties, only its fixed serialVersionUID declared.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Monitoring_Robot  implements java.io.Serializable
{
	private static final long serialVersionUID = 4854191314214255818L;
}
