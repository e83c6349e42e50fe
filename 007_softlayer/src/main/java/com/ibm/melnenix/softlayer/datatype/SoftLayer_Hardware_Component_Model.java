/*
 * Serializable class with no instance fields; it declares only a fixed serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Hardware_Component_Model  implements java.io.Serializable
{
	private static final long serialVersionUID = -6181404697925332534L;
}
