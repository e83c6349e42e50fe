/*
 * Shows, in a related table, the OAuth user tokens that match the client id and component id of
 * one client configuration. The table keeps no insert, delete or other data actions; it has just
 * the revoke action. Revoking first asks for confirmation. It then deletes the selected tokens,
 * commits, clears the selection and refreshes the table. A persistence failure is shown in an
 * error dialog.
 */
package com.jalvolio.app.mdm.oauth.admin;

import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.model.mdm.OAuth20ClientConfig;
import com.jalvolio.model.mdm.OAuthUserToken;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.RelatedTableTab;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.util.ResourcePath;

import java.util.List;

import nextapp.echo2.app.event.ActionEvent;

/**
 * The users who gave a client application access through OAuth (their access tokens), with an
 * action revoking the access of the selected users.
 */
public class OAuthClientTokenManagementTab extends RelatedTableTab {
	private static final long serialVersionUID = 1L;

	/**
	 * Set by the constructor and read by populateTable for the client id and component id that
	 * filter the tokens.
	 */
	private OAuth20ClientConfig _clientConfig;

	/**
	 * @param clientConfig the configuration of the client application
	 */
	public OAuthClientTokenManagementTab(Persistent clientConfig) {
		super(OAuthUserToken.DEFINITION, MessageVSM.CLIENT_APPLICATION_ACCESS_USERS);
		_clientConfig = (OAuth20ClientConfig) clientConfig;
		setIconName("user");
	}

	@Override
	protected BaseTable createTable(Persistent object) {
		BaseTable table = OAuthUserToken.DEFINITION.createDefaultTable();
		table.removeInsertAction();
		table.removeDeleteAction();
		// Every data action is removed before the revoke action is added, so the revoke action is
		// not removed with the rest.
		table.removeAllDataActions();
		table.addDataAction(new RevokeAccessAction());
		return table;
	}

	/**
	 * The tokens of the client: same client id at the same access provider.
	 */
	@Override
	protected void populateTable(BaseTable table, Persistent object) {
		ObjectQuery<OAuthUserToken> query = OAuthUserToken.select()
				.where(OAuthUserToken.CLIENT_ID.isEqualTo(_clientConfig.getClientId()))
				.and(OAuthUserToken.COMPONENT_ID.isEqualTo(_clientConfig.getComponentId()));
		query.setName(MessageVSM.CLIENT_APPLICATION_ACCESS_ALL_USERS);
		// Setting the query as row level security limits the table's default query, run next, to
		// this client's tokens.
		table.setRowLevelSecurity(query);
		table.executeDefaultQuery();
	}

	/**
	 * Deletes the selected tokens, so the client can no longer act for those users until they
	 * authorize it again.
	 */
	private static class RevokeAccessAction extends DataAction {
		private static final long serialVersionUID = 1L;

		RevokeAccessAction() {
			super(OAuthUserToken.DEFINITION, MessageVSM.CLIENT_APPLICATION_ACCESS_CLIENT_REVOKE,
					MessageVSM.CLIENT_APPLICATION_ACCESS_CLIENT_REVOKE, BaseImage.getImage(ResourcePath.IMAGE_ICON, "remove"), true, false);
		}

		@Override
		public void resetState() {
			super.resetState();
			// Enabled only when the action is attached to a table and at least one row is
			// selected; the null check avoids failing before the table is set.
			setEnabled(getTable() != null && !getTable().getSelectedObjects().isEmpty());
		}

		public void actionPerformed(ActionEvent e) {
			MessageDialog dialog = new MessageDialog(MessageVSM.CLIENT_APPLICATION_ACCESS_CLIENT_REVOKE, Message.ARE_YOU_SURE, Buttons.OK_CANCEL);
			dialog.addListener(new DialogListener() {
				public void dialogClosed(BaseDialog d) {
					// Cancel leaves the tokens as they are, and a persistence failure goes to an
					// error dialog instead of out of the listener.
					if (!d.isCanceled()) {
						try {
							performAction();
						}
						catch (PersistenceException ex) {
							new ErrorDialog(ex).setVisible(true);
						}
					}
				}
			});
			dialog.setVisible(true);
		}

		@Override
		public void performAction() throws PersistenceException {
			List<Persistent> tokens = getSelectedObjects();
			// With no selection nothing is deleted or committed.
			if (tokens == null) {
				return;
			}
			for (Persistent token : tokens) {
				token.delete();
			}
			// One commit after the loop saves all the deletions together, then the table reloads
			// without them.
			PersistenceService.getInstance().commit();
			getTable().clearSelection();
			getTable().refresh();
		}
	}
}
