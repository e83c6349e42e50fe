/*
 * AspectJ around-closure whose run calls the static sync_aroundBody6 with the target from args[0],
 * Strings from state[1] and state[2], and a SyncAction from state[3]. It always returns null.
 */
package com.jalvolio.app.mdm.datasyncserver;

import com.melnenix.sync.common.SyncAction;

import org.aspectj.runtime.internal.AroundClosure;

public class PostSyncCommitSynchronizationService$AjcClosure7 extends AroundClosure {

	public PostSyncCommitSynchronizationService$AjcClosure7(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = super.state;
		PostSyncCommitSynchronizationService.sync_aroundBody6((PostSyncCommitSynchronizationService) args[0], (String) state[1], (String) state[2], (SyncAction) state[3]);
		return null;
	}
}
