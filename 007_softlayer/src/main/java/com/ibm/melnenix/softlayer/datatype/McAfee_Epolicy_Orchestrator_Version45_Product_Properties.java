/*
 * Serializable type with no fields; it declares only its serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class McAfee_Epolicy_Orchestrator_Version45_Product_Properties  implements java.io.Serializable
{
	private static final long serialVersionUID = -796676413824218903L;
}
