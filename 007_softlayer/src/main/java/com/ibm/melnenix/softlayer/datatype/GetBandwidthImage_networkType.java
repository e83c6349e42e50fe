/*
 * Serializable type with no fields; it declares only its serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class GetBandwidthImage_networkType  implements java.io.Serializable
{
	private static final long serialVersionUID = -5135212228556638907L;
}
