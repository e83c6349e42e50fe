/*
 * Empty serializable class whose one member is the serialVersionUID constant value.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Layout_Preference  implements java.io.Serializable
{
	private static final long serialVersionUID = -6230531794659385548L;
}
