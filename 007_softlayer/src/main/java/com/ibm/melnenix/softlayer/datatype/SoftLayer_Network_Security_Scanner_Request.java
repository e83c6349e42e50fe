/*
 * Serializable class with no fields other than its serialVersionUID constant.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Network_Security_Scanner_Request  implements java.io.Serializable
{
	private static final long serialVersionUID = 7237038741679044305L;
}
