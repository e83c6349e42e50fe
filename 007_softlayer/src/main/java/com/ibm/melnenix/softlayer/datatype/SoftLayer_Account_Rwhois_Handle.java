/*
 * Empty class that is serializable and declares only a serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Account_Rwhois_Handle  implements java.io.Serializable
{
	private static final long serialVersionUID = 904660761136233025L;
}
