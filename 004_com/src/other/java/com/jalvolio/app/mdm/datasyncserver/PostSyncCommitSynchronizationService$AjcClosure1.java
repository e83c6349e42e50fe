/*
 * AspectJ around-closure whose run calls the static sync_aroundBody0 of
 * PostSyncCommitSynchronizationService, with the target taken from args[0] and its String argument
 * from captured state[1]. It always returns null.
 */
package com.jalvolio.app.mdm.datasyncserver;

import org.aspectj.runtime.internal.AroundClosure;

public class PostSyncCommitSynchronizationService$AjcClosure1 extends AroundClosure {

	public PostSyncCommitSynchronizationService$AjcClosure1(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = super.state;
		PostSyncCommitSynchronizationService.sync_aroundBody0((PostSyncCommitSynchronizationService) args[0], (String) state[1]);
		return null;
	}
}
