/*
 * AspectJ around-closure whose run calls the static sync_aroundBody4 with the target from args[0]
 * and two Strings from state[1] and state[2]. It always returns null.
 */
package com.jalvolio.app.mdm.datasyncserver;

import org.aspectj.runtime.internal.AroundClosure;

public class PostSyncCommitSynchronizationService$AjcClosure5 extends AroundClosure {

	public PostSyncCommitSynchronizationService$AjcClosure5(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = super.state;
		PostSyncCommitSynchronizationService.sync_aroundBody4((PostSyncCommitSynchronizationService) args[0], (String) state[1], (String) state[2]);
		return null;
	}
}
