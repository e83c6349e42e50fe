/*
 * Reads one press release media partner record through the shared base-service fetch: getObject
 * asks for the Object attribute on the instance built from id and globalIdentifier, optionally
 * with a property mask, and deserializes the reply into the partner type.
 */
package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Auxiliary_Press_Release_Media_Partner;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

import java.util.Set;

public class AuxiliaryPressReleaseMediaPartnerService extends BaseService {

	/**
	 * Built from the connection alone, the service has no instance segments, so getObject fails
	 * with SoftLayerObjectReadException.
	 */
	public AuxiliaryPressReleaseMediaPartnerService(SoftLayerConnection con) {
		super(con);
	}
	
	public AuxiliaryPressReleaseMediaPartnerService(SoftLayerConnection con, Integer id, String globalIdentifier) {
		super(con, id, globalIdentifier);
	}

	public SoftLayer_Auxiliary_Press_Release_Media_Partner getObject() throws SoftLayerObjectReadException  {
		return super.getAttribute("Object", SoftLayer_Auxiliary_Press_Release_Media_Partner.class, true);
	}

	public SoftLayer_Auxiliary_Press_Release_Media_Partner getObject(Set<String> mask) throws SoftLayerObjectReadException  {
		return super.getAttribute("Object", SoftLayer_Auxiliary_Press_Release_Media_Partner.class, true, mask);
	}

}
