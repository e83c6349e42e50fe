/*
 * Serializable type declaring only its constant serialVersionUID and no instance fields.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Layout_Item  implements java.io.Serializable
{
	private static final long serialVersionUID = 8274242908348878120L;
}
