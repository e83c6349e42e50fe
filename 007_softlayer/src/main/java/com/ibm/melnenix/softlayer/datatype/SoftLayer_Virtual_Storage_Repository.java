/*
 * Serializable type with no fields; it declares only its serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Virtual_Storage_Repository  implements java.io.Serializable
{
	private static final long serialVersionUID = 974241631367084787L;
}
