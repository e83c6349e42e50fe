package com.ibm.emptoris.ssm.service.v10_1_0_0.user;

import com.ibm.emptoris.ssm.service.v10_1_0_0.ServiceUploadRow;
import com.ibm.emptoris.ssm.service.v10_1_0_0.ServiceUtility;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.InternalUser;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.SuiteApplication;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.User;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.key.ApplicationUserKey;
import com.jalvolio.app.user.ActivateUserAction;
import com.jalvolio.batch.generic.GenericInsertUpdateBatchProcessor;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.UploadException;
import com.jalvolio.exception.UploadRowErrorException;
import com.jalvolio.exception.UploadRowSkippedException;
import com.jalvolio.model.mdm.ApplicationUser;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.services.mdm.ApplicationUserService;
import com.jalvolio.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates and updates a user from its web service object through the form service of the
 * users, like a row of a user batch upload: the fields of the web service object (with their
 * attribute paths), its user type, groups, roles and linked category codes become one upload row
 * looked up by internal id, username, UUID or remote id.
 */
public class HrBatchServiceProcessor extends GenericInsertUpdateBatchProcessor {

	private final UserProcessor _processor;

	/**
	 * @param ignoreNullFields true to leave the stored values of null fields alone
	 */
	public HrBatchServiceProcessor(UserProcessor processor, boolean ignoreNullFields) {
		_processor = processor;
		// The flag is set on the processor passed in, so it stays set for any other user of that
		// processor.
		_processor.setIgnoreNullFields(ignoreNullFields);
		setBusinessObjectDefinition(ApplicationUser.DEFINITION);
	}

	/**
	 * Creates or updates the user.
	 *
	 * @param activate true to activate the user once it is saved
	 * @return the id of the user
	 */
	public String update(boolean activate) throws RMException {
		com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.ApplicationUser wsUser = (com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.ApplicationUser) _processor.getBusinessObjectKey();
		// The row is started before any value is added to it.
		_processor.initRow();
		addKeys(wsUser);
		_processor.addAttributeValue(ApplicationUser.TYPE, ServiceUtility.getInstance().convertUserTypeToBusinessObject(wsUser), false);
		if (wsUser instanceof User) {
			User user = (User) wsUser;
			// A null list leaves the stored groups alone; an empty list still sends an empty
			// value.
			if (user.getGroups() != null) {
				_processor.addAttributeValue(com.jalvolio.model.ApplicationUser.GROUPS, ServiceUtility.getInstance().convertGroups(user.getGroups()), false);
			}
			if (user.getRoles() != null) {
				_processor.addAttributeValue(com.jalvolio.model.ApplicationUser.ROLES, ServiceUtility.getInstance().convertGroups(user.getRoles()), false);
			}
		}
		if (wsUser instanceof InternalUser && ((InternalUser) wsUser).getLinkedCategories() != null) {
			_processor.addAttributeValue(ApplicationUser.LINKED_CATEGORIES, _processor.convertCategories(((InternalUser) wsUser).getLinkedCategories()), false);
		}
		_processor.addAttributeValuesOfKey();
		_processor.addCustomAttributes();

		// The row is uploaded only after the keys, type, groups, roles, categories, key attributes
		// and custom attributes have all been added.
		String id = uploadUserRow();
		if (activate) {
			ApplicationUser user = ApplicationUser.findByKey(id);
			// Users that are already active are not activated again, and contact-type users are
			// never activated.
			if (!user.isActive() && !user.isContactType()) {
				_processor.performAction(user, ApplicationUser.DEFINITION.createDataAction(ActivateUserAction.class));
			}
		}
		return id;
	}

	/**
	 * The user is looked up by internal id, else username, else UUID, else remote id.
	 */
	private void addKeys(ApplicationUserKey wsUser) {
		// Only the first non-empty key is used. The remote id is the last resort and is added even
		// when it is empty.
		if (!StringUtil.isEmptyString(wsUser.getInternalId())) {
			_processor.addAttributeValue(ApplicationUser.ID, wsUser.getInternalId(), true);
		} else if (wsUser instanceof User && !StringUtil.isEmptyString(((User) wsUser).getUsername())) {
			_processor.addAttributeValue(ApplicationUser.USERNAME, ((User) wsUser).getUsername(), true);
		} else if (!StringUtil.isEmptyString(wsUser.getUuid())) {
			_processor.addAttributeValue(ApplicationUser.UU_ID, wsUser.getUuid(), true);
		} else {
			_processor.addAttributeValue(ApplicationUser.contact().remoteId(), wsUser.getRemoteId(), true);
		}
	}

	/**
	 * Uploads the row of the processor's values.
	 *
	 * @return the id of the created or updated user
	 */
	private String uploadUserRow() throws RMException {
		try {
			// Lookup attributes and columns left from an earlier row are cleared, so each call
			// uploads only its own row.
			getLookupAttributes().clear();
			getColumnsByLabelOrIndex().clear();
			ServiceUploadRow uploadRow = _processor.createServiceUpLoadRow(getColumnsByLabelOrIndex(), null);
			// The lookup attributes are filled only after the row exists, from the key attributes
			// the processor holds.
			getLookupAttributes().addAll(_processor.getKeyAttributes());
			uploadRow(uploadRow);
			return uploadRow.getKey().toString();
		} catch (UploadRowErrorException ure) {
			// Row errors and skipped rows both come back to the caller as an RMException with the
			// row's reason.
			throw new RMException(ure.getReason(), ure.getCause());
		} catch (UploadRowSkippedException uls) {
			throw new RMException(uls.getReason(), uls.getCause());
		}
	}

	/**
	 * Makes the suite applications of the user those of the list: applications of the user the
	 * list does not name are removed, the others are added if the user does not have them yet.
	 */
	public void updateApplications(List<SuiteApplication> applications) throws RMException, UploadException, UploadRowErrorException, UploadRowSkippedException {
		ApplicationUser user = (ApplicationUser) _processor.getBusinessObjectKey().resolve(false);
		List<String> names = new ArrayList<String>();
		// A null list names no application, so every application of the user is deleted.
		if (applications != null) {
			for (SuiteApplication application : applications) {
				names.add(application.getName());
			}
		}
		PersistenceService ps = PersistenceService.getInstance();
		List<String> existing = new ArrayList<String>();
		for (com.jalvolio.model.suiteapplication.SuiteApplication application : user.getApplications()) {
			if (names.contains(application.getName())) {
				existing.add(application.getName());
			} else {
				// Deletions and additions are only committed together with the user below.
				ps.delete(application);
			}
		}
		for (String name : names) {
			if (!existing.contains(name)) {
				com.jalvolio.model.suiteapplication.SuiteApplication application = com.jalvolio.model.suiteapplication.SuiteApplication.DEFINITION.newInstance();
				application.setName(name);
				application.setUser(user);
				ps.saveOrUpdate(application);
			}
		}
		_processor.commit(user);
		// Enablement runs only after the commit, so it sees the final set of applications.
		new ApplicationUserService(user).applicationEnablement();
	}
}
