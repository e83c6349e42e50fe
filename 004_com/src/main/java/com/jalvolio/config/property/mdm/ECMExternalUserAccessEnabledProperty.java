package com.jalvolio.config.property.mdm;

import com.jalvolio.app.mdm.datasyncserver.VSMDataSyncHelper;
import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.jdbc.ResultSet;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.model.mdm.ApplicationUser;
import com.jalvolio.util.JDBCUtil;
import com.melnenix.sync.service.SynchronizationException;

import java.util.ArrayList;
import java.util.List;

/**
 * Check box that gives external users access to Contract Management. The external users enabled
 * for Contract Management are told of a change through the warning, and synchronized again once
 * the new value is saved, so Contract Management learns whether they may enter.
 */
public class ECMExternalUserAccessEnabledProperty extends PropertyDefinition {
	private static final Logger s_log = Logger.getLogger(ECMExternalUserAccessEnabledProperty.class.getName());

	/**
	 * External users (not deleted) with Contract Management enabled.
	 */
	private static final String ECM_EXTERNAL_USERS_SQL = "SELECT u.au_id FROM application_user u, suite_application s "
			+ "WHERE s.au_id = u.au_id AND s.name = 'ECM' AND s.is_enabled = 1 AND u.type = ? AND u.record_state = 0";

	public ECMExternalUserAccessEnabledProperty() {
		// The default is "false", so external users have no Contract Management access until the
		// box is checked.
		super("LOTS.mdm.ECM_EXTERNAL_USER_ACCESS_ENABLED", "false");
		setCategory(MessageVSM.VIRTUAL_SUPPLIER_MASTER);
		setGroup(MessageVSM.CONTRACT_MANAGEMENT);
		setControlType(ControlType.CHECKBOX);
		setLabel(MessageVSM.ENABLE_ECM_ACCESS_FOR_EXTERNAL_USERS);
		setDescription(MessageVSM.ENABLE_ECM_ACCESS_FOR_EXTERNAL_USERS_NOTE);
	}

	@Override
	public Message getChangeWarning(Object oldValue, Object newValue) {
		boolean oldFlag = Boolean.valueOf(String.valueOf(oldValue)).booleanValue();
		boolean newFlag = Boolean.valueOf(String.valueOf(newValue)).booleanValue();
		if (oldFlag == newFlag) {
			return null;
		}
		// The users are counted before the change is saved, so the warning names those enabled at
		// that moment.
		return MessageVSM.ECM_ACCESS_FOR_EXTERNAL_USERS_WARNING.args(getECMExternalUserIds().size());
	}

	/**
	 * After a change is saved, each external user enabled for Contract Management is synchronized;
	 * a failure is logged and the next user is taken.
	 */
	@Override
	protected synchronized void firePropertyChanged() {
		// Listeners are notified first, and then each user is synchronized.
		super.firePropertyChanged();
		// The ids are queried again here instead of reusing the warning's list, so users enabled
		// in between are included.
		for (String userId : getECMExternalUserIds()) {
			try {
				VSMDataSyncHelper.getInstance().getUserSyncService().sync(userId);
			} catch (SynchronizationException e) {
				s_log.error("failed syncing user " + userId, e);
			}
		}
	}

	private static List<String> getECMExternalUserIds() {
		List<String> ids = new ArrayList<String>();
		// The user type is bound as a parameter, so only external users are matched.
		ResultSet rs = JDBCUtil.executeQuery(ECM_EXTERNAL_USERS_SQL, new Object[] { ApplicationUser.UserType.External_User.name() });
		// Column 0 is au_id. No rows gives an empty list, and then nothing is synchronized.
		for (int i = 0; i < rs.getRowCount(); i++) {
			ids.add(rs.getRow(i).getString(0));
		}
		return ids;
	}
}
