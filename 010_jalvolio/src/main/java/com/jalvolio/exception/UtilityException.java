/*
 * Checked exception that keeps its reasons as a list alongside RMException's single message. A
 * wrapped RMException contributes its reason, any other throwable contributes its message text
 * only when that text is not null, and the no-argument form starts with an empty list.
 */
package com.jalvolio.exception;

import com.jalvolio.i18n.Message;

import java.util.ArrayList;
import java.util.List;

public class UtilityException extends RMException {

	private ArrayList<Message> _reasons = new ArrayList<Message>();
	
	public UtilityException(Throwable t) {
		super(t);
		if (t instanceof RMException) {
			_reasons.add(((RMException)t).getReason());
		} else {
			if (t.getMessage() != null)
				_reasons.add(new Message(t.getMessage()));
		}
	}
	
	public UtilityException(Message reason) {
		super(reason);
		_reasons.add(reason);
	}
	
	public UtilityException(List<Message> reasons) {
		super(reasons);
		_reasons.addAll(reasons);
	}
	
	public UtilityException() {
		super(new Message(""));
	}
	
	public ArrayList<Message> getReasons() {
		return _reasons;
	}
}
