/*
 * Serializable type with no fields; it declares only its serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class New_getBandwidthImage_networkType  implements java.io.Serializable
{
	private static final long serialVersionUID = -1215885787356232575L;
}
