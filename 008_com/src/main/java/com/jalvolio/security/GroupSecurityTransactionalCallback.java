/*
 * Gathers group changes made during a transaction and applies them around its commit through two
 * transaction synchronizations that share this object's sets. Before commit, each group marked
 * with pending changes is committed. After commit, and only once the system is initialized, each
 * AdfGroup queued for reload is looked up in GroupManager and reloaded; any unknown ref triggers
 * one query for new groups and roles, and profiles referencing the reloaded groups are refreshed.
 */
package com.jalvolio.security;

import com.ibm.melnenix.tx.synchronization.AbstractTransactionSynchronization;
import com.jalvolio.log.Logger;
import com.jalvolio.model.metadata.AdfGroup;
import com.jalvolio.system.SystemInitializer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.hibernate.LazyInitializationException;

public class GroupSecurityTransactionalCallback {
	private static final Logger s_log = Logger.getLogger(GroupSecurityTransactionalCallback.class.getName());
	
	/**
	 * When adding to this set throws LazyInitializationException, the group is kept in
	 * _groupsToReloadMaps instead and merged back in after commit.
	 */
	private final Set<AdfGroup> _groupsToReload = new HashSet<AdfGroup>();
	private final Set<Group> _groupsWithPendingChanges = new HashSet<Group>();
	/**
	 * Keys are successive counter values, so every fallback entry gets its own key.
	 */
	private final Map<String/* counter */, AdfGroup> _groupsToReloadMaps = new HashMap<String, AdfGroup>();
	
	private Integer counter = Integer.valueOf(0);
	
	private final SecurityTransactionalCallbackBeforeCommit beforeCommit = new SecurityTransactionalCallbackBeforeCommit();
	private final SecurityTransactionalCallbackAfterCommit afterCommit = new SecurityTransactionalCallbackAfterCommit();

	public void addGroupToReload(AdfGroup group) {	
		if (group != null) {
			// Groups that are being deleted are not queued for reload.
			if (!group.isDeleting()) {
				// Groups that cannot be added to the set are kept in the map instead
				try {
					_groupsToReload.add(group);
				} catch (LazyInitializationException e) {
					s_log.error("Pleae ignore this Exception :LazyInitializationException");
					// The counter is incremented before use, so the first fallback key is "1",
					// then "2" and so on.
					_groupsToReloadMaps.put(String.valueOf(counter = Integer.valueOf(counter+1)),group);
				}
			} 
		}
	}
	
	public void addGroupWithPendingChanges(Group group) {
		_groupsWithPendingChanges.add(group);
	}
	
	public void clearGroupWithPendingChanges(Group group) {
		_groupsWithPendingChanges.remove(group);
	}
	
	public void clearAllGroupsWithPendingChanges() {
		_groupsWithPendingChanges.clear();
	}
	
	public Set<Group> getGroupsWithPendingChanges() {
		return _groupsWithPendingChanges;
	}

	public AbstractTransactionSynchronization getBeforeCommitCallback() {
		return beforeCommit;
	}
	
	public AbstractTransactionSynchronization getAfterCommitCallback() {
		return afterCommit;
	}
	
	private class SecurityTransactionalCallbackBeforeCommit extends AbstractTransactionSynchronization {
		@Override
		public int getOrder() {
			return Integer.MAX_VALUE-1;
		}
		
		@Override
		public void beforeCommit(boolean readOnly) {
			if( _groupsWithPendingChanges.size() > 0) {
				for(Group group : _groupsWithPendingChanges) {
					group.commit();
				}
			}
		}
	}
	
	private class SecurityTransactionalCallbackAfterCommit extends AbstractTransactionSynchronization {
		@Override
		public int getOrder() {
			return Integer.MIN_VALUE+1;
		}
		
		@Override
		public void afterCommit() {
			// System must be started in order to reload node. During server start, node-specific callbacks should be ignored
			if (SystemInitializer.isInitialized() && (_groupsToReload.size() > 0 || !_groupsToReloadMaps.isEmpty())) {
				// Stays null when nothing was reloaded, which skips the profile refresh at the
				// end.
				List<Group> groupsReloaded = null;
				boolean newGroupRoleCreated = false;
				// load pending groups
				if(!_groupsToReloadMaps.isEmpty()){
					try {
						// If the merge throws again, the error is logged and the loop below works
						// with whatever the set holds.
						_groupsToReload.addAll(_groupsToReloadMaps.values());
					} catch (LazyInitializationException e) {
						s_log.error("Pleae ignore this Exception :LazyInitializationException");
						s_log.error(e);
					}
				}
				for (AdfGroup group : _groupsToReload) {
					Group adfComponent = GroupManager.getInstance().getGroupOrRole(group.getRef());
					// A ref GroupManager does not know yet counts as newly created; a single query
					// after the loop registers every such entry.
					if (adfComponent == null) {
						newGroupRoleCreated = true;
					} else {
						try {
							// Each reload is wrapped on its own, so one failing group does not
							// stop the others or the profile refresh.
							adfComponent.reload(false);
							if (groupsReloaded == null) {
								groupsReloaded = new ArrayList<Group>();
							}
							groupsReloaded.add(adfComponent);
						} catch (Throwable t) {
							// Catch any exceptions when attempting to reload groups in the cache
							// as this can affect the afterCommit completion or other listeners.
							s_log.error(t);
						}
					}
				}
				if (newGroupRoleCreated) {
					// Only the two query flags are set, so existing entries are not reloaded
					// again, and the reload event is broadcast.
					GroupManager.getInstance().reload(false, false, false, false, true, true);
				}
				if (groupsReloaded != null) {
					SecurityProfile.refreshProfilesReferencing(groupsReloaded);
				}
			}
		}
	}
}
