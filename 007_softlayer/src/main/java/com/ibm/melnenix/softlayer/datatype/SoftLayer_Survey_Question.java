/*
 * Serializable type with no fields; it declares only its serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Survey_Question  implements java.io.Serializable
{
	private static final long serialVersionUID = -1389898030852712362L;
}
