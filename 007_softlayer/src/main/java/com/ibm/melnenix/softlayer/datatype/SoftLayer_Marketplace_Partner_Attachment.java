/*
 * Serializable class without instance fields, holding only its serialVersionUID constant.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Marketplace_Partner_Attachment  implements java.io.Serializable
{
	private static final long serialVersionUID = -4654645639785652286L;
}
