package com.ibm.melnenix.softlayer.datatype;

/**
 * Holds nothing; the fixed UID keeps the serialized form stable.
 */
public class SoftLayer_Sales_Presale_Event  implements java.io.Serializable
{
	private static final long serialVersionUID = -1039968325162442441L;
}
