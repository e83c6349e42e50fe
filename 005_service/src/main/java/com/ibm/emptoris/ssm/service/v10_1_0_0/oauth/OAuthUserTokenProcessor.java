/*
 * Drives token changes through the shared WebServiceProcessor machinery. addKeyAttributes supplies
 * the lookup columns, create and update hand one row to a ServiceBatchProcessor, and delete
 * resolves the token and runs the definition's DeleteAction. Every operation reads back the key
 * passed to the constructor through getBusinessObjectKey.
 */
package com.ibm.emptoris.ssm.service.v10_1_0_0.oauth;

import com.ibm.emptoris.ssm.service.common.MessageWS;
import com.ibm.emptoris.ssm.service.v10_1_0_0.ServiceBatchProcessor;
import com.ibm.emptoris.ssm.service.v10_1_0_0.WebServiceProcessor;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.key.OAuthUserTokenKey;
import com.jalvolio.exception.RMException;
import com.jalvolio.model.mdm.OAuthUserToken;
import com.jalvolio.ui.action.DeleteAction;

/**
 * Creates, updates and deletes the OAuth tokens users hold for the clients of the suite.
 */
public class OAuthUserTokenProcessor extends WebServiceProcessor {

	public OAuthUserTokenProcessor(OAuthUserTokenKey token) throws RMException {
		super(OAuthUserToken.DEFINITION, token);
	}

	@Override
	protected WebServiceFormProcessor getWebServiceFormProcessor() {
		// Created once and cached in the inherited field for later calls.
		if (_wsFromProcessor == null) {
			_wsFromProcessor = new WebServiceFormProcessor<OAuthUserToken>(this, OAuthUserToken.DEFINITION);
		}
		return _wsFromProcessor;
	}

	/**
	 * A token is looked up by internal id, else by user, client, component and host name.
	 */
	@Override
	protected void addKeyAttributes() {
		OAuthUserTokenKey key = (OAuthUserTokenKey) getBusinessObjectKey();
		if (key.getInternalId() != null) {
			addAttributeValue(OAuthUserToken.ID, key.getInternalId(), true);
		} else {
			addAttributeValue(OAuthUserToken.CLIENT_ID, key.getClientId(), true);
			addAttributeValue(OAuthUserToken.COMPONENT_ID, key.getComponentId(), true);
			addAttributeValue(OAuthUserToken.HOSTNAME, key.getHostname(), true);
			// The user is added as a key reference rather than as a literal value.
			addAttributeKey(OAuthUserToken.USER);
		}
	}

	/**
	 * @return the id of the new token
	 */
	public Long create() throws RMException {
		authorized4Create();
		// Create never ignores null fields, since false is passed.
		return new ServiceBatchProcessor(this, false).uploadRow();
	}

	public void update(boolean ignoreNullFields) throws RMException {
		try {
			// Resolving first turns an unknown token into UNABLE_2_UPDATE_BO, with the lookup
			// failure as cause, before anything is uploaded; the resolved token is not kept.
			getBusinessObjectKey().resolve(false);
		} catch (RMException rme) {
			throw new RMException(MessageWS.UNABLE_2_UPDATE_BO.args(OAuthUserToken.DEFINITION.getSimpleName()), rme);
		}
		new ServiceBatchProcessor(this, ignoreNullFields).uploadRow();
	}

	public void delete() throws RMException {
		// Passes false to resolve, whereas MilestoneProcessor passes true and then skips objects
		// already deleted.
		OAuthUserToken token = (OAuthUserToken) getBusinessObjectKey().resolve(false);
		performAction(token, OAuthUserToken.DEFINITION.createDataAction(DeleteAction.class));
	}
}
