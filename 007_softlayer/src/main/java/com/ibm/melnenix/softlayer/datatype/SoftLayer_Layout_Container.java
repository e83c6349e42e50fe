/*
 * Empty serializable class; nothing is declared except the serialVersionUID constant.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Layout_Container  implements java.io.Serializable
{
	private static final long serialVersionUID = 7792990416382543227L;
}
