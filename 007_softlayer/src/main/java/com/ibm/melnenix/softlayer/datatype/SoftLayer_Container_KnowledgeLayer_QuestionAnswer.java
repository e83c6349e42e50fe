/*
 * Serializable type that carries no data, only a fixed serialization version id.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Container_KnowledgeLayer_QuestionAnswer  implements java.io.Serializable
{
	private static final long serialVersionUID = 852579615463850017L;
}
