/*
 * Declares an empty serializable class carrying only a serialVersionUID constant.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Network_Protection_Address  implements java.io.Serializable
{
	private static final long serialVersionUID = 3767476698956469839L;
}
