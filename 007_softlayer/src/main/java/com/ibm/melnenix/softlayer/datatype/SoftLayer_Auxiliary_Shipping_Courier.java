/*
 * Empty class implementing Serializable, declaring only the serialization version constant.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Auxiliary_Shipping_Courier  implements java.io.Serializable
{
	private static final long serialVersionUID = 6980002398191226327L;
}
