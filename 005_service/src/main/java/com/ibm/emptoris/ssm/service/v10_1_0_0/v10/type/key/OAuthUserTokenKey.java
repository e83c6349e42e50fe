/*
 * A key that finds one OAuth user token through token criteria built from this key, either by
 * internal id or by client, component, host name and user. All five fields and any custom
 * attributes count toward the key value and form the message text. The user is a nested user key.
 */
package com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.key;

import com.ibm.emptoris.ssm.service.v10_1_0_0.criteria.BusinessObjectCriteria;
import com.ibm.emptoris.ssm.service.v10_1_0_0.criteria.OAuthUserTokenCriteria;
import com.jalvolio.exception.RMException;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.mdm.OAuthUserToken;
import com.jalvolio.or.Persistent;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Identifies an OAuth user token by internal id, or by client, component, host name and user.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OAuthUserTokenKey")
@XmlRootElement(name = "oAuthUserTokenKey")
public class OAuthUserTokenKey extends BusinessObjectKey {

	protected Long internalId;
	protected String clientId;
	protected String componentId;
	protected String hostname;
	/**
	 * A nested user key printed through its own identifier. Only its internal id, remote id, UUID
	 * and custom attributes appear there.
	 */
	protected ApplicationUserKey user;

	public OAuthUserTokenKey() {
	}

	public Long getInternalId() {
		return internalId;
	}

	public void setInternalId(Long internalId) {
		this.internalId = internalId;
	}

	public String getClientId() {
		return clientId;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public String getComponentId() {
		return componentId;
	}

	public void setComponentId(String componentId) {
		this.componentId = componentId;
	}

	public String getHostname() {
		return hostname;
	}

	public void setHostname(String hostname) {
		this.hostname = hostname;
	}

	public ApplicationUserKey getUser() {
		return user;
	}

	public void setUser(ApplicationUserKey user) {
		this.user = user;
	}

	@Override
	public BusinessObjectCriteria getBusinessObjectCriteria() throws RMException {
		return new OAuthUserTokenCriteria(this);
	}

	@Override
	protected BusinessObjectDefinition<? extends Persistent> getBusinessObjectDefinition() {
		return OAuthUserToken.DEFINITION;
	}

	@Override
	protected List<String> getAttributeIdentifiers() {
		// Each field is listed only when it is set, so clientId "c1" with a user whose uuid is
		// "u1" gives [clientId=c1, user=<simple name>[uuid=u1]]. A user key with no values still
		// appears, because only empty strings are skipped.
		List<String> identifiers = super.getAttributeIdentifiers();
		addAttributeIdentifier(identifiers, "internalId", internalId);
		addAttributeIdentifier(identifiers, "clientId", clientId);
		addAttributeIdentifier(identifiers, "componentId", componentId);
		addAttributeIdentifier(identifiers, "hostname", hostname);
		addAttributeIdentifier(identifiers, "user", user);
		return identifiers;
	}
}
