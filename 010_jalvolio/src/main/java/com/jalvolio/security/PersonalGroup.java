/*
 * Finds or creates the ADF_GROUP row that holds one user's personal configuration values, and
 * wraps it as a Group marked personal. getInstance first looks the row up by the user's id and
 * then by the username stored as the group ref; a match found by username has its AU_ID column
 * filled in. When asked to, it creates the row, using direct SQL in batch mode and a commit of the
 * object otherwise. The overrides keep the personal flag on the AdfGroup, stop security profiles
 * from being refreshed on commit, and pass some changed or cleared values to the application's
 * security manager.
 */
package com.jalvolio.security;

import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.jdbc.SequenceManager;
import com.jalvolio.log.Logger;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.model.metadata.AdfGroup;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.SortDirection;
import com.jalvolio.ui.app.Application;
import com.jalvolio.util.JDBCUtil;

/**
 * A group containing configuration values that are specific to a user.
 */
public class PersonalGroup
    extends Group
{
    private static final Logger s_log =
        Logger.getLogger(PersonalGroup.class.getName());

    /**
     * The name is built from the stored ref, so ref "jsmith" gives "jsmith Personal Group". The id
     * and saved state come from the stored group, and the personal flag is set last.
     */
    public PersonalGroup(AdfGroup group) {
        super(group.getRef() + " Personal Group", group.getRef(), false);
        setId(group.getId());
        setRowLevelSecurityInferred(false);
        reloadFrom(group);
        setPersonal(true);
    }

    @Override
    public AdfGroup getAdfGroup() {
        // Forces the personal flag onto whatever AdfGroup the superclass builds.
        AdfGroup adfGroup = super.getAdfGroup();
        adfGroup.setPersonal(true);
        return adfGroup;
    }

    /**
     * Gets the ADF_GROUP for the currently logged-in user.
     * @return Personal group.
     */
    public static PersonalGroup getInstance() {
        return getInstance(null, true);
    }

    /**
     * Gets the ADF_GROUP for the given user.
     * @param applicationUser Application user.
     * @param createIfNotExist If a group is not found, should a new group be
     *  created?
     * @return Personal group.
     */
    public static PersonalGroup getInstance(
        ApplicationUser applicationUser, boolean createIfNotExist)
    {
        // A null user means the user currently logged in to the running application.
        if (applicationUser == null) {
            applicationUser = Application.getInstance().getApplicationUser();
        }

        String username = applicationUser.getUsername();
        String aId = applicationUser.getId();
        ObjectList<AdfGroup> adfGroups = null;

        ObjectQuery<AdfGroup> groupQuery = null;
        boolean foundByAuId = false;

        // Results are sorted newest ID first, so if there are duplicates, get(0) below takes the
        // group with the highest ID.
        if (aId != null) {
            groupQuery = AdfGroup.select().
                where(AdfGroup.user().id().isEqualTo(aId)).
                orderBy(AdfGroup.ID, SortDirection.DESCENDING);
            groupQuery.setNotCacheable();
            adfGroups = groupQuery.execute();
        }

        if ((adfGroups != null) && (adfGroups.size() > 0)) {
            foundByAuId = true;
        } else {
            if (!PersistenceService.isBatchMode()) {
            	s_log.debug("Personal group not found with the au id, falling back to the " +
        		"username lookup, just in case");
            }
            	
            // This fallback also runs when the user has no id. It matches on a REF equal to the
            // username.
            groupQuery = AdfGroup.select().
                where(AdfGroup.REF.isEqualTo(username)).
                orderBy(AdfGroup.ID, SortDirection.DESCENDING);
            groupQuery.setNotCacheable();
            adfGroups = groupQuery.execute();
        }

        AdfGroup adfGroup = null;
        PersonalGroup personalGroup = null;

        // adfGroups cannot be null here, because the username query always runs when the id query
        // found nothing.
        if (adfGroups.size() > 0) {
            if (adfGroups.size() > 1) {
                s_log.warn("More than one personal group found for '" +
                    username + "'!");
            }

            adfGroup = adfGroups.get(0);

            // A group found only by username is linked to the user by writing AU_ID directly. It
            // is then reloaded so that the object shows the new column.
            if ((!foundByAuId) && (aId != null)) {
                final String sql = "UPDATE ADF_GROUP SET AU_ID = ? " +
                    "WHERE GROUP_ID = ?";
                JDBCUtil.executeUpdate(sql, aId, adfGroup.getId());

                try {
                    adfGroup = AdfGroup.findByKey(adfGroup.getId());
                } catch (PersistenceException e) {
                    throw new RMRuntimeException(e);
                }
            }
        } else if (createIfNotExist) {
            // If createIfNotExist is false and nothing matched, adfGroup stays null and the method
            // returns null.
            adfGroup = AdfGroup.DEFINITION.newInstance();

        	// Set the name and ref (which is necessary for a stateful
        	// object to exist in the database).
        	adfGroup.setName(username);
        	adfGroup.setOwnerAccount(null);
        	adfGroup.setRef(username);
        	adfGroup.setRowLevelSecurityInferred(false);
        	// The user link is set only for a saved user. Otherwise a later call finds the group
        	// through the username fallback and fills in AU_ID then.
        	if (applicationUser.isSaved()) {
        	    adfGroup.setUser(applicationUser);
        	}

            if (PersistenceService.isBatchMode()) {
            	// In batch mode the row is inserted by raw SQL with an id from the sequence and no
            	// AU_ID. It is then loaded back by that id to get a persistent object.
            	long newGroupId = SequenceManager.getInstance().
                    getNextSequence("ADF_GROUP_SEQ");
                	
                final String sql = "INSERT INTO ADF_GROUP " +
                    "(GROUP_ID, NAME, OWNER_AID, REF, RLS_INFERRED) " +
                    "VALUES (?, ?, NULL, ?, 0)";
        		JDBCUtil.executeUpdate(sql, newGroupId, adfGroup.getName(),
                    adfGroup.getRef());

        		// Salvage the stateful object.
                try {
					adfGroup = AdfGroup.findByKey(newGroupId);
				} catch (PersistenceException exception) {
					// This shouldn't happen but, just in case, throw...
					throw new RMRuntimeException(exception);
				}
            } else {
            	try {
            		// Outside batch mode the new object is saved through its own commit, and any
            		// PersistenceException is rethrown as RMRuntimeException.
            		adfGroup.commit();
            	} catch (PersistenceException e) {
            		throw new RMRuntimeException(e);
            	}
            }
        }

        // Both a found group and a newly created group are wrapped here.
        if (adfGroup != null) {
            personalGroup = new PersonalGroup(adfGroup);
        }

        return personalGroup;
    }

	public PendingChanges commit(boolean refreshSecurityProfiles) {
		// Personal groups never refresh security profiles on commit.
		refreshSecurityProfiles = false;
		return super.commit(refreshSecurityProfiles);
	}

	public boolean setValue(Configurable config, ConfigurableProperty property,
        Object value)
    {
        boolean insert = super.setValue(config, property, value);

        // When the superclass returns false, and this group's ref equals the logged-in username,
        // the security manager also receives the new value. Groups of other users are skipped.
        if (!insert) {
            Application application = Application.getInstance();
            if (application != null) {
                String username = application.getUsername();
                if ((username != null) && username.equals(getRef())) {
                    ApplicationSecurityManager securityManager =
                        application.getSecurityManager();

                    if (securityManager != null) {
                        securityManager.updatePersonalProperty(config, property,
                            value);
                    }
                }
            }
        }

        return insert;
    }

    public void usernameChanged(ApplicationUser applicationUser) {
        // REF and NAME are both set to the new username, because getInstance's fallback lookup
        // matches REF against the username.
        final String sql = "UPDATE ADF_GROUP SET REF = ?, NAME = ? WHERE GROUP_ID = ?";
		JDBCUtil.executeUpdate(sql, applicationUser.getUsername(),
            applicationUser.getUsername(), getId());
    }

    public void unsetValue(String groupRef, ConfigurableProperty property,
        boolean isAlreadyUnset)
    {
        super.unsetValue(groupRef, property, isAlreadyUnset);

        // The security manager is asked to clear the property only if it was not already unset.
        // Unlike setValue, this path does not check whether the group belongs to the logged-in
        // user.
        if (!isAlreadyUnset) {
            Application application = Application.getInstance();
            if (application != null) {
                ApplicationSecurityManager securityManager =
                    application.getSecurityManager();
                if (securityManager != null) {
                    securityManager.clearPersonalProperty(groupRef, property);
                }
            }
        }
    }
}
