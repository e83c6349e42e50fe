/*
 * Serializable class without instance state; only a serialVersionUID constant is declared.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Network_Media_Transcode_Job  implements java.io.Serializable
{
	private static final long serialVersionUID = 404001903480158470L;
}
