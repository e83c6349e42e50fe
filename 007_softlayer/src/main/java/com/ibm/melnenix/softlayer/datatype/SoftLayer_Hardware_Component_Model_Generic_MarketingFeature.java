/*
 * Empty serializable class whose only member is its serialVersionUID constant.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Hardware_Component_Model_Generic_MarketingFeature  implements java.io.Serializable
{
	private static final long serialVersionUID = -8569705352338389022L;
}
