/*
 * Empty serializable class whose single member is its serialVersionUID constant.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Network_Gateway_Member  implements java.io.Serializable
{
	private static final long serialVersionUID = 7088938982416278545L;
}
