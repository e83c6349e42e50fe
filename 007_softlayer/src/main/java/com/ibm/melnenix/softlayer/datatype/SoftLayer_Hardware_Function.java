/*
 * Empty serializable class holding only a fixed serialVersionUID constant declaration.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Hardware_Function  implements java.io.Serializable
{
	private static final long serialVersionUID = -4492487640520701070L;
}
