/*
 * Declares an empty serializable type holding only its serialVersionUID constant.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Network_Monitor_Version1_Query_ResponseType  implements java.io.Serializable
{
	private static final long serialVersionUID = -4080246439406246684L;
}
