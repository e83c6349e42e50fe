/*
 * Serializable class with no fields beyond a fixed serialVersionUID value.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Layout_Container_Type  implements java.io.Serializable
{
	private static final long serialVersionUID = -3337585611226666024L;
}
