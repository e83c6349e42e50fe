/*
 * AspectJ around-closure whose run calls the static sync_aroundBody2, passing the target from
 * args[0], a String from state[1] and a SyncAction from state[2]. It always returns null.
 */
package com.jalvolio.app.mdm.datasyncserver;

import com.melnenix.sync.common.SyncAction;

import org.aspectj.runtime.internal.AroundClosure;

public class PostSyncCommitSynchronizationService$AjcClosure3 extends AroundClosure {
	
	public PostSyncCommitSynchronizationService$AjcClosure3(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = super.state;
		PostSyncCommitSynchronizationService.sync_aroundBody2((PostSyncCommitSynchronizationService) args[0], (String) state[1], (SyncAction) state[2]);
		return null;
	}
}
