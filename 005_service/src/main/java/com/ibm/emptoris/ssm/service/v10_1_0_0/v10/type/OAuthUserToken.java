/*
 * Holds an access token, a refresh token and an expiry moment on top of the token's key. It is
 * persisted through BusinessObjectConverter into the definition class named in @PersistentType.
 */
package com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type;

import com.ibm.emptoris.ssm.service.v10_1_0_0.PersistentType;
import com.ibm.emptoris.ssm.service.v10_1_0_0.type.converter.BusinessObjectConverter;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.key.OAuthUserTokenKey;

import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * An OAuth token a user holds for a client.
 */
@PersistentType(definitionClass = com.jalvolio.model.mdm.OAuthUserToken.class, converterClass = BusinessObjectConverter.class)
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OAuthUserToken")
@XmlRootElement(name = "oAuthUserToken")
public class OAuthUserToken extends OAuthUserTokenKey {

	/**
	 * Both tokens are plain strings, and this class does no formatting or checking of them.
	 */
	protected String accessToken;
	protected String refreshToken;
	/**
	 * Bound as xs:dateTime, and null omits the element. No comparison with the current time
	 * happens in this class.
	 */
	protected Date expirationDate;

	public OAuthUserToken() {
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public String getRefreshToken() {
		return refreshToken;
	}

	public void setRefreshToken(String refreshToken) {
		this.refreshToken = refreshToken;
	}

	public Date getExpirationDate() {
		return expirationDate;
	}

	public void setExpirationDate(Date expirationDate) {
		this.expirationDate = expirationDate;
	}
}
