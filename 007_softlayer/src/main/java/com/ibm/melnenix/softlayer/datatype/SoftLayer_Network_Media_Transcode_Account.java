/*
 * Empty serializable class holding nothing but a fixed serialVersionUID value.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Network_Media_Transcode_Account  implements java.io.Serializable
{
	private static final long serialVersionUID = -325402536341707839L;
}
