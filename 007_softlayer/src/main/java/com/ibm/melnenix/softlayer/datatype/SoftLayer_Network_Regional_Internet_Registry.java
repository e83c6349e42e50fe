/*
 * Empty serializable type whose only member is its serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Network_Regional_Internet_Registry  implements java.io.Serializable
{
	private static final long serialVersionUID = 6842459638766839959L;
}
