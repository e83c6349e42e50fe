/*
 * Empty type that implements Serializable and declares just its serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Auxiliary_Press_Release_About_Press_Release  implements java.io.Serializable
{
	private static final long serialVersionUID = -8419004474091017950L;
}
